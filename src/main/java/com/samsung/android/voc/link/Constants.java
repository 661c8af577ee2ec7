/*
 * Package-private URI scheme and host strings used within the link package.
 */
package com.samsung.android.voc.link;

class Constants {
    static final String DEFAULT_SCHEME = "voc";
    static final String CALL_SCHEME = "tel";

    static final String HOST_VIEW = "view";
    static final String HOST_ACTIVITY = "activity";
}
