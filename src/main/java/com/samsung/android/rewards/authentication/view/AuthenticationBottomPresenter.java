/*
 * Mediates between a bottom authentication view, a UserIdentificationController and an outer
 * AuthenticationListener. The constructor builds the controller and registers this presenter as
 * its result listener, so controller results reach the callbacks below. Each callback acts on the
 * view, which is held only weakly, and then relays the event to the outer listener set through
 * setAuthenticationListener. The bit mask in mAuthTypeFlag decides which methods count as
 * possible, which iris mode is started and which guide text is shown. After onViewDetached the
 * controller and listener are null, so starts fail, relayed events go nowhere and every is* check
 * returns false.
 */
package com.samsung.android.rewards.authentication.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.UserIdentificationController;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsSALoggerKt;

import java.lang.ref.WeakReference;

public class AuthenticationBottomPresenter implements AuthenticationBottomViewInterface {

    private final static String TAG = AuthenticationBottomPresenter.class.getSimpleName();

    /**
     * Weak so the presenter does not keep the view alive; every use fetches it and skips the work
     * when it has been collected.
     */
    private WeakReference<AbstractAuthenticationBottomView> mReference;

    // Bit flags: 1 fingerprint, 2 iris, 4 intelligent scan (used together with iris), 8 PIN
    private int mAuthTypeFlag;
    /**
     * Nulled by onViewDetached; each method that uses it checks for null first.
     */
    private UserIdentificationController mAuthController;
    /**
     * Outer receiver of relayed events; null until setAuthenticationListener is called and again
     * after onViewDetached, and events are dropped while it is null.
     */
    private AuthenticationListener mUserAuthListener;

    AuthenticationBottomPresenter(AbstractAuthenticationBottomView baseBottomLayout) {
        mReference = new WeakReference<>(baseBottomLayout);

        int auth = RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") ? 6 : 2;
        // With intelligent scan supported, auth is 6 (iris plus intelligent scan), so the flag
        // becomes 6 | 9 = 15 and allows every method; otherwise it becomes 2 | 9 = 11, which is
        // fingerprint, iris and PIN.
        mAuthTypeFlag = auth | 9;
        mAuthController = new UserIdentificationController(baseBottomLayout.getContext());
        // Registering this presenter is what lets the controller's results reach the
        // AuthenticationResultListener callbacks implemented below.
        mAuthController.setAuthenticationResultListener(this);
    }

    /**
     * Builds but does not show the dialog for an iris error code. Codes 0 and 1 (sensor failed,
     * not responding) and any unlisted code offer only OK, while 9, 10, 12 and 1001 add Retry;
     * unlisted codes show the caller's errorText with no title. Every branch routes cancel, OK and
     * Cancel to onUserIrisCanceled and Retry to onUserIrisRetry.
     */
    @Override
    public AlertDialog getIrisErrorDialog(Context context, int error, String errorText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Resources resources = context.getResources();
        String message;

        switch (error) {
            case 0:
                message = resources.getString(R.string.iris_alert_dialog_sensor_failed_description);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_sensor_failed_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> onUserIrisCanceled());
                break;

            case 1:
                message = resources.getString(R.string.iris_alert_dialog_sensor_not_responding_description);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_sensor_not_responding_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> onUserIrisCanceled());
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

            case 12:
                message = resources.getString(R.string.iris_alert_dialog_try_again_proximity_description);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_try_again_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.retry), (dialog, which) -> onUserIrisRetry());
                break;

            case 14:
            case 15:
            case 51:
            // 14, 15 and 51 share the default branch, so they get the same title-less errorText
            // dialog as any unlisted code.
            default:
                builder.setMessage(errorText);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> onUserIrisCanceled());
                break;

            // Though written after default, this label is still matched directly; 1001 is also the
            // status sendAuthProgressEvent passes for an iris no-match result.
            case 1001:
                message = resources.getString(R.string.iris_guide_text_no_match);
                builder.setTitle(resources.getString(R.string.iris_alert_dialog_no_match_title));
                builder.setMessage(message);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(resources.getString(R.string.retry), (dialog, which) -> onUserIrisRetry());
                break;
        }

        return builder.create();
    }

    /**
     * Runs on the cancel paths of every iris dialog. If the view is gone nothing happens, not even
     * the event; otherwise authentication is stopped and started again through the view, and
     * status 103 goes to the outer listener with an empty bundle.
     */
    private void onUserIrisCanceled() {
        AbstractAuthenticationBottomView view = mReference.get();
        if(view == null) {
            return;
        }

        LogUtil.d(TAG, "user canceled iris due to failed iris.");
        view.cancelAuthentication();
        view.startAuthentication();
        notifyAuthProgressEvent(103, new Bundle());
    }

    /**
     * Retry path of the iris dialog: cancels the controller's current run and switches it to mode
     * 6 (iris plus intelligent scan) when intelligent scan is possible or exclusive, else to 2
     * (iris alone). Status 104 is reported even when the controller is null, but after
     * onViewDetached the listener is null too, so it goes nowhere.
     */
    private void onUserIrisRetry() {
        if (mAuthController != null) {
            LogUtil.d(TAG, "onRequestRestartAuthentication from always IrisView");
            mAuthController.cancelAuthentication();
            if(isIntelligentPossible() || isIntelligentOnly()) {
                mAuthController.changeAuthentication(6);
            } else {
                mAuthController.changeAuthentication(2);
            }
        }

        LogUtil.d(TAG, "user retry iris due to failed iris.");
        notifyAuthProgressEvent(104, new Bundle());
    }


    /**
     * Single exit for progress events to the outer listener; sendAuthProgressEvent and both
     * iris-dialog handlers route through here.
     */
    @Override
    public void notifyAuthProgressEvent(int status, Bundle result) {
        if(mUserAuthListener != null) {
            mUserAuthListener.onAuthProgress(status, result);
        }
    }

    @Override
    public void setAuthenticationListener(AuthenticationListener listener) {
        this.mUserAuthListener = listener;
    }

    /**
     * After cancelling, the controller's type is set to 0, a value with none of the method bits
     * set.
     */
    @Override
    public void onCancelAuthentication() {
        if(mAuthController != null) {
            mAuthController.cancelAuthentication();
            mAuthController.setAuthenticationType(0);
        }
    }

    /**
     * Returns false without trying once the presenter has been detached.
     */
    @Override
    public boolean startAuthentication() {
        return (mAuthController != null) && mAuthController.startAuthentication();
    }

    /**
     * Drops the controller and listener but keeps the weak view reference; afterwards every is*
     * check is false, getAuthGuideText returns its placeholder and relayed events are discarded.
     */
    @Override
    public void onViewDetached() {
        mUserAuthListener = null;
        mAuthController = null;
    }

    /**
     * Starts iris in mode 6 when intelligent scan is possible or exclusive, else in mode 2,
     * logging a different analytics event for each, then reports interaction 102 to the
     * controller.
     */
    @Override
    public void onIrisButtonClick() {
        if (mAuthController != null) {
            if(isIntelligentPossible() || isIntelligentOnly()) {
                RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC005", -1L, 0);
                mAuthController.startAuthentication(6);
            } else {
                RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC006", -1L, 0);
                mAuthController.startAuthentication(2);
            }
            mAuthController.onUserInteraction(102);
        }
    }

    /**
     * Only reports interaction 30000 to the controller; no PIN screen is started here.
     */
    @Override
    public void onPinButtonClick() {
        if (mAuthController != null) {
            mAuthController.onUserInteraction(30000);
        }
    }

    /**
     * Refreshes the view's UI on a type-change callback, or just warns if the view has been
     * collected.
     */
    @Override
    public void onAuthenticationTypeChanged() {
        AbstractAuthenticationBottomView view = mReference.get();
        if(view == null) {
            LogUtil.w(TAG, "onAuthenticationTypeChanged view null");
            return;
        }

        LogUtil.d(TAG, "onAuthenticationTypeChanged() isShowing="+(view.isShowing()));
        view.updateUI();
    }

    /*
        Authentication Progress Listener
     */
    @Override
    public void sendAuthProgressEvent(int status, Bundle result) {
        // Handles each controller status against the view, then relays the same status and bundle
        // to the outer listener. result must not be null, since its error text is read before the
        // switch. If the view has been collected the method returns first and nothing is relayed.
        LogUtil.d(TAG, "sendAuthProgressEvent "+status);
        AbstractAuthenticationBottomView view = mReference.get();
        if(view == null) {
            return;
        }

        // A missing key gives null, which the iris dialog and the finger error calls receive
        // unchanged.
        String Text = result.getString("extra_identify_error_text", null);

        switch (status) {
            // Iris Authentication
            case 1000:
                LogUtil.d(TAG, "AuthOp - IRIS_RESULT_SUCCESS");
                break;
            // A no-match result passes its own status 1001 as the dialog code, which selects the
            // no-match dialog with Retry.
            case 1001:
                LogUtil.d(TAG, "AuthOp - IRIS_RESULT_FAIL");
                view.cancelAuthentication();
                view.showIrisErrorDialog(status, Text);
                break;
            case 10000:
                LogUtil.d(TAG, "AuthOp - IRIS_AUTHENTICATION_ERROR");
                view.cancelAuthentication();
                // Bundle.getInt returns 0 when the key is missing, and code 0 selects the
                // sensor-failed dialog.
                int errorCode = result.getInt("extra_identify_error_code");

                view.showIrisErrorDialog(errorCode, Text);
                break;
            case 100:
                LogUtil.d(TAG, "AuthOp - IRIS_READY");
                view.showProgressDialog(null, false);
                view.setDescriptionUIEnable(true);
                break;
            // A cancel is acted on only when the reported type has the iris bit 2, the user caused
            // it and the view is showing; then authentication is restarted. For example, auth 6
            // gives 6 & 2 = 2 and is checked further, while auth 1 is ignored.
            case 2:
                int auth = result.getInt("extra_auth_type_flag");
                boolean isUserCancelled = result.getBoolean("extra_iris_user_canceled", false);
                LogUtil.d(TAG, "AuthOp - STATUS_USER_IDENTIFY_CANCEL "+isUserCancelled);
                if ((auth & 2) != 0) {
                    if (isUserCancelled && view.mShowing) {
                        view.cancelAuthentication();
                        view.startAuthentication();
                    }
                }
                break;
            // After too many failed tries, if PIN is allowed and the PIN button has a click
            // listener, the flag is narrowed to 8. From flag 15, isIrisPossible and
            // isFingerPossible then turn false, isPinPossible stays true and getAuthGuideText
            // falls through to the PIN text. Only the constructor sets a wider value, so the
            // narrowing lasts for this presenter. The button's own click fires when the view has
            // no internal PIN listener; otherwise the view's onPinButtonClick runs.
            case 8:
                LogUtil.d(TAG, "AuthOp - AUTH_OVER_MAX_TRY");
                if (mAuthController != null) {
                    if((mAuthTypeFlag & 8) != 0 && view.mPinButton.hasOnClickListeners()) {
                        mAuthTypeFlag = 8; /* Allow PIN only */
                        if (view.mPinButtonListener == null) {
                            LogUtil.d(TAG, "No internal pin listener.");
                            view.mPinButton.callOnClick();
                        } else {
                            view.onPinButtonClick();
                        }
                    }
                }
                break;

            // Finger Authentication
            case 2000:
                // Fingerprint analytics send event RWC004 with 0 for success and 1 for a failed or
                // poor-quality read; timeouts and plain fail results only show the error text.
                LogUtil.d(TAG, "AuthOp - FINGER_RESULT_SUCCESS");
                RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC004", 0L, 0);
                break;

            case 2001:
                LogUtil.d(TAG, "AuthOp - FINGER_RESULT_FAIL");
                view.showErrorTextWithAnim(Text);
                break;
            case 20000:
                LogUtil.i(TAG, "AuthOp - FINGER_AUTHENTICATION_FAILED");
                RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC004", 1L, 0);
                view.showErrorTextWithAnim(Text);
                break;
            case 20001:
                LogUtil.d(TAG, "AuthOp - FINGER_TIMEOUT_FAILED");
                view.showErrorTextWithAnim(Text);
                break;
            case 20002:
                LogUtil.d(TAG, "AuthOp - FINGER_QUALITY_FAILED");
                RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC004", 1L, 0);
                view.showErrorTextWithAnim(Text);
                break;
            // The fingerprint and PIN ready states enable the description UI, and a fingerprint
            // lockout (20017) disables it.
            case 20007:
                LogUtil.d(TAG, "AuthOp - FINGER_READY");
                view.setDescriptionUIEnable(true);
                break;
            case 20004:
                LogUtil.i(TAG, "AuthOp - FINGER_STATUS_REMOVED");
                break;
            case 30001:
                LogUtil.d(TAG, "AuthOp - PIN_RESUME");
                view.setDescriptionUIEnable(true);
                break;
            case 20017:
                LogUtil.d(TAG, "AuthOp - FINGER_RESULT_FAIL_LOCKOUT");
                view.setDescriptionUIEnable(false);
                break;
        }

        // Reached for every status, so the outer listener also sees statuses this switch does not
        // handle.
        notifyAuthProgressEvent(status, result);
    }

    /**
     * Logs a success analytics event and relays to the outer listener; unlike progress events, it
     * does not touch the view.
     */
    @Override
    public void sendAuthSuccessEvent(int status, Bundle result) {
        RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC004", 0L, 0);
        if(mUserAuthListener != null) {
            mUserAuthListener.onAuthSuccess(status, result);
        }
    }

    /**
     * Marks the view as busy and shows its progress dialog; onDismissAuthProgressDialog clears the
     * mark.
     */
    @Override
    public void onShowAuthProgressDialog() {
        LogUtil.d(TAG, "onShowAuthProgressDialog()");
        AbstractAuthenticationBottomView view = mReference.get();
        if(view != null) {
            view.mAuthProgressing = true;
            view.showProgressDialog(true);
        }
    }

    /**
     * When dismiss is true the whole bottom view is closed; when false it stays open and only the
     * progress dialog is changed through the three-argument call.
     */
    @Override
    public void onDismissAuthProgressDialog(boolean dismiss) {
        LogUtil.d(TAG, "onDismissAuthProgressDialog() dismiss="+dismiss);
        AbstractAuthenticationBottomView view = mReference.get();
        if(view != null) {
            view.mAuthProgressing = false;
            if(dismiss) {
                view.dismiss(false);
            } else {
                view.showProgressDialog(null, false, true);
            }
        }
    }

    /**
     * This method and the two below are plain relays to the outer listener and are dropped when
     * none is set.
     */
    @Override
    public void onAuthSuccess(int status, Bundle result) {
        if(mUserAuthListener != null) {
            mUserAuthListener.onAuthSuccess(status, result);
        }
    }

    @Override
    public void onAuthProgress(int status, Bundle result) {
        if(mUserAuthListener != null) {
            mUserAuthListener.onAuthProgress(status, result);
        }
    }

    @Override
    public void startPinAuthentication(int requestCode) {
        if(mUserAuthListener != null) {
            mUserAuthListener.startPinAuthentication(requestCode);
        }
    }

    /**
     * Needs both the iris bit 2 and the intelligent-scan bit 4. Flag 15 gives 15 & 6 = 6 and goes
     * on to the device check, while flag 11 gives 2 and fails, as does flag 8 after too many
     * tries.
     */
    @Override
    public boolean isIntelligentPossible() {
        return RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                && mAuthController != null && ((mAuthTypeFlag & 6) == 6)
                    && AuthenticationUtils.isIntelligentPossible();
    }

    /**
     * The Possible checks test a single bit and ask AuthenticationUtils whether the device can use
     * that method; the PIN check has no device test.
     */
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
     * The Only checks compare the whole flag rather than a bit, so flag 15 is not intelligent-only
     * even though it contains 6.
     */
    @Override
    public boolean isIntelligentOnly() {
        return RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                && mAuthController != null && (mAuthTypeFlag == 6);
    }

    @Override
    public boolean isIrisOnly() {
        return mAuthController != null && (mAuthTypeFlag == 2);
    }

    @Override
    public boolean isFingerOnly() {
        return mAuthController != null && (mAuthTypeFlag == 1);
    }

    /**
     * Picks the first match in priority order: intelligent scan with fingerprint, intelligent
     * scan, iris with fingerprint, iris, fingerprint, then PIN. With flag 11 on a device able to
     * use iris and fingerprint, the intelligent tests fail the bit check and the
     * iris-or-fingerprint text is chosen; with flag 8 every earlier test fails and the PIN text is
     * used.
     */
    @Override
    public String getAuthGuideText(Context context) {
        if(mAuthController != null) {
            return (isIntelligentPossible() && isFingerPossible()) ? context.getString(R.string.verify_with_intelligent_scan_or_fingerprint)
                    : (isIntelligentPossible() || isIntelligentOnly()) ? context.getString(R.string.verify_with_intelligent_scan)
                        : (isIrisPossible() && isFingerPossible()) ? context.getString(R.string.verify_with_iris_or_fingerprint)
                            : (isIrisPossible() || isIrisOnly()) ? context.getString(R.string.verify_with_iris)
                                : (isFingerPossible() || isFingerOnly()) ? context.getString(R.string.verify_with_fingerprint)
                                    : context.getString(R.string.verify_with_pin);
        } else {
            // Literal placeholder returned once detached, not a resource string.
            return "AuthGuideText";
        }
    }

    /**
     * Forwarded to the controller; ignored after detach.
     */
    @Override
    public void orientationChanged() {
        if(mAuthController != null) {
            mAuthController.orientationChanged();
        }
    }
}
