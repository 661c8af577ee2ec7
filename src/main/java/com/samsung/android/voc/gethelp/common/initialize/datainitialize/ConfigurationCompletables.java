/*
 * Builds the RxJava Completables run during setup: storing the intro agreement flags, switching
 * the marketing notification group, refreshing the policy agreement time on the server for a
 * signed-in account, fetching a general CSC on unified-CSC devices, and starting global data
 * initialization once the secondary intro is agreed. Most factories defer their work until
 * subscription. The policy-time and CSC Completables complete instead of erroring when the server
 * reports failure, so a failed request does not end the chain that contains them.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.http.CommonApi;
import com.samsung.android.voc.common.data.http.CommonHttpManager;
import com.samsung.android.voc.common.data.http.CommonHttpResultObserver;
import com.samsung.android.voc.common.data.http.CommonResponseData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.api.VocHttpException;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.push.VocNotification;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigurationCompletables {
    /**
     * Writes the secondary flag from checked and then marks the intro checked, only when
     * subscribed.
     */
    public static Completable createFinishCompletable(Context context, boolean checked) {
        return Completable.fromAction(() -> {
            CommonData.getInstance().setSecondaryIntroChecked(checked);
            CommonData.getInstance().setIntroChecked();
        });
    }

    public static Completable createMarketingCompletable(boolean enable) {
        return Completable.fromAction(() -> {
            VocNotification.Group.MARKETING.setEnable(enable);
        });
    }

    /**
     * Sign-in is evaluated at subscription and needs the account signed in, SA auth data present
     * and a non-empty access token; otherwise the Completable finishes without any request.
     */
    public static Completable createGetHelpEULACompletable(String policyType) {
        return Single.<Boolean>create(emitter -> {
            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            emitter.onSuccess(SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext()) && accountData != null && !TextUtils.isEmpty(accountData.mAccessToken));
        }).flatMapCompletable(isSignedIn -> isSignedIn
                ? updatePolicyTime(policyType)
                : Completable.complete());
    }

    private static Completable updatePolicyTime(String policyType) {
        return Completable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("PolicyType", policyType);
            Observable<CommonResponseData<Object>> observable = CommonHttpManager.INSTANCE.getApiService(CommonApi.class).updatePolicyTime(params);
            if (observable != null) {
                // The request runs on the io scheduler and its callbacks arrive on the main
                // thread, so the returned Completable completes there.
                observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonHttpResultObserver<CommonResponseData<Object>>() {
                            @Override
                            public void onSuccess(CommonResponseData<Object> commonResponseData) {
                                SCareLog.i("Config", "updatePolicyTime success, PolicyType : " + policyType);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String error) {
                                // A failed update is only logged and still completes, so callers
                                // carry on as if it had succeeded.
                                SCareLog.i("Config", "updatePolicyTime fail, PolicyType : " + policyType);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFinish() {
                                /* Empty */
                            }
                        });
            }
        });
    }

    public static Completable createUnifiedCscDeviceConfiguration(Application application) {
        // Unlike the other factories, this condition is evaluated when the method is called, not
        // at subscription; a device that is not unified-CSC or already has a general CSC gets an
        // already completed Completable.
        if (SecUtilityWrapper.isUnifiedCscModel() && DeviceInfoUtils.getGeneralCsc(application) == null) {
            return Completable.create(emitter -> {
                VocEngine.IListener listener = new VocEngine.IListener() {
                    @Override
                    public void onServerResponse(int requestId, VocEngine.RequestType type, int requestOptions, List<Map<String, Object>> responses) {
                        // Only the first response map is read, and a csc is stored only when it
                        // has exactly three characters; otherwise nothing is stored, but the
                        // Completable still completes.
                        final Map<String, Object> response = responses.get(0);
                        String csc = response == null || response.isEmpty() ? null : (String) response.get("csc");
                        if (csc != null && csc.length() == 3) {
                            CommonData.setGeneralCsc(csc);
                            SCareLog.i("Config", "General csc : " + csc);
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onException(int requestId, VocEngine.RequestType type, int requestOptions, int errorCode, String message) {
                        // The exception is built only to print its stack trace; the error does not
                        // reach the subscriber.
                        new VocHttpException.Builder().requestType(type).errorCode(errorCode).code(requestOptions).message(message).build().printStackTrace();
                        emitter.onComplete();
                    }

                    @Override
                    public void onUploadProgress(int requestId, long current, long total) {

                    }
                };
                ApiManagerImpl.getInstance().requestGeneralCsc(listener);
                // Disposing the subscriber discards every pending request made with this listener.
                emitter.setCancellable(() -> ApiManagerImpl.getInstance().discardAllRequestsFrom(listener));
            });
        } else {
            return Completable.complete();
        }
    }

    public static Completable createInitializeGlobalDataCompletable(Context context) {
        // The secondary-intro flag is read at subscription, and only when it is set does this wait
        // for DataInitializer.init, completing or failing with that run.
        return Single.<Boolean>create(emitter -> emitter.onSuccess(CommonData.getInstance().isSecondaryIntroChecked()))
                .flatMapCompletable(isAgreed -> isAgreed ? DataInitializer.init(context) : Completable.complete());
    }
}
