/*
 * Keeps a vertical scroll offset in a SavedStateHandle so it survives process recreation. The
 * setter writes each value through to the handle, and init reloads any stored value.
 */
package com.samsung.android.voc.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

internal class HomeSaveStateViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    var scrollPositionY: Int = 0
        set(value) {
            savedStateHandle["scroll_position_helper_scroll_y"] = value
            field = value
        }

    init {
        // The init block assigns through the setter, so a restored value is written back to the
        // handle under the same key.
        savedStateHandle.get<Int>("scroll_position_helper_scroll_y")?.let { y -> scrollPositionY = y }
    }

    companion object {

    }
}
