/*
 * Collects a phone number, a CPF and at least one preferred day period, checks them, and sends
 * them to the server through a UserInfoTask before moving on to SMS confirmation. Text watchers
 * apply the phone and CPF masks while the user types, and getPhoneNumber and the CPF unmask calls
 * remove them again before validation and sending. A save goes through the mCanClickButton guard,
 * isInfoValid, the READ_PHONE_STATE permission check and saveUserPermissionGranted, and the task
 * listener then hands the result to handleRequestResult. An UNAUTHORIZED response sets
 * mRenewingToken and asks for a new access token, and onResume later sends the save again. Unsaved
 * edits are kept in the shared EditUserCache across onPause and in the instance-state bundle
 * across recreation.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.ResponseHeaderCode;
import br.org.elmetec.butler.communication.model.request.registration.UserInfo;
import br.org.elmetec.butler.communication.model.response.registration.PhoneRegistry;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.controller.EditUserCache;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.ResponseHeaderParser;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.tasks.registration.UserInfoTask;
import br.org.elmetec.butler.ui.ConfirmSMSActivity;
import br.org.elmetec.butler.ui.UnauthorizedActivity;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.CrashReport;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.PermissionUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements SimpleDialogListener so that neutral-button clicks on dialogs shown through
 * mDialogManager come back to onNeutralButtonClick.
 */
public class RegistrationFragment extends BaseFragment implements SimpleDialogListener {

    private EditText mPhoneInput;
    private TextView mPhoneNumberError;
    /**
     * Kept protected along with mSaveButton and mTask so that subclasses can reach the CPF field,
     * the save button and the running request.
     */
    protected EditText mCpf;
    private TextView mCompleteYourRegistrationMessage;
    private TextView mCpfLblError;
    private CheckBox mMorningOption;
    private CheckBox mAfternoonOption;
    private CheckBox mEveningOption;
    private TextView mAreasLblError;
    protected TextView mSaveButton;
    /**
     * The single in-flight save request: saveUserPermissionGranted starts no new one while this
     * one is RUNNING, and onDestroy and onResume cancel it.
     */
    protected UserInfoTask mTask;
    /**
     * Guards against double submission. It is set true in onResume, cleared when a save starts,
     * and set true again when a request fails, is cancelled or cannot be built. After SUCCESS it
     * stays false until the next onResume.
     */
    private boolean mCanClickButton;
    /**
     * Counts consecutive UNAUTHORIZED responses. SUCCESS, TIMEOUT, NO_CONNECTION_AVAILABLE and the
     * default branch reset it to zero, so at most two token renewals are tried in a row.
     */
    private int mTokenAttempts = 0;
    /**
     * When set through ignoreChanges, onPause skips copying the form into EditUserCache.
     */
    private boolean mIgnoreChanges = false;
    /**
     * Records the outcome of the last isInfoValid call. It survives recreation through the
     * saved-instance bundle and makes onResume validate again so the error labels come back.
     */
    private boolean hasInvalidInfo = false;
    /**
     * Set by handleRequestResult when it asks for a new access token. onResume reads it to send
     * the save once more and then clears it.
     */
    boolean mRenewingToken = false;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    /**
     * Shared by all three period checkboxes. Checking any box removes the error drawables and
     * label that showPreferredAttendancePeriodStatus may have set, and unchecking leaves the error
     * state as it is.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mMorningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
                mAfternoonOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
                mEveningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
                mAreasLblError.setVisibility(View.GONE);
            }
            // Clearing focus from the phone field also fires mPhoneNumberFocusChange, which masks
            // a 10-digit number that the watcher left unmasked.
            mPhoneInput.clearFocus();
            mCpf.clearFocus();

        }
    };

    /**
     * The typing watcher only masks text of 11 or more digits, so a 10-digit number gets its mask
     * here, when the field loses focus.
     */
    private View.OnFocusChangeListener mPhoneNumberFocusChange = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && mPhoneInput.getText().toString().length() == 10) {
                mPhoneInput.setText(StringUtils.applyPhoneNumberMask(mPhoneInput.getText().toString()));
            }
        }
    };

    /**
     * Masks the phone number as the user types. Its own setText re-enters onTextChanged, and the
     * isTyping flag makes that second pass only record the unmasked text in oldString.
     */
    private TextWatcher mPhoneNumberWatcher = new TextWatcher() {

        // True when the current edit removes characters (count greater than after) and did not
        // come from this watcher's own setText, so deleting is never masked again.
        private boolean backspacingFlag = false;
        boolean isTyping;
        String mask = "## #####-####";
        String oldString = "";

        public void afterTextChanged(Editable s) {

        }

        // isTyping is true only during the watcher's own setText. That keeps backspacingFlag false
        // for that pass, so the pass reaches the isTyping branch and resets the flag.
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            backspacingFlag = !isTyping && count > after;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!backspacingFlag) {
                if (s.toString().length() == 11) {
                    mask = "## #####-####";
                }
                String actualString = StringUtils.removePhoneNumberMask(s.toString());
                StringBuilder maskedInput = new StringBuilder();
                // The text change caused by setText below re-enters here; just record it
                if (isTyping) {
                    oldString = actualString;
                    isTyping = false;
                    return;
                }

                // Example: typing the 11th digit gives "11987654321". Its length differs from
                // oldString, so each non-'#' mask character is added literally and each '#' takes
                // the next digit, giving "11 98765-4321". With fewer than 11 digits the text stays
                // unmasked.
                if (actualString.length() >= 11) {
                    int i = 0;
                    for (char m : mask.toCharArray()) {
                        if (m != '#' && actualString.length() != oldString.length()) {
                            maskedInput.append(m);
                            continue;
                        }

                        if (i < actualString.length()) {
                            maskedInput.append(actualString.charAt(i));
                        }
                        i++;
                    }

                    // Set before setText so the call that re-enters this method takes the
                    // record-and-return branch and does not mask again.
                    isTyping = true;
                    if (actualString.length() != oldString.length()) {
                        mPhoneInput.setText(maskedInput.toString());
                        // Moves the cursor to the end, since setText would otherwise leave it at
                        // the start.
                        mPhoneInput.setSelection(mPhoneInput.getText().length());
                    } else {
                        // When the digit count matches oldString, nothing was added or removed, so
                        // the text is masked with StringUtils.applyPhoneNumberMask rather than by
                        // the loop.
                        mPhoneInput.setText(StringUtils.applyPhoneNumberMask(actualString));
                        mPhoneInput.setSelection(mPhoneInput.getText().length());
                    }
                }
            }
        }
    };

    /**
     * Applies the same masking scheme as the phone watcher to the CPF field, but does its work in
     * afterTextChanged. Example: "12345678909" becomes "123.456.789-09" through the
     * "###.###.###-##" mask.
     */
    private TextWatcher mCpfWatcher = new TextWatcher() {

        private boolean backspacingFlag = false;
        boolean isTyping;
        String mask = "###.###.###-##";
        String oldString = "";

        public void afterTextChanged(Editable s) {
            if (!backspacingFlag) {
                String actualString = StringUtils.removeCpfMask(s.toString());
                StringBuilder maskedInput = new StringBuilder();
                // Runs on the pass started by this watcher's own setText. It records the unmasked
                // digits so the next edit can be compared by length, then clears the flag.
                if (isTyping) {
                    oldString = actualString;
                    isTyping = false;
                    return;
                }

                // Fewer than 11 digits are left as typed. Masking starts once the CPF is complete.
                if (actualString.length() >= 11) {
                    int i = 0;
                    for (char m : mask.toCharArray()) {
                        if (m != '#' && actualString.length() != oldString.length()) {
                            maskedInput.append(m);
                            continue;
                        }

                        if (i < actualString.length()) {
                            maskedInput.append(actualString.charAt(i));
                        }
                        i++;
                    }

                    // Must be set before setText, because setText calls afterTextChanged again at
                    // once.
                    isTyping = true;
                    if (actualString.length() != oldString.length()) {
                        mCpf.setText(maskedInput.toString());
                        mCpf.setSelection(mCpf.getText().length());
                    } else {
                        mCpf.setText(StringUtils.applyCpfMask(actualString));
                        mCpf.setSelection(mCpf.getText().length());
                    }
                }
            }
        }

        // Works as in the phone watcher: a deletion typed by the user sets the flag, so
        // afterTextChanged leaves the text as it is.
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            backspacingFlag = !isTyping && count > after;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Order matters: the views must be bound before loadFragment writes the restored phone text,
     * and fillUserInformation runs last. When user details exist, fillUserInformation replaces
     * that phone text with the stored value.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.butler_fragment_registration, container, false);
        initViewConfig(rootView);
        loadFragment(savedInstanceState);
        fillUserInformation();
        return rootView;
    }

    /**
     * Binds the views and attaches the listeners. The watchers are added here, so any later
     * setText on these fields, including the ones in loadFragment and fillUserInformation, goes
     * through the masking logic.
     */
    protected void initViewConfig(final View rootView) {
        mPhoneInput = (EditText) rootView.findViewById(R.id.butler_ph_phone_input);
        mPhoneNumberError = (TextView) rootView.findViewById(R.id.butler_reg_lbl_phone_number_error);
        mCpf = (EditText) rootView.findViewById(R.id.butler_reg_edt_cpf);
        mCompleteYourRegistrationMessage = (TextView) rootView.findViewById(R.id.butler_complete_your_registration_message);
        mCpfLblError = (TextView) rootView.findViewById(R.id.butler_reg_lbl_cpf_error);
        mMorningOption = (CheckBox) rootView.findViewById(R.id.butler_reg_option_morning);
        mAfternoonOption = (CheckBox) rootView.findViewById(R.id.butler_reg_option_afternoon);
        mEveningOption = (CheckBox) rootView.findViewById(R.id.butler_reg_option_evening);
        mAreasLblError = (TextView) rootView.findViewById(R.id.butler_reg_lbl_assistance_error);
        mSaveButton = (TextView) rootView.findViewById(R.id.butler_reg_btn_save);

        mMorningOption.setOnCheckedChangeListener(mCheckedChangedListener);
        mAfternoonOption.setOnCheckedChangeListener(mCheckedChangedListener);
        mEveningOption.setOnCheckedChangeListener(mCheckedChangedListener);

        // The containers toggle their checkbox, so tapping anywhere on a row changes it and still
        // triggers mCheckedChangedListener.
        rootView.findViewById(R.id.butler_reg_option_morning_container).setOnClickListener(mMorningContainerListener);
        rootView.findViewById(R.id.butler_reg_option_evening_container).setOnClickListener(mEveningContainerListener);
        rootView.findViewById(R.id.butler_reg_option_afternoon_container).setOnClickListener(mAfternoonContainerListener);

        mSaveButton.setOnClickListener(mSaveListener);
        mCpf.addTextChangedListener(mCpfWatcher);
        mPhoneInput.addTextChangedListener(mPhoneNumberWatcher);
        mPhoneInput.setOnFocusChangeListener(mPhoneNumberFocusChange);

        // Reads the extras of the host activity's intent. When the boolean flag is present and
        // true, the registration prompt is hidden and the save button loses its compound
        // drawables.
        final Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null && extras.getBoolean("key_from_more_about_registration", false)) {
            mCompleteYourRegistrationMessage.setVisibility(View.GONE);
            mSaveButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * When the form differs from the stored user and changes are not being ignored, edit mode is
     * switched on and the edited details are cached, so fillUserInformation can restore them if
     * isInEditMode returns true.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hasToIgnoreChanges() && isDataChanged()) {
            startEditMode();
            // getUpdatedUserDetails can return null when there is no stored user or no IMEI, so
            // null can be cached here.
            EditUserCache.getInstance().setEditedUser(getUpdatedUserDetails());
        }
    }

    /**
     * Handles a tap on the save button. The crash event, the saved time and the event log are
     * recorded on every tap, whether or not a save starts.
     */
    private View.OnClickListener mSaveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String description = CrashReport.getMethodCaller() + " : viewId - " + v.getId();
            CrashReport.getInstance().addEvent(getClass().getSimpleName(), description);
            // isInfoValid runs only while mCanClickButton is true, so taps during a running save
            // neither start a second task nor refresh the error labels.
            if (mCanClickButton && isInfoValid()) {
                mCanClickButton = false;
                checkPhonePermissionAndSave();
            }

            DateUtil.saveCurrentTime();

            // The event codes depend on the concrete class: one pair for this fragment and another
            // for EditProfileFragment and its subclasses.
            if (isRegistrationFragment()) {
                ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9003");
            } else {
                ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9212");
            }
        }
    };

    /**
     * Reads the stored user from DatabaseController. Subclasses can override it to supply another
     * source, and every comparison and update below goes through it.
     */
    protected UserDetails getUserDetails() {
        return DatabaseController.getInstance().getUserDetails();
    }

    /**
     * Evaluates all three checks before combining them, so the CPF, period and phone fields each
     * show their own error or normal state in one pass. It also records the result in
     * hasInvalidInfo.
     */
    protected boolean isInfoValid() {
        final Editable editableCpf = mCpf.getText();
        final String cpf = editableCpf == null ? "" : StringUtils.removeCpfMask(editableCpf.toString());
        boolean isValid = true;

        final boolean morningStatus = mMorningOption.isChecked();
        final boolean afternoonStatus = mAfternoonOption.isChecked();
        final boolean eveningStatus = mEveningOption.isChecked();

        final boolean cpfStatus = StringUtils.validateCPF(cpf);
        final boolean preferredAttendancePeriodStatus = (morningStatus || afternoonStatus || eveningStatus);

        showCpfStatus(cpfStatus);

        showPreferredAttendancePeriodStatus(preferredAttendancePeriodStatus);

        final String phone = getPhoneNumber();
        // getPhoneNumber strips spaces and dashes, so "11 98765-4321" counts as 11 digits and is
        // valid. Ten or eleven digits pass, and anything else, including an empty field, fails.
        final boolean isPhoneNumberValid = phone.length() >= 10 && phone.length() <= 11;
        showPhoneNumberStatus(isPhoneNumberValid);

        if (!cpfStatus || !preferredAttendancePeriodStatus || !isPhoneNumberValid) {
            isValid = false;
        }

        hasInvalidInfo = !isValid;

        return isValid;
    }

    /**
     * Returns the field text with every "-" and " " removed. It is never null, so callers use
     * length and equals without a check.
     */
    private String getPhoneNumber() {
        return mPhoneInput.getText().toString().replaceAll("-", "").replaceAll(" ", "");
    }

    /**
     * A valid CPF hides the error label. The underline tint is plain gray for an empty field and
     * the focus-aware state list otherwise, while an invalid CPF shows the label and the error
     * tint.
     */
    private void showCpfStatus(boolean cpfStatus) {
        if (cpfStatus) {
            mCpfLblError.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mCpf.getText())) {
                mCpf.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mCpf.getContext(), R.color.butler_color_text_gray)));
            } else {
                mCpf.setBackgroundTintList(ContextCompat.getColorStateList(mCpf.getContext(), R.color.butler_edit_text_state_list));
            }

        } else {
            mCpfLblError.setVisibility(View.VISIBLE);
            mCpf.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mCpf.getContext(), R.color.butler_label_error)));
        }
    }

    /**
     * Switches all three checkboxes together between the normal selector and the error drawable
     * and shows or hides the shared error label, since the rule only needs one period of the
     * three.
     */
    private void showPreferredAttendancePeriodStatus(boolean preferredAttendancePeriodStatus) {
        if (preferredAttendancePeriodStatus) {
            mAreasLblError.setVisibility(View.GONE);

            mMorningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
            mAfternoonOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
            mEveningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_checkbox_selector));
        } else {
            mAreasLblError.setVisibility(View.VISIBLE);

            mMorningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_ic_chkbox_error));
            mAfternoonOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_ic_chkbox_error));
            mEveningOption.setButtonDrawable(getResources().getDrawable(R.drawable.butler_ic_chkbox_error));
        }
    }

    /**
     * The flag is the phone validity from isInfoValid. It sets the error label and underline tint
     * in the same way as showCpfStatus.
     */
    private void showPhoneNumberStatus(boolean cpfStatus) {
        final Context context = mPhoneInput.getContext();
        if (cpfStatus) {
            mPhoneNumberError.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPhoneInput.getText())) {
                mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.butler_color_text_gray));
            } else {
                mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.butler_edit_text_state_list));
            }

        } else {
            mPhoneNumberError.setVisibility(View.VISIBLE);
            mPhoneInput.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.butler_label_error));
        }
    }

    /**
     * Fills the form from the stored user, or from EditUserCache when isInEditMode is true. Each
     * setText and setChecked here passes through the watchers and the checkbox listener, and
     * nothing happens when there are no details.
     */
    protected void fillUserInformation() {
        UserDetails userDetails = getUserDetails();
        if (isInEditMode()) {
            userDetails = EditUserCache.getInstance().getEditedUser();
        }
        if (userDetails != null) {
            if (!TextUtils.isEmpty(userDetails.getCPF())) {
                // The CPF field is cleared first, so the isEmpty check below is always true once
                // the clear has run. The masked value is written only when masking produced text.
                mCpf.getText().clear();
                final String cpf = StringUtils.applyCpfMask(userDetails.getCPF());
                if (mCpf.getText().toString().isEmpty() && !cpf.isEmpty()) {
                    mCpf.setText(cpf);
                    showCpfStatus(true);
                }
            }

            // setChecked is called even when a period is absent, so stale ticks from an earlier
            // fill are cleared.
            final List<DayPeriod> periodList = userDetails.getDayPeriodList();
            mMorningOption.setChecked(periodList.contains(DayPeriod.morning));
            mAfternoonOption.setChecked(periodList.contains(DayPeriod.afternoon));
            mEveningOption.setChecked(periodList.contains(DayPeriod.evening));

            if (mPhoneInput.getText() != null) {
                mPhoneInput.getText().clear();
            }

            // The phone is written as stored, so an 11-digit value is masked by
            // mPhoneNumberWatcher, and a 10-digit value is masked once the field loses focus.
            if (TextUtils.isEmpty(userDetails.getPhone())) {
                mPhoneInput.setText("");
            } else {
                mPhoneInput.setText(userDetails.getPhone());
            }
        }
    }

    /**
     * Always adds the checked periods in morning, afternoon, evening order. isDataChanged compares
     * this list to the stored one with List.equals, which also compares order.
     */
    protected List<DayPeriod> buildDayPeriod() {
        final List<DayPeriod> periodList = new ArrayList<>();
        if (mMorningOption.isChecked()) {
            periodList.add(DayPeriod.morning);
        }
        if (mAfternoonOption.isChecked()) {
            periodList.add(DayPeriod.afternoon);
        }
        if (mEveningOption.isChecked()) {
            periodList.add(DayPeriod.evening);
        }
        return periodList;
    }

    /**
     * True for this class and false for EditProfileFragment and its subclasses. The result picks
     * the event codes, the ConfirmSMS extra and whether an unchanged phone is sent blank.
     */
    private boolean isRegistrationFragment() {
        return this instanceof EditProfileFragment ? false : true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a RUNNING task is cancelled. A finished or pending task is left as it is, and the
        // field is cleared only in the cancelled case.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the app data is marked as deleted, resuming neither unlocks the button nor retries
        // the save.
        if (!SharedPreferenceManager.getInstance().hasDeletedAppData()) {
            mCanClickButton = true;
            // Validates again so the error labels come back after recreation, since hasInvalidInfo
            // is restored but the view states are not.
            if (isInEditMode() || hasInvalidInfo) {
                isInfoValid();
            }
            // Retry the save after the access token has been renewed
            if (mRenewingToken) {
                mRenewingToken = false;

                // Cancels any save still running so saveUserPermissionGranted, which skips while a
                // task is RUNNING, can start a new one with the renewed token.
                if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
                    mTask.cancel(true);
                }

                saveUserPermissionGranted();
            }
        }
    }

    /**
     * Writes the form values both to CacheUtil and to the database after a successful save.
     * Nothing is stored when getUpdatedUserDetails returns null.
     */
    protected void saveUserDetails() {
        final UserDetails userDetails = getUpdatedUserDetails();
        if (userDetails != null) {
            CacheUtil.getInstance().cacheUserDetails(userDetails);
            DatabaseController.getInstance().updateUserDetails(userDetails);
        }
    }

    /**
     * Starts from the stored user, takes the name from the cached user if there is one, then
     * copies the device identifiers and the CPF, periods and phone from the form. It returns null
     * when there is no stored user or DeviceUtil returns an empty IMEI, and callers treat null as
     * not ready to save.
     */
    @Nullable
    protected UserDetails getUpdatedUserDetails() {
        UserDetails userDetails = getUserDetails();
        if (userDetails != null) {
            UserDetails userCached = CacheUtil.getInstance().getCachedUserDetails();
            if (userCached != null) {
                final String name = userCached.getName();
                userDetails.setName(name);
            }

            final String currentIMEI = DeviceUtil.getDeviceIMEI();
            final String currentSerialNumber = DeviceUtil.getSerialNumber();
            if (!TextUtils.isEmpty(currentIMEI)) {
                userDetails.setIMEI(currentIMEI);
                userDetails.setSerialNumber(currentSerialNumber);
                final String cpf = StringUtils.removeCpfMask(mCpf.getText().toString());
                userDetails.setCPF(cpf);
                final List<DayPeriod> periodList = buildDayPeriod();
                userDetails.setDayPeriod(periodList);
                final String phone = getPhoneNumber();
                userDetails.setPhone(phone);
            } else {
                userDetails = null;
            }
        }

        return userDetails;
    }

    /**
     * Handles the server result for a save. The result code picks the branch, while the parsed
     * header is used only by FORBIDDEN.
     */
    private void handleRequestResult(RequestResultValues resultValues) {
        final RequestResultCode resultCode = resultValues.getHeaderResponseCode();
        final ResponseHeader header = ResponseHeaderParser.parseResponseHeader(resultValues);

        switch (resultCode) {
            // On success the stored user is updated and the SMS timing data is saved before the
            // next screen opens, so ConfirmSMSActivity can read them when it starts.
            case SUCCESS:
                mTokenAttempts = 0;
                saveUserDetails();
                storeOTPParameters(resultValues);
                SharedPreferenceManager.getInstance().setDeviceValidationTemp(false);
                nextScreen();
                break;

            case BAD_REQUEST:
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                LogButler.print("Server response was: " + getString(R.string.butler_comm_bad_request));
                break;
            case UNAUTHORIZED:
                LogButler.print("Server response was: " + getString(R.string.butler_comm_unauthorized));
                // Example: the first UNAUTHORIZED moves the count from 0 to 1 and the second from
                // 1 to 2, each asking for a new token. The third, with the count at 2, shows the
                // expired-session dialog.
                if (mTokenAttempts < 2) {
                    mTokenAttempts++;
                    mRenewingToken = true;
                    ConciergeInterfaceManager.getInstance().requestUpdateAccessToken(getActivity().getApplicationContext());
                } else {
                    mRenewingToken = false;
                    mDialogManager.showExpiredOauthFragment(getFragmentManager());
                }
                break;
            case FORBIDDEN:
                // Forwards the parsed header, so the next screen can act on its error code.
                callConfirmSmsWithErrorCode(header);
                break;
            // TIMEOUT falls through, so both connection failures show the same no-connection
            // dialog and reset the token count.
            case TIMEOUT:
            case NO_CONNECTION_AVAILABLE:
                mTokenAttempts = 0;
                mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(resultCode.getCode()));
                LogButler.print("Server response was: " + getString(R.string.butler_comm_verify_connection));
                break;

            case GONE:
                mDialogManager.showUpdateApplicationFragment(getFragmentManager());
                break;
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
     * Subclasses can override this to change where a successful save leads. Here it always opens
     * SMS confirmation.
     */
    protected void nextScreen() {
        callConfirmSms();
    }

    /**
     * Finds the registry entry whose number equals the unmasked phone and stores its SMS retry
     * time and code expiry. Unparsable dates are skipped.
     */
    private void storeOTPParameters(@NonNull final RequestResultValues resultValues) {
        final Object resultValue = resultValues.getRequestResult();
        if (resultValue != null) {
            // Assumes the request result is a UserInfo. Any other type would throw
            // ClassCastException here.
            final UserInfo info = (UserInfo) resultValue;
            final List<PhoneRegistry> registries = info.getPhoneRegistries();
            final String currentPhoneNumber = getPhoneNumber();
            if (currentPhoneNumber != null && registries != null) {
                for (final PhoneRegistry currentRegister : registries) {
                    if (currentPhoneNumber.equals(currentRegister.getPhoneNumber())) {
                        if (currentRegister.getSmsRetryTimeout() != null) {
                            final Date retryDate = DateUtil.parse(currentRegister.getSmsRetryTimeout(), DateUtil.TypeFormatDate.DATE_AND_TIME);
                            if (retryDate != null) {
                                // Rebases the retry moment onto the elapsedRealtime clock.
                                // Example: if the converted retry time is 60,000 ms after now and
                                // elapsedRealtime is 500,000, then 560,000 is stored, which is not
                                // affected by later wall-clock changes.
                                SharedPreferenceManager.getInstance().storeSmsRetryTimeout(SystemClock.elapsedRealtime() + DateUtil.convertFromZuluTime(retryDate.getTime()) - System.currentTimeMillis());
                            }
                        }
                        if (currentRegister.getVerificationCodeExpiry() != null) {
                            final Date expirationDate = DateUtil.parse(currentRegister.getVerificationCodeExpiry(), DateUtil.TypeFormatDate.DATE_AND_TIME);
                            if (expirationDate != null) {
                                // The expiry is stored as converted wall-clock milliseconds,
                                // unlike the retry timeout, which uses the elapsedRealtime clock.
                                SharedPreferenceManager.getInstance().storeVerificationCodeExpiry(DateUtil.convertFromZuluTime(expirationDate.getTime()));
                            }
                        }
                    }
                }
            }
        }
    }

    protected void callConfirmSms() {
        final Intent confirmIntent = new Intent(getActivity(), ConfirmSMSActivity.class);
        confirmIntent.putExtra("come_from_registration", isRegistrationFragment());
        startActivity(confirmIntent);
    }

    /**
     * A DEVICE_UNAUTHORIZED error opens UnauthorizedActivity. Any other FORBIDDEN header goes to
     * SMS confirmation with the header attached, so that screen can handle it.
     */
    private void callConfirmSmsWithErrorCode(ResponseHeader header) {
        if (header.getErrorCode() == ResponseHeaderCode.DEVICE_UNAUTHORIZED) {
            final Intent unauthorizedIntent = new Intent(getActivity(), UnauthorizedActivity.class);
            startActivity(unauthorizedIntent);
        } else {
            final Intent confirmIntent = new Intent(getActivity(), ConfirmSMSActivity.class);
            confirmIntent.putExtra("header_info", header);
            confirmIntent.putExtra("come_from_registration", isRegistrationFragment());
            startActivity(confirmIntent);
        }
    }

    /**
     * Only request code 1, the one passed by checkPhonePermissionAndSave, starts a save. Code 2 is
     * accepted and logged but starts nothing, and only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogButler.print("requestCode = " + requestCode + " permissionSize = " + permissions.length);

        final int firstPermissionIndex = 0;
        final int acceptMinPermission = 0;

        if ((requestCode == 1 || requestCode == 2)
                && grantResults.length > acceptMinPermission && grantResults[firstPermissionIndex] == PackageManager.PERMISSION_GRANTED) {
            LogButler.print("READ_PHONE_STATE permission was granted. The application can now start the login/save process");
            if (requestCode == 1) {
                saveUserPermissionGranted();
            }
        }

    }

    /**
     * If the permission is already granted, the callback starts the save directly. Otherwise the
     * save waits for onRequestPermissionsResult with request code 1.
     */
    private void checkPhonePermissionAndSave() {
        PermissionUtil.requestReadPhoneState(this, 1, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionAlreadyGranted() {
                saveUserPermissionGranted();
            }
        });
    }

    /**
     * Starts the save only when no task is running. When the details cannot be built,
     * mCanClickButton is restored so the user can tap again.
     */
    private void saveUserPermissionGranted() {
        if (mTask == null || mTask.getStatus() != AsyncTask.Status.RUNNING) {
            final UserDetails userDetails = getUpdatedUserDetails();
            if (userDetails != null) {
                final String phoneNumber = getPhoneNumber();
                userDetails.setPhone(phoneNumber);

                // EditProfileFragment and its subclasses send an empty phone when the number
                // matches the stored one, so an unchanged number is not sent again.
                if (!isRegistrationFragment() && !phoneHasChanged()) {
                    userDetails.setPhone("");
                }

                userDetails.setIMEI(DeviceUtil.getDeviceIMEI());
                userDetails.setValidationCode("");
                userDetails.setSerialNumber(DeviceUtil.getSerialNumber());
                // Runs on THREAD_POOL_EXECUTOR rather than the default serial executor, so other
                // AsyncTasks cannot hold up this request.
                mTask = new UserInfoTask(userDetails, mUpdateUserTaskListener);
                mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                mCanClickButton = true;
            }
        }
    }

    /**
     * Shows a progress dialog while the task runs and hides it before handling the result. It
     * re-enables the button on failure or cancellation only, so a successful save cannot be sent
     * twice before navigation.
     */
    private RequestTaskListener mUpdateUserTaskListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {
            mDialogManager.hideLastShownDialog(getFragmentManager());

            handleRequestResult(resultValues);

            if (resultValues.getHeaderResponseCode() != RequestResultCode.SUCCESS) {
                mCanClickButton = true;
            }
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mCanClickButton = true;
        }
    };

    /**
     * Saves edit mode, the edited-user JSON, the validation flag and the unmasked phone under keys
     * that loadFragment reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_edit_mode_enabled", isInEditMode());
        outState.putString("key_edit_user_details", EditUserCache.getInstance().getEditedUserJson());
        outState.putBoolean("has_invalid_info", hasInvalidInfo);
        outState.putString("key_edit_phone_value", getPhoneNumber());
    }

    /**
     * Restores the state written by onSaveInstanceState into EditUserCache and the phone field. It
     * must run after initViewConfig because it writes to mPhoneInput, and a null bundle (first
     * creation) leaves everything unchanged.
     */
    protected void loadFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            EditUserCache.getInstance().setIsInEditMode(savedInstanceState.getBoolean("key_edit_mode_enabled"));
            EditUserCache.getInstance().setEditedUserJson(savedInstanceState.getString("key_edit_user_details"));
            hasInvalidInfo = savedInstanceState.getBoolean("has_invalid_info");
            mPhoneInput.setText(savedInstanceState.getString("key_edit_phone_value"));
        }
    }

    @Override
    public void onNeutralButtonClick(int dialogId) {
        final String description = CrashReport.getMethodCaller() + " : dialogId - " + dialogId;
        CrashReport.getInstance().addEvent(getClass().getSimpleName(), description);
        // Dialog 1000 clears all preferences, prepares logout and finishes every activity in the
        // task. Dialog 1009 calls Util.verifyInstaller, and any other id does nothing beyond the
        // crash event.
        if (dialogId == 1000) {
            SharedPreferenceManager.getInstance().cleanAllData();
            Util.prepareAppLogout();
            getActivity().finishAffinity();
        } else if (dialogId == 1009) {
            Util.verifyInstaller(ContextController.getInstance().getContext());
        }
    }

    private View.OnClickListener mMorningContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMorningOption.setChecked(!mMorningOption.isChecked());
        }
    };

    private View.OnClickListener mAfternoonContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAfternoonOption.setChecked(!mAfternoonOption.isChecked());
        }
    };

    private View.OnClickListener mEveningContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mEveningOption.setChecked(!mEveningOption.isChecked());
        }
    };

    /**
     * Sets the shared edit-mode flag in EditUserCache. onPause calls this before caching edits,
     * and finishEditMode clears the whole cache.
     */
    public void startEditMode() {
        EditUserCache.getInstance().setIsInEditMode(true);
    }

    public void finishEditMode() {
        EditUserCache.getInstance().clearCache();
    }

    /**
     * Returns false in this class, so the edit-mode branches in fillUserInformation and onResume
     * run only if an override returns true.
     */
    public boolean isInEditMode() {
        return false;
    }

    /**
     * Reports a change when the unmasked CPF, the period list or the phone differs from the stored
     * user. It returns false when there is no stored user, and two lists with the same periods in
     * a different order also count as a change.
     */
    public boolean isDataChanged() {
        UserDetails userDetails = getUserDetails();
        boolean dataHasChanged = false;
        if (userDetails != null) {
            final String txtCPF = mCpf.getText().toString();
            final String cpfWithoutMask = StringUtils.removeCpfMask(txtCPF);
            boolean sameDayPeriod = false;
            final List<DayPeriod> cachedPeriodList = buildDayPeriod();
            final List<DayPeriod> savedPeriodList = userDetails.getDayPeriodList();
            if (savedPeriodList != null && cachedPeriodList != null) {
                sameDayPeriod = savedPeriodList.equals(cachedPeriodList);
            }

            if (cpfWithoutMask.equalsIgnoreCase(userDetails.getCPF()) && sameDayPeriod && !phoneHasChanged()) {
                dataHasChanged = false;
            } else {
                dataHasChanged = true;
            }
        }
        return dataHasChanged;
    }

    /**
     * Compares the unmasked phone with the stored one, ignoring case. It returns false when there
     * is no stored user, and saveUserPermissionGranted uses it to decide whether to send the phone
     * at all.
     */
    protected boolean phoneHasChanged() {
        UserDetails userDetails = getUserDetails();
        boolean hasChanged = false;
        if (userDetails != null) {
            final String phone = getPhoneNumber();
            if (!phone.equalsIgnoreCase(userDetails.getPhone())) {
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    /**
     * Once set, the flag is never cleared in this class, so every later onPause skips caching
     * edits.
     */
    public void ignoreChanges() {
        mIgnoreChanges = true;
    }

    public boolean hasToIgnoreChanges() {
        return mIgnoreChanges;
    }
}
