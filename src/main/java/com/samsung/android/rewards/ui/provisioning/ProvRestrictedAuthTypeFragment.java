/*
 * Runs the screen shown after iris or intelligent scan verification has failed too often. It shows
 * a countdown whose length comes from the stored fail count, then reveals a retry button for the
 * same biometric. A skip button offers fingerprint when that setting is on and PIN otherwise. Each
 * choice writes the auth step into ProvisioningActivity before verifying, and goNextStep moves any
 * finished biometric to PIN and a set PIN to done. The countdown is cancelled in onPause and
 * resumed in onResume from the last remaining time.
 */
package com.samsung.android.rewards.ui.provisioning;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;

public class ProvRestrictedAuthTypeFragment extends AbstractProvAuthTypeFragment implements View.OnClickListener {
    private static final String TAG = ProvRestrictedAuthTypeFragment.class.getSimpleName();

    private View mView;
    private TextView mFailGuideText;
    private TextView mSkipBtn;
    private TextView mIrisBtn;
    private ImageView mImage;
    /**
     * Read from the INTELLIGENT_SCAN argument; it picks the image, icon, texts, analytics screen
     * and which iris verify the retry runs.
     */
    private boolean mIntelligentScanMode;
    /**
     * When the NEED_FAIL_GUIDE argument is false or missing, only the retry button is shown and no
     * timer runs.
     */
    private boolean mNeedFailGuideView;
    /**
     * -1 means no countdown has ticked yet; once set, a restart after pause resumes from here
     * instead of from the fail-count rule.
     */
    private long mRemainingMillis = -1;
    /**
     * Holds 1 for fingerprint or 8 for PIN, fixed in onCreateView from the fingerprint setting at
     * that moment.
     */
    private int mSkipButtonAuthType;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ProvisioningActivity)getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.register_restricted_select_authtype, container, false);
        mImage = (ImageView) mView.findViewById(R.id.reg_restricted_select_auth_image);

        mFailGuideText = (TextView) mView.findViewById(R.id.reg_restricted_select_auth_fail_guide);
        mSkipBtn = (TextView) mView.findViewById(R.id.reg_restricted_select_auth_skip_button);
        mIrisBtn = (TextView) mView.findViewById(R.id.reg_restricted_select_auth_iris_button);

        mIntelligentScanMode = false;
        // Without arguments, both modes stay false and the screen acts as a plain retry screen.
        Bundle args = getArguments();
        if (args != null) {
            mIntelligentScanMode = args.getBoolean("INTELLIGENT_SCAN");
            mNeedFailGuideView = args.getBoolean("NEED_FAIL_GUIDE");
        }

        if (mIntelligentScanMode) {
            mImage.setImageResource(R.drawable.rewards_auth_iris_registration_01);
            Drawable icon = getContext().getResources().getDrawable(R.drawable.pay_iris_ic_provisioning_intelli_scan);
            icon.setTint(getContext().getResources().getColor(R.color.srs_reg_select_auth_iris_btn_color));
            mIrisBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }

        // skip button auth type: 1 fingerprint, 8 PIN
        boolean isFpSetting = PropertyPlainUtil.getInstance().isFingerprintSetting();
        // The label fills the generic format with either the fingerprint string or the literal
        // "PIN".
        if (isFpSetting) {
            String val = String.format(getResources().getString(R.string.srs_reg_select_auth_prefer_generic), getString(R.string.select_biometrics_auth_fp));
            mSkipBtn.setText(val);
            mSkipButtonAuthType = 1;
        } else {
            String val = String.format(getResources().getString(R.string.srs_reg_select_auth_prefer_generic), "PIN");
            mSkipBtn.setText(val);
            mSkipButtonAuthType = 8;
        }

        mSkipBtn.setOnClickListener(this);
        mIrisBtn.setOnClickListener(this);

        if (mNeedFailGuideView) {
            initTimer();
        } else {
            mFailGuideText.setVisibility(View.GONE);
            mSkipBtn.setVisibility(View.GONE);
            mIrisBtn.setVisibility(View.VISIBLE);
        }
        return mView;
    }

    /**
     * Starts a one-second countdown on the fail guide text. It cancels any earlier timer first, so
     * two timers never update the same text.
     */
    private void initTimer() {
        cancelTimer();

        // With a fail count of 5, and nothing saved yet, the wait is 30000 ms and the first text
        // reads 30 seconds.
        long start_mills = mRemainingMillis >= 0 ? mRemainingMillis : checkWaitingTimerRule(AuthenticationUtils.getAuthFailCount());
        mFailGuideText.setText(getErrorGuideString(start_mills));

        // The extra 1000 ms makes the timer run one second past the computed wait.
        mFailViewCountDownTimer = new CountDownTimer(start_mills + 1000, 1000L) {
            @Override
            public void onTick(final long millisUntilFinished ) {
                mRemainingMillis = millisUntilFinished;
                // Ticks after the activity has started finishing skip the text update.
                if (!getActivity().isFinishing()) {
                    getActivity().runOnUiThread(() -> {
                        mFailGuideText.setText(getErrorGuideString(millisUntilFinished));
                    });
                }
            }

            @Override
            public void onFinish() {
                // After a 250 ms delay, updateView hides the guide and shows retry. Because the
                // guide is then hidden, onResume will not restart the timer.
                new Handler().postDelayed(() -> {
                    updateView();
                }, 250);
            }
        }.start();
    }

    private void cancelTimer() {
        if (mFailViewCountDownTimer != null) {
            mFailViewCountDownTimer.cancel();
            mFailViewCountDownTimer = null;
        }
    }

    /**
     * Builds the guide line from the fail count, a whole-number amount and a unit string. Under 60
     * seconds, it counts seconds, singular at 1 or less. From 60 seconds up, it counts whole
     * minutes, rounded down.
     */
    private CharSequence getErrorGuideString(long millisUntilFinished) {
        long timer;
        int unit;
        int failCount = AuthenticationUtils.getAuthFailCount();

        int timerStringId = R.string.srs_prov_iris_verify_time_second;
        int timerGuideId = R.string.srs_prov_iris_verify_time_second;

        timer = millisUntilFinished / 1000;

        if (mIntelligentScanMode) {
            timerGuideId = R.string.srs_prov_intelligent_scan_verify_fail_desc;
        } else {
            timerGuideId = R.string.srs_prov_iris_verify_fail_desc;
        }

        unit = 60;
        if (timer < unit) {
            if (timer <= 1) {
                timerStringId = R.string.srs_prov_iris_verify_time_second;
            } else {
                timerStringId = R.string.srs_prov_iris_verify_time_seconds;
            }
        } else if ((timer /= unit) == 1) {
            timerStringId = R.string.srs_prov_iris_verify_time_minute;
        } else {
            timerStringId = R.string.srs_prov_iris_verify_time_minutes;
        }

        return String.format(getResources().getString(timerGuideId), failCount, timer, String.format(getResources().getString(timerStringId)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // mRemainingMillis is kept, so onResume can continue the countdown from where it stopped.
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visible guide text shows the countdown has not finished. After onFinish has hidden
        // it, resuming does not start a new wait.
        if (mNeedFailGuideView && mFailViewCountDownTimer == null
                && mFailGuideText.getVisibility() == View.VISIBLE) {
            initTimer();
        }
        if (mIntelligentScanMode) {
            RewardsSALoggingUtils.setScreenId("RW004");
        } else {
            RewardsSALoggingUtils.setScreenId("RW005");
        }
    }

    @Override
    protected void updateView() {
        LogUtil.d(TAG, "updateView");

        // Only the guide text is hidden; the skip button keeps whatever visibility onCreateView
        // gave it.
        mFailGuideText.setVisibility(View.GONE);
        mIrisBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the fail count to a wait: 5 gives 30 s, 10 gives 1 min, 11 gives 5 min, 12 gives 10 min
     * and 13 gives 30 min. Any other count, including 0 or 6, gives 60 min.
     */
    private int checkWaitingTimerRule(int failCount) {
        LogUtil.d(TAG, "getAuthFailCount : " + failCount);
        if (failCount == 5) {
            return 30 * 1000;
        } else if (failCount == 10) {
            return 60 * 1000;
        } else if (failCount == 11) {
            return 5 * 60 * 1000;
        } else if (failCount == 12) {
            return 10 * 60 * 1000;
        } else if (failCount == 13) {
            return 30 * 60 * 1000;
        } else {
            return 60 * 60 * 1000;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reg_restricted_select_auth_iris_button) {
            LogUtil.d(TAG, "iris selected");
            if (mIntelligentScanMode) {
                ((ProvisioningActivity)mActivity).setAuthStep(2);
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW004",
                        "RW0011", -1l, 0);
                verifyIris(true);
            } else {
                ((ProvisioningActivity)mActivity).setAuthStep(1);
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW005",
                        "RW0013", -1l, 0);
                verifyIris(false);
            }
        } else if (id == R.id.reg_restricted_select_auth_skip_button) {
            if (mIntelligentScanMode) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW004",
                        "RW0010", -1l, 0);
            } else {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW005",
                        "RW0012", -1l, 0);
            }

            // For PIN, an empty stored app PIN leads to verifyPin and an existing one to
            // confirmPin.
            if (mSkipButtonAuthType == 8) {
                ((ProvisioningActivity)mActivity).setAuthStep(3);
                if (TextUtils.isEmpty(PropertyUtil.getInstance().getAppPinNumber(getActivity()))) {
                    verifyPin();
                } else {
                    confirmPin();
                }
            } else if (mSkipButtonAuthType == 1) {
                ((ProvisioningActivity)mActivity).setAuthStep(0);
                verifyFingerPrint();
            }

            LogUtil.d(TAG, "PIN selected");
        }
    }

    /**
     * Only one of the checks below can match, since each tests a different current step. A
     * finished biometric step goes to 3, and step 3 with a saved PIN goes to 10. Otherwise, the
     * current step is verified again.
     */
    @Override
    protected void goNextStep() {
        // auth steps: 0 fingerprint, 1 iris, 2 intelligent scan, 3 PIN, 10 done
        int currentState = (mActivity == null) ? 10 : ((ProvisioningActivity)mActivity).getAuthStep();

        int nextState = currentState;
        if (currentState == 3 &&
                !TextUtils.isEmpty(PropertyUtil.getInstance().getAppPinNumber(mActivity))) {
            nextState = 10;
        }

        if (currentState == 0 && PropertyPlainUtil.getInstance().isFingerprintSetting()) {
            nextState = 3;
        }

        if (currentState == 1 && PropertyPlainUtil.getInstance().isIrisSetting()) {
            nextState = 3;
        }

        if (currentState == 2 && PropertyPlainUtil.getInstance().isIntelligentScanSetting()) {
            nextState = 3;
        }

        if (mActivity != null && mActivity instanceof ProvisioningActivity) {
            ((ProvisioningActivity)mActivity).setAuthStep(nextState);
        }

        switch (nextState) {
            case 0:
                verifyFingerPrint();
                break;
            case 1:
                verifyIris(false);
                break;
            case 2:
                verifyIris(true);
                break;
            case 3:
                verifyPin();
                break;
            case 10:
                LogUtil.d(TAG, "finish prov authentication");
                finishActivity();
        }
    }
}
