/*
 * Implementers expose one non-null View through getAnchorView.
 */
package com.samsung.android.voc.common.ui

import android.view.View

interface AnchorViewContainer {
    fun getAnchorView(): View
}
