/*
 * Picks the screen that follows the splash: the guide while isfrist is unset or true, otherwise
 * MainActivity; then it finishes the splash.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.content.Intent;

import com.ralmevex.hongbaomiaoqiang.util.PreferenceHelper;

class SplashRunnable implements Runnable
{
    final SplashActivity owner;

    SplashRunnable(SplashActivity splashActivity)
    {
        owner = splashActivity;
    }

    @Override
    public void run()
    {
        PreferenceHelper prefs = new PreferenceHelper(owner.getApplicationContext());
        // The default true sends a fresh install, which has no isfrist stored, to FirstGDActivity,
        // and that activity writes the key as false.
        if (prefs.getBoolean("isfrist", true))
        {
            owner.startActivity(new Intent(owner, FirstGDActivity.class));
        }
        else
        {
            owner.startActivity(new Intent(owner, MainActivity.class));
        }
        // Finishing removes the splash from the back stack.
        owner.finish();
    }
}
