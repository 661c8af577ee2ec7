/*
 * Concrete provisioning screen offering fingerprint and PIN. The activity's auth step (0
 * fingerprint, 3 PIN, 10 finished) records the choice, and goNextStep uses it to chain
 * verifications until the activity finishes. Without fingerprint support, the fingerprint button
 * is hidden and the fragment runs PIN-only: each resume starts the PIN or finishes, and a
 * cancelled PIN finishes the activity.
 */
package com.samsung.android.rewards.ui.provisioning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;

public class ProvAuthTypeFragment extends AbstractProvAuthTypeFragment implements View.OnClickListener {
    private static final String TAG = ProvAuthTypeFragment.class.getSimpleName();

    private View mView;
    private TextView mFPButton;
    private TextView mPinButton;
    private boolean mPinOnly = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a ProvisioningActivity host and fails with ClassCastException
        // otherwise; it also supplies the base class's mActivity.
        mActivity = (ProvisioningActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 1: fingerprint auth type
        boolean hasFingerPrintOption = AuthenticationUtils.isSupportedAuthType(1);
        mView = inflater.inflate(R.layout.register_select_authtype, container, false);
        mFPButton = mView.findViewById(R.id.reg_select_auth_fp_button);
        mFPButton.setOnClickListener(this);

        mPinButton = mView.findViewById(R.id.reg_select_auth_pin_button);
        mPinButton.setPaintFlags(mPinButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPinButton.setOnClickListener(this);

        if (!hasFingerPrintOption) {
            LogUtil.d(TAG, "NoFinger - ProvAuthTypeFragment - Hide actionBar");

            mFPButton.setClickable(false);
            mFPButton.setVisibility(View.GONE);
            // Read by onResume, for auto-starting the PIN, and by onActivityResult, for finishing
            // on cancel.
            mPinOnly = true;
        } else {
            LogUtil.d(TAG, "SupportFinger - ProvAuthTypeFragment - show actionBar");
        }
        return mView;
    }

    @Override
    public void onClick(View v) {
        int iId = v.getId();
        if (iId == R.id.reg_select_auth_fp_button) {
            LogUtil.d(TAG, "finger print selected");

            // auth step 0: fingerprint
            ((ProvisioningActivity) mActivity).setAuthStep(0);
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW003", "RW0009", -1L, 0);
            verifyFingerPrint();
        } else if (iId == R.id.reg_select_auth_pin_button) {
            // auth step 3: PIN
            ((ProvisioningActivity) mActivity).setAuthStep(3);
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW003", "RW0008", -1L, 0);
            verifyPin();
            LogUtil.d(TAG, "PIN selected");
        }
    }

    @Override
    protected void updateView() {
        LogUtil.d(TAG, "updateView");
    }

    @Override
    protected void goNextStep() {
        // auth steps: 0 fingerprint, 3 PIN, 10 finished
        int nextAuthStep = mActivity == null ? 10 : ((ProvisioningActivity) mActivity).getAuthStep();

        if (nextAuthStep == 3) {
            if (!TextUtils.isEmpty(PropertyUtil.getInstance().getAppPinNumber(mActivity))) {
                nextAuthStep = 10;
            }
        }
        if (nextAuthStep == 0) {
            if (PropertyPlainUtil.getInstance().isFingerprintSetting()) {
                nextAuthStep = 3;
            }
        }

        if (mActivity != null && mActivity instanceof ProvisioningActivity) {
            ((ProvisioningActivity) mActivity).setAuthStep(nextAuthStep);
        }

        switch (nextAuthStep) {
            case 0:
                verifyFingerPrint();
                break;
            case 3:
                verifyPin();
                break;
            case 10:
                LogUtil.d(TAG, "finish prov authentication");
                finishActivity();
                break;

            default:
                break;
        }
    }

    /**
     * Returns whether the PIN button was visible and enabled and so actually clicked, which runs
     * onClick with step 3.
     */
    public boolean callPinButtonClick() {
        boolean result = false;

        if (mPinButton.getVisibility() == View.VISIBLE && mPinButton.isEnabled()) {
            result = true;
        }
        if (result) {
            mPinButton.callOnClick();
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardsSALoggingUtils.setScreenId("RW003");
        if (mPinOnly) {
            // In PIN-only mode, a finished step closes the screen; otherwise the PIN screen opens
            // again automatically on each resume.
            if (((ProvisioningActivity) mActivity).getAuthStep() == 10) {
                finishActivity();
            } else {
                callPinButtonClick();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0: // verify PIN
            case 1: // confirm PIN
                // In PIN-only mode a cancel finishes the activity, and the base handling below
                // still runs afterwards.
                if (mPinOnly && resultCode == Activity.RESULT_CANCELED) {
                    LogUtil.d(TAG, "Canceled pin register/confirm in pin only mode");
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
