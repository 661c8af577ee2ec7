/*
 * Lists the phases a pull-to-refresh indicator moves through.
 */
package com.samsung.android.voc.common.ui.compose.widget

enum class RefreshIndicatorState {
    Default, PullingDown, ReachedThreshold, Refreshing
}
