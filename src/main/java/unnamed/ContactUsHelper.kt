package unnamed

import android.content.Context
import android.net.Uri
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.rewards.common.utils.RewardsUtils

/** The members app's contact us pages for rewards: their address and the rewards' common parameters. */
object ContactUsHelper {
    val logger: Lazy<RewardsLogger> = lazy { RewardsLogger("ContactUsHelper") }

    @JvmStatic
    fun getBaseUrl(): String = UrlManager.getContactUsBaseUrl()

    @JvmStatic
    fun appendCommonParameters(context: Context, builder: Uri.Builder): Uri.Builder =
        RewardsUtils.appendDefaultCsQueryParameters(context, builder)
}
