/*
 * Routes samsungrewards deep-link URIs to rewards screens, toasts and a broadcast. onReceive drops
 * null input, a missing URI or a foreign scheme, then logs analytics for the from parameter. It
 * stores the changed_country extra and schedules a dispatch on the action query parameter to run
 * on the main thread. startActivity picks launch flags from that stored flag, so the dispatch
 * reads shared state that a later onReceive call may already have overwritten.
 */
package com.samsung.android.rewards.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.constants.UI
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsCommonEventLog
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil
import com.samsung.android.rewards.exchange.list.RewardsExchangeActivity
import com.samsung.android.rewards.notice.RewardsNoticeActivity
import com.samsung.android.rewards.notice.RewardsNoticeDetailActivity
import com.samsung.android.rewards.setting.RewardsSettingActivity
import com.samsung.android.rewards.home.RewardsMainActivity
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDetailActivity
import com.samsung.android.rewards.coupons.RewardsCouponsListActivity
import com.samsung.android.rewards.earn.RewardsEarnActivity
import com.samsung.android.rewards.coupons.detail.mycoupon.RewardsMyCouponsDetailActivity
import com.samsung.android.rewards.redeem.RewardsRedeemActivity
import com.samsung.android.rewards.web.RewardsSSOActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

object RewardsDeepLinkReceiver {
    private val TAG = RewardsDeepLinkReceiver::class.java.simpleName
    /**
     * This is shared across calls. It is written at each accepted onReceive and read by
     * startActivity only when the scheduled dispatch runs.
     */
    private var isChangedCountry = false

    /**
     * Every link that passes the scheme check is logged to analytics before its action is read,
     * even when the action later turns out to be unknown or missing.
     */
    @JvmStatic
    fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            LogUtil.e(TAG, "onReceive() parameter is null $context/$intent")
            return
        }

        val uri = intent.data
        LogUtil.v(TAG, "onReceive() $uri")
        if (uri == null) {
            LogUtil.w(TAG, "onReceive() uri is null")
            return
        }

        if (uri.scheme != "samsungrewards") {
            LogUtil.w(TAG, "onReceive() skip not rewards scheme")
            return
        }

        val from = uri.getQueryParameter("from")
        // An absent from parameter is logged as an empty string.
        sendAnalyticsCommonEventLog("RWC009", from ?: "")

        // The entry log is sent only for the launch host, but links with any host are still
        // dispatched by action.
        if (uri.host == "launch") {
            VasLogUtil.sendEntryLog(context, from)
        }

        // Defaults to false when the extra is missing, which leaves startActivity choosing between
        // CLEAR_TOP and SINGLE_TOP.
        isChangedCountry = intent.getBooleanExtra("changed_country", false)
        LogUtil.i(TAG, "onReceive() $uri isChangedCountry = $isChangedCountry")
        // subscribeOn with the main-thread scheduler posts the dispatch to the main thread, where
        // the toasts and activity starts run. Anything a branch throws reaches the error handler
        // below and is only logged, and a link without an action ends with nothing launched.
        Single.just(uri).subscribeOn(AndroidSchedulers.mainThread()).subscribe({ uri ->
            val action = uri.getQueryParameter("action") ?: return@subscribe
            when (action) {
                "detail" -> {
                    val newIntent = Intent(context, RewardsMainActivity::class.java)
                    // Passing isMain as true means that, unless the country changed, CLEAR_TOP
                    // brings an existing main screen forward instead of stacking a new one.
                    startActivity(context, newIntent, true)
                }
                "history" -> {
                    // logging_id is optional. The analytics event fires only when it is non-empty,
                    // but the history tab opens either way.
                    val loggingId = uri.getQueryParameter("logging_id")
                    if (!loggingId.isNullOrEmpty()) {
                        sendAnalyticsEventLog("RW000", loggingId)
                    }
                    val newIntent = Intent(context, RewardsMainActivity::class.java)
                    newIntent.putExtra("home_tab", UI.HomeTab.HISTORY)
                    startActivity(context, newIntent, true)
                }
                "earn" -> {
                    val newIntent = Intent(context, RewardsEarnActivity::class.java)
                    startActivity(context, newIntent, true)
                }
                "redeem" -> {
                    val newIntent = Intent(context, RewardsRedeemActivity::class.java)
                    startActivity(context, newIntent, true)
                }
                "exchange" -> {
                    val newIntent = Intent(context, RewardsExchangeActivity::class.java)
                    // isMain defaults to false, so this launch uses SINGLE_TOP unless the country
                    // changed.
                    startActivity(context, newIntent)
                }
                "coupon" -> {
                    val newIntent = Intent(context, RewardsCouponsListActivity::class.java)
                    startActivity(context, newIntent)
                }
                "coupon_detail" -> {
                    val couponId = uri.getQueryParameter("coupon_id")
                    // Without a coupon_id, nothing is launched and nothing is logged.
                    if (!TextUtils.isEmpty(couponId)) {
                        val newIntent = Intent(context, RewardsCouponsDetailActivity::class.java)
                        val extra = Bundle()
                        extra.putString("coupon_id", couponId)
                        newIntent.putExtras(extra)
                        startActivity(context, newIntent)
                    }
                }
                "my_coupon_detail" -> {
                    val couponId = uri.getQueryParameter("coupon_id")
                    if (!TextUtils.isEmpty(couponId)) {
                        val newIntent = Intent(context, RewardsMyCouponsDetailActivity::class.java)
                        val extra = Bundle()
                        extra.putString("coupon_id", couponId)
                        // referer is copied through unchecked and may be null.
                        extra.putString("referer", uri.getQueryParameter("referer"))
                        newIntent.putExtras(extra)
                        startActivity(context, newIntent)
                    }
                }
                "notice" -> {
                    // A different sub_action, or an empty notice_id, falls through to the notice
                    // list below.
                    if ("detail_page" == uri.getQueryParameter("sub_action")) {
                        val noticeId = uri.getQueryParameter("notice_id")
                        if (!TextUtils.isEmpty(noticeId)) {
                            val newIntent =
                                Intent(context, RewardsNoticeDetailActivity::class.java)
                            newIntent.putExtra("noticeId", noticeId)
                            startActivity(context, newIntent)
                            return@subscribe
                        }
                    }
                    // Falls back to the notice list when no detail page can be opened
                    val newIntent = Intent(context, RewardsNoticeActivity::class.java)
                    startActivity(context, newIntent)
                }
                "sso" -> {
                    val redirectURL = uri.getQueryParameter("url")
                    LogUtil.d(TAG, "Try ACTION_SSO_LOGIN redirectURL=$redirectURL")
                    // isValidSsoUrl dereferences the url with !!, so a missing url parameter
                    // throws inside this callback. The error handler only logs that exception, and
                    // no screen opens.
                    if (isValidSsoUrl(redirectURL)) {
                        val newIntent = Intent(context, RewardsSSOActivity::class.java)
                        newIntent.putExtra("sso_redirect_url", redirectURL)
                        startActivity(context, newIntent)
                    } else {
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectURL))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        val scheme = webIntent.data?.scheme
                        // A null scheme compares unequal to both strings, so non-web links and
                        // unparsable URLs are only logged. The helper then replaces the flags of
                        // webIntent.
                        if (scheme.equals("https", true) || scheme.equals("http", true)) {
                            startActivity(context, webIntent)
                        } else {
                            LogUtil.w(TAG, "sso url is not a web link")
                        }
                    }
                }
                "join" -> {
                    LogUtil.w(TAG, action + " " + "Joined")
                    val extras = intent.extras
                    // The flag comes from the intent extras, not the URI. Missing extras or a
                    // false value show the already-joined message.
                    if (extras?.getBoolean("new_join_extra") == true) {
                        Toast.makeText(context, R.string.srs_deep_link_join_success, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, R.string.srs_deep_link_already_joined, Toast.LENGTH_SHORT).show()
                    }
                    // The broadcast is sent whichever message was shown.
                    val sendIntent = Intent("com.samsung.android.rewards.JOIN_COMPLETED")
                    context.sendBroadcast(sendIntent)
                }
                "settings" -> {
                    val newIntent = Intent(context, RewardsSettingActivity::class.java)
                    val subAction = uri.getQueryParameter("sub_action")
                    // sub_action is forwarded only when non-empty, so the settings screen sees no
                    // extra at all rather than an empty one.
                    if (!TextUtils.isEmpty(subAction)) {
                        newIntent.putExtra("sub_action", subAction)
                    }
                    startActivity(context, newIntent)
                }
                else -> LogUtil.w(TAG, "$action is not action for rewards.")
            }
        }) { throwable ->
            LogUtil.w(TAG, "onReceive error $throwable", throwable)
        }
    }

    /**
     * Replaces the intent's flags rather than merging them. It picks one of CLEAR_TASK, CLEAR_TOP
     * or SINGLE_TOP in that priority, then adds NEW_TASK, which a non-activity Context needs to
     * start an activity, and NO_ANIMATION. For example, isChangedCountry true with isMain true
     * still gives CLEAR_TASK, NEW_TASK and NO_ANIMATION.
     */
    private fun startActivity(context: Context, newIntent: Intent, isMain: Boolean = false) {
        newIntent.flags = if (isChangedCountry) {
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else if (isMain) {
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        } else {
            Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        newIntent.flags = newIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        // Every screen started through this helper receives from_deeplink set to true.
        newIntent.putExtra("from_deeplink", true)
        context.startActivity(newIntent)
    }

    private fun isValidSsoUrl(url: String?): Boolean {
        return url!!.startsWith("https://samsung-redemption.com/") ||
                url.startsWith("https://www.samsungrewards.com/")
    }
}
