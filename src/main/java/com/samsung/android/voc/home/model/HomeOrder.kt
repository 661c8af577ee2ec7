package com.samsung.android.voc.home.model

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
