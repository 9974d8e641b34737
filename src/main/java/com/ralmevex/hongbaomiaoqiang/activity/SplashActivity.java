/*
 * Shows the splash layout, then after a 10 ms delay hands over to SplashRunnable, which picks the
 * next screen.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ralmevex.hongbaomiaoqiang.R;

public class SplashActivity extends Activity
{
    private void scheduleNext()
    {
        // The Handler is created on the main thread in onCreate, so the runnable is posted to that
        // thread's queue.
        new Handler().postDelayed(new SplashRunnable(this), 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        scheduleNext();
    }
}
