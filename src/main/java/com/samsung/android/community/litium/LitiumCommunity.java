/*
 * Opens the web community in the browser after first getting an auth code. The constructor shows a
 * non-cancelable progress dialog and asks SaAuthCodeHelper for a code. The success callback hides
 * the dialog and calls startLitiumCommunity. The failure callback hides it and, for one error
 * code, shows a network-error toast. startLitiumCommunity builds an SSO gate URL whose redirect
 * carries the configured country, and sends the helper's auth code as extra HTTP headers on an
 * ACTION_VIEW intent. The helper fields mAuthServerUrl and mAuthcode are read only from the
 * success path.
 */
package com.samsung.android.community.litium;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.widget.Toast;

import com.samsung.android.community.R;
import com.samsung.android.community.network.http.BaseUrl;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SaAuthCodeHelper;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;

import java.net.URLEncoder;

public class LitiumCommunity {
    private Activity mActivity;
    private ProgressDialog progressDialog;
    private SaAuthCodeHelper mAuthCodeHelper;

    public LitiumCommunity(Activity activity) {
        // A null activity is rejected at once because the dialog, the helper, the toast and
        // startActivity all depend on it.
        if (activity == null) {
            throw new NullPointerException();
        }
        mActivity = activity;
        mAuthCodeHelper = new SaAuthCodeHelper(activity);

        // The dialog goes up before the request starts, and the user cannot cancel it, so it stays
        // until one of the two callbacks calls hideProgress.
        showProgress();
        mAuthCodeHelper.getAuthCode(new Runnable() {
            @Override
            public void run() {
                Log.debug("success! : " + mAuthCodeHelper.mAuthServerUrl);
                hideProgress();
                startLitiumCommunity();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Failure defaults to 1. Only the error string SAC_0301 maps to 2, and only 2
                // shows the toast; any other code just hides the dialog without a message.
                int errorCode = 1;
                if (mAuthCodeHelper.getErrorCode().equals("SAC_0301")) {
                    errorCode = 2;
                }
                Log.debug("Failed! errorCode : " + errorCode);

                if (2 == errorCode) {
                    // 토스트로 네트워크 오류 메세지 출력.
                    ToastUtil.show(mActivity, R.string.community_network_error_detail, Toast.LENGTH_SHORT);
                }

                hideProgress();
            }
        });
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(mActivity, R.style.loadingProgressDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            try {
                // dismiss can throw IllegalArgumentException, for example when the dialog's window
                // is no longer attached, so it is logged instead of crashing the callback.
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.error(e);
            }
        }
    }

    private void startLitiumCommunity() {
        // The auth callback can arrive after the user has left the screen, and then no browser is
        // launched from the finishing activity.
        if (mActivity.isFinishing()) {
            Log.error("activitiy is finising. so, can't show litium community");
            return;
        }

        Log.info("");
        try {
            // 어느 국가의 커뮤니티에 접속할 것 인지 지정하기 위해 국가 코드 전달.
            String country = "";
            // The country stays empty when no configuration data is loaded, and otherwise it is
            // lowercased.
            ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            if (configData != null) {
                country = configData.getCommon().country().toLowerCase();
            }

            // The redirect URI and its query are encoded as one value, so their ? and = do not
            // split the gate URL's parameters. For country GB the encoded part ends in
            // %3Fcategory.id%3Dgb.
            String request_CommunityUrl = "https://account.samsung.com/accounts/v1/SA/makeWebSSOGate?clientId=YOUR_CLIENT_ID" +
                    "&redirect_uri=" + URLEncoder.encode(BaseUrl.LITIUM_RETURN.getUrl() + "?category.id=" + country, "UTF-8") +
                    "&auth_server_url=" + mAuthCodeHelper.mAuthServerUrl;
            Log.debug(request_CommunityUrl);

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(request_CommunityUrl));

            // The entries in Browser.EXTRA_HEADERS are sent by the browser as HTTP request headers
            // when it loads the URL.
            Bundle bundle = new Bundle();
            bundle.putString("x-osp-code", mAuthCodeHelper.mAuthcode);
            bundle.putString("x-osp-appId", "YOUR_CLIENT_ID");
            browserIntent.putExtra(Browser.EXTRA_HEADERS, bundle);

            mActivity.startActivity(browserIntent);
        } catch (Exception e) {
            Log.error(e);
        }
    }
}
