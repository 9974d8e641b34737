/*
 * Wraps the "common" preferences file, the same file name ExitConfirmListener writes to, with
 * typed getters and setters. The constructor creates one editor that every setter reuses, and each
 * put commits at once, so the value is stored by the time the setter returns.
 */
package com.ralmevex.hongbaomiaoqiang.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper
{
    private SharedPreferences prefs;    // 共享数据参数
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context)
    {
        prefs = context.getSharedPreferences("common", Context.MODE_APPEND);
        editor = prefs.edit(); // 写数据
    }

    public int getInt(String key, int defaultValue)
    {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue)
    {
        return prefs.getString(key, defaultValue);
    }

    /**
     * @see android.content.SharedPreferences#getBoolean(java.lang.String, boolean)
     */
    public boolean getBoolean(String key, Boolean defaultValue)
    {
        // defaultValue is a Boolean that is unboxed here, so passing null throws
        // NullPointerException.
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * @see android.content.SharedPreferences.Editor#putInt(java.lang.String, int)
     */
    public void putInt(String key, int value)
    {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * @see android.content.SharedPreferences.Editor#putBoolean(java.lang.String, boolean)
     */
    public void putBoolean(String key, Boolean value)
    {
        // value is unboxed from Boolean, so a null value throws NullPointerException before
        // anything is committed.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * @see android.content.SharedPreferences.Editor#putString(java.lang.String, java.lang.String)
     */
    public void putString(String key, String value)
    {
        // A null key is ignored: nothing is written or committed.
        if (key != null)
        {
            editor.putString(key, value);
            editor.commit();
        }
    }
}
