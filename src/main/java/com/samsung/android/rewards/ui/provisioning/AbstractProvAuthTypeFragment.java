/*
 * Drives the authentication step of provisioning. Fingerprint, iris and intelligent scan are
 * checked through one reused RewardsBioAuthVerifyDialog per kind of sensor, and the PIN through
 * RegisterPinActivity started for a result. When no biometric is enrolled, the matching
 * registration flow starts, and its result comes back through onActivityResult or a listener that
 * retries verification. Every successful path ends in the subclass's goNextStep. currentAuthMode
 * remembers which method was last started, so a retry or a rotation re-shows the same iris
 * variant. Subclasses assign mActivity, which the base class reads but never sets.
 */
package com.samsung.android.rewards.ui.provisioning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.FingerprintController;
import com.samsung.android.rewards.authentication.controller.IrisController;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver;
import com.samsung.android.rewards.home.RewardsMainActivity;
import com.samsung.android.rewards.ui.auth.RegisterPinActivity;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;
import com.samsung.android.rewards.ui.setting.RewardsBioAuthVerifyDialog;
import com.samsung.android.sdk.pass.SpassFingerprint;

public abstract class AbstractProvAuthTypeFragment extends Fragment {
    private static final String TAG = "ProvAuthTypeFragment";

    /**
     * Tags under which each verify dialog is added; the same instance is removed and re-added
     * under its tag each time it is shown.
     */
    private static final String FINGERPRINT_DIALOG = "FPdialog";
    private static final String IRIS_DIALOG = "IRISdialog";

    private static final String BUNDLE_KEY_AUTH_TYPE = "extra_auth_type";

    /**
     * Left unassigned here; the subclass sets it in onAttach, and the fail timer, PIN cancel
     * handling and finishActivity all use it.
     */
    public RewardsBaseActivity mActivity;

    /**
     * Orientation seen at attach time, compared in onConfigurationChanged to detect a real
     * rotation.
     */
    private int mOrientation;
    /**
     * Created on first use and then reused; cleared in onDetach and on rotation so the next show
     * builds a fresh instance.
     */
    private RewardsBioAuthVerifyDialog mFPAuthDialog = null;
    private RewardsBioAuthVerifyDialog mIRISAuthDialog = null;
    private AlertDialog authFailDialog;
    /**
     * 1000 none, 1001 PIN, 1002 fingerprint, 1003 iris, 1004 intelligent scan; read when retrying
     * or re-showing the iris dialog to pick the scan variant.
     */
    private int currentAuthMode;
    protected CountDownTimer mFailViewCountDownTimer = null;

    /**
     * Completion callback for fingerprint registration; it verifies only if a fingerprint now
     * exists, so an abandoned registration shows nothing.
     */
    private SpassFingerprint.RegisterListener mFingerPrintRegistListener = () -> {
        if (FingerprintController.getInstance().hasFingerPrint()) {
            verifyFingerPrint();
        }
    };

    @Override
    public void onAttach(Context context) {
        // no auth mode selected yet
        currentAuthMode = 1000;
        // Read from the hosting activity before super.onAttach, giving the baseline for the first
        // rotation check.
        mOrientation = RewardsUiUtils.getOrientation(getActivity());
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult(), requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Codes 0 and 1 come from verifyPin and confirmPin, and 102 and 103 from the iris and scan
        // registration intents. 65535 is not started in this class but is handled as the
        // fingerprint registration result.
        switch (requestCode) {
            case 0: // verify PIN
            case 1: // confirm PIN
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.d(TAG, "pin matched. Go next step");
                    goNextStep();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    LogUtil.d(TAG, "pin does not matched.");
                    if (mFPAuthDialog != null && mFPAuthDialog.isAdded()) {
                        mFPAuthDialog.dismiss();
                    }
                    if (mIRISAuthDialog != null && mIRISAuthDialog.isAdded()) {
                        mIRISAuthDialog.dismiss();
                    }
                    mActivity.setResult(Activity.RESULT_CANCELED);
                }
                break;
            case 65535: // fingerprint registration
                if (FingerprintController.getInstance().hasFingerPrint()) {
                    verifyFingerPrint();
                }
                break;
            case 102: // iris registration
                if (IrisController.getInstance().isIrisEnrolled()) {
                    // Verification waits 800 ms after iris registration returns, and isAdded is
                    // checked again because the fragment may have been detached in the meantime.
                    new Handler().postDelayed(() -> {
                        if (isAdded()) {
                            verifyIris(false);
                        }
                    }, 800);
                }
                break;
            case 103: // intelligent scan registration
                if (IrisController.getInstance().isIntelligentEnrolled()) {
                    // After scan enrollment, no verify dialog is shown here; the content area is
                    // replaced with ProvRestrictedAuthTypeFragment, flagged for intelligent scan
                    // without the fail guide. Adding to the back stack lets Back return to this
                    // screen.
                    Fragment fragment = new ProvRestrictedAuthTypeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("INTELLIGENT_SCAN", true);
                    bundle.putBoolean("NEED_FAIL_GUIDE", false);
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.content, fragment, ProvRestrictedAuthTypeFragment.class.getSimpleName());
                    ft.addToBackStack(null);
                    // Allowing state loss means the commit is not rejected if the activity state
                    // is already saved, but the change may then be lost on restore.
                    ft.commitAllowingStateLoss();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    protected void verifyFingerPrint() {
        if (FingerprintController.getInstance().hasFingerPrint()) {
            // The listener is attached only when the dialog is created, so later calls reuse both
            // the dialog and its callbacks.
            if (null == mFPAuthDialog) {
                mFPAuthDialog = new RewardsBioAuthVerifyDialog();
                mFPAuthDialog.setListener(new RewardsBioAuthVerifyDialog.OnVerifyListener() {
                    @Override
                    public void onVerifySuccess(int authType) {
                        LogUtil.d(TAG, "verify success : " + authType);
                        goNextStep();
                    }

                    @Override
                    public void onVerifyRetry(int authType) {
                        LogUtil.d(TAG, "verify retry : " + authType);
                        if (FingerprintController.getInstance().hasFingerPrint()) {
                            verifyFingerPrint();
                        }
                    }

                    @Override
                    public void onVerifyFail(int authType) {
                        LogUtil.d(TAG, "verify fail : " + authType);
                        // Below the attempt limit, a failure does nothing here; at or over it, the
                        // countdown popup is shown.
                        if (AuthenticationUtils.isOverMaxTried()) {
                            showMaxFpFailView();
                        }
                    }
                });
            }
            try {
                Bundle bundle = new Bundle();
                // fingerprint verify type
                bundle.putInt(BUNDLE_KEY_AUTH_TYPE, 1);
                mFPAuthDialog.setArguments(bundle);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Turning reordering off keeps the remove and the add below as separate ordered
                // operations instead of letting them be merged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false);
                }
                // Removing first lets an instance that is already showing be added again without
                // the already-added error. If the commit throws, it is only logged.
                ft.remove(mFPAuthDialog).add(mFPAuthDialog, FINGERPRINT_DIALOG).commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "exception to display frag : " + e.toString());
            }
            // fingerprint auth mode
            currentAuthMode = 1002;
        } else {
            showActivityFingerprintRegister();
        }
    }

    protected void verifyIris(boolean intelligentScan) {
        // An unenrolled variant starts registration (request 103 for scan, 102 for iris), and the
        // result re-enters onActivityResult instead of showing a dialog.
        if (intelligentScan && !IrisController.getInstance().isIntelligentEnrolled()) {
            showActivityIntelligentScanRegister();
        } else if (!intelligentScan && !IrisController.getInstance().isIrisEnrolled()) {
            showActivityIrisRegister();
        } else {
            if (null == mIRISAuthDialog) {
                mIRISAuthDialog = new RewardsBioAuthVerifyDialog();
                mIRISAuthDialog.setListener(new RewardsBioAuthVerifyDialog.OnVerifyListener() {
                    @Override
                    public void onVerifySuccess(int authType) {
                        LogUtil.d(TAG, "verify success : " + authType);
                        goNextStep();
                    }

                    @Override
                    public void onVerifyRetry(int authType) {
                        LogUtil.d(TAG, "verify retry : " + authType);
                        // The variant is chosen from currentAuthMode, not from authType, so a
                        // retry repeats whichever variant was last requested.
                        if (currentAuthMode == 1004) {
                            verifyIris(true);
                        } else {
                            verifyIris(false);
                        }
                    }

                    @Override
                    public void onVerifyFail(int authType) {
                        LogUtil.d(TAG, "verify fail : " + authType);
                        if (AuthenticationUtils.isOverMaxTried()) {
                            LogUtil.d(TAG, "Auth try exceeded max");

                            // These values match the arguments given to the dialog below: 2 for
                            // iris, 6 for scan.
                            switch (authType) {
                                case 2: // iris
                                    showMaxIrisFailView();
                                    break;

                                case 6: // intelligent scan
                                    showMaxIntelligentFailView();
                                    break;

                                default:
                                    LogUtil.d(TAG, "Wrong auth type:" + authType);
                                    break;
                            }
                        }
                    }
                });
            }
            try {
                Bundle bundle = new Bundle();
                if (intelligentScan) {
                    bundle.putInt(BUNDLE_KEY_AUTH_TYPE, 6);
                } else {
                    bundle.putInt(BUNDLE_KEY_AUTH_TYPE, 2);
                }
                mIRISAuthDialog.setArguments(bundle);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false);
                }
                ft.remove(mIRISAuthDialog).add(mIRISAuthDialog, IRIS_DIALOG).commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "exception to display frag : " + e.toString());
            }
            // 1004: intelligent scan auth mode, 1003: iris auth mode
            if (intelligentScan) {
                currentAuthMode = 1004;
            } else {
                currentAuthMode = 1003;
            }
        }
    }

    protected void verifyPin() {
        LogUtil.d(TAG, "verifyPin()");

        Intent intent = new Intent(getActivity(), RegisterPinActivity.class);
        // NO_HISTORY keeps the PIN screen from staying in the task once the user leaves it. The
        // result arrives under request code 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // PIN verify operation
        intent.putExtra("EXTRA_PIN_OPERATION", 200);
        startActivityForResult(intent, 0);

        // PIN auth mode
        currentAuthMode = 1001;
    }

    protected void confirmPin() {
        LogUtil.d(TAG, "confirmPin()");
        Intent confirmIntent = new Intent(getActivity(), RegisterPinActivity.class);
        confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // PIN confirm operation
        confirmIntent.putExtra("EXTRA_PIN_OPERATION", 201);
        // Request code 1 is handled the same as 0 in onActivityResult: OK advances, cancel closes
        // the dialogs.
        startActivityForResult(confirmIntent, 1);

        // PIN auth mode
        currentAuthMode = 1001;
    }

    protected void showActivityFingerprintRegister() {
        LogUtil.v(TAG, "onClick bio_fp has not FingerPrint");

        // This fragment and the listener are handed to FingerprintController; completion is
        // reported through mFingerPrintRegistListener, not through a request code started here.
        FingerprintController.getInstance().register(getActivity(), this,
                this.mFingerPrintRegistListener);
    }

    protected void showActivityIrisRegister() {
        Intent intent = new Intent();
        intent.setAction("com.samsung.settings.REGISTER_IRIS");
        startActivityForResult(intent, 102);
    }

    protected void showActivityIntelligentScanRegister() {
        Intent intent = new Intent();
        intent.setAction("com.samsung.settings.REGISTER_INTELLIGENT_SCAN");
        startActivityForResult(intent, 103);
    }

    /**
     * Empty hooks that subclasses may override; here reaching the iris or scan limit shows
     * nothing.
     */
    protected void showMaxIrisFailView() {
        //do nothing
    }

    protected void showMaxIntelligentFailView() {
        //do nothing
    }

    protected void showMaxFpFailView() {
        final AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
        builder.setTitle(R.string.srs_auth_finger_couldnt_verify_popup_title);

        // remaining is the stored wait deadline minus now. For example, 30,500 ms gives 30 s and
        // the plural string, 1,400 ms gives 1 s and the singular, and a deadline already past
        // gives 0 or less and the singular too. The constant 5 fills the first placeholder.
        final long remaining = PropertyPlainUtil.getInstance().getFingerFailureWaitingTime() - System.currentTimeMillis();
        final long secRemaining = remaining / 1000;
        final int contentStrId = secRemaining > 1 ? R.string.srs_auth_finger_couldnt_verify_popup_content_p :
                R.string.srs_auth_finger_couldnt_verify_popup_content_s;
        builder.setMessage(String.format(getResources().getString(contentStrId),
                5,
                secRemaining));

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            stopFailViewCountDownTimer();
            dialog.dismiss();
        });
        authFailDialog = builder.create();
        authFailDialog.show();

        // The timer runs one second past the deadline, ticking each second; for example, 30,500 ms
        // remaining gives a 31,500 ms timer. Each tick rewrites the seconds in the message, and
        // finish dismisses the popup.
        mFailViewCountDownTimer = new CountDownTimer(remaining + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // UI is touched only while the activity is alive and the fragment is added, so a
                // tick after detach does nothing.
                if (mActivity != null && !mActivity.isFinishing() && isAdded()) {
                    mActivity.runOnUiThread(() -> {
                        long secass = millisUntilFinished / 1000;
                        int contentStrId = secass > 1 ? R.string.srs_auth_finger_couldnt_verify_popup_content_p :
                                R.string.srs_auth_finger_couldnt_verify_popup_content_s;

                        authFailDialog.setMessage(String.format(mActivity.getResources().getString(contentStrId),
                                5,
                                secass));
                    });
                }
            }

            @Override
            public void onFinish() {
                if (mActivity != null && !mActivity.isFinishing() && isAdded()) {
                    mActivity.runOnUiThread(() -> {
                        stopFailViewCountDownTimer();
                        if (authFailDialog != null && authFailDialog.isShowing()) {
                            authFailDialog.dismiss();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Cancels and forgets the timer; calling it again, or with no timer, does nothing.
     */
    void stopFailViewCountDownTimer() {
        if (mFailViewCountDownTimer != null) {
            mFailViewCountDownTimer.cancel();
            mFailViewCountDownTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopFailViewCountDownTimer();
        if (authFailDialog != null && authFailDialog.isShowing()) {
            authFailDialog.dismiss();
        }
        if (mFPAuthDialog != null && mFPAuthDialog.isAdded()) {
            mFPAuthDialog.setListener(null);
            mFPAuthDialog.dismiss();
            mFPAuthDialog = null;
        }
        if (mIRISAuthDialog != null && mIRISAuthDialog.isAdded()) {
            mIRISAuthDialog.setListener(null);
            mIRISAuthDialog.dismiss();
            mIRISAuthDialog = null;
        }
    }

    protected abstract void updateView();

    /**
     * Called after every successful PIN or biometric check; the subclass decides which method
     * comes next or finishes.
     */
    protected abstract void goNextStep();

    /**
     * Only acts on a live activity. If the launch intent carried data, it is re-dispatched to the
     * deep-link receiver; otherwise the main screen is started, and either way this activity then
     * finishes.
     */
    protected void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            // if the activity was started with deep link data, dispatch it again
            if (mActivity.getIntent() != null && mActivity.getIntent().getData() != null) {
                RewardsDeepLinkReceiver.onReceive(mActivity, mActivity.getIntent());
            } else {
                Intent clearTopIntent = new Intent(mActivity, RewardsMainActivity.class);
                mActivity.startActivity(clearTopIntent);
            }
            mActivity.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int newOrientation = newConfig.orientation;
        // While the fail popup is up, the method returns before mOrientation is updated. For
        // example, turning from portrait to landscape with the popup open leaves portrait stored,
        // so turning back to portrait later re-shows nothing.
        if (mOrientation != newOrientation) {
            // While the fail dialog is showing, return immediately.
            if (authFailDialog != null && authFailDialog.isShowing()) {
                return;
            }
            // Nulling before re-verifying forces a new dialog instance with a fresh listener after
            // rotation; the iris variant is restored from currentAuthMode.
            if (null != mFPAuthDialog && mFPAuthDialog.isAdded()) {
                mFPAuthDialog.dismiss();
                mFPAuthDialog = null;
                verifyFingerPrint();
            }
            if (null != mIRISAuthDialog && mIRISAuthDialog.isAdded()) {
                mIRISAuthDialog.dismiss();
                mIRISAuthDialog = null;
                if (currentAuthMode == 1004) {
                    verifyIris(true);
                } else {
                    verifyIris(false);
                }
            }
        }
        mOrientation = newOrientation;
    }
}
