/*
 * Column names for a cache table keyed by "keyval", storing a response and timestamp.
 */
package com.samsung.android.voc.common.database.table;

public class NetworkCacheColumn {
    public static final String KEY = "keyval";
    public static final String RESPONSE = "response";
    public static final String TIME_STAMP = "timestamp";
}
