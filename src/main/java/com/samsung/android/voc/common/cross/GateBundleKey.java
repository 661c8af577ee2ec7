package com.samsung.android.voc.common.cross;

/**
 * The private bundle keys
 */

public enum GateBundleKey {
    SUGGEST_TYPE_DISPLAY_OPTION,
    TARGET_COMPOSER_TYPE,
    CATEGORY_ID,
    /**
     * Keep constant names stable where their name() serves as a bundle key.
     */
    COMPOSER_OPEN_TYPE // The composer page type
}
