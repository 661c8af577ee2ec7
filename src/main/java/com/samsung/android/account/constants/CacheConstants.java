/*
 * Shared names and sizes for the cache. It holds one size limit, two integer settings, six entry
 * keys and three cache names for experiment, consent and configuration data.
 */
package com.samsung.android.account.constants;

public class CacheConstants {
    /**
     * 1024L * 1024 = 1,048,576; the long literal keeps the product in long arithmetic.
     */
    public static final long CACHE_SIZE = 1024L * 1024;

    public static final int VALUE_COUNT = 1;
    public static final int APP_VERSION = 1;

    /**
     * Entry keys; the CACHE_ names below name the caches these entries belong to.
     */
    public static final String KEY_CONSENT_REQUIRED = "cache.key.consent.required";
    public static final String KEY_CONSENT_OPTIONAL = "cache.key.consent.optional";
    public static final String KEY_TRANSLATION = "cache.key.translation";
    public static final String KEY_CONFIGURATION = "cache.key.configuration";
    public static final String KEY_EXPERIMENT = "cache.key.experiment";
    public static final String KEY_PLAN = "cache.key.plan";

    public static final String CACHE_EXPERIMENT = "experiment";
    public static final String CACHE_CONSENT = "consent";
    public static final String CACHE_CONFIGURATION = "configuration";


}
