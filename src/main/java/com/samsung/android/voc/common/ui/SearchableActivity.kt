/*
 * Implementers open their own search view, while the static helper performs the SEARCH action with
 * a category.
 */
package com.samsung.android.voc.common.ui

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.common.actionlink.ActionUri

interface SearchableActivity {
    fun openSearchView()

    companion object {
        @JvmStatic
        fun openSearchView(context: Context, category: String) {
            ActionUri.SEARCH.perform(context, Bundle().apply {
                // The category is passed under the searchCategory key.
                putString("searchCategory", category)
            })
        }
    }
}
