/*
 * A search screen host that can navigate up, with inherited async UI-test hooks.
 */
package com.samsung.android.voc.search

import com.samsung.android.voc.espresso.AsyncOperationUiTestView

interface SearchViewContainer : AsyncOperationUiTestView {
    fun goUp()
}
