/*
 * Opens a single sign-on page for the signed-in account, in the supplied WebView or, when none is
 * given, in an external browser. The constructor derives the gateway URL from the stored auth
 * server URL. startSSO then shows a blocking progress dialog and gets a one-time auth code through
 * SaAuthCodeHelper. On success it builds the gateway URL with the client id, the encoded return
 * URL, the auth server URL, the code and an optional state. A null base URL makes startSSO return
 * right after hiding the dialog. On failure the dialog closes, and a toast appears only for the
 * network error code.
 */
package com.samsung.android.voc.common.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.widget.SMToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SSOHelper {

    private final Activity mActivity;
    private final WebView mWebView;
    private final SaAuthCodeHelper mAuthCodeHelper;
    private String mReturnUrl;
    private String mState;
    private String mBaseUrl;
    private ProgressDialog progressDialog;

    /**
     * The gateway URL is fixed here from the auth server URL stored at construction time. mBaseUrl
     * stays null when that URL is null or empty.
     */
    public SSOHelper(@NonNull Activity activity, @Nullable WebView webView, @NonNull String returnUrl, @Nullable String state) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mAuthCodeHelper = new SaAuthCodeHelper(mActivity);
        mReturnUrl = returnUrl;
        mState = state;

        AccountData data = SamsungAccountAuthDataManager.getInstance().getData();
        mBaseUrl = getBaseUrl(data.mAuthServerURL);

        if (mBaseUrl == null) {
            SCareLog.e("Can't find base url from authUrl" + data.mAuthServerURL);
        }
    }

    /**
     * Opens the SSO page in the browser.
     */
    public SSOHelper(Activity activity, String returnUrl, String state) {
        this(activity, null, returnUrl, state);
    }

    public void startSSO() {
        // The dialog is shown before the base-URL check, so the early return must hide it again.
        showProgress();
        if (mBaseUrl == null) {
            hideProgress();
            return;
        }
        // Both listeners run on the UI thread. By the time the success listener runs, the helper
        // has stored the auth code and server URL and unbound from the service.
        mAuthCodeHelper.getAuthCode(() -> {
            SCareLog.d("success! : " + mAuthCodeHelper.mAuthServerUrl);
            hideProgress();

            if (mWebView != null) {
                startInWebView();
            } else {
                startBrowserIntent();
            }
        }, () -> {
            // 2: network error, 1: other account error
            int errorType = mAuthCodeHelper.getErrorCode().equals("SAC_0301") ? 2 : 1;
            SCareLog.d("Failed! errorCode : " + errorType);
            // Only the network error code shows a toast. Every other failure just closes the
            // dialog.
            if(errorType == 2) {
                SMToast.showText(R.string.network_error_dialog_body, Toast.LENGTH_SHORT);
            }
            hideProgress();
        });
    }

    /**
     * The host is chosen by the prefix of the auth URL: "us-" picks the US host, "cn-" picks the
     * China host, and any other value uses the default host. The result is always the same gateway
     * path over https, or null when the auth URL is null or empty.
     */
    public static String getBaseUrl(String authUrl) {

        if (authUrl == null || authUrl.isEmpty()) {
            return null;
        }

        String host = "account.samsung.com";
        if (authUrl.startsWith("us-")) {
            host = "us.account.samsung.com";
        } else if (authUrl.startsWith("cn-")) {
            host = "account.samsung.cn";
        }
        return "https://"+host+"/accounts/v1/SA/makeWebSSOGate";
    }

    private void showProgress() {
        // The dialog is not cancelable, so the user cannot dismiss it while the auth code is
        // pending. Its window exists only after show, which is why gravity is set last.
        progressDialog = new ProgressDialog(mActivity, R.style.loadingProgressDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * dismiss throws IllegalArgumentException when the dialog's window is no longer attached. That
     * exception is caught and logged, so a callback arriving after the screen is gone does not
     * crash.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch(IllegalArgumentException e) {
                SCareLog.e(e.getMessage());
            }
        }
    }

    /**
     * Only the redirect URI is URL-encoded. The server URL, code and state are appended as they
     * are. If encoding throws, the URL built so far is returned.
     */
    private String getSsoUrl() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(mBaseUrl);
            sb.append("?clientId=").append("YOUR_SA_CLIENT_ID");
            sb.append("&redirect_uri=").append(URLEncoder.encode(mReturnUrl, "UTF-8"));
            sb.append("&auth_server_url=").append(mAuthCodeHelper.mAuthServerUrl);
            sb.append("&code=").append(mAuthCodeHelper.mAuthcode);

            if(mState != null) {
                sb.append("&state=").append(mState);
            }

        } catch (UnsupportedEncodingException e) {
            SCareLog.e(e.getMessage());
        }
        return sb.toString();
    }


    private void startBrowserIntent() {
        // The auth code arrives asynchronously, so the activity may have finished in the meantime.
        // In that case nothing is opened.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            SCareLog.e("Activity is finishing or destroyed. so, can't start browser");
            return;
        }

        String ssoUrl = getSsoUrl();
        SCareLog.d(mBaseUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ssoUrl));
        mActivity.startActivity(intent);
    }

    private void startInWebView() {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            SCareLog.e("Activity is finishing or destroyed. so, can't start browser");
            return;
        }
        // Same lifecycle guard as the browser path, but the page loads inside the given WebView.
        mWebView.loadUrl(getSsoUrl());
    }
}
