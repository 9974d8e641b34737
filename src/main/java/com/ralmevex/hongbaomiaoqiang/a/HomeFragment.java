/*
 * Drives the home screen: a status line for the accessibility service, saved red-packet totals and
 * a running counter. onCreateView inflates the layout, finds the views and computes count from a
 * stored start time. onResume refreshes the status and totals, then starts a CounterTask on a
 * fresh Handler, and onPause removes that task. numberRunView, handler, count and counterTask are
 * package-visible because CounterTask reads and writes them directly.
 */
package com.ralmevex.hongbaomiaoqiang.a;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevex.hongbaomiaoqiang.R;
import com.ralmevex.hongbaomiaoqiang.activity.MainActivity;
import com.ralmevex.hongbaomiaoqiang.activity.TutorialActivity;
import com.ralmevex.hongbaomiaoqiang.util.PreferenceHelper;
import com.ralmevex.hongbaomiaoqiang.view.AutoScrollViewPager;
import com.ralmevex.hongbaomiaoqiang.view.NumberRunView;

import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private TextView statusText;
    private TextView hbNumText;
    private TextView moneyText;
    private LinearLayout tutorialLayout;
    private LinearLayout vipLayout;
    private View rootView;
    private AutoScrollViewPager homeViewPager;
    private PreferenceHelper prefs;
    private TextView serviceTipText;
    private int[] indexes = null;
    private List items = null;
    private String[] names = null;
    /**
     * The counter runs from baseCount plus 17 for every 2000 ms since the stored start time.
     */
    private int tickDelay = 6000;

    NumberRunView numberRunView;
    Handler handler;
    private long baseCount = 7684681;
    private long startTime = 0;
    int count;
    Runnable counterTask;

    private void refreshStatus() {
        boolean isServiceEnabled = isServiceEnabled();
        // Teal text when the service is found, red when it is not; the two texts change together.
        statusText.setTextColor(isServiceEnabled ? 0xFF009588 : 0xFFFF0000);
        statusText.setText(isServiceEnabled ? "已打开" : "未打开");
        serviceTipText.setText(isServiceEnabled ? "好了~你可以去做其他事情了，我会自动给你抢红包的" : "请打开开关开始抢红包");
    }

    private void restoreCounter() {
        // Counter grows by 17 every 2 seconds since the stored start time
        try {

            // If no start time is stored, the default is now, so elapsed time is zero and count
            // equals baseCount. Nothing is written back here.
            startTime = Long.valueOf(prefs.getString("starttime", System.currentTimeMillis()+""));
            // Float division keeps partial intervals until the final cast: 3000 ms elapsed gives
            // 1.5 * 17 = 25.5, truncated to 25, so count becomes 7684706. When parsing fails,
            // count keeps its previous value, which is 0 on first creation.
            count = (int) baseCount + (int) ((System.currentTimeMillis() - startTime) / 2000f * 17);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        prefs = new PreferenceHelper(getActivity());
        tutorialLayout = (LinearLayout) rootView.findViewById(R.id.linear_jiaocheng);
        vipLayout = (LinearLayout) rootView.findViewById(R.id.linear_VIP);
        statusText = (TextView) rootView.findViewById(R.id.text_kaiqifuwu);
        numberRunView = (NumberRunView) rootView.findViewById(R.id.numberText);
        hbNumText = (TextView) rootView.findViewById(R.id.HBnum);
        moneyText = (TextView) rootView.findViewById(R.id.BHMoney);
        serviceTipText = (TextView) rootView.findViewById(R.id.fuwutishi);

        tutorialLayout.setOnClickListener(this);
        serviceTipText.setOnClickListener(this);
        tutorialLayout.setOnClickListener(this);
        statusText.setOnClickListener(this);
        vipLayout.setOnClickListener(this);

        // The number view starts from baseCount rather than from count; CounterTask overwrites its
        // text on the first run after resume.
        numberRunView.setNumber(String.valueOf(baseCount),0);
        numberRunView.setRunCount(200);//运行次数
        // isRun defaults to true and is cleared right after the first start, so the run-up
        // animation plays only once across launches.
        if (prefs.getBoolean("isRun", true)) {
        numberRunView.startRun();//开启动画
            prefs.putBoolean("isRun", false);
        }

        homeViewPager = (AutoScrollViewPager) rootView.findViewById(R.id.home_vp);

    }

    /**
     * Looks among enabled services with generic feedback for the id formed from the running
     * package name plus "/.HongBaoMiaoQiangService". It returns false when the manager or the list
     * is null, or when no id matches.
     */
    private boolean isServiceEnabled() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            List<AccessibilityServiceInfo> accessibilityServices =
                    accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            if (accessibilityServices != null && accessibilityServices.size() > 0) {
                for (AccessibilityServiceInfo info : accessibilityServices) {
                    String id = info.getId();
                    if (id != null && id.equals(getActivity().getPackageName() +"/.HongBaoMiaoQiangService")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void openAccessibilitySettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuwutishi:
            case R.id.text_kaiqifuwu:
                openAccessibilitySettings();
                break;
            case R.id.linear_jiaocheng:
                startActivity(new Intent(getActivity(), TutorialActivity.class));
                break;
            case R.id.linear_VIP:
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException here.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.selectVipTab();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.homefragment, null);
        initViews();
        restoreCounter();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // handler and counterTask are created in onResume, which always runs before onPause, so
        // both are set when this line runs.
        handler.removeCallbacks(counterTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatus();
        hbNumText.setText(prefs.getInt("HBNum",0)+"");
        moneyText.setText(prefs.getString("obtain","0"));

        // A new handler and task are made on every resume. onPause removed the old task, so only
        // one loop runs. post runs the task at once, so the count jumps by 17 as soon as the
        // screen returns.
        handler = new Handler();
        counterTask = new CounterTask(this);
        handler.post(counterTask);
    }
}
