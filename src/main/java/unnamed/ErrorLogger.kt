package unnamed

import com.samsung.android.account.network.ConfigurationApi
import com.samsung.android.account.network.ErrorHandler
import com.samsung.android.account.network.RemoteExperimentApi
import com.samsung.android.account.network.model.configuration.ConfigurationResponse
import com.samsung.android.account.network.model.plan.PlanResponse
import com.samsung.android.rewards.common.log.LogUtil
import io.reactivex.functions.Consumer
import retrofit2.Response

/**
 * The rewards screens' log of a request that failed (log); an instance is one of the account SDK's
 * request hooks, picked by its number: 3 the configuration's success, 20 the experiment's header,
 * 21 and 22 the translation's and plan's success, any other the error log.
 */
class ErrorLogger(private val id: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (id) {
            3 -> ConfigurationApi.logSuccess(value as ConfigurationResponse)
            20 -> RemoteExperimentApi.applyModifiedHeader(value as Response<*>)
            21 -> RemoteExperimentApi.logTranslationSuccess(value as Map<*, *>)
            22 -> RemoteExperimentApi.logPlanSuccess(value as PlanResponse)
            else -> ErrorHandler.onError(value as Throwable)
        }
    }

    companion object {
        @JvmStatic
        fun log(error: Throwable?) {
            LogUtil.w("RewardsError", "request failed", error)
        }
    }
}
