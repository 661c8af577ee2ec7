/*
 * Builds the home community section from a response map. The "posts" list fills a community card.
 * The "contests" list, together with whether a contest category exists, decides which contest card
 * is shown, if any. Callers read the posts by index through the community card.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.categoryManager
import com.samsung.android.voc.common.di.extension.usabilityLogger
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.extension.getListMap
import java.util.Locale

class HomeKhorosModel(
    context: Context = appContext(),
    map: Map<String, Any?>?,
    uLogger: DIUsabilityLogger = usabilityLogger,
    hasContest: Boolean = categoryManager.contestCategory != null,
    private val locale: String = Locale.getDefault().language
) {
    val communityCardModel: CommunityCardModel

    val webCommunityCardModel: WebCommunityCardModel

    private val contestListMap: List<Map<String, Any?>>

    val contestModel: ContestModel?

    private fun createDefaultContestModel(context: Context, uLogger: DIUsabilityLogger): ContestModel {
        // Every language gets the welcome-message title, with the same default image.
        return ContestModel(
            context, uLogger,
            CONTEST_DEFAULT_TITLE_RES_ID,
            CONTEST_DEFAULT_IMAGES_ID
        )
    }

    val postSize: Int
        get() = communityCardModel.size()

    fun getCommunityPost(index: Int): CommunityPostModel? {
        // Returns null instead of throwing for any index at or past the post count, so with 3
        // posts, index 3 gives null.
        return if (communityCardModel.size() > index) communityCardModel[index] else null
    }

    /**
     * Empties only the post card; the web card and the contest model stay as they were built.
     */
    fun clearAll() {
        communityCardModel.clear()
    }

    companion object {
        private val CONTEST_DEFAULT_TITLE_RES_ID = R.string.contests_welcome_message
        private val CONTEST_DEFAULT_IMAGES_ID = R.drawable.img_contest_default_girl_fold
    }

    init {
        communityCardModel = CommunityCardModel(getListMap(map, "posts"))
        webCommunityCardModel = WebCommunityCardModel()
        contestListMap = getListMap(map, "contests")
        // An active contest in the list wins. Without one, an existing contest category still
        // yields the default card, and otherwise there is no contest card.
        contestModel = if (ContestModel.isActiveContest(contestListMap)) {
            ContestModel(context, uLogger, contestListMap)
        } else if (hasContest) {
            createDefaultContestModel(context, uLogger)
        } else {
            null
        }
    }
}
