package com.samsung.android.settings.search.provider;

/**
 * Stand-in for the platform settings search contract (a platform extension no registry serves): the columns of the
 * raw rows an app's search provider hands the settings search, in the order the providers fill them.
 */
public final class SecSearchIndexablesContract {
    /** The raw rows' columns: title at 1, screen title at 6 ... key at 12. */
    public static final String[] a = {
            "rank", "title", "summaryOn", "summaryOff", "entries", "keywords", "screenTitle", "className",
            "iconResId", "intentAction", "intentTargetPackage", "intentTargetClass", "key", "user_id",
            "payload_type", "payload"};

    private SecSearchIndexablesContract() {
    }
}
