/*
 * Holds the state behind a beta sign-up intro screen. setData stores the project id, builds four
 * localized document URLs, and reads the logged-in account id and the device id.
 * requestRegistration and requestCheck send those values to the server and publish their outcomes
 * through two PublishProcessors that the screen gets from getters. A PublishProcessor does not
 * replay, so the screen must subscribe before a response arrives. setData has to run first, or the
 * requests send project id 0 and a null device id.
 */
package com.samsung.android.voc.report.osbeta.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OsBetaSignUpIntroViewModel extends AndroidViewModel {
    /**
     * Stays null when no account is logged in or no auth data is stored, and requestRegistration
     * then leaves the account parameter out.
     */
    private String samsungAccount;
    /**
     * 0 until setData runs, and sent as-is in both requests.
     */
    private int projectId;
    private String imei;
    private String betaFaqUrl;
    private String betaEulaUrl;
    private String betaPpUrl;
    private String betaDiagnosticsDataUrl;

    // For check Beta OS
    private PublishProcessor<Boolean> checkResultProcessor = PublishProcessor.create();

    // For registration
    private PublishProcessor<Boolean> registerationProcessor = PublishProcessor.create();

    public OsBetaSignUpIntroViewModel(Application appInstance) {
        super(appInstance);
    }

    /**
     * Overwrites the project id and all four URLs on each call, so calling it again with another
     * id points the screen at that project's documents.
     */
    @SuppressLint("MissingPermission")
    public void setData(int projectId) {
        this.projectId = projectId;

        // getUserLanguage makes sure the URLs use a language the service lists as supported.
        String requestLang = getUserLanguage();

        String prefixUrl = "https://static.app.example/betatest/binary/";
        // Each URL is prefix, project id, language, then file name; for example, project 12 with
        // language "en" gives prefix + "12/en/faq_sub.html".
        betaFaqUrl = prefixUrl + projectId + "/" + requestLang + "/faq_sub.html";
        betaEulaUrl = prefixUrl + projectId + "/" + requestLang + "/eula.html";
        betaPpUrl = prefixUrl + projectId + "/" + requestLang + "/pp.html";
        betaDiagnosticsDataUrl = prefixUrl + projectId + "/" + requestLang + "/dd.html";

        // The account id is taken from the global auth data only after the logged-in check passes;
        // missing auth data leaves it null.
        if (SamsungAccountUtil.getLoggedInSAAccount(getApplication().getApplicationContext()) != null) {
            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            samsungAccount = accountData != null ? accountData.mLoginID : null;
        }
        imei = DeviceInfo.getDeviceId(CommonData.getInstance().getAppContext());
    }

    /**
     * Sends the EULA agreement as the fixed value 1, together with the project id and device id,
     * and includes the account only when it is known.
     */
    public void requestRegistration() {
        Map<String, Object> param = new HashMap<>();
        param.put("eulaAgreement", 1);
        param.put("projectId", projectId);
        param.put("imei", imei);

        if (samsungAccount != null) {
            param.put("samsungAccount", samsungAccount);
        }

        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int responseCode, VocEngine.RequestType commandType, int serverResponseCode, @Nullable List<Map<String, Object>> result) {
                // Started on the io scheduler and not awaited, so true is published as soon as
                // this refresh is started, not after it finishes.
                ConfigurationCompletables.createGetHelpEULACompletable("3")
                        .subscribeOn(Schedulers.io())
                        .subscribe();
                registerationProcessor.onNext(true);
            }

            // The error code becomes the Throwable message. After onError the processor is
            // terminated, so a new one is created for later requests from this instance.
            @Override
            public void onException(int responseCode, VocEngine.RequestType commandType, int serverResponseCode, int errorCode, String errorMessage) {
                // If error on registration API
                PublishProcessor<Boolean> failed = registerationProcessor;
                // The swap happens before onError, so an error handler that calls
                // getRegisterationProcessor already receives the fresh processor.
                registerationProcessor = PublishProcessor.create();
                failed.onError(new Throwable(Integer.toString(errorCode)));
            }

            // Upload progress is not used for this request.
            @Override
            public void onUploadProgress(int responseCode, long uploadProgress, long totalSize) {

            }
        }, VocEngine.RequestType.OS_BETA_REGISTRATION, param);
    }

    /**
     * Sends only the project id, and publishes the server's boolean answer on
     * checkResultProcessor.
     */
    public void requestCheck() {
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);

        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int responseCode, VocEngine.RequestType commandType, int serverResponseCode, @Nullable List<Map<String, Object>> result) {
                // A value is published only when the first map has a non-null "result" value.
                // Otherwise subscribers get nothing for this call.
                if (result != null && !result.isEmpty() && result.get(0) != null && result.get(0).get("result") != null) {
                    // The cast unboxes the value, so it must be a Boolean; any other type throws
                    // inside this callback.
                    boolean requestResult = (boolean) result.get(0).get("result");
                    checkResultProcessor.onNext(requestResult);
                }
            }

            @Override
            public void onException(int responseCode, VocEngine.RequestType commandType, int serverResponseCode, int errorCode, String errorMessage) {
                checkResultProcessor.onError(new Throwable(Integer.toString(errorCode)));
            }

            @Override
            public void onUploadProgress(int responseCode, long uploadProgress, long totalSize) {

            }
        }, VocEngine.RequestType.OS_BETA_CHECK, param);
    }

    public int getProjectId() {
        return projectId;
    }

    public PublishProcessor<Boolean> getCheckResultProcessor() {
        return checkResultProcessor;
    }

    public String getBetaFaqUrl() {
        return betaFaqUrl;
    }

    public String getBetaEulaUrl() {
        return betaEulaUrl;
    }

    public String getBetaPpUrl() {
        return betaPpUrl;
    }

    public String getBetaDiagnosticsDataUrl() {
        return betaDiagnosticsDataUrl;
    }

    /**
     * The instance is scoped to the activity, so all fragments of that activity share it; the
     * factory runs only when no instance is stored yet. The factory builds only this class, and
     * any incompatible class throws IllegalArgumentException.
     */
    public static OsBetaSignUpIntroViewModel fetchInstance(FragmentActivity context,
                                                      Application application) {
        return new ViewModelProvider(context,
                new ViewModelProvider.AndroidViewModelFactory(application) {
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        if (modelClass.isAssignableFrom(OsBetaSignUpIntroViewModel.class)) {
                            //noinspection unchecked
                            return (T) new OsBetaSignUpIntroViewModel(application);
                        }
                        throw new IllegalArgumentException("Mismatch view model class " + modelClass);
                    }
                }).get(OsBetaSignUpIntroViewModel.class);
    }

    /**
     * Can return a different instance after a registration error, so callers should fetch it again
     * rather than keep an old reference.
     */
    public PublishProcessor<Boolean> getRegisterationProcessor() {
        return registerationProcessor;
    }

    /**
     * Uses the device language when it is supported; otherwise it uses the first supported entry.
     * For example, device "fr" with supported ["en","de"] gives "en". With an empty list, the
     * device language is kept.
     */
    private String getUserLanguage() {
        String lang = DeviceInfoUtils.getLang();
        ArrayList<String> supportedLang =  GlobalData.getInstance().getSupportLanguage();

        if (!supportedLang.contains(lang) && !supportedLang.isEmpty()) {
            lang =  supportedLang.get(0);
        }
        return lang;
    }
}
