/*
 * Collects applicant details for a care pack purchase and hands them to a billing helper for
 * payment. onCreate resolves the country, binds the billing helper and starts two background
 * lookups, a first-call timestamp and the user profile. Each lookup releases one count of a shared
 * latch, and an AsyncTask waits on that latch and then prefills the form. Text watchers keep the
 * Next button enabled only while every required field is non-blank. Next runs an age check, a
 * confirmation dialog and a summary dialog, then builds a PaymentPayload, asks the server for
 * payment data and starts billing, whose result arrives in onActivityResult.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.benefit.purchase.PrePurchaseHttpClient;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.model.benefit.billing.PaymentDataVO;
import com.samsung.android.loyalty.network.model.benefit.billing.PaymentPayload;
import com.samsung.android.loyalty.network.model.benefit.billing.product.BillingInfo;
import com.samsung.android.loyalty.network.model.purchase.ResPrePurchaseOneVO;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.FirstCallUtil;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.StringUtil;
import unnamed.DeviceUtils;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.sec.android.app.billing.helper.UPHelper;
import com.sec.android.app.billing.helper.UnifiedPaymentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PreMobileCarePackDetailFragment3 extends LoyaltyBaseFragment implements DatePickerDialog.OnDateSetListener {
    private static final String TAG = "PreCareFragment3";

    /**
     * Bundle key under which newInstance stores the purchase details that onCreate reads back.
     */
    private static final String KEY_RESPRE_PURCHASE_ONE_VO = "resPrePurchaseOneVO";

    /**
     * Created in onCreate with a count of two. The first-call callback and the user lookup's
     * success callback each count it down once, and mUpdateUICheck blocks on it before filling the
     * form.
     */
    private CountDownLatch mLatch;

    private ImageView mTitleImageView;
    /**
     * Set by getFirstCall as a yyyyMMddHHmmss string, or null if parsing failed; buildPayload
     * sends it as firstServiceDate.
     */
    private String mFirstCall;

    /**
     * Maps upper-case ISO 3166 alpha-3 codes to locales. initCountryCodeMapping fills it, and it
     * is used to turn the server's three-letter country into a two-letter one.
     */
    private Map<String, Locale> localeMap;
    /**
     * Filled by getUserFromLoyalty. updateUI, requestBilling and buildPayload all read it, so they
     * depend on the user lookup having succeeded.
     */
    private UserGetResponseVO mUserVO;
    private ResPrePurchaseOneVO mResPrePurchaseOneVO;

    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mTaxIdEditText;
    private Button mBirthDateButton;
    private LinearLayout mAddressLayout;
    private EditText mStreetEditText;
    private EditText mCityEditText;
    private EditText mStateEditText;
    private EditText mZipcodeEditText;
    private EditText mCountryEditText;
    private EditText mPhoneNumberTextView;
    private EditText mEmailTextView;
    private TextView mSamsungAccountTextView;
    private TextView mModelTextView;
    private TextView mImeiTextView;

    private Button mNextButton;
    private ScrollView mScrollView;

    /**
     * Two-letter form of mCountryIso3, used for the Spanish tax label and for E.164 phone
     * formatting.
     */
    private String mCountryIso2;
    /**
     * Three-letter code taken as-is from the purchase details and sent as the payload's
     * countryCode.
     */
    private String mCountryIso3;

    /**
     * Holds the chosen birth date. It is seeded from the purchase details, changed by onDateSet,
     * and read by the age check and buildPayload.
     */
    private Calendar mBirthDateDateCalendar = Calendar.getInstance();

    /**
     * Passed both to startSetup and to requestBilling, so the billing helper reports back through
     * one handler.
     */
    private final BillingHandler billingHandler = new BillingHandler();

    /**
     * Required fields in the order getEmptyEditTextView checks them; that order decides which
     * empty field receives focus.
     */
    private ArrayList<EditText> mEditTexts = new ArrayList<>();

    /**
     * Watcher for fields with a server-given length limit. setMaxInputFilter lets one extra
     * character through so this watcher sees the overflow, restores the last accepted text and
     * shows a toast naming the limit.
     */
    private class MaxTextWatcher implements TextWatcher {
        /**
         * Last text that fit the limit. It starts null, so an overflow before any accepted edit
         * restores an empty field.
         */
        String mBeforeText;
        EditText mEditText;
        int mMaxCharacters;

        MaxTextWatcher(EditText editText, int maxCharacters) {
            mEditText = editText;
            mMaxCharacters = maxCharacters;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs before the length check, so the Next state is recomputed on every edit,
            // including the overflowing one.
            checkEditTextViews();

            if (s.toString().length() > mMaxCharacters) {
                // Setting the text fires this watcher again with the shorter text, which then
                // passes the check and is stored.
                mEditText.setText(mBeforeText);
                Toast.makeText( getActivity(), String.format(getString(R.string.pre_mobile_care_pack_field_overflow), mMaxCharacters),
                                Toast.LENGTH_SHORT).show();
            } else {
                mBeforeText = s.toString();
            }
        }
    }

    /**
     * Moves to the first blank required field: it focuses the field, scrolls it into view inside
     * the scroll view's content and opens the soft keyboard. Does nothing when all fields are
     * filled.
     */
    private void requestFocus() {
        EditText editText = getEmptyEditTextView();
        if (editText != null) {
            editText.requestFocus();

            Rect rect = new Rect();
            editText.getHitRect(rect);
            // getHitRect gives coordinates relative to the field's parent, and these are passed
            // with the scroll view's single child as the reference.
            mScrollView.requestChildRectangleOnScreen(mScrollView.getChildAt(0), rect, false);

            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Enables Next only when no required field is blank. For example, a last name of "   " counts
     * as blank because the text is trimmed.
     */
    private void checkEditTextViews() {
        EditText editText = getEmptyEditTextView();

        if (editText == null) {
            setNextButtonEnable(true);
        } else {
            setNextButtonEnable(false);
        }
    }

    /**
     * Returns the first field in mEditTexts whose trimmed text is empty, or null when every field
     * has content. The state field is not in the list, so it may stay empty.
     */
    private EditText getEmptyEditTextView() {
        EditText emptyEditText = null;

        for (EditText editText : mEditTexts) {
            String text = editText.getText().toString().trim();

            if (text.length() == 0) {
                emptyEditText = editText;
                break;
            }
        }

        return emptyEditText;
    }

    /**
     * Stores the purchase details in the arguments bundle so they survive fragment recreation;
     * onCreate requires them to be present.
     */
    public static Fragment newInstance(ResPrePurchaseOneVO resPrePurchaseOneVO) {
        Fragment fragment = new PreMobileCarePackDetailFragment3();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RESPRE_PURCHASE_ONE_VO, resPrePurchaseOneVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks FirstCallUtil for the first-call time and stores it shifted and reformatted. The latch
     * is counted down whether parsing succeeded or not.
     */
    private void getFirstCall() {
        FirstCallUtil.requestFirstCall(new FirstCallUtil.FirstCallRunnable() {
            @Override
            public void run(String firstCall) {
                Log.debug("FirstCall:" + firstCall);

                mFirstCall = null;
                try {
                    String strFormat = "yyyy-MM-dd HH:mm:ss";
                    String outFormat = "yyyyMMddHHmmss";
                    SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
                    // Expects "yyyy-MM-dd HH:mm:ss"; any other form throws and leaves mFirstCall
                    // null.
                    Date date = sdf.parse(firstCall);
                    // shift back by nine hours to UTC
                    long serverTime = date.getTime() - 1000 * 60 * 60 * 9;
                    // For example, an input time of 18:30:00 ends in 093000 after the shift, and a
                    // time before 09:00 rolls back to the previous day.
                    Date serverDate = new Date(serverTime);
                    mFirstCall = new SimpleDateFormat(outFormat).format(serverDate);
                }
                catch (Exception e) {
                    mFirstCall = null;
                    e.printStackTrace();
                }

                Log.info(TAG, "getFirstCall() mFirstCall : " + mFirstCall);

                mLatch.countDown();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(getResources().getString(R.string.pre_mobile_care_pack_application_form));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because initCountry and every later step read these details.
        mResPrePurchaseOneVO = (ResPrePurchaseOneVO) getArguments().getSerializable(KEY_RESPRE_PURCHASE_ONE_VO);

        // released once by the first call lookup and once by the user request
        mLatch = new CountDownLatch(2);

        // initSamsungBilling calls getActivity, which is available here because onCreate runs
        // after the fragment is attached.
        initCountry();
        initSamsungBilling();
        // Both lookups start after the latch exists because their callbacks count it down.
        getFirstCall();
        getUserFromLoyalty();
    }

    /**
     * Builds an alpha-3 to locale map from every ISO country the runtime knows. For example, key
     * "ESP" maps to a locale whose getCountry is "ES".
     */
    private void initCountryCodeMapping() {
        String[] countries = Locale.getISOCountries();
        localeMap = new HashMap<>(countries.length);
        for (String country : countries) {
            Locale locale = new Locale("", country);
            localeMap.put(locale.getISO3Country().toUpperCase(), locale);
        }
    }

    /**
     * The server's countryCode must be an upper-case alpha-3 code present in localeMap. An unknown
     * code makes get return null and the getCountry call throw.
     */
    private void initCountry() {
        initCountryCodeMapping();

        mCountryIso3 = mResPrePurchaseOneVO.countryCode;
        mCountryIso2 = localeMap.get(mCountryIso3).getCountry();

        Log.info(TAG, "initCountry() mCountryIso3 : " + mCountryIso3);
        Log.info(TAG, "initCountry() mCountryIso2 : " + mCountryIso2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pre_mobile_care_pack_detail3, container, false);

        initProgressDialog();
        // The progress dialog stays up until mUpdateUICheck finishes waiting on the latch.
        showProgressDialog();

        // initLayout must come before initAddressLayout, which uses mAddressLayout. initNextButton
        // must come before any text change, because the watchers call setNextButtonEnable.
        initLayout(view);
        initPurchaseDatePicker();
        initNextButton(view);

        Log.info(TAG, "initCountry() mCountryIso2 : " + mCountryIso2);

        initAddressLayout();

        // The task is a field, and an AsyncTask can be executed only once, so this runs once per
        // fragment instance.
        mUpdateUICheck.execute();
        return view;
    }

    /**
     * The address block keeps the visibility the layout gives it and is only switched to visible
     * here.
     */
    private void initAddressLayout() {
        if (mResPrePurchaseOneVO.addressUseYn == true) {
            mAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the views, applies server length limits and visibility rules, then builds the
     * required-field list and attaches watchers. Fields with a non-null limit get a
     * MaxTextWatcher; the rest share mTextWatcher.
     */
    private void initLayout(View view) {
        mScrollView = (ScrollView)view.findViewById(R.id.smc_application_form_scroll_view);
        mTitleImageView = (ImageView) view.findViewById(R.id.pre_mobile_care_pack_form_title);
        mLastNameEditText = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_last_name);
        mFirstNameEditText = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_first_name);

        mTaxIdEditText = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_tax);

        // The tax row is hidden unless the server enables it, and its length limit is applied only
        // in that case.
        if (mResPrePurchaseOneVO.taxIdEnable) {
            view.findViewById(R.id.pre_mobile_care_pack_form_tax_layout).setVisibility(View.VISIBLE);

            // Spain shows a different tax label, and showDialog uses the same rule for the
            // summary.
            if (mCountryIso2.equals("ES")) {
                TextView taxText = (TextView) view.findViewById(R.id.pre_mobile_care_pack_form_tax_text);
                taxText.setText(getString(R.string.pre_mobile_care_pack_first_nif_nie));
            }

            setMaxInputFilter(mTaxIdEditText, mResPrePurchaseOneVO.taxIdMaxLength);
        }

        mBirthDateButton = (Button)view.findViewById(R.id.pre_mobile_care_pack_form_birth);
        mAddressLayout = (LinearLayout) view.findViewById(R.id.pre_mobile_care_pack_form_address);

        mStreetEditText = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_street);
        setMaxInputFilter(mStreetEditText, mResPrePurchaseOneVO.streetMaxLength);

        mCityEditText = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_city);
        setMaxInputFilter(mCityEditText, mResPrePurchaseOneVO.cityMaxLength);

        mStateEditText = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_state);
        setMaxInputFilter(mStateEditText, mResPrePurchaseOneVO.stateMaxLength);

        mZipcodeEditText = (EditText) view.findViewById(R.id.pre_mobile_care_pack_form_zipcode);
        mCountryEditText = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_country);
        mPhoneNumberTextView = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_phone);
        mEmailTextView = (EditText)view.findViewById(R.id.pre_mobile_care_pack_form_email);
        mSamsungAccountTextView = (TextView)view.findViewById(R.id.pre_mobile_care_pack_form_sa);
        mModelTextView = (TextView)view.findViewById(R.id.pre_mobile_care_pack_form_model);
        mImeiTextView = (TextView)view.findViewById(R.id.pre_mobile_care_pack_form_imei);

        // Account, model and IMEI are prefilled; tapping them only shows a toast.
        mSamsungAccountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCannotBeModifiedError();
            }
        });

        mModelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCannotBeModifiedError();
            }
        });

        mImeiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCannotBeModifiedError();
            }
        });

        // Tax and address fields join the required list only when the server enables them. State
        // gets a watcher but is never required.
        mEditTexts.add(mLastNameEditText);
        mEditTexts.add(mFirstNameEditText);
        if (mResPrePurchaseOneVO.taxIdEnable) {
            mEditTexts.add(mTaxIdEditText);
        }
        if (mResPrePurchaseOneVO.addressUseYn) {
            mEditTexts.add(mStreetEditText);
            mEditTexts.add(mCityEditText);
            mEditTexts.add(mZipcodeEditText);
            mEditTexts.add(mCountryEditText);
        }
        mEditTexts.add(mPhoneNumberTextView);
        mEditTexts.add(mEmailTextView);

        mLastNameEditText.addTextChangedListener(mTextWatcher);
        mFirstNameEditText.addTextChangedListener(mTextWatcher);
        if (mResPrePurchaseOneVO.taxIdEnable) {
            mTaxIdEditText.addTextChangedListener(createTextWatcher(mTaxIdEditText, mResPrePurchaseOneVO.taxIdMaxLength));
        }
        // The birth-date button and the read-only views are watched, so prefilling them in
        // updateUI also re-evaluates Next.
        mBirthDateButton.addTextChangedListener(mTextWatcher);
        mPhoneNumberTextView.addTextChangedListener(mTextWatcher);
        mEmailTextView.addTextChangedListener(mTextWatcher);
        mSamsungAccountTextView.addTextChangedListener(mTextWatcher);
        mModelTextView.addTextChangedListener(mTextWatcher);
        mImeiTextView.addTextChangedListener(mTextWatcher);
        if (mResPrePurchaseOneVO.addressUseYn) {
            mStreetEditText.addTextChangedListener(createTextWatcher(mStreetEditText, mResPrePurchaseOneVO.streetMaxLength));
            mCityEditText.addTextChangedListener(createTextWatcher(mCityEditText, mResPrePurchaseOneVO.cityMaxLength));
            mStateEditText.addTextChangedListener(createTextWatcher(mStateEditText, mResPrePurchaseOneVO.stateMaxLength));
            mZipcodeEditText.addTextChangedListener(mTextWatcher);
            mCountryEditText.addTextChangedListener(mTextWatcher);
        }

    }

    /**
     * Shows a summary of the entered values and calls createPaymentData on OK; cancel just closes
     * the dialog.
     */
    private void showDialog() {
        // LinkedHashMap keeps insertion order, so rows appear in form order. The keys are label
        // texts, so two fields with the same label would share one row.
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_last_name), mLastNameEditText.getText().toString());
        values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_first_name), mFirstNameEditText.getText().toString());

        if (mResPrePurchaseOneVO.taxIdEnable) {
            if (mCountryIso2.equals("ES")) {
                values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_first_nif_nie), mTaxIdEditText.getText().toString());
            } else {
                values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_first_nif), mTaxIdEditText.getText().toString());
            }
        }

        values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_birth), mBirthDateButton.getText().toString());
        if (mResPrePurchaseOneVO.addressUseYn) {
            values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_street), mStreetEditText.getText().toString());
            values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_city), mCityEditText.getText().toString());
            values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_state), mStateEditText.getText().toString());
            values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_zipcode), mZipcodeEditText.getText().toString());
            values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_country), mCountryEditText.getText().toString());
        }
        values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_phone), mPhoneNumberTextView.getText().toString());
        values.put(getActivity().getResources().getString(R.string.pre_mobile_care_pack_email), mEmailTextView.getText().toString());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.carepack_dialog, null);
        LinearLayout contents = (LinearLayout) layout.findViewById(R.id.contents);

        for(String key : values.keySet()) {
            View itemView = inflater.inflate(R.layout.carepack_dialog_item, null);

            TextView title = (TextView) itemView.findViewById(R.id.title);
            TextView value = (TextView) itemView.findViewById(R.id.value);

            title.setText(key);
            value.setText(values.get(key));

            contents.addView(itemView);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                createPaymentData();
            }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Seeds the birth date from the purchase details' yyyyMMdd string. It wires the button to open
     * a date picker that starts on that date.
     */
    private void initPurchaseDatePicker() {
        final PreMobileCarePackDetailFragment3 fragment = this;

        int year = 1990;
        int month = 1;
        int day = 1;

        // For example, "19851203" gives year 1985, month 12, day 3. A null, short or non-numeric
        // string throws and keeps the defaults for the parts not yet parsed.
        try {
            year = Integer.parseInt(mResPrePurchaseOneVO.birthDate.substring(0, 4));
            month = Integer.parseInt(mResPrePurchaseOneVO.birthDate.substring(4, 6));
            day = Integer.parseInt(mResPrePurchaseOneVO.birthDate.substring(6, 8));
        }
        catch (Exception e) {

        }

        // Calendar months are zero-based, so month 12 becomes 11.
        mBirthDateDateCalendar.set(year, month - 1, day);

        mBirthDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_APPLICATION_DATE);

                // This fragment is the OnDateSetListener, so the chosen date lands in onDateSet.
                DatePickerDialog datePickerDialog = new DatePickerDialog( getActivity(),
                        fragment,
                        mBirthDateDateCalendar.get(Calendar.YEAR),
                        mBirthDateDateCalendar.get(Calendar.MONTH),
                        mBirthDateDateCalendar.get(Calendar.DATE)
                );
                // Caps the picker at the current moment, so a future birth date cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

    }

    /**
     * Next is disabled at start, so the tag holds a Boolean before the click listener can read it.
     */
    private void initNextButton(View view) {
        mNextButton = (Button) view.findViewById(R.id.pre_mobile_care_pack_form_next);

        setNextButtonEnable(false);

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag set by setNextButtonEnable mirrors whether all required fields are
                // filled.
                if ((Boolean)mNextButton.getTag()) {

                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_APPLICATION_NEXT);

                    // The age check runs only after all fields are filled. A failure shows an
                    // error whose OK pops back toward the first screen.
                    if (isAllowableAge()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                .setMessage(getResources().getString(R.string.pre_mobile_care_pack_final_confirmation_body))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        showDialog();
                                    }
                                })
                                .create();
                        alertDialog.show();
                    } else {
                        showAllowableAgeError();
                    }

                } else {
                    // With a blank field, the user is told to fill everything and is taken to the
                    // first blank field.
                    Toast.makeText(getActivity(), R.string.pre_mobile_care_pack_fill_in_all, Toast.LENGTH_SHORT).show();

                    requestFocus();
                }
            }
        });
    }

    /**
     * Compares the full years since the birth date with the server's allowableAge, and passes only
     * when the age is strictly greater.
     */
    private boolean isAllowableAge() {
        int allowableAge = mResPrePurchaseOneVO.allowableAge;

        Calendar currentCallendar = Calendar.getInstance();
        int currentYear = currentCallendar.get(Calendar.YEAR);
        int currentMonth = currentCallendar.get(Calendar.MONTH) + 1;
        int currentDay = currentCallendar.get(Calendar.DATE);

        int birthYear = mBirthDateDateCalendar.get(Calendar.YEAR);
        int birthMonth = mBirthDateDateCalendar.get(Calendar.MONTH) + 1;
        int birthDay = mBirthDateDateCalendar.get(Calendar.DATE);

        Log.debug("moon", "isAllowableAge() currentDate : " + currentYear + "/" + currentMonth + "/" + currentDay);
        Log.debug("moon", "isAllowableAge() birthDate : " + birthYear + "/" + birthMonth +"/" + birthDay);

        // Age in full years: one less if this year's birthday is still ahead.
        int currentAge = currentYear - birthYear;

        // Month*100+day orders dates within a year. A birthday on 6/15 gives 615 and today 6/14
        // gives 614, so the birthday is still ahead and the age drops by one.
        int bthNum = (birthMonth * 100) + birthDay;
        int curNum = (currentMonth * 100) + currentDay;

        if (bthNum > curNum) {
            currentAge--;
        }

        Log.debug("moon", "isAllowableAge() allowableAge : " + allowableAge);
        Log.debug("moon", "isAllowableAge() currentAge : " + currentAge);

        boolean retVal = false;

        // For example, allowableAge 17 with an age of 17 fails and an age of 18 passes. The error
        // message states allowableAge + 1, the lowest age that passes.
        if (currentAge > allowableAge) {
            retVal = true;
        }

        Log.debug("moon", "isAllowableAge() retVal : " + retVal);

        return retVal;
    }

    private void showAllowableAgeError() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.pre_mobile_care_pack_legal_denied_header))
                .setMessage(String.format(getResources().getString(R.string.pre_mobile_care_pack_legal_denied_body), mResPrePurchaseOneVO.allowableAge + 1))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        backToFirstFragment();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * popBackStack is asynchronous, so the count stays the same while the loop runs. With three
     * entries it queues two pops, leaving the bottom entry.
     */
    private void backToFirstFragment() {
        for (int i = 0; i < getFragmentManager().getBackStackEntryCount() - 1; i++) {
            getFragmentManager().popBackStack();
        }
    }

    private void showCannotBeModifiedError() {
        Toast.makeText(getActivity(), getResources().getString(R.string.pre_mobile_care_pack_cannot_be_modified), Toast.LENGTH_SHORT).show();
    }

    /**
     * Waits off the main thread until both lookups have counted down the latch, then hides the
     * progress dialog and fills the form. An interrupt returns false and leaves the form empty.
     */
    AsyncTask<String, Void, Boolean> mUpdateUICheck = new AsyncTask<String, Void, Boolean>() {
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean ret = false;
            try {
                Log.info(TAG, "mUpdateUICheck doInBackground");
                mLatch.await();
                ret = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return ret;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            Log.info(TAG, "mUpdateUICheck onPostExecute");
            super.onPostExecute(success);

            hideProgressDialog();

            if (success) {
                updateUI();
            }
        }
    };

    /**
     * Fills the form from the user profile and device data once both lookups are done, and is
     * skipped if the activity is gone or finishing. Each setText fires the watchers, so the Next
     * state is recomputed here.
     */
    private void updateUI() {
        Log.info(TAG, "updateUI()");

        if (getActivity() != null && !getActivity().isFinishing()) {
            // Loads the title image as a bitmap in the decode format GlideUtil picks for this
            // activity.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(mResPrePurchaseOneVO.titleImageUrl)
                    .format(GlideUtil.getDecodeFormat(getActivity()))
                    .into(mTitleImageView);

            String lastName = mUserVO.userOptionalVO.getLastName();
            String firstName = mUserVO.userOptionalVO.getFirstName();

            mLastNameEditText.setText(lastName);
            mFirstNameEditText.setText(firstName);

            // Shows the seeded birth date with slashes replaced by dots, the same format onDateSet
            // uses.
            mBirthDateButton.setText(DateUtil.getDisplayDate(mBirthDateDateCalendar.getTime().getTime()).replace("/", "."));

            String phoneNumber = DeviceInfo.getPhoneNumber(getActivity());
            if (phoneNumber != null) {
                // Plus signs and dashes are stripped from the device number before it is shown.
                phoneNumber = phoneNumber.replaceAll("[+-]", "");
            }
            mPhoneNumberTextView.setText(phoneNumber);

            mEmailTextView.setText(mUserVO.getEmailAddress());
            mSamsungAccountTextView.setText(mUserVO.getEmailId());

            String modelName = DeviceInfo.getModelName();
            mModelTextView.setText(modelName);

            mImeiTextView.setText(UserData.getInstance().getDeviceIMEI());
        }
    }

    /**
     * Logs the billing helper's availability check and binds the helper with billingHandler; the
     * binding is released in onDestroy. A failure to bind is only logged.
     */
    private void initSamsungBilling() {
        int check = UPHelper.getInstance(getActivity()).checkSamsungBilling();
        Log.info(TAG, "check = " + check);
        switch (check) {
            case 0:
                Log.info(TAG, "checkSamsungBilling CHECK_RESULT_OK");
                break;
            case 1:
                Log.info(TAG, "checkSamsungBilling CHECK_RESULT_UNINSTALLED");
                break;
            case 2:
                Log.info(TAG, "checkSamsungBilling CHECK_RESULT_INVALID");
                break;
            case 3:
                Log.info(TAG, "checkSamsungBilling CHECK_RESULT_DISABLED");
                break;
            default:
                Log.info(TAG, "checkSamsungBilling ERROR");
                break;
        }

        try {
            Log.debug(TAG, "bind UPHelper.jar");
            UPHelper.getInstance(getActivity()).startSetup(billingHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the server's payment data into UnifiedPaymentData and starts billing with request code
     * 20, which onActivityResult matches. Needs both the payment data and the user profile.
     */
    private void requestBilling(final PaymentDataVO paymentDataVO) {
        try {
            if ((paymentDataVO != null) && (mUserVO != null)) {
                UnifiedPaymentData unifiedPaymentData = UnifiedPaymentDataHelper.getInstance(getActivity()).getUnifiedPaymentData(paymentDataVO, mUserVO.getEmailAddress());

                Log.debug("moon", "UnifiedPaymentData : " + UPHelper.convertObjectToString(unifiedPaymentData));

                // Billing is requested only when the payment data carries a non-empty store
                // country.
                if (!TextUtils.isEmpty(paymentDataVO.getServiceStoreInfo().getCountry())) {
                    UPHelper.getInstance(getActivity()).requestBilling(getActivity(), 20, "PAYMENT", unifiedPaymentData, billingHandler);
                }
            }
        } catch (Exception e) {
            // Any exception hides the progress dialog, so the form becomes usable again.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Fetches the user profile and stores it with null values replaced by empty ones; cached
     * responses are ignored.
     */
    private void getUserFromLoyalty() {
        UserHttpClient httpClient = UserHttpClient.getInstance();
        httpClient.getUser(new BaseListener<UserGetResponseVO>() {

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserGetResponseVO vo) {
                if (vo != null) {
                    mUserVO = (UserGetResponseVO) StringUtil.setEmptyValueIfNull(vo);
                } else {
                    // A null response is reported as a server error, and the latch is still
                    // counted down after it.
                    onFail(ErrorCode.SERVER_ERROR, " vo null");
                }

                mLatch.countDown();
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMsg) {
                Log.error("Error Code:" + errorCode + ", error:" + errorMsg);

                showNetworkErrorToast(errorCode);
            }
        }, new NetworkCacheListener<UserGetResponseVO>() {
            @Override
            public void onCache(UserGetResponseVO vo) {
                // do nothing
            }
        });
    }

    /**
     * Builds the payload, shows a progress dialog and asks the server for encrypted payment data
     * for this product. Success continues in requestBilling; failure shows a toast and hides the
     * progress while the fragment is attached.
     */
    private void createPaymentData() {
        PaymentPayload payload = buildPayload();
        if (payload != null) {
            showProgressDialog(true);

            int bspProductId = mResPrePurchaseOneVO.bspProductId;

            PrePurchaseHttpClient.getInstance().createPaymentDataEncrypt(payload, bspProductId, new BaseListener<PaymentDataVO>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, PaymentDataVO paymentDataVO) {
                    Log.debug("moon", "paymentDataVO : " + paymentDataVO.toString());

                    requestBilling(paymentDataVO);
                }

                @Override
                public void onFail(ErrorCode errorCode, String errorMsg) {
                    if (isAdded()) {
                        showNetworkErrorToast(errorCode);
                        hideProgressDialog();
                    }
                }
            }, new NetworkCacheListener<PaymentDataVO>() {
                @Override
                public void onCache(PaymentDataVO paymentDataVO) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.debug(TAG, "requestCode = " + requestCode + ", resultCode = " + resultCode);

        String result;
        switch (requestCode) {
            // billing request
            case 20: {
                // The progress dialog is hidden before the billing result code is examined.
                hideProgressDialog();
                // Result 1 with data marks the benefit list for refresh, records the purchased
                // service id and closes the activity. Without data nothing further happens.
                if (resultCode == 1) {
                    Log.debug(TAG, "UPHelper.RESULT_OK");
                    if (data != null) {
                        result = data.getStringExtra("PAYMENT_RECEITE");
                        String signature = data.getStringExtra("SIGNATURE");
                        Log.debug(TAG, "result = " + result + ", signature = " + signature);

                        setNeedRefreshBenefitList();
                        setPurchasedServiceId();

                        getActivity().finish();
                    }
                } else if (resultCode == 2) {
                    Log.debug(TAG, "UPHelper.RESULT_CANCELED");
                } else if (resultCode == 3) {
                    Log.debug(TAG, "UPHelper.RESULT_FAILURE");

                    if (data != null) {
                        String errorId = data.getStringExtra("ERROR_ID");
                        result = data.getStringExtra("ERROR_MESSAGE");
                        Log.debug(TAG, "errorId = " + errorId + ", errorMessage = " + result);

                        // Only this error id leads to startGetSAToken; other failure ids are just
                        // logged.
                        if (errorId != null && errorId.equals("1201")) {
                            startGetSAToken();
                        }
                    }
                } else if (resultCode == 4) {
                } else {
                    Log.debug(TAG, "invalid result code");
                }

                break;
            }

            default: {
                Log.debug(TAG, "invalid request code");
            }
            break;
        }
    }

    /**
     * Opens UserBlockActivity by explicit component with blockType 8, only if the activity is
     * attached and the component resolves. NEW_TASK is added before starting it.
     */
    public synchronized void startGetSAToken() {
        android.util.Log.d(TAG, "startGetSAToken()");
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.samsung.android.voc", "com.samsung.android.voc.UserBlockActivity"));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("blockType", 8);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Writes the needRefreshBenefitList flag to default shared preferences, applied
     * asynchronously. Logs and skips when detached.
     */
    private void setNeedRefreshBenefitList() {
        Activity activity = getActivity();
        if (activity == null) {
            Log.error("activity == null");
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putBoolean("needRefreshBenefitList", true);
            editor.apply();
        }
    }

    /**
     * Stores the purchase's service id in default shared preferences under purchasedServiceId,
     * applied asynchronously. Logs and skips when detached.
     */
    private void setPurchasedServiceId() {
        Activity activity = getActivity();
        if (activity == null) {
            Log.error("activity == null");
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("purchasedServiceId", mResPrePurchaseOneVO.purchaseServiceId);
            editor.apply();
        }
    }

    /**
     * Collects the form, device and account values into a PaymentPayload. It reads mUserVO, so it
     * depends on the user lookup having filled it.
     */
    private PaymentPayload buildPayload() {
        PaymentPayload paymentPayload = new PaymentPayload();

        paymentPayload.acknowledgementType = "1";

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String birthDate = format.format(mBirthDateDateCalendar.getTime());

        paymentPayload.birthDate = birthDate;

        paymentPayload.countryCode = mCountryIso3;
        paymentPayload.customerSalesCode = DeviceUtils.getCsc();
        paymentPayload.customerUniqueId = "";
        paymentPayload.deviceImei = mImeiTextView.getText().toString();
        paymentPayload.deviceModelId = mModelTextView.getText().toString();

        String serialNo = UserData.getInstance().getDeviceSerialNo();
        // The serial number is cut to its first ten characters; for example, a twelve-character
        // serial keeps the first ten.
        if (serialNo.length() > 10) {
            serialNo = serialNo.substring(0, 10);
        }
        paymentPayload.deviceSerialNumber = serialNo;
        paymentPayload.firstServiceDate = mFirstCall;
        // Joins the device's own number and the typed number with "/ ", so both reach the server.
        paymentPayload.originalPhoneNumber = DeviceInfo.getPhoneNumber(getActivity()) + "/ " + mPhoneNumberTextView.getText().toString();
        paymentPayload.phoneNumber = getE16StylePhoneNumber();

        String smcRegistrationDatetime = "";
        try {
            String pattern = "yyyyMMddHHmmss";
            Calendar calendar = Calendar.getInstance();
            // If formatting fails, the registration time stays an empty string.
            smcRegistrationDatetime = DateUtil.getUtcTimeString(pattern, calendar.getTime());

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        paymentPayload.smcRegistrationDatetime = smcRegistrationDatetime;

        // The typed email is written back into the profile, so a later requestBilling uses the
        // edited address.
        mUserVO.setEmailAddress(mEmailTextView.getText().toString());
        paymentPayload.email = mUserVO.getEmailAddress();

        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

        // Without account data, userId is sent as an empty string.
        paymentPayload.userId = accountData != null ? accountData.mUserId : "";

        paymentPayload.genderTypeCode = mUserVO.userOptionalVO.getGenderType();
        paymentPayload.salesChannelId = "02";

        // userName falls back to whichever name is present. With both present it is rebuilt in the
        // order isLastNameFirstLang chooses: last "A" and first "B" give "A B" in a
        // last-name-first locale and "B A" otherwise.
        if (!mLastNameEditText.getText().toString().equals("")) {
            paymentPayload.userName = mLastNameEditText.getText().toString();
            paymentPayload.lastName = mLastNameEditText.getText().toString();
        }
        if (!mFirstNameEditText.getText().toString().equals("")) {
            paymentPayload.userName = mFirstNameEditText.getText().toString();
            paymentPayload.firstName = mFirstNameEditText.getText().toString();
        }

        if ((!mLastNameEditText.getText().toString().equals("")) && (!mFirstNameEditText.getText().toString().equals(""))) {
            if (isLastNameFirstLang()) {
                paymentPayload.userName = mLastNameEditText.getText().toString() + " " + mFirstNameEditText.getText().toString();
            } else {
                paymentPayload.userName = mFirstNameEditText.getText().toString() + " " + mLastNameEditText.getText().toString();
            }
        }

        // An empty BillingInfo is attached to the payload.
        BillingInfo billingInfo = new BillingInfo();
        paymentPayload.billingInfo = billingInfo;

        paymentPayload.contactEmail = mEmailTextView.getText().toString();
        paymentPayload.contactPhoneNumber = getE16StylePhoneNumber();

        if (mResPrePurchaseOneVO.addressUseYn) {
            paymentPayload.street = mStreetEditText.getText().toString();
            paymentPayload.city = mCityEditText.getText().toString();
            paymentPayload.state = mStateEditText.getText().toString();
            paymentPayload.postalCode = mZipcodeEditText.getText().toString();
            paymentPayload.residenceCountry = mCountryEditText.getText().toString();
        }

        // The marketing agreement value is passed through from the purchase details unchanged.
        paymentPayload.directMarketingAgreement = mResPrePurchaseOneVO.directMarketingAgreement;

        if (mResPrePurchaseOneVO.taxIdEnable) {
            paymentPayload.texId = mTaxIdEditText.getText().toString();
        }

        Log.debug("moon", "buildPayload payload : " + paymentPayload.toString());
        return paymentPayload;
    }

    /**
     * Builds "country_language" from the default locale, such as "KR_ko", and checks it against a
     * fixed list. Country comes first in these keys.
     */
    public static boolean isLastNameFirstLang() {
        final String LAST_NAME_FIRST_LANGUAGES[] = new String[] {
                "KR_ko", "CN_zh", "JP_ja", "TW_zh",
                "MA_ar", "HK_zh", "TH_th", "VN_vi",
                "HU_hu" };

        boolean isLastNameFirst = false;
        String code = Locale.getDefault().getCountry() + "_" + Locale.getDefault().getLanguage();

        for (String lang : LAST_NAME_FIRST_LANGUAGES) {
            if (TextUtils.equals(lang, code)) {
                isLastNameFirst = true;
                break;
            }
        }
        return isLastNameFirst;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the binding made by startSetup in onCreate.
        UPHelper.getInstance(getActivity()).dispose();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_PAID_SERVICE_APPLICATION;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        usabilityLog( UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_APPLICATION_BACK );
    }

    /**
     * Formats the typed number as E.164 for mCountryIso2 and strips plus and dash, so the national
     * number gets the country calling code in front. If formatting returns null, the typed text is
     * returned unchanged.
     */
    private String getE16StylePhoneNumber() {
        String strEntirePhoneNumber = mPhoneNumberTextView.getText().toString();

        String e164Number = PhoneNumberUtils.formatNumberToE164(strEntirePhoneNumber, mCountryIso2);
        if(e164Number != null) {
            strEntirePhoneNumber = e164Number.replaceAll("[+-]", "");
        }

        return strEntirePhoneNumber;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar's month, so it is stored without adjustment.
        mBirthDateDateCalendar.set(year, monthOfYear, dayOfMonth);
        mBirthDateButton.setText(DateUtil.getDisplayDate(mBirthDateDateCalendar.getTime().getTime()).replace("/", "."));
    }

    /**
     * A null limit leaves the field unrestricted. Otherwise it replaces the field's filters with
     * one allowing limit + 1 characters; 50 allows 51, so MaxTextWatcher can catch the 51st.
     */
    private void setMaxInputFilter(EditText editText, Integer maxCharacters) {
        if (maxCharacters != null) {
            // one extra character so MaxTextWatcher can detect the overflow
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxCharacters + 1)};
            editText.setFilters(inputFilter);
        }
    }

    /**
     * Stores the enabled flag in the button's tag, where the click handler reads it. It tints the
     * text and compound drawables with the normal or dimmed color.
     */
    private void setNextButtonEnable(boolean enable) {
        mNextButton.setTag(enable);

        int colorResId = R.color.flatbtn_prev_next_normal2;

        if (!enable) {
            colorResId = R.color.flatbtn_prev_next_dim2;
        }

        mNextButton.setTextColor(getResources().getColor(colorResId));

        Drawable[] drawables = mNextButton.getCompoundDrawables();

        int index = 0;
        // Each setCompoundDrawables call passes only the current drawable, setting the other three
        // positions to null.
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN);
                if (index == 0) {
                    mNextButton.setCompoundDrawables(drawable, null, null, null);
                } else if (index == 1) {
                    mNextButton.setCompoundDrawables(null, drawable, null, null);
                } else if (index == 2) {
                    mNextButton.setCompoundDrawables(null, null, drawable, null);
                } else if (index == 3) {
                    mNextButton.setCompoundDrawables(null, null, null, drawable);
                }
            }

            index++;
        }
    }

    /**
     * Shared watcher for fields without a length limit; it only re-evaluates the Next button.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkEditTextViews();
        }
    };

    /**
     * Returns a MaxTextWatcher when a limit is given, otherwise the shared mTextWatcher.
     */
    private TextWatcher createTextWatcher(EditText editText, Integer maxCharacters) {
        if (maxCharacters != null) {
            return new MaxTextWatcher(editText, maxCharacters);
        }

        return mTextWatcher;
    }
}
