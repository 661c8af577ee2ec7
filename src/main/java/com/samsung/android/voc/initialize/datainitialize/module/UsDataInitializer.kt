/*
 * Produces a one-time initialization result for the US region. When the feature flag is off it
 * returns NOT_SUPPORT at once. Otherwise, for each subscriber, an IO coroutine compares the cached
 * unique id with the signed-in email, clears stored auth when they differ or the account changed,
 * and then requests an access token. A successful token maps to SUCCESS and every failure maps to
 * NOT_SUPPORT or FAIL, so the Single is only ever completed through onSuccess.
 */
package com.samsung.android.voc.initialize.datainitialize.module

import android.util.Log
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.data.account.SamsungAccountCompat
import com.samsung.android.voc.data.auth.UsAuthManager
import com.samsung.android.voc.data.log.LogDump
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.InvalidUserException
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.NotSupportCountryException
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class UsDataInitializer {
    companion object {
        /**
         * Created on first use without synchronization.
         */
        private val logger:Logger by lazy(LazyThreadSafetyMode.NONE) {
            Logger().apply { tag = "UsDataInitializer" }
        }

        @JvmStatic
        fun initialize(isAccountChange:Boolean):Single<InitializeResult>{
            return if(AppFeatures.US_REGION_ENABLED)Single.create<InitializeResult> {
                CoroutineScope(Dispatchers.IO).launch {
                    val uniqueId = UsAuthManager.getInstance().getUniqueId()
                    val email = SamsungAccountCompat.email
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "initialize uniqueId:[$uniqueId], account email[$email]")
                    }
                    // Clear stored auth when the account changed or the cached id no longer matches the signed-in email
                    if(isAccountChange || (email?.let { uniqueId != null && uniqueId != email } ?: (uniqueId != null))){
                        // Reached, for example, when the email is null but a unique id is cached,
                        // or when the two hold different values; a null unique id alone never
                        // clears.
                        Log.i(logger.tagInfo, logger.preLog + "Account is change [$isAccountChange]")
                        UsAuthManager.getInstance().clear()
                    }
                    // Runs after any clear, so the token is requested for the current account.
                    UsAuthManager.getInstance().getAccessTokenSingle().subscribe({ _->
                        it.onSuccess(InitializeResult.SUCCESS)
                    },{ e->
                        Log.e(logger.tagInfo, logger.preLog + "fail to get AccessToken [$e]")
                        e.printStackTrace()
                        // Only an unsupported-country error yields NOT_SUPPORT; invalid users and
                        // all other errors yield FAIL.
                        if (e is NotSupportCountryException){
                            it.onSuccess(InitializeResult.NOT_SUPPORT)
                        }else if(e is InvalidUserException){
                            it.onSuccess(InitializeResult.FAIL)
                        }else{
                            it.onSuccess(InitializeResult.FAIL)
                        }
                        LogDump.errorLog("UsDataInitializer","$e ")
                    })
                }
            } else Single.just(InitializeResult.NOT_SUPPORT)
        }
    }

}
