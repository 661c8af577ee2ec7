/*
 * Enumerates the three visibility states a Fab can take in the community UI.
 */
package com.samsung.android.voc.community.ui

enum class FabVisibility {
    HIDE, SHOW, SHOW_EXPANDABLE
}
