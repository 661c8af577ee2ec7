/*
 * Gives a home card its catalog title, read once from resources when the card is built, and opens
 * the products catalogue when clicked; view-more stays disabled.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.appContext

class CatalogModel(context: Context = appContext()) : ViewMoreModel {
    private val title: String = context.getString(R.string.catalog_title)

    override fun getTitle(): String = title

    override fun isViewMoreClickable(): Boolean = false

    /**
     * Performs the catalogue action with the clicked view's context.
     */
    fun onClick(view: View) {
        ActionUri.PRODUCTS_CATALOGUE.perform(view.context)
    }

}
