/*
 * Hosts three tab fragments (home, feature, settings) in framelayout and swaps them as the bottom
 * tab buttons are pressed. initTabs must run before initFragments, because the restore branch
 * there selects a tab button. Fragments are added lazily under their index as tag ("0", "1", "2")
 * and afterwards only hidden and shown, never removed, which lets initFragments find them again
 * after the activity is recreated. selectedIndex and lastIndex hold the current and previous tab,
 * and every switch ends by setting lastIndex to selectedIndex. The back key asks for confirmation
 * through ExitConfirmListener and CancelClickListener instead of closing the activity.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ralmevex.hongbaomiaoqiang.R;
import com.ralmevex.hongbaomiaoqiang.a.FeatureFragment;
import com.ralmevex.hongbaomiaoqiang.a.HomeFragment;
import com.ralmevex.hongbaomiaoqiang.a.SettingFragment;
import com.ralmevex.hongbaomiaoqiang.util.PreferenceHelper;

public class MainActivity extends FragmentActivity
{
    private Button[]      tabButtons;          // 切换按钮数组
    private Button        settingTab;          // 设置tab键
    private Button        homeTab;             // 主页tab键
    private Button        vipTab;              // vip tab键
    /**
     * Indexed like tabButtons: 0 home, 1 feature, 2 settings; each index as a string is also that
     * fragment's tag in the manager.
     */
    private Fragment[]    fragments;           // 内容框底层Fragment数组
    private HomeFragment  homeFragment;      // 主页
    private FeatureFragment vipFragment;       // vip
    private SettingFragment  settingFragment;     // 设置
    private FragmentManager   fragmentManager;    // 管理一系列的fragment
    private FragmentTransaction transaction;        // 用于提交，添加，移除，替换等事务
    /**
     * Static, so the value outlives a single MainActivity instance, and initFragments can reselect
     * it when the activity is recreated in the same process.
     */
    private static int       selectedIndex = 0;           // 被选中的切换按钮序号
    /**
     * Starts at 0, matching the home fragment that initFragments adds first.
     */
    private int              lastIndex;           // 上次操作之前的按钮序号
    private PreferenceHelper prefs;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 获取设备信息
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        initTabs();
        initFragments();
    }

    private void initTabs()
    {
        homeTab = (Button) findViewById(R.id.hometab);
        vipTab = (Button) findViewById(R.id.viptab);
        settingTab = (Button) findViewById(R.id.settingtab);
        // Home starts selected because homeFragment is the only fragment that initFragments adds;
        // after a recreation initFragments selects the restored tab instead.
        homeTab.setSelected(true);

        // 底部切换按钮数组管理
        tabButtons = new Button[5];
        tabButtons[0] = (Button) findViewById(R.id.hometab);
        tabButtons[1] = (Button) findViewById(R.id.viptab);
        tabButtons[2] = (Button) findViewById(R.id.settingtab);
        tabButtons[0].setSelected(true);

        prefs = new PreferenceHelper(this);
        // 判断是否为第一次进入程序
        SharedPreferences firstPrefs = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        // On first launch the key is missing, so the default true applies and the key is then
        // written as false; later launches skip the write.
        boolean isFirstIn = firstPrefs.getBoolean("isFirstIn", true);
        if (isFirstIn)
        {
            SharedPreferences.Editor editor = firstPrefs.edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();
        }
    }

    /**
     * Switches to the feature tab (index 1) by the same steps as onTabSelect, without needing a
     * tab view.
     */
    public void selectVipTab()
    {
        selectedIndex = 1;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastIndex != selectedIndex)
        {
            // 设置动画效果，方向性
            if (selectedIndex > lastIndex)
            {
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
            }
            else
            {
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
            }
            // 隐藏之前的Fragment
            transaction.hide(fragments[lastIndex]);
            // 不同，添加Fragment
            if (!fragments[selectedIndex].isAdded())
            {
                transaction.add(R.id.framelayout, fragments[selectedIndex], String.valueOf(selectedIndex));
            }
            transaction.show(fragments[selectedIndex]).commit();
        }
        tabButtons[lastIndex].setSelected(false);
        tabButtons[selectedIndex].setSelected(true);

        lastIndex = selectedIndex;
    }


    private void initFragments()
    {
        homeFragment = new HomeFragment();
        vipFragment = new FeatureFragment();
        settingFragment = new SettingFragment();
        fragments = new Fragment[] { homeFragment, vipFragment, settingFragment };

        // 添加显示第一个fragment
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // On a fresh start tag "0" is absent, so only home is added; each other fragment waits
        // until its tab is first chosen.
        if (fragmentManager.findFragmentByTag("0") == null)
        {
            transaction.add(R.id.framelayout, homeFragment, "0");
        }
        else
        {
            // Recreated from saved state: the manager has brought back the added fragments under
            // their index tags, all shown. They take the new ones' places, and only the tab that
            // was last selected stays shown.
            lastIndex = selectedIndex;
            for (int i = 0; i < fragments.length; i++)
            {
                Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(i));
                if (restored != null)
                {
                    fragments[i] = restored;
                    if (i != lastIndex)
                    {
                        transaction.hide(restored);
                    }
                }
            }
            tabButtons[0].setSelected(false);
            tabButtons[lastIndex].setSelected(true);
        }
        // One commit covers either the initial add or all the hides made by the restore branch.
        transaction.commit();
    }

    /**
     * Maps the pressed view's id to a tab index, then hides the previous fragment and shows the
     * chosen one in a single transaction. A view with any other id leaves selectedIndex unchanged,
     * so nothing switches; a null view does nothing.
     */
    public void onTabSelect(View view)
    {
        if (view != null)
        {
            switch (view.getId())
            {
            case R.id.hometab:
                selectedIndex = 0;
                break;
            case R.id.settingtab:
                selectedIndex = 2;
                break;
            case R.id.viptab:
                selectedIndex = 1;
                break;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Pressing the current tab again commits nothing; only the button states are set
            // again.
            if (lastIndex != selectedIndex)
            {
                // 设置动画效果，方向性
                if (selectedIndex > lastIndex)
                {
                    transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
                }
                else
                {
                    transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
                }
                // 隐藏之前的Fragment
                transaction.hide(fragments[lastIndex]);
                // 不同，添加Fragment
                if (!fragments[selectedIndex].isAdded())
                {
                    transaction.add(R.id.framelayout, fragments[selectedIndex], String.valueOf(selectedIndex));
                }
                transaction.show(fragments[selectedIndex]).commit();
            }
            tabButtons[lastIndex].setSelected(false);
            tabButtons[selectedIndex].setSelected(true);

            lastIndex = selectedIndex;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * 按下后退键时弹出提示框，决定是否退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
        // Returning true consumes the back key, so the default handling never finishes the
        // activity; the dialog's buttons decide instead.
        case KeyEvent.KEYCODE_BACK:
            /*退出Dialog*/
            AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
            exitBuilder.setTitle("系统提示").setMessage("确定要退出吗？");
            exitBuilder.setPositiveButton("确定", new ExitConfirmListener(this));
            exitBuilder.setNegativeButton("取消", new CancelClickListener(this)).show();
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
