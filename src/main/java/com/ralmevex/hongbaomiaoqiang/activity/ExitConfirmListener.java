/*
 * Positive-button handler for MainActivity's exit dialog: it stores isRun as true in the "common"
 * preferences, then finishes the activity and ends the process.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class ExitConfirmListener implements DialogInterface.OnClickListener
{
    final MainActivity owner;

    ExitConfirmListener(MainActivity mainActivity)
    {
        owner = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        /*保存一个是否退出的状态*/
        SharedPreferences prefs = owner.getSharedPreferences("common", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // 这里boolean值用于来判断是不是已经退出
        edit.putBoolean("isRun", true);
        // commit writes synchronously, so the flag is stored before System.exit(0) ends the
        // process.
        edit.commit();

        owner.finish();
        System.exit(0);
    }
}
