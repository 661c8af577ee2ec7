/*
 * Shows a dialog that runs one biometric check (fingerprint, iris or intelligent scan), chosen by
 * the "extra_auth_type" argument, and reports the outcome through OnVerifyListener. onCreateView
 * reads the type, builds either the fingerprint guide or the iris backdrop, and creates the
 * UserIdentificationController. onResume then registers this fragment as the controller's result
 * listener and starts the scan, so onCreateView must run first. The controller calls back through
 * sendAuthProgressEvent and sendAuthSuccessEvent. Those lead to onAuthProgress and onAuthSuccess,
 * which save the enabled setting, animate the fingerprint error text, record a fingerprint lockout
 * time, or open an iris error alert whose buttons report retry or failure. The overridden dismiss
 * cancels the running authentication, and onPause calls it, so leaving the screen ends the scan.
 */
package com.samsung.android.rewards.ui.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.SpayCommonUtils;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.IrisController;
import com.samsung.android.rewards.authentication.controller.UserIdentificationController;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.utils.RewardsUiUtils;

import java.util.Objects;

public class RewardsBioAuthVerifyDialog extends DialogFragment
        implements UserIdentificationController.AuthenticationResultListener {
    private static final String TAG = "RewardsBioAuthVerifyDialog";

    /**
     * How long a fingerprint error message stays fully visible; it is the start delay of the
     * fade-out, so one error cycle lasts 300 + 3000 + 300 = 3600 ms.
     */
    private static final int ERROR_TEXT_SHOW_TIME_MILLIS = 3000;
    /**
     * Added to the current time when fingerprint hits the over-max-try result, giving the moment
     * until which onResume refuses to start a fingerprint scan.
     */
    private static final int FINGER_LOCKOUT_MILLIS = 30000;

    // Authentication types, used both for the argument and for starting the authentication
    private static final int AUTH_TYPE_FINGERPRINT = 1;
    private static final int AUTH_TYPE_IRIS = 2;
    private static final int AUTH_TYPE_INTELLIGENT_SCAN = 6;

    protected Activity mActivity;
    // Root view of the dialog content
    private View mView;

    /**
     * Raw value of "extra_auth_type"; it is passed back unchanged to every OnVerifyListener
     * callback.
     */
    private int mAuthType;
    /**
     * Created in onCreateView and used from onResume onward; dismiss checks it for null because
     * dismiss can run before the view exists.
     */
    private UserIdentificationController mAuthController;
    private OnVerifyListener mListener;

    private Button mFPCancelButton;
    private TextView mFPDescriptionView;
    private ImageView mFPDescriptionImage;
    private View mFPAllLayout;
    /**
     * The running error-text fade sequence; showFPErrorText cancels it before starting a new one
     * so two fades never fight over the text's alpha.
     */
    private AnimatorSet mFingerErrorAnimSet;
    /**
     * Base bottom margin from resources; updateBottomViewInDisplay adds the in-display sensor
     * offset on top of it.
     */
    private int mFPAllLayoutMarginBottom;
    private boolean mIsEnabledFingerInDisplay;

    /**
     * The current iris error alert, kept so a new error closes the one already open instead of
     * stacking a second alert.
     */
    private AlertDialog mDialog;
    /**
     * True only when the type argument is 6; onResume uses it to pick intelligent scan over plain
     * iris.
     */
    private boolean mIntelligentScanMode;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        // Both calls use the same theme; the frameless style from the second call is the one in
        // effect when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AuthFingerDialog);
        setStyle(STYLE_NO_FRAME, R.style.AuthFingerDialog);

        // Needs mActivity set by onAttach, which the fragment lifecycle runs before onCreate.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On newer platforms the Context overload below fills mActivity instead; this overload
        // only covers older releases.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mActivity = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that is not an Activity leaves mActivity as it was; onCreateView reads it
        // again from getActivity().
        try {
            mActivity = (Activity) context;
        } catch (ClassCastException e) {
            LogUtil.w(TAG, "casting exception : " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");

        mActivity = getActivity();

        Bundle bundle = getArguments();
        // Without arguments no view is returned and no controller is created, so onResume cannot
        // start a scan.
        if (bundle == null) {
            LogUtil.e(TAG, "Bundle is null : it need to put a value of EXTRA_AUTH_TYPE key");
            return null;
        }

        mAuthType = bundle.getInt("extra_auth_type");
        LogUtil.d(TAG, "authType=" + mAuthType);
        // Any value other than 6 clears the flag, including 1 and unknown values.
        if (mAuthType == AUTH_TYPE_INTELLIGENT_SCAN) {
            mIntelligentScanMode = true;
        } else {
            mIntelligentScanMode = false;
        }
        mView = inflater.inflate(R.layout.rewards_prov_verify_biometrics, container, false);

        if (mActivity.getActionBar() != null) {
            mActivity.getActionBar().setDisplayShowCustomEnabled(false);
        }

        // disable sound effects for popup views
        mView.setSoundEffectsEnabled(false);
        mView.setBackgroundResource(R.color.text_color_black_opacity_65);

        // transparent background
        getDialog().getWindow().setBackgroundDrawableResource(R.color.srs_transparent_bg);

        // Acts on key release only, so the press and release of one back gesture dismiss once. The
        // key listener is removed before dismissing so a repeated event cannot cancel again. No
        // OnVerifyListener callback is made on this path.
        getDialog().setOnKeyListener((di, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                mAuthController.cancelAuthentication();
                getDialog().setOnKeyListener(null);
                getDialog().dismiss();
                return true;
            }
            return false;
        });
        mAuthController = new UserIdentificationController(mActivity);

        mIsEnabledFingerInDisplay = false;
        // Only type 1 shows the fingerprint panel; every other type, including 6 and unknown
        // values, takes the iris branch below.
        if (mAuthType == AUTH_TYPE_FINGERPRINT) {
            mView.findViewById(R.id.setting_verify_fingerprint_dialog).setVisibility(View.VISIBLE);

            mFPAllLayout = mView.findViewById(R.id.prov_verify_fingerprint_layout);
            mFPCancelButton = mView.findViewById(R.id.prov_verify_fingerprint_cancel);
            // The cancel button reports failure before dismissing, unlike the back key, which
            // reports nothing.
            mFPCancelButton.setOnClickListener(view -> {
                callOnVerifyFail();
                dismiss();
            });
            mFPDescriptionView = mView.findViewById(R.id.prov_verify_fingerprint_guide_text);
            // Lets long error messages scroll inside the fixed-size guide text view.
            mFPDescriptionView.setMovementMethod(new ScrollingMovementMethod());
            mFPDescriptionImage = mView.findViewById(R.id.prov_verify_fingerprint_image);

            // sensor position 2 means the fingerprint sensor is in the display
            mIsEnabledFingerInDisplay = (AuthenticationUtils.getFingerSensorPosition() == 2);

            mFPAllLayoutMarginBottom =
                    getResources().getDimensionPixelSize(R.dimen.srs_fingerprint_guide_dialog_margin_bottom);

            // With the sensor inside the display, the fingerprint icon is hidden because the
            // screen area over the sensor serves as the target.
            if (mIsEnabledFingerInDisplay) {
                mFPDescriptionImage.setVisibility(View.GONE);
            } else {
                mFPDescriptionImage.setVisibility(View.VISIBLE);
            }
        } else { //Iris
            getDialog().getWindow().setBackgroundDrawableResource(R.color.iris_top_view_transparent);
            mView.findViewById(R.id.setting_verify_fingerprint_dialog).setVisibility(View.GONE);
        }

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the dialog, and through the dismiss override the scan, whenever the host screen is
        // paused; a resumed host does not reopen it.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only in night mode, the navigation bar gets the status bar background colour so the bar
        // matches the dark dialog.
        if (RewardsUiUtils.isNightMode(getContext())) {
            Objects.requireNonNull(dialog.getWindow())
                    .setNavigationBarColor(ContextCompat.getColor(getContext(), R.color.srs_statusbar_bg));
        }
        return dialog;
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        super.onResume();

        // Registered on every resume, before any start call, so results from the new scan reach
        // this fragment.
        mAuthController.setAuthenticationResultListener(this);
        if (mAuthType == AUTH_TYPE_FINGERPRINT) {
            if (mIsEnabledFingerInDisplay) { //fingerscan in display
                // Runs here rather than in onCreateView so the offset is recomputed against the
                // current screen height and orientation.
                updateBottomViewInDisplay();
            }

            // Rewards restore the fail count if the fail count exceeds and has passed's over waiting time 30sec.
            if (AuthenticationUtils.isOverMaxTried() && AuthenticationUtils.isFingerWaitingTimeExpired()) {
                AuthenticationUtils.setAuthFailCount(0);
            }

            // While the lockout end time is still in the future, the dialog reports failure at
            // once and closes without scanning. The reset above runs first, so an expired lockout
            // clears the fail count before this check.
            if (!AuthenticationUtils.isFingerWaitingTimeExpired()) {
                if (mListener != null) {
                    mListener.onVerifyFail(mAuthType);
                }
                dismiss();
            } else {
                mAuthController.startAuthentication(AUTH_TYPE_FINGERPRINT);
            }
        } else {
            // Type 6 starts intelligent scan. Every other non-fingerprint value starts plain iris
            // (2), whatever number was passed.
            if (mIntelligentScanMode) {
                mAuthController.startAuthentication(AUTH_TYPE_INTELLIGENT_SCAN);
            } else {
                mAuthController.startAuthentication(AUTH_TYPE_IRIS);
            }
        }
    }

    /**
     * Lifts the fingerprint panel so it sits above the sensor area; in landscape, or when no
     * sensor rectangle is known, the layout margin is left as it is.
     */
    private void updateBottomViewInDisplay() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFPAllLayout.getLayoutParams();

        Rect rect = AuthenticationUtils.getFingerSensorAreaInDisplay();

        if (rect != null && !RewardsUiUtils.isLandscape(getContext())) {
            int realScreenHeight = SpayCommonUtils.getRealScreenHeight(getContext());
            LogUtil.d(TAG, "RealScreenHeight:" + realScreenHeight);

            // Distance from the sensor's top edge to the bottom of the physical screen.
            int deltaY = realScreenHeight - rect.top;
            LogUtil.d(TAG, "deltaY:" + deltaY);

            int dummyMargineHeight = SpayCommonUtils.getDummyMarginHeight(getActivity());
            LogUtil.d(TAG, "dummyMargineHeight:" + dummyMargineHeight);

            int naviBarHeight = SpayCommonUtils.getHeightNaviBar();
            LogUtil.d(TAG, "naviBarHeight:" + naviBarHeight);

            // Example: base margin 40, screen height 2400, sensor top 2000 gives deltaY 400; with
            // navigation bar 130 and dummy margin 0, the margin is 40 + 400 - (130 - 0) = 310 px.
            // The navigation bar part is subtracted because the margin is measured from the window
            // bottom, not the screen bottom.
            lp.bottomMargin = mFPAllLayoutMarginBottom + deltaY - (naviBarHeight - dummyMargineHeight);

            LogUtil.d(TAG, "mFPAllLayoutMarginBottom:" + mFPAllLayoutMarginBottom);
            LogUtil.d(TAG, "bottomMargin:" + lp.bottomMargin);

            mFPAllLayout.setLayoutParams(lp);
        }
    }

    /**
     * Saves the method as enabled before telling the listener. Intelligent scan turns on both the
     * iris and intelligent scan settings, and iris only the iris setting.
     */
    public void onAuthSuccess(int handle, Bundle message) {
        LogUtil.d(TAG, "onAuthSuccess");
        if (mAuthType == AUTH_TYPE_FINGERPRINT) {
            PropertyPlainUtil.getInstance().setFingerprintSetting(true);
        } else if (mAuthType == AUTH_TYPE_INTELLIGENT_SCAN) {
            PropertyPlainUtil.getInstance().setIrisSetting(true);
            PropertyPlainUtil.getInstance().setIntelligentScanSetting(true);
        } else if (mAuthType == AUTH_TYPE_IRIS) {
            PropertyPlainUtil.getInstance().setIrisSetting(true);
        }

        // Posted to the view's message queue so the listener callback and dismiss run on the UI
        // thread after the current controller callback has returned.
        mView.post(() -> {
            callOnVerifySuccess();
            dismiss();
        });
    }

    public void onAuthProgress(int handle, Bundle message) {
        LogUtil.i(TAG, "onAuthProgress AuthHandler _ handle result " + handle);
        // Read once here for the iris error alert; the fingerprint text was already shown by
        // sendAuthProgressEvent.
        String errorText = message.getString("extra_identify_error_text", null);
        if (handle == 8) { // over max try
            LogUtil.d(TAG, "AUTH_OVER_MAX_TRY");
            mAuthController.cancelAuthentication();

            // Set the time until which fingerprint authentication stays restricted.
            if (mAuthType == AUTH_TYPE_FINGERPRINT && AuthenticationUtils.isFingerWaitingTimeExpired()) {
                PropertyPlainUtil.getInstance().setFingerFailureWaitingTime(System.currentTimeMillis() + FINGER_LOCKOUT_MILLIS);
            }

            if (mListener != null) {
                mListener.onVerifyFail(mAuthType);
            }
            dismiss();
        } else if (handle == 2 || handle == 20003) { // user identify cancel
            LogUtil.d(TAG, "USER_IDENTIFY_CANCEL");
            dismiss();
        } else if (handle == 2001) { // finger fail
            LogUtil.d(TAG, "FINGER_RESULT_FAIL");
            mAuthController.cancelAuthentication();
            if (mListener != null) {
                mListener.onVerifyFail(mAuthType);
            }
            dismiss();
        } else if (handle == 1001) { // iris fail
            LogUtil.d(TAG, "IRIS_RESULT_FAIL");
            dismiss();
            // The dialog is dismissed first and the alert shown on its own, so the alert's
            // buttons, not this dialog, decide between retry and failure.
            showIrisErrorDialog(message.getInt("extra_identify_error_code"), errorText);
        } else if (handle == 10000) {
            dismiss();
            showIrisErrorDialog(message.getInt("extra_identify_error_code"), errorText);
        }
    }

    @Override
    public void dismiss() {
        LogUtil.i(TAG, "dismiss BioAuthDialog.");
        if (mAuthController != null) {
            mAuthController.cancelAuthentication();
        }
        super.dismiss();
    }

    @Override
    public void onDetach() {
        LogUtil.i(TAG, "onDetach BioAuthDialog.");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            mView = null;
        }
        super.onDestroyView();
    }

    /**
     * Set listener to listen result of verification.
     *
     * @param listener : RewardsBioAuthVerifyDialog.onVerifyListener
     */
    public void setListener(OnVerifyListener listener) {
        mListener = listener;
    }


    /**
     * Calls if verification is successful.
     */
    protected final void callOnVerifySuccess() {
        if (mListener != null) {
            mListener.onVerifySuccess(mAuthType);
        }
    }

    /**
     * Calls if verification is needed to retry.
     */
    protected final void callOnVerifyRetry() {
        if (mListener != null) {
            mListener.onVerifyRetry(mAuthType);
        }
    }

    /**
     * Calls if verification has failed.
     */
    protected final void callOnVerifyFail() {
        if (mListener != null) {
            mListener.onVerifyFail(mAuthType);
        }
    }

    @Override
    public void onAuthenticationTypeChanged() {
        LogUtil.d(TAG, "onAuthenticationTypeChanged");
    }

    @Override
    public void sendAuthProgressEvent(int handle, Bundle resultData) {
        // Logs whether the type is fingerprint and the raw type value.
        LogUtil.d(TAG, "sendAuthProgressEvent " + (mAuthType == AUTH_TYPE_FINGERPRINT) + " / " + mAuthType);
        // The fingerprint message update runs before the result is handled, so a failing result
        // still shows its text until dismiss.
        if (mAuthType == AUTH_TYPE_FINGERPRINT) {
            showFPErrorText(resultData);
        }

        onAuthProgress(handle, resultData);
    }

    /**
     * Fades the error text in, holds it, and fades it out. When the sequence ends, the default
     * prompt and fingerprint icon come back, and the icon is hidden again for in-display sensors.
     */
    private void showFPErrorText(Bundle resultData) {
        // Cancelling also fires the old set's end listener, which restores the default prompt.
        // That runs before the new text is set below, so it cannot overwrite the new message.
        if (mFingerErrorAnimSet != null) mFingerErrorAnimSet.cancel();

        String errorText = resultData.getString("extra_identify_error_text");

        // An empty or missing message stops here once any earlier animation is cancelled, leaving
        // the default prompt shown.
        if (TextUtils.isEmpty(errorText)) return;

        ObjectAnimator upANim = getFadeInAnimator(mFPDescriptionView);
        ObjectAnimator downAnim = getFadeOutAnimator(mFPDescriptionView);
        downAnim.setStartDelay(ERROR_TEXT_SHOW_TIME_MILLIS);

        mFingerErrorAnimSet = new AnimatorSet();
        mFingerErrorAnimSet.playSequentially(upANim, downAnim);
        mFingerErrorAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mFPDescriptionView.setText(R.string.srs_scan_your_fingerprint);
                mFPDescriptionImage.setImageResource(R.drawable.ic_biometric_type_fingerprint);
                mFPDescriptionView.setAlpha(1f);
                if (mIsEnabledFingerInDisplay) {
                    mFPDescriptionImage.setVisibility(View.GONE);
                } else {
                    mFPDescriptionImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Clears the field so the next call does not cancel a finished set; the end
                // listener still runs after this.
                mFingerErrorAnimSet = null;
            }
        });
        mFingerErrorAnimSet.start();

        // Set after start() so the fade-in reveals the new message; the icon is made visible even
        // with in-display sensors while the error shows.
        mFPDescriptionView.setText(errorText);
        mFPDescriptionImage.setVisibility(View.VISIBLE);
        mFPDescriptionImage.setImageResource(getFPErrorImageId(
                resultData.getInt("extra_identify_result_code")));
    }

    private ObjectAnimator getFadeInAnimator(View view) {
        // Both fade helpers animate View.ALPHA over 300 ms, fading in from 0 to 1 and out from 1
        // to 0.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1));
        animator.setDuration(300);
        return animator;
    }

    private ObjectAnimator getFadeOutAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0));
        animator.setDuration(300);
        return animator;
    }

    @Override
    public void sendAuthSuccessEvent(int handle, Bundle resultData) {
        LogUtil.d(TAG, "sendAuthSuccessEvent");
        onAuthSuccess(handle, resultData);
    }

    @Override
    public void onShowAuthProgressDialog() {
        LogUtil.d(TAG, "onShowAuthProgressDialog");
    }

    @Override
    public void onDismissAuthProgressDialog(boolean complete) {
        LogUtil.d(TAG, "onDismissAuthProgressDialog");
    }

    /**
     * Path for any iris alert button or cancel that means giving up. It stops the controller,
     * reports failure with the original type and closes.
     */
    private void onUserIrisCanceled() {
        LogUtil.d(TAG, "user canceled iris due to failed iris.");
        mAuthController.cancelAuthentication();
        if (mListener != null) {
            mListener.onVerifyFail(mAuthType);
        }
        dismiss();
    }

    /**
     * Stops the current scan and reports retry, but does not start a new scan itself; the listener
     * receives the type and decides what to do. Nothing is reported when no controller exists.
     */
    private void onUserIrisRetry() {
        if (mAuthController != null) {
            LogUtil.d(TAG, "onRequestRestartAuthentication from always IrisView");
            mAuthController.cancelAuthentication();
            callOnVerifyRetry();
        }
        LogUtil.d(TAG, "user retry iris due to failed iris.");
    }

    /**
     * Builds an alert for an iris error code. Codes 0 and 1 and the unlisted codes offer only OK,
     * which reports failure. Codes 9, 10, 12 and 1001 also offer Retry. Codes 14, 15, 51 and the
     * default show the controller's own description instead of a fixed title. Back or an outside
     * touch triggers the cancel listener and also reports failure.
     */
    private void showIrisErrorDialog(int errorCase, String description) {
        LogUtil.d(TAG, "AlertDialog errorCase : " +
                IrisController.getInstance().getErrorCodeToString(errorCase));

        // Only one iris alert is kept at a time; an open one is closed before its replacement is
        // built.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        AlertDialog.Builder builder = new RewardsDialogBuilder(getContext());
        String guideText;
        switch (errorCase) {
            case 0:
                guideText = getResources().getString(R.string.iris_alert_dialog_sensor_failed_description);
                builder.setTitle(getResources().getString(R.string.iris_alert_dialog_sensor_failed_title));
                builder.setMessage(guideText);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        (dialog, which) -> onUserIrisCanceled());
                break;
            case 9:
            case 10:
                guideText = getResources().getString(R.string.iris_alert_dialog_try_again_description);
                builder.setTitle(getResources().getString(R.string.iris_alert_dialog_try_again_title));
                builder.setMessage(guideText);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(getResources().getString(R.string.retry),
                        (dialog, which) -> onUserIrisRetry());
                break;
            case 1:
                guideText = getResources().getString(R.string.iris_alert_dialog_sensor_not_responding_description);
                builder.setTitle(getResources().getString(R.string.iris_alert_dialog_sensor_not_responding_title));
                builder.setMessage(guideText);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        (dialog, which) -> onUserIrisCanceled());
                break;
            case 12:
                guideText = getResources().getString(R.string.iris_alert_dialog_try_again_proximity_description);
                builder.setTitle(getResources().getString(R.string.iris_alert_dialog_try_again_title));
                builder.setMessage(guideText);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(getResources().getString(R.string.retry),
                        (dialog, which) -> onUserIrisRetry());
                break;
            case 14:
            case 15:
            case 51:
                builder.setMessage(description);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        (dialog, which) -> onUserIrisCanceled());
                break;
            // Creates and shows its alert inside the case and returns, using the same settings as
            // the shared code after the switch.
            case 1001:
                guideText = getResources().getString(R.string.iris_guide_text_no_match);
                builder.setTitle(getResources().getString(R.string.iris_alert_dialog_no_match_title));
                builder.setMessage(guideText);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        (dialog, which) -> onUserIrisCanceled());
                builder.setPositiveButton(getResources().getString(R.string.retry),
                        (dialog, which) -> onUserIrisRetry());
                mDialog = builder.create();
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setCancelable(true);
                mDialog.show();
                return;
            default:
                builder.setMessage(description);
                builder.setOnCancelListener(dialog -> onUserIrisCanceled());
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        (dialog, which) -> onUserIrisCanceled());
                break;
        }

        // Cancelable with outside touch, so closing the alert without pressing a button still
        // reaches onUserIrisCanceled through the cancel listener.
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * Picks the icon shown next to a fingerprint error: result code 20001 gets the time-out icon,
     * and every other code the no-match icon.
     */
    private int getFPErrorImageId(int resultCode) {
        switch (resultCode) {
            case 20001: // time out
                return R.drawable.ic_error_time_out_small;
            default:
                return R.drawable.ic_error_no_match_small;
        }
    }


    /**
     * Receives the result of the verification.
     */
    public interface OnVerifyListener {
        /**
         * Calls if verification is successful.
         *
         * @param authType : the authentication type given in the arguments
         *                 (1 fingerprint, 2 iris, 6 intelligent scan).
         */
        void onVerifySuccess(int authType);

        /**
         * Calls if verification is needed to retry.
         *
         * @param authType : the authentication type given in the arguments
         *                 (1 fingerprint, 2 iris, 6 intelligent scan).
         */
        void onVerifyRetry(int authType);

        /**
         * Calls if verification has failed.
         *
         * @param authType : the authentication type given in the arguments
         *                 (1 fingerprint, 2 iris, 6 intelligent scan).
         */
        void onVerifyFail(int authType);
    }
}
