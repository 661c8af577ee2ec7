/*
 * Stores and reads user details through SharedPreferenceManager, keeping two separate cached
 * records, general user details and account info, and only the account info has a clear call.
 * Every method delegates directly, so persistence rules live in SharedPreferenceManager.
 */
package br.org.elmetec.butler.util;

import br.org.elmetec.butler.model.UserDetails;

/**
 * Caches user details through the shared preferences.
 */
public class CacheUtil {
    private static CacheUtil mModelCacheUtil;

    private CacheUtil() {
    }

    /**
     * Lazily creates the shared instance on first call, without locking.
     */
    public static CacheUtil getInstance() {
        if (mModelCacheUtil == null) {
            mModelCacheUtil = new CacheUtil();
        }

        return mModelCacheUtil;
    }

    public void cacheUserDetails(UserDetails userDetails) {
        SharedPreferenceManager.getInstance().setCacheUserDetails(userDetails);
    }

    public UserDetails getCachedUserDetails() {
        return SharedPreferenceManager.getInstance().getCachedUserDetails();
    }

    public void setCacheSamsungAccountInfo(UserDetails userDetails) {
        SharedPreferenceManager.getInstance().setCacheSamsungAccountInfo(userDetails);
    }

    public UserDetails getCacheSamsungAccountInfo() {
        return SharedPreferenceManager.getInstance().getCacheSamsungAccountInfo();
    }

    public void clearSamsungAccountInfo() {
        SharedPreferenceManager.getInstance().clearSamsungAccountInfo();
    }
}
