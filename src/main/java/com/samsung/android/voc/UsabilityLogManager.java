/*
 * Collects usability events from the main activity's fragments, queues them in memory and uploads
 * them in batches through the engine. addLogSet picks a short alias for each fragment and carries
 * the latest category ID, card ID and triggered time from one call to the next. It records enter,
 * leave and detail actions, mirrors screen views and events to the analytics tracker, and for
 * non-leave actions may broadcast a feature-use record. A timer started in the constructor calls
 * sendUsabilityLogToServer, which turns the queue into maps with getLogData, hands them to the
 * engine and clears the queue. The queue is shared by UI callers and the timer thread and is
 * guarded by locking on the list itself.
 */
package com.samsung.android.voc;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.samsung.android.app.floatingfeature.SFloatingFeature;
import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class UsabilityLogManager {
    private static final String _TAG = UsabilityLogManager.class.getSimpleName();
    final public static String _CATEGORY_ID = "category_id";
    final public static String _CARD_ID = "card_id";

    /**
     * Milliseconds used as both the first delay and the repeat interval in startTimer; it is read
     * only there, so the constructor must change it before calling startTimer.
     */
    protected int SEND_LOG_PERIOD = 60000;	//60000: 1 min

    /**
     * Position of the single value that the WebFragment and AutoDiagnosisListFragment cases read
     * from detailActionLogList.
     */
    protected static final int INDEX_FOR_SINGLE_PARAM = 0;

    /**
     * Logs waiting for upload; the list is also the lock that addLogSet and
     * sendUsabilityLogToServer synchronize on.
     */
    protected final List<UsabilityLog> _usabilityLogList = new ArrayList<UsabilityLog>();

    /**
     * Sticky context where -1 means unset: IDs at 0 or above are copied into every new log until
     * initCommonValues resets them, and _triggeredTime is fixed by the first log after a reset.
     */
    protected int _categoryId = -1;
    protected int _cardId = -1;
    protected long _triggeredTime = -1;

    protected VocEngine _engine;
    protected DeviceInfo _deviceInfo;

    protected final MainActivity _mainActivity;

    protected Timer _timer;
    protected TimerTask _timerTask;

    protected String _appId = "";

    protected ConnectivityManager _connManager = null;

    protected Tracker _tracker = null;

    /**
     * Keyed by fragment simple class name; a fragment missing here gets no alias unless
     * addLogSet's switch sets one, and such logs are dropped.
     */
    protected Map<String, String> _fragmentAliasMap = new HashMap<String, String>();

    public enum ActionType {
        FRAGMENT_ENTER,
        FRAGMENT_LEAVE,
        DETAIL_ACTION_LOG
    }

    /**
     * Reads the engine, package name, tracker and connectivity service from the activity, then
     * starts the timer, so the first upload attempt comes one period after construction.
     */
    public UsabilityLogManager(MainActivity mainActivity) {
        _mainActivity = mainActivity;
        VocApplication application = (VocApplication)_mainActivity.getApplication();
        _engine = application.getEngine();
        _deviceInfo = _engine.getDeviceInfo();
        _appId = _mainActivity.getPackageName();

        _tracker = _mainActivity.getDefaultTracker();
        _connManager = (ConnectivityManager)_mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        //Google Analytics Key
        _fragmentAliasMap.put("BetaTestFragment",   "beta");
        _fragmentAliasMap.put("FAQFragment",        "faq");
        _fragmentAliasMap.put("NoticeFragment",     "notice");
        _fragmentAliasMap.put("RecommendedSettingsFragment",    "reco");
        _fragmentAliasMap.put("UnusedAppsFragment", "unused");
        _fragmentAliasMap.put("ProblemFragment",    "problem");
        _fragmentAliasMap.put("StepByStepFragment", "step");
        _fragmentAliasMap.put("SettingsGuide",      "guide");
        _fragmentAliasMap.put("SearchFragment",     "search");
        _fragmentAliasMap.put("MainIconFragment",   "mainicon");
        _fragmentAliasMap.put("WebFragment",        "web");
        _fragmentAliasMap.put("CategoryFragment",   "category");
        _fragmentAliasMap.put("AfterSaleServicesFragment",   "aftersaleservice");
        _fragmentAliasMap.put("AutoDiagnosisListFragment",   "diagnose");

        // Must come before startTimer, which reads SEND_LOG_PERIOD once when scheduling.
        if (mainActivity.getResources().getBoolean(R.bool.dev)) {
            // test version : each 30 secs.
            SEND_LOG_PERIOD = 30000;
        }

        this.startTimer();
    }

    /**
     * Stops the timer without flushing, so logs still queued are not sent; a second call does
     * nothing because _timer is null by then.
     */
    public void destroy() {
        if (_timer != null) {
            _timer.cancel();
            _timer.purge();
            _timer = null;
        }
    }

    /**
     * After this, the next addLogSet starts a new triggered time and carries no IDs.
     */
    public void initCommonValues() {
        _categoryId = -1;
        _cardId = -1;
        _triggeredTime = -1;
    }

    /**
     * Builds, queues and returns a log, or returns null when the log is dropped. Example: entering
     * FAQFragment with argument "id" = 12 sets _cardId to 12, alias "faq" and actions ["enter"],
     * then sends a screen view, queues the log and may broadcast; a later ProblemFragment log
     * still carries card 12.
     */
    public UsabilityLog addLogSet(FragmentBase fragment, ActionType actionType, List<String> detailActionLogList) {
        UsabilityLog aLog = null;

        if (fragment == null)
            return null;

        aLog = new UsabilityLog();

        // The same instant serves as this log's timestamp and, after a reset, as the shared
        // triggered time.
        long timeStamp = System.currentTimeMillis();

        // Later logs reuse this value, so every log until the next reset shares one triggered
        // time.
        if (_triggeredTime <= 0) {
            _triggeredTime = timeStamp;
        }
        aLog._triggeredTime = _triggeredTime;

        //carry over the last category or card ID
        if (_categoryId >= 0) {
            aLog._action._categoryId = _categoryId;
        }
        if (_cardId >= 0) {
            aLog._action._cardId = _cardId;
        }

        //update aLog._action._fragmentAlias
        aLog._action._fragmentAlias = _fragmentAliasMap.get(fragment.getClass().getSimpleName());

        switch(fragment.getClass().getSimpleName()) {
            case "MainIconFragment" :
                // This log has already copied the old IDs and triggered time above; only later
                // logs start fresh.
                this.initCommonValues();
                break;
            case "AskAndReportFragment" :
                if (fragment.getArguments() != null) {
                    if (fragment.getArguments().containsKey("categoryId")) {
                        // The cast expects the argument to be stored as an Integer; the value is
                        // also kept for later logs.
                        this._categoryId = (Integer)fragment.getArguments().get("categoryId");
                        aLog._action._categoryId = this._categoryId;
                    }
                    if (fragment.getArguments().containsKey("FragmentOpenType")) {
                        // "Ask a question / Send feedback / Send opinion"
                        int openType = (Integer) fragment.getArguments().get("FragmentOpenType");
                        // The open type is compared by ordinal; a value matching none of the four
                        // returns null.
                        if (openType == AskAndReportFragment.FragmentOpenType.ASK.ordinal()) {
                            aLog._action._fragmentAlias = "qna";
                        }
                        else if (openType == AskAndReportFragment.FragmentOpenType.REPORT.ordinal()) {
                            aLog._action._fragmentAlias = "error";
                        }
                        else if (openType == AskAndReportFragment.FragmentOpenType.OPINION.ordinal()) {
                            aLog._action._fragmentAlias = "opinion";
                        }
                        else if (openType == AskAndReportFragment.FragmentOpenType.INTERNAL_VOC.ordinal()) {
                            aLog._action._fragmentAlias = "internal_voc";
                        }
                        else {
                            // The stored category ID may already have been updated from
                            // "categoryId" when this early return is taken.
                            return null;
                        }
                    }
                }
                break;
            case "HistoryFragment":
                // Without arguments the alias stays null and the log is dropped below.
                if (fragment.getArguments() != null) {
                    if (fragment.getArguments().containsKey("FragmentOpenType")) {
                        aLog._action._fragmentAlias = "internal_voc_history";
                    }
                    else {
                        aLog._action._fragmentAlias = "history";
                    }
                }
                break;
            case "FAQFragment" :
                if (fragment.getArguments() != null && fragment.getArguments().containsKey("id")) {
                    this._cardId = (Integer) fragment.getArguments().get("id");
                    aLog._action._cardId = this._cardId;
                }
                break;
            case "ProblemFragment" :
                if (fragment.getArguments() != null && fragment.getArguments().containsKey("id")) {
                    this._categoryId = (Integer) fragment.getArguments().get("id");
                    aLog._action._categoryId = this._categoryId;
                }
                break;
            case "StepByStepFragment" :
                if (fragment.getArguments() != null && fragment.getArguments().containsKey("id")) {
                    this._cardId = (Integer) fragment.getArguments().get("id");
                    aLog._action._cardId = this._cardId;
                }
                break;
            case "WebFragment" : {
                if (detailActionLogList != null) {
                    // The first detail entry is taken as the page URL.
                    aLog._action._url = detailActionLogList.get(INDEX_FOR_SINGLE_PARAM);
                }
                break;
            }
            //If you choose diagnostic item, entering the item shall be sent.
            case "AutoDiagnosisListFragment" :
                if (detailActionLogList != null) {
                    // Pre-filling the action list changes what follows: an enter log becomes
                    // [item, "enter"], and a detail log skips the detail branch because the list
                    // is no longer empty.
                    aLog._action._actionNameList.add(detailActionLogList.get(INDEX_FOR_SINGLE_PARAM));
                }
                break;
            default:
                break;
        }

        // Drops fragments with neither a mapped alias nor a case that sets one.
        if (aLog._action._fragmentAlias == null) {
            return null;
        }

        // The main screen is logged only for detail actions, not for enter or leave.
        if (Objects.equals(aLog._action._fragmentAlias, "mainicon") && (actionType != ActionType.DETAIL_ACTION_LOG)) {
            return null;
        }

        aLog._timeStamp = timeStamp;

        switch(actionType) {
            case FRAGMENT_ENTER :
                aLog._action._actionNameList.add("enter");

                //Send Google Analytics Data
                this.sendGoogleAnalyticsForScreen(aLog._action._fragmentAlias);
                break;
            case FRAGMENT_LEAVE :
                aLog._action._actionNameList.add("leave");
                break;
            case DETAIL_ACTION_LOG :
                // With no list, or a list already filled by the diagnosis case, the log is still
                // queued but no analytics events are sent.
                if (detailActionLogList == null || aLog._action._actionNameList.size() > 0) {
                    break;
                }

                // The whole list becomes one entry through toString, e.g. ["a", "b"] is stored as
                // "[a, b]", while each element is sent as its own event under the alias.
                aLog._action._actionNameList.add(detailActionLogList.toString());
                for (int i=0; i<detailActionLogList.size(); i++) {
                    //Send Google Analytics Log every time
                    String gaActionName = detailActionLogList.get(i);
                    this.sendGoogleAnalyticsForEvent(aLog._action._fragmentAlias, gaActionName);
                }
                break;
            default :
                return null;
        }

        // The null case is already excluded above, so only an empty alias is rejected here.
        if (aLog._action._fragmentAlias != null && aLog._action._fragmentAlias.length() > 0) {
            synchronized (_usabilityLogList) {
                _usabilityLogList.add(aLog);
            }
        }
        else {
            return null;
        }

        // Leave logs are queued for upload but never broadcast.
        if (actionType != ActionType.FRAGMENT_LEAVE) {
            insertContextFrameworkLog(aLog);
        }

        return aLog;
    }

    /**
     * Broadcasts only when both the resource flag and the floating-feature flag (which must equal
     * "TRUE") are set. The alias selects a feature code: qna and error only when an action name
     * contains "send", diagnose only when the first action contains "run". An empty code means
     * nothing is sent.
     */
    protected void insertContextFrameworkLog(UsabilityLog usabilityLog) {
        if (!_mainActivity.getResources().getBoolean(R.bool.using_context_framework) ||
                !"TRUE".equals(SFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE")))
            return;

        String feature = "", extra = "";

        // A switch on a null String would throw, but addLogSet only calls this after checking the
        // alias is non-null.
        switch (usabilityLog._action._fragmentAlias) {
            case "qna" :
                feature = "UQNA";
                if (checkSend(usabilityLog) == false) feature = "";
                break;
            case "error" :
                feature = "ERRP";
                if (checkSend(usabilityLog) == false) feature = "";
                break;
            case "problem" :
                feature = "SCRN";
                // A category ID outside 1 to 9, including the unset -1, leaves extra empty, so the
                // record has no "extra" key.
                switch (usabilityLog._action._categoryId) {
                    case 1 : extra = "Battery"; break;
                    case 2 : extra = "Application"; break;
                    case 3 : extra = "System/Configuration"; break;
                    case 4 : extra = "DataTransfer"; break;
                    case 5 : extra = "Camera/Picture"; break;
                    case 6 : extra = "PhoneCall/Message"; break;
                    case 7 : extra = "Accessory"; break;
                    case 8 : extra = "Sensor/Touch"; break;
                    case 9 : extra = "Network"; break;
                }
                break;
            case "faq" :
                feature = "SCRN";
                extra = "FAQ";
                break;
            case "step" :
                feature = "SCRN";
                extra = "StepByStep";
                break;
            case "mainicon" :
                feature = "OPTI";
                break;
            case "diagnose" :
                if (usabilityLog._action._actionNameList != null && usabilityLog._action._actionNameList.size() > 0) {
                    String item = usabilityLog._action._actionNameList.get(0);
                    if (item != null && item.contains("run"))
                        feature = "HWDI";
                }
                break;
            default :
                return;
        }

        // The values travel as one "data" extra on a broadcast limited to a single receiving
        // package.
        if (feature.length() > 0) {
            ContentValues contValue = new ContentValues();
            contValue.put("app_id", _appId);
            contValue.put("feature", feature);
            if (extra.length() > 0) {
                contValue.put("extra", extra);
            }

            Intent intent = new Intent();
            intent.setAction("com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY");
            intent.putExtra("data", contValue);
            intent.setPackage("com.samsung.android.providers.context");

            _mainActivity.sendBroadcast(intent);
        }
    }

    /**
     * True if any action name contains "send" as a substring; a null log gives false. Example: a
     * detail list ["send"] is stored as "[send]", which matches, while ["enter"] does not.
     */
    public boolean checkSend(UsabilityLog usabilityLog) {
        if (usabilityLog != null) {
            for (int idx =0; idx<usabilityLog._action._actionNameList.size(); idx++) {
                String item = usabilityLog._action._actionNameList.get(idx);
                if (item.contains("send"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Maps each queued log to {"action": {...}, "timestamp", "triggeredTime"}. IDs are included
     * only at 0 or above, and the URL only when set. A single action name is stored as a plain
     * string, and any other count is stored as the list, e.g. ["enter"] becomes "enter" but [item,
     * "enter"] stays a list. This method takes no lock itself; sendUsabilityLogToServer calls it
     * while holding the list lock.
     */
    public List<Map<String, Object>> getLogData() {
        List <Map<String, Object>> usabilityLogDataList = new ArrayList<Map<String, Object>>();

        for (int i=0; i<_usabilityLogList.size(); i++) {
            UsabilityLog aLog = _usabilityLogList.get(i);
            Map <String, Object> requestMap = new HashMap<String, Object>();

            UsabilityLog.Action action = aLog._action;

            Map<String, Object> actionMap = new HashMap<String,Object>();
            if (action._categoryId >= 0) {
                actionMap.put(_CATEGORY_ID, action._categoryId);
            }

            if (action._cardId >= 0) {
                actionMap.put(_CARD_ID, action._cardId);
            }

            if (action._url != null) {
                actionMap.put("url", action._url);
            }

            actionMap.put("main", action._fragmentAlias);

            if (action._actionNameList.size() == 1) {
                String actionData = action._actionNameList.get(0);
                actionMap.put("action", actionData);
            }
            else {
                actionMap.put("action", action._actionNameList);
            }

            //<Action>
            requestMap.put("action", actionMap);

            //<timestamp, triggeredTime>
            requestMap.put("timestamp", aLog._timeStamp);
            requestMap.put("triggeredTime", aLog._triggeredTime);

            usabilityLogDataList.add(requestMap);
        }
        return usabilityLogDataList;
    }

    /**
     * The alias is the event category and one detail entry is the action; nothing is sent when the
     * activity supplied no tracker.
     */
    protected void sendGoogleAnalyticsForEvent(String category, String action) {
        if (_tracker != null) {
            _tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
        }
    }

    /**
     * The screen name is set on the shared tracker before the screen-view hit is built and sent.
     */
    protected void sendGoogleAnalyticsForScreen(String fragmentAlias) {
        if (_tracker != null) {
            _tracker.setScreenName(fragmentAlias);
            _tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * java.util.Timer runs the task on its own background thread, so each upload runs off the UI
     * thread.
     */
    public void startTimer() {
        _timerTask = new TimerTask() {
            @Override
            public void run() {
                sendUsabilityLogToServer();
            }
        };

        _timer = new Timer();
        //send logs to server periodically.
        _timer.schedule(_timerTask, SEND_LOG_PERIOD, SEND_LOG_PERIOD);
    }

    /**
     * Runs on the timer thread and returns early, keeping the queue, when the connectivity service
     * is missing or the network is down.
     */
    public void sendUsabilityLogToServer() {

        if (_connManager == null) {
            return;
        }
        
        NetworkInfo netInfo = _connManager.getActiveNetworkInfo();
        boolean isConnected = (netInfo != null && netInfo.isConnectedOrConnecting());

        synchronized (_usabilityLogList) {
        // Holding the lock while building, requesting and clearing means a log added by addLogSet
        // lands either in this batch or in a later one.
        if (getLogData().size() > 0 && isConnected) {

            // no upload over mobile or WiMAX networks
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE || netInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
                return;
            }

            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("requestMapList", getLogData());
            _engine.request(VocEngine.RequestType.USABILITY_LOG, parameterMap);
            _usabilityLogList.clear();
        }
        }
    }

    /**
     * One queued event: _timeStamp is when it was logged and _triggeredTime is the shared start
     * value copied from the manager.
     */
    public static class UsabilityLog {
        protected long _timeStamp;
        protected long _triggeredTime;

        /**
         * Each log has its own Action, so the manager's sticky IDs are copied into it rather than
         * shared.
         */
        protected final Action _action = new Action();

        protected static class Action {
            protected int _categoryId = -1;
            protected int _cardId = -1;
            protected String _url;
            protected String _fragmentAlias = null;

            protected final ArrayList<String> _actionNameList;

            public Action() {
                _actionNameList = new ArrayList<String>();
            }
        }

        /**
         * Only the category and card keys have an effect; any other key is ignored.
         */
        public void setLog(String key, int value) {
            switch(key) {
                case _CATEGORY_ID :
                    this._action._categoryId = value;
                    break;
                case _CARD_ID :
                    this._action._cardId = value;
                    break;
            }
        }
    }
}
