/*
 * Static facade over the NetworkCacheDatabase instance for the app context; every entry is stored
 * under the decimal string of the key's String.hashCode, e.g. key "a" becomes "97".
 */
package com.samsung.android.voc.common.network.http;

import com.samsung.android.voc.common.database.NetworkCacheDatabase;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.config.CommonData;

public class NetworkCache {
	public static String query(String key) {
		// A null key throws here before the database is touched.
		int hashKey = key.hashCode();
		return NetworkCacheDatabase.getInstance(CommonData.getInstance().getAppContext()).queryNetworkCache(String.valueOf(hashKey));
	}

	public static void update(String key, String data) {
		int hashKey = key.hashCode();
        NetworkCacheDatabase.getInstance(CommonData.getInstance().getAppContext()).updateNetworkCache(String.valueOf(hashKey), data);
	}

	public static void delete(String key) {
		int hashKey = key.hashCode();
		NetworkCacheDatabase.getInstance(CommonData.getInstance().getAppContext()).deleteNetworkCache(String.valueOf(hashKey));
	}

	/**
	 * The cache interceptors call this before reading and writing.
	 */
	public static void openDB() {
        NetworkCacheDatabase.getInstance(CommonData.getInstance().getAppContext()).open();
    }

	public static void closeDB() {
	    MLog.debug("");
        NetworkCacheDatabase.getInstance(CommonData.getInstance().getAppContext()).close();
    }
}
