/*
 * Builds the three steps that the API threads chain together: resolving server domains, fetching
 * sign-in entry points, and opening the final request in a browser. Each step first records the
 * service type in the shared MetaManager instance, so later callbacks, which receive only a
 * bundle, can read it back with getActualRequest. The two HTTP steps report through an
 * ISaAPIResponse. Success goes to a step-specific handler, while failure goes to handleResponse
 * with result "failed" and code 1011, which ends the chain. The browser step reports nothing back
 * to a listener.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.browser.BaseBrowser;
import com.sybebex.app.signin.sasdk.browser.BrowserUtil;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.Util;
import com.sybebex.app.signin.sasdk.http.HttpRequestClient;
import com.sybebex.app.signin.sasdk.response.CheckDomainResponseData;
import com.sybebex.app.signin.sasdk.response.EntryPointResponseData;
import com.sybebex.app.signin.sasdk.response.ISaAPIResponse;
import com.sybebex.app.signin.sasdk.server.UrlManager$OspVer20;

class CommonAPITask {

    /**
     * Asks HttpRequestClient for the domain check. The bundle is created here and filled by
     * whichever callback fires; on success it holds the API, auth and IDM server URLs.
     */
    static void checkDomain(Context context, int actualRequest, ISaAPIResponse listener) {
        MetaManager.getInstance().setActualRequest(actualRequest);

        final Bundle responseBundle = new Bundle();

        final HttpRequestClient.CheckDomainResponseListener responseListener =
                new HttpRequestClient.CheckDomainResponseListener() {
                    @Override
                    public void onRequestSuccess(CheckDomainResponseData checkDomainResponseData) {
                        responseBundle.putString("api_server_url",
                                checkDomainResponseData.getApiServerUrl());
                        responseBundle.putString("auth_server_url",
                                checkDomainResponseData.getAuthServerUrl());
                        responseBundle.putString("idm_server_url",
                                checkDomainResponseData.getIdmServerUrl());

                        listener.handleCheckDomainResponse(responseBundle);
                    }

                    @Override
                    public void onRequestFail() {
                        responseBundle.putString("result", "failed");
                        responseBundle.putInt("code", 1011);

                        listener.handleResponse(responseBundle);
                    }
                };

        HttpRequestClient.getInstance().checkDomain(context, responseListener);
    }

    /**
     * Follows the same pattern as checkDomain, but the success bundle carries the sign-in,
     * sign-up, confirm-password and sign-out URIs plus the chkDoNum, pkiPublicKey and
     * pbeKySpcIters strings, exactly as EntryPointResponseData returns them.
     */
    static void getEntryPointOfIdm(Context context, int actualRequest, ISaAPIResponse listener) {
        MetaManager.getInstance().setActualRequest(actualRequest);

        final Bundle responseBundle = new Bundle();

        final HttpRequestClient.EntryPointResponseListener responseListener =
                new HttpRequestClient.EntryPointResponseListener() {
                    @Override
                    public void onRequestSuccess(EntryPointResponseData entryPointResponseData) {
                        responseBundle.putString("signInURI",
                                entryPointResponseData.getSignInURI());

                        responseBundle.putString("signUpURI",
                                entryPointResponseData.getSignUpURI());

                        responseBundle.putString("confirmPasswordURI",
                                entryPointResponseData.getConfirmPasswordURI());

                        responseBundle.putString("signOutURI",
                                entryPointResponseData.getSignOutURI());

                        responseBundle.putString("chkDoNum",
                                entryPointResponseData.getChkDoNum());

                        responseBundle.putString("pkiPublicKey",
                                entryPointResponseData.getPkiPublicKey());

                        responseBundle.putString("pbeKySpcIters",
                                entryPointResponseData.getPbeKySpcIters());

                        listener.handleGetEntryPointOfIdmResponse(responseBundle);
                    }

                    @Override
                    public void onRequestFail() {
                        responseBundle.putString("result", "failed");
                        responseBundle.putInt("code", 1011);

                        listener.handleResponse(responseBundle);
                    }
                };

        HttpRequestClient.getInstance().getEntryPointOfIdm(context, responseListener);
    }

    /**
     * The browser is created from extra before the URL is built because the general URL builder
     * needs the target browser's package name. The URL is then set before start is called.
     */
    static void startActualTask(Context context, Activity activity, int actualRequest,
                                Bundle extra) {
        MetaManager.getInstance().setActualRequest(actualRequest);

        final BaseBrowser browser = BrowserUtil.createBrowser(context, activity, extra);
        final String requestUrl;

        // 112: connected services list
        if (112 == actualRequest) {
            // This URL depends only on extra and the device language and country codes, not on the
            // browser.
            requestUrl = UrlManager$OspVer20.ChromeUrl.getUrlForConnectedServicesList(extra,
                    Util.getLanguageCode(context), Util.getCountryCode(context));
        } else {
            // Every other service type goes to one shared builder, which also receives the package
            // name of the browser that will open the page.
            requestUrl = UrlManager$OspVer20.ChromeUrl.getUrlForCommonServiceType(
                    context, extra, actualRequest,
                    browser.getTargetBrowserPackageName());
        }

        browser.setUrl(requestUrl);
        browser.start();
    }
}
