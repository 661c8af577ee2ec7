/*
 * Dispatches account-linking requests by service type and runs a domain check first when
 * MetaManager has no cached domain data, except for app linking, which needs none. Unlike the
 * common thread, it never fetches entry points, so handleGetEntryPointOfIdmResponse only logs an
 * error. Results and failures from the tasks reach handleResponse, which forwards them unchanged
 * to the SDK callback.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;
import com.sybebex.app.signin.sasdk.response.ISaAPIResponse;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public class LinkingAPIThread extends BaseApiThread implements ISaAPIResponse {

    LinkingAPIThread(Context context, Activity activity, int serviceType, Bundle bundle,
                     ISaSDKResponse listener) {
        super(context, activity, serviceType, bundle, listener);
    }

    @Override
    public void run() {
        if (isApiNotAvailable()) {
            SDKLog.i(LinkingAPIThread.class.getSimpleName(), "run() is not available");
            return;
        }

        if (mServiceType == 111) {
            // from requestAccountAppLinking(), check domain request is not needed.
            LinkingAPITask.requestAccountAppLinking(this, mContextRef.get(), mActivityRef.get(), mBundle);
        } else if (null == MetaManager.getInstance().getCheckDomainResponseData()) {
            CommonAPITask.checkDomain(mContextRef.get(), mServiceType, this);

        } else {
            startActualRequest(mServiceType);
        }
    }

    @Override
    public void handleCheckDomainResponse(Bundle resultBundle) {
        SDKLog.i(LinkingAPIThread.class.getSimpleName(), "checkDomain Response - " + resultBundle);

        if (isApiNotAvailable()) {
            SDKLog.i(LinkingAPIThread.class.getSimpleName(),
                    "handleCheckDomainResponse() is not available");
            return;
        }

        // The type comes from MetaManager, which checkDomain set to mServiceType before sending
        // the request.
        startActualRequest(MetaManager.getInstance().getActualRequest());
    }

    @Override
    public void handleGetEntryPointOfIdmResponse(Bundle resultBundle) {
        SDKLog.e(LinkingAPIThread.class.getSimpleName(), "Not implemented method in linking api thread");
    }

    @Override
    public void handleResponse(Bundle resultBundle) {
        SDKLog.i(LinkingAPIThread.class.getSimpleName(), "handleResponse - " + resultBundle);
        mSdkCallback.onResponseReceived(resultBundle);
    }

    /**
     * Shared by run() and the domain check callback, so both paths reach the same task. Web
     * linking relies on the cached auth server URL, which is why it waits for the domain check.
     */
    private void startActualRequest(int serviceType) {
        switch (serviceType) {
            // 110: web linking request
            case 110:
                LinkingAPITask.requestAccountWebLinking(mContextRef.get(), mActivityRef.get(),
                        serviceType, mBundle);
                break;
            // 109: linking status check
            case 109:
                // Status results and failures come back through this thread's handleResponse.
                LinkingAPITask.checkLinkingStatus(serviceType, this, mBundle);
                break;
            default:
        }
    }
}
