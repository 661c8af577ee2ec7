/*
 * Lets the user add, edit or delete one entry of a shipping-address list passed in through the
 * fragment arguments, adding name, phone and optional email rows to the base address form.
 * getInstance stores the list and index in a Bundle, and setArgument reads them back and picks
 * mode 2 (edit) when both are present, otherwise mode 1 (add). initLayout relies on that mode to
 * prefill the rows from getOriginalAddress. onClickSaveOrDelete changes the list in place, hands
 * the whole list to the presenter's storeShippingAddressData and then pops the back stack.
 */
package com.samsung.android.rewards.ui.setting.myinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.format.AddressFormat;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.common.RewardsAddressItemView;
import com.samsung.android.rewards.utils.AddressUtils;

import java.util.ArrayList;

public class RewardsShippingAddressFragment extends RewardsAddressFragment {

    /**
     * -1 means no entry is selected; it is also the default read by getInt, so a missing "index"
     * argument leads to add mode.
     */
    private int mSelectedIndex = -1;
    /**
     * Holds every saved address, not just the selected one; after it is changed, the whole list is
     * what gets stored.
     */
    private ArrayList<AddressData> mShippingList;
    private EditText mName;
    private EditText mEmail;
    /**
     * Kept as a field so checkEmailInvalid can mark the email row invalid and the text watcher can
     * clear that mark.
     */
    private RewardsAddressItemView mEmailLayout;
    private EditText mPhone;


    /**
     * The keys "shipping" and "index" must match the ones read in setArgument; a list with index
     * -1 gives add mode, which appends to that list.
     */
    static RewardsShippingAddressFragment getInstance(
            ArrayList<AddressData> list, int index) {
        RewardsShippingAddressFragment fragment = new RewardsShippingAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("shipping", list);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setArgument() {
        mShippingList = getArguments().getParcelableArrayList("shipping");
        mSelectedIndex = getArguments().getInt("index", -1);
        // 2: edit an existing entry, 1: add a new one
        if (null != mShippingList && (-1 != mSelectedIndex)) {
            mMode = 2;
        } else {
            mMode = 1;
        }
    }

    @Override
    protected AddressData getOriginalAddress() {
        if (null == mShippingList) {
            return null;
        }
        return mShippingList.get(mSelectedIndex);
    }

    @Override
    public void initLayout() {

        super.initLayout();
        mView.findViewById(R.id.myinfo_address_saved_msg).setVisibility(View.GONE);
        ViewStub deliveryAddressStubCard = mView.findViewById(R.id.myinfo_view_stub_delivery_header);
        // A ViewStub can be inflated only once, so this method must run only once per view.
        View deliveryAddressView = deliveryAddressStubCard.inflate();

        LinearLayout headerLayout = deliveryAddressView.findViewById(R.id.delivery_header);

        RewardsAddressItemView nameItemView = (RewardsAddressItemView) View.inflate(getContext(), R.layout.
                rewards_coupons_delivery_address_layout, null);
        // The first AddressFormat argument matches the tag set on the row (0 for name, 7 for
        // phone, 8 for email); the flag is true for name and phone and false for the email row,
        // whose label marks it optional.
        nameItemView.setAddressFormat(new AddressFormat(0,
                R.string.srs_name, true));
        nameItemView.setTag(0);
        // Inserted at position 0 so the name row sits first in the delivery header.
        headerLayout.addView(
                nameItemView, 0,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT,
                        getResources().getDimensionPixelSize(
                                R.dimen.srs_coupons_delivery_address_item_height)));
        nameItemView.setAddressChangeListener(this, true);
        mName = nameItemView.findViewById(R.id.srs_coupons_delivery_edit_text);

        Button useMyInfo = deliveryAddressView.findViewById(R.id
                .myinfo_delivery_use_myaddress);
        // The button is shown only when my-info and its address both exist; otherwise it stays in
        // its default visibility but is disabled.
        if (getPresenter().getMyinfo(getContext()) != null && getPresenter()
                .getMyinfo(getContext()).address != null) {
            useMyInfo.setVisibility(View.VISIBLE);
            useMyInfo.setOnClickListener(v -> {
                // My-info is read again when the button is clicked rather than captured when the
                // listener is set.
                fillAddressData(((RewardsAddressPresenter) getPresenter())
                        .getMyinfo(getContext()).address);
            });
        } else {
            useMyInfo.setEnabled(false);
        }

        RewardsAddressItemView phoneItemView = (RewardsAddressItemView) View.inflate(getContext(),
                R.layout.rewards_coupons_delivery_address_layout, null);
        phoneItemView.setAddressFormat(new AddressFormat(7,
                R.string.srs_phone_num, true));
        phoneItemView.setTag(7);
        mAddressEditLayout.addView(
                phoneItemView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(
                                R.dimen.srs_coupons_delivery_address_item_height)));
        mPhone = phoneItemView.findViewById(R.id.srs_coupons_delivery_edit_text);
        phoneItemView.setAddressChangeListener(this, true);

        mEmailLayout = (RewardsAddressItemView) View.inflate(getContext(), R.layout
                .rewards_coupons_delivery_address_layout, null);
        mEmailLayout.setAddressFormat(new AddressFormat(8,
                R.string.srs_email_address_optional, false));
        mEmailLayout.setTag(8);
        // The email row uses WRAP_CONTENT height, unlike the fixed item height of the name and
        // phone rows.
        mAddressEditLayout.addView(
                mEmailLayout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        mEmail = mEmailLayout.findViewById(R.id.srs_coupons_delivery_edit_text);
        mEmailLayout.setAddressChangeListener(this, true);

        mEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the invalid mark set by checkEmailInvalid, so the error shows
                // only until the user types again.
                mEmailLayout.setInvalidState(false);
            }
        });

        // Prefill happens only in edit mode, because getOriginalAddress needs a valid index.
        if (2 == mMode) {
            fillShippingData(getOriginalAddress());
        }
    }

    /**
     * Fills only the three rows added by this fragment; the other address fields are left to the
     * base class.
     */
    private void fillShippingData(AddressData data) {
        setTextIfNotEmpty(mName, data.name);
        setTextIfNotEmpty(mPhone, data.phoneNumber);
        setTextIfNotEmpty(mEmail, data.emailAddress);
    }

    @Override
    protected boolean isDataChange(AddressData originalAddressData) {
        // The base fields are compared first, then phone, email and name. Because
        // getText().toString() is never null, a stored null against an empty field counts as a
        // change: a stored emailAddress of null with an empty email row gives TextUtils.equals("",
        // null) == false, so the result is true.
        boolean isChanged = super.isDataChange(originalAddressData);
        if (isChanged) {
            return isChanged;
        }
        if (mPhone != null && !TextUtils.equals(mPhone.getText().toString(),
                originalAddressData.phoneNumber)) {
            return true;
        }
        if (mEmail != null && !TextUtils.equals(mEmail.getText().toString(),
                originalAddressData.emailAddress)) {
            return true;
        }
        if (mName != null && !TextUtils.equals(mName.getText().toString(),
                originalAddressData.name)) {
            return true;
        }
        return false;
    }

    @Override
    protected AddressData getInputData() {
        // Starts from the base input and overwrites the three extra fields with the current text,
        // empty strings included.
        AddressData data = super.getInputData();
        data.name = mName.getText().toString();
        data.emailAddress = mEmail.getText().toString();
        data.phoneNumber = mPhone.getText().toString();
        return data;
    }

    /**
     * Returns true, shows an error toast and marks the row only when the email is non-empty and
     * fails isValidEmail; an empty email passes because the field is optional.
     */
    private boolean checkEmailInvalid() {
        if (mEmail != null && !TextUtils.isEmpty(mEmail.getEditableText().toString())
                && !RewardsUtils.isValidEmail(mEmail.getEditableText().toString())) {
            new AddressUtils(getContext()).showErrorToast(-1);
            mEmailLayout.setInvalidState(true);
            return true;
        }
        return false;
    }

    @Override
    protected void onClickSaveOrDelete() {
        if (mMode == 1) {
            if (null == mShippingList) {
                mShippingList = new ArrayList<>();
            }

            // Returning here keeps the fragment open and stores nothing.
            if (checkEmailInvalid()) {
                return;
            }

            mShippingList.add(getInputData());
            ((RewardsAddressPresenter) getPresenter()).storeShippingAddressData(mShippingList);

        } else {
            if (isDataChange(mShippingList.get(mSelectedIndex))) {
                if (checkEmailInvalid()) {
                    return;
                }

                //edit
                mShippingList.remove(mSelectedIndex);
                // Removing and then inserting at the same index keeps the edited entry in its
                // position.
                mShippingList.add(mSelectedIndex, getInputData());
            } else {
                // delete
                mShippingList.remove(mSelectedIndex);

            }
            ((RewardsAddressPresenter) getPresenter()).storeShippingAddressData(mShippingList);
        }
        // Reached only after storing; an invalid email returns earlier and never leaves the
        // screen.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.srs_delivery_info;
    }

}
