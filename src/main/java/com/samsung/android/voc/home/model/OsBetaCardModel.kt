/*
 * Supplies the header for the Galaxy beta program card, with a title read lazily from resources.
 * It reports view-more as not clickable, but its click handler would open the OS beta screen and
 * finish the host activity.
 */
package com.samsung.android.voc.home.model

import android.app.Activity
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getString

class OsBetaCardModel(private val activity: Activity) : ViewMoreModel {
    private val lazyTitle by lazy { getString(R.string.galaxy_beta_program) }
    override fun isViewMoreClickable(): Boolean {
        return viewMoreClickable
    }

    override fun clickViewMore(view: View) {
        ActionUri.OS_BETA_MAIN_ACTIVITY.perform(activity)
        activity.finish()
    }

    override fun getTitle(): String {
        return lazyTitle
    }

    private val viewMoreClickable = false
}
