/*
 * Holds one home screen payload read by Gson from the keys in the SerializedName tags, and turns
 * it into the parts the home screen asks for. The community comes from one of two nullable
 * sources, while articles, the shop and notices are cut down to a single wrapped or first item,
 * some built lazily. The has flags read those parts and treat a missing part as no content.
 * toString builds a one-line summary by passing each part to a summary overload, and any missing
 * part prints as NONE.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.home.model.CommunityCardModel.FeaturedType
import unnamed.CommunityModel
import unnamed.ShopHolder

@Keep
class HomeModel constructor(
        /**
         * See [KhorosCommunityModel]
         */
        @SerializedName("KHOROS") private val khorosModel: KhorosCommunityModel? = null,

        /**
         * See [SprinklrCommunityModel]
         */
        @SerializedName("COMM_SPR") private val sprinklrModel: SprinklrCommunityModel? = null,


        /**
         * See [NoticeModel]
         */
        @SerializedName("NOTICE") private val notices: List<NoticeModel>? = null,

        /**
         * See [ArticleModel]
         */
        @SerializedName("ARTICLE") private val articles: List<ArticleModel>? = null,

        /**
         * See [BenefitModel]
         */
        @SerializedName("BNF") val benefitModel: BenefitModel? = null,

        /**
         * See [ArticleForYouModel]
         */
        @SerializedName("ARTICLE_FORYOU") private val articlesForYou: List<ArticleForYouModel>? = null,

        /**
         * See [ShopModel]
         */
        @SerializedName("GALAXYSHOP") private val galaxyShopItems: List<ShopModel.ShopItem>? = null,

        @SerializedName("NOTI_CARD")
        val notificationMetaModel: NotificationMetaModel? = null,
) {
    companion object {
        /**
         * Text printed by every summary overload when its part is null.
         */
        private const val NONE = "none"

    }

    /**
     * The Sprinklr model wins whenever it is present; the Khoros model is used only when the
     * Sprinklr one is null.
     */
    fun getCommunityModel(): CommunityModel? {
        return sprinklrModel ?: khorosModel
    }

    /**
     * False both when there is no community and when it has zero posts.
     */
    val hasNativeCommunityContents: Boolean
        get() = getCommunityModel()?.let { it.postSize > 0 } ?: false

    // Numbers the articles by their position before wrapping them
    val newsAndTipsModel: NewsAndTipsModel? by lazy {
        // An empty list gives null, not an empty model. Because the value is lazy, the
        // ArticleModel objects are numbered in place once, on first access; three articles get
        // indexes 0, 1 and 2.
        articles?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEachIndexed { index, article -> article.index = index }
            NewsAndTipsModel(list)
        }
    }

    /**
     * Reading this builds the lazy newsAndTipsModel, so it also numbers the articles.
     */
    val hasNewsAndTipsContents: Boolean
        get() = newsAndTipsModel?.let { it.size() > 0 } ?: false

    /**
     * Only the first entry is used; a null or empty list gives null.
     */
    val articleForYouModel: ArticleForYouModel? by lazy { articlesForYou?.firstOrNull() }

    val hasBenefitContents: Boolean
        get() = benefitModel?.let { it.benefitSize > 0 } ?: false

    /**
     * Wraps the first shop item once, so every read returns the same ShopHolder.
     */
    val shopModel: ShopHolder? by lazy { galaxyShopItems?.firstOrNull()?.let { ShopHolder(it) } }

    /**
     * Gives 0 when there is no notice.
     */
    fun getLastNoticeTime(): Long {
        return getLatestNoticeModel()?.lastModified ?: 0L
    }

    /**
     * Takes the first entry as the latest; nothing here sorts the list.
     */
    fun getLatestNoticeModel(): NoticeModel? {
        return notices?.firstOrNull()
    }

    /**
     * Reads the lazy properties, so logging a model numbers its articles and creates its
     * ShopHolder.
     */
    override fun toString(): String {
        val community = summary(getCommunityModel())
        val newsAndTips = summary(newsAndTipsModel)
        val articleForYou = summary(articleForYouModel)
        val benefit = summary(benefitModel)
        val shop = summary(shopModel)
        val latestNotice = summary(getLatestNoticeModel())
        return "HomeModel(community=$community, newsAndTips=$newsAndTips, articleForYou=$articleForYou, benefit=$benefit, shop=$shop, latestNotice=$latestNotice)"
    }

    /**
     * Kotlin picks the summary overload from the argument's static type. Community sources other
     * than the two named ones are labelled with their simple class name.
     */
    private fun summary(community: CommunityModel?): String {
        if (community == null) return NONE

        val kind = when (community) {
            is SprinklrCommunityModel -> "Sprinklr"
            is KhorosCommunityModel -> "Khoros"
            else -> community::class.java.simpleName
        }

        val posts = community.postSize
        val editorPicks = cardSize(community, FeaturedType.EditorPicks)
        val bestUserPosts = cardSize(community, FeaturedType.BestUserPosts)
        val galaxyGallery = cardSize(community, FeaturedType.GalaxyGallery)
        val communityType = cardSize(community, FeaturedType.Community)
        val contest = summary(community.contestModel)
        val notificationCards = community.notificationCardPosts.size
        val untactCare = community.untactCarePosts.size

        return "$kind(postSize=$posts, editorPicks=$editorPicks, bestUserPosts=$bestUserPosts, galaxyGallery=$galaxyGallery, community=$communityType, contest=$contest, notificationCardPosts=$notificationCards, untactCarePosts=$untactCare)"
    }

    /**
     * Gives 0 when the community has no card of this type or the card's posts are null.
     */
    private fun cardSize(community: CommunityModel, type: FeaturedType): Int {
        return community.getCommunityCardModel(type)?.posts?.size ?: 0
    }

    private fun summary(contest: ContestModel?): String {
        if (contest == null) return NONE

        val id = contest.id
        val status = contest.status
        val isActive = contest.isActive

        return "Contest(id=$id, status=$status, isActive=$isActive)"
    }

    private fun summary(newsAndTips: NewsAndTipsModel?): String {
        if (newsAndTips == null) return NONE

        val size = newsAndTips.size()
        return "NewsAndTips(size=$size)"
    }

    private fun summary(articleForYou: ArticleForYouModel?): String {
        if (articleForYou == null) return NONE

        val id = articleForYou.id
        val type = articleForYou.type
        val contentType = articleForYou.contentType
        val viewType = articleForYou.viewType
        val url = articleForYou.url
        // Only whether a URL exists is printed, not the URL itself; null and "" both give false.
        val hasUrl = !url.isNullOrEmpty()

        return "ArticleForYou(id=$id, type=$type, contentType=$contentType, viewType=$viewType, hasUrl=$hasUrl)"
    }

    private fun summary(benefit: BenefitModel?): String {
        if (benefit == null) return NONE

        val size = benefit.benefitSize
        val banners = benefit.banners.size
        return "Benefit(benefitSize=$size, banners=$banners)"
    }

    private fun summary(shop: ShopHolder?): String {
        if (shop == null) return NONE

        // item may be null, and bannerId then prints as "null".
        val bannerId = shop.item?.bannerId
        val supportShop = shop.supportShop
        // True only when the image URL is present and not empty.
        val hasImage = shop.item?.adImage?.imageUrl?.isNotEmpty() == true
        return "Shop(bannerId=$bannerId, supportShop=$supportShop, hasImage=$hasImage)"
    }

    private fun summary(notice: NoticeModel?): String {
        if (notice == null) return NONE

        val id = notice.id
        val contentType = notice.contentType
        val viewType = notice.viewType
        val lastModified = notice.lastModified
        return "Notice(id=$id, contentType=$contentType, viewType=$viewType, lastModified=$lastModified)"
    }
}
