/*
 * Opens the community web site signed in from an activity. The constructor picks a redirect URL,
 * shows a non-cancelable progress dialog and asks the auth helper for an auth code. On success it
 * hides the dialog and starts a view intent to the SSO gate, which carries the redirect and the
 * auth server URL in the query and the auth code and client id as request headers. On failure it
 * hides the dialog and shows a toast only for a network error. The activity is used for the
 * dialog, the toast and starting the intent.
 */
package com.samsung.android.community.lithium;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.Gravity;
import android.view.Window;

import com.samsung.android.community.R;
import com.samsung.android.community.network.http.BaseUrl;
import com.samsung.android.voc.common.account.SaAuthCodeHelper;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;

import java.net.URLEncoder;

public class LithiumCommunity {

    private Activity mActivity;
    private ProgressDialog progressDialog;
    private SaAuthCodeHelper mAuthCodeHelper;
    // redirect_uri handed to the SSO gate
    private String mRedirectUrl;

    public LithiumCommunity(Activity activity, Bundle arg) {
        // Fails before any dialog or helper is created, because every later step needs the
        // activity.
        if (activity == null) {
            throw new NullPointerException();
        }
        this.mActivity = activity;
        mAuthCodeHelper = new SaAuthCodeHelper(mActivity);
        // Computed before the auth request so that the success callback can use it when it builds
        // the URL.
        mRedirectUrl = getRedirectUrl(arg);

        showProgress();
        // The first Runnable handles success and the lambda handles failure. The dialog cannot be
        // cancelled, so both paths dismiss it.
        mAuthCodeHelper.getAuthCode(new Runnable() {
            @Override
            public void run() {
                MLog.debug("success! : " + mAuthCodeHelper.mAuthServerUrl);
                hideProgress();
                startLithiumCommunity();
            }
        }, () -> {
            // 1 marks a generic failure and 2 a network failure. Only 2 shows a toast.
            int errorCode = 1;
            if (mAuthCodeHelper.getErrorCode().equals("SAC_0301")) {
                // network connection is not available
                errorCode = 2;
            }
            MLog.debug("Failed! errorCode : " + errorCode);
            if (errorCode == 2) {
                ToastUtil.show(mActivity, R.string.community_network_error_detail, 0);
            }
            hideProgress();
        });
    }

    private String getRedirectUrl(Bundle arg) {
        // An explicit redirectUrl argument takes priority over the configured default.
        if (arg != null && arg.containsKey("redirectUrl")) {
            return arg.getString("redirectUrl");
        } else {
            // If no configuration data is loaded, country stays empty and the URL ends in
            // "?category.id=" with no value. A country of "US" becomes "us".
            String country = "";
            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            if (configurationData != null) {
                country = configurationData.getCommon().country().toLowerCase();
            }

            return BaseUrl.LITHIUM_RETURN.getUrl() + "?category.id=" + country;
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(mActivity, R.style.loadingProgressDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        progressDialog.show();
    }

    private void hideProgress() {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached. That case is logged instead of crashing.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                MLog.error(e);
            }
        }
    }

    private void startLithiumCommunity() {
        // A finishing activity cannot start the browser intent, so the flow stops here after the
        // dialog has been hidden.
        if (mActivity.isFinishing()) {
            MLog.error("activitiy is finising. so, can't show lithium community");
            return;
        }
        MLog.info("");
        String CLIENT_ID = "YOUR_CLIENT_ID";

        try {
            // The redirect URL is encoded because it sits inside the query and has its own '?' and
            // '='. The auth server URL is appended as it is.
            String url = "https://account.samsung.com/accounts/v1/SA/makeWebSSOGate?clientId=" + CLIENT_ID
                    + "&redirect_uri=" + URLEncoder.encode(mRedirectUrl, "UTF-8")
                    + "&auth_server_url=" + mAuthCodeHelper.mAuthServerUrl;
            MLog.debug(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // Browser.EXTRA_HEADERS asks the handling browser to send these values as HTTP request
            // headers with the first load.
            Bundle headers = new Bundle();
            headers.putString("x-osp-code", mAuthCodeHelper.mAuthcode);
            headers.putString("x-osp-appId", CLIENT_ID);
            intent.putExtra(Browser.EXTRA_HEADERS, headers);

            mActivity.startActivity(intent);
        } catch (Exception e) {
            MLog.error(e);
        }
    }
}
