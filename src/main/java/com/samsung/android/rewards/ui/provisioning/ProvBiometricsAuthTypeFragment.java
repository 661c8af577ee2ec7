/*
 * Runs the provisioning screen where the user picks a sign-in method: fingerprint, iris,
 * fingerprint plus iris, intelligent scan or PIN. The radio choice is restored from the
 * ProvisioningActivity or defaulted from what is enrolled, and visibility is refreshed from
 * enrollment state on every resume. Next writes an auth step and an option code into the activity,
 * then starts the matching verify call. goNextStep reads both values back to choose the following
 * step. Steps go to PIN after each biometric, and from PIN to done. Too many iris or
 * intelligent-scan failures swap this screen for ProvRestrictedAuthTypeFragment.
 */
package com.samsung.android.rewards.ui.provisioning;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.FingerprintController;
import com.samsung.android.rewards.authentication.controller.IrisController;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;

public class ProvBiometricsAuthTypeFragment extends AbstractProvAuthTypeFragment implements View.OnClickListener {
    private static final String TAG = ProvBiometricsAuthTypeFragment.class.getSimpleName();
    private Button mNext;
    private RadioGroup mPrefer;
    private View mView;
    /**
     * Set in onCreateView before setDefaultRadioButton and updateView read it. It stays false
     * until the view is created.
     */
    private boolean isSupportIntelligentScan = false;
    /**
     * Evaluated once when the fragment instance is constructed, so a change in support while this
     * instance is alive is not picked up.
     */
    private boolean isSupportFingerprint = AuthenticationUtils.isSupportedAuthType(1);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ProvisioningActivity)getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        isSupportIntelligentScan = RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") &&
                IrisController.getInstance().isIntelligentSupportedDevice();

        mView = inflater.inflate(R.layout.register_select_biometrics_authtype, container, false);
        mNext = (Button) mView.findViewById(R.id.next);
        mNext.setOnClickListener(this);

        mNext.setActivated(true);
        mNext.setClickable(true);

        mPrefer = (RadioGroup)mView.findViewById(R.id.bio_prefer);

        if (isSupportIntelligentScan) {
            TextView descView = (TextView) mView.findViewById(R.id.reg_bio_authtype_desc);
            descView.setText(R.string.srs_authtype_desc_intelligent_scan);
            RadioButton intelligentBtn = (RadioButton) mView.findViewById(R.id.bio_intelligent_scan);
            intelligentBtn.setVisibility(View.VISIBLE);
        }

        // The option codes are 0 fingerprint, 1 fingerprint plus iris, 2 iris, 3 intelligent scan
        // and 4 PIN. They differ from the auth step codes, and -1 means nothing has been chosen
        // yet in this activity.
        int selectedOption = ((ProvisioningActivity)mActivity).getAuthTypeSelectedOption();
        if (selectedOption == -1) {
            setDefaultRadioButton();
        } else {
            int ViewId = findPreferOptionViewId(selectedOption);
            RadioButton preferButton = (RadioButton)mView.findViewById(ViewId);
            // An unknown option code maps to view id 0, and the null check then falls back to the
            // enrollment-based default.
            if (preferButton != null) {
                preferButton.setChecked(true);
            } else {
                setDefaultRadioButton();
            }
        }
        return mView;
    }

    /**
     * Translates a stored option code back into its radio button id. For example, option 2 gives
     * R.id.bio_iris, and any code outside 0 to 4 gives 0.
     */
    private  int findPreferOptionViewId(int option)  {
        int viewId = 0;
        switch (option) {
            case 0:
                viewId = R.id.bio_fp;
                break;

            case 1:
                viewId = R.id.bio_fp_iris;
                break;

            case 2:
                viewId = R.id.bio_iris;
                break;

            case 3:
                viewId = R.id.bio_intelligent_scan;
                break;

            case 4:
                viewId = R.id.bio_pin;
                break;

            default:
                break;
        }
        return viewId;
    }
    /**
     * Picks the initial radio button from enrollment state. With intelligent scan, fingerprint is
     * chosen only when a fingerprint is enrolled and neither iris nor face is, and intelligent
     * scan is chosen otherwise. Without it, the combined option needs both iris and fingerprint
     * enrolled, and otherwise iris is checked.
     */
    private void setDefaultRadioButton() {
        boolean isEnrolledIris = IrisController.getInstance().isIrisEnrolled();
        boolean isEnrolledFinger = FingerprintController.getInstance().hasFingerPrint();

        if (isSupportIntelligentScan) {
            boolean isEnrolledFace = IrisController.getInstance().isFaceEnrolled();

            if (!isEnrolledIris && isEnrolledFinger && !isEnrolledFace) {
                RadioButton fpButton = (RadioButton)mView.findViewById(R.id.bio_fp);
                fpButton.setChecked(true);
            } else {
                RadioButton irisButton = (RadioButton)mView.findViewById(R.id.bio_intelligent_scan);
                irisButton.setChecked(true);
            }
        } else {
            if (isEnrolledIris && isEnrolledFinger) {
                RadioButton irisfpButton = (RadioButton)mView.findViewById(R.id.bio_fp_iris);
                irisfpButton.setChecked(true);
            } else {
                RadioButton irisButton = (RadioButton)mView.findViewById(R.id.bio_iris);
                irisButton.setChecked(true);
            }
        }
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        super.onResume();
        RewardsSALoggingUtils.setScreenId("RW002");

        boolean isOverMaxTried = AuthenticationUtils.isOverMaxTried();
        // after waiting time is over, reset max try counter(in case of fingerprint)
        if (isOverMaxTried && AuthenticationUtils.isFingerWaitingTimeExpired()) {
            AuthenticationUtils.setAuthFailCount(0);
        }
        // Running on every resume lets enrollment done in another screen show or hide the options
        // when the user comes back.
        updateView();
    }

    /**
     * Re-enables Next, which the register overrides below disabled before leaving for enrollment.
     * The combined option is shown only when both iris and fingerprint are enrolled, and that
     * check runs only without intelligent scan.
     */
    @Override
    protected void updateView() {
        if (mView != null) {
            mNext.setEnabled(true);
            RadioButton irisfpButton = (RadioButton)mView.findViewById(R.id.bio_fp_iris);
            RadioButton fpButton = (RadioButton)mView.findViewById(R.id.bio_fp);

            if (!isSupportIntelligentScan) {
                boolean isEnrolledIris = IrisController.getInstance().isIrisEnrolled();
                boolean isEnrolledFinger = FingerprintController.getInstance().hasFingerPrint();

                if (!isEnrolledIris || !isEnrolledFinger) {
                    irisfpButton.setVisibility(View.GONE);
                } else {
                    irisfpButton.setVisibility(View.VISIBLE);
                }
            }

            // Runs after the enrollment check, so an unsupported fingerprint hides both
            // fingerprint options even when the check above made the combined one visible.
            if (!isSupportFingerprint) {
                irisfpButton.setVisibility(View.GONE);
                fpButton.setVisibility(View.GONE);
            }
        } else {
            LogUtil.d(TAG, "mView is null");
        }
    }

    @Override
    public void onClick(View v) {
        // In lock task mode, a toast is shown and nothing else happens, whichever view was
        // clicked.
        if (RewardsUtils.isLockTaskMode(mActivity.getBaseContext())) {
            LogUtil.d(TAG, "onClick, Lock State Mode");
            Toast.makeText(mActivity.getBaseContext(), getResources().getString(
                    R.string.PIN_WINDOWS_MODE),
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (v.getId() == R.id.next) {
            // Each branch stores the auth step (0 fingerprint, 1 iris, 2 intelligent scan, 3 PIN)
            // and the option code before verifying, because goNextStep reads both back from the
            // activity. If no button is checked, nothing happens.
            int checkedButton = mPrefer.getCheckedRadioButtonId();
            if (checkedButton == R.id.bio_fp) {
                ((ProvisioningActivity)mActivity).setAuthStep(0);
                ((ProvisioningActivity)mActivity).setAuthTypeSelectedOption(0);
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW002",
                        "RW0170", 3l, 0);
                verifyFingerPrint();
            } else if (checkedButton == R.id.bio_iris) {
                ((ProvisioningActivity)mActivity).setAuthStep(1);
                ((ProvisioningActivity)mActivity).setAuthTypeSelectedOption(2);
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW002",
                        "RW0169", 2l, 0);
                verifyIris(false);
            } else if (checkedButton == R.id.bio_fp_iris) {
                ((ProvisioningActivity)mActivity).setAuthStep(1);
                ((ProvisioningActivity)mActivity).setAuthTypeSelectedOption(1);
                // The combined option starts with iris at step 1; goNextStep then moves it on to
                // fingerprint.
                verifyIris(false);
            } else if (checkedButton == R.id.bio_intelligent_scan) {
                ((ProvisioningActivity)mActivity).setAuthStep(2);
                ((ProvisioningActivity)mActivity).setAuthTypeSelectedOption(3);
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW002",
                        "RW0168", 1l, 0);
                verifyIris(true);
            }else if (checkedButton == R.id.bio_pin) {
                ((ProvisioningActivity)mActivity).setAuthStep(3);
                ((ProvisioningActivity)mActivity).setAuthTypeSelectedOption(4);
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW002",
                        "RW0171", 4l, 0);
                verifyPin();
            }
        }
    }

    @Override
    protected void showActivityFingerprintRegister() {
        // Next is disabled while the user is away enrolling; updateView re-enables it on resume.
        mNext.setEnabled(false);
        super.showActivityFingerprintRegister();
    }

    @Override
    protected void showActivityIrisRegister() {
        mNext.setEnabled(false);
        super.showActivityIrisRegister();
    }

    @Override
    protected void showActivityIntelligentScanRegister() {
        mNext.setEnabled(false);
        super.showActivityIntelligentScanRegister();
    }

    /**
     * Advances the step machine. Without an activity, the current step is 10 and the view id is 0,
     * so it goes straight to finishActivity. If the current step's setting is not yet on,
     * nextState stays equal to currentState and that same verification runs again.
     */
    @Override
    protected void goNextStep() {
        // auth steps: 0 fingerprint, 1 iris, 2 intelligent scan, 3 PIN, 10 done
        int currentState = (mActivity == null) ? 10 : ((ProvisioningActivity)mActivity).getAuthStep();
        int selectedOption =  (mActivity == null) ? 0 : ((ProvisioningActivity)mActivity).getAuthTypeSelectedOption();
        int nextState = currentState;
        int viewId = (mActivity == null) ? 0 : findPreferOptionViewId(selectedOption);

        // This PIN check runs whatever option was chosen, so a saved app PIN at step 3 always ends
        // provisioning.
        if (currentState == 3 &&
                !TextUtils.isEmpty(PropertyUtil.getInstance().getAppPinNumber(mActivity))) {
            nextState = 10;
        }
        if (viewId == R.id.bio_fp) {
            if (currentState == 0 && PropertyPlainUtil.getInstance().isFingerprintSetting()) {
                nextState = 3;
            }
        } else if (viewId == R.id.bio_iris) {
            if (currentState == 1 && PropertyPlainUtil.getInstance().isIrisSetting()) {
                nextState = 3;
            }
        } else if (viewId == R.id.bio_fp_iris) {
            // Trace for the combined option: step 1 with iris set leads to 0, fingerprint. Step 0
            // with fingerprint set leads to 3, PIN. Step 3 with a non-empty PIN leads to 10,
            // finish.
            if (currentState == 1 && PropertyPlainUtil.getInstance().isIrisSetting()) {
                nextState = 0;
            } else if (currentState == 0 && PropertyPlainUtil.getInstance().isFingerprintSetting()) {
                nextState = 3;
            }
        } else if (viewId == R.id.bio_intelligent_scan) {
            if (currentState == 2 && PropertyPlainUtil.getInstance().isIntelligentScanSetting()) {
                nextState = 3;
            }
        } else if (viewId == R.id.bio_pin) {
            if (currentState == 3 &&
                    !TextUtils.isEmpty(PropertyUtil.getInstance().getAppPinNumber(mActivity))) {
                nextState = 10;
            }
        }

        // The new step is stored before the verify call below, so the callback after that
        // verification sees the updated step.
        if (mActivity != null && mActivity instanceof ProvisioningActivity) {
            ((ProvisioningActivity)mActivity).setAuthStep(nextState);
        }

        // Step 10 is the last case, so falling off the end needs no break.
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

    @Override
    protected void showMaxFpFailView() {
        super.showMaxFpFailView();
    }

    @Override
    protected void showMaxIrisFailView() {
        // Clearing the iris setting keeps goNextStep from treating step 1 as done.
        PropertyPlainUtil.getInstance().setIrisSetting(false);

        Fragment failview = new ProvRestrictedAuthTypeFragment();
        Bundle bundle = new Bundle();
        // The new fragment reads INTELLIGENT_SCAN to choose its image and texts, and
        // NEED_FAIL_GUIDE to show the countdown and the skip option.
        bundle.putBoolean("INTELLIGENT_SCAN", false);
        bundle.putBoolean("NEED_FAIL_GUIDE", true);
        failview.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, failview, ProvRestrictedAuthTypeFragment.class.getSimpleName());
        // Adding to the back stack lets Back return to the method choice screen.
        transaction.addToBackStack(null);
        // Allowing state loss lets the swap go through even if the failure callback arrives after
        // the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void showMaxIntelligentFailView() {
        PropertyPlainUtil.getInstance().setIntelligentScanSetting(false);

        Fragment failview = new ProvRestrictedAuthTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTELLIGENT_SCAN", true);
        bundle.putBoolean("NEED_FAIL_GUIDE", true);
        failview.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, failview, ProvRestrictedAuthTypeFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
