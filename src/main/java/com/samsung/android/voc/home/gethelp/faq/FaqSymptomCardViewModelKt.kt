/*
 * Handles a click on one FAQ symptom and builds the navigation bundle for the FAQ screens. click
 * starts from the product bundle and adds the symptom's name as parentTitle. A symptom with
 * children adds parentId and opens CATEGORIES; a leaf symptom adds id and opens CATEGORY.
 */
@file:JvmName("FaqSymptomCardViewModelKt")

package com.samsung.android.voc.home.gethelp.faq

import android.os.Bundle
import android.view.View
import com.samsung.android.voc.api.care.home.FaqSymptom
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.extension.getActivity
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.myproduct.common.getProductCategory

fun click(productData: ProductData, faqSymptom: FaqSymptom, v: View) {
    // Without an activity behind the view, nothing runs, not even the event log.
    getActivity(v)?.let {
        eventLog("SGH1", "EGH10")
        val bundle = createFaqBundle(productData, true)
        bundle.putString("parentTitle", faqSymptom.name)
        if (faqSymptom.hasChild) {
            bundle.putLong("parentId", faqSymptom.id)
            ActionUri.CATEGORIES.perform(it, bundle)
        } else {
            bundle.putLong("id", faqSymptom.id)
            ActionUri.CATEGORY.perform(it, bundle)
        }
    }
}

/**
 * Every FAQ bundle starts with the product category name and model name, and callers add ids and
 * titles on top.
 */
internal fun createFaqBundle(productData: ProductData, symptom: Boolean = false): Bundle {
    val bundle = Bundle()
    bundle.putString("productCategory", productData.getProductCategory().name)
    bundle.putString("modelName", productData.modelName)
    return bundle
}
