/*
 * Form fragment for entering or editing the single address held in MyInfoData, with input rows
 * built from the address format of the current rewards country. It runs in mode 1 when the
 * arguments hold no address and in mode 2 when they do; mode 2 pre-fills the fields from the
 * stored address. The item views report changes through onAddressChecked, which recomputes the
 * bottom button. In mode 1 Save is enabled only once every mandatory field is filled. In mode 2
 * the button reads Save when the input differs from the stored address and Delete when it does
 * not. Tapping it passes the input to RewardsAddressPresenter to save or delete, then pops the
 * fragment off the back stack.
 */
package com.samsung.android.rewards.ui.setting.myinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.common.format.AddressFormat;
import com.samsung.android.rewards.common.frameworkInterface.APIFactory;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.model.myinfo.MyInfoData;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;
import com.samsung.android.rewards.ui.common.RewardsAddressItemView;

public class RewardsAddressFragment extends RewardsBaseFragment<RewardsAddressView, RewardsAddressPresenter>
        implements RewardsAddressItemView.AddressChangeListener, RewardsAddressView {

    /**
     * Container that receives one item view per address format entry.
     */
    protected LinearLayout mAddressEditLayout;
    protected View mBottomButtonLayout;
    protected TextView mCancelBtn;
    protected TextView mSaveBtn;
    protected View mView;
    // 1: new address, 2: editing an existing address
    protected int mMode;

    /**
     * These six fields stay null when the country format has no entry of the matching type, and
     * every method that reads them skips null fields.
     */
    private EditText mAddressLine1;
    private EditText mAddressLine2;
    private EditText mPostcode;
    private EditText mTownCity;
    private EditText mState;
    private EditText mCompanyBuilding;
    private MyInfoData mMyInfoData;

    /**
     * Stores the data under the "myinfo" key that setArgument reads back; a null myInfoData leads
     * to mode 1.
     */
    static RewardsAddressFragment getInstance(MyInfoData myInfoData) {
        RewardsAddressFragment rewardsAddressFragment = new RewardsAddressFragment();
        Bundle args = new Bundle();
        args.putParcelable("myinfo", myInfoData);
        rewardsAddressFragment.setArguments(args);
        return rewardsAddressFragment;
    }

    @Override
    public RewardsAddressPresenter createPresenter() {
        return new RewardsAddressPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setArgument();
    }

    /**
     * Mode is set only here, from the arguments. It must be set before initLayout branches on it,
     * and onCreate runs before onCreateView in the fragment lifecycle.
     */
    protected void setArgument() {
        mMyInfoData = getArguments().getParcelable("myinfo");
        if (mMyInfoData != null && mMyInfoData.address != null) {
            mMode = 2;
        } else {
            mMode = 1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when leaving the screen, using whichever view currently has focus;
        // this is skipped when no activity is attached.
        if (mAttachedActivity != null) {
            InputMethodManager imm = (InputMethodManager)
                    mAttachedActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View inputWindow = mAttachedActivity.getCurrentFocus();
            APIFactory.getAdapter().forceHideSoftInput(imm, inputWindow);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is created each time the view is created.
        setPresenter(createPresenter());
        mView = inflater.inflate(R.layout.srs_myinfo_address_enroll, null);
        AppCompatActivity baseActivity = ((AppCompatActivity) getActivity());
        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        // The layout's toolbar becomes the activity's action bar, and the title comes from
        // getFragmentTitle so subclasses can change it.
        baseActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getFragmentTitle());
        }

        mAddressEditLayout = mView.findViewById(R.id.myinfo_address_edit_view);

        mBottomButtonLayout = mView.findViewById(R.id.myinfo_button_layout);
        mCancelBtn = mBottomButtonLayout.findViewById(R.id.first_button);
        mSaveBtn = mBottomButtonLayout.findViewById(R.id.second_button);

        mSaveBtn.setText(R.string.srs_save);

        // Cancel leaves the screen without storing anything.
        mCancelBtn.setOnClickListener(view -> getActivity().getSupportFragmentManager().popBackStack());
        mSaveBtn.setOnClickListener(view -> onClickSaveOrDelete());

        initLayout();

        return mView;
    }

    /**
     * In mode 2 the same button saves or deletes depending on whether any field differs from the
     * stored address, which matches the label that updateButton gave it. The fragment closes in
     * every case.
     */
    protected void onClickSaveOrDelete() {
        if (mMode == 1) {
            getPresenter().saveMyAddressData(getInputData(), mMyInfoData);
        } else {
            if (isDataChange(mMyInfoData.address)) {
                getPresenter().saveMyAddressData(getInputData(), mMyInfoData);
            } else {
                getPresenter().deleteMyInfoAddress(mMyInfoData);
            }
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void initLayout() {
        // A new address starts with Save disabled until onAddressChecked finds the mandatory
        // fields filled.
        if (mMode == 1) {
            RewardsUtils.setViewEnable(mSaveBtn, false);
            mBottomButtonLayout.setVisibility(View.VISIBLE);
        }
        // Rows follow the order of the format list for the country ISO. Each item view is tagged
        // with its type, and its EditText with the mandatory flag, which isDataValid later casts
        // back to boolean.
        for (AddressFormat addressFormat : AddressFormat.getCountryAddressFormat(CountryISOSelector.getRewardsCountryISO(getContext()))) {
            RewardsAddressItemView addressItemView = (RewardsAddressItemView) View.inflate(
                    getContext(), R.layout.rewards_coupons_delivery_address_layout, null);
            addressItemView.setAddressFormat(addressFormat);
            addressItemView.setTag(addressFormat.type);
            mAddressEditLayout.addView(addressItemView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getContext().getResources().getDimensionPixelSize(R.dimen.srs_coupons_delivery_address_item_height)));
            addressItemView.setAddressChangeListener(this, true);
            EditText editText = addressItemView.findViewById(R.id.srs_coupons_delivery_edit_text);
            editText.setTag(addressFormat.isMandatory);
            // Types 1 to 6 map to the six fields. A row of any other type is still shown, but its
            // text is never read.
            if (addressFormat.type == 1) {
                mAddressLine1 = editText;
            } else if (addressFormat.type == 2) {
                mAddressLine2 = editText;
            } else if (addressFormat.type == 3) {
                mPostcode = editText;
            } else if (addressFormat.type == 4) {
                mTownCity = editText;
            } else if (addressFormat.type == 5) {
                mState = editText;
            } else if (addressFormat.type == 6) {
                mCompanyBuilding = editText;
            }
        }

        // Pre-filling runs after all fields exist. Fields whose stored value is empty are left
        // untouched.
        if (mMode == 2) {
            AddressData data = getOriginalAddress();
            if (data != null) {
                fillAddressData(data);
            }
        }
    }

    protected void fillAddressData(AddressData data) {
        setTextIfNotEmpty(mAddressLine1, data.addressLine1);
        setTextIfNotEmpty(mAddressLine2, data.addressLine2);
        setTextIfNotEmpty(mPostcode, data.postcode);
        setTextIfNotEmpty(mTownCity, data.city);
        setTextIfNotEmpty(mState, data.state);
        setTextIfNotEmpty(mCompanyBuilding, data.company);
    }

    /**
     * Overridable source of the address that mode 2 pre-fills from and compares against.
     */
    protected AddressData getOriginalAddress() {
        return mMyInfoData.address;
    }

    /**
     * Builds a new AddressData from the fields present. Values for fields absent in this country's
     * format are left unset on the object.
     */
    protected AddressData getInputData() {
        AddressData addressData = new AddressData();
        if (mAddressLine1 != null) {
            addressData.addressLine1 = mAddressLine1.getText().toString();
        }
        if (mAddressLine2 != null) {
            addressData.addressLine2 = mAddressLine2.getText().toString();
        }
        if (mPostcode != null) {
            addressData.postcode = mPostcode.getText().toString();
        }
        if (mTownCity != null) {
            addressData.city = mTownCity.getText().toString();
        }
        if (mState != null) {
            addressData.state = mState.getText().toString();
        }
        if (mCompanyBuilding != null) {
            addressData.company = mCompanyBuilding.getText().toString();
        }
        return addressData;
    }

    /**
     * Returns false at the first present field that is mandatory and empty; optional fields may be
     * blank. For example, a mandatory postcode left empty gives false even when every other field
     * is filled.
     */
    protected boolean isDataValid() {
        if (mAddressLine1 != null) {
            boolean mandatory = (boolean) mAddressLine1.getTag();
            if (mandatory && TextUtils.isEmpty(mAddressLine1.getText().toString())) {
                return false;
            }
        }
        if (mAddressLine2 != null) {
            boolean mandatory = (boolean) mAddressLine2.getTag();
            if (mandatory && TextUtils.isEmpty(mAddressLine2.getText().toString())) {
                return false;
            }
        }
        if (mPostcode != null) {
            boolean mandatory = (boolean) mPostcode.getTag();
            if (mandatory && TextUtils.isEmpty(mPostcode.getText().toString())) {
                return false;
            }
        }
        if (mTownCity != null) {
            boolean mandatory = (boolean) mTownCity.getTag();
            if (mandatory && TextUtils.isEmpty(mTownCity.getText().toString())) {
                return false;
            }
        }
        if (mState != null) {
            boolean mandatory = (boolean) mState.getTag();
            if (mandatory && TextUtils.isEmpty(mState.getText().toString())) {
                return false;
            }
        }
        if (mCompanyBuilding != null) {
            boolean mandatory = (boolean) mCompanyBuilding.getTag();
            if (mandatory && TextUtils.isEmpty(mCompanyBuilding.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as the text of one present field differs from the matching stored value. Fields
     * absent in this country's format are not compared.
     */
    protected boolean isDataChange(AddressData originAddress) {
        if (mAddressLine1 != null && !TextUtils.equals(mAddressLine1.getText().toString(), originAddress.addressLine1)) {
            return true;
        }
        if (mAddressLine2 != null && !TextUtils.equals(mAddressLine2.getText().toString(), originAddress.addressLine2)) {
            return true;
        }
        if (mPostcode != null && !TextUtils.equals(mPostcode.getText().toString(), originAddress.postcode)) {
            return true;
        }
        if (mTownCity != null && !TextUtils.equals(mTownCity.getText().toString(), originAddress.city)) {
            return true;
        }
        if (mState != null && !TextUtils.equals(mState.getText().toString(), originAddress.state)) {
            return true;
        }
        if (mCompanyBuilding != null && !TextUtils.equals(mCompanyBuilding.getText().toString(), originAddress.company)) {
            return true;
        }
        return false;
    }

    protected void setTextIfNotEmpty(EditText editText, String text) {
        // Empty source values are skipped, so the field keeps whatever it already shows.
        if (editText != null && !TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }

    /**
     * In mode 2, unchanged input turns the button into a Delete that is always enabled. Any edit
     * turns it back into Save, enabled only when the input is valid.
     */
    private void updateButton() {
        if (mMode == 1) {
            RewardsUtils.setViewEnable(mSaveBtn, isDataValid());
        } else {
            if (isDataChange(getOriginalAddress())) {
                mBottomButtonLayout.setVisibility(View.VISIBLE);
                mCancelBtn.setVisibility(View.VISIBLE);
                mSaveBtn.setText(R.string.srs_save);
                RewardsUtils.setViewEnable(mSaveBtn, isDataValid());
            } else {
                mSaveBtn.setText(R.string.srs_delete);
                RewardsUtils.setViewEnable(mSaveBtn, true);
            }
        }
    }

    @Override
    public void onAddressChecked(int type, boolean checked) {
        if (isAdded()) {
            updateButton();
        }
    }

    /**
     * Default title for a new address; subclasses may override it.
     */
    protected int getFragmentTitle() {
        return R.string.srs_register_new_address;
    }
}
