/*
 * Opens the community web page in a browser after fetching an account auth code. The constructor
 * works out the redirect URL, shows a progress dialog that cannot be cancelled and requests the
 * code. On success it dismisses the dialog and sends a VIEW intent carrying the SSO gate URL and
 * auth headers. On failure it dismisses the dialog and shows a toast for one error code only. The
 * given activity owns the dialog and starts the intent.
 */
package com.samsung.android.voc.community.lithium;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SaAuthCodeHelper;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.community.network.http.BaseUrl;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;

import java.net.URLEncoder;
import java.util.Objects;

public class LithiumCommunity {

    private SaAuthCodeHelper mAuthCodeHelper;
    private String mRedirectUrl;
    private Activity mActivity;

    private ProgressDialog progressDialog;

    /**
     * Both callbacks run after the constructor returns and read mAuthCodeHelper fields filled by
     * getAuthCode.
     */
    public LithiumCommunity(Activity activity, Bundle bundle) {
        mActivity = Objects.requireNonNull(activity);
        mAuthCodeHelper = new SaAuthCodeHelper(activity);

        mRedirectUrl = getRedirectUrl(bundle);

        showProgress();
        mAuthCodeHelper.getAuthCode(new Runnable() {
            @Override
            public void run() {
                MLog.debug("success! : " + mAuthCodeHelper.mAuthServerUrl);
                hideProgress();
                startLithiumCommunity();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // 1: connection error, 2: incorrect request
                int errorString = 1;
                String errorCode = mAuthCodeHelper.getErrorCode();
                // Only this code counts as an incorrect request; every other code stays a
                // connection error.
                if (errorCode.equals("SAC_0301")) {
                    errorString = 2;
                }

                MLog.debug("Failed! errorCode : " + errorString);
                // Connection errors close the dialog without telling the user anything.
                if(errorString == 2)
                    ToastUtil.show(mActivity, R.string.community_network_error_detail, Toast.LENGTH_SHORT);

                hideProgress();
            }
        });
    }

    /**
     * A redirectUrl in the bundle wins; otherwise the return URL gets the lowercased configured
     * country as category.id, or an empty value when no configuration is loaded.
     */
    private String getRedirectUrl(Bundle bundle) {
        String redirectUrl;
        if(bundle != null && bundle.containsKey("redirectUrl")) {
            redirectUrl = bundle.getString("redirectUrl");
        } else {
            String country = "";
            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance()
                    .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            if(configurationData != null) {
                country = configurationData.getCommon().country().toLowerCase();
            }
            redirectUrl = BaseUrl.LITHIUM_RETURN.getUrl() + "?category.id=" + country;
        }

        return redirectUrl;
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(mActivity, R.style.loadingProgressDialog);
        progressDialog.setIndeterminate(true);
        // Not cancellable, so the dialog stays up until one of the auth callbacks hides it.
        progressDialog.setCancelable(false);
        if(progressDialog.getWindow() != null) {
            progressDialog.getWindow().setGravity(Gravity.CENTER);
        }
        progressDialog.show();
    }

    /**
     * dismiss can throw IllegalArgumentException when the dialog's window is no longer attached;
     * it is logged instead of crashing.
     */
    private void hideProgress() {
        if(progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                MLog.error(e);
            }
        }
    }

    private void startLithiumCommunity() {
        // Skips the launch when the activity is finishing, since the auth callback may arrive
        // late.
        if(mActivity.isFinishing()) {
            MLog.error("activitiy is finising. so, can't show lithium community");
            return;
        }

        MLog.info("");
        try {
            // The redirect URL is encoded because it carries its own query string; the auth server
            // URL is appended unencoded.
            String authCodeUrl = "https://account.samsung.com/accounts/v1/SA/makeWebSSOGate?"
                    + "clientId=" + "YOUR_CLIENT_ID"
                    + "&redirect_uri=" + URLEncoder.encode(mRedirectUrl, "UTF-8")
                    + "&auth_server_url=" + mAuthCodeHelper.mAuthServerUrl;

            MLog.debug(authCodeUrl);

            Intent returnIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(authCodeUrl));

            Bundle headers = new Bundle();
            headers.putString("x-osp-code", mAuthCodeHelper.mAuthcode);
            headers.putString("x-osp-appId", "YOUR_CLIENT_ID");

            // The browser reads this extra as additional HTTP request headers for the URL it
            // opens.
            returnIntent.putExtra("com.android.browser.headers", headers);

            mActivity.startActivity(returnIntent);

        } catch (Exception e) {
            // Encoding failures or a missing browser activity are only logged; the user sees no
            // message.
            MLog.error(e);
        }
    }

}
