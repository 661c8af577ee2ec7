/*
 * Fixed set of user role names, each carrying a ROLE_ prefix.
 */
package com.samsung.android.voc.common.data.config;

public enum UserType {
    ROLE_USER, ROLE_PREVIEW, ROLE_INHOUSE, ROLE_RETAIL, ROLE_CUSTOMIZING
}
