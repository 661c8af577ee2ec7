/*
 * Five role constants; the enum carries no fields or methods.
 */
package com.samsung.android.voc.data.config;

public enum UserType {
    ROLE_USER,
    ROLE_PREVIEW,
    ROLE_INHOUSE,
    ROLE_CUSTOMIZING,
    ROLE_DEVELOPER
}
