/*
 * Reads and writes typed key/value preferences, choosing per call between a content provider and
 * subclass hooks. Each public-facing method first rejects an empty key. It then asks
 * InitOptionsHolder whether multiprocess mode is on. In that mode it drops the call if the app is
 * disabled, and otherwise builds a URI from a subclass prefix plus the key and sends an update,
 * query or delete through the ContentResolver. Outside that mode it delegates to the matching
 * ForSingleProcess hook. Reads fall back to the caller's default, or to an empty set, when the key
 * is empty, the app is disabled, the cursor is empty or the query throws.
 */
package com.samsung.android.sdk.smp.common.interfaces;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.preference.InitOptionsHolder;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared preference access that goes through the app's content provider in
 * multiprocess mode and through the single-process implementation otherwise.
 */
public abstract class SharedDataManager {
    private static final String TAG = "SharedDataManager";
    private final String PROVIDER_BASE_URI;
    /**
     * Every branch uses this application context, both for the ContentResolver and for the
     * single-process hooks, so the instance never holds the context that was passed in.
     */
    private final Context mContext;

    protected SharedDataManager(Context context) {
        // Taking the application context keeps a passed Activity or Service from being retained
        // for the life of this object.
        this.mContext = context.getApplicationContext();
        String str = "content://" + this.mContext.getPackageName() + ".smp.provider";
        this.PROVIDER_BASE_URI = str + "/";
    }

    /**
     * The ForSingleProcess hooks receive the stored application context and are called only when
     * multiprocess mode is off.
     */
    protected abstract boolean getBooleanForSingleProcess(Context context, String key, boolean defaultValue);

    /**
     * Each URI getter returns a prefix that the callers join straight to the key with no
     * separator, so the prefix must end where a key segment may begin.
     */
    protected abstract String getBooleanUri();

    protected abstract int getIntegerForSingleProcess(Context context, String key, int defaultValue);

    protected abstract String getIntegerUri();

    protected abstract long getLongForSingleProcess(Context context, String key, long defaultValue);

    protected abstract String getLongUri();

    /**
     * removeStringSet appends setKey, a "/" and the encoded member to this prefix, so the provider
     * receives two trailing segments here instead of one.
     */
    protected abstract String getRemoveStringSetUri();

    /**
     * remove sends a delete to this prefix followed by the key, with no selection arguments.
     */
    protected abstract String getRemoveUri();

    protected abstract String getStringForSingleProcess(Context context, String key, String defaultValue);

    protected abstract Set<String> getStringSetForSingleProcess(Context context, String setKey);

    protected abstract String getStringSetUri();

    protected abstract String getStringUri();

    protected abstract void putBooleanForSingleProcess(Context context, String key, boolean value);

    protected abstract void putIntegerForSingleProcess(Context context, String key, int value);

    protected abstract void putLongForSingleProcess(Context context, String key, long value);

    protected abstract void putStringForSingleProcess(Context context, String key, String value);

    protected abstract void putStringSetForSingleProcess(Context context, String setKey, String value);

    protected abstract void removeForSingleProcess(Context context, String key);

    protected abstract void removeStringSetForSingleProcess(Context context, String setKey, String value);

    protected String getSmpPrefProviderBaseUri() {
        return this.PROVIDER_BASE_URI;
    }

    /**
     * Returns without any write when the key is empty. Callers get no result and learn of a
     * dropped write only through the log.
     */
    protected void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "putString error. key null");
            return;
        }
        // Storing null as "" means a later getString returns "" rather than the caller's default
        // for this key.
        if (value == null) {
            value = "";
        }
        // The mode is read on every call rather than cached, so a change in InitOptionsHolder
        // takes effect on the next access.
        if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            // When the app is disabled the write is skipped and only logged; the single-process
            // hook is not tried as a fallback.
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return;
            } else {
                ContentValues values = new ContentValues();
                // The key goes in both the ContentValues and the URI path. The update's returned
                // row count is ignored.
                values.put("key", key);
                values.put("value", value);
                // With a prefix P and key "token", the update targets Uri.parse(P + "token").
                this.mContext.getContentResolver().update(Uri.parse(getStringUri() + key), values, null, null);
                return;
            }
        }
        putStringForSingleProcess(this.mContext, key, value);
    }

    protected void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "putBoolean error. key null");
            return;
        }
        if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return;
            } else {
                ContentValues values = new ContentValues();
                values.put("key", key);
                // Stored as a boxed Boolean. getBoolean reads the value back as a string and
                // compares it to "true".
                values.put("value", Boolean.valueOf(value));
                this.mContext.getContentResolver().update(Uri.parse(getBooleanUri() + key), values, null, null);
                return;
            }
        }
        putBooleanForSingleProcess(this.mContext, key, value);
    }

    protected void putInteger(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "putInteger error. key null");
            return;
        }
        if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return;
            } else {
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", Integer.valueOf(value));
                this.mContext.getContentResolver().update(Uri.parse(getIntegerUri() + key), values, null, null);
                return;
            }
        }
        putIntegerForSingleProcess(this.mContext, key, value);
    }

    protected void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "putLong error. key null");
            return;
        }
        if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return;
            } else {
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", Long.valueOf(value));
                this.mContext.getContentResolver().update(Uri.parse(getLongUri() + key), values, null, null);
                return;
            }
        }
        putLongForSingleProcess(this.mContext, key, value);
    }

    /**
     * Writes one string value under setKey rather than a whole set. getStringSet later collects
     * every row the provider returns for that key.
     */
    protected void putStringSet(String setKey, String value) {
        if (TextUtils.isEmpty(setKey)) {
            SmpLog.e(TAG, "putStringSet error. key null");
            return;
        }
        if (value == null) {
            value = "";
        }
        if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return;
            } else {
                ContentValues values = new ContentValues();
                values.put("key", setKey);
                values.put("value", value);
                // The value travels only in the ContentValues, not in the path, so it needs no URI
                // encoding here, unlike removeStringSet.
                this.mContext.getContentResolver().update(Uri.parse(getStringSetUri() + setKey), values, null, null);
                return;
            }
        }
        putStringSetForSingleProcess(this.mContext, setKey, value);
    }

    /**
     * Every guard, empty, error and multiprocess path returns a fresh HashSet, never null. The
     * single-process path returns whatever the hook returns.
     */
    protected Set<String> getStringSet(String setKey) {
        if (TextUtils.isEmpty(setKey)) {
            SmpLog.e(TAG, "getStringSet error. key null");
            return new HashSet<>();
        }
        if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return new HashSet<>();
            }
            Cursor cursor = null;
            try {
                cursor = this.mContext.getContentResolver().query(Uri.parse(getStringSetUri() + setKey), null, null, null, null);
                if (cursor == null) {
                    SmpLog.e(TAG, "getStringSet error. cursor null");
                    return new HashSet<>();
                }
                Set<String> set = new HashSet<>();
                // Each row adds its "value" column. Duplicate values collapse in the HashSet, so
                // three rows "a", "a", "b" give a set of two.
                while (cursor.moveToNext()) {
                    // If the cursor lacks a "value" column, getColumnIndex returns -1 and
                    // getString throws. The catch then discards any members already collected.
                    set.add(cursor.getString(cursor.getColumnIndex("value")));
                }
                return set;
            } catch (Exception e) {
                // The exception is only logged as a warning. Control falls through to the
                // empty-set return after the finally block closes the cursor.
                SmpLog.w(TAG, "error:" + e.toString());
            } finally {
                // The finally block also runs after the early return for an empty result and after
                // the successful return, so the cursor is closed on every path that opened one.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return new HashSet<>();
        }
        return getStringSetForSingleProcess(this.mContext, setKey);
    }

    /**
     * Only the first row of the provider's result is read. Any further rows are ignored.
     */
    protected String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "getString error. key null");
            return defaultValue;
        } else if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return defaultValue;
            }
            Cursor cursor = null;
            try {
                cursor = this.mContext.getContentResolver().query(Uri.parse(getStringUri() + key), null, null, null, null);
                // A null cursor and a cursor with no rows both count as an absent key and yield
                // defaultValue.
                if (cursor == null || !cursor.moveToFirst()) {
                    return defaultValue;
                }
                // This can return null if the stored column is null, even though putString never
                // writes null.
                return cursor.getString(cursor.getColumnIndex("value"));
            } catch (Exception e) {
                SmpLog.w(TAG, "error:" + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return defaultValue;
        } else {
            return getStringForSingleProcess(this.mContext, key, defaultValue);
        }
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "getBoolean error. key null");
            return defaultValue;
        } else if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return defaultValue;
            }
            Cursor cursor = null;
            try {
                // Unlike the other getters, the default travels in the URI as an extra segment:
                // key "enabled" with default false queries getBooleanUri() + "enabled/false".
                cursor = this.mContext.getContentResolver().query(Uri.parse(getBooleanUri() + key + "/" + defaultValue), null, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return defaultValue;
                }
                // Only the exact string "true" gives true. Any other stored text, including
                // "True", gives false even when defaultValue is true.
                return "true".equals(cursor.getString(cursor.getColumnIndex("value")));
            } catch (Exception e) {
                SmpLog.w(TAG, "error:" + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return defaultValue;
        } else {
            return getBooleanForSingleProcess(this.mContext, key, defaultValue);
        }
    }

    protected int getInteger(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "getInteger error. key null");
            return defaultValue;
        } else if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return defaultValue;
            }
            Cursor cursor = null;
            try {
                cursor = this.mContext.getContentResolver().query(Uri.parse(getIntegerUri() + key), null, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return defaultValue;
                }
                // The stored column is read with getInt. Any conversion from another stored type
                // is left to the Cursor implementation.
                return cursor.getInt(cursor.getColumnIndex("value"));
            } catch (Exception e) {
                SmpLog.w(TAG, "error:" + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return defaultValue;
        } else {
            return getIntegerForSingleProcess(this.mContext, key, defaultValue);
        }
    }

    /**
     * Returns a boxed Long on every shown path, including the default cases, so callers can unbox
     * it without a null check on those paths.
     */
    protected Long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "getLong error. key null");
            return Long.valueOf(defaultValue);
        } else if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return Long.valueOf(defaultValue);
            }
            Cursor cursor = null;
            try {
                cursor = this.mContext.getContentResolver().query(Uri.parse(getLongUri() + key), null, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return Long.valueOf(defaultValue);
                }
                // The value is read with getLong, so a long written by putLong comes back without
                // narrowing.
                return Long.valueOf(cursor.getLong(cursor.getColumnIndex("value")));
            } catch (Exception e) {
                SmpLog.w(TAG, "error:" + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return Long.valueOf(defaultValue);
        } else {
            return Long.valueOf(getLongForSingleProcess(this.mContext, key, defaultValue));
        }
    }

    /**
     * The branches are ordered differently from the put methods but keep the same rule:
     * single-process when the mode is off, and skip when the app is disabled.
     */
    protected void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            SmpLog.e(TAG, "remove error. key null");
            return;
        }
        if (!InitOptionsHolder.getInstance().isMultiprocessMode()) {
            removeForSingleProcess(this.mContext, key);
        } else if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
            SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
        } else {
            // The returned count of deleted rows is ignored, so removing a key that does not exist
            // looks the same as removing one that does.
            this.mContext.getContentResolver().delete(Uri.parse(getRemoveUri() + key), null, null);
        }
    }

    /**
     * Removes one member from the set stored under setKey, not the whole key. For that, use remove
     * with the key.
     */
    protected void removeStringSet(String setKey, String value) {
        if (TextUtils.isEmpty(setKey)) {
            SmpLog.e(TAG, "removeStringSet error. key null");
            return;
        }
        if (InitOptionsHolder.getInstance().isMultiprocessMode()) {
            if (DeviceInfoUtil.isAppDisabled(this.mContext)) {
                SmpLog.he(TAG, this.mContext.getPackageName() + " is disabled. finish...");
                return;
            }
            // The member to remove travels as a second path segment after setKey. The member is
            // encoded so it stays a single segment, with null sent as "" to match putStringSet.
            this.mContext.getContentResolver().delete(Uri.parse(getRemoveStringSetUri() + setKey + "/" + Uri.encode(value == null ? "" : value)), null, null);
            return;
        }
        // The single-process hook receives value unchanged and may get null, while the provider
        // path receives "" for a null value.
        removeStringSetForSingleProcess(this.mContext, setKey, value);
    }
}
