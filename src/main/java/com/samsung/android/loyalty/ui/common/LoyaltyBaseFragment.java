/*
 * Base class for the loyalty fragments. On every resume it records a page-view usability event for
 * the screen ID that a subclass returns, with optional name/value detail packed into a JSON
 * string. It also gives subclasses helpers to log interaction events, to show a toast for a
 * network error, and to manage one progress dialog. The dialog exists only after
 * initProgressDialog runs, so showProgressDialog does nothing before then.
 */
package com.samsung.android.loyalty.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoyaltyBaseFragment extends BaseFragment {

    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The page view is logged only when logOnResume returns true and the screen ID is non-null; a
     * null ID logs a warning instead. Detail data must be an Object[] whose slot 0 holds names and
     * slot 1 holds values, both String[], paired by index. For example {"a","b"} with {"1","2"}
     * gives {"a":"1","b":"2"}. The values array must be at least as long as the names array.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (logOnResume()) {
            if (getUserEventLogScreenID() != null) {
                Object[] objects = getUserEventLogPageViewData();

                if (objects != null) {
                    String[] event = (String[]) objects[0];
                    String[] eventDetail = (String[]) objects[1];

                    JSONObject eventDetailObject = new JSONObject();
                    try {
                        for (int i = 0; i < event.length; i++) {
                            eventDetailObject.put(event[i], eventDetail[i]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, eventDetailObject.toString());
                } else {
                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, null);
                }
            } else {
                MLog.warning("log screen ID null");
            }
        }
    }

    /**
     * Subclasses return false to turn off the automatic page-view event.
     */
    protected boolean logOnResume() {
        return true;
    }

    protected abstract UserEventLog.ScreenID getUserEventLogScreenID();

    /**
     * The default null makes onResume log the page view with no detail.
     */
    protected Object[] getUserEventLogPageViewData() { return null; }

    public void usabilityLog() {
        UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, null);
    }

    /**
     * This passes null names, so the array overload takes its branch that calls the two-argument
     * addUserEventLog.
     */
    public void usabilityLog(UserEventLog.InteractionObjectID eventID) {
        usabilityLog(eventID, null, null);
    }

    public void usabilityLog(UserEventLog.InteractionObjectID eventID, String extra) {
        UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), eventID, extra);
    }

    /**
     * Names and values are paired by index, as in onResume. A null name array logs the event with
     * no extra detail.
     */
    public void usabilityLog(UserEventLog.InteractionObjectID eventID, String[] extraName, String[] extraValue) {
        if (extraName != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < extraName.length; i++) {
                    jsonObject.put(extraName[i], extraValue[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), eventID, jsonObject.toString());
        } else {
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), eventID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        MLog.debug("onSaveInstanceState");
    }

    /**
     * Does nothing while detached. Only UNKNOWN_ERROR goes through ToastUtil.show; every other
     * code goes through ToastUtil.debug.
     */
    public void showNetworkErrorToast(ErrorCode errorCode) {
        if (getActivity() == null) {
            return;
        }

        if (errorCode == ErrorCode.UNKNOWN_ERROR)
            ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_SHORT);
        else
            ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_SHORT);
    }

    /**
     * A dialog that is showing is kept. Otherwise a new indeterminate, cancelable dialog is built
     * and centred, replacing any earlier one. It uses the current activity as its context.
     */
    public void initProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        mProgressDialog = new ProgressDialog(getActivity(), R.style.loadingProgressDialog);

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        if (mProgressDialog.getWindow() != null)
            mProgressDialog.getWindow().setGravity(Gravity.CENTER);
    }

    public ProgressDialog getProgressDialog() { return mProgressDialog; }

    /**
     * Does nothing before initProgressDialog or while the dialog is already showing. The
     * cancelable argument overrides the setting chosen in initProgressDialog.
     */
    public void showProgressDialog(boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        showProgressDialog(true);
    }

    /**
     * When the fragment is detached or its activity is finishing, the dialog is left as it is.
     */
    public void hideProgressDialog() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
}
