/*
 * Runs the screen where the user types an SMS verification code of at least six characters and can
 * ask for a new one. Proceed puts the code and device serial on the cached user details and starts
 * SendSMSTokenService with them. The service's status comes back through a local broadcast that
 * SmsValidationReceiver turns into UI updates. Resend runs a UserInfoTask and stores the server's
 * retry and expiry times in SharedPreferenceManager. A CountDownTimer keeps the resend link
 * disabled until the stored retry deadline passes. The mCanClickButton flag is shared by both
 * paths so only one request runs at a time.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.communication.model.enums.ResponseHeaderCode;
import br.org.elmetec.butler.communication.model.request.registration.UserInfo;
import br.org.elmetec.butler.communication.model.response.registration.PhoneRegistry;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.ResponseHeaderParser;
import br.org.elmetec.butler.service.SendSMSTokenService;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.tasks.registration.UserInfoTask;
import br.org.elmetec.butler.ui.dialog.DialogManager;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.CrashReport;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

import java.util.Date;
import java.util.List;

/**
 * Implements SimpleDialogListener so dialogs shown through mDialogManager can report neutral
 * clicks back to onNeutralButtonClick.
 */
public class ConfirmSMSFragment extends BaseFragment implements SimpleDialogListener {

    private TextView mBodyTextView;
    private CacheUtil mCacheUtil;
    private TextView mResendCodeTextView;
    private TextView mWaitToResendTextView;
    private TextView mSMSCodeErrorTextView;
    private ResponseHeader mResponseHeader;
    private ProgressBar mProgressBar;
    private UserInfoTask mTask;
    private CountDownTimer mCountDownTimer;
    /**
     * Starts true and is cleared in onSaveInstanceState, so onDestroy only writes the device
     * validation flags when destruction is not accompanied by a state save.
     */
    private boolean mFinishFragment = true;

    private SmsValidationReceiver mValidatorReceiver;
    private TextView mProceedButton;
    private EditText mSmsEditText;
    /**
     * Set from the service's finished broadcast, saved and restored with the instance state, and
     * checked in onResume to close the screen.
     */
    private boolean mIsPhoneVerified = false;
    /**
     * Holds the error text restored from saved state so it can be shown again on the recreated
     * error view.
     */
    private String mSMSErrorText;
    /**
     * Chooses which pair of event log codes the proceed and resend clicks send; stays true when
     * the argument is missing.
     */
    private boolean mComeFromRegistration = true;
    /**
     * Guards against overlapping requests. A proceed or resend click clears it, and it is set
     * again when a resend task finishes or is cancelled, a resend finds no cached user details,
     * or a validation result arrives.
     */
    private boolean mCanClickButton;

    /**
     * Closes the gate before starting validation; it reopens only when the service's finished
     * broadcast reaches onValidationFinished.
     */
    private View.OnClickListener mProceedButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCanClickButton) {
                mCanClickButton = false;
                showViewsValidatingSmsState();
                String validationCode = mSmsEditText.getText().toString();
                requestCodeValidation(validationCode);

                if (mComeFromRegistration) {
                    ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9006");
                } else {
                    ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9215");
                }
            }
        }
    };

    private TextWatcher mCodeWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Colors the edit line from the text as it was before the change. onTextChanged
            // then recolors from the new text.
            setLineColorSmsEditText(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Six characters is the threshold: "12345" keeps proceed disabled, while "123456" or
            // longer enables it. onConnectionChanged uses the same threshold.
            if (s.toString().length() < 6) {
                mProceedButton.setEnabled(false);
                setLineColorSmsEditText(s);
            } else {
                mProceedButton.setEnabled(true);
                setLineColorSmsEditText(s);
            }
        }
    };

    /**
     * Lifecycle of a resend: onTaskStarted shows a progress dialog, and both finish and cancel
     * hide it and reopen the click gate.
     */
    private RequestTaskListener mTaskResendListener = new RequestTaskListener() {

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {

            mDialogManager.hideLastShownDialog(getFragmentManager());

            RequestResultCode resultCode = resultValues.getHeaderResponseCode();

            // Runs for every result code before the success-only work, so errors still open their
            // dialogs or go through callForbiddenError.
            handleRequestResult(resultValues);
            if (resultCode == RequestResultCode.SUCCESS) {
                UserDetails details = mCacheUtil.getCachedUserDetails();
                String currentPhoneNumber = details.getPhone();

                if (currentPhoneNumber != null) {
                    showMessageSendOTP(currentPhoneNumber);
                    updateViewsWaitingForSMSState();
                    Object infoObject = resultValues.getRequestResult();

                    if (infoObject != null) {
                        UserInfo info = (UserInfo) infoObject;
                        List<PhoneRegistry> registries = info.getPhoneRegistries();

                        if (registries != null) {
                            for (PhoneRegistry currentRegister : registries) {
                                String phoneNumber = currentRegister.getPhoneNumber();

                                // Only the registry whose number equals the cached phone updates
                                // the stored times; if several match, the last one in the list
                                // wins.
                                if (currentPhoneNumber.equals(phoneNumber)) {

                                    if (currentRegister.getSmsRetryTimeout() != null) {
                                        Date retryDate = DateUtil.parse(currentRegister.getSmsRetryTimeout(), DateUtil.TypeFormatDate.DATE_AND_TIME);

                                        if (retryDate != null) {
                                            // Turns the server's wall-clock deadline into the
                                            // elapsedRealtime clock so later reads survive
                                            // wall-clock changes. Example: elapsedRealtime 50,000
                                            // and a deadline 120,000 ms after currentTimeMillis
                                            // store 170,000. onRestoreFragment subtracts
                                            // elapsedRealtime to get the remaining time.
                                            SharedPreferenceManager.getInstance().storeSmsRetryTimeout(SystemClock.elapsedRealtime() + DateUtil.convertFromZuluTime(retryDate.getTime()) - System.currentTimeMillis());
                                        }
                                    }

                                    if (currentRegister.getVerificationCodeExpiry() != null) {
                                        Date expirationDate = DateUtil.parse(currentRegister.getVerificationCodeExpiry(), DateUtil.TypeFormatDate.DATE_AND_TIME);

                                        if (expirationDate != null) {
                                            // Unlike the retry timeout, the expiry is stored as
                                            // converted wall-clock milliseconds, not on the
                                            // elapsedRealtime base.
                                            SharedPreferenceManager.getInstance().storeVerificationCodeExpiry(DateUtil.convertFromZuluTime(expirationDate.getTime()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reopened for every result code, including failures and the case where no phone
            // number is cached.
            mCanClickButton = true;
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mCanClickButton = true;
        }

        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

    };

    /**
     * Repeated clicks are filtered twice: by mCanClickButton in requestSMS and by updateTimerLabel
     * making the link unclickable while a countdown runs.
     */
    private View.OnClickListener mResendCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestSMS();
        }
    };

    /**
     * Without a header, onViewCreated shows no server error unless saved state supplies one.
     */
    public static ConfirmSMSFragment newInstance(boolean comeFromRegistration) {
        ConfirmSMSFragment fragment = new ConfirmSMSFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("come_from_registration", comeFromRegistration);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The header travels serialized in the arguments; onCreateView reads it back and onViewCreated
     * passes it to callForbiddenError.
     */
    public static ConfirmSMSFragment newInstance(@NonNull ResponseHeader header, boolean comeFromRegistration) {
        ConfirmSMSFragment fragment = new ConfirmSMSFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("header_info", header);
        bundle.putBoolean("come_from_registration", comeFromRegistration);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The receiver is created once here so onResume and onDestroy unregister and register the same
     * instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCacheUtil = CacheUtil.getInstance();
        mCanClickButton = true;
        mValidatorReceiver = new SmsValidationReceiver();
    }

    /**
     * Must only be called after onCreateView, since it reads the code field and the proceed
     * button. Proceed is enabled only when connected and the code has at least six characters.
     */
    public void onConnectionChanged(boolean hasConnection) {
        LogButler.print("onConnectionChanged status: " + hasConnection);

        if (hasConnection) {
            if (mSmsEditText.getText().length() < 6) {
                mProceedButton.setEnabled(false);
            } else {
                mProceedButton.setEnabled(true);
            }
        } else {
            mProceedButton.setEnabled(false);
        }
    }

    /**
     * Called from onCreateView after initView, so the views exist. A saved header replaces any
     * header from the arguments, and an absent one clears it. A stored retry deadline of 0 means
     * no countdown is pending.
     */
    private void onRestoreFragment(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            boolean hasSmsTimeout = false;
            mResponseHeader = (ResponseHeader) savedInstanceState.getSerializable("response_header");
            // Remaining wait in milliseconds. Example: stored deadline 170,000 and elapsedRealtime
            // 110,000 give 60,000. The value is negative once the deadline has passed.
            long time = SharedPreferenceManager.getInstance().getSmsRetryTimeout() - SystemClock.elapsedRealtime();
            mIsPhoneVerified = savedInstanceState.getBoolean("key_phone_verified");

            if (mResponseHeader != null) {
                if (SharedPreferenceManager.getInstance().getSmsRetryTimeout() > SystemClock.elapsedRealtime()) {
                    // The header's retry timeout becomes the remaining milliseconds, and
                    // callForbiddenError in onViewCreated starts the timer from it. For that
                    // reason no timer is started here on this branch.
                    mResponseHeader.setSmsRetryTimeout((int) time);
                    hasSmsTimeout = true;
                } else {
                    // A saved header whose retry deadline has passed is dropped, so no stale error
                    // is shown again.
                    mResponseHeader = null;
                }
            }

            if (!hasSmsTimeout && SharedPreferenceManager.getInstance().getSmsRetryTimeout() != 0) {
                // A non-positive time makes CountDownTimer finish at once. onFinish then
                // re-enables resend and clears the stored deadline.
                smsRequestTimer(time, R.string.butler_resend_confirmation_code_limit_reached);
            }

            mSMSErrorText = savedInstanceState.getString("key_sms_error_text");

            // An empty or absent saved text leaves the error view in the state set by initView.
            if (!TextUtils.isEmpty(mSMSErrorText) && mSMSCodeErrorTextView != null) {
                mSMSCodeErrorTextView.setText(mSMSErrorText);
                mSMSCodeErrorTextView.setVisibility(View.VISIBLE);
                mSmsEditText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.butler_label_error)));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks that the fragment may be recreated, so onDestroy skips promoting the device
        // validation flags.
        mFinishFragment = false;
        if (mResponseHeader != null) {
            outState.putSerializable("response_header", mResponseHeader);
        }
        outState.putBoolean("key_phone_verified", mIsPhoneVerified);

        // The error text is saved only while it is visible, which is the same condition
        // onRestoreFragment relies on.
        if (mSMSCodeErrorTextView != null && mSMSCodeErrorTextView.getVisibility() == View.VISIBLE) {
            outState.putString("key_sms_error_text", mSMSCodeErrorTextView.getText().toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.butler_confirm_sms_fragment, container, false);
        Bundle arguments = getArguments();

        // Arguments are read before the views are built, so a saved-state header assigned later in
        // onRestoreFragment takes precedence.
        if (arguments != null) {
            if (arguments.containsKey("header_info")) {
                mResponseHeader = (ResponseHeader) arguments.getSerializable("header_info");
            }

            if (arguments.containsKey("come_from_registration")) {
                mComeFromRegistration = arguments.getBoolean("come_from_registration");
            }
        }

        initView(root);
        fillPhoneNumber();
        // Assigned before onRestoreFragment and before any task or broadcast can call into the
        // dialog manager.
        mDialogManager = new DialogManager();
        onRestoreFragment(savedInstanceState);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the error handlers can write to the views already found by
        // initView.
        if (mResponseHeader != null) {
            callForbiddenError(mResponseHeader);
        }
    }

    /**
     * A null error code is ignored. UNKNOWN_ERROR is silently skipped, and any other unlisted code
     * is only logged.
     */
    private void callForbiddenError(ResponseHeader header) {
        ResponseHeaderCode requestResultCode = header.getErrorCode();

        if (requestResultCode != null) {
            switch (requestResultCode) {
                case LIMIT_SMS_REQUEST:
                    handleLimitSmsRequest(header);
                    break;
                case INVALID_TOKEN:
                    handleInvalidToken(header);
                    break;
                case TOKEN_INVALIDATED:
                    handleTokenInvalidate(header);
                    break;
                case TOKEN_EXPIRED:
                    handleTokenExpired(header);
                    break;
                case UNKNOWN_ERROR:
                    break;
                default:
                    LogButler.print("Invalid request code");
                    break;
            }
        }
    }

    private void handleLimitSmsRequest(ResponseHeader header) {
        if (header != null) {
            smsRequestTimer(header.getSmsRetryTimeout(), R.string.butler_resend_confirmation_code_limit_reached);
        }
    }

    /**
     * With 0 attempts left the code is reported as invalidated, and exactly 2 uses its own string.
     * Any other count picks the plural form of butler_comm_wrong_code, so 1 selects the "one"
     * quantity.
     */
    private void handleInvalidToken(ResponseHeader header) {
        if (header != null) {
            showCodeStatus(false);
            int remainingAttempts = header.getRemainingAttempts();

            if (remainingAttempts == 0) {
                mSMSCodeErrorTextView.setText(R.string.butler_comm_invalidated_token);
            } else if (remainingAttempts == 2) {
                mSMSCodeErrorTextView.setText(R.string.butler_comm_two_remaining);
            } else {
                String attemptsMessage = getResources().getQuantityString(R.plurals.butler_comm_wrong_code, remainingAttempts);
                mSMSCodeErrorTextView.setText(attemptsMessage);
            }
        }
    }

    private void handleTokenExpired(ResponseHeader header) {
        if (header != null) {
            showCodeStatus(false);
            mSMSCodeErrorTextView.setText(R.string.butler_comm_expired_token);
        }
    }

    private void handleTokenInvalidate(ResponseHeader header) {
        if (header != null) {
            showCodeStatus(false);
            mSMSCodeErrorTextView.setText(R.string.butler_comm_invalidated_token);
        }
    }

    private void initView(View root) {
        mBodyTextView = (TextView) root.findViewById(R.id.butler_confirm_sms_body_text);
        mResendCodeTextView = (TextView) root.findViewById(R.id.butler_activity_confirm_sms_resend_code);
        mResendCodeTextView.setOnClickListener(mResendCodeListener);

        // Hidden until smsRequestTimer shows it through updateTimerLabel(false).
        mWaitToResendTextView = (TextView) root.findViewById(R.id.butler_confirm_sms_resend_code_wait);
        mWaitToResendTextView.setVisibility(View.GONE);

        mProgressBar = (ProgressBar) root.findViewById(R.id.butler_confirm_sms_progressbar);
        mProgressBar.animate();

        mSmsEditText = (EditText) root.findViewById(R.id.butler_sms_validation_code);
        mSmsEditText.addTextChangedListener(mCodeWatcher);

        mSMSCodeErrorTextView = (TextView) root.findViewById(R.id.butler_sms_code_error);
        mProceedButton = (TextView) root.findViewById(R.id.butler_confirm_sms_proceed_btn);
        mProceedButton.setOnClickListener(mProceedButtonListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The temporary validation flag or a verified phone means there is nothing left to
        // confirm, so the activity stack is closed.
        if (SharedPreferenceManager.getInstance().getDeviceValidationTemp() ||
                mIsPhoneVerified) {
            finishConfirmSMSActivity();
        } else {
            // Starts the service with no extras, which differs from requestCodeValidation's intent
            // that carries the user details.
            requestValidationServiceStatus();
            // Unregistering before registering keeps one registration across repeated resumes. The
            // receiver stays active while paused, until the next onResume or onDestroy.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mValidatorReceiver);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mValidatorReceiver, getValidationReceiverFilter());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further onTick calls from writing to views and to the stored retry
        // deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mValidatorReceiver);

        // The temporary flag is promoted to the permanent one only when the database also reports
        // prior validation and the fragment is finishing for good.
        if (DatabaseController.getInstance().isDevicePreviouslyValidated() && SharedPreferenceManager.getInstance().getDeviceValidationTemp()) {
            if (mFinishFragment) {
                SharedPreferenceManager.getInstance().setDeviceValidation(true);
                SharedPreferenceManager.getInstance().setDeviceValidationTemp(true);
            }
        }
    }

    /**
     * Does nothing when no user details are cached, which leaves the layout's body text in place.
     */
    private void fillPhoneNumber() {
        UserDetails userDetails = mCacheUtil.getCachedUserDetails();

        if (userDetails != null) {
            String phoneNumber = StringUtils.applyPhoneNumberMask(userDetails.getPhone());

            int bodyTextResourceColor = ContextCompat.getColor(getActivity(), R.color.butler_ConfirmSMSScreenBodyColor);
            // The color goes into the HTML body as hex text. An ARGB value such as 0xFF336699
            // gives "ff336699", with the alpha byte included.
            String bodyTextColor = Integer.toHexString(bodyTextResourceColor);
            String bodyTextFormatted = getString(R.string.butler_phone_confirmation_body, bodyTextColor, phoneNumber);

            mBodyTextView.setText(Html.fromHtml(bodyTextFormatted), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Clears the error state before the request so that old error UI does not remain during a
     * resend.
     */
    private void requestSMS() {
        if (mCanClickButton) {
            mCanClickButton = false;

            mSMSCodeErrorTextView.setVisibility(View.GONE);
            mSmsEditText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.butler_edit_text_line)));
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mProgressBar.setVisibility(View.INVISIBLE);

            UserDetails userDetails = mCacheUtil.getCachedUserDetails();

            if (userDetails != null) {
                // The cached details are passed to the task with an empty validation code instead
                // of a previously typed one.
                userDetails.setValidationCode("");

                // Starts a task only when none is running. If one is, the gate stays closed until
                // that running task's listener reopens it.
                if (mTask == null || (mTask != null && mTask.getStatus() != AsyncTask.Status.RUNNING)) {
                    mTask = new UserInfoTask(userDetails, mTaskResendListener);
                    mTask.execute();
                }
            } else {
                // Without cached details no request is sent, so the gate is reopened at once.
                mCanClickButton = true;
            }

            if (mComeFromRegistration) {
                ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9005");
            } else {
                ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9214");
            }
        }
    }

    /**
     * Cancels any earlier timer so only one countdown drives the label. The duration is in
     * milliseconds with one-second ticks, and msgRes must take one format argument for the
     * remaining time.
     */
    private void smsRequestTimer(long durationMilliseconds, @StringRes final int msgRes) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        updateTimerLabel(false);
        mCountDownTimer = new CountDownTimer(durationMilliseconds, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                String time = Util.parserMillisecondsToMinutes(millisUntilFinished);
                String smsTimeRemaining = getString(msgRes, time);
                // Each tick rewrites the stored deadline as now plus remaining time, so a
                // recreated fragment resumes the countdown where it stopped.
                SharedPreferenceManager.getInstance().storeSmsRetryTimeout(SystemClock.elapsedRealtime() + millisUntilFinished);
                mWaitToResendTextView.setText(smsTimeRemaining);
            }

            @Override
            public void onFinish() {
                updateTimerLabel(true);
                // Zero is the value onRestoreFragment reads as no pending countdown.
                SharedPreferenceManager.getInstance().storeSmsRetryTimeout(0);
            }

        };

        mCountDownTimer.start();
    }

    /**
     * When true, hides the wait label and makes resend clickable in aqua blue. When false, shows
     * the label and makes resend unclickable in the disabled color.
     */
    private void updateTimerLabel(boolean canClick) {
        int visibility = canClick ? View.GONE : View.VISIBLE;
        int fontColor = canClick ? R.color.butler_color_aqua_blue : R.color.butler_resendCodeDisabledFontColor;

        mWaitToResendTextView.setVisibility(visibility);
        mResendCodeTextView.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), fontColor));
        mResendCodeTextView.setClickable(canClick);
    }

    /**
     * Only runs while visible. It changes the resend color but not its clickability, which remains
     * under updateTimerLabel.
     */
    private void updateViewsWaitingForSMSState() {

        if (isVisible()) {
            mBodyTextView.setVisibility(View.VISIBLE);
            mResendCodeTextView.setVisibility(View.VISIBLE);
            mResendCodeTextView.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.butler_resendCodeEnabledFontColor));
            mWaitToResendTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The error view is only shown or hidden here; callers set its text before or after the call.
     */
    private void showCodeStatus(boolean verified) {

        if (verified) {
            mSMSCodeErrorTextView.setVisibility(View.GONE);
            mSmsEditText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.butler_edit_text_line)));
        } else {
            mSMSCodeErrorTextView.setVisibility(View.VISIBLE);
            mSmsEditText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.butler_label_error)));
        }
    }

    private void showViewsValidatingSmsState() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void updateViewsInsertCodeSmsState() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * finishAffinity closes this activity together with the activities below it in the task that
     * share its affinity. It acts only while the fragment is resumed.
     */
    private void finishConfirmSMSActivity() {
        if (isResumed()) {
            getActivity().finishAffinity();
        }
    }

    /**
     * Common handling for both the resend task and the validation service. UNAUTHORIZED closes the
     * activity, FORBIDDEN is parsed into a header for the detailed error handlers, and
     * NO_CONNECTION_AVAILABLE shows nothing.
     */
    private void handleRequestResult(RequestResultValues resultValues) {

        RequestResultCode resultCode = resultValues.getHeaderResponseCode();

        switch (resultCode) {
            case SUCCESS:
                LogButler.print("Server response success !");
                break;

            case GONE:
                mDialogManager.showUpdateApplicationFragment(getFragmentManager());
                break;

            case TIMEOUT:
                mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                break;

            case UNAUTHORIZED:
                getActivity().finish();
                break;

            case FORBIDDEN:
                ResponseHeader responseHeader = ResponseHeaderParser.parseResponseHeader(resultValues);

                if (responseHeader != null) {
                    callForbiddenError(responseHeader);
                }

                break;
            case BAD_REQUEST:
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                break;

            case NO_CONNECTION_AVAILABLE:
                break;

            default:
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                LogButler.print("Server response was: " + getString(R.string.butler_comm_system_error));
                break;
        }
    }

    /**
     * Shows a toast with the masked number, and only while the fragment is visible.
     */
    private void showMessageSendOTP(String phoneNumber) {

        if (isVisible()) {
            String phoneNumberFormatted = StringUtils.applyPhoneNumberMask(phoneNumber);
            String formattedText = String.format(getResources().getString(R.string.butler_confirmation_code_sent_to), phoneNumberFormatted);
            Toast.makeText(getActivity().getApplicationContext(), formattedText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every neutral click is recorded as a crash report event before the dialog id selects an
     * action. The ids are compared as they stand.
     */
    @Override
    public void onNeutralButtonClick(int dialogId) {
        String description = CrashReport.getMethodCaller() + " : dialogId - " + dialogId;

        CrashReport.getInstance().addEvent(this.getClass().getSimpleName(), description);

        if (dialogId == 1009) {
            Util.verifyInstaller(ContextController.getInstance().getContext());
        } else if (dialogId == 1004 && mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any text at all gives the aqua line color, and empty text gives the default line color.
     */
    private void setLineColorSmsEditText(CharSequence s) {
        if (s.toString().length() > 0) {
            mSmsEditText.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.butler_color_aqua_blue));
        } else {
            mSmsEditText.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.butler_edit_text_line));
        }
    }

    /**
     * Clears any shown error first. When no user details are cached, no service is started and the
     * progress bar stays visible.
     */
    private void requestCodeValidation(@NonNull String verificationCode) {
        UserDetails userDetails = mCacheUtil.getCachedUserDetails();
        String serialNumber = DeviceUtil.getSerialNumber();

        if (userDetails != null) {
            userDetails.setSerialNumber(serialNumber);
            userDetails.setValidationCode(verificationCode);
            showCodeStatus(true);

            Intent intent = new Intent(ContextController.getInstance().getContext(), SendSMSTokenService.class);
            intent.putExtra("br.org.elmetec.butler.USER_DETAILS", userDetails);

            getActivity().startService(intent);
        }
    }

    /**
     * Errors are handled first. A successful, verified result closes the screen, while a
     * successful but unverified one shows the error state with whatever text the view last held.
     */
    private void onValidationFinished(RequestResultValues resultValues, boolean isPhoneVerified) {
        handleRequestResult(resultValues);
        RequestResultCode resultCode = resultValues.getHeaderResponseCode();

        if (resultCode == RequestResultCode.SUCCESS) {
            if (isPhoneVerified) {
                finishConfirmSMSActivity();
            } else {
                showCodeStatus(isPhoneVerified);
                updateViewsInsertCodeSmsState();
            }
        } else {
            updateViewsInsertCodeSmsState();
        }

        // Runs on every path, so the progress bar is gone and the gate reopened even after
        // finishConfirmSMSActivity.
        mProgressBar.setVisibility(View.GONE);
        mCanClickButton = true;
    }

    /**
     * Only broadcasts with this action reach SmsValidationReceiver.
     */
    private IntentFilter getValidationReceiverFilter() {
        return new IntentFilter("br.org.elmetec.butler.SMS_TOKEN_STATUS");
    }

    private void requestValidationServiceStatus() {
        Intent intent = new Intent(getActivity(), SendSMSTokenService.class);
        getActivity().startService(intent);
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so onReceive can touch views directly.
     * Status values other than 1 and 2, including the default 0, are ignored.
     */
    private class SmsValidationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.hasExtra("br.org.elmetec.butler.SERVICE_STATUS")) {
                int serviceStatus = intent.getIntExtra("br.org.elmetec.butler.SERVICE_STATUS", 0);

                // 2: validation finished, 1: validation started
                if (serviceStatus == 2 && intent.hasExtra("br.org.elmetec.butler.HEADER_CODE")) {
                    RequestResultValues resultValues = (RequestResultValues) intent.getSerializableExtra("br.org.elmetec.butler.HEADER_CODE");
                    mIsPhoneVerified = intent.getBooleanExtra("br.org.elmetec.butler.IS_PHONE_VERIFIED", false);
                    onValidationFinished(resultValues, mIsPhoneVerified);
                } else if (serviceStatus == 1) {
                    // The started status may carry the code the service is checking, which is then
                    // shown in the field.
                    String validationCode = intent.getStringExtra("br.org.elmetec.butler.VALIDATION_NUMBER");

                    if (validationCode != null) {
                        // The watcher runs for both changes, so the proceed button and line color
                        // end up matching the received code's length.
                        mSmsEditText.setText("");
                        mSmsEditText.setText(validationCode);
                    }

                    // Closed while the service validates; onValidationFinished reopens it when the
                    // finished broadcast arrives.
                    mCanClickButton = false;
                    showViewsValidatingSmsState();
                }
            }
        }
    }
}
