/*
 * Holds FAQ symptom lists in memory, keyed by product category and level, for the application's
 * lifetime. The object registers itself on first use and empties the cache when the application
 * reports that it was destroyed.
 */
package com.samsung.android.voc.home.gethelp.faq

import android.util.Log
import com.samsung.android.voc.VocApplication
import com.samsung.android.voc.api.care.home.FaqSymptom
import com.samsung.android.voc.common.VocApplicationDestroyedCallback
import com.samsung.android.voc.data.util.Logger
import java.util.HashMap

object FaqSymptomCache : VocApplicationDestroyedCallback {
    private val logger by lazy { Logger().apply { tag = "FaqSymptomCache" } }
    // key : productCategory -> {level : data}
    private val faqSymptomSource = HashMap<String, MutableMap<Int, List<FaqSymptom>>>()

    init {
        VocApplication.getVocApplication().addCallback(this)
    }

    /**
     * Returns null when the category or the level is not cached.
     */
    fun loadSymptoms(productCategory: String, level: Int): List<FaqSymptom>? {
        return faqSymptomSource[productCategory]?.get(level)
    }

    fun saveSymptoms(productCategory: String, level: Int, symptoms: List<FaqSymptom>) {
        // Replaces the category's whole level map, so each category keeps only the most recently
        // saved level.
        faqSymptomSource[productCategory] = mutableMapOf(level to symptoms)
        if (Logger.ENABLED) Log.d(logger.tagInfo,
            logger.preLog + faqSymptomSource[productCategory].toString())
    }

    private fun clear() {
        faqSymptomSource.clear()
    }

    override fun onApplicationDestroyed() {
        clear()
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "clear all cache data")
    }
}
