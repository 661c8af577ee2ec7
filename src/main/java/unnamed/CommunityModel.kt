package unnamed

import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.home.model.CommunityCardModel
import com.samsung.android.voc.home.model.CommunityNotificationCardPost
import com.samsung.android.voc.home.model.CommunityPostModel
import com.samsung.android.voc.home.model.ContestModel
import com.samsung.android.voc.home.model.WebCommunityCardModel

/**
 * The community part of the home answer (Khoros or Sprinklr): its post cards by featured type, the
 * contest card, the web community card and the notification and untact care posts.
 */
interface CommunityModel {
    val webCommunityCardModel: WebCommunityCardModel
    fun getCommunityCardModel(type: CommunityCardModel.FeaturedType): CommunityCardModel?
    val notificationCardPosts: List<CommunityNotificationCardPost>
    val untactCarePosts: List<CommunityPostModel>
    val contestModel: ContestModel?
    val postSize: Int
}

/** The posts of all its cards. */
fun CommunityModel.countPosts(): Int =
    CommunityCardModel.FeaturedType.values().sumOf { getCommunityCardModel(it)?.postCount ?: 0 }

/** Groups the answer's posts into the cards the home screen shows (see CommunityCardModel.buildCards). */
fun List<CommunityPostModel>?.toFeaturedCardModels(uLogger: ULogger): Map<CommunityCardModel.FeaturedType, CommunityCardModel> =
    CommunityCardModel.buildCards(appContext(), this, uLogger)
