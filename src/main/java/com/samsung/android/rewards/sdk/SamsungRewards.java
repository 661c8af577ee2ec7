/*
 * Public entry point of the rewards module for a host app: it builds the rewards card, forwards
 * deep links and push notifications, and receives FCM token changes. Each public method first
 * turns away tablets and then calls setApplicationContext, which installs an application parent in
 * CommonLib once so later module code can reach a context. createSamsungRewardsCard chooses
 * between a card view and null. US members need a US account, and other countries go through
 * isSupportCountry, an Rx Single run on the io scheduler whose result arrives on the main thread.
 * It also pushes the FCM token when none is recorded as uploaded.
 */
package com.samsung.android.rewards.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.SamsungRewardsApplicationParent;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.push.PushManager;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver;
import com.samsung.android.rewards.ui.members.RewardsCardView;
import com.samsung.android.sdk.smp.Smp;
import com.samsung.android.sdk.smp.SmpException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class SamsungRewards {
    private static final String TAG = SamsungRewards.class.getSimpleName();
    private static SamsungRewards sInstance = null;

    public static SamsungRewards getInstance() {
        if (sInstance == null)
            sInstance = new SamsungRewards();

        return sInstance;
    }

    /**
     * The host's form that names its country; the rewards module reads the same country from the
     * members configuration itself, so this is getInstance().
     */
    public static SamsungRewards getInstance(String countryCode) {
        return getInstance();
    }

    /**
     * The listener gets null for tablets, for a US country without a US account, for an
     * unsupported country and on errors. Otherwise it gets the inflated card, which is itself null
     * when the fragment has no context. On the non-US path the callback comes after this method
     * has returned.
     */
    public void createSamsungRewardsCard(final Fragment fragment, final String internalDeviceId, final SamsungRewardsCardListener listener) {
        final Context context = fragment.getContext();

        // A tablet returns here, before the context is set and before the token check further
        // down.
        if (RewardsUtils.isTablet()) {
            listener.onComplete(null);
            return;
        }

        setApplicationContext(context);

        if (CountryUtilsKt.isCountryMembersUs()) {
            if (CountryUtilsKt.isUsAccount()) {
                listener.onComplete(getRewardsCardView(fragment, internalDeviceId));
            } else {
                LogUtil.i(TAG, "createSamsungRewardsCard() US country needs US account");
                listener.onComplete(null);
            }
        } else {
            // This disposable holds the outer subscription and is also passed into
            // isSupportCountry to hold the subject subscription, so clearing it in either callback
            // disposes both.
            final CompositeDisposable compositeDisposable = new CompositeDisposable();

            compositeDisposable.add(isSupportCountry(context, compositeDisposable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Boolean isSupportCountry) -> {
                        if (isSupportCountry) {
                            LogUtil.i(TAG, "createSamsungRewardsCard() supported country");
                            listener.onComplete(getRewardsCardView(fragment, internalDeviceId));
                        } else {
                            LogUtil.i(TAG, "createSamsungRewardsCard() not supported country");
                            listener.onComplete(null);
                        }
                        compositeDisposable.clear();
                    }, (Throwable throwable) -> {
                        LogUtil.i(TAG, "createSamsungRewardsCard() " + throwable);
                        listener.onComplete(null);
                        compositeDisposable.clear();
                    }));
        }

        // This runs on every non-tablet call, at once and apart from the asynchronous country
        // check. It reads the current push token only when no uploaded token is recorded.
        try {
            if (TextUtils.isEmpty(PropertyUtil.getInstance().getUploadedFCMToken(context))) {
                onFcmTokenChanged(context, Smp.getPushToken(context));
            }
        } catch (SmpException.NullArgumentException e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
    }

    public void forwardDeepLink(Context context, Intent intent) {
        if (RewardsUtils.isTablet()) {
            LogUtil.d(TAG, "forwardDeepLink : Rewards does not support tablet.");
            return;
        }

        setApplicationContext(context);

        RewardsDeepLinkReceiver.onReceive(context, intent,false);
    }

    public void forwardNotification(Context context, JSONObject notification) {
        if (RewardsUtils.isTablet()) {
            LogUtil.d(TAG, "forwardNotification : Rewards does not support tablet.");
            return;
        }

        setApplicationContext(context);

        // A new PushManager is created for each forwarded notification.
        PushManager pushManager = new PushManager();
        pushManager.processPushMessage(context, notification);

    }

    public void onFcmTokenChanged(Context context, String token) {
        LogUtil.v(TAG, "onFcmTokenChanged");

        if (RewardsUtils.isTablet()) {
            LogUtil.d(TAG, "onFcmTokenChanged : Rewards does not support tablet.");
            return;
        }

        setApplicationContext(context);
        PropertyUtil propertyUtil = PropertyUtil.getInstance(context);

        // The new token is stored locally first. An upload is requested only when it differs from
        // the last uploaded token, so repeated calls with the same token send no request.
        if (!TextUtils.isEmpty(token)) {
            propertyUtil.setFCMToken(context, token);
            String uploadedFCMToken = propertyUtil.getUploadedFCMToken(context);

            if (!TextUtils.isEmpty(token) && !TextUtils.equals(token, uploadedFCMToken)) {
                LogUtil.i(TAG, "onFcmTokenChanged() request update PushRegistrationID");
                RewardsRequestManager requestManger = RewardsRequestManager.getInstance(context);
                requestManger.updateUserDevicePushRegistrationID(token, context);
            }
        }
    }

    private void setApplicationContext(Context context) {
        // The parent is installed only while CommonLib has no context, so the first caller's
        // context stays in use. Its onCreate is called directly here to pass the captured context
        // to setApplication.
        if (CommonLib.getApplicationContext() == null) {
            SamsungRewardsApplicationParent applicationParent = new SamsungRewardsApplicationParent() {
                @Override
                public void onCreate() {
                    setApplication(context);
                }
            };

            applicationParent.onCreate();
            CommonLib.setSamsungRewardsApplicationParent(applicationParent);
        }
    }

    /**
     * Returns null when the fragment is not attached. The layout root is cast to RewardsCardView,
     * so the layout must keep that type as its root.
     */
    private View getRewardsCardView(Fragment fragment, String internalDeviceId) {
        final Context context = fragment.getContext();
        final View rewardsCardView;

        if (context != null) {
            rewardsCardView = View.inflate(context, R.layout.rewards_members_card_view_with_point, null);

            RewardsCardView cardViewWithPoint = (RewardsCardView) rewardsCardView;
            cardViewWithPoint.initRewardsCardFragment(fragment, internalDeviceId);
            cardViewWithPoint.setClickable(true);

            return rewardsCardView;
        }

        return null;
    }

    /**
     * After sign-in the Single succeeds with true at once, without checking the country. Otherwise
     * a stale cache is cleared and a refresh requested, and the Single waits for the first
     * non-empty response from the SupportCountry subject. For example, a timestamp set 11 minutes
     * ago is below now minus 600000 ms and triggers a refresh, while one set 5 minutes ago does
     * not.
     */
    private Single<Boolean> isSupportCountry(final Context context, final CompositeDisposable compositeDisposable) {
        return Single.create(emitter -> {
            final PropertyPlainUtil propertyPlainUtil = PropertyPlainUtil.getInstance(context);

            if (!propertyPlainUtil.getIsSignInDone()) {
                final PropertyPlainUtil plainUtil = PropertyPlainUtil.getInstance(context);
                // Refresh the supported country list if it is older than 10 minutes
                if (plainUtil.getSupportCountryTimestamp() < System.currentTimeMillis() - 600000L) {
                    plainUtil.setSupportCountry("");
                    RewardsDataPublisher.getInstance().requestUpdate(RequestId.SupportCountry);
                }

                // The subscription joins the caller's composite, so the caller's clear() also
                // stops listening to the subject.
                compositeDisposable.add(RewardsDataPublisher.getInstance().getSubject(RequestId.SupportCountry)
                    .subscribeOn(Schedulers.io())
                    .filter(response -> !TextUtils.isEmpty(response))
                    .subscribe(response -> {
                        LogUtil.d(TAG, "createSamsungRewardsCard " + response);
                        if (response.isEmpty()) {
                            emitter.onError(new Throwable("Supported countries is empty"));
                        } else {
                            final String currentCountry = CountryUtilsKt.getCurrentCountry(context);

                            LogUtil.v(TAG, "Supported countries : " + response);
                            LogUtil.d(TAG, "Current country : " + currentCountry);

                            // This is a substring test on the raw response text, and an empty
                            // current country always gives false.
                            emitter.onSuccess(!TextUtils.isEmpty(currentCountry) && response.contains(currentCountry));
                        }
                    }));
            } else {
                emitter.onSuccess(true);
            }
        });
    }
}
