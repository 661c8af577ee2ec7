/*
 * Common list item type; getType gives the view type that ViewHolder.create switches on.
 */
package com.samsung.android.voc.app.permission;

public interface PermissionItem {
    int getType();
}
