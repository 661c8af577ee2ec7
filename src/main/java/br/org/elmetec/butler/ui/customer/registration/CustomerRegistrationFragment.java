/*
 * Runs the customer registration form, which collects a CPF, a phone number and the preferred
 * attendance periods, and submits them to the server. A tap on save validates the form and checks
 * the phone-state permission, asking for it if needed. It then merges the cached UserDetails with
 * the form values and runs a RegisterCustomerInfoTask on the thread pool. The task listener either
 * closes the screen, opens SMS confirmation, or passes the result to handleRequestResult. An
 * UNAUTHORIZED result starts an access-token renewal and sets mRenewingToken, and onResume then
 * sends the form again. The form state is written to the Bundle in onSaveInstanceState and read
 * back by loadFragment and onCreateView.
 */
package br.org.elmetec.butler.ui.customer.registration;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.ResponseHeaderCode;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.parser.ResponseHeaderParser;
import br.org.elmetec.butler.tasks.registration.RegisterCustomerInfoTask;
import br.org.elmetec.butler.ui.UnauthorizedActivity;
import br.org.elmetec.butler.ui.customer.confirmsms.CustomerConfirmSMSActivity;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.ui.fragment.BaseFragment;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.CpfTextWatcher;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.JsonUtils;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.NumberTextWatcher;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CustomerRegistrationFragment extends BaseFragment implements SimpleDialogListener {
    /**
     * Intent extra holding the customer info as JSON; it is read only on a fresh start, when there
     * is no saved state.
     */
    private static final String CUSTOMER_INFO = "customer_info";
    private static final String KEY_USER_DETAILS = "key_user_details";
    private static final String KEY_HAS_INVALID_INFO = "has_invalid_info";
    private static final String KEY_EDIT_PHONE_VALUE = "key_edit_phone_value";
    private static final String FROM_EDIT_PROFILE_KEY = "from_edit_profile";
    private static final String CONFIRM_SMS_HEADER = "header_info";
    /**
     * With the strict `<` check in handleRequestResult, the token is renewed at most twice; a
     * third UNAUTHORIZED in a row shows the expired-session dialog.
     */
    private static final int TOKEN_ATTEMPTS_LIMIT = 2;
    /**
     * Request code sent with the permission request and checked again in
     * onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE_PERMISSION = 1;
    /**
     * Dialog button ids compared in onNeutralButtonClick to choose between logout and the
     * installer check.
     */
    private static final int EXPIRED_OAUTH_DIALOG = 1000;
    private static final int VERSION_UPGRADE_DIALOG = 1009;

    /**
     * Stops a second submit while a request is in flight. It starts as false and is first set to
     * true in onResume. It is cleared when a send begins and set again when the task finishes or
     * is cancelled.
     */
    private boolean mCanClickButton;
    /**
     * Counts token renewals in a row. SUCCESS, TIMEOUT, NO_CONNECTION_AVAILABLE and the default
     * branch reset it to 0; BAD_REQUEST, GONE, FORBIDDEN and SSL_FAIL leave it unchanged.
     */
    private int mTokenAttempts = 0;
    /**
     * True when the last validation failed. It is kept across recreation so that onResume can
     * validate again and show the same error styling.
     */
    private boolean hasInvalidInfo = false;

    protected EditText mCpf;
    protected TextView mCpfLabel;
    private TextView mPhoneLabel;
    private TextView mCpfLblError;
    private TextView mPhoneNumberError;
    private CheckBox mMorningOption;
    private CheckBox mAfternoonOption;
    private CheckBox mEveningOption;
    private TextView mAreasLblError;
    protected TextView mSaveButton;
    private EditText mPhoneInput;
    /**
     * Set only in the UNAUTHORIZED branch; onResume clears it and sends the form again once the
     * token renewal has returned control to this screen.
     */
    boolean mRenewingToken = false;
    protected RegisterCustomerInfoTask mTask;
    /**
     * Comes from the intent, the saved Bundle or the cache. putCustomerInfo and
     * onSaveInstanceState overwrite it with form values, and it becomes null when the IMEI is
     * empty.
     */
    private UserDetails userDetails;

    /**
     * Checking any period restores the normal drawable on all three boxes and hides the period
     * error that validation may have shown; unchecking changes no styling. Both text fields lose
     * focus so that their focus listeners hide the keyboard.
     */
    final private CompoundButton.OnCheckedChangeListener mCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                mMorningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
                mAfternoonOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
                mEveningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
                mAreasLblError.setVisibility(View.GONE);
            }

            mPhoneInput.clearFocus();
            mCpf.clearFocus();
        }
    };

    /**
     * Hides the soft keyboard when the CPF field loses focus.
     */
    private View.OnFocusChangeListener mCpfFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus){
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    };

    /**
     * Hides the keyboard on focus loss and also masks a bare 10-digit phone number.
     */
    private View.OnFocusChangeListener mPhoneNumberFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus){
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            // Unmasked 10-digit numbers get the phone mask once the field loses focus
            if (!hasFocus && mPhoneInput.getText().toString().length() == 10)
                mPhoneInput.setText(
                        StringUtils.applyPhoneNumberMask(mPhoneInput.getText().toString()));
        }
    };

    /**
     * Connects the task's life cycle to this screen. A progress dialog shows while the task runs,
     * the button is enabled again on finish or cancel, and the outcome is either navigation or
     * error dialogs.
     */
    private RegisterCustomerInfoTask.RequestRegisterCustomerInfoTaskListener mUpdateUserTaskListener = new RegisterCustomerInfoTask.RequestRegisterCustomerInfoTaskListener() {
        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskGoHome(RequestResultValues requestResultValues) {
            callHomeScreen();
        }

        @Override
        public void onTaskGoConfirmationSMS(RequestResultValues requestResultValues) {
            callConfirmSms();
        }

        @Override
        public void onTaskFinished(Pair result) {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mCanClickButton = true;

            // result.first must hold a RequestResultValues for this cast to succeed.
            RequestResultValues requestResultValues = (RequestResultValues) result.first;
            handleRequestResult(requestResultValues);
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mCanClickButton = true;
        }
    };

    /**
     * Sends only when the button is enabled and isInfoValid passes. Because isInfoValid runs on
     * every enabled tap, errors are redrawn each time. The time save and the event log run on
     * every tap, even when nothing is sent.
     */
    private View.OnClickListener mSaveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCanClickButton && isInfoValid()) {
                boolean hasReadPhoneState = DeviceUtil.hasReadPhoneStatePerm(ContextController.getInstance().getContext());
                if (!hasReadPhoneState) {
                    // When this is not the first request and the system would show no rationale
                    // for either permission, the system dialog would not appear, so the app shows
                    // its own dialog explaining that the permission is needed. Otherwise both
                    // permissions are requested.
                    if(!SharedPreferenceManager.getInstance().isFirstTimeRequestPermission() && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)){
                        mDialogManager.showNeedPermissionFragment(getFragmentManager());
                    }else{
                        requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, READ_PHONE_STATE_PERMISSION);
                    }
                    // Cleared after the first attempt, so later taps with the permission still
                    // missing can take the explanation branch.
                    SharedPreferenceManager.getInstance().setFirstTimeRequestPermission(false);
                } else {
                    // Disabled before sending; the task listener or onResume enables it again.
                    mCanClickButton = false;
                    putCustomerInfo();
                }
            }

            DateUtil.saveCurrentTime();

            ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9003");
        }
    };

    /**
     * Lets a tap anywhere on the row toggle the checkbox. The toggle goes through setChecked, so
     * mCheckedChangedListener also runs.
     */
    private View.OnClickListener mMorningContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!mMorningOption.isChecked())
                mMorningOption.setChecked(true);
            else
                mMorningOption.setChecked(false);
        }
    };

    private View.OnClickListener mAfternoonContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!mAfternoonOption.isChecked())
                mAfternoonOption.setChecked(true);
            else
                mAfternoonOption.setChecked(false);
        }
    };

    private View.OnClickListener mEveningContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!mEveningOption.isChecked())
                mEveningOption.setChecked(true);
            else
                mEveningOption.setChecked(false);
        }
    };

    /**
     * Retaining the instance keeps fields such as mTask, mTokenAttempts and mRenewingToken across
     * configuration changes, while the views are inflated again each time.
     */
    public static CustomerRegistrationFragment newInstance() {
        CustomerRegistrationFragment customerRegistrationFragment = new CustomerRegistrationFragment();
        customerRegistrationFragment.setRetainInstance(true);

        return customerRegistrationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The views must be bound before loadFragment runs, because loadFragment writes the
        // restored phone into mPhoneInput.
        View view = inflater.inflate(R.layout.butler_fragment_registration, container, false);

        initViewConfig(view);

        loadFragment(savedInstanceState);

        // On a fresh start, customer info from the intent is merged with the cached details. After
        // recreation, the saved UserDetails is used when present.
        if(savedInstanceState == null) {
            if(getActivity().getIntent() != null){
                String customerInfoJson = getActivity().getIntent().getStringExtra(CUSTOMER_INFO);
                CustomerInfo customerInfo = JsonUtils.fromJson(customerInfoJson, CustomerInfo.class);
                if (customerInfo != null){
                    UserDetails userDetailsFromCache = CacheUtil.getInstance().getCachedUserDetails();
                    userDetails = CommunicationParser.getInstance().buildUserDetails(customerInfo, userDetailsFromCache);
                }
            }
        } else if(savedInstanceState.getSerializable(KEY_USER_DETAILS) != null){
            userDetails = (UserDetails) savedInstanceState.getSerializable(KEY_USER_DETAILS);
        }

        // When userDetails is non-null, this replaces the phone text set by loadFragment with the
        // phone stored in userDetails.
        fillUserInformation();

        return view;
    }

    /**
     * Binds the views and attaches the listeners and text watchers. It must run before any method
     * that touches the view fields. The CPF and phone watchers each receive their field and label.
     */
    protected void initViewConfig(View view) {

        mPhoneLabel = view.findViewById(R.id.butler_reg_lbl_phone);
        mPhoneInput = view.findViewById(R.id.butler_ph_phone_input);
        mPhoneNumberError = view.findViewById(R.id.butler_reg_lbl_phone_number_error);

        mCpfLabel = view.findViewById(R.id.butler_reg_lbl_cpf);
        mCpf = view.findViewById(R.id.butler_reg_edt_cpf);
        mCpfLblError = view.findViewById(R.id.butler_reg_lbl_cpf_error);

        mMorningOption = view.findViewById(R.id.butler_reg_option_morning);
        mAfternoonOption = view.findViewById(R.id.butler_reg_option_afternoon);
        mEveningOption = view.findViewById(R.id.butler_reg_option_evening);
        mAreasLblError = view.findViewById(R.id.butler_reg_lbl_assistance_error);

        mSaveButton = view.findViewById(R.id.butler_reg_btn_save);

        mMorningOption.setOnCheckedChangeListener(mCheckedChangedListener);
        mAfternoonOption.setOnCheckedChangeListener(mCheckedChangedListener);
        mEveningOption.setOnCheckedChangeListener(mCheckedChangedListener);

        view.findViewById(R.id.butler_reg_option_morning_container).setOnClickListener(mMorningContainerListener);
        view.findViewById(R.id.butler_reg_option_evening_container).setOnClickListener(mEveningContainerListener);
        view.findViewById(R.id.butler_reg_option_afternoon_container).setOnClickListener(mAfternoonContainerListener);

        mSaveButton.setOnClickListener(mSaveListener);

        CpfTextWatcher cpfWatcher = new CpfTextWatcher();
        cpfWatcher.setCpfField(mCpf);
        cpfWatcher.setCpfLabel(mCpfLabel);
        mCpf.addTextChangedListener(cpfWatcher);

        NumberTextWatcher phoneNumberTextWatcher = new NumberTextWatcher();
        phoneNumberTextWatcher.setPhoneInput(mPhoneInput);
        phoneNumberTextWatcher.setPhoneLabel(mPhoneLabel);
        mPhoneInput.addTextChangedListener(phoneNumberTextWatcher);
        mPhoneInput.setOnFocusChangeListener(mPhoneNumberFocusChange);

        mCpf.setOnFocusChangeListener(mCpfFocusChange);
    }

    /**
     * Checks three rules and redraws all three statuses, so every error appears at once. A valid
     * CPF after unmasking, at least one checked period, and 10 to 11 characters after stripping
     * dashes and spaces. For example, "11 98765-4321" becomes "11987654321", which is 11
     * characters and valid; "1198765-43" becomes 9 characters and is rejected.
     */
    protected boolean isInfoValid() {
        Editable cpfEditable = mCpf.getText();
        String cpf = (cpfEditable == null) ? "" : StringUtils.removeCpfMask(cpfEditable.toString());
        boolean isMorningChecked = mMorningOption.isChecked();
        boolean isAfternoonChecked = mAfternoonOption.isChecked();
        boolean isEveningChecked = mEveningOption.isChecked();

        boolean isValidCpf = StringUtils.validateCPF(cpf);
        boolean isValidPreferredAttendancePeriod = isMorningChecked || isAfternoonChecked || isEveningChecked;
        String phoneNumber = getPhoneNumber();
        boolean isValidPhoneNumber = phoneNumber.length() >= 10 && phoneNumber.length() <= 11;

        showCpfStatus(isValidCpf);
        showPreferredAttendancePeriodStatus(isValidPreferredAttendancePeriod);
        showPhoneNumberStatus(isValidPhoneNumber);

        boolean isValid = isValidCpf && isValidPreferredAttendancePeriod && isValidPhoneNumber;

        // Recorded so that onResume and a recreated fragment can show the errors again.
        hasInvalidInfo = !isValid;

        return isValid;
    }

    /**
     * Removes only hyphens and spaces; any other character stays and counts toward the length
     * check.
     */
    private String getPhoneNumber() {
        return mPhoneInput.getText()
                .toString()
                .replaceAll("-", "")
                .replaceAll(" ", "");
    }

    /**
     * A valid CPF gets the normal colours: a gray underline when the field is empty, otherwise the
     * state-list tint. An invalid CPF turns the label, the hint and the underline to the error
     * colour and shows the error text.
     */
    private void showCpfStatus(boolean isValidCpf) {
        if (isValidCpf) {
            mCpfLabel.setTextColor(getResources().getColor(R.color.butler_dark_gray));
            mCpf.setHintTextColor(getResources().getColor(R.color.butler_registration_hit_color));
            mCpfLblError.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mCpf.getText()))
                mCpf.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(mCpf.getContext(), R.color.butler_color_text_gray)));
            else
                mCpf.setBackgroundTintList(ContextCompat.getColorStateList(
                        mCpf.getContext(), R.color.butler_edit_text_state_list));
        } else {
            mCpfLblError.setVisibility(View.VISIBLE);
            mCpfLabel.setTextColor(getResources().getColor(R.color.butler_reg_label_error));
            mCpf.setHintTextColor(getResources().getColor(R.color.butler_reg_label_error));
            mCpf.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(mCpf.getContext(), R.color.butler_reg_label_error)));
        }
    }

    /**
     * When valid, it hides the error and resets all three checkbox drawables. When invalid, it
     * only shows the error label.
     */
    private void showPreferredAttendancePeriodStatus(boolean isValidPreferredAttendancePeriod) {
        if (isValidPreferredAttendancePeriod) {
            mAreasLblError.setVisibility(View.GONE);
            mMorningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
            mAfternoonOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
            mEveningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
        } else {
            mAreasLblError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same scheme as showCpfStatus, applied to the phone label, hint, underline tint and error
     * text.
     */
    private void showPhoneNumberStatus(boolean isValidPhoneNumber) {
        Context context = mPhoneInput.getContext();
        if (isValidPhoneNumber) {
            mPhoneNumberError.setVisibility(View.GONE);
            mPhoneInput.setHintTextColor(getResources().getColor(R.color.butler_registration_hit_color));
            mPhoneLabel.setTextColor(getResources().getColor(R.color.butler_dark_gray));
            if (TextUtils.isEmpty(mPhoneInput.getText()))
                mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(
                        context, R.color.butler_color_text_gray));
            else
                mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.butler_edit_text_state_list));
        } else {
            mPhoneNumberError.setVisibility(View.VISIBLE);
            mPhoneLabel.setTextColor(getResources().getColor(R.color.butler_reg_label_error));
            mPhoneInput.setHintTextColor(getResources().getColor(R.color.butler_reg_label_error));
            mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.butler_reg_label_error));
        }
    }

    /**
     * Does nothing when userDetails is null. Otherwise it copies the CPF, periods and phone into
     * the widgets, and setChecked and setText trigger the checkbox listener and the text watchers.
     */
    protected void fillUserInformation() {
        if (userDetails != null) {
            String cpf;

            if (!TextUtils.isEmpty(userDetails.getCPF())) {
                // Clearing first means the empty-field check below passes, so the masked CPF
                // always replaces the current text, unless masking returns an empty string.
                mCpf.getText().clear();

                cpf = StringUtils.applyCpfMask(userDetails.getCPF());

                if (mCpf.getText().toString().isEmpty()) {
                    if (!cpf.isEmpty()) {
                        mCpf.setText(cpf);

                        // A prefilled CPF gets the valid styling at once, without running full
                        // validation.
                        showCpfStatus(true);
                    }
                }
            }

            // getDayPeriodList must not be null here; each box is set from whether its period is
            // in the list.
            List<DayPeriod> dayPeriodList = userDetails.getDayPeriodList();
            mMorningOption.setChecked(dayPeriodList.contains(DayPeriod.morning));
            mAfternoonOption.setChecked(dayPeriodList.contains(DayPeriod.afternoon));
            mEveningOption.setChecked(dayPeriodList.contains(DayPeriod.evening));

            if (mPhoneInput.getText() != null) {
                mPhoneInput.getText().clear();
            }

            if (TextUtils.isEmpty(userDetails.getPhone())) {
                mPhoneInput.setText("");
            } else {
                mPhoneInput.setText(userDetails.getPhone());
            }
        }
    }

    /**
     * Builds the list in morning, afternoon, evening order from the checked boxes. The list is
     * empty when none are checked, but isInfoValid blocks a submit in that case.
     */
    protected List<DayPeriod> buildDayPeriod() {
        List<DayPeriod> dayPeriodList = new ArrayList<>();

        if (mMorningOption.isChecked())
            dayPeriodList.add(DayPeriod.morning);

        if (mAfternoonOption.isChecked())
            dayPeriodList.add(DayPeriod.afternoon);

        if (mEveningOption.isChecked())
            dayPeriodList.add(DayPeriod.evening);

        return dayPeriodList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // With a retained instance this runs only when the fragment is finally destroyed, so a
        // task still running at that point is cancelled along with it.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the app data has been deleted, nothing here runs, so the save button stays
        // disabled.
        if(!SharedPreferenceManager.getInstance().hasDeletedAppData()){
            mCanClickButton = true;

            // Runs validation again so the error styling comes back after recreation or a return
            // to this screen.
            if (hasInvalidInfo) {
                isInfoValid();
            }

            // Sends the form again after a token renewal started in handleRequestResult. A
            // still-running task is cancelled first.
            if (mRenewingToken) {
                mRenewingToken = false;

                if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
                    mTask.cancel(true);
                }

                putCustomerInfo();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           final @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission is confirmed through DeviceUtil rather than grantResults. If it was denied,
        // nothing is sent and the button stays enabled for another try.
        if (requestCode == READ_PHONE_STATE_PERMISSION && grantResults.length > 0) {
            boolean hasReadPhoneState = DeviceUtil.hasReadPhoneStatePerm(ContextController.getInstance().getContext());
            if(hasReadPhoneState) {
                mCanClickButton = false;
                putCustomerInfo();
            }
        }
    }

    /**
     * Writes the device IMEI, the serial number, the unmasked CPF, the periods and the stripped
     * phone into the shared userDetails and returns it. An empty IMEI sets the field to null,
     * which stops putCustomerInfo from sending and stores null in the saved state.
     */
    protected UserDetails getUpdatedUserDetails(){
        if(userDetails != null) {
            String device = DeviceUtil.getDeviceIMEI();
            String serialNumber = DeviceUtil.getSerialNumber();

            if (!TextUtils.isEmpty(device)) {
                userDetails.setIMEI(device);
                userDetails.setSerialNumber(serialNumber);

                String cpf = StringUtils.removeCpfMask(mCpf.getText().toString());
                userDetails.setCPF(cpf);

                List<DayPeriod> dayPeriod = buildDayPeriod();
                userDetails.setDayPeriod(dayPeriod);

                String phone = getPhoneNumber();
                userDetails.setPhone(phone);
            } else {
                userDetails = null;
            }
        }

        return userDetails;
    }

    private void handleRequestResult(RequestResultValues requestResultValues) {
        // Navigation on success comes through onTaskGoHome and onTaskGoConfirmationSMS, so SUCCESS
        // here only resets the renewal counter.
        RequestResultCode resultCode = requestResultValues.getHeaderResponseCode();
        ResponseHeader header = ResponseHeaderParser.parseResponseHeader(requestResultValues);

        switch (resultCode) {
            case SUCCESS:
                mTokenAttempts = 0;
                break;
            case TIMEOUT:
            case NO_CONNECTION_AVAILABLE:
                mTokenAttempts = 0;
                mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                LogButler.print("Server response was: " + getString(R.string.butler_comm_verify_connection));
                break;
            case BAD_REQUEST:
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                LogButler.print("Server response was: " + getString(R.string.butler_comm_bad_request));
                break;
            case GONE:
                mDialogManager.showUpdateApplicationFragment(getFragmentManager());
                break;
            // The parsed header decides between the unauthorized-device screen and SMS
            // confirmation.
            case FORBIDDEN:
                callConfirmSmsWithErrorCode(header);
                break;
            case UNAUTHORIZED:
                LogButler.print("Server response was: " + getString(R.string.butler_comm_unauthorized));

                // Renew the access token a limited number of times; the request is resent in onResume
                if (mTokenAttempts < TOKEN_ATTEMPTS_LIMIT) {
                    mTokenAttempts++;
                    mRenewingToken = true;

                    ConciergeInterfaceManager conciergeInterfaceManager = ConciergeInterfaceManager.getInstance();
                    conciergeInterfaceManager.requestUpdateAccessToken(getActivity().getApplicationContext());
                } else {
                    mRenewingToken = false;
                    mDialogManager.showExpiredOauthFragment(getFragmentManager());
                }
                break;
            // An SSL failure is shown to the user as a wrong-date dialog.
            case SSL_FAIL:
                mDialogManager.showWrongDateFragment(getFragmentManager());
                LogButler.print("SSL FAIL:" + resultCode.getCode());
                break;
            default:
                mTokenAttempts = 0;
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                LogButler.print("Server response was: " + getString(R.string.butler_comm_system_error));
                break;
        }
    }

    /**
     * Opens SMS confirmation without an error header, marked as not coming from profile editing.
     */
    protected void callConfirmSms() {
        Intent intent = new Intent(getActivity(), CustomerConfirmSMSActivity.class);
        intent.putExtra(FROM_EDIT_PROFILE_KEY, false);
        startActivity(intent);
    }

    /**
     * Closes this activity and every activity below it in the same task.
     */
    protected void callHomeScreen() {
        getActivity().finishAffinity();
    }

    /**
     * header must be non-null. A DEVICE_UNAUTHORIZED code opens the unauthorized screen; any other
     * code is passed to SMS confirmation in the intent.
     */
    private void callConfirmSmsWithErrorCode(ResponseHeader header){
        if(header.getErrorCode() == ResponseHeaderCode.DEVICE_UNAUTHORIZED){
            Intent intent = new Intent(getActivity(), UnauthorizedActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), CustomerConfirmSMSActivity.class);
            intent.putExtra(CONFIRM_SMS_HEADER, header);
            intent.putExtra(FROM_EDIT_PROFILE_KEY, false);
            startActivity(intent);
        }
    }

    /**
     * Builds and sends the request unless a task is already running. It starts from the cached
     * details, so the values from the intent or the Bundle are dropped, and then applies the form
     * values. When the result is null, nothing is sent and the caller has already disabled the
     * button, so it stays disabled until onResume enables it.
     */
    private void putCustomerInfo() {
        if (mTask == null || mTask.getStatus() != AsyncTask.Status.RUNNING) {
            userDetails = CacheUtil.getInstance().getCachedUserDetails();
            userDetails = getUpdatedUserDetails();

            if (userDetails != null) {
                String phone = getPhoneNumber();
                userDetails.setPhone(phone);
                userDetails.setIMEI(DeviceUtil.getDeviceIMEI());
                // The validation code is sent as an empty string on every registration submit.
                userDetails.setValidationCode("");
                userDetails.setSerialNumber(DeviceUtil.getSerialNumber());

                mTask = new RegisterCustomerInfoTask(userDetails, mUpdateUserTaskListener);
                // Runs on the thread pool rather than the default serial executor.
                mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Refreshes from the form first so the saved copy holds the current edits; it is null when
        // the IMEI is empty.
        userDetails = getUpdatedUserDetails();

        outState.putSerializable(KEY_USER_DETAILS, userDetails);
        outState.putBoolean(KEY_HAS_INVALID_INFO, hasInvalidInfo);
        // The phone is also saved separately as stripped digits, so loadFragment can restore it
        // even when userDetails is null.
        outState.putString(KEY_EDIT_PHONE_VALUE, getPhoneNumber());
    }

    /**
     * Restores the saved state and needs initViewConfig to have run already, because it writes
     * into mPhoneInput.
     */
    protected void loadFragment(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            userDetails = (UserDetails) savedInstanceState.getSerializable(KEY_USER_DETAILS);
            hasInvalidInfo = savedInstanceState.getBoolean(KEY_HAS_INVALID_INFO);
            mPhoneInput.setText(savedInstanceState.getString(KEY_EDIT_PHONE_VALUE));
        }
    }

    /**
     * The expired-session button clears all preferences, logs the app out and closes the task's
     * activities. The upgrade button calls Util.verifyInstaller.
     */
    @Override
    public void onNeutralButtonClick(int buttonId) {
        if (buttonId == EXPIRED_OAUTH_DIALOG) {
            SharedPreferenceManager.getInstance().cleanAllData();
            Util.prepareAppLogout();
            getActivity().finishAffinity();
        } else if(buttonId == VERSION_UPGRADE_DIALOG){
            Util.verifyInstaller(ContextController.getInstance().getContext());
        }
    }
}
