/*
 * Forwards page views, events, scroll reads and activity lifecycle changes to the mobile analytics
 * SDK once it has been started for a country. initialize takes the country from the Bundle and
 * starts AdobeAnalyticsInitializer only when the shared state is 1 or 4; a result of 3 stores the
 * country in this instance. Each logging method checks that the shared state is 3 before calling
 * MobileCore, and pageLog and eventLog also need the stored country. Parameter maps combine the
 * logging data, the signed-in user id when there is one, and values parsed from the JSON extra
 * data.
 */
package com.samsung.android.voc.common.usabilitylog.adobe;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.adobe.marketing.mobile.MobileCore;
import com.samsung.android.voc.common.usabilitylog.common.IAnalyticsModule;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.usabilitylog.common.ScrollLogData;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdobeAnalyticsModule implements IAnalyticsModule {
    /**
     * Package-visible so that the initializer logs under the same tag.
     */
    static final String TAG = "AdobeAnalyticsModule";

    /**
     * Set only by this instance's own subscription when initialization emits 3, on an io-scheduler
     * thread. It stays null if the shared state was already 2 or 3 when initialize ran, and
     * pageLog and eventLog then send nothing.
     */
    private String countryCode;

    /**
     * Returns at once: the work runs on the io scheduler, and its outcome shows only through the
     * shared state and countryCode.
     */
    @Override
    public void initialize(Application application, Bundle bundle) {
        String countryCode = null;
        if (bundle != null) {
            countryCode = bundle.getString("countryCode", null);
        }
        if (TextUtils.isEmpty(countryCode)) {
            Log.e(TAG, "[initialize] country is empty. return");
            return;
        }

        MLog.debug(TAG, "[initialize] state : " + AdobeAnalyticsInitializer.getInitializeState());
        // 1: not started, 2: processing, 3: initialized, 4: failed, 5: unsupported
        switch (AdobeAnalyticsInitializer.getInitializeState()) {
            // Once the state is 5, this method never starts another attempt, even for a different
            // country.
            case 5:
                MLog.debug(TAG, "[initialize] unsupported");
                break;
            // A failed attempt is started again on the next call, so 4 is handled the same as 1.
            case 4:
            case 1:
                MLog.debug(TAG, "[initialize] start");
                final String newCountryCode = countryCode;
                AdobeAnalyticsInitializer.initialize(application, countryCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                state -> {
                                    Log.d(TAG, "[initialize] result state : " + state);
                                    // Only a success records the country; results 4 and 5 leave
                                    // the field as it was.
                                    if (state == 3) {
                                        this.countryCode = newCountryCode;
                                    }
                                },
                                throwable -> Log.e(TAG, "initialize error.\n" + throwable.getMessage(), throwable));
                break;
            case 2:
                MLog.debug(TAG, "[initialize] already processing");
                break;
            case 3:
                MLog.debug(TAG, "[initialize] already initialized");
                break;
            default:
                break;
        }
    }

    @Override
    public void pageLog(LoggingData data) throws IllegalArgumentException {
        // Both checks must pass: the shared state is 3 and this instance has stored a country.
        if (isInitialized()) {
            if(!TextUtils.isEmpty(countryCode)) {
                Log.d(TAG, "[pageLog]");
                final Map<String, String> params = new HashMap<>();
                params.put("screen_id", data.getPageId());
                params.put("country_code", countryCode);

                // The user id comes from the global account data and is added only when present,
                // so anonymous page views have no uuid.
                final AccountData accountData = (AccountData) GlobalDataManager.getInstance()
                        .getDataManager(GlobalDataType.SA_AUTH_DATA)
                        .getData();
                if(accountData != null && !TextUtils.isEmpty(accountData.mUserId)) {
                    params.put("uuid", accountData.mUserId);
                }

                // Each helper parses the extra data on its own and returns null when the key is
                // missing or the JSON is bad; the map then leaves that key out.
                final String contentId = getContentId(data);
                if (!TextUtils.isEmpty(contentId)) {
                    params.put("id", contentId);
                }

                final String cid = getCid(data);
                if (!TextUtils.isEmpty(cid)) {
                    params.put("cid", cid);
                }

                final String label = getLabel(data);
                if(!TextUtils.isEmpty(label)) {
                    params.put("label", label);
                }

                // The page id serves both as the state name and as the screen_id value.
                MobileCore.trackState(data.getPageId(), params);
            } else {
                Log.d(TAG, "[pageLog] countryCode is empty");
            }
        } else {
            Log.d(TAG, "[pageLog] not initialized");
        }
    }

    @Override
    public void eventLog(LoggingData data) throws IllegalArgumentException {
        if (isInitialized()) {
            if(!TextUtils.isEmpty(countryCode)) {
                Log.d(TAG, "[eventLog]");
                final Map<String, String> params = new HashMap<>();
                params.put("screen_id", data.getPageId());
                params.put("event_id", data.getEventId());
                // The raw extra-data string is sent as event_detail. Unlike pageLog, eventLog
                // sends neither cid nor label.
                if (!TextUtils.isEmpty(data.getExtraData())) {
                    params.put("event_detail", data.getExtraData());
                }
                params.put("country_code", countryCode);

                final AccountData accountData = (AccountData) GlobalDataManager.getInstance()
                        .getDataManager(GlobalDataType.SA_AUTH_DATA)
                        .getData();
                if(accountData != null && !TextUtils.isEmpty(accountData.mUserId)) {
                    params.put("uuid", accountData.mUserId);
                }

                final String contentId = getContentId(data);
                if (!TextUtils.isEmpty(contentId)) {
                    params.put("id", contentId);
                }

                // Reported as an action named by the event id, where pageLog reports a state.
                MobileCore.trackAction(data.getEventId(), params);
            } else {
                Log.d(TAG, "[eventLog] countryCode is empty");
            }
        } else {
            Log.d(TAG, "[eventLog] not initialized");
        }
    }

    @Override
    public void trackLifeCycle(Application application, Lifecycle.Event event) {
        // Only resume and pause are forwarded; every other event, and any event before
        // initialization, is ignored.
        if (isInitialized()) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // The application is set again before lifecycleStart on each resume, and null
                // passes no extra context data.
                MobileCore.setApplication(application);
                MobileCore.lifecycleStart(null);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                MobileCore.lifecyclePause();
            }
        }
    }

    private boolean isInitialized() {
        return AdobeAnalyticsInitializer.getInitializeState() == 3;
    }

    /**
     * Returns the JSON "id" only for the listed page ids or page and event pairs. For example,
     * page "SEP1" with event "EEP11" and extra {"id":"42"} gives "42", while page "SBN1" with any
     * event other than "EBN4" gives null. A missing key gives null, and so does JSON that cannot
     * be parsed, after it is logged.
     */
    private String getContentId(LoggingData loggingData) {
        if (!TextUtils.isEmpty(loggingData.getExtraData()) &&
                (TextUtils.equals(loggingData.getPageId(), "SBN21")
                        || TextUtils.equals(loggingData.getPageId(), "SNT2")
                        || (loggingData.getPageId().equals("SBN1") && TextUtils.equals(loggingData.getEventId(), "EBN4"))
                        || (loggingData.getPageId().equals("SCU1") && TextUtils.equals(loggingData.getEventId(), "ECU10"))
                        || (loggingData.getPageId().equals("SEP1") && (TextUtils.equals(loggingData.getEventId(), "EEP13") || TextUtils.equals(loggingData.getEventId(), "EEP11")))
                        || (loggingData.getPageId().equals("SNT1") && TextUtils.equals(loggingData.getEventId(), "ENT9"))
                        || (loggingData.getPageId().equals("SBS11") && TextUtils.equals(loggingData.getEventId(), "EBS130")))) {
            try {
                final JSONObject jObject = new JSONObject(loggingData.getExtraData());
                if (jObject.has("id")) {
                    return jObject.getString("id");
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return null;
    }

    /**
     * Unlike getContentId, reads "cid" for any page. getString turns a non-string value into its
     * text, so 7 becomes "7".
     */
    private String getCid(LoggingData loggingData) {
        if(!TextUtils.isEmpty(loggingData.getExtraData())) {
            try {
                JSONObject jObject = new JSONObject(loggingData.getExtraData());
                if(jObject.has("cid")) {
                    return jObject.getString("cid");
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return null;
    }

    /**
     * Follows the same rule as getCid, for the "label" key.
     */
    private String getLabel(LoggingData loggingData) {
        if(!TextUtils.isEmpty(loggingData.getExtraData())) {
            try {
                JSONObject jObject = new JSONObject(loggingData.getExtraData());
                if(jObject.has("label")) {
                    return jObject.getString("label");
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return null;
    }

    @Override
    public void readScrollLog(ScrollLogData logData) throws IllegalArgumentException {
        // Checks only the shared state, not the stored country, and puts each ScrollLogData value
        // as returned, so country_code can be null here.
        if (isInitialized()) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("id", logData.getContentId());
            contextData.put("country_code", countryCode);
            contextData.put("scroll_rate", logData.getPercentText());
            contextData.put("label", logData.getLabel());
            // Reported as a state under the scroll screen id, the same way pageLog reports a page.
            MobileCore.trackState(logData.getScreenId(), contextData);
        }
    }
}
