/*
 * Gives each request group its own type over one shared base holding the base URL, request type
 * and optional parameter map. Every subclass only forwards these three values, so its class alone
 * tells the groups apart. Two subclasses also carry a Context. RewardsServer provides the base URL
 * for the rewards groups.
 */
package unnamed

import android.content.Context
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType

/**
 * A request of the older engine's request table (libnetwork.network.vocengine.request): the server
 * base URL it goes to, its type and its parameters, as each group's factory builds it.
 */
abstract class BaseRequest(val baseUrl: String, val type: RequestType, val params: Map<String, Any>?)

/**
 * One of only two subclasses that also keep a Context, next to the three values passed to the
 * base.
 */
class InitRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?, val context: Context) : BaseRequest(baseUrl, type, params)
class FeedbackRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class FaqRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class SearchRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class OsBetaRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class ArticleRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class ProductRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class MyProductRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class BenefitRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class NoticeRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class InboxRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class SurveyRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class UserRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
/**
 * Also keeps a Context, like InitRequest; all the other groups hold only the base's three values.
 */
class UsabilityLogRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?, val context: Context) : BaseRequest(baseUrl, type, params)
class BannerRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
/**
 * The four rewards groups; their base URL comes from RewardsServer.getBaseUrl().
 */
class RewardsGeneralRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class RewardsUserRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class RewardsCouponRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)
class RewardsTierRequest(baseUrl: String, type: RequestType, params: Map<String, Any>?) : BaseRequest(baseUrl, type, params)

/** The rewards server the rewards groups' requests go to: the one the rewards network code picks. */
object RewardsServer {
    // @JvmStatic lets Java callers write RewardsServer.getBaseUrl() without going through
    // INSTANCE. The URL is not cached: each call asks UrlManager again, with the context from
    // ContextProvider.
    @JvmStatic
    fun getBaseUrl(): String = UrlManager.getBaseURL(ContextProvider.getContext())
}
