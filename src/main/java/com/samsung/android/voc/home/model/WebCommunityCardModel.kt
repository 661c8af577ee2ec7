/*
 * Backs the home-screen community card: it supplies the card's title and, when view more is
 * clicked, opens the in-house web community screen if the configuration enables that feature.
 */
package com.samsung.android.voc.home.model

import android.content.ComponentName
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.configDataManager
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.common.di.extension.provideIntent
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.web.inhousecommunity.InHouseWebCommunityActivity

class WebCommunityCardModel : ViewMoreModel {

    override fun isViewMoreClickable(): Boolean {
        return isViewMoreClickable
    }

    private var isViewMoreClickable = false
    override fun clickViewMore(view: View) {
        val configDataManager = configDataManager
        // Without the COMMUNITYWEB feature the click is ignored, so nothing is logged and no
        // screen opens.
        if (configDataManager.hasFeature(Feature.COMMUNITYWEB)) {
            eventLog("SEP1", "EEP21")
            val context = view.context
            val intent = provideIntent()
            // Setting the component explicitly makes the intent from provideIntent target
            // InHouseWebCommunityActivity in this app.
            intent.component = ComponentName(
                view.context,
                InHouseWebCommunityActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    /**
     * Resolved once, on the first getTitle call, then reused.
     */
    private val title: String by lazy {
        getString(R.string.community)
    }

    override fun getTitle(): String {
        return title
    }
}
