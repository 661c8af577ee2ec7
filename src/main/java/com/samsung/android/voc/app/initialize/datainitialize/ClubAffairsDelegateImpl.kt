/*
 * Runs the forum login steps of app start-up: refreshing the stored token, forcing a fresh login
 * and showing the policy update dialog. showPolicyDialog records acceptance through
 * PolicyTimeUpdate, then either calls refreshToken or continues. refreshToken posts the stored
 * token to the tokenrefresh endpoint; processSuccessfulResponse parses the reply and
 * saveLoginCredentials stores the new token, timestamp and cookie. State is shared through the
 * "user_info" preferences and the LoginUtils user bean, which several paths clear before calling
 * LoginUtils login. Paths end by calling nextBlock or loginPostFailed, or by leaving the app.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import android.content.DialogInterface
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.event.EventApi
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager
import com.samsung.android.voc.club.ui.policy.PolicyUpdateDialogFragment
import com.samsung.android.voc.club.utils.OkHttp3Utils
import com.samsung.android.voc.club.utils.StringUtils
import com.samsung.android.voc.common.Callback
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.samsung.android.voc.common.analytics.CommonAnalytics
import com.samsung.android.voc.common.analytics.sensors.SensorsEventApi
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.DeviceUtils
import com.samsung.android.voc.common.util.NetworkUtils
import com.samsung.android.voc.common.util.SharedPreferencesUtils
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.libwrapper.util.PlatformUtils
import com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.umeng.analytics.MobclickAgent
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 论坛业务
 */
class ClubAffairsDelegateImpl : ClubAffairsDelegate {

    companion object {
    }

    /**
     *  clearTokenAndRefresh
     */
    fun clearTokenAndRefresh(activity: FragmentActivity, nextBlock: () -> Unit) {
        SCareLog.d("ClubAffairsDelegate", "clearTokenAndRefresh")
        // Drops the cached user bean from preferences and from LoginUtils memory and resets the
        // agreement state to "0", so the following login starts with no user; success and failure
        // both continue with nextBlock.
        SharedPreferencesUtils.remove(activity, "user_info", "user_info_bean")
        SharedPreferencesUtils.putString(activity, "user_info", "user_agreetment_stat", "0")
        LoginUtils.setmUserBean(null)
        LoginUtils.getInstance().login(activity, object : LoginUtils.LoginWorkListener {
            override fun onFail() {
                 nextBlock()
            }

            override fun onSuccess() {
                nextBlock()
            }
        })
    }

    /**
     * refreshToken
     */
    fun refreshToken(activity: FragmentActivity, loginPostFailed: () -> Unit, nextBlock: () -> Unit) {
        // Used only by the HTTP response path. Success records the login and continues. Failure
        // clears the in-memory user and runs a full login, continuing with nextBlock whatever that
        // login returns.
        val tokenRefreshListener = object : TokenRefreshListener {
            override fun onSuccess() {
                SCareLog.d("ClubAffairsDelegate", "onSuccess-------------------------------》")
                SamsLoginManager.getInstance().recordLogin()
                nextBlock()
            }

            override fun onFailure() {
                SCareLog.e("ClubAffairsDelegate", "onSuccess-------------------------------》")
                LoginUtils.setmUserBean(null)
                LoginUtils.getInstance().login(activity, object : LoginUtils.LoginWorkListener {
                    override fun onSuccess() {
                        nextBlock()
                    }

                    override fun onFail() {
                        nextBlock()
                    }
                })
            }
        }

        SCareLog.d("ClubAffairsDelegate", "refreshToken-------------------------------》")
        // With no logged-in user there is nothing to refresh, so the cached user is cleared and a
        // login is started instead.
        if (!LoginUtils.isLogin()) {
            clearTokenAndRefreshWithoutAgreement(activity, nextBlock)
            return
        }

        val url = "${CommonConfig.BASE_URL_V1}login/tokenrefresh"
        val loginTokenBean = LoginUtils.getUserToken(activity)

        // A null or blank token (trim drops every character up to a space) skips the network call.
        // The 48-hour flag or a host change then decides whether to log in again; otherwise the
        // flow just continues.
        if (loginTokenBean == null || loginTokenBean.trim { it <= ' ' } == "") {
            val isTokenExceeded = isTokenExceeded48Hours(activity)
            if (isTokenExceeded) {
                SCareLog.d("ClubAffairsDelegate", "isTokenExceeded48Hours")
                clearTokenAndRefreshWithoutAgreement(activity, nextBlock)
                return
            }

            val sharedPreferences = ContextProvider.appContext.getSharedPreferences("HIDDEN_CONFIG_TEMP_SP_FILE", Context.MODE_PRIVATE)
            val hostChanged = sharedPreferences.getBoolean("KEY_HIDDEN_CONFIG_HOST_CHANGE", false)

            // The host-change flag is consumed: it is reset to false before it is acted on, so one
            // change forces only one re-login.
            if (hostChanged) {
                val editor = sharedPreferences.edit()
                editor.putBoolean("KEY_HIDDEN_CONFIG_HOST_CHANGE", false)
                editor.apply()
            }

            if (hostChanged) {
                SCareLog.d("ClubAffairsDelegate", "HiddenMenuUtil.isHiddenHostEnvChange()")
                clearTokenAndRefresh(activity, nextBlock)
            } else {
                nextBlock()
            }
            return
        }

        // The stored token is sent as the "token" form field to the tokenrefresh URL built above.
        OkHttp3Utils.doLoginPost(url, mapOf("token" to loginTokenBean), object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                // The error is reported to analytics, the toast posted and loginPostFailed called
                // only while the activity is alive. A network failure does not go through
                // tokenRefreshListener, so no fallback login runs here.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    MobclickAgent.reportError(activity, activity.getString(R.string.sec_club_wifi_error))
                    ClickStreamAnalytics.a().d(
                        ClickStreamAnalyticsValue.getEventId("app.smsng.interface.exception"),
                        CommonAnalytics.buildDetail(activity.getString(R.string.sec_club_wifi_error))
                    )
                    SCareLog.e("ClubAffairsDelegate", "------error wifi")
                    // The toast is posted to the main looper so it shows on the UI thread,
                    // whatever thread delivers this callback.
                    Handler(Looper.getMainLooper()).post {
                        SMToast.showText(activity.getString(R.string.sec_club_wifi_error))
                    }
                    loginPostFailed()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val body = response.body
                // A non-successful status or a missing body closes the response and counts as a
                // refresh failure, which falls back to a full login.
                if (response.isSuccessful && body != null) {
                    processSuccessfulResponse(activity, body, tokenRefreshListener)
                } else {
                    response.close()
                    tokenRefreshListener.onFailure()
                }
            }
        })
    }

    /**
     * 显示弹窗
     */
    fun showPolicyDialog(activity: FragmentActivity, policyTimeUpdate: PolicyTimeUpdate, loginPostFailed: () -> Unit,nextBlock: () -> Unit) {
        val dialogFragment = PolicyUpdateDialogFragment()
        dialogFragment.show(activity.getSupportFragmentManager())
            .setOnClickListener(object : PolicyUpdateDialogFragment.ClickListener {
                // Declining the updated policy closes every activity in the task and then kills
                // the process.
                override fun onNegativeClick(dialog: DialogInterface) {
                    dialog.dismiss()
                    activity.finishAffinity()
                    android.os.Process.killProcess(android.os.Process.myPid())
                }

                override fun onPositiveClick(dialog: DialogInterface) {
                    // Without a network the dialog stays open, so the user can tap accept again.
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        SMToast.showText(activity.getString(R.string.skip_one_ui_club_wifi_error))
                        return
                    }
                    dialog.dismiss()

                    val paramMap = hashMapOf<String, String>()
                    paramMap["PolicyType"] = "1"
                    policyTimeUpdate.updatePolicyTime(paramMap, object: Callback<ResponseData<Any>>() {
                        override fun onCallback(t: ResponseData<Any>?) {
                            val responseData = t
                            // A null reply or a false status goes to handleRefreshFailure, which
                            // exits the app.
                            if (responseData == null) {
                                handleRefreshFailure(activity, "data->null")
                            } else {
                                val status = responseData.status
                                if (status) {
                                    // After a successful update the token is refreshed only when
                                    // the platform account check passes; otherwise the flow
                                    // continues directly.
                                    val shouldRefresh = PlatformUtils.isSamsungAccountSupported()
                                    if(shouldRefresh) {
                                        refreshToken(activity,loginPostFailed,nextBlock)
                                    } else {
                                        nextBlock()
                                    }
                                    // The success event is logged after refreshToken or nextBlock
                                    // has been invoked, so it can be sent before an asynchronous
                                    // refresh completes.
                                    EventApi.onUploadPolicyTimeSuccess(activity)
                                } else {
                                    val error = responseData.error
                                    handleRefreshFailure(activity, error)
                                }
                            }
                        }
                    })
                }
            })
    }

    /**
     * 刷新失败
     */
    private fun handleRefreshFailure(activity: FragmentActivity, message: String) {
        // Shows the server error, or a fixed fallback text when it is empty, logs the failure
        // event and then exits the app through DeviceUtils.
        SMToast.showText(if (TextUtils.isEmpty(message)) "提交失败" else message)
        EventApi.onUploadPolicyTimeFail(activity)
        DeviceUtils.exitApp(activity, Handler(Looper.getMainLooper()))
    }

    /**
     * 清除token并重新登录(不显示协议)
     */
    private fun clearTokenAndRefreshWithoutAgreement(activity: FragmentActivity, nextBlock: () -> Unit) {
        SCareLog.d("ClubAffairsDelegate", "clearTokenAndRefreshWithoutAgreementShow")
        // Resets the 48-hour flag so the next refreshToken does not take this path again for that
        // flag alone; unlike clearTokenAndRefresh it leaves the agreement state untouched.
        SharedPreferencesUtils.putBoolean(activity, "is_token_exceeded_48_hours", false)
        SharedPreferencesUtils.remove(activity, "user_info", "user_info_bean")
        LoginUtils.setmUserBean(null)
        LoginUtils.getInstance().login(activity, object : LoginUtils.LoginWorkListener {
            override fun onFail() {
                nextBlock()
            }

            override fun onSuccess() {
                nextBlock()
            }
        })
    }

    /**
     * token是否已超过48小时
     */
    private fun isTokenExceeded48Hours(activity: FragmentActivity): Boolean {
        // Defaults to false when the key is absent; within this class the flag is only ever
        // written as false.
        return SharedPreferencesUtils.getSharedPreferences(activity).getBoolean("is_token_exceeded_48_hours", false)
    }

    /**
     * 解析刷新token的响应
     */
    private fun processSuccessfulResponse(activity: FragmentActivity, body: ResponseBody, listener: TokenRefreshListener) {
        var tokenInfo: JSONObject? = null
        var responseString: String? = null
        try {
            // If reading the body throws, the listener fails and responseString stays null, so
            // parsing is skipped and onFailure runs once.
            responseString = body.string()
        } catch (ignored: Exception) {
            listener.onFailure()
        }

        if (responseString != null) {
            SCareLog.d("ClubAffairsDelegate", "record token String")
            try {
                // Expects data.token.token and data."cooike". A missing key throws JSONException
                // and an empty token counts as a failure; both go to onFailure.
                tokenInfo = JSONObject(responseString).getJSONObject("data")
                val token = tokenInfo.getJSONObject("token").getString("token")
                if (StringUtils.isNotEmpty(token)) {
                    val cookie = tokenInfo.getString("cooike")
                    saveLoginCredentials(activity, token, cookie, listener)
                } else {
                    listener.onFailure()
                }
            } catch (e: JSONException) {
                SCareLog.d("ClubAffairsDelegate", "processSuccessfulResponse = ${e.message}")
                listener.onFailure()
            }
        }
    }

    /**
     * 保存登录凭证
     */
    private fun saveLoginCredentials(activity: FragmentActivity, token: String, cookie: String,  listener: TokenRefreshListener?) {
        // Each value is removed and then written again in the "user_info" preferences.
        SharedPreferencesUtils.remove(activity, "user_info", "user_token")
        SharedPreferencesUtils.putString(activity, "user_info", "user_token", token)

        // The stored timestamp is taken from SamsLoginManager getTime when the credentials are
        // saved.
        val timestamp = SamsLoginManager.getInstance().getTime()
        SharedPreferencesUtils.remove(activity, "user_info", "user_timestamp")
        SharedPreferencesUtils.putString(activity, "user_info", "user_timestamp", timestamp)

        // When the reply's cookie is empty, the previously stored cookie is kept.
        if (StringUtils.isNotEmpty(cookie)) {
            SharedPreferencesUtils.remove(activity, "user_info", "user_cookie")
            SharedPreferencesUtils.putString(activity, "user_info", "user_cookie", cookie)
        }

        // Marks the analytics session as logged in and links it to the user's uId, or to null when
        // no user bean or userinfo is cached.
        SensorsEventApi.getInstance().putSuperProperty(true, "is_login")
        val loginBean = LoginUtils.getmUserBean()
        val userId = if (loginBean == null || loginBean.userinfo == null) null else "" + loginBean.userinfo.uId
        SensorsDataAPI.sharedInstance().login(userId)

        // The listener is nullable; with null, credentials are stored but the flow does not
        // continue from here.
        listener?.onSuccess()
    }
}
