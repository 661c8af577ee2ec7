/*
 * Two parent-type constants with no fields or methods; their ordinals are 0 and 1.
 */
package com.samsung.android.voc.home.constant;

public enum ArticleHelperParentType {
    HOME_EXPLORE,
    CONTACT_US
}
