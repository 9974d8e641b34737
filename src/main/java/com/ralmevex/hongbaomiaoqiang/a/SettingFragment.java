/*
 * Settings screen with a toggle for the accessibility service, a tutorial entry and an
 * open-service row. initViews sets the toggle from the "isAccessibilityEnabled" flag in the
 * "cofig" preferences. onResume then overrides it with a live check of enabled services, which
 * makes the live check the state seen once the screen is shown. This fragment only reads that flag
 * and never writes it.
 */
package com.ralmevex.hongbaomiaoqiang.a;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmevex.hongbaomiaoqiang.R;
import com.ralmevex.hongbaomiaoqiang.activity.TutorialActivity;

import java.util.List;

public class SettingFragment extends Fragment
        implements View.OnClickListener {
    private ImageView toggleButton;
    /**
     * Rebuilt on each tutorial click; the field only holds the last one created.
     */
    private Intent tutorialIntent;
    private LinearLayout openLayout;
    private LinearLayout tutorialLayout;
    private LinearLayout hongbaoLayout;
    private View rootView;
    /**
     * Raw SharedPreferences opened under the file name "cofig", separate from the PreferenceHelper
     * the other fragments use.
     */
    private SharedPreferences prefs;

    private void initViews() {
        openLayout = (LinearLayout) rootView.findViewById(R.id.kaiqi);
        tutorialLayout = (LinearLayout) rootView.findViewById(R.id.qiangjc);
        hongbaoLayout = (LinearLayout) rootView.findViewById(R.id.hbq);

        toggleButton = (ImageView) rootView.findViewById(R.id.buttonid);
        toggleButton.setOnClickListener(this);
        openLayout.setOnClickListener(this);
        tutorialLayout.setOnClickListener(this);
        prefs = getActivity().getSharedPreferences("cofig", Context.MODE_PRIVATE);
        // This stored value shows only until onResume replaces it with the live service check.
        boolean isAccessEnabled =prefs.getBoolean("isAccessibilityEnabled", false);
        toggleButton.setSelected(isAccessEnabled);
    }

    private boolean isServiceEnabled() {
        // Logs at error level on every call, so every resume produces one log line.
        Log.e("QiangHongBao","isAccessibleEnabled");
        AccessibilityManager accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            List<AccessibilityServiceInfo> accessibilityServices =
                    accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            if (accessibilityServices != null && accessibilityServices.size() > 0) {
                for (AccessibilityServiceInfo info : accessibilityServices) {
                    String id = info.getId();
                    // Same match as in HomeFragment: the id must equal the running package name
                    // followed by "/.HongBaoMiaoQiangService", otherwise the method falls through
                    // to false.
                    if (id != null && id.equals(getActivity().getPackageName() +"/.HongBaoMiaoQiangService")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.qiangjc:
                tutorialIntent = new Intent(getActivity(), TutorialActivity.class);
                startActivity(tutorialIntent);
                break;
            case R.id.kaiqi:
            case R.id.buttonid:
                try {
                    // The branch follows the stored flag, not the live check. So when the flag is
                    // false, the settings screen opens even if the service is already running.
                    boolean isAccessibility =prefs.getBoolean("isAccessibilityEnabled", false);
                    if (isAccessibility){
                        toggleButton.setSelected(true);
                    }else {
                        toggleButton.setSelected(false);
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A failure to open the settings screen is printed; the toggle keeps the state
                    // just set.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.activity_setting, null);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Runs on every return from the system settings, so the toggle reflects whether the user
        // turned the service on there. If the check throws, the toggle keeps its earlier state.
        try {
            boolean isEnabled = isServiceEnabled();
            toggleButton.setSelected(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
