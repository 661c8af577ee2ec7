/*
 * Methods the feedback page calls from JavaScript through the "JSInterface" bridge.
 */
package com.samsung.android.voc.feedback.history

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import java.util.Date

import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import unnamed.TimeFormatUtils

@Keep
class FeedbackJavascriptInterface {

    @JavascriptInterface
    fun getCategoryName(categoryId: Int): String? {
        // Returns null when no configuration data is loaded.
        return ConfigurationDataManager.getInstance().data?.let {
            it.getCategory(categoryId)
        }?.name()
    }

    @JavascriptInterface
    fun convertTime(time: Long): String {
        // Date.year is the year minus 1900 on both sides, so the comparison still tells whether
        // the year should be shown.
        return TimeFormatUtils.formatTime(time, Date(time).year != Date().year)
    }
}
