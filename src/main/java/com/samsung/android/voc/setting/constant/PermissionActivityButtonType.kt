/*
 * Lists the button choices for a permission screen: none, or allow and deny.
 */
package com.samsung.android.voc.setting.constant

enum class PermissionActivityButtonType {
    NONE,
    ALLOW_DENY
}
