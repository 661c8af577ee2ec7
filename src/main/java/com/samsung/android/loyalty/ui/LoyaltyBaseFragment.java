/*
 * Base fragment that logs usage events for its screen and manages one shared progress dialog.
 * onResume logs a page view under the subclass's screen ID, optionally with key/value data turned
 * into a JSON string, and the usabilityLog overloads log interactions the same way.
 * initProgressDialog must run before showProgressDialog or hideProgressDialog have any effect,
 * because both skip while the dialog is null. Network errors become a short toast, with the error
 * code deciding which message and toast call are used.
 */
package com.samsung.android.loyalty.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoyaltyBaseFragment extends BaseFragment {

    private ProgressDialog mProgressDialog;

    /**
     * Screen ID under which this fragment's events are logged; a null return makes onResume log
     * only a warning.
     */
    protected abstract UserEventLog.ScreenID getUserEventLogScreenID();

    /**
     * Optional page-view data for onResume: element 0 must be a String[] of keys and element 1 a
     * String[] of values at least as long. Null logs the page view with no data.
     */
    protected Object[] getUserEventLogPageViewData() {
        return null;
    }

    /**
     * Subclasses return false to skip the automatic page-view log in onResume.
     */
    protected boolean logOnResume() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (logOnResume()) {
            if (getUserEventLogScreenID() != null) {
                Object[] pageViewData = getUserEventLogPageViewData();
                if (pageViewData == null) {
                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, null);
                } else {
                    // The casts rely on the two-array layout; for example {{"tab"},{"home"}}
                    // becomes the JSON {"tab":"home"}.
                    String[] keys = (String[]) pageViewData[0];
                    String[] values = (String[]) pageViewData[1];

                    JSONObject data = new JSONObject();
                    // If a put throws, the pairs already added are still logged below.
                    try {
                        for (int i = 0; i < keys.length; i++) {
                            data.put(keys[i], values[i]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, data.toString());
                }
            } else {
                MLog.warning("log screen ID null");
            }
        }
    }

    /**
     * Logs under the screen ID alone, with no interaction object or value.
     */
    public void usabilityLog() {
        UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), null, null);
    }

    /**
     * Passes null arrays, so the call ends in the two-argument addUserEventLog with no data.
     */
    public void usabilityLog(UserEventLog.InteractionObjectID interactionObjID) {
        this.usabilityLog(interactionObjID, null, null);
    }

    public void usabilityLog(UserEventLog.InteractionObjectID interactionObjID, String value) {
        UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), interactionObjID, value);
    }

    /**
     * Pairs key[i] with value[i], so value must be at least as long as key. A null key array falls
     * back to the two-argument addUserEventLog with no data.
     */
    public void usabilityLog(UserEventLog.InteractionObjectID interactionObjID, String[] key, String[] value) {
        if (key != null) {
            JSONObject data = new JSONObject();
            try {
                for (int i = 0; i < key.length; i++) {
                    data.put(key[i], value[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), interactionObjID, data.toString());
        } else {
            UserEventLog.getInstance().addUserEventLog(getUserEventLogScreenID(), interactionObjID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        MLog.debug("onSaveInstanceState");
    }


    /**
     * UNKNOWN_ERROR shows the detailed network message through ToastUtil.show. Any other code goes
     * through ToastUtil.debug with the server-error text.
     */
    public void showNetworkErrorToast(ErrorCode retErrorCode) {
        if (retErrorCode == ErrorCode.UNKNOWN_ERROR) {
            ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Keeps touches on this fragment's view from reaching the screens below it.
     */
    public void setSingleLayerTouchListener(android.view.View view) {
        view.setOnTouchListener((v, event) -> true);
    }

    /**
     * Replaces any earlier dialog and uses getActivity() as its context. The cancelable flag set
     * here is overwritten by every showProgressDialog call.
     */
    public void initProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity(), R.style.loadingProgressDialog);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        if (mProgressDialog.getWindow() != null) {
            mProgressDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }

    public void showProgressDialog(boolean isCancelable) {
        // Skips when detached, before initProgressDialog, or when the dialog is already showing.
        if (getActivity() != null && mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(isCancelable);
            mProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        showProgressDialog(true);
    }

    public void hideProgressDialog() {
        Activity activity = getActivity();
        // Dismisses only while the activity is attached and not finishing and the dialog is
        // showing.
        if (activity != null && !activity.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
