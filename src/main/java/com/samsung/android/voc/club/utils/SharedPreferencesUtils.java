/*
 * Every call opens its preferences file by name in private mode. The wrappers at the end only
 * delegate: putBoolean writes to CLUB_FILE, while putString and remove act on the named file.
 * Writes use apply(), so the value is visible to reads in this process at once and reaches disk in
 * the background. Reading a key with a getter of a different type than it was stored with throws
 * ClassCastException.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The club's stored settings. getData, saveData and clearData name the preferences file they use;
 * the other calls use the club's own file (CLUB_FILE).
 */
public class SharedPreferencesUtils {

    /**
     * The name of the file behind getSharedPreferences and every call without a fileName argument.
     */
    private static final String CLUB_FILE = "club_preferences";

    public static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(CLUB_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences file(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        // apply() returns before the disk write, and a failed write is not reported.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns null when the key has no value.
     */
    public static String getData(Context context, String fileName, String key) {
        return file(context, fileName).getString(key, null);
    }

    public static int getData(Context context, String fileName, String key, int defValue) {
        // A key stored through the long saveData can't be read here; getInt on it throws.
        return file(context, fileName).getInt(key, defValue);
    }

    public static boolean getData(Context context, String fileName, String key, boolean defValue) {
        return file(context, fileName).getBoolean(key, defValue);
    }

    public static void saveData(Context context, String fileName, String key, String value) {
        file(context, fileName).edit().putString(key, value).apply();
    }

    public static void saveData(Context context, String fileName, String key, int value) {
        file(context, fileName).edit().putInt(key, value).apply();
    }

    public static void saveData(Context context, String fileName, String key, boolean value) {
        file(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * Values stored here need getLong on the file to be read back.
     */
    public static void saveData(Context context, String fileName, String key, long value) {
        file(context, fileName).edit().putLong(key, value).apply();
    }

    /** Removes every value of the preferences file. */
    public static void clearData(Context context, String fileName) {
        file(context, fileName).edit().clear().apply();
    }

    /**
     * Removes only this key; other values in the file stay.
     */
    public static void clearData(Context context, String fileName, String key) {
        file(context, fileName).edit().remove(key).apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        return getSharedPreferences(context);
    }

    /**
     * Writes to CLUB_FILE, unlike the putString below, which writes to the named file.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        saveBoolean(context, key, value);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        saveData(context, fileName, key, value);
    }

    /**
     * Same effect as clearData(context, fileName, key).
     */
    public static void remove(Context context, String fileName, String key) {
        clearData(context, fileName, key);
    }
}
