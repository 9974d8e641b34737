/*
 * Shows the activity_ffh layout and does nothing else; the activity has no logic beyond setting
 * its content view.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralmevex.hongbaomiaoqiang.R;

public class FangFengActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffh);
    }
}
