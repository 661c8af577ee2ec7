/*
 * Handles a deep link that asks to switch the rewards country automatically. After permissions are
 * granted, it reads the "iso" query parameter and checks membership for that country. If the user
 * is already a member with no terms to accept, it gets an account access token, registers under
 * the new country, logs out the previous device session and restarts the home screen. Any failure
 * along the way hands the original intent back to the deep-link receiver and closes. The previous
 * user's fields are captured just before registration, so the logout can still target the identity
 * that existed before the switch.
 */
package com.samsung.android.rewards.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Locale;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.common.utils.RewardsResetUtils;
import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver;
import com.samsung.android.rewards.home.RewardsMainActivity;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class RewardsCountryAutoChangeActivity extends RewardsBaseActivity {

    static final String TAG = RewardsCountryAutoChangeActivity.class.getSimpleName();
    /**
     * Upper-cased ISO code from the deep link; it stays null when the link or its "iso" parameter
     * is absent, and null is then passed unchanged to memberCheck and registerInfo.
     */
    String mNewCountry;

    String mOldUserId;
    String mOldUserDeviceId;
    String mOldUserAccessToken;
    String mOldCountry;

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);

        // The progress dialog covers the whole chain of requests; every outcome path in this class
        // ends in finish().
        showProgressDialog(true);

        Intent intent = getIntent();
        Uri deepLink = intent.getData();
        if (deepLink != null) {
            String iso = deepLink.getQueryParameter("iso");

            if (iso != null) {
                // Locale.ROOT keeps the result independent of the device locale, so "tr" becomes
                // "TR" even under a Turkish locale, where the default rules would produce a dotted
                // capital I.
                mNewCountry = iso.toUpperCase(Locale.ROOT);
            }
        }

        checkMember();
    }

    private void checkMember() {
        RewardsRequestManager.getInstance(this).memberCheck(getApplicationContext(), new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                MemberCheckResp resp = (MemberCheckResp) object;
                // Auto sign-up proceeds only when the user is a member and the terms list is null
                // or empty. Any returned term, or a non-member, falls back to the normal deep-link
                // handling.
                if (resp.isMember && (resp.terms == null || resp.terms.isEmpty())) {
                    // Go to auto signup
                    requestSATokenAndSignUp();
                } else {
                    // Go to default
                    onCountryChangeFailed();
                }
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                onCountryChangeFailed();
            }
        }, mNewCountry);
    }

    void requestSATokenAndSignUp() {
        // The outcome is handled in onActivityResult, which reacts only to request code 102.
        SamsungAccountHelper.getInstance(this).requestAccessTokenUsingActivity(this, PropertyUtil.getInstance(this).getAccessToken(this), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d(TAG, " requestCode : " + requestCode + "resultCode :" + resultCode);

        switch (requestCode) {
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    // If the screen is already going away, this returns without signing up and
                    // without the fallback, so no later step runs.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // The returned account data is handled before signUp, so whatever it stores is
                    // in place when registerInfo is called.
                    RewardsUtils.handleSAResultData(getApplicationContext(), data);

                    signUp();
                } else {
                    // Any non-OK result, including a cancel, takes the fallback path.
                    onCountryChangeFailed();
                }
                break;
        }
    }

    void signUp() {
        // The old identity is read before registration and before deviceLogout switches the
        // current country. This lets the logout be sent for the user as they stood before the
        // switch.
        getPreviousUserInfo();

        RewardsRequestManager.getInstance(this).registerInfo(this, null, null, new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                deviceLogout();
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                onCountryChangeFailed();
            }
        }, false, false, mNewCountry);
    }

    private void deviceLogout() {
        // The stored current country becomes the new one before the logout request. The logout
        // itself receives the old user id, device id, token and country explicitly.
        PropertyPlainUtil.getInstance().setCurrentCountry(mNewCountry);

        RewardsRequestManager.getInstance(getApplicationContext()).deviceLogout(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                resetCountryChangeAndStartHome();
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                // A failed logout is not treated as a failed switch: both outcomes reset and go
                // home, since registration under the new country has already succeeded.
                resetCountryChangeAndStartHome();
            }
        }, mOldUserId, mOldUserDeviceId, mOldUserAccessToken, mOldCountry);
    }

    private void resetCountryChangeAndStartHome() {
        // Dropping the publisher instance and resetting country data lets the home screen start
        // without cached data from the old country.
        RewardsDataPublisher.releaseInstance();

        RewardsResetUtils.resetCountryData(getApplicationContext());

        Intent intent = new Intent(this, RewardsMainActivity.class);
        startActivity(intent);
        finish();
    }

    private void onCountryChangeFailed() {
        // Re-dispatches the original deep-link intent, then closes this screen.
        RewardsDeepLinkReceiver.onReceive(this, getIntent());
        finish();
    }

    private void getPreviousUserInfo() {
        PropertyUtil propertyUtil = PropertyUtil.getInstance(this);

        mOldUserId = propertyUtil.getUserId(this);
        mOldUserDeviceId = propertyUtil.getUserDeviceId(this);
        mOldUserAccessToken = propertyUtil.getUserAuthAccessToken(this);
        mOldCountry = CountryUtilsKt.getCurrentCountry(this);
    }
}
