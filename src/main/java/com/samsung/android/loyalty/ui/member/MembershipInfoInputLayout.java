/*
 * Builds a member-profile edit form from a settings object and a user record, and turns the
 * entered values back into a user optional-data object. The caller sets the fragment and
 * validation callback, then calls populateViews, which stores the settings through setupUI, shows
 * only the enabled fields, and fills them from the record. One shared text watcher re-runs
 * checkInputValidation on every edit and reports onSuccess or onFail to the callback. The birth
 * date is kept in three int fields and two flags, written by populateViews or the date picker and
 * read by getUserOptionalVO. Profession and interest choices are converted between list positions
 * and server ids through ServerIdMapHolder.
 */
package com.samsung.android.loyalty.ui.member;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserOptionalVO;
import com.samsung.android.loyalty.network.model.user.user.UserSettingGetResponseVO;
import com.samsung.android.loyalty.ui.ServerIdMapHolder;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.report.feedback.askandreport.CustomGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Membership information input widget
 */
public class MembershipInfoInputLayout extends RelativeLayout {

    /**
     * Length caps applied through InputFilter.LengthFilter in initView. Address city, state and
     * detail share the 50-character cap; the postal code is capped at 20.
     */
    private static final int MAX_ADDR_LENGTH = 50;
    private static final int MAX_PHONE_LENGTH = 50;
    private static final int MAX_POST_LENGTH = 20;
    /**
     * Static, so it is shared by every instance. It only feeds the debug log line in
     * checkInputValidation and is incremented once per validation call.
     */
    static int count = 0;

    private Context mContext;
    private UserSettingGetResponseVO mSettingVO = null;
    private InputValidationCallBack mCallBack = null;
    /**
     * One watcher is registered on all five text fields, so an edit in any of them revalidates the
     * whole form.
     */
    private MyTextWatcher mWatcher = new MyTextWatcher();
    /**
     * Converts in both directions: get(position) turns a spinner or grid position into a server
     * id, and getR(id) turns a server id back into a position.
     */
    private ServerIdMapHolder mIdMap = new ServerIdMapHolder();

    /**
     * Record passed to populateViews; isDataChanged compares the current entries against it.
     */
    private UserGetResponseVO mOriginalData;

    /**
     * Kept so onConfigurationChanged can cancel the open dialog and reopen it with the same date.
     */
    private DatePickerDialog mDatePickerDialog;
    /**
     * Set once a birth year is known, either from the loaded record or from the picker.
     * getUserOptionalVO sends the year only when this flag is true.
     */
    private boolean mDateChanged;
    /**
     * Set only when a month and day are known. getUserOptionalVO sends the MMDD string only when
     * this flag is true.
     */
    private boolean mMmddChanged;
    /**
     * Starting date offered by the picker when the record has no birth date. The month is
     * zero-based as DatePicker expects, so 0 with day 1 opens on the first of January.
     */
    private int mBirthYear = 1980;
    private int mBirthMonth = 0;
    private int mBirthDay = 1;

    /**
     * Target for usability logging and the context for accent colors. It must be set through
     * setFragment before any click or selection listener runs, because those listeners call it
     * without a null check.
     */
    private MyInfoEditFragment mFragment;

    public void setFragment(MyInfoEditFragment aFragment) {
        mFragment = aFragment;
    }

    public MembershipInfoInputLayout(Context context) {
        super(context);
        initView(context);
    }

    public MembershipInfoInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public MembershipInfoInputLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private InterestGridviewAdapter mInterestGridviewAdapter;

    /**
     * The layout is inflated detached, wired up, and then attached as this view's only child at
     * the end. After that, findViewById on this view reaches the inner fields.
     */
    private void initView(Context context) {
        mContext = context;

        View layout = inflate(mContext, R.layout.member_info_input_layout, null);
        EditText editText;

        // Each text field gets the shared watcher and a length cap. setFilters replaces any
        // filters declared in the layout.
        editText = (EditText) layout.findViewById(R.id.memberPhoneNoET);
        editText.addTextChangedListener(mWatcher);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
        editText = (EditText) layout.findViewById(R.id.memberAddressCityET);
        editText.addTextChangedListener(mWatcher);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_ADDR_LENGTH)});
        editText = (EditText) layout.findViewById(R.id.memberAddressStateET);
        editText.addTextChangedListener(mWatcher);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_ADDR_LENGTH)});
        editText = (EditText) layout.findViewById(R.id.memberAddressDetailET);
        editText.addTextChangedListener(mWatcher);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_ADDR_LENGTH)});
        editText = (EditText) layout.findViewById(R.id.memberAddressPostcodeET);
        editText.addTextChangedListener(mWatcher);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_POST_LENGTH)});

        // The picker always opens on the currently stored year, month and day, so a second open
        // resumes from the last chosen date.
        Button birthdayBut = (Button) layout.findViewById(R.id.memberBirthdayBut);
        birthdayBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_EDIT_BIRTHDAY);
                createDatePicker(mBirthYear, mBirthMonth, mBirthDay);
            }
        });

        RadioButton rBut = (RadioButton) layout.findViewById(R.id.memberFemaleRB);
        rBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_EDIT_GENDER_FEMALE);
            }
        });
        rBut = (RadioButton) layout.findViewById(R.id.memberMaleRB);
        rBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_EDIT_GENDER_MALE);
            }
        });

        // Options come from the address_type array. Position 0 is logged as "H" and any other
        // position as "O"; getUserOptionalVO uses the same mapping.
        Spinner spinner = (Spinner) layout.findViewById(R.id.memberAddressTypeSpinner);
        setSpinnerAdapter(spinner, getResources().getStringArray(R.array.address_type));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_EDIT_ADDRESS_TYPE, new String[]{"type"},
                        new String[]{(spinner.getSelectedItemPosition() == 0) ? "H" : "O"});
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The order of the professions array must match the positions ServerIdMapHolder maps,
        // because the selected position is turned into a server id.
        Spinner professionSpinner = (Spinner) layout.findViewById(R.id.memberProfessionSpinner);
        setSpinnerAdapter(professionSpinner, getResources().getStringArray(R.array.professions));
        professionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_PROFESSION);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The title is formatted with 3, the number of interest slots that getUserOptionalVO
        // fills.
        TextView tV = (TextView) layout.findViewById(R.id.memberInterestTitleTV);
        tV.setText(getResources().getString(R.string.interest_title, 3));
        CustomGridView grid = (CustomGridView) layout.findViewById(R.id.memberInterestGV);
        mInterestGridviewAdapter = new InterestGridviewAdapter(context);
        grid.setAdapter(mInterestGridviewAdapter);
        // The click listener does nothing here. The selections are read from the adapter's
        // interest map, not from this listener.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
        // The order of the interests array sets the index that is later passed to mIdMap.get when
        // building preferences.
        mInterestGridviewAdapter.setItem(getResources().getStringArray(R.array.interests));
        grid.setExpanded(true);

        // Unlike profession, this spinner's value is the selected display string itself and is not
        // mapped to a server id.
        Spinner lastUsedModels = (Spinner) layout.findViewById(R.id.spinner_last_used_models);
        String arr[] = getResources().getStringArray(R.array.lastusedmodels);
        setSpinnerAdapter(lastUsedModels, arr);
        lastUsedModels.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_MODEL);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        addView(layout);
    }

    /**
     * Builds and shows a new dialog each time and replaces mDatePickerDialog. The columns are
     * hidden according to the settings, so mSettingVO must already be set by populateViews.
     */
    private void createDatePicker(int aYear, int aMonth, int aDay) {
        mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Both flags are set even when only the year column is visible, because the picker
                // always returns a full date.
                mDateChanged = true;
                mMmddChanged = true;
                mBirthYear = year;
                mBirthMonth = monthOfYear;
                mBirthDay = dayOfMonth;

                // The zero-based month is shifted and both parts are padded to two digits. For
                // example, 5 March arrives as monthOfYear 2 and day 5 and becomes "0305".
                String dayString = new DecimalFormat("00").format(monthOfYear + 1) + new DecimalFormat("00").format(dayOfMonth);

                String view_val = MyInfoFragment.getDateString(mSettingVO.getBirthDateMmddUseYn(),
                        mSettingVO.getBirthDateYearUseYn(),
                        dayString,
                        year + "");

                // Looked up from this view at callback time, so the button shown in the attached
                // layout gets the new label.
                Button birthdayBut = (Button) findViewById(R.id.memberBirthdayBut);
                birthdayBut.setText(view_val);
            }
        }, aYear, aMonth, aDay);

        setDateUI(mDatePickerDialog.getDatePicker(), mSettingVO.getBirthDateMmddUseYn(), mSettingVO.getBirthDateYearUseYn());

        // The maximum date is set to the current moment, so dates in the future cannot be picked.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();

        // Platform button ids are looked up by name after show(), because the dialog buttons exist
        // only once it is shown. Each lookup is null-checked, since the id may not resolve to a
        // button. button1 and button2 are the platform's positive and negative dialog buttons.
        int id = Resources.getSystem().getIdentifier("button1", "id", "android");
        Button but = (Button) mDatePickerDialog.findViewById(id);
        if (but != null) {
            but.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            but.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            but.setTextColor(ColorUtil.getColor(mFragment, R.color.loyaltyColorAccent));
        }
        id = Resources.getSystem().getIdentifier("button2", "id", "android");
        but = (Button) mDatePickerDialog.findViewById(id);
        if (but != null) {
            but.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            but.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            but.setTextColor(ColorUtil.getColor(mFragment, R.color.loyaltyColorAccent));
        }
    }

    /**
     * Returns the inclusive range as strings. For example, (1, 3) gives "1", "2", "3".
     */
    private ArrayList<String> getBirthdayDatas(int minimum, int maximum) {
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = minimum; i <= maximum; i++) {
            dataList.add(i + "");
        }
        return dataList;
    }

    /**
     * Uses two row layouts: the closed spinner always shows the currently selected item's text,
     * and each drop-down row inflates a fresh view, ignoring convertView.
     */
    private void setSpinnerAdapter(Spinner spinner, final Object[] datas) {
        ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.input_layout_spinner_item_selected_title, datas) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView selectedItem = (TextView) view.findViewById(android.R.id.text1);

                // Get selected item position
                int itemPosition = ((AdapterView) parent).getSelectedItemPosition();

                // The text is taken from the parent's selected position rather than the position
                // argument, so the closed spinner's label always follows the selection.
                selectedItem.setText(datas[itemPosition].toString());

                return view;
            }

            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                View view = View.inflate(mContext, R.layout.input_layout_spinner_item_content_layout, null);
                TextView itemRow = (TextView) view.findViewById(android.R.id.text1);
                itemRow.setText(datas[position].toString());
                return view;
            }
        };
        spinner.setAdapter(adapter);
    }

    /**
     * Wraps a title in the required-field format string. This overload resolves a string resource
     * id first, and the next one takes an already-built title.
     */
    private void appendRequiredText(TextView textView, int id) {
        textView.setText(getResources().getString(R.string.membership_info_list_title_required, getResources().getString(id)));
    }

    private void appendRequiredText(TextView textView, String title) {
        textView.setText(getResources().getString(R.string.membership_info_list_title_required, title));
    }

    /**
     * Stores the settings before anything reads them; checkInputValidation returns false while
     * mSettingVO is null. The result of the first validation is then reported to the callback.
     */
    private void setupUI(UserSettingGetResponseVO detail) {
        mSettingVO = detail;

        findViewById(R.id.memberPhoneNumberLayout).setVisibility(mSettingVO.getPhoneNumberUseYn() ? VISIBLE : GONE);
        findViewById(R.id.memberGenderLayout).setVisibility(mSettingVO.getGenderTypeUseYn() ? VISIBLE : View.GONE);

        // The whole address block stays visible if any one of its five parts is enabled, and is
        // hidden only when all five are off.
        if (mSettingVO.getAddressTypeUseYn() || mSettingVO.getAddressCityUseYn() || mSettingVO.getAddressStateUseYn()
                || mSettingVO.getAddressDetailUseYn() || mSettingVO.getPostalCodeUseYn()) {
            findViewById(R.id.memberAddressLayout).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.memberAddressLayout).setVisibility(GONE);
        }

        findViewById(R.id.memberAddressTypeSpinner).setVisibility(mSettingVO.getAddressTypeUseYn() ? VISIBLE : View.GONE);
        findViewById(R.id.memberAddressCityET).setVisibility(mSettingVO.getAddressCityUseYn() ? VISIBLE : View.GONE);
        findViewById(R.id.memberAddressStateET).setVisibility(mSettingVO.getAddressStateUseYn() ? VISIBLE : View.GONE);
        findViewById(R.id.memberAddressDetailET).setVisibility(mSettingVO.getAddressDetailUseYn() ? VISIBLE : View.GONE);
        findViewById(R.id.memberAddressPostcodeET).setVisibility(mSettingVO.getPostalCodeUseYn() ? VISIBLE : View.GONE);

        findViewById(R.id.memberProfessionLayout).setVisibility(mSettingVO.getOccupationTypeUseYn() ? VISIBLE : View.GONE);
        findViewById(R.id.memberInterestLayout).setVisibility(mSettingVO.getPreferenceTypeUseYn() ? VISIBLE : View.GONE);
        findViewById(R.id.layout_last_used_model).setVisibility(mSettingVO.getPreUsedDeviceModelNameUseYn() ? VISIBLE : View.GONE);
        // The birthday row is shown when either the month-day part or the year part is enabled.
        findViewById(R.id.memberBirthdayLayout).setVisibility((mSettingVO.getBirthDateMmddUseYn())
                || (mSettingVO.getBirthDateYearUseYn()) ? VISIBLE : View.GONE);

        if (mSettingVO.getPhoneNumberRequiredYn()) {
            appendRequiredText((TextView) findViewById(R.id.memberPhoneNoTitleTV), R.string.membership_info_list_title_phone_number);
        }

        // The address title is marked required when any of the four text parts is required. The
        // address-type required flag is not checked here.
        if ((mSettingVO.getAddressCityRequiredYn()) || (mSettingVO.getAddressStateRequiredYn())
                || (mSettingVO.getAddressDetailRequiredYn()) || (mSettingVO.getPostalCodeRequiredYn())) {
            appendRequiredText((TextView) findViewById(R.id.memberAddressTitleTV), R.string.membership_info_list_title_address);
        }

        // Year-only birth dates get the "year of birth" title, marked required or not. In every
        // other case the title becomes the required "date of birth" only when either part is
        // required; otherwise the layout's own title stays.
        if (mSettingVO.getBirthDateMmddUseYn() == false && mSettingVO.getBirthDateYearUseYn()) {
            if (mSettingVO.getBirthDateYearRequiredYn()) {
                appendRequiredText((TextView) findViewById(R.id.memberBirthdayTitleTV), R.string.year_of_birth);
            } else {
                ((TextView) findViewById(R.id.memberBirthdayTitleTV)).setText(getResources().getString(R.string.year_of_birth));
            }

        } else if (mSettingVO.getBirthDateYearRequiredYn() || mSettingVO.getBirthDateMmddRequiredYn()) {
            appendRequiredText((TextView) findViewById(R.id.memberBirthdayTitleTV), R.string.date_of_birth);
        }

        if (mSettingVO.getGenderTypeRequiredYn()) {
            appendRequiredText((TextView) findViewById(R.id.memberGenderTitleTV), R.string.membership_info_list_title_gender);
        }

        if (mSettingVO.getOccupationTypeRequiredYn()) {
            appendRequiredText((TextView) findViewById(R.id.memberProfessionTitleTV), R.string.membership_info_list_title_profession);
        }

        if (mSettingVO.getPreUsedDeviceModelNameRequiredYn()) {
            appendRequiredText((TextView) findViewById(R.id.textview_last_used_models_title), R.string.membership_info_list_title_last_used_models);
        }

        if (mSettingVO.getPreferenceTypeRequiredYn()) {
            appendRequiredText((TextView) findViewById(R.id.memberInterestTitleTV), getResources().getString(R.string.interest_title, 3));
        }

        // The callback may still be null at this point if setInputValidationCallBack is called
        // later, in which case the result is dropped.
        if (checkInputValidation()) {
            if (mCallBack != null) {
                mCallBack.onSuccess();
            }
        } else {
            if (mCallBack != null) {
                mCallBack.onFail();
            }
        }
    }

    /**
     * Platform NumberPicker columns are found by resource name. getIdentifier returns 0 when a
     * name is unknown, so each column and its inner input field are guarded before styling. Day
     * and month follow the month-day flag, and year follows the year flag.
     */
    private void setDateUI(View v, Boolean mmddVisibile, Boolean yVisible) {
        EditText et;
        View numberPickerView;

        int id_day = Resources.getSystem().getIdentifier("day", "id", "android");
        if (id_day != 0) {
            NumberPicker dayView = (NumberPicker) v.findViewById(id_day);
            if (dayView != null) {
                dayView.setVisibility(mmddVisibile ? VISIBLE : GONE);
                et = (EditText) dayView.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
                if (et != null) {
                    et.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
                    et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                    et.setTextColor(ColorUtil.getColor(mFragment, R.color.loyaltyColorAccent));
                }
            }
        }

        int id_month = Resources.getSystem().getIdentifier("month", "id", "android");
        if (id_month != 0) {
            numberPickerView = v.findViewById(id_month);
            if (numberPickerView != null) {
                numberPickerView.setVisibility(mmddVisibile ? VISIBLE : GONE);
                et = (EditText) numberPickerView.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));

                if (et != null) {
                    // Keeps the picker's own filters and adds AllCaps after them instead of
                    // replacing them. For example, two existing filters give a new array of length
                    // 3 with AllCaps at index 2.
                    InputFilter[] oldFilters = et.getFilters();
                    InputFilter[] newFilters = new InputFilter[et.getFilters().length + 1];
                    int i = 0;
                    for (i = 0; i < et.getFilters().length; i++) {
                        newFilters[i] = oldFilters[i];
                    }
                    newFilters[i] = new InputFilter.AllCaps();
                    et.setFilters(newFilters);
                    et.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
                    et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                    et.setTextColor(ColorUtil.getColor(mFragment, R.color.loyaltyColorAccent));
                }
            }
        }

        int id_year = Resources.getSystem().getIdentifier("year", "id", "android");
        if (id_year != 0) {
            numberPickerView = v.findViewById(id_year);
            if (numberPickerView != null) {
                numberPickerView.setVisibility(yVisible ? VISIBLE : GONE);
                et = (EditText) numberPickerView.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
                if (et != null) {
                    et.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
                    et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                    et.setTextColor(ColorUtil.getColor(mFragment, R.color.loyaltyColorAccent));
                }
            }
        }
    }

    /**
     * Only afterTextChanged acts. It revalidates the whole form and reports the result, so the
     * callback fires once per edit of any watched field.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (checkInputValidation()) {
                Log.info("checkInputValidation == true");
                if (mCallBack != null) {
                    mCallBack.onSuccess();
                }
            } else {
                Log.info("checkInputValidation == false");
                if (mCallBack != null) {
                    mCallBack.onFail();
                }
            }
        }
    }

    /**
     * Must run before getUserOptionalVO or isDataChanged, because it sets mSettingVO and
     * mOriginalData. dataVO.userOptionalVO is dereferenced without a check, so it must be
     * non-null.
     */
    public void populateViews(UserSettingGetResponseVO settingVO, UserGetResponseVO dataVO) {
        mOriginalData = dataVO;
        // setupUI runs first because every later branch reads mSettingVO.
        setupUI(settingVO);

        if ((mSettingVO.getPhoneNumberUseYn()) && (dataVO.userOptionalVO.getPhoneNumber() != null)) {
            EditText editText = (EditText) findViewById(R.id.memberPhoneNoET);
            // setText fires the shared watcher, so the callback is also notified during filling,
            // before the final check at the end.
            editText.setText(dataVO.userOptionalVO.getPhoneNumber());
        }

        if ((mSettingVO.getBirthDateYearUseYn()) && (dataVO.userOptionalVO.getBirthDateYear() != null)) {
            mDateChanged = true;
            // Integer.parseInt throws NumberFormatException if the stored year is not numeric.
            mBirthYear = Integer.parseInt(dataVO.userOptionalVO.getBirthDateYear());
        }

        if ((mSettingVO.getBirthDateMmddUseYn()) && (dataVO.userOptionalVO.getBirthDateMmdd() != null)) {
            mDateChanged = true;
            mMmddChanged = true;
            // Expects a string of at least four digits in MMDD form. For example, "0731" gives
            // month 6 (zero-based) and day 31; a shorter string makes substring throw.
            mBirthMonth = Integer.parseInt(dataVO.userOptionalVO.getBirthDateMmdd().substring(0, 2)) - 1;
            mBirthDay = Integer.parseInt(dataVO.userOptionalVO.getBirthDateMmdd().substring(2, 4));
        }

        // The raw, possibly null, month-day and year strings are passed as they are. The button
        // label is changed only when the result is non-null.
        String view_val = MyInfoFragment.getDateString(mSettingVO.getBirthDateMmddUseYn(), mSettingVO.getBirthDateYearUseYn(), dataVO.userOptionalVO.getBirthDateMmdd(), dataVO.userOptionalVO.getBirthDateYear());
        if (view_val != null) {
            Button birthdayBut = (Button) findViewById(R.id.memberBirthdayBut);
            birthdayBut.setText(view_val);
        }

        if ((mSettingVO.getGenderTypeUseYn()) && (dataVO.userOptionalVO.getGenderType() != null)) {
            RadioButton femaleRB = (RadioButton) findViewById(R.id.memberFemaleRB);
            RadioButton maleRB = (RadioButton) findViewById(R.id.memberMaleRB);
            // The comparison ignores case. Any value other than "F" or "M" leaves both buttons
            // unchecked.
            femaleRB.setChecked(dataVO.userOptionalVO.getGenderType().compareToIgnoreCase("F") == 0 ? true : false);
            maleRB.setChecked(dataVO.userOptionalVO.getGenderType().compareToIgnoreCase("M") == 0 ? true : false);
        }

        if ((mSettingVO.getAddressTypeUseYn()) && (dataVO.userOptionalVO.getAddressType() != null)) {
            Spinner spinner = (Spinner) findViewById(R.id.memberAddressTypeSpinner);
            // "H" in any case selects position 0; every other value selects position 1.
            spinner.setSelection((dataVO.userOptionalVO.getAddressType().compareToIgnoreCase("H") == 0) ? 0 : 1);
        }

        if ((mSettingVO.getAddressCityUseYn()) && (dataVO.userOptionalVO.getAddressCity() != null)) {
            EditText editText = (EditText) findViewById(R.id.memberAddressCityET);
            editText.setText(dataVO.userOptionalVO.getAddressCity());
        }

        if ((mSettingVO.getAddressStateUseYn()) && (dataVO.userOptionalVO.getAddressState() != null)) {
            EditText editText = (EditText) findViewById(R.id.memberAddressStateET);
            editText.setText(dataVO.userOptionalVO.getAddressState());
        }

        if ((mSettingVO.getAddressDetailUseYn()) && (dataVO.userOptionalVO.getAddressDetail() != null)) {
            EditText editText = (EditText) findViewById(R.id.memberAddressDetailET);
            editText.setText(dataVO.userOptionalVO.getAddressDetail());
        }

        if ((mSettingVO.getPostalCodeUseYn()) && (dataVO.userOptionalVO.getPostalCode() != null)) {
            EditText editText = (EditText) findViewById(R.id.memberAddressPostcodeET);
            editText.setText(dataVO.userOptionalVO.getPostalCode());
        }

        if ((mSettingVO.getOccupationTypeUseYn()) && (dataVO.userOptionalVO.getOccupationType() != null)) {
            Spinner spinner = (Spinner) findViewById(R.id.memberProfessionSpinner);
            // getR converts the stored server id into the spinner position.
            spinner.setSelection(mIdMap.getR(dataVO.userOptionalVO.getOccupationType()));
        }

        // Each of the three stored preference ids is converted to a grid position and checked.
        // Null slots are skipped.
        if (mSettingVO.getPreferenceTypeUseYn()) {
            if (dataVO.userOptionalVO.getPreferenceType1() != null) {
                mInterestGridviewAdapter.setItemCheck(mIdMap.getR(dataVO.userOptionalVO.getPreferenceType1()), true);
            }

            if (dataVO.userOptionalVO.getPreferenceType2() != null) {
                mInterestGridviewAdapter.setItemCheck(mIdMap.getR(dataVO.userOptionalVO.getPreferenceType2()), true);
            }

            if (dataVO.userOptionalVO.getPreferenceType3() != null) {
                mInterestGridviewAdapter.setItemCheck(mIdMap.getR(dataVO.userOptionalVO.getPreferenceType3()), true);
            }
        }

        // Linear scan that ignores case. If several entries match, the last one wins; if none
        // match, the spinner keeps its current selection.
        if ((mSettingVO.getPreUsedDeviceModelNameUseYn()) && (dataVO.userOptionalVO.getPreUsedDeviceModelName() != null)) {
            Spinner lastUsedModelSpinner = (Spinner) findViewById(R.id.spinner_last_used_models);
            String lastusedmodels[] = getResources().getStringArray(R.array.lastusedmodels);
            int count = 0;
            for (String val : lastusedmodels) {
                if (val.compareToIgnoreCase(dataVO.userOptionalVO.getPreUsedDeviceModelName()) == 0) {
                    lastUsedModelSpinner.setSelection(count);
                }
                count++;
            }
        }

        // Final validation after all fields are filled, so the callback ends on a result that
        // reflects the loaded values.
        if (checkInputValidation()) {
            if (mCallBack != null) {
                mCallBack.onSuccess();
            }
        } else {
            if (mCallBack != null) {
                mCallBack.onFail();
            }
        }
    }

    /**
     * Compares the visible fields with mOriginalData and returns true at the first difference.
     * Text comparisons use equals against possibly null originals, so an empty field whose stored
     * value was null counts as changed.
     */
    private boolean isDataChanged() {
        if (mSettingVO.getPhoneNumberUseYn()) {
            String data = ((EditText) findViewById(R.id.memberPhoneNoET)).getText().toString();
            if (data.equals(mOriginalData.userOptionalVO.getPhoneNumber()) == false) {
                Log.debug("");
                return true;
            }
        }

        if (mSettingVO.getBirthDateYearUseYn()) {
        }

        if (mSettingVO.getBirthDateMmddUseYn()) {
        }

        if (mSettingVO.getGenderTypeUseYn()) {
            RadioButton femaleRadioBut = (RadioButton) findViewById(R.id.memberFemaleRB);
            // The XOR is true when the female button's state disagrees with whether the stored
            // gender is "F".
            if (femaleRadioBut.isChecked() ^ (mOriginalData.userOptionalVO.getGenderType().compareToIgnoreCase("F") == 0)) {
                Log.debug("");
                return true;
            }
        }

        if (mSettingVO.getAddressTypeUseYn()) {
            Spinner spinner = (Spinner) findViewById(R.id.memberAddressTypeSpinner);
            // The XOR is true when "position 0" and "stored type is H" disagree.
            if ((spinner.getSelectedItemPosition() == 0) ^ (mOriginalData.userOptionalVO.getAddressType().compareToIgnoreCase("H") == 0)) {
                Log.debug("");
                return true;
            }
        }

        // The address text fields are checked in the order state, city, detail, postcode, and the
        // first mismatch returns true.
        if ((mSettingVO.getAddressStateUseYn()) && (!((EditText) findViewById(R.id.memberAddressStateET)).getText().toString().equals(mOriginalData.userOptionalVO.getAddressState()))) {
            Log.debug("");
            return true;
        } else if ((mSettingVO.getAddressCityUseYn()) && (!((EditText) findViewById(R.id.memberAddressCityET)).getText().toString().equals(mOriginalData.userOptionalVO.getAddressCity()))) {
            Log.debug("");
            return true;
        } else if ((mSettingVO.getAddressDetailUseYn()) && (!((EditText) findViewById(R.id.memberAddressDetailET)).getText().toString().equals(mOriginalData.userOptionalVO.getAddressDetail()))) {
            Log.debug("");
            return true;
        } else if ((mSettingVO.getPostalCodeUseYn()) && (!((EditText) findViewById(R.id.memberAddressPostcodeET)).getText().toString().equals(mOriginalData.userOptionalVO.getPostalCode()))) {
            Log.debug("");
            return true;
        }

        if (mSettingVO.getOccupationTypeUseYn()) {
            Spinner spinner = (Spinner) findViewById(R.id.memberProfessionSpinner);
            // The selected position is converted to a server id before comparing it with the
            // stored occupation type.
            String data = mIdMap.get(spinner.getSelectedItemPosition());
            if (data.equals(mOriginalData.userOptionalVO.getOccupationType()) == false) {
                Log.debug("");
                return true;
            }
        }

        // Rebuilds the first three checked interests in map order, as getUserOptionalVO does, and
        // leaves empty slots as "". For example, checks at indices 1 and 4 give pref1 = get(1),
        // pref2 = get(4) and pref3 = "".
        if (mSettingVO.getPreferenceTypeUseYn()) {
            int count = 0;
            int index = 0;
            String pref1 = "";
            String pref2 = "";
            String pref3 = "";

            LinkedHashMap<String, Boolean> map = mInterestGridviewAdapter.getmInterestMap();
            for (Map.Entry<String, Boolean> elem : map.entrySet()) {
                if (elem.getValue()) {
                    if (count == 0) {
                        pref1 = mIdMap.get(index);
                    }

                    if (count == 1) {
                        pref2 = mIdMap.get(index);
                    }
                    if (count == 2) {
                        pref3 = mIdMap.get(index);
                    }
                    count++;
                }
                index++;
            }

            if ((pref1.equals(mOriginalData.userOptionalVO.getPreferenceType1()) == false)
                    || (pref2.equals(mOriginalData.userOptionalVO.getPreferenceType2()) == false)
                    || (pref3.equals(mOriginalData.userOptionalVO.getPreferenceType3()) == false)) {
                Log.debug("");
                return true;
            }
        }

        if (mSettingVO.getPreUsedDeviceModelNameUseYn()) {
            Spinner spinner = (Spinner) findViewById(R.id.spinner_last_used_models);
            if (spinner.getSelectedItem().toString().equals(mOriginalData.userOptionalVO.getPreUsedDeviceModelName()) == false) {
                Log.debug("");
                return true;
            }
        }

        return false;
    }

    /**
     * The arguments are read from the old dialog's picker before createDatePicker replaces
     * mDatePickerDialog, so the reopened dialog shows the date the user had scrolled to.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if ((mDatePickerDialog != null) && (mDatePickerDialog.isShowing())) {
            mDatePickerDialog.cancel();
            createDatePicker(mDatePickerDialog.getDatePicker().getYear(),
                    mDatePickerDialog.getDatePicker().getMonth(),
                    mDatePickerDialog.getDatePicker().getDayOfMonth());
        }
    }

    /**
     * Returns null when validation fails. Otherwise only the enabled fields are set on the new
     * object, and the others keep its defaults.
     */
    public UserOptionalVO getUserOptionalVO() {
        UserOptionalVO optionalVO = null;
        EditText editText;

        if (checkInputValidation() == true) {
            optionalVO = new UserOptionalVO();

            if (mSettingVO.getPhoneNumberUseYn()) {
                editText = (EditText) findViewById(R.id.memberPhoneNoET);
                optionalVO.setPhoneNumber(editText.getText().toString());
            }

            // The year is sent only once it is known from the record or the picker.
            if ((mSettingVO.getBirthDateYearUseYn()) && (mDateChanged == true)) {
                optionalVO.setBirthDateYear(mBirthYear + "");
            }

            if ((mSettingVO.getBirthDateMmddUseYn()) && (mMmddChanged == true)) {
                // Zero-based month and day are formatted as MMDD. For example, month 6 and day 31
                // become "0731"; Locale.ROOT keeps plain ASCII digits.
                String birthDay = String.format(Locale.ROOT, "%02d%02d", mBirthMonth + 1, mBirthDay);
                optionalVO.setBirthDateMmdd(birthDay);
            }

            if (mSettingVO.getGenderTypeUseYn()) {
                RadioButton femaleRadioBut = (RadioButton) findViewById(R.id.memberFemaleRB);
                RadioButton maleRadioBut = (RadioButton) findViewById(R.id.memberMaleRB);
                // If neither radio button is checked, no gender is set.
                if (femaleRadioBut.isChecked() || maleRadioBut.isChecked()) {
                    optionalVO.setGenderType(femaleRadioBut.isChecked() ? "F" : "M");
                }
            }

            if (mSettingVO.getAddressTypeUseYn()) {
                Spinner spinner = (Spinner) findViewById(R.id.memberAddressTypeSpinner);
                // Same mapping as the selection listener: position 0 becomes "H" and any other
                // position becomes "O".
                optionalVO.setAddressType(spinner.getSelectedItemPosition() == 0 ? "H" : "O");
            }

            if (mSettingVO.getAddressStateUseYn()) {
                editText = (EditText) findViewById(R.id.memberAddressStateET);
                optionalVO.setAddressState(editText.getText().toString());
            }

            if (mSettingVO.getAddressCityUseYn()) {
                editText = (EditText) findViewById(R.id.memberAddressCityET);
                optionalVO.setAddressCity(editText.getText().toString());
            }

            if (mSettingVO.getAddressDetailUseYn()) {
                editText = (EditText) findViewById(R.id.memberAddressDetailET);
                optionalVO.setAddressDetail(editText.getText().toString());
            }

            if (mSettingVO.getPostalCodeUseYn()) {
                editText = (EditText) findViewById(R.id.memberAddressPostcodeET);
                optionalVO.setPostalCode(editText.getText().toString());
            }

            if (mSettingVO.getOccupationTypeUseYn()) {
                Spinner spinner = (Spinner) findViewById(R.id.memberProfessionSpinner);
                optionalVO.setOccupationType(mIdMap.get(spinner.getSelectedItemPosition()));
            }

            if (mSettingVO.getPreferenceTypeUseYn()) {
                // Walks the interest map in insertion order and fills slots 1 to 3 with the server
                // ids of the first three checked positions. Checked items beyond the third are
                // counted but not stored.
                int count = 0;
                int index = 0;
                LinkedHashMap<String, Boolean> map = mInterestGridviewAdapter.getmInterestMap();
                for (Map.Entry<String, Boolean> elem : map.entrySet()) {
                    if (elem.getValue()) {
                        if (count == 0) {
                            optionalVO.setPreferenceType1(mIdMap.get(index));
                        }

                        if (count == 1) {
                            optionalVO.setPreferenceType2(mIdMap.get(index));
                        }
                        if (count == 2) {
                            optionalVO.setPreferenceType3(mIdMap.get(index));
                        }
                        count++;
                    }
                    index++;
                }
            }

            if (mSettingVO.getPreUsedDeviceModelNameUseYn()) {
                Spinner spinner = (Spinner) findViewById(R.id.spinner_last_used_models);
                // Stores the display string of the selected model, the same string that
                // populateViews matches against.
                optionalVO.setPreUsedDeviceModelName(spinner.getSelectedItem().toString());
            }
        }

        return optionalVO;
    }

    /**
     * Returns false until setupUI has stored the settings. It checks only the required flags of
     * the five text fields, whether or not they are visible, and TextUtils.isEmpty treats
     * whitespace-only text as filled. The gender, birthday, profession, interest and model
     * required flags are not checked here.
     */
    public boolean checkInputValidation() {

        Log.debug("" + count++);
        if (mSettingVO == null) {
            return false;
        }

        EditText editText;

        editText = (EditText) findViewById(R.id.memberPhoneNoET);
        if ((mSettingVO.getPhoneNumberRequiredYn()) && (TextUtils.isEmpty(editText.getText()))) {
            Log.info("phone number is mandatory");
            return false;
        }

        editText = (EditText) findViewById(R.id.memberAddressCityET);
        if ((mSettingVO.getAddressCityRequiredYn()) && (TextUtils.isEmpty(editText.getText()))) {
            Log.info("addresss city is mandatory");
            return false;
        }

        editText = (EditText) findViewById(R.id.memberAddressStateET);
        if ((mSettingVO.getAddressStateRequiredYn()) && (TextUtils.isEmpty(editText.getText()))) {
            return false;
        }

        editText = (EditText) findViewById(R.id.memberAddressDetailET);
        if ((mSettingVO.getAddressDetailRequiredYn()) && (TextUtils.isEmpty(editText.getText()))) {
            return false;
        }

        editText = (EditText) findViewById(R.id.memberAddressPostcodeET);
        if ((mSettingVO.getPostalCodeRequiredYn()) && (TextUtils.isEmpty(editText.getText()))) {
            return false;
        }

        Log.info("checkInputValidation is true");
        return true;
    }


    /**
     * Replaces any previously set callback. It is called from setupUI, populateViews and every
     * text edit.
     */
    public void setInputValidationCallBack(InputValidationCallBack c) {
        mCallBack = c;
    }

    /**
     * Receives the result of each validation pass: onSuccess when all required text fields are
     * filled, onFail otherwise or before settings are loaded.
     */
    interface InputValidationCallBack {
        void onSuccess();

        void onFail();
    }

}
