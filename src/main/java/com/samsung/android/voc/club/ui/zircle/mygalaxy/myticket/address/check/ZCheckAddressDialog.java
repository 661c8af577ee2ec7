/*
 * Shows a read-only dialog with a saved address: receiver name, phone, and area joined to the
 * street address. The bean comes in through the two-argument constructor, is written to the saved
 * state under key mBean, and is read back in onCreate so it survives recreation. onViewCreated
 * looks up the views first and then fills them, and both buttons only dismiss. The lifecycle
 * overrides forward each event to the analytics fragment tracker.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address.check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address.ZAddressBean;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ZCheckAddressDialog extends DialogFragment {
    private ZAddressBean mBean;

    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddressTv;
    private View mView;

    /**
     * Used when the framework recreates the fragment; mBean is then restored from the saved state
     * in onCreate.
     */
    public ZCheckAddressDialog() {
    }

    /**
     * The activity argument is not stored; only the bean is kept.
     */
    public ZCheckAddressDialog(Activity activity, ZAddressBean bean) {
        mBean = bean;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the bean after recreation; putSerializable requires ZAddressBean
        // to be Serializable.
        outState.putSerializable("mBean", mBean);
    }

    @Override
    public void onCreate(@Nullable Bundle outState) {
        super.onCreate(outState);
        // On first creation there is no saved state, so the bean from the constructor is kept.
        if (outState == null) {
            return;
        }
        mBean = (ZAddressBean) outState.getSerializable("mBean");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the dialog layout is inflated without attaching it
        // to the container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.z_check_address_dialog, container, false);
        }
        return mView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData writes into the text views that
        // initView looks up.
        initView(view);
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // With no bean, the layout's default texts stay in place.
        if (null == mBean) {
            return;
        }
        if (!TextUtils.isBlank(mBean.getReceiver())) {
            mNameTv.setText(mBean.getReceiver());
        }
        if (!TextUtils.isBlank(mBean.getPhone())) {
            mPhoneTv.setText(mBean.getPhone());
        }
        // The address line is set only when both area and street are non-blank, joined with no
        // separator; for example, area "North" and address "5 Road" give "North5 Road".
        if (!(TextUtils.isBlank(mBean.getArea()) || TextUtils.isBlank(mBean.getAddress()))) {
            mAddressTv.setText(mBean.getArea() + mBean.getAddress());
        }

    }

    private void initView(View view) {
        // The window changes apply only when both the dialog and its window exist: full width,
        // centered, transparent background, and cancel on an outside touch.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(lp);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().setCanceledOnTouchOutside(true);
        }

        // Close and confirm behave the same: each dismisses, then records the click for analytics.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        view.findViewById(R.id.btn_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mNameTv = view.findViewById(R.id.tv_name);

        mPhoneTv = view.findViewById(R.id.tv_phone);

        mAddressTv = view.findViewById(R.id.tv_address);
    }

    /**
     * This and the later lifecycle overrides call the superclass first, then report the event to
     * the analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
