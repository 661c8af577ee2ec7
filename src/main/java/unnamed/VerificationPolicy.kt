package unnamed

import com.google.gson.Gson
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher

/**
 * Whether the member needs no verification method: the rewards functions the server gave hold no
 * verification (function "3"), as the settings screen decides whether it lists the methods.
 */
object VerificationPolicy {
    @JvmStatic
    fun isExempt(): Boolean {
        val info = Gson().fromJson(
            RewardsDataPublisher.getInstance().getCachedData(RequestId.FunctionInfo),
            RewardsInformationResp::class.java
        )
        return info?.functions.orEmpty().none { it.id == "3" }
    }
}
