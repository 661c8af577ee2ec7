/*
 * Shows a dialog pinned to the bottom of the screen that lists the delivery addresses stored as
 * JSON through PropertyPlainUtil, and reports the user's choice through a PublishSubject supplied
 * by the caller. In select mode a tap dismisses the dialog and emits the tapped address. In delete
 * mode a tap opens a confirmation; confirming removes the address, rewrites the stored JSON,
 * rebuilds the rows and emits the removed address. Cancelling either dialog emits an error on the
 * same subject, which in RxJava ends that subject for every subscriber.
 */
package com.samsung.android.rewards.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class RewardsDeliveryAddressListDialog {
    /**
     * Shared with the caller, who subscribes to it; this class only pushes events into it.
     */
    public PublishSubject<AddressData> mClickEvent;
    /**
     * Fixed at construction; it switches the title, the visibility of the limit text, and what a
     * tap on an address does.
     */
    boolean mDelete = false;
    private AlertDialog mAlertDialog;
    private AppCompatActivity mActivity;
    private LinearLayout mAddressView;
    /**
     * Backing list for the rows; on delete this same list is edited and then serialized again.
     */
    private ArrayList<AddressData> mDeliveryAddress;
    private TextView mMaxText;

    public RewardsDeliveryAddressListDialog(AppCompatActivity act,
            PublishSubject<AddressData> mClickEvent, boolean delete) {
        this.mClickEvent = mClickEvent;
        this.mActivity = act;
        this.mDelete = delete;
        init();
    }

    private void init() {
        // Everything is built eagerly from the constructor, so show() only has to display it. The
        // address list is read before addAddressView, which iterates over it.
        AlertDialog.Builder mBuilder = new RewardsDialogBuilder(mActivity);
        View layout = View.inflate(mActivity, R.layout.srs_select_delivery_dialog_layout, null);
        mAddressView = layout.findViewById(R.id.delivery_dialog_address_list);
        mMaxText = layout.findViewById(R.id.delivery_dialog_limit_text);
        // The plural quantity and the format argument are both 4.
        mMaxText.setText(mActivity.getResources().getQuantityString(R.plurals.srs_select_delivery_limit_count, 4, 4));
        mDeliveryAddress = getDeliveryInfo(mActivity);

        addAddressView();

        // Cancel is reported as an error rather than a value, so subscribers must handle onError
        // to learn that the dialog closed without a choice.
        mBuilder.setNegativeButton(R.string.srs_cancel,
                (dialog, which) -> mClickEvent.onError(new Throwable("User cancel")));
        if (mDelete) {
            mBuilder.setTitle(R.string.srs_select_delivery_cant_add_delivery_information);
            mMaxText.setVisibility(View.VISIBLE);
        } else {
            mBuilder.setTitle(R.string.srs_select_delivery_infor);
            mMaxText.setVisibility(View.GONE);
        }
        mBuilder.setView(layout);
        mAlertDialog = mBuilder.create();
        // getWindow can return null, hence the guard before setting the gravity.
        if (mAlertDialog.getWindow() != null) {
            mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void show() {
        if (mAlertDialog == null)
            init();
        // The guard keeps repeated calls from showing the same dialog twice.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    private View makeAddressItem(AddressData data, int pos) {
        View item = View.inflate(mActivity, R.layout.srs_select_delivery_dialog_item, null);
        ((TextView) item.findViewById(R.id.delivey_dialog_item_name)).setText(data.name);
        // The row text starts with the address's own toString, then an optional phone line ending
        // in a newline, then an optional email with no trailing newline. For example, phone "123"
        // and email "a@b" add "<phone label>: 123\n<email label>: a@b".
        StringBuilder sb = new StringBuilder(data.toString());
        if (!TextUtils.isEmpty(data.phoneNumber)) {
            sb.append(mActivity.getString(R.string.srs_phone_num));
            sb.append(": ");
            sb.append(data.phoneNumber);
            sb.append('\n');
        }
        if (!TextUtils.isEmpty(data.emailAddress)) {
            sb.append(mActivity.getString(R.string.srs_email_address));
            sb.append(": ");
            sb.append(data.emailAddress);
        }
        ((TextView) item.findViewById(R.id.delivey_dialog_item_address)).setText(sb.toString());

        // Clicks pass through RewardsRxTransFormer.preventContinouslyClickEvent before reaching
        // the handler. pos is the 1-based row number sent with the analytics event.
        RxView.clicks(item)
                .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
                    if (mDelete) {
                        showDeleteConfirm(data);
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0060", pos, 0);
                    } else {
                        mAlertDialog.dismiss();
                        mClickEvent.onNext(data);
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0059", pos, 0);
                    }
                });
        return item;
    }

    private void addAddressView() {
        // Clearing first lets this run again after a delete without duplicating rows. Numbering
        // starts at 1, so three addresses get positions 1, 2 and 3.
        mAddressView.removeAllViews();
        int pos = 0;
        for (AddressData addressData : mDeliveryAddress) {
            mAddressView.addView(makeAddressItem(addressData, ++pos));
        }
    }

    private ArrayList<AddressData> getDeliveryInfo(Context context) {
        String deliveryAddress = PropertyPlainUtil.getInstance(context).getDeliveryInfo();
        // With no stored string the list is empty and the dialog shows no rows.
        if (TextUtils.isEmpty(deliveryAddress)) {
            return new ArrayList<>();
        }

        DeliveryInfoData deliveryInfoData = new Gson().fromJson(deliveryAddress, DeliveryInfoData.class);
        // Also assigns the field, though init assigns the returned list to it as well.
        mDeliveryAddress = deliveryInfoData.addressList;
        return mDeliveryAddress;
    }

    private void storeShippingAddressData(ArrayList<AddressData> addressDataList) {
        Gson gson = new Gson();
        // Writes the whole remaining list back through the application context, then shows a toast
        // with the delete string.
        PropertyPlainUtil.getInstance(CommonLib.getApplicationContext()).setDeliveryInfo(
                gson.toJson(new DeliveryInfoData(addressDataList)));
        Toast.makeText(mActivity, R.string.srs_delete, Toast.LENGTH_SHORT).show();
    }

    private void showDeleteConfirm(AddressData data) {
        AlertDialog.Builder dialog = new RewardsDialogBuilder(mActivity);
        dialog.setTitle(R.string.srs_delete_address);
        dialog.setMessage(R.string.srs_delete_address_msg);
        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    // Removes by equals; data is the same object the row was built from, so the
                    // tapped entry goes. The order is persist, rebuild the rows, dismiss, then
                    // emit, so subscribers see storage already updated.
                    mDeliveryAddress.remove(data);
                    storeShippingAddressData(mDeliveryAddress);
                    addAddressView();
                    mAlertDialog.dismiss();

                    mClickEvent.onNext(data);
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0063", -1L, 0);
                });
        // Cancelling the confirmation also closes the list dialog and ends the subject with an
        // error.
        dialog.setNegativeButton(R.string.srs_cancel, (dialog12, which) -> {
                    mAlertDialog.dismiss();
                    mClickEvent.onError(new Throwable("User cancel"));
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW014", "RW0062", -1L, 0);
                });
        dialog.create().show();
    }
}
