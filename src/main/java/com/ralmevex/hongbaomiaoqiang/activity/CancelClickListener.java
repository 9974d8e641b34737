/*
 * Negative-button handler for MainActivity's exit dialog; it does nothing, so the dialog closes
 * and the app keeps running.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final MainActivity owner;

    CancelClickListener(MainActivity mainActivity)
    {
        owner = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
