/*
 * Gives each permission list entry a view type for the list adapter.
 */
package com.samsung.android.voc.disclaimer;

interface PermissionItem {
    int getType();
}
