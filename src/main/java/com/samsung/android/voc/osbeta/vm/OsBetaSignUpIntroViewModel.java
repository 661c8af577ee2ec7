/*
 * Backs the OS beta sign-up intro screen. initProject stores the project id and builds the FAQ,
 * EULA, privacy policy and details page addresses from a fixed base, the project id and a
 * supported language. It also captures the device IMEI and, when an account is present, its login
 * id. checkOsBeta and registerOsBeta then send that state through the ApiManager and report back
 * on two PublishProcessors that the UI subscribes to. initProject must run first, since both
 * requests read projectId and the registration also reads imei and accountLoginId.
 */
package com.samsung.android.voc.osbeta.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libnetwork.network.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType;

import io.reactivex.processors.PublishProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountDataSource;
import unnamed.AccountUtils;
import unnamed.DeviceInfoUtils;
import unnamed.LanguageConfig;

public class OsBetaSignUpIntroViewModel extends AndroidViewModel {
    /**
     * Read only in initProject, to fetch the login id when the platform account lookup returns an
     * account.
     */
    public final AccountDataSource accountManager;

    public String detailsUrl;
    public String eulaUrl;
    public String faqUrl;
    public String imei;
    public int projectId;
    public String privacyPolicyUrl;
    public String accountLoginId;
    public final ApiManager apiClient;
    /**
     * These emit the check outcome as a Boolean and the registration outcome as true. On a request
     * failure each one gets an error and is replaced, so callers must fetch them again through the
     * getters to keep listening.
     */
    public PublishProcessor checkResults = PublishProcessor.create();
    public PublishProcessor registerResults = PublishProcessor.create();

    public OsBetaSignUpIntroViewModel(Application application, ApiManager apiClient, AccountDataSource accountManager) {
        super(application);
        this.apiClient = apiClient;
        this.accountManager = accountManager;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getEulaUrl() {
        return eulaUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public PublishProcessor getCheckResults() {
        return checkResults;
    }

    public int getProjectId() {
        return projectId;
    }

    public PublishProcessor getRegisterResults() {
        return registerResults;
    }

    // Falls back to the first supported language when the device language is not supported
    public final String getLanguage() {
        String language = DeviceInfoUtils.getDeviceLanguage();
        List urls = LanguageConfig.getSupportedLanguages();

        // For example, device language "xx" with supported ["en", "ko"] returns "en", while an
        // empty supported list returns "xx" unchanged.
        if (!urls.contains(language) && !urls.isEmpty())
            language = (String) urls.get(0);

        return language;
    }

    public void checkOsBeta() {
        Map<String, Object> params = new HashMap<>();
        // projectId is 0 until initProject sets it.
        params.put("projectId", projectId);

        VocEngine.VocEngineListener resultListener = new VocEngine.VocEngineListener() {
            @Override
            public void onException(int taskNumber, RequestType requestType, int resCode, int statusCode, String throwable) {
                // The status code becomes the error message. onError terminates the processor, so
                // a fresh one takes its place for later checks.
                PublishProcessor failed = checkResults;
                checkResults = PublishProcessor.create();
                failed.onError(new Throwable(Integer.toString(statusCode)));
            }

            @Override
            public void onUploadProgress(int taskNum, long currentLength, long totalLength) {
            }

            @Override
            public void onDownloadProgress(int taskNum, long currentLength, long totalLength) {

            }

            @Override
            public void onResponse(int taskNumber, RequestType requestType, int resCode, List results) {
                // Emits only when the first entry is a map with a non-null "result" value;
                // otherwise subscribers get neither a value nor an error.
                if (results != null && !results.isEmpty() && results.get(0) != null && ((Map) results.get(0)).get("result") != null) {
                    boolean result = (boolean) ((Map) results.get(0)).get("result");
                    checkResults.onNext(result);
                }
            }
        };

        apiClient.request(resultListener, RequestType.OS_BETA_CHECK, params);
    }

    public void registerOsBeta() {
        Map<String, Object> params = new HashMap<>();
        // Registration always sends the EULA agreement as 1, together with the project id and IMEI
        // captured in initProject.
        params.put("eulaAgreement", 1);
        params.put("projectId", projectId);
        params.put("imei", imei);
        // The account parameter is left out entirely when no login id was found, rather than sent
        // as null.
        if (accountLoginId != null) {
            params.put("samsungAccount", accountLoginId);
        }

        VocEngine.VocEngineListener resultListener = new VocEngine.VocEngineListener() {
            @Override
            public void onException(int taskNumber, RequestType requestType, int resCode, int statusCode, String throwable) {
                // onError terminates the processor, so a fresh one takes its place for later
                // registrations.
                PublishProcessor failed = registerResults;
                registerResults = PublishProcessor.create();
                failed.onError(new Throwable(Integer.toString(statusCode)));
            }

            @Override
            public void onUploadProgress(int taskNum, long currentLength, long totalLength) {

            }

            @Override
            public void onDownloadProgress(int taskNum, long currentLength, long totalLength) {

            }

            @Override
            public void onResponse(int taskNumber, RequestType requestType, int resCode, List results) {
                // Any response counts as success, because the results list is not inspected.
                registerResults.onNext(true);
            }
        };

        apiClient.request(resultListener, RequestType.OS_BETA_REGISTRATION, params);
    }

    public void initProject(int projectId) {
        this.projectId = projectId;
        // The locale is picked once, so all four pages share it; for example, projectId 7 and
        // locale "en" give base + "7/en/eula.html".
        String locale = this.getLanguage();
        String base = "https://static.beta-portal.example/betatest/binary/";
        faqUrl = base + projectId + "/" + locale + "/faq_sub.html";
        eulaUrl = base + projectId + "/" + locale + "/eula.html";
        privacyPolicyUrl = base + projectId + "/" + locale + "/pp.html";
        detailsUrl = base + projectId + "/" + locale + "/dd.html";

        // The login id is only refreshed when an account exists; otherwise accountLoginId keeps
        // its earlier value, which is null on first use.
        if (AccountUtils.getAccount(getApplication().getApplicationContext()) != null) {
            AccountData accountData = accountManager.getData();
            accountLoginId = accountData != null ? accountData.mLoginID : null;
        }
        // The IMEI is read through the shared CommonData context, not the application passed to
        // the constructor.
        imei = DeviceInfoUtils.getImei(CommonData.getInstance().getContext());
    }
}
