/*
 * Carries out the account-linking operations: querying linking status over HTTP, handing off to a
 * partner app through a deep link, and opening web linking in a browser. Status results and
 * failures return through the listener's handleResponse as a bundle with a "result" string and, on
 * failure, an int "code". App linking reports back only when no activity can handle its intent,
 * and web linking reports nothing. Web linking reads the auth server URL from the domain check
 * data cached in MetaManager, so that check has to complete first.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.browser.BaseBrowser;
import com.sybebex.app.signin.sasdk.browser.BrowserUtil;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;
import com.sybebex.app.signin.sasdk.common.Util;
import com.sybebex.app.signin.sasdk.disclaimer.ThirdPartyDisclaimerActivity;
import com.sybebex.app.signin.sasdk.http.HttpRequestClient;
import com.sybebex.app.signin.sasdk.response.ISaAPIResponse;
import com.sybebex.app.signin.sasdk.server.UrlManager$OspVer20;

class LinkingAPITask {

    /**
     * Records the service type, then asks HttpRequestClient for the linking status using the
     * caller's bundle. Each callback builds a fresh result bundle.
     */
    static void checkLinkingStatus(int actualRequest, ISaAPIResponse listener, Bundle bundle) {
        MetaManager.getInstance().setActualRequest(actualRequest);

        final HttpRequestClient.CheckLinkingResponseListener responseListener =
                new HttpRequestClient.CheckLinkingResponseListener() {
                    @Override
                    public void onRequestSuccess() {
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("result", "success");

                        listener.handleResponse(resultBundle);
                    }

                    @Override
                    public void onRequestFail(String error) {
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("result", "failed");

                        // Known partner error strings map to distinct codes; for example,
                        // "USR_3261" yields code 1019. Any other string falls back to the generic
                        // 1011 failure.
                        switch (error) {
                            case "USR_3262":
                                SDKLog.e(LinkingAPITask.class.getSimpleName(), "SA Not linked from parter");
                                resultBundle.putInt("code", 1018);
                                listener.handleResponse(resultBundle);
                                break;

                            case "USR_3261":
                                SDKLog.e(LinkingAPITask.class.getSimpleName(), "SA denied from partner");
                                resultBundle.putInt("code", 1019);
                                listener.handleResponse(resultBundle);
                                break;

                            case "USR_3260":
                                SDKLog.e(LinkingAPITask.class.getSimpleName(), "error from partner");
                                resultBundle.putInt("code", 1020);
                                listener.handleResponse(resultBundle);
                                break;

                            default:
                                handleResponseFailCase(listener);
                                break;
                        }
                    }
                };
        HttpRequestClient.getInstance().checkAccountLinkingStatus(responseListener, bundle);
    }

    /**
     * Looks up the partner's deep link from the app's assets by partner_name, then either shows
     * the disclaimer screen or opens the link directly. Unlike the other tasks, it does not record
     * a service type in MetaManager.
     */
    static void requestAccountAppLinking(ISaAPIResponse listener, Context context, Activity activity,
                                         Bundle bundle) {
        String partnerName = bundle.getString("partner_name");
        String partnerDeeplink = Util.getPartnerDeepLinkUrlFromAsset(context, partnerName);
        try {
            // For this one partner, compared ignoring case, the disclaimer activity receives the
            // client id and the deep link and is started for result. Its outcome therefore comes
            // back to the calling activity's onActivityResult with request code 1000.
            if ("netflix".equalsIgnoreCase(partnerName)) {
                Intent disclaimerIntent = new Intent();
                disclaimerIntent.setClass(context, ThirdPartyDisclaimerActivity.class);
                disclaimerIntent.putExtra("partner_client_id",
                        bundle.getString("partner_client_id"));
                disclaimerIntent.putExtra("uri", partnerDeeplink);
                activity.startActivityForResult(disclaimerIntent, 1000);
            } else {
                // Query values are percent-encoded; for example, state "a b" gives
                // "...?state=a%20b&redirect_uri=...". The id_token parameter is appended only when
                // that key exists.
                String deepLinkUrl = partnerDeeplink + "?state=" + Uri.encode(bundle.getString("state"))
                        + "&redirect_uri="
                        + Uri.encode(bundle.getString("redirect_uri"));
                SDKLog.d(LinkingAPITask.class.getSimpleName(), " deepLinkUrl : " + deepLinkUrl);

                if (bundle.containsKey("id_token")) {
                    deepLinkUrl += "&id_token=" + Uri.encode(bundle.getString("id_token"));
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)));
            }
        } catch (ActivityNotFoundException e) {
            // Only a missing handler activity is caught, and it becomes the generic 1011 failure.
            SDKLog.e(LinkingAPITask.class.getSimpleName(),
                    "ActivityNotFoundException occurred during requestAccountAppLinking");
            handleResponseFailCase(listener);
        }
    }

    /**
     * Passes the auth code to the browser as an x-osp-code extra and builds the URL from five
     * bundle strings plus the cached auth server URL.
     */
    static void requestAccountWebLinking(Context context, Activity activity, int actualRequest,
                                         Bundle bundle) {
        MetaManager.getInstance().setActualRequest(actualRequest);

        Bundle extra = new Bundle();
        extra.putString("x-osp-code", bundle.getString("auth_code"));
        BaseBrowser browser = BrowserUtil.createBrowser(context, activity, extra);
        final String requestUrl;

        requestUrl =
                UrlManager$OspVer20.ChromeUrl.getUrlForRequestWebLinking(
                        bundle.getString("partner_client_id"),
                        bundle.getString("client_id"),
                        bundle.getString("disclaimer_flag"),
                        bundle.getString("state"),
                        bundle.getString("return_type"),
                        MetaManager.getInstance().getCheckDomainResponseData().getAuthServerUrl()
                );

        browser.setUrl(requestUrl);
        browser.start();
    }

    /**
     * This is the shared fallback for unrecognised status errors and for failed app launches.
     */
    private static void handleResponseFailCase(ISaAPIResponse listener) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("result", "failed");
        resultBundle.putInt("code", 1011);
        listener.handleResponse(resultBundle);
    }
}
