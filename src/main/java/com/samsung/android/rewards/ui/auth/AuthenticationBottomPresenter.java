/*
 * Runs the authentication bottom view's logic. It owns a UserIdentificationController, which
 * reports results back to this object, and it updates the view through a weak reference. Success
 * and progress events are passed on to one AuthenticationListener. mAuthTypeFlag is the shared
 * state: it is set in the constructor, narrowed to PIN alone after too many failed tries, and read
 * by every is*Possible and is*Only query and by getAuthGuideText. After onViewDetached, the
 * queries that need the controller return false and button clicks do nothing, while callbacks
 * still update the view if it is reachable.
 */
package com.samsung.android.rewards.ui.auth;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.UserIdentificationController;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;

import java.lang.ref.WeakReference;

public class AuthenticationBottomPresenter implements AuthenticationBottomViewInterface {
    private static final String TAG = AuthenticationBottomPresenter.class.getSimpleName();
    /**
     * A weak reference does not keep the view alive, so each method that uses it fetches it first
     * and returns early when it has been collected.
     */
    private WeakReference<AbstractAuthenticationBottomView> mReference;
    /**
     * Set to null only by onViewDetached and never recreated; every user of it checks for null
     * first.
     */
    private UserIdentificationController mAuthController;
    /**
     * Null until setAuthenticationListener and again after onViewDetached; events forwarded
     * meanwhile are dropped.
     */
    private AuthenticationListener mUserAuthListener;
    // Auth type bits: 1 fingerprint, 2 iris, 8 PIN; 6 means intelligent scan
    private int mAuthTypeFlag;

    AuthenticationBottomPresenter(AbstractAuthenticationBottomView view) {
        mReference = new WeakReference<>(view);
        // Fingerprint and PIN bits give 1|8 = 9. The branch below makes it 9|6 = 15 with the
        // feature or 9|2 = 11 without, so bit 2 is set either way.
        mAuthTypeFlag = 1 | 8;
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
            mAuthTypeFlag |= 6;
        } else {
            mAuthTypeFlag |= 2;
        }

        mAuthController = new UserIdentificationController(view.getContext());
        // Registers this presenter as the controller's result listener, so controller callbacks
        // arrive at the overridden listener methods here.
        mAuthController.setAuthenticationResultListener(this);
    }

    /**
     * Builds the dialog for an iris error code but does not show it. Every branch sends a
     * back-press cancel to onUserIrisCanceled, which restarts authentication on the view. Codes
     * 1001, 12, 9 and 10 also offer Retry, which moves the controller back to iris or intelligent
     * scan through onUserIrisRetry. For example, code 1001 gives the no-match title and text with
     * Cancel and Retry.
     */
    @Override
    public AlertDialog getIrisErrorDialog(Context context, int errorCode, String errorText) {
        String message;
        RewardsDialogBuilder builder = new RewardsDialogBuilder(context);
        Resources resources = context.getResources();
        switch (errorCode) {
            case 1:
                message = resources.getString(R.string.iris_alert_dialog_sensor_not_responding_description);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_sensor_not_responding_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> onUserIrisCanceled());
                break;
            case 1001:
                message = resources.getString(R.string.iris_guide_text_no_match);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_no_match_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.retry), (dialog, which) -> onUserIrisRetry());
                break;
            case 12:
                message = resources.getString(R.string.iris_alert_dialog_try_again_proximity_description);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_try_again_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.retry), (dialog, which) -> onUserIrisRetry());
                break;
            case 9:
            case 10:
                message = resources.getString(R.string.iris_alert_dialog_try_again_description);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_try_again_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.retry), (dialog, which) -> onUserIrisRetry());
                break;
            // These codes, and any other, show the caller's errorText as it is, with no title.
            case 51:
            case 14:
            case 15:
            default:
                builder.setMessage(errorText);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> onUserIrisCanceled());
                break;
            // Case 0 comes after default but still matches only 0, because Java matches case
            // labels regardless of their order.
            case 0:
                message = resources.getString(R.string.iris_alert_dialog_sensor_failed_description);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_sensor_failed_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> onUserIrisCanceled());
                break;
        }
        return builder.create();
    }

    /**
     * If the view still exists, restarts authentication on it and then reports event 103 with an
     * empty bundle. If the view is gone, nothing is reported.
     */
    private void onUserIrisCanceled() {
        AbstractAuthenticationBottomView v = mReference.get();
        if (v == null) {
            return;
        }

        LogUtil.d(TAG, "user canceled iris due to failed iris.");
        v.cancelAuthentication();
        v.startAuthentication();
        notifyAuthProgressEvent(103, new Bundle());
    }

    @Override
    public void notifyAuthProgressEvent(int event, Bundle b) {
        if (mUserAuthListener != null) {
            mUserAuthListener.onAuthProgress(event, b);
        }
    }

    @Override
    public void setAuthenticationListener(AuthenticationListener listener) {
        mUserAuthListener = listener;
    }

    @Override
    public void onCancelAuthentication() {
        if (mAuthController != null) {
            mAuthController.cancelAuthentication();
            mAuthController.setAuthenticationType(0);
        }
    }

    /**
     * Returns false without starting anything once onViewDetached has cleared the controller.
     */
    @Override
    public boolean startAuthentication() {
        return mAuthController != null && mAuthController.startAuthentication();
    }

    /**
     * Clears the listener and controller but keeps the view reference. Nothing recreates the
     * controller, so this presenter cannot start authentication again.
     */
    @Override
    public void onViewDetached() {
        mUserAuthListener = null;
        mAuthController = null;
    }

    @Override
    public void onIrisButtonClick() {
        if (mAuthController != null) {
            // Intelligent scan (6) is used when it is possible or the flag is exactly 6; otherwise
            // plain iris (2) is used. Each choice logs its own analytics event before the
            // interaction is reported.
            if (isIntelligentPossible() || isIntelligentOnly()) {
                RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC005", -1L, 0);
                mAuthController.startAuthentication(6);
            } else {
                RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC006", -1L, 0);
                mAuthController.startAuthentication(2);
            }
            mAuthController.onUserInteraction(102);
        }
    }

    @Override
    public void onPinButtonClick() {
        if (mAuthController != null) {
            mAuthController.onUserInteraction(30000);
        }
    }

    @Override
    public void onAuthenticationTypeChanged() {
        AbstractAuthenticationBottomView v = mReference.get();
        if (v == null) {
            LogUtil.w(TAG, "onAuthenticationTypeChanged view null");
            return;
        }

        LogUtil.d(TAG, "onAuthenticationTypeChanged() isShowing=" + v.isShowing());
        v.updateUI();
    }

    /**
     * Updates the view for a controller progress event, then forwards the same event and bundle to
     * the listener, including unhandled events. If the view has been collected it returns before
     * the switch, so the event is not forwarded. The bundle must be non-null; error text is null
     * when absent.
     */
    @Override
    public void sendAuthProgressEvent(int event, Bundle b) {
        LogUtil.d(TAG, "sendAuthProgressEvent " + event);
        AbstractAuthenticationBottomView v = mReference.get();
        if (v == null) {
            return;
        }

        String errorText = b.getString("extra_identify_error_text", null);
        switch (event) {
            case 10000:
                LogUtil.d(TAG, "AuthOp - IRIS_AUTHENTICATION_ERROR");
                v.cancelAuthentication();
                // The dialog code comes from the bundle's error-code extra, whereas the
                // IRIS_RESULT_FAIL case passes the event value itself.
                v.showIrisErrorDialog(b.getInt("extra_identify_error_code"), errorText);
                break;
            case 100:
                LogUtil.d(TAG, "AuthOp - IRIS_READY");
                v.showProgressDialog(null, false);
                v.setDescriptionUIEnable(true);
                break;
            case 30001:
                LogUtil.d(TAG, "AuthOp - PIN_RESUME");
                v.setDescriptionUIEnable(true);
                break;
            case 20004:
                LogUtil.i(TAG, "AuthOp - FINGER_STATUS_REMOVED");
                break;
            case 20007:
                LogUtil.d(TAG, "AuthOp - FINGER_READY");
                v.setDescriptionUIEnable(true);
                break;
            case 2000:
                LogUtil.d(TAG, "AuthOp - FINGER_RESULT_SUCCESS");
                RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC004", 0L, 0);
                break;
            case 1000:
                LogUtil.d(TAG, "AuthOp - IRIS_RESULT_SUCCESS");
                break;
            case 2001:
                LogUtil.d(TAG, "AuthOp - FINGER_RESULT_FAIL");
                v.showErrorTextWithAnim(errorText);
                break;
            case 8:
                LogUtil.d(TAG, "AuthOp - AUTH_OVER_MAX_TRY");
                // Switches to PIN only when the controller exists, the PIN bit is set and the PIN
                // button has a click listener. Setting the flag to exactly 8 makes every biometric
                // check false, so getAuthGuideText then returns the PIN text.
                if (mAuthController != null && (mAuthTypeFlag & 8) != 0 && v.mPinButton.hasOnClickListeners()) {
                    mAuthTypeFlag = 8;
                    // Without a stored listener on the view, the button's own click listener runs
                    // through callOnClick; otherwise the view's onPinButtonClick runs.
                    if (v.mPinButtonListener == null) {
                        LogUtil.d(TAG, "No internal pin listener.");
                        v.mPinButton.callOnClick();
                    } else {
                        v.onPinButtonClick();
                    }
                }
                break;
            case 20017:
                LogUtil.d(TAG, "AuthOp - FINGER_RESULT_FAIL_LOCKOUT");
                v.setDescriptionUIEnable(false);
                break;
            case 20002:
                LogUtil.d(TAG, "AuthOp - FINGER_QUALITY_FAILED");
                RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC004", 1L, 0);
                v.showErrorTextWithAnim(errorText);
                break;
            case 20001:
                LogUtil.d(TAG, "AuthOp - FINGER_TIMEOUT_FAILED");
                v.showErrorTextWithAnim(errorText);
                break;
            case 20000:
                LogUtil.i(TAG, "AuthOp - FINGER_AUTHENTICATION_FAILED");
                RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC004", 1L, 0);
                v.showErrorTextWithAnim(errorText);
                break;
            case 1001:
                LogUtil.d(TAG, "AuthOp - IRIS_RESULT_FAIL");
                v.cancelAuthentication();
                // Passes 1001 as the error code, the value getIrisErrorDialog treats as a
                // mismatch.
                v.showIrisErrorDialog(event, errorText);
                break;
            case 2:
                int type = b.getInt("extra_auth_type_flag");
                boolean irisUserCanceled = b.getBoolean("extra_iris_user_canceled", false);
                LogUtil.d(TAG, "AuthOp - STATUS_USER_IDENTIFY_CANCEL " + irisUserCanceled);

                // Restarts only when the cancelled type had bit 2, the user cancelled iris, and
                // the view is showing. Type 11 gives 11&2 = 2 and may restart; type 9 gives 0 and
                // never does.
                if (((type & 2) != 0) && irisUserCanceled) {
                    if (v.mShowing) {
                        v.cancelAuthentication();
                        v.startAuthentication();
                    }
                }
                break;
            default:
                break;
        }

        notifyAuthProgressEvent(event, b);
    }

    @Override
    public void sendAuthSuccessEvent(int resultCode, Bundle b) {
        // Logs the success analytics event before forwarding; onAuthSuccess below forwards without
        // logging.
        RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC004", 0L, 0);
        if (mUserAuthListener != null) {
            mUserAuthListener.onAuthSuccess(resultCode, b);
        }
    }

    @Override
    public void onShowAuthProgressDialog() {
        LogUtil.d(TAG, "onShowAuthProgressDialog()");
        AbstractAuthenticationBottomView v = mReference.get();
        if (v != null) {
            // The flag is set before the dialog is shown and cleared in
            // onDismissAuthProgressDialog.
            v.mAuthProgressing = true;
            v.showProgressDialog(true);
        }
    }

    @Override
    public void onDismissAuthProgressDialog(boolean isSuccess) {
        LogUtil.d(TAG, "onDismissAuthProgressDialog() dismiss=" + isSuccess);
        AbstractAuthenticationBottomView v = mReference.get();
        if (v != null) {
            v.mAuthProgressing = false;
            // Success dismisses the whole bottom view; failure leaves it open and only updates the
            // progress dialog.
            if (isSuccess) {
                v.dismiss(false);
            } else {
                v.showProgressDialog(null, false, true);
            }
        }
    }

    @Override
    public void onAuthSuccess(int requestCode, Bundle b) {
        if (mUserAuthListener != null) {
            mUserAuthListener.onAuthSuccess(requestCode, b);
        }
    }

    @Override
    public void onAuthProgress(int requestCode, Bundle b) {
        if (mUserAuthListener != null) {
            mUserAuthListener.onAuthProgress(requestCode, b);
        }
    }

    @Override
    public void startPinAuthentication(int requestCode) {
        if (mUserAuthListener != null) {
            mUserAuthListener.startPinAuthentication(requestCode);
        }
    }

    /**
     * Cancels the current attempt, then switches the controller to 6 or 2 by the same rule as
     * onIrisButtonClick. Event 104 is reported even when the controller is null.
     */
    private void onUserIrisRetry() {
        if (mAuthController != null) {
            LogUtil.d(TAG, "onRequestRestartAuthentication from always IrisView");
            mAuthController.cancelAuthentication();

            if (isIntelligentPossible() || isIntelligentOnly()) {
                mAuthController.changeAuthentication(6);
            } else {
                mAuthController.changeAuthentication(2);
            }
        }
        LogUtil.d(TAG, "user retry iris due to failed iris.");
        notifyAuthProgressEvent(104, new Bundle());
    }

    /**
     * Needs the feature, a controller, both bits 2 and 4 in the flag, and platform support. A flag
     * of 15 gives 15&6 = 6 and passes; 11 gives 11&6 = 2 and fails.
     */
    @Override
    public boolean isIntelligentPossible() {
        if (!RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
            return false;
        }

        return mAuthController != null && 6 == (mAuthTypeFlag & 6)
                && AuthenticationUtils.isIntelligentPossible();
    }

    @Override
    public boolean isIrisPossible() {
        return mAuthController != null && ((mAuthTypeFlag & 2) != 0)
                && AuthenticationUtils.isIrisPossible();
    }

    @Override
    public boolean isFingerPossible() {
        return mAuthController != null && ((mAuthTypeFlag & 1) != 0)
                && AuthenticationUtils.isFingerPossible();
    }

    @Override
    public boolean isPinPossible() {
        return mAuthController != null && ((mAuthTypeFlag & 8) != 0);
    }

    /**
     * These exact comparisons fail whenever any other bit is set, so a flag of 15 is not
     * intelligent-only.
     */
    @Override
    public boolean isIntelligentOnly() {
        return RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                && mAuthController != null && 6 == mAuthTypeFlag;
    }

    @Override
    public boolean isIrisOnly() {
        return mAuthController != null && 2 == mAuthTypeFlag;
    }

    @Override
    public boolean isFingerOnly() {
        return mAuthController != null && 1 == mAuthTypeFlag;
    }

    /**
     * Returns the first match in this order: intelligent scan with fingerprint, intelligent scan,
     * iris with fingerprint, iris, fingerprint, then PIN. With flag 15 and platform support for
     * both, the first text is chosen; with flag 8 every check fails and the PIN text is chosen.
     * Without a controller the literal "AuthGuideText" is returned.
     */
    @Override
    public String getAuthGuideText(Context context) {
        return mAuthController != null ? isIntelligentPossible() && isFingerPossible() ? context.getString(R.string.verify_with_intelligent_scan_or_fingerprint)
                : isIntelligentPossible() || isIntelligentOnly() ? context.getString(R.string.verify_with_intelligent_scan)
                : isIrisPossible() && isFingerPossible() ? context.getString(R.string.verify_with_iris_or_fingerprint)
                : isIrisPossible() || isIrisOnly() ? context.getString(R.string.verify_with_iris)
                : isFingerPossible() || isFingerOnly() ? context.getString(R.string.verify_with_fingerprint)
                : context.getString(R.string.verify_with_pin) : "AuthGuideText";
    }

    @Override
    public void orientationChanged() {
        if (mAuthController != null) {
            mAuthController.orientationChanged();
        }
    }
}
