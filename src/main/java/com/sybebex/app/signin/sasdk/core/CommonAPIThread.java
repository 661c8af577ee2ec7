/*
 * Runs a service request as a resumable chain. run() skips any setup call whose result MetaManager
 * already holds, and each success callback triggers the next step: domain check, then entry point,
 * then the browser task. Each stage rechecks isApiNotAvailable() and returns quietly when it
 * reports true. Failures and final results go to handleResponse, which forwards the bundle
 * unchanged to the SDK caller.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;
import com.sybebex.app.signin.sasdk.response.ISaAPIResponse;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public class CommonAPIThread extends BaseApiThread implements ISaAPIResponse {

    CommonAPIThread(Context context, Activity activity, int serviceType, Bundle bundle,
                    ISaSDKResponse listener) {
        super(context, activity, serviceType, bundle, listener);
    }

    @Override
    public void run() {
        if (isApiNotAvailable()) {
            SDKLog.i(CommonAPIThread.class.getSimpleName(), "run() is not available");
            return;
        }

        // For example, with domain data cached but no entry point data, run() goes straight to
        // getEntryPointOfIdm.
        if (null == MetaManager.getInstance().getCheckDomainResponseData()) {
            CommonAPITask.checkDomain(mContextRef.get(), mServiceType, this);

        } else if (null == MetaManager.getInstance().getEntryPointResponseData()) {
            CommonAPITask.getEntryPointOfIdm(mContextRef.get(), mServiceType, this);

        } else {
            CommonAPITask.startActualTask(mContextRef.get(), mActivityRef.get(), mServiceType, mBundle);
        }
    }

    @Override
    public void handleCheckDomainResponse(Bundle resultBundle) {
        SDKLog.i(CommonAPIThread.class.getSimpleName(), "checkDomain Response - " + resultBundle);

        if (isApiNotAvailable()) {
            SDKLog.i(CommonAPIThread.class.getSimpleName(), "handleCheckDomainResponse() is not available");
            return;
        }

        // The service type is read back from MetaManager rather than from mServiceType, and the
        // response bundle itself is only logged.
        CommonAPITask.getEntryPointOfIdm(mContextRef.get(),
                MetaManager.getInstance().getActualRequest(), this);
    }

    @Override
    public void handleGetEntryPointOfIdmResponse(Bundle resultBundle) {
        SDKLog.i(CommonAPIThread.class.getSimpleName(), "getEntryPointOfIdm Response - " + resultBundle);

        if (isApiNotAvailable()) {
            SDKLog.i(CommonAPIThread.class.getSimpleName(), "handleGetEntryPointOfIdmResponse() is not available");
            return;
        }

        // Both inputs to this last step are already cached, so the entry point bundle is used only
        // for logging.
        CommonAPITask.startActualTask(mContextRef.get(), mActivityRef.get(),
                MetaManager.getInstance().getActualRequest(), mBundle);
    }

    @Override
    public void handleResponse(Bundle resultBundle) {
        SDKLog.i(CommonAPIThread.class.getSimpleName(), "handleResponse - " + resultBundle);
        // Here there is no availability check, so failure bundles are passed on whatever
        // isApiNotAvailable() would report.
        mSdkCallback.onResponseReceived(resultBundle);
    }
}
