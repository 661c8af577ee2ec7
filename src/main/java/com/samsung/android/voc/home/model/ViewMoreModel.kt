/*
 * Contract for a titled header row, where clickViewMore does nothing by default.
 */
package com.samsung.android.voc.home.model

import android.view.View

interface ViewMoreModel {
    fun getTitle(): String
    fun isViewMoreClickable(): Boolean
    fun clickViewMore(view: View) {}
}
