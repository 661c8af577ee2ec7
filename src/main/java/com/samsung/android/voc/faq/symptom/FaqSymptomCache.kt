/*
 * Process-wide in-memory store of symptom lists, keyed by product category and then by level. It
 * registers with the lifecycle dispatcher when first accessed and empties itself when the
 * application is destroyed.
 */
package com.samsung.android.voc.faq.symptom

import android.app.Application

import com.samsung.android.voc.common.lifecycle.ApplicationLicfecycle
import com.samsung.android.voc.common.lifecycle.LifecycleDispatcherImpl
import com.samsung.android.voc.common.log.SCareLog

object FaqSymptomCache : ApplicationLicfecycle {
    private val faqSymptomSource: MutableMap<String /* productCategory */, Map<Int, List<FaqSymptom>>>

    init {
        LifecycleDispatcherImpl.getInstance().addApplicationObserver(this)
        faqSymptomSource = hashMapOf()
    }

    fun loadSymptoms(productCategory: String, level: Int): List<FaqSymptom>? {
        return faqSymptomSource[productCategory]?.get(level)
    }

    fun saveSymptoms(productCategory: String, level: Int, symptoms: List<FaqSymptom>) {
        // This replaces the category's whole level map, so only one level per category is kept.
        // For example, saving level 1 and then level 2 for the same category makes level 1 load
        // null.
        faqSymptomSource[productCategory] = mutableMapOf(level to symptoms)
        SCareLog.d("FaqSymptomCache", faqSymptomSource[productCategory].toString())
    }

    private fun clear() {
        faqSymptomSource.clear()
    }

    override fun onApplicationDestryed(application: Application) {
        clear()
    }
}
