package com.samsung.android.voc.common.actionlink;

/**
 *  Define the platform actionLink list
 */
public enum ActionLinkType {
    /**
     * Renaming a constant changes its name() string, which valueOf() lookups depend on.
     */
    WEB,
    WEB_EXTERNAL;
}
