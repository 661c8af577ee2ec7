/*
 * Base for wearable diagnosis screens that run one test on a connected wearable over a plugin
 * connection. Subclasses arm mTimer, call initPluginConnectManager and then requestPluginApi. The
 * request callback routes each message by its what code to the subclass response listener, to an
 * optional error listener, or to shared error and timeout handling that shows a connect error and
 * returns to the main screen. Stopping the screen and showing a result both close the connection
 * and drop pending timer callbacks. A stop that comes before isTestEnd is set also sends a stop
 * request for the current test item through a separate WearableDiagnosticsStop.
 */
package com.samsung.android.voc.diagnosis.wearable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisViewModel;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.concurrent.TimeUnit;

public abstract class WearableDiagnosis extends DiagnosisBase {
    /**
     * Open plugin connection: null until initPluginConnectManager finds a device, and set back to
     * null by closeConnectManager, so the null checks below skip it once closed.
     */
    protected PluginConnectManager mPluginConnectManager;

    /**
     * Timeout handler that subclasses create and post to; removeCallbacksAndMessages(null) here
     * drops every pending runnable on it at once.
     */
    protected Handler mTimer;
    /**
     * Filled in onStart from the per-device test timeout and stays 0 before that.
     */
    protected long mTestTimeoutMillis = 0;

    /**
     * Supplies the test item sent in stop requests and the name prefixed to every log line of the
     * request callback.
     */
    protected WearableRequestTestType mCurrentRequestTestType;

    public WearableDiagnosis(final Context context, final String title, final int lottieResId, final DiagnosisType diagnosisType, final WearableRequestTestType requestTestType) {
        super(context,title,lottieResId, diagnosisType);
        mCurrentRequestTestType = requestTestType;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // Returns -1 when the view model or the wearable device is missing, which falls through to
        // the one-minute default below.
        int timeoutSecond = getWearableTestTimeout();
        SCareLog.d("WearableDiagnosis", "diagnosisType: " + getDiagnosisType() + ", timeout: " + timeoutSecond);

        // Example: a 30 s test timeout gives 40 s, that is 40000 ms; zero or negative values,
        // including the -1 fallback, give 60000 ms.
        if(timeoutSecond > 0) {
            //It should have more time because of testTimeout + responseWaitingTime.
            mTestTimeoutMillis = (TimeUnit.SECONDS.toMillis(timeoutSecond + 10));
        } else {
            mTestTimeoutMillis = TimeUnit.MINUTES.toMillis(1);
        }
    }

    @Override
    public void onStop() {
        // Teardown order matters: this screen's connection is closed first, so any stop request
        // for an unfinished test must go out over a fresh connection owned by
        // WearableDiagnosticsStop.
        super.onStop();
        if(mPluginConnectManager != null) {
            closeConnectManager();
        }

        if(mTimer != null) {
            mTimer.removeCallbacksAndMessages(null);
        }

        if(!isTestEnd) {
            stopWearableDiagnostics();
        }
    }

    @Override
    public void updateTestResultMessage(final int stringId) {
        // Once a result message is shown, the connection and the pending timeout are no longer
        // needed, so both are released here; subclasses get this by calling this method.
        super.updateTestResultMessage(stringId);
        if(mPluginConnectManager != null) {
            closeConnectManager();
        }

        if(mTimer != null) {
            mTimer.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The stopper opens its own connection and timer, so the request does not depend on this
     * screen's connection, which onStop has already closed.
     */
    private void stopWearableDiagnostics() {
        WearableDiagnosticsStop stop = new WearableDiagnosticsStop();
        stop.requestStopDiagnostics(getWearableDevice(), mCurrentRequestTestType.getTestItem());
    }

    protected void initPluginConnectManager() {
        initPluginConnectManager(false);
    }

    /**
     * With bNew true the current connection is closed before it is replaced; with false any
     * existing manager is simply reassigned.
     */
    protected void initPluginConnectManager(boolean bNew) {
        if(bNew) {
            closeConnectManager();
        }

        WearableDevice wearableDevice = getWearableDevice();
        // With no device the manager is set to null, and requestPluginApi then sends nothing.
        if(wearableDevice != null) {
            mPluginConnectManager = PluginConnectManagerFactoryKt.createPluginConnectManager(wearableDevice.getPackageName(), wearableDevice.getDeviceType());
        } else {
            mPluginConnectManager = null;
        }
    }

    protected void requestPluginApi(WearableApiType apiType, String message, PluginRequestResponseListener listener) {
        requestPluginApi(apiType, message, listener, null);
    }

    /**
     * Does nothing when there is no connection. The callback reads the optional ack int and json
     * string from the message data, defaulting to 0 and null, and then dispatches on msg.what.
     */
    protected void requestPluginApi(WearableApiType apiType, String message, PluginRequestResponseListener listener, PluginRequestErrorListener errorListener) {
        if(mPluginConnectManager != null) {
            mPluginConnectManager.request(apiType, message, msg -> {
                // Null messages are ignored without touching the timer.
                if(msg == null) {
                    return;
                }

                int ack = 0;
                if(msg.getData().get("ack") != null) {
                    ack = (int) msg.getData().get("ack");
                }

                String responseMessage = null;
                if(msg.getData().get("json") != null) {
                    responseMessage = (String) msg.getData().get("json");
                }

                String testName = mCurrentRequestTestType.name();
                switch (msg.what) {
                    case 4001: // ack
                        SCareLog.i("WearableDiagnosis", testName + " - ack msgType: " + ack + ", msg: " + responseMessage);
                        break;
                    case 3002: // response
                        SCareLog.i("WearableDiagnosis", testName + " - response from service json: " + responseMessage);
                        // The listener may receive null if the message data had no json entry.
                        listener.onResponse(responseMessage);
                        break;
                    case 3003: // error
                        SCareLog.i("WearableDiagnosis", testName + " - error from service json: " + responseMessage);
                        // A caller-supplied error listener replaces the default handling entirely,
                        // so in that case the timer is not cleared and the screen does not leave.
                        if (errorListener != null) {
                            errorListener.onError(responseMessage);
                        } else {
                            handleMsgError(testName, responseMessage);
                        }
                        break;
                    // Connect timeout and binding error take the same path: clear the timer, show
                    // the connect error and return to main.
                    case 9998: // connect time out
                    case 9999: // binding error
                        SCareLog.i("WearableDiagnosis", testName + " - connect time out ");
                        handleTimeOut(testName);
                        break;
                    default:
                        SCareLog.i("WearableDiagnosis", testName + " - Msg is NOT handled ");
                }
            });
        }
    }

    /**
     * Every error clears the timer, but the screen leaves only when the json is non-null and
     * isUnavailableError accepts it; any other error just stops the timeout and stays on the
     * screen.
     */
    private void handleMsgError(String testName, String message) {
        if(mTimer != null) {
            SCareLog.d("WearableDiagnosis", testName + " - remove timer " + mTimer);
            mTimer.removeCallbacksAndMessages(null);
        }

        if(message != null && WearableDiagnosisUtil.isUnavailableError(message)) {
            SCareLog.i("WearableDiagnosis", testName + " - Wearable(Buds) is unavailable ");
            showConnectErrorToast();
            backToMain();
        }
    }

    private void handleTimeOut(String testName) {
        if(mTimer != null) {
            mTimer.removeCallbacksAndMessages(null);
        }
        showConnectErrorToast();
        backToMain();
    }

    /**
     * Calling it again finds the field null and does nothing.
     */
    protected void closeConnectManager() {
        if(mPluginConnectManager != null) {
            mPluginConnectManager.closeConnection();
            mPluginConnectManager = null;
        }
    }

    /**
     * Receives the response json of a request; it may be null.
     */
    public interface PluginRequestResponseListener {
        public void onResponse(String json);
    }

    public interface PluginRequestErrorListener {
        public void onError(String json);
    }

    /**
     * Logs a usability event whose screen and event ids depend on whether the device type is BUDS
     * or anything else, tagged with the diagnosis type name, then has the fragment show the
     * connect-error page.
     */
    protected void showConnectErrorToast() {
        String screenId;
        String eventId;

        if(getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
            screenId = "SBD3";
            eventId = "EBD2";
        } else {
            screenId = "SWD3";
            eventId = "EWD2";
        }
        UsabilityLogger.eventLog(screenId, eventId, getDiagnosisType().name());

        //Move to the Fail page with reason code message
        getFragment().showConnectError();
    }

    /**
     * Asks the view model for the timeout set for this device id and diagnosis type; -1 means no
     * view model or no device.
     */
    private int getWearableTestTimeout() {
        DiagnosisViewModel viewModel = getViewModel();
        WearableDevice wearableDevice = getWearableDevice();
        int timeout = -1;

        if(viewModel != null && wearableDevice != null) {

            timeout = viewModel.getWearableTestTimeout(wearableDevice.getDeviceId(), getDiagnosisType());
        }

        return timeout;
    }
}
