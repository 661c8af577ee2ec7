/*
 * Row type for the permission list; getType picks the view holder.
 */
package com.samsung.android.voc.setting.permission;

interface PermissionItem {
    int getType();
}
