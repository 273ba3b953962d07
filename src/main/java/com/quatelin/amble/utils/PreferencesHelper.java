package com.quatelin.amble.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default shared preferences, the same store that
 * PreferenceManager.getDefaultSharedPreferences gives elsewhere in the app, so a value written
 * here can be read there and the other way round. init must run before any other call.
 */
public class PreferencesHelper {

    private static SharedPreferences sPreferences;

    /**
     * Binds the helper to the default preferences of the application context.
     */
    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SharedPreferences getSharedPreferences() {
        return sPreferences;
    }

    public static String read(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void write(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static boolean read(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void write(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
