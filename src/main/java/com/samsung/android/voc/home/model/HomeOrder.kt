package com.samsung.android.voc.home.model

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.samsung.android.voc.data.config.Feature
import unnamed.DefaultValues

@Keep
data class HomeOrder constructor(
        var communityOrder: Int = DEFAULT_ORDER,
        var newsAndTipsOrder: Int = DEFAULT_ORDER,
        var benefitOrder: Int = DEFAULT_ORDER,
        var galleryOrder: Int = DEFAULT_ORDER,
        var contestOrder: Int = DEFAULT_ORDER,
        var shopOrder: Int = DEFAULT_ORDER,
        val applyOrder: Boolean = true,
        val debug : Boolean = false,
) {
    companion object {
        /**
         * -1 marks an order that was never set.
         */
        const val DEFAULT_ORDER = -1
    }
    /**
     * Key : #Integer of order of the content
     * Value : Content feature
     */
    val values = mutableMapOf<Int, Feature>()

    init {
        val lst = DefaultValues.list
        // Only runs when both debug and applyOrder are true, and only compares the community, news
        // and benefit orders. For example, communityOrder = 2 and benefitOrder = 2 throws.
        if (debug && applyOrder) {
            // If any of the three orders is still unset, no check is made.
            if (newsAndTipsOrder != DEFAULT_ORDER && communityOrder != DEFAULT_ORDER && benefitOrder != DEFAULT_ORDER) {
                if (benefitOrder == communityOrder || benefitOrder == newsAndTipsOrder || communityOrder == newsAndTipsOrder) {
                    throw IllegalArgumentException("Same order for the content in home : Please check index side")
                }
            }
        }
    }
}

/**
 * The card bindings' adapter: with applyOrder, moves the card to the place its order gives among
 * its parent's children (an order never set, or no applyOrder, leaves it where it is).
 */
fun realign(view: View, order: Int, applyOrder: Boolean) {
    val parent = view.parent as? ViewGroup ?: return
    if (!applyOrder || order == HomeOrder.DEFAULT_ORDER) return
    val index = order.coerceIn(0, parent.childCount - 1)
    if (parent.indexOfChild(view) == index) return
    parent.removeView(view)
    parent.addView(view, index)
}
