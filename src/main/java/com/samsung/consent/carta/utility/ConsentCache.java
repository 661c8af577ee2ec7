/*
 * Stores the server's required-consent lists in the default SharedPreferences, as one string entry
 * per key plus a "_timestamp" entry in epoch seconds. getRequired checks an entry's age against
 * the "Cartaperiod" preference, or 60 seconds in dev, and signals a miss by throwing. It returns
 * null only for a fresh entry stored as "na" for an empty response. storeRequired writes an entry,
 * clearRequired drops one key, and clearCache drops every "carta_required_" entry.
 */
package com.samsung.consent.carta.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.consent.carta.exception.ExpiredCacheException;
import com.samsung.consent.carta.exception.WrongCachedException;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ConsentCache {

    public static JSONArray getRequired(Context mContext, String key) {
        Dlog.i("CartaCache","getRequired: " + key);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Lifetime in seconds, written by ConsentServer.updatePeriod. With the default 0 an entry
        // is never fresh, because its timestamp would have to be later than now.
        long expiredIn = sharedPreferences.getLong("Cartaperiod", 0);

        String env = sharedPreferences.getString("Cartaenv", null);
        if("dev".equalsIgnoreCase(env)) {
            expiredIn = 60; // 60 sec
        }

        Dlog.i("CartaCache","expiredIn: " + expiredIn);

        String data = sharedPreferences.getString(key, null);
        if(data != null) {
            Long timestamp = sharedPreferences.getLong(key + "_timestamp", -1);
            // Fresh means stored less than expiredIn seconds ago. An entry stored at 1000 with
            // expiredIn 60 is fresh at 1059 (1000 > 999) and expired at 1060 (1000 > 1000 is
            // false).
            if(timestamp != -1 && timestamp > System.currentTimeMillis()/1000 - expiredIn) {
                if("na".equals(data)) {
                    // there is a cached item but empty content
                    return null;
                }
                else {
                    // valid cache. return data
                    try {
                        return new JSONArray(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        clearRequired(mContext, key);
                        // The bad entry is removed first, so the next call throws
                        // ExpiredCacheException instead. Both exceptions are unchecked, as
                        // getRequired declares no throws.
                        throw new WrongCachedException();
                    }
                }
            }
        }
        // Reached when the key or its timestamp is missing, or when the entry is too old; stale
        // data is left in place.
        throw new ExpiredCacheException();
    }

    public static void clearCache(Context mContext) {
        Dlog.i("CartaCache","clearCache");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        Map<String,?> keys = sharedPreferences.getAll();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        for(Map.Entry<String,?> entry : keys.entrySet()){
            // The matching "_timestamp" entries share the prefix, so they are removed in the same
            // pass.
            if(entry.getKey().startsWith("carta_required_")) {
                Dlog.d("CartaCache","cached - " + entry.getKey() + ": " + entry.getValue().toString());
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }

    public static void clearRequired(Context mContext, String key) {
        Dlog.i("CartaCache","clearRequired: " + key);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.remove(key + "_timestamp");
        editor.commit();
    }

    public static void storeRequired(Context mContext, String key, JSONArray jsonArray) {
        Dlog.i("CartaCache","storeRequired: " + key);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(jsonArray != null) {
            editor.putString(key, jsonArray.toString());
        }
        else {
            // A null response is kept as "na" so getRequired can tell a fresh empty result (null)
            // from a miss (exception).
            editor.putString(key, "na");
        }
        editor.putLong(key + "_timestamp", System.currentTimeMillis() / 1000);
        editor.commit();
    }
}
