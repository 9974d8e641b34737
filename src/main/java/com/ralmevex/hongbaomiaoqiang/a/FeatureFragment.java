/*
 * Builds the VIP feature screen, where the fragment is the single click listener. onCreateView
 * inflates the layout and calls initViews, then activateVip; that order matters because
 * activateVip uses views that initViews looks up. initViews loads six boolean flags and two
 * strings from PreferenceHelper into fields and copies each flag into its toggle's selected state.
 * Each later click flips a field, writes it back under the same key and updates the toggle, so the
 * field, the stored value and the toggle stay in step. The auto-reply and delay switches first
 * open an edit panel when off, and that panel's confirm button is what turns them on.
 */
package com.ralmevex.hongbaomiaoqiang.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevex.hongbaomiaoqiang.R;
import com.ralmevex.hongbaomiaoqiang.activity.FangFengActivity;
import com.ralmevex.hongbaomiaoqiang.util.PreferenceHelper;
import com.ralmevex.hongbaomiaoqiang.util.RoundBitmapUtil;

public class FeatureFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Button fangfengButton;

    private TextView editButton;
    private TextView confirmText;
    private TextView tipText;
    private ImageView avatarImage;

    private LinearLayout delayEditLayout;
    private LinearLayout messageLayout;

    private EditText delayEdit;

    private TextView messageText;
    private TextView vipStatusText;
    private TextView vipDescText;
    private ImageView autoReplyToggle;
    private ImageView kqjsToggle;
    private ImageView kqsdToggle;
    private ImageView autoDelayToggle;

    private ImageView videoToggle;
    private ImageView cleanToggle;
    private PreferenceHelper prefs;

    private boolean videoStateEnabled;
    private boolean kqjsEnabled;
    private boolean vipActive;
    private boolean vipEnabled;
    private boolean kqsdEnabled;
    private boolean autoReplyEnabled;
    private boolean autoDelayEnabled;

    private void initViews() {
        prefs = new PreferenceHelper(getActivity());
        fangfengButton = (Button) rootView.findViewById(R.id.fangfenghao);
        fangfengButton.setOnClickListener(this);

        // These panels start in whatever visibility the layout sets. They are shown by clicks on
        // the zdhf and zdyg toggles and hidden by the xiugai and queding buttons.
        delayEditLayout = (LinearLayout) rootView.findViewById(R.id.EidtYanshi);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.LiuYanContext);
        confirmText = (TextView) rootView.findViewById(R.id.queding);
        confirmText.setOnClickListener(this);

        messageText = (TextView) rootView.findViewById(R.id.liuyanneirong);
        tipText = (TextView) rootView.findViewById(R.id.tishi);
        autoReplyToggle = (ImageView) rootView.findViewById(R.id.zdhf);
        kqjsToggle = (ImageView) rootView.findViewById(R.id.kqjs);
        kqsdToggle = (ImageView) rootView.findViewById(R.id.kqsd);
        autoDelayToggle = (ImageView) rootView.findViewById(R.id.zdyg);

        videoToggle = (ImageView) rootView.findViewById(R.id.spzt);
        cleanToggle = (ImageView) rootView.findViewById(R.id.qcgg);
        cleanToggle.setOnClickListener(this);
        autoReplyToggle.setOnClickListener(this);
        kqjsToggle.setOnClickListener(this);
        kqsdToggle.setOnClickListener(this);
        videoToggle.setOnClickListener(this);
        autoDelayToggle.setOnClickListener(this);

        // A key that has never been stored reads as false, so every switch starts off on first
        // launch.
        autoReplyEnabled = prefs.getBoolean("iszdhf", false);
        kqjsEnabled = prefs.getBoolean("iskqjs", false);
        autoDelayEnabled = prefs.getBoolean("iszdyg", false);
        kqsdEnabled = prefs.getBoolean("iskqsd", false);
        videoStateEnabled = prefs.getBoolean("isspzt", false);
        vipEnabled = prefs.getBoolean("isVip", false);


        // The selected state is what the zdhf and zdyg branches of onClick test, so it must match
        // the stored flags here.
        cleanToggle.setSelected(vipEnabled);
        kqsdToggle.setSelected(kqsdEnabled);
        autoReplyToggle.setSelected(autoReplyEnabled);
        kqjsToggle.setSelected(kqjsEnabled);
        autoDelayToggle.setSelected(autoDelayEnabled);
        videoToggle.setSelected(videoStateEnabled);


        editButton = (TextView) rootView.findViewById(R.id.xiugai);
        editButton.setOnClickListener(this);
        // The built-in text is shown until a non-empty message has been saved under "liuyan".
        messageText.setText(prefs.getString("liuyan","神器在手，红包我有!"));
        delayEdit = (EditText) rootView.findViewById(R.id.yanshishijian);
        // The delay is stored as text and is never parsed here, so any non-empty input is saved
        // exactly as typed; "10000" is only the fallback when nothing is stored.
        delayEdit.setText(prefs.getString("time_qiang","10000"));
        avatarImage = (ImageView) rootView.findViewById(R.id.im_touxiang);

        vipStatusText = (TextView) rootView.findViewById(R.id.tv_kqvip);
        vipDescText = (TextView) rootView.findViewById(R.id.tv_vipms);

    }

    /**
     * Sets vipActive, replaces the status text, hides the description and shows the tip. It also
     * decodes the VIP logo and shows it round-cropped in the avatar view.
     */
    private void activateVip() {
        vipActive = true;
        vipStatusText.setText("已开启VIP");
        vipDescText.setVisibility(View.GONE);
        tipText.setVisibility(View.VISIBLE);
        avatarImage.setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.viplogo);
        Bitmap roundBitmap = RoundBitmapUtil.toRoundBitmap(bitmap);
        avatarImage.setImageBitmap(roundBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fangfenghao:
                // Only starts the activity; the fragment keeps no result from it.
                Intent intent = new Intent(getActivity(), FangFengActivity.class);
                startActivity(intent);
                break;
            case R.id.kqjs:
                // The three simple switches flip the field, persist it and then mirror it in the
                // toggle, so the stored flag and the visible state cannot diverge.
                kqjsEnabled = !kqjsEnabled;
                prefs.putBoolean("iskqjs",kqjsEnabled);
                kqjsToggle.setSelected(kqjsEnabled);
                break;
            case R.id.kqsd:
               kqsdEnabled = !kqsdEnabled;
                prefs.putBoolean("iskqsd",kqsdEnabled);
                kqsdToggle.setSelected(kqsdEnabled);
                break;
            case R.id.spzt:
                videoStateEnabled = !videoStateEnabled;
                prefs.putBoolean("isspzt", videoStateEnabled);
                videoToggle.setSelected(videoStateEnabled);
                break;
            case R.id.zdhf:
                // When the switch is on, a click turns it off at once. When it is off, a click
                // only opens the message panel, and the flag stays false until the xiugai button
                // is pressed.
                if (autoReplyToggle.isSelected()) {
                    autoReplyEnabled = !autoReplyEnabled;
                    prefs.putBoolean("iszdhf",autoReplyEnabled);
                    autoReplyToggle.setSelected(autoReplyEnabled);
                } else {
                    messageLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.zdyg:
                // Same two-step pattern as auto-reply: turning the switch off is immediate, while
                // turning it on goes through the delay panel and its queding button.
                if (autoDelayToggle.isSelected()) {
                    autoDelayEnabled = !autoDelayEnabled;
                    prefs.putBoolean("iszdyg", autoDelayEnabled);
                    this.autoDelayToggle.setSelected(autoDelayEnabled);
                } else {
                    delayEditLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.xiugai:
                 // An empty message is never stored, so clearing the text keeps the previously
                 // saved message in preferences.
                 String message = "";
                if (!messageText.getText().toString().isEmpty()){
                     message=messageText.getText().toString();}
                if (!message.isEmpty()){
                prefs.putString("liuyan",message);}
                messageLayout.setVisibility(View.GONE);
                // The panel is only opened while the switch is off, so this flip normally turns
                // auto-reply on. It flips even when the message was empty.
                autoReplyEnabled = !autoReplyEnabled;
                prefs.putBoolean("iszdhf", autoReplyEnabled);
                autoReplyToggle.setSelected(autoReplyEnabled);
                break;
            case R.id.queding:
                String delay = "";
                if (!delayEdit.getText().toString().isEmpty()){
                    delay=delayEdit.getText().toString();}
                // With an empty delay a toast is shown, and the panel stays open with the flag
                // unchanged. A non-empty value is saved, the panel closes and the flag flips,
                // normally from off to on.
                if (!delay.isEmpty()) {
                    prefs.putString("time_qiang", delay);
                    delayEditLayout.setVisibility(View.GONE);
                    // Reloads the value just written, so the "0" fallback does not apply here.
                    delayEdit.setText(prefs.getString("time_qiang","0"));
                    autoDelayEnabled = !autoDelayEnabled;
                    prefs.putBoolean("iszdyg", autoDelayEnabled);
                    autoDelayToggle.setSelected(autoDelayEnabled);
                    break;
                }else {
                    Toast.makeText(getActivity(), "请输入抢红包时间!!", Toast.LENGTH_LONG).show(); break;
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root view.
        rootView = inflater.inflate(R.layout.activity_vip, null);
        // activateVip sets this flag again, so the screen always opens in its VIP state.
        vipActive = true;
        initViews();
        activateVip();
        return rootView;
    }

}
