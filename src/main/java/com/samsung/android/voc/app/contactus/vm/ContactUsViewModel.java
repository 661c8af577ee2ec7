/*
 * Fetches the configuration for the app described in the launching Bundle and fills the shared
 * ContactUsData with its contact type, contents-feature settings and log type lists. When the
 * contents feature is on, it also fetches up to three FAQ titles. Results are signalled through
 * RxJava subjects. contactUsSubject and faqSubject are BehaviorSubjects, so a late subscriber
 * still gets the latest status, while contactUsExceptionSubject only reaches subscribers present
 * when the error arrives. setBundleData must run before loadData, which reads the app id and
 * package from contactUsData.
 */
package com.samsung.android.voc.app.contactus.vm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.app.contactus.data.ContactUsData;
import com.samsung.android.voc.app.contactus.data.ContactUsType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.AppFeatures;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactUsViewModel extends ViewModel {

    /**
     * toSerialized lets the network callbacks call onNext from any thread without breaking the
     * subject's rules.
     */
    private Subject<Integer> contactUsSubject = BehaviorSubject.<Integer>create().toSerialized();
    private Subject<Integer> contactUsExceptionSubject = PublishSubject.<Integer>create().toSerialized();
    private Subject<Integer> faqSubject = BehaviorSubject.<Integer>create().toSerialized();
    private ContactUsData contactUsData;
    private AtomicBoolean isCalled = new AtomicBoolean(false);
    private static final String TAG = "ContactUsViewModel";

    public Subject<Integer> getContactUsSubject() {
        return contactUsSubject;
    }
    public Subject<Integer> getContactUsExceptionSubject() {
        return contactUsExceptionSubject;
    }
    public Subject<Integer> getFaqSubject() {
        return faqSubject;
    }

    /**
     * Only the first non-null bundle builds contactUsData, and later calls keep the existing
     * object. Because the ViewModel is retained, data that a request has already filled in is not
     * overwritten when the screen is recreated.
     */
    public void setBundleData(Bundle bundleData) {
        if(contactUsData == null && bundleData != null) {
            contactUsData = new ContactUsData(bundleData, ConfigurationDataManager.getInstance());
        }
    }

    public ContactUsData getContactUsData() {
        return contactUsData;
    }

    /**
     * Requests APP_CONFIGURATION for the app. contactUsData must already exist, since the app id
     * and package name are read from it here.
     */
    public void loadData() {
        Map map=new HashMap();
        map.put("appId", contactUsData.getAppId());
        map.put("appPkg", contactUsData.getPackageName());
        if(DeviceInfo.isBetaBinary()) {
            map.put("isBeta", true);
        }

        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int reqId , VocEngine.RequestType type , int status, List<Map<String,Object>> data){
                if(data != null && data.size() > 0) {
                    Map response = data.get(0);
                    if(response != null && response.size() > 0 && response.containsKey("application")) {
                        final Map oData;
                        // The application entry must be a HashMap to pass this cast. A null value
                        // skips all fields but still leads to the status emission below.
                        if((oData = (HashMap)response.get("application"))!=null ){
                            String tmpAppType = (String)oData.get("applicationType");
                            // valueOf rejects an unknown name with IllegalArgumentException and a
                            // null name with NullPointerException. Both fall back to NORMAL, so
                            // the type is always set once an application map is present.
                            try {
                                contactUsData.setContactUsType(ContactUsType.valueOf(tmpAppType));
                            } catch (Exception e) {
                                SCareLog.e(TAG, "AppType is invalid type=" + tmpAppType);
                                contactUsData.setContactUsType(ContactUsType.NORMAL);
                            }

                            // The contents tag is set only when contentsFeature is present, and the
                            // FAQ load is started only when it is true. loadFaq is called before
                            // contactUsSubject emits.
                            if(oData.get("contentsFeature") != null) {
                                contactUsData.setContentsFeature((Boolean)oData.get("contentsFeature"));
                                contactUsData.setContentsTag((String)oData.get("contentsTag"));
                                if(Boolean.TRUE.equals(oData.get("contentsFeature")))
                                    loadFaq();
                            }
                            // The instanceof checks skip a missing or non-list value, so any log
                            // list set earlier stays unchanged.
                            if(oData.get("logTypes") instanceof ArrayList)
                                contactUsData.setLogList((ArrayList)oData.get("logTypes"));
                            if(oData.get("logTypesForWifi") instanceof ArrayList)
                                contactUsData.setWifiLogList((ArrayList)oData.get("logTypesForWifi"));
                        }
                    }
                }
                // Emitted after every server response, including empty ones or ones without an
                // application entry, so subscribers must check contactUsData themselves rather
                // than treat the status as proof of data.
                contactUsSubject.onNext(status);
            }

            @Override
            public void onException(int type, VocEngine.RequestType reqTy, int status, int errCode, String msg) {
                // Error code 4040 switches the type to APPBETA and marks the beta as finished
                // before the code is emitted, so subscribers that react to the error already see
                // the updated data.
                if (errCode == 4040) {
                    contactUsData.setContactUsType(ContactUsType.APPBETA);
                    contactUsData.setAppBetaFinished(true);
                }
                contactUsExceptionSubject.onNext(errCode);
            }

            @Override
            public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {

            }
        }, VocEngine.RequestType.APP_CONFIGURATION,map);
    }

    /**
     * Returns early when the US-region feature is enabled or the contents tag is empty. In those
     * cases faqSubject never emits for this load.
     */
    void loadFaq() {
        if(AppFeatures.Companion.getUS_REGION_ENABLED())
            return;

        if(TextUtils.isEmpty(contactUsData.getContentsTag())) {
            return;
        }
        Map map=new HashMap();
        // For a tag "X" this sends "FEEDBACK,X" with op AND, so results must match both tags. Only
        // page 1 with 3 items is requested, and these values are passed as strings.
        map.put("contentsTag", "FEEDBACK," + contactUsData.getContentsTag());
        map.put("op", "AND");
        map.put("p", "1");
        map.put("n", "3");

        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int reqId , VocEngine.RequestType type , int status, List<Map<String,Object>> data){
                if(data != null && data.size() > 0) {
                    Map response = data.get(0);
                    ArrayList<Pair<Integer, String>> list = new ArrayList<>();
                    List<Map<String, Object>> faqList = (List)response.get("faqList");
                    if(faqList != null) {
                        // Only entries that have an Integer faqId and a String title become (id,
                        // title) pairs. Any other entry is dropped without notice.
                        for (Map item : faqList) {
                            if(item.get("faqId") instanceof Integer) {
                                Integer faqId = (Integer)item.get("faqId");
                                if (item.get("title") instanceof String) {
                                    list.add(Pair.create(faqId, (String) item.get("title")));
                                }
                            }
                        }
                    }
                    // Replaces the stored FAQ list even when no entry qualified, which leaves an
                    // empty list rather than keeping older titles.
                    contactUsData.setFaqList(list);
                }
                // Emitted even when data is empty. onException does nothing, so faqSubject stays
                // silent after a failed request.
                faqSubject.onNext(status);
            }

            @Override
            public void onException(int type, VocEngine.RequestType reqTy, int status, int errCode, String msg) {
            }

            @Override
            public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {

            }
        }, VocEngine.RequestType.SEARCH_FAQ,map);
    }
}
