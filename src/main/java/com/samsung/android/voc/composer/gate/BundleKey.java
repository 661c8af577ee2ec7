package com.samsung.android.voc.composer.gate;

/**
 * Extras use each constant's toString() name as the key, so renaming a constant changes the key
 * callers must use.
 */
public enum BundleKey {
	SUGGEST_TYPE_DISPLAY_OPTION,	// boolean, Whether to show the suggestion item or not, @see GateModel#isShowSuggestion
	TARGET_COMPOSER_TYPE,
	CATEGORY_ID,
	COMPOSER_OPEN_TYPE,
}
