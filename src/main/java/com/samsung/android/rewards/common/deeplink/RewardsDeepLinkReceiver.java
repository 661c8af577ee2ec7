package com.samsung.android.rewards.common.deeplink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.rewards.common.Constants;
import com.samsung.android.rewards.common.util.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil;
import com.samsung.android.rewards.common.web.ui.RewardsSSOActivity;
import com.samsung.android.rewards.common.web.ui.RewardsWebActivity;
import com.samsung.android.rewards.ui.RewardsCountryAutoChangeActivity;
import com.samsung.android.rewards.ui.RewardsMainActivity;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsDetailActivity;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsListActivity;
import com.samsung.android.rewards.ui.earn.RewardsEarnActivity;
import com.samsung.android.rewards.ui.giftpoints.GiftPointActivity;
import com.samsung.android.rewards.ui.giftpoints.giftbox.GiftBoxActivity;
import com.samsung.android.rewards.ui.notice.NoticeDetailActivity;
import com.samsung.android.rewards.ui.notice.RewardsNoticeActivity;
import com.samsung.android.rewards.ui.provisioning.ProvisioningActivity;
import com.samsung.android.rewards.ui.setting.RewardsSettingActivity;
import com.samsung.android.rewards.ui.signin.SignInActivity;
import com.samsung.android.rewards.ui.swap.GlobalRewardsSwapListActivity;
import com.samsung.android.rewards.ui.what.RewardsWhatIsActivity;
import com.samsung.android.rewards.utils.RewardsCountryUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/*
 * Class for the deep link of the rewards
 *
 */
public class RewardsDeepLinkReceiver {
    private static final String TAG = RewardsDeepLinkReceiver.class.getSimpleName();

    /**
     * The Disposable returned by subscribe is not kept, so the handling cannot be cancelled once
     * it has started.
     */
    @SuppressLint("CheckResult")
    public static void onReceive(final Context context, Intent intent, boolean holdCountryCodechange) {
        // A missing context or intent is only logged, and nothing is launched.
        if (context == null || intent == null) {
            LogUtil.w(TAG, "onReceive parameter is null " + context + "/" + intent);
            return;
        }
        final Uri data = intent.getData();
        LogUtil.v(TAG, "onReceive " + data);
        // With no data URI there is nothing to route, so the method just logs and stops.
        if (data == null) {
            LogUtil.w(TAG, "onReceive uri is null");
        } else {
            // Work is scheduled on the main thread through the RxJava Android scheduler. The error
            // consumer only logs whatever the Single reports.
            Single.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(rxUri -> {
                String sso_redirect_url;
                Bundle couponArgs;
                // For this scheme only the hosts "launch" and "internalweb" are handled, and any
                // other host is silently ignored.
                if ("samsungrewards".equals(rxUri.getScheme())) {
                    if ("launch".equals(rxUri.getHost())) {
                        String startFrom = rxUri.getQueryParameter("from");
                        String countryCode = rxUri.getQueryParameter("iso");
                        boolean isSignedIn = PropertyPlainUtil.getInstance(context).getIsSignInDone();
                        // The entry log is sent only for a signed-in user when the country change
                        // is not on hold, with the "from" value, which may be null.
                        if (!holdCountryCodechange && isSignedIn) {
                            VasLogUtil.sendEntryLog(context, startFrom);
                        }
                        Intent changeIntent;
                        // A country switch based on the "iso" parameter takes priority over every
                        // action. The whole URI is handed on so the change screen gets the
                        // original link.
                        if (!holdCountryCodechange && isSignedIn && RewardsCountryUtils.canChangeToFromIso(context, countryCode)) {
                            changeIntent = new Intent(context, RewardsCountryAutoChangeActivity.class);
                            changeIntent.setData(rxUri);
                            RewardsDeepLinkReceiver.startActivity(context, changeIntent);
                        } else {
                            String action = rxUri.getQueryParameter("action");
                            Intent homeIntent;
                            // The "join" action is the only one checked before the sign-in gate. A
                            // signed-in user gets a join-completed broadcast and the home screen.
                            // A signed-out user is sent to sign in with the URI attached.
                            if ("join".equals(action)) {
                                if (isSignedIn) {
                                    Intent joinCompleteIntent = new Intent("com.samsung.android.rewards.JOIN_COMPLETED");
                                    String extra = rxUri.getQueryParameter("joindoneextra");
                                    if (!TextUtils.isEmpty(extra)) {
                                        joinCompleteIntent.putExtra("joindoneextra", extra);
                                    }
                                    context.sendBroadcast(joinCompleteIntent);
                                    homeIntent = new Intent(context, RewardsMainActivity.class);
                                    RewardsDeepLinkReceiver.startActivity(context, homeIntent, true);
                                    // This return leaves the lambda, so no other branch runs after
                                    // the join broadcast.
                                    return;
                                }
                                changeIntent = new Intent(context, SignInActivity.class);
                                changeIntent.setData(rxUri);
                                RewardsDeepLinkReceiver.startActivity(context, changeIntent);
                            } else if (action != null) {
                                // Signed-out users go to sign-in and still-unprovisioned users go
                                // to provisioning. Both carry the URI with them, so the original
                                // link is not lost.
                                if (!isSignedIn) {
                                    changeIntent = new Intent(context, SignInActivity.class);
                                    changeIntent.setData(rxUri);
                                    RewardsDeepLinkReceiver.startActivity(context, changeIntent);
                                } else if (!PropertyUtil.getInstance(context).isPinSetting(context)) {
                                    Intent provisioningIntent = new Intent(context, ProvisioningActivity.class);
                                    provisioningIntent.setData(rxUri);
                                    RewardsDeepLinkReceiver.startActivity(context, provisioningIntent);
                                } else {
                                    String sub_action;
                                    // action is known to be non-null here, so switching on the
                                    // String cannot throw.
                                    switch (action) {
                                        // Both "detail" and "redeem" simply open the main screen
                                        // with the clear-top flag set.
                                        case "detail":
                                            homeIntent = new Intent(context, RewardsMainActivity.class);
                                            RewardsDeepLinkReceiver.startActivity(context, homeIntent, true);
                                            break;
                                        case "redeem":
                                            Intent redeemIntent = new Intent(context, RewardsMainActivity.class);
                                            RewardsDeepLinkReceiver.startActivity(context, redeemIntent, true);
                                            break;
                                        case "exchange":
                                            Intent exchangeIntent = new Intent(context, GlobalRewardsSwapListActivity.class);
                                            RewardsDeepLinkReceiver.startActivity(context, exchangeIntent);
                                            break;
                                        case "gift":
                                            sub_action = rxUri.getQueryParameter("sub_action");
                                            Intent giftIntent;
                                            // Only the exact sub_action "receive" opens the gift
                                            // box. Any other value, including a missing one, opens
                                            // the gift-point screen.
                                            if ("receive".equals(sub_action)) {
                                                giftIntent = new Intent(context, GiftBoxActivity.class);
                                            } else {
                                                giftIntent = new Intent(context, GiftPointActivity.class);
                                            }
                                            RewardsDeepLinkReceiver.startActivity(context, giftIntent);
                                            break;
                                        case "earn":
                                            Intent earnIntent = new Intent(context, RewardsEarnActivity.class);
                                            RewardsDeepLinkReceiver.startActivity(context, earnIntent);
                                            break;
                                        case "history":
                                            Intent historyIntent = new Intent(context, RewardsMainActivity.class);
                                            // For example, action=history puts the boxed Integer 1
                                            // under "home_tab", and action=coupons_box puts 2.
                                            historyIntent.putExtra("home_tab", Constants.HomeTab.HISTORY);
                                            RewardsDeepLinkReceiver.startActivity(context, historyIntent, true);
                                            break;
                                        case "coupons_box":
                                            Intent couponBoxIntent = new Intent(context, RewardsMainActivity.class);
                                            couponBoxIntent.putExtra("home_tab", Constants.HomeTab.COUPON);
                                            RewardsDeepLinkReceiver.startActivity(context, couponBoxIntent, true);
                                            break;
                                        case "settings":
                                            Intent settingsIntent = new Intent(context, RewardsSettingActivity.class);
                                            sub_action = rxUri.getQueryParameter("sub_action");
                                            // sub_action is forwarded only when it is non-empty.
                                            // Otherwise the settings screen opens with no extra.
                                            if (!TextUtils.isEmpty(sub_action)) {
                                                settingsIntent.putExtra("sub_action", sub_action);
                                            }
                                            RewardsDeepLinkReceiver.startActivity(context, settingsIntent);
                                            break;
                                        case "what_is":
                                            Intent whatIsIntent = new Intent(context, RewardsWhatIsActivity.class);
                                            RewardsDeepLinkReceiver.startActivity(context, whatIsIntent);
                                            break;
                                        case "coupon":
                                            Intent couponIntent = new Intent(context, RewardsCouponsListActivity.class);
                                            RewardsDeepLinkReceiver.startActivity(context, couponIntent);
                                            break;
                                        case "notice":
                                            sub_action = rxUri.getQueryParameter("sub_action");
                                            // The notice detail screen is used only when
                                            // sub_action is "detail_page" and notice_id is
                                            // non-empty. In any other case the code falls through
                                            // to the notice list.
                                            if ("detail_page".equals(sub_action)) {
                                                String noticeId = rxUri.getQueryParameter("notice_id");
                                                if (!TextUtils.isEmpty(noticeId)) {
                                                    Intent noticeDetailIntent = new Intent(context, NoticeDetailActivity.class);
                                                    noticeDetailIntent.putExtra("noticeid", noticeId);
                                                    RewardsDeepLinkReceiver.startActivity(context, noticeDetailIntent);
                                                    // This break leaves the switch, which skips the
                                                    // fallback to the notice list.
                                                    break;
                                                }
                                            }
                                            Intent noticeIntent = new Intent(context, RewardsNoticeActivity.class);
                                            RewardsDeepLinkReceiver.startActivity(context, noticeIntent);
                                            break;
                                        case "sso":
                                            sso_redirect_url = rxUri.getQueryParameter("url");
                                            // If the "url" parameter is empty or missing, no
                                            // screen is opened.
                                            if (!TextUtils.isEmpty(sso_redirect_url)) {
                                                Intent ssoIntent = new Intent(context, RewardsSSOActivity.class);
                                                ssoIntent.putExtra("sso_redirect_url", sso_redirect_url);
                                                RewardsDeepLinkReceiver.startActivity(context, ssoIntent);
                                            }
                                            break;
                                        case "coupon_detail":
                                            String couponId = rxUri.getQueryParameter("coupon_id");
                                            // The coupon id is sent in a Bundle merged into the
                                            // extras. An empty id launches nothing.
                                            if (!TextUtils.isEmpty(couponId)) {
                                                Intent couponDetailIntent = new Intent(context, RewardsCouponsDetailActivity.class);
                                                couponArgs = new Bundle();
                                                couponArgs.putString("coupon_id", couponId);
                                                couponDetailIntent.putExtras(couponArgs);
                                                RewardsDeepLinkReceiver.startActivity(context, couponDetailIntent);
                                            }
                                            break;
                                        default:
                                            // Unknown actions are only logged.
                                            LogUtil.w(TAG, action + " is not action for rewards.");
                                            break;
                                    }
                                }
                            }
                        }
                    } else if ("internalweb".equals(rxUri.getHost())) {
                        Intent internalWebIntent = new Intent(context, RewardsWebActivity.class);
                        // The "url" parameter is passed on as it is, even when it is null.
                        internalWebIntent.putExtra("web_view_url", rxUri.getQueryParameter("url"));
                        RewardsDeepLinkReceiver.startActivity(context, internalWebIntent, false);
                    }
                } else if (rxUri.getScheme() != null && rxUri.getScheme().contains("http")) {
                    Intent webIntent = new Intent(context, RewardsWebActivity.class);
                    webIntent.putExtra("web_view_url", rxUri.toString());
                    RewardsDeepLinkReceiver.startActivity(context, webIntent, false);
                }
            }, throwable -> LogUtil.w(TAG, "onReceive error " + throwable, throwable));
        }
    }

    /**
     * Default launch without clearing the activities above the target.
     */
    private static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, false);
    }

    /**
     * The two branches set different fixed flag sets. setFlags replaces any flags already on the
     * intent rather than adding to them.
     */
    private static void startActivity(Context context, Intent intent, boolean clearTop) {
        if (clearTop) {
            intent.setFlags(335609856);
        } else {
            intent.setFlags(805371904);
        }
        // Every launched screen receives "from_deeplink" = true, so it can tell it was opened from
        // a link.
        intent.putExtra("from_deeplink", true);
        context.startActivity(intent);
    }
}
