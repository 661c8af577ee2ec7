/*
 * Lets the user enter a six-digit SMS confirmation code across six fields, ask for the code to be
 * resent, and submit it for validation. Resending runs RequestSmsCustomerInfoTask, whose listener
 * maps the result code to dialogs. Validation starts SendSMSTokenService, and its outcome comes
 * back through a local broadcast to SmsValidationReceiver, which is registered in onResume. Error
 * headers, taken from the arguments or from a FORBIDDEN response, become error text or a resend
 * countdown. The countdown deadline is kept in SharedPreferenceManager as an elapsedRealtime value
 * so it survives recreation. mCanClickButton stops a second request from starting while one is
 * pending.
 */
package br.org.elmetec.butler.ui.customer.confirmsms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.communication.model.enums.ResponseHeaderCode;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.ResponseHeaderParser;
import br.org.elmetec.butler.service.SendSMSTokenService;
import br.org.elmetec.butler.tasks.registration.RequestPairTaskListener;
import br.org.elmetec.butler.tasks.registration.RequestSmsCustomerInfoTask;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.ui.fragment.BaseFragment;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

public class CustomerConfirmSMSFragment extends BaseFragment implements SimpleDialogListener {

    private TextView mBodyTextView;
    private TextView mResendCodeTextView;
    private TextView mWaitToResendTextView;
    private TextView mSMSCodeErrorTextView;
    private TextView mProceedButton;
    private CacheUtil mCacheUtil;
    /**
     * Request guard: requestSMS, the proceed listener and a status-1 broadcast clear it. The
     * resend task finishing or being cancelled, or onValidationFinished, set it back to true.
     */
    private boolean mCanClickButton;
    private EditText mSmsDigit1;
    private EditText mSmsDigit2;
    private EditText mSmsDigit3;
    private EditText mSmsDigit4;
    private EditText mSmsDigit5;
    private EditText mSmsDigit6;
    /**
     * Replaced only when no earlier task is still RUNNING, so repeated resend clicks never run two
     * tasks at once.
     */
    private RequestSmsCustomerInfoTask mTask;
    /**
     * Error header from the arguments or from saved state. onViewCreated passes it to
     * callForbiddenError once the views exist.
     */
    private ResponseHeader mResponseHeader;
    private CountDownTimer mCountDownTimer;
    private String mSMSErrorText;
    /**
     * Stays true until onSaveInstanceState runs. onDestroy promotes the temporary validation flag
     * only while it is still true, that is, when no state save came before the destroy.
     */
    private boolean mFinishFragment = true;
    private boolean isEditProfileFlow;
    /**
     * Set from the validation broadcast, saved and restored with the instance state. When true,
     * onResume closes the screen instead of listening again.
     */
    private boolean mIsPhoneVerified = false;

    private SmsValidationReceiver mValidatorReceiver;

    /**
     * Joins the six fields in order, and empty fields add nothing. The length is therefore the
     * count of filled characters: fields "1","2","","4","","" give "124", length 3.
     */
    private String getSmsDigits() {
        EditText[] editTexts = {mSmsDigit1, mSmsDigit2, mSmsDigit3, mSmsDigit4, mSmsDigit5, mSmsDigit6};
        String digits = "";
        for (EditText edt : editTexts) {
            digits += edt.getText().toString();
        }
        return digits.trim();
    }

    /**
     * Clears every field. Each setText call also fires that field's DigitWatcher.
     */
    private void resetSmsDigits() {
        EditText[] editTexts = {mSmsDigit1, mSmsDigit2, mSmsDigit3, mSmsDigit4, mSmsDigit5, mSmsDigit6};
        for (EditText editText : editTexts) {
            editText.setText("");
        }
    }

    /**
     * Writes one character into each field from the first onward. It expects at most six
     * characters, because index i addresses the six-element array. Fields past the string's length
     * are left unchanged.
     */
    private void setSmsDigits(String digits) {
        EditText[] editTexts = {mSmsDigit1, mSmsDigit2, mSmsDigit3, mSmsDigit4, mSmsDigit5, mSmsDigit6};
        int size = digits.length();
        for (int i = 0 ; i < size ; i ++) {
            editTexts[i].setText(digits.substring(i, i+1));
        }
    }

    /**
     * Focuses the given view first, then hides the soft keyboard using that view's window token.
     */
    private void hideKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Proceed is enabled only when six characters are collected. Five filled fields give length 5,
     * so the button stays disabled.
     */
    private void enableProceedButton() {
        String digits = getSmsDigits();
        if(digits.length() < 6){
            mProceedButton.setEnabled(false);
        }else{
            mProceedButton.setEnabled(true);
        }
    }

    /**
     * Only toasts while the fragment is visible, so a result that arrives after the screen is gone
     * shows nothing. The phone is masked before it is formatted into the message.
     */
    private void showMessageSendOTP(String phone) {
        if(isVisible()) {
            phone = StringUtils.applyPhoneNumberMask(phone);
            String message = getResources().getString(R.string.butler_confirmation_code_sent_to, phone);
            Toast.makeText(getActivity().getApplicationContext(), message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static CustomerConfirmSMSFragment newInstance() {
        CustomerConfirmSMSFragment fragment = new CustomerConfirmSMSFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keys "header_info" and "from_edit_profile" are read back in onCreateView.
     */
    public static CustomerConfirmSMSFragment newInstance(ResponseHeader responseHeader, boolean isEditProfileFlow) {
        CustomerConfirmSMSFragment fragment = new CustomerConfirmSMSFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("header_info", responseHeader);
        bundle.putBoolean("from_edit_profile", isEditProfileFlow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCacheUtil = CacheUtil.getInstance();
        mCanClickButton = true;
        // Created once here, then registered in onResume and unregistered in onDestroy.
        mValidatorReceiver = new SmsValidationReceiver();
    }

    /**
     * On reconnect, proceed follows the digit count rather than being forced on. Offline disables
     * both proceed and resend. It needs initView to have run, since it touches the view fields.
     */
    public void onConnectionChanged(boolean isConnected){
        LogButler.print("onConnectionChanged status: " + isConnected);

        if(isConnected){
            enableProceedButton();
            mResendCodeTextView.setEnabled(true);
        }else{
            mResendCodeTextView.setEnabled(false);
            mProceedButton.setEnabled(false);
        }
    }

    /**
     * The stored retry value is an absolute elapsedRealtime deadline, so remaining time is
     * deadline minus now. For example, a deadline of 100000 with now at 40000 leaves 60000 ms.
     */
    private void onRestoreFragment(Bundle savedInstanceState) {
        boolean timerConfigured = false;

        if (savedInstanceState != null) {
            // Saved state replaces any header read from the arguments. If none was saved, the
            // header becomes null.
            mResponseHeader = (ResponseHeader) savedInstanceState.getSerializable("response_header");

            long smsRequestTimeout = SharedPreferenceManager
                    .getInstance().getSmsRetryTimeout() - SystemClock.elapsedRealtime();

            mIsPhoneVerified = savedInstanceState.getBoolean("key_phone_verified");


            if (mResponseHeader != null) {
                // If the deadline is still ahead, the remaining milliseconds become the header's
                // retry timeout for handleLimitSmsRequest. Otherwise the header is dropped so
                // onViewCreated shows no stale error.
                if (SharedPreferenceManager.getInstance().getSmsRetryTimeout() > SystemClock.elapsedRealtime()) {
                    mResponseHeader.setSmsRetryTimeout((int) smsRequestTimeout);
                    timerConfigured = true;
                } else {
                    mResponseHeader = null;
                }
            }

            // When no restored header took the countdown, the timer starts directly from the
            // stored deadline. A stored 0 means no countdown is pending, because onFinish writes
            // 0.
            if (!timerConfigured && SharedPreferenceManager.getInstance().getSmsRetryTimeout() != 0L) {
                smsRequestTimer(smsRequestTimeout, R.string.butler_resend_confirmation_code_limit_reached);
            }

            // Error text is present only if it was visible when state was saved, and it is shown
            // again as visible.
            mSMSErrorText = savedInstanceState.getString("key_sms_error_text");
            if (!TextUtils.isEmpty(mSMSErrorText) && mSMSCodeErrorTextView != null) {
                mSMSCodeErrorTextView.setText(mSMSErrorText);
                mSMSCodeErrorTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks that state is being saved, so onDestroy skips promoting the validation flags.
        mFinishFragment = false;
        if (mResponseHeader != null) {
            outState.putSerializable("response_header", mResponseHeader);
        }
        outState.putBoolean("key_phone_verified", mIsPhoneVerified);

        // Only a visible error is saved. A hidden one may hold text from an earlier attempt.
        if (mSMSCodeErrorTextView != null && mSMSCodeErrorTextView.getVisibility() == View.VISIBLE) {
            outState.putString("key_sms_error_text", mSMSCodeErrorTextView.getText().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.butler_confirm_sms_fragment,
                container,
                false);

        // Focus starts on the first digit, which DigitWatcher then advances field by field.
        View sms1 = view.findViewById(R.id.butler_digit1);
        sms1.requestFocus();

        Bundle b = getArguments();
        if(b != null) {
            if (b.containsKey("header_info")) {
                mResponseHeader = (ResponseHeader) b.getSerializable("header_info");
            }
            if(b.containsKey("from_edit_profile")){
                isEditProfileFlow = b.getBoolean("from_edit_profile");
            }
        }

        // initView must come first, because fillPhoneNumber and onRestoreFragment write into the
        // views it looks up. Restoring after the arguments lets the saved header win.
        initView(view);
        fillPhoneNumber();
        onRestoreFragment(savedInstanceState);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Header handling waits until the view exists, because the handlers write into the error
        // text view and start the timer.
        if (mResponseHeader != null) {
            callForbiddenError(mResponseHeader);
        }
    }

    /**
     * LIMIT_SMS_REQUEST starts the resend countdown, and the three token codes set error text.
     * UNKNOWN_ERROR and a null code do nothing, and any other code is only logged.
     */
    private void callForbiddenError(ResponseHeader responseHeader) {
        ResponseHeaderCode responseHeaderCode = responseHeader.getErrorCode();

        if (responseHeaderCode != null) {
            switch (responseHeaderCode) {
                case LIMIT_SMS_REQUEST:
                    handleLimitSmsRequest(responseHeader);
                    break;
                case INVALID_TOKEN:
                    handleInvalidToken(responseHeader);
                    break;
                case TOKEN_INVALIDATED:
                    handleTokenInvalidate(responseHeader);
                    break;
                case TOKEN_EXPIRED:
                    handleTokenExpired(responseHeader);
                    break;
                case UNKNOWN_ERROR:
                    break;
                default:
                    LogButler.print("Invalid request code");
            }
        }
    }

    /**
     * The header's retry timeout is used as the countdown length in milliseconds.
     */
    private void handleLimitSmsRequest(ResponseHeader responseHeader) {
        if (responseHeader != null) {
            int smsRequestTimeout = responseHeader.getSmsRetryTimeout();
            smsRequestTimer(smsRequestTimeout, R.string.butler_resend_confirmation_code_limit_reached);
        }
    }

    /**
     * Remaining attempts choose the message. 0 shows the invalidated text and 2 has its own
     * string. Any other count goes through the plural resource, so 1 selects the singular form.
     */
    private void handleInvalidToken(ResponseHeader responseHeader) {
        if (responseHeader != null) {
            showCodeStatus(false);
            int attempts = responseHeader.getRemainingAttempts();
            if (attempts == 0) {
                mSMSCodeErrorTextView.setText(getResources().getString(R.string.butler_comm_invalidated_token));
            } else if (attempts == 2) {
                mSMSCodeErrorTextView.setText(getResources().getString(R.string.butler_comm_two_remaining));
            } else {
                String message = getResources().getQuantityString(R.plurals.butler_comm_wrong_code, attempts);
                mSMSCodeErrorTextView.setText(message);
            }
        }
    }

    private void handleTokenExpired(ResponseHeader responseHeader) {
        if (responseHeader != null) {
            showCodeStatus(false);
            mSMSCodeErrorTextView.setText(getResources().getString(R.string.butler_comm_expired_token));
        }
    }

    private void handleTokenInvalidate(ResponseHeader responseHeader) {
        if (responseHeader != null) {
            showCodeStatus(false);
            mSMSCodeErrorTextView.setText(getResources().getString(R.string.butler_comm_invalidated_token));
        }
    }

    /**
     * Proceed starts disabled until six digits are present. Each digit field gets its own
     * DigitWatcher, and all of them share the root view for focus lookups.
     */
    private void initView(View view) {

        mBodyTextView = (TextView) view.findViewById(R.id.butler_confirm_sms_body_text);
        mResendCodeTextView = (TextView) view.findViewById(R.id.butler_activity_confirm_sms_resend_code);
        mResendCodeTextView.setOnClickListener(mResendCodeListener);
        mWaitToResendTextView = (TextView) view.findViewById(R.id.butler_confirm_sms_resend_code_wait);
        mWaitToResendTextView.setVisibility(View.GONE);
        mSMSCodeErrorTextView = (TextView) view.findViewById(R.id.butler_sms_code_error);
        mProceedButton = (TextView) view.findViewById(R.id.butler_confirm_sms_proceed_btn);
        mProceedButton.setOnClickListener(mProceedButtonListener);
        mProceedButton.setEnabled(false);

        mSmsDigit1 = (EditText) view.findViewById(R.id.butler_digit1);
        mSmsDigit2 = (EditText) view.findViewById(R.id.butler_digit2);
        mSmsDigit3 = (EditText) view.findViewById(R.id.butler_digit3);
        mSmsDigit4 = (EditText) view.findViewById(R.id.butler_digit4);
        mSmsDigit5 = (EditText) view.findViewById(R.id.butler_digit5);
        mSmsDigit6 = (EditText) view.findViewById(R.id.butler_digit6);

        mSmsDigit1.addTextChangedListener(new DigitWatcher(view));
        mSmsDigit2.addTextChangedListener(new DigitWatcher(view));
        mSmsDigit3.addTextChangedListener(new DigitWatcher(view));
        mSmsDigit4.addTextChangedListener(new DigitWatcher(view));
        mSmsDigit5.addTextChangedListener(new DigitWatcher(view));
        mSmsDigit6.addTextChangedListener(new DigitWatcher(view));
    }


    @Override
    public void onResume() {
        super.onResume();

        // If the temporary device validation flag is set or the phone is already verified, the
        // screen closes. Otherwise the service is asked for its status. The receiver is
        // unregistered before registering, so repeated onResume calls keep a single registration.
        if(!SharedPreferenceManager.getInstance().getDeviceValidationTemp() && !mIsPhoneVerified) {

            requestValidationServiceStatus();
            LocalBroadcastManager
                    .getInstance(getActivity())
                    .unregisterReceiver(mValidatorReceiver);
            LocalBroadcastManager
                    .getInstance(getActivity())
                    .registerReceiver(mValidatorReceiver, getValidationReceiverFilter());
        } else {
            finishConfirmSMSActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks from writing the deadline or touching views after
        // destroy.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        LocalBroadcastManager
                .getInstance(getActivity())
                .unregisterReceiver(mValidatorReceiver);

        // Turns the temporary validation into the stored one only when the device was validated
        // before, the temporary flag is set, and no state save came before this destroy.
        if (DatabaseController.getInstance().isDevicePreviouslyValidated() &&
                SharedPreferenceManager.getInstance().getDeviceValidationTemp() &&
                mFinishFragment) {
            SharedPreferenceManager.getInstance().setDeviceValidation(true);
            SharedPreferenceManager.getInstance().setDeviceValidationTemp(true);
        }
    }

    /**
     * The ARGB color int goes into the string as hex, so 0xFF336699 becomes "ff336699". The
     * formatted string is then parsed as HTML for the body text.
     */
    private void fillPhoneNumber() {
        UserDetails userDetails = mCacheUtil.getCachedUserDetails();
        if (userDetails != null) {
            String phone = StringUtils.applyPhoneNumberMask(userDetails.getPhone());
            String colorHex = Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.butler_ConfirmSMSScreenBodyColor));
            String textToApply = getString(R.string.butler_phone_confirmation_body, colorHex, phone);
            mBodyTextView.setText(Html.fromHtml(textToApply), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Hides any old error and dialog, then clears the cached validation code before the resend.
     * Each accepted click logs one analytics event, chosen by the edit-profile flag.
     */
    private void requestSMS() {
        if (mCanClickButton) {
            mCanClickButton = false;
            mSMSCodeErrorTextView.setVisibility(View.INVISIBLE);
            mDialogManager.hideLastShownDialog(getFragmentManager());
            UserDetails userDetails = mCacheUtil.getCachedUserDetails();
            if (userDetails != null) {
                userDetails.setValidationCode("");

                if (mTask == null ||
                        mTask.getStatus() != AsyncTask.Status.RUNNING) {

                    mTask = new RequestSmsCustomerInfoTask(userDetails, mTaskResendListener);
                    mTask.execute();
                }
            }

            if(isEditProfileFlow) {
                ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9214");
            }
            else {
                ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9005");
            }
        }
    }

    /**
     * Any running countdown is cancelled first, so only one timer drives the labels. The wait
     * label shows and resend stops being clickable until onFinish.
     */
    private void smsRequestTimer(long millisInFuture, final int msgRes) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        updateTimerLabel(false);
        mCountDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                final String parserMillisecondsToMinutes = Util.parserMillisecondsToMinutes(millisUntilFinished);
                final String message = getString(msgRes, parserMillisecondsToMinutes);
                // Persist the deadline so the countdown can be restored after recreation
                SharedPreferenceManager.getInstance().storeSmsRetryTimeout(millisUntilFinished + SystemClock.elapsedRealtime());
                mWaitToResendTextView.setText(message);
            }

            @Override
            public void onFinish() {
                updateTimerLabel(true);
                // Zero marks that no countdown is pending, which onRestoreFragment checks.
                SharedPreferenceManager.getInstance().storeSmsRetryTimeout(0L);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * true hides the wait label and makes resend clickable again; false shows the label and blocks
     * resend.
     */
    private void updateTimerLabel(boolean hasFinished) {
        int visibility = hasFinished ? View.GONE : View.VISIBLE;
        mWaitToResendTextView.setVisibility(visibility);
        mResendCodeTextView.setClickable(hasFinished);
    }

    /**
     * Shows progress and hands the joined digits to the validation service. The progress dialog
     * and mCanClickButton are reset later, when the result broadcast reaches onValidationFinished.
     */
    private View.OnClickListener mProceedButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (mCanClickButton) {
                mCanClickButton = false;
                showViewsValidatingSmsState();
                String smsCode = getSmsDigits();
                requestCodeValidation(smsCode);

                if(isEditProfileFlow) {
                    ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9215");
                }
                else {
                    ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9006");
                }
            }
        }
    };

    /**
     * Shows progress while the resend task runs. Results go through handleRequestResult first, so
     * error codes get their dialogs.
     */
    private RequestPairTaskListener mTaskResendListener = new RequestPairTaskListener() {
        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(Pair responsePair) {
            RequestResultValues values = (RequestResultValues) responsePair.first;
            RequestResultCode headerCode = values.getHeaderResponseCode();
            handleRequestResult(values);

            // Only on SUCCESS does it toast the masked phone, restore the waiting views and hide
            // the progress dialog. Other codes leave dialog handling to handleRequestResult.
            if (headerCode == RequestResultCode.SUCCESS) {
                UserDetails user = mCacheUtil.getCachedUserDetails();
                if (user != null) {
                    String phone = user.getPhone();
                    if (phone != null) {
                        showMessageSendOTP(phone);
                        updateViewsWaitingForSMSState();
                    }
                }
                mDialogManager.hideLastShownDialog(getFragmentManager());
            }

            // Re-enabled whatever the result, so the user can try again.
            mCanClickButton = true;
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mCanClickButton = true;
        }
    };

    /**
     * Skipped when not visible. It also hides the wait label whether or not a countdown is
     * running.
     */
    private void updateViewsWaitingForSMSState() {
        if (isVisible()) {
            mBodyTextView.setVisibility(View.VISIBLE);
            mResendCodeTextView.setVisibility(View.VISIBLE);
            mWaitToResendTextView.setVisibility(View.GONE);
        }
    }

    /**
     * true hides the error with INVISIBLE, which keeps its layout space so the fields do not
     * shift; false shows it.
     */
    private void showCodeStatus(boolean isTyping) {
        if (isTyping) {
            mSMSCodeErrorTextView.setVisibility(View.INVISIBLE);
        } else {
            mSMSCodeErrorTextView.setVisibility(View.VISIBLE);
        }
    }

    private void showViewsValidatingSmsState() {
        mDialogManager.showProgressDialog(getFragmentManager());
    }

    private void updateViewsInsertCodeSmsState() {
        mDialogManager.hideLastShownDialog(getFragmentManager());
    }

    /**
     * Closes this activity and the ones below it in the same affinity, but only while resumed.
     * onResume reaches here only after resume has finished.
     */
    private void finishConfirmSMSActivity() {
        if(isResumed()) {
            getActivity().finishAffinity();
        }
    }

    /**
     * Maps a result code to UI. Network and server errors show dialogs, UNAUTHORIZED closes the
     * activity, and GONE asks for an app update. FORBIDDEN parses the response header and sends it
     * through callForbiddenError. NO_CONNECTION_AVAILABLE and SUCCESS change nothing on screen.
     */
    private void handleRequestResult(RequestResultValues resultValues) {
        RequestResultCode code = resultValues.getHeaderResponseCode();
        switch (code) {
            case TIMEOUT:
                mDialogManager.showNoConnectionFragment(getFragmentManager(),
                        MessageErrorUtil.CONCIERGE(code.getCode()));
                break;
            case BAD_REQUEST:
                mDialogManager.showServerErrorFragment(getFragmentManager(),
                        MessageErrorUtil.CONCIERGE(code.getCode()));
                break;
            case UNAUTHORIZED:
                getActivity().finish();
                break;
            case FORBIDDEN:
                // The dialog is hidden only when a header could be parsed, since that header's
                // handler shows the error text instead.
                ResponseHeader responseHeader = ResponseHeaderParser.parseResponseHeader(resultValues);
                if (responseHeader != null) {
                    callForbiddenError(responseHeader);
                    mDialogManager.hideLastShownDialog(getFragmentManager());
                }

                break;
            case GONE:
                mDialogManager.showUpdateApplicationFragment(getFragmentManager());
                break;
            case SUCCESS:
                LogButler.print("Server response success !");
                break;
            case NO_CONNECTION_AVAILABLE:
                break;
            default:
                mDialogManager.showServerErrorFragment(getFragmentManager(),
                        MessageErrorUtil.CONCIERGE(code.getCode()));
                String message = getResources().getString(R.string.butler_comm_system_error);
                LogButler.print("Server response was: " + message);
                break;
        }
    }

    private View.OnClickListener mResendCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestSMS();
        }
    };

    @Override
    public void onNeutralButtonClick(int dialogId) {
        // 1009 runs the installer check with the application context, and 1004 just dismisses the
        // dialog. Other ids do nothing.
        if (dialogId == 1009) {
            Context context = ContextController.getInstance().getContext();
            br.org.elmetec.butler.util.Util.verifyInstaller(context);
        } else if (dialogId == 1004) {
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    }

    /**
     * Attaches the device serial number and the entered code to the cached user details, hides the
     * old error, and sends the details to SendSMSTokenService. The outcome returns as a broadcast
     * on the filter's action. Without cached details nothing is sent.
     */
    private void requestCodeValidation(String smsCode) {
        UserDetails userDetails = mCacheUtil.getCachedUserDetails();
        String serialNumber = DeviceUtil.getSerialNumber();
        if (userDetails != null) {
            userDetails.setSerialNumber(serialNumber);
            userDetails.setValidationCode(smsCode);
            showCodeStatus(true);
            Intent validateServiceIntent = new Intent(ContextController.getInstance().getContext(), SendSMSTokenService.class);
            validateServiceIntent.putExtra("br.org.elmetec.butler.USER_DETAILS", userDetails);
            getActivity().startService(validateServiceIntent);
        }
    }

    /**
     * Moves focus forward as digits are typed and hides the keyboard once all six are filled. Each
     * of the six fields has its own instance, so mHasDeleted tracks only that field.
     */
    private class DigitWatcher extends DigitWatcherAdapter {

        private int[] mIds = {R.id.butler_digit1,R.id.butler_digit2,R.id.butler_digit3,R.id.butler_digit4,R.id.butler_digit5,R.id.butler_digit6};
        private Boolean mHasDeleted = false;
        private View mRoot;

        private DigitWatcher(View root){
            this.mRoot = root;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // A digit already present means it is being replaced or deleted
            if(charSequence.length() > 0 && !String.valueOf(charSequence.charAt(0)).isEmpty()){
                mHasDeleted = true;
            }else{
                mHasDeleted = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // After typing into an empty field, focus moves to the first empty field. With fields
            // 1 and 2 filled, the count is 2, which is not 6, so field 3 is focused. Edits to a
            // filled field leave focus where it is.
            if(!mHasDeleted) {
                if (getSmsDigits().length() != 6) {
                    for (int id : mIds) {
                        EditText editText = (EditText) mRoot.findViewById(id);
                        String digits = editText.getText().toString();
                        if (digits.isEmpty()) {
                            mRoot.findViewById(id).requestFocus();
                            break;
                        }
                    }

                } else {
                    hideKeyboard(mRoot);
                }
            }
            // Runs after every change, deletions included, so proceed always tracks whether six
            // characters are present.
            enableProceedButton();
        }
    }
    /**
     * Empty defaults so DigitWatcher overrides only afterTextChanged and its own
     * beforeTextChanged.
     */
    private abstract class DigitWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
    }

    /**
     * A successful, verified result closes the screen. A successful but unverified result shows
     * the error view with whatever text it already holds and hides progress. Other codes hide
     * progress after handleRequestResult has reacted. Clicks are always re-enabled.
     */
    private void onValidationFinished(RequestResultValues requestValues, boolean verifiedPhone) {
        handleRequestResult(requestValues);

        RequestResultCode headerCode = requestValues.getHeaderResponseCode();
        if(headerCode == RequestResultCode.SUCCESS) {

            if (verifiedPhone) {
                finishConfirmSMSActivity();
            } else {
                showCodeStatus(verifiedPhone);
                updateViewsInsertCodeSmsState();
            }
        } else {
            updateViewsInsertCodeSmsState();
        }

        mCanClickButton = true;
    }

    /**
     * Only broadcasts with this action reach SmsValidationReceiver.
     */
    private IntentFilter getValidationReceiverFilter() {
        return new IntentFilter("br.org.elmetec.butler.SMS_TOKEN_STATUS");
    }

    /**
     * Starts the service without user details. Any status it broadcasts on the filter's action
     * reaches the receiver that onResume registers right after this call.
     */
    private void requestValidationServiceStatus() {
        Intent intent = new Intent(getActivity(), SendSMSTokenService.class);
        getActivity().startService(intent);
    }

    private class SmsValidationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a status extra are ignored, and missing values default to 0,
            // which matches neither branch.
            if(intent != null && intent.hasExtra("br.org.elmetec.butler.SERVICE_STATUS")) {
                int status = intent.getIntExtra("br.org.elmetec.butler.SERVICE_STATUS", 0);

                // 2: validation finished, 1: validation running in background
                if(status == 2 &&
                        intent.hasExtra("br.org.elmetec.butler.HEADER_CODE")) {

                    RequestResultValues requestValues = (RequestResultValues) intent.getSerializableExtra(
                            "br.org.elmetec.butler.HEADER_CODE");
                    boolean verifiedPhone = intent.getBooleanExtra("br.org.elmetec.butler.IS_PHONE_VERIFIED", false);
                    // Stored before handling so the verified state survives an instance-state save
                    // and closes the screen on the next onResume.
                    mIsPhoneVerified = verifiedPhone;
                    onValidationFinished(requestValues, verifiedPhone);
                }
                else if (status == 1) {

                    String validationNumber = intent.getStringExtra("br.org.elmetec.butler.VALIDATION_NUMBER");

                    if (validationNumber != null) {
                        // The fields are cleared first because setSmsDigits overwrites only as
                        // many fields as the number has characters. Clicks are then blocked and
                        // progress shown while validation runs.
                        resetSmsDigits();
                        setSmsDigits(validationNumber);
                    }

                    mCanClickButton = false;
                    showViewsValidatingSmsState();
                }
            }
        }
    }
}
