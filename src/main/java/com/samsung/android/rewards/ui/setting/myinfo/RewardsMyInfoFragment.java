/*
 * Shows and edits the user's contact details (name, phone, email), the saved main address, up to
 * four delivery addresses, the join date and the device model, and offers buttons to quit and to
 * open device settings. onCreateView wires click streams into mCompositeDisposable, fills the
 * views from RewardsMyInfoPresenter, and then restores any unsaved edits kept in the fragment
 * arguments. Every field edit runs mTextWatcher, which compares the fields with the presenter's
 * stored data and shows the cancel/save bar only when they differ. Before opening an address
 * screen, saveTempInfo stashes pending edits in the arguments so that loadTempInfo can put them
 * back when the view is rebuilt.
 */
package com.samsung.android.rewards.ui.setting.myinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.frameworkInterface.APIFactory;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.model.myinfo.MyInfoData;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.databinding.SrsMyinfoLayoutBinding;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;
import com.samsung.android.rewards.ui.setting.myinfo.quit.RewardsQuitActivity;
import com.samsung.android.rewards.utils.AddressUtils;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/*
    [My Info]
    ActionBar : App Title(My Info), Back Button
    My Contact : Name, Phone, Email
    Phone Info : Model name, View detail
    Quit
*/
public class RewardsMyInfoFragment extends RewardsBaseFragment<RewardsMyInfoView, RewardsMyInfoPresenter>
        implements RewardsMyInfoView {
    /**
     * Holds every click subscription made by this fragment. onDestroyView clears it so handlers do
     * not outlive the view, and clear rather than dispose keeps the same container usable when the
     * view is created again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Binding for srs_myinfo_layout. It is set in onCreateView and read by every other method, so
     * none of them may run before that.
     */
    private SrsMyinfoLayoutBinding mBinding;


    /**
     * Builds a fresh presenter. onCreateView calls this each time, so the presenter's cached data
     * lasts only as long as one view.
     */
    @Override
    public RewardsMyInfoPresenter createPresenter() {
        return new RewardsMyInfoPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPresenter(createPresenter());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.srs_myinfo_layout, container, false);
        View view = mBinding.getRoot();
        // Casts the host to AppCompatActivity to install the layout's toolbar as the action bar. A
        // host of any other type throws ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mBinding.toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back key
        activity.getSupportActionBar().setTitle(R.string.srs_my_info);

        // Order matters. initLayout attaches mTextWatcher before the fields are filled, so values
        // put into them pass through the watcher and the bar state is recomputed. loadTempInfo
        // runs last so that restored edits replace the stored values set by showMyInfoData.
        initLayout();
        MyInfoData myInfoData = getPresenter().getMyinfo(getContext());
        showMyInfoData(myInfoData);
        showDeliveryInfo();
        loadTempInfo();

        return view;
    }

    /**
     * Renders the delivery address rows and wires the add button plus one click handler per row.
     * Each handler opens RewardsShippingAddressFragment on the back stack with the same list.
     */
    private void showDeliveryInfo() {
        ArrayList<AddressData> listData = getPresenter().getDeliveryInfo(getContext());
        mCompositeDisposable.add(RxView.clicks(mBinding.myinfoAddAddressBtn).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).subscribe(aVoid -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0131", -1L, 0);


            // At most four delivery addresses are allowed. With 4 saved, 4 - 4 = 0 and the add
            // click is ignored; with 3 saved it proceeds.
            if (listData != null && (4 - listData.size()) <= 0) {
                return;
            }

            // Pending contact edits are stashed first, because replacing this fragment destroys
            // its view.
            saveTempInfo();
            // Passes -1 as the position, whereas each row passes its own index.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, RewardsShippingAddressFragment.getInstance(listData, -1))
                    .addToBackStack(this.getClass().getName()).commitAllowingStateLoss();
        }));

        // With no list, all four slots are free, so the guide text uses quantity 4 and the list
        // container is hidden.
        if (listData == null) {
            mBinding.myinfoAddAddress.setText(getResources().getQuantityString(R.plurals.srs_delivery_address_add_guide, 4, 4));
            mBinding.myinfoDeliveryList.setVisibility(View.GONE);

        } else {
            // Remaining slots are 4 minus the count. For example, 1 saved address gives 3, used
            // both to choose the plural form and as the number shown.
            mBinding.myinfoAddAddress.setText(getResources().getQuantityString(R.plurals.srs_delivery_address_add_guide, 4 - listData.size(), 4 - listData.size()));
            mBinding.myinfoDeliveryList.setVisibility(View.VISIBLE);
            Context context = CommonLib.getApplicationContext();
            // i counts the loop so that each row's click handler captures its own index through
            // the final copy position.
            int i =0;
            for (AddressData addressData : listData) {
                // Rows are inflated with the application context and no parent, then appended in
                // list order.
                View itemView = View.inflate(context, R.layout.srs_myinfo_delivery_item, null);

                final int position = i;
                mCompositeDisposable.add(RxView.clicks(itemView).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).subscribe(aVoid -> {
                    saveTempInfo();
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0130", -1L, 0);


                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content, RewardsShippingAddressFragment.getInstance(listData, position))
                            .addToBackStack(this.getClass().getName()).commitAllowingStateLoss();
                }));


                mBinding.myinfoDeliveryList.addView(itemView);
                TextView deliveryListName = itemView.findViewById(R.id.myinfo_delivery_list_name);
                TextView deliveryListAddr = itemView.findViewById(R.id.myinfo_delivery_list_addr);
                // An empty name hides the name line instead of showing a blank one.
                if (TextUtils.isEmpty(addressData.name)) {
                    deliveryListName.setVisibility(View.GONE);

                } else {
                    deliveryListName.setVisibility(View.VISIBLE);
                    deliveryListName.setText(addressData.name);
                }

                // Row text starts from AddressData.toString(). Phone and email lines, in the form
                // "label : value", are appended only when present.
                StringBuilder stringBuilder = new StringBuilder(addressData.toString());
                if (!TextUtils.isEmpty(addressData.phoneNumber)) {
                    stringBuilder.append('\n');
                    stringBuilder.append(context.getString(R.string.srs_phone_num));
                    stringBuilder.append(" : ");
                    stringBuilder.append(addressData.phoneNumber);
                }

                if (!TextUtils.isEmpty(addressData.emailAddress)) {
                    stringBuilder.append('\n');
                    stringBuilder.append(context.getString(R.string.srs_email_address));
                    stringBuilder.append(" : ");
                    stringBuilder.append(addressData.emailAddress);
                }

                deliveryListAddr.setText(stringBuilder.toString());
                i++;
            }
        }
    }

    /**
     * Wires the main address row to RewardsAddressFragment with the given data and fills the
     * contact fields. Null data clears all three fields. The cancel button calls this again to
     * discard edits.
     */
    private void showMyInfoData(MyInfoData myInfoData) {

        mCompositeDisposable.add(RxView.clicks(mBinding.myinfoAddress).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).subscribe(aVoid -> {
            saveTempInfo();
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0129", -1L, 0);

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, RewardsAddressFragment.getInstance(myInfoData))
                    .addToBackStack(this.getClass().getName()).commitAllowingStateLoss();
        }));

        if (myInfoData == null) {
            mBinding.myinfoName.setText("");
            mBinding.myinfoPhone.setText("");
            mBinding.myinfoEmail.setText("");
        } else {
            // Binding the whole object fills the fields through the binding variable. Address text
            // is set only when an address exists; otherwise the row keeps its previous text.
            mBinding.setMyinfodata(myInfoData);
            if (myInfoData.address != null) {
                mBinding.myinfoAddress.setText(myInfoData.address.toString());
            }
        }
    }

    /**
     * Wires the save/cancel bar, analytics logging on field taps, input filters, the join date and
     * model name, and the quit and device-detail buttons.
     */
    @Override
    public void initLayout() {
        TextView btnCancel = (TextView) mBinding.myinfoButtonLayout.findViewById(R.id.first_button);
        TextView btnSave = (TextView) mBinding.myinfoButtonLayout.findViewById(R.id.second_button);

        mCompositeDisposable.add(RxView.clicks(btnSave).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).subscribe(aVoid -> {
            // Save is blocked only for a non-empty email that fails RewardsUtils.isValidEmail, so
            // an empty email is accepted. On failure the title, error text and background switch
            // to their error styles, and mTextWatcher resets them on the next edit.
            if (!TextUtils.isEmpty(mBinding.myinfoEmail.getText().toString())
                    && !RewardsUtils.isValidEmail(mBinding.myinfoEmail.getEditableText().toString())) {
                mBinding.myinfoEmailTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_notification_alert));
                mBinding.myinfoEmailError.setVisibility(View.VISIBLE);
                mBinding.myinfoEmail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.srs_edit_text_common_error));
                return;
            }
            // The presenter persists the values and then pops this fragment through
            // removeFragment.
            getPresenter().saveMyInfoData(mBinding.myinfoName.getText().toString(), mBinding.myinfoPhone.getText().toString(),
                    mBinding.myinfoEmail.getText().toString(), getContext());
        }));
        mCompositeDisposable.add(RxView.clicks(btnCancel).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).subscribe(aVoid -> {
            // Cancel hides the bar and rebinds the presenter's stored data, overwriting the edits.
            mBinding.myinfoButtonLayout.setVisibility(View.GONE);
            MyInfoData myInfoData = getPresenter().getMyinfo(getContext());
            showMyInfoData(myInfoData);
        }));

        // These listeners only log analytics events for field taps. They do not affect editing.
        mBinding.myinfoName.setOnClickListener(v -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0126", -1L, 0);
        });

        mBinding.myinfoPhone.setOnClickListener(v -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0127", -1L, 0);
        });

        mBinding.myinfoEmail.setOnClickListener(v -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0128", -1L, 0);
        });

        AddressUtils utils = new AddressUtils(getContext());
        // All three fields get the same filters, a length filter built with 64, and the shared
        // watcher.
        mBinding.myinfoName.setFilters(new InputFilter[]{utils.BlockInvalidFilter, utils.EmojiFilter, utils.getLengthFilter(64)});
        mBinding.myinfoName.addTextChangedListener(mTextWatcher);

        mBinding.myinfoPhone.setFilters(new InputFilter[]{utils.BlockInvalidFilter, utils.EmojiFilter, utils.getLengthFilter(64)});
        mBinding.myinfoPhone.addTextChangedListener(mTextWatcher);

        mBinding.myinfoEmail.setFilters(new InputFilter[]{utils.BlockInvalidFilter, utils.EmojiFilter, utils.getLengthFilter(64)});
        mBinding.myinfoEmail.addTextChangedListener(mTextWatcher);

        // The join date is the register timestamp kept in PropertyPlainUtil, formatted by
        // DateUtil.
        mBinding.myinfoJoinDate.setText(DateUtil.getDateUsingTimeStamp(PropertyPlainUtil.getInstance(getContext()).getRegisterTimeStamp()));
        mBinding.myinfoPhoneInfo.setText(RewardsUtils.getModelName());

        mCompositeDisposable.add(RxView.clicks(mBinding.myinfoQuit)
                .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                .subscribe(aVoid -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0132", -1L, 0);
                    // The toast needs a non-null activity, but the quit screen is started in
                    // either case, with mAttachedActivity as its context.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ToastUtil.showLandscapeToast(activity);
                    }
                    startActivity(new Intent(mAttachedActivity, RewardsQuitActivity.class));
                }));

        mCompositeDisposable.add(RxView.clicks(mBinding.myinfoViewDetail)
                .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                .subscribe(aVoid -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW033", "RW0133", -1L, 0);
                    // Opens the system device information screen. FLAG_ACTIVITY_NEW_TASK starts it
                    // as a separate task.
                    Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 200);
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }


    /**
     * Reports whether the three fields differ from the presenter's stored data. With nothing
     * stored, any non-empty field counts as a change. Otherwise each field is checked with
     * compareTextEqual, so null and empty count as equal. It returns false while the fragment is
     * not added.
     */
    private boolean isDataChange() {
        MyInfoData myinfo = getPresenter().getMyinfo(getContext());
        if (!isAdded()) {
            return false;
        }

        if (myinfo == null && (!TextUtils.isEmpty(mBinding.myinfoEmail.getText().toString())
                || !TextUtils.isEmpty(mBinding.myinfoName.getText().toString())
                || !TextUtils.isEmpty(mBinding.myinfoPhone.getText().toString()))) {
            return true;
        }
        if (myinfo == null) {
            return false;
        }

        if (!compareTextEqual(mBinding.myinfoEmail.getText().toString(), myinfo.email)) {
            return true;
        }

        if (!compareTextEqual(mBinding.myinfoName.getText().toString(), myinfo.name)) {
            return true;
        }

        if (!compareTextEqual(mBinding.myinfoPhone.getText().toString(), myinfo.phoneNumber)) {
            return true;
        }

        return false;
    }

    @Override
    public void removeFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(mAttachedActivity != null) {
            InputMethodManager inputManager = (InputMethodManager) mAttachedActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = mAttachedActivity.getCurrentFocus();
            APIFactory.getAdapter().forceHideSoftInput(inputManager, view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardsUiUtils.readTextForcibly(getContext(), getString(R.string.srs_my_info));
    }

    /**
     * Treats null and empty as the same. For example, null and "" are equal, but "a" and null are
     * not.
     */
    private boolean compareTextEqual(String src, String dest) {
        if (TextUtils.isEmpty(src) && TextUtils.isEmpty(dest)) {
            return true;
        }

        return TextUtils.equals(src, dest);
    }

    /**
     * Shared by the three fields. Any change clears the email error styling and decides again
     * whether the save/cancel bar is shown.
     */
    protected TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mBinding.myinfoEmailError.setVisibility(View.GONE);
            mBinding.myinfoEmail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.srs_edit_text_common));
            mBinding.myinfoEmailTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.srs_primary_point));

            updateBottomButton();
        }


        private void updateBottomButton() {
            if(mBinding.myinfoButtonLayout == null) {
                return;
            }

            if(isDataChange()) {
                mBinding.myinfoButtonLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.myinfoButtonLayout.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Copies the field text into the fragment arguments, but only while the bar is visible, that
     * is, while edits are unsaved. The arguments outlive the view when another fragment replaces
     * this one, so loadTempInfo can restore them.
     */
    private void saveTempInfo() {
        if(mBinding.myinfoButtonLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        Bundle argument = getArguments();
        if(argument == null) {
            argument = new Bundle();
        }

        argument.putString("argument_name", mBinding.myinfoName.getText().toString());
        argument.putString("argument_email", mBinding.myinfoEmail.getText().toString());
        argument.putString("argument_phone", mBinding.myinfoPhone.getText().toString());

        setArguments(argument);
    }

    /**
     * Restores edits stashed by saveTempInfo and removes the keys so they apply only once. A
     * restored value is used only when it is non-empty and differs from the stored one, so a field
     * the user cleared comes back with its stored value. The merged object is bound only if some
     * field changed.
     */
    private void loadTempInfo() {
        Bundle argument = getArguments();
        MyInfoData myInfoData = new MyInfoData(getPresenter().getMyinfo(getContext()));

        if(argument == null) {
            return;
        }

        String name = argument.getString("argument_name", "");
        String email = argument.getString("argument_email", "");
        String phone = argument.getString("argument_phone", "");

        argument.remove("argument_name");
        argument.remove("argument_email");
        argument.remove("argument_phone");

        boolean isDataChange = false;
        if(!TextUtils.isEmpty(name) && !TextUtils.equals(name, myInfoData.name)) {
            isDataChange = true;
            myInfoData.name = name;
        }

        if(!TextUtils.isEmpty(email) && !TextUtils.equals(email, myInfoData.email)) {
            isDataChange = true;
            myInfoData.email = email;
        }

        if(!TextUtils.isEmpty(phone) && !TextUtils.equals(phone, myInfoData.phoneNumber)) {
            isDataChange = true;
            myInfoData.phoneNumber = phone;
        }

        if(isDataChange) {
            mBinding.setMyinfodata(myInfoData);
        }
    }
}
