package com.samsung.android.loyalty.ui.benefit;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.loyalty.ui.MainActivity;
import com.samsung.android.loyalty.ui.MainTabFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseActivityManager;

class BenefitDetailFragment$11 implements BaseListener<UserVoucherVO> {

    final BenefitDetailFragment this$0;
    final TextView voucherButton;
    final int benefitIndex;

    BenefitDetailFragment$11(BenefitDetailFragment fragment, TextView button, int index) {
        this$0 = fragment;
        voucherButton = button;
        benefitIndex = index;
    }

    @Override
    public void onFail(ErrorCode errorCode, String message) {
        Activity activity = this$0.getActivity();
        if (activity != null && !activity.isFinishing()) {
            voucherButton.setClickable(true);
            int messageId = R.string.benefitPopupDownloadErrorMessage;
            if (errorCode == ErrorCode.CLIENT_ERROR_COUPON_EXHAUSTION_3RD || errorCode == ErrorCode.CLIENT_ERROR_COUPON_EXHAUSTION)
                messageId = R.string.benefitPopupDownloadFailMessage;
            AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();
            alertDialog.setMessage(this$0.getString(messageId));
            alertDialog.setButton(-1, this$0.getString(R.string.dialog_ok), new BenefitDetailFragment$11$5(this));
            alertDialog.show();
        }
    }

    @Override
    public void onSuccess(BaseResponseVO.Result result, UserVoucherVO userVoucher) {
        Activity activity = this$0.getActivity();
        if (activity != null && !activity.isFinishing()) {
            voucherButton.setClickable(true);
            if (userVoucher == null) {
                AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();
                alertDialog.setMessage(this$0.getString(R.string.benefitPopupDownloadErrorMessage));
                alertDialog.setButton(-1, this$0.getString(R.string.dialog_ok), new BenefitDetailFragment$11$4(this));
                alertDialog.show();
                return;
            }
            this$0.mBenefit.couponUserDownloadedYn = 1;
            this$0.mBenefit.voucherId = userVoucher.voucherId;
            ((MainActivity) activity).mRefeshBenefitIndex = benefitIndex;
            Bundle bundle = new Bundle();
            bundle.putInt("", 2);
            bundle.putSerializable("", userVoucher);
            MainTabFragment mainTabFragment = ((MainActivity) this$0.getActivity()).getMainTabFragment();
            mainTabFragment.requestPage(3, bundle);
            voucherButton.setText(this$0.getString(R.string.benefitViewVoucherButton));
            voucherButton.setOnClickListener(new BenefitDetailFragment$11$1(this));
            AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();
            alertDialog.setTitle(this$0.mBenefit.title);
            BaseActivityManager baseActivityManager = this$0.getBaseActivityManager();
            alertDialog.setMessage(String.format(this$0.getString(R.string.benefitPopupDownloadSuccessMessage), new Object[]{
                userVoucher.title, Integer.valueOf(1)
            }));
            alertDialog.setButton(-1, this$0.getString(R.string.benefitViewVoucherButton).toUpperCase(), new BenefitDetailFragment$11$2(this, baseActivityManager, mainTabFragment));
            alertDialog.setButton(-2, this$0.getString(R.string.dialog_cancel).toUpperCase(), new BenefitDetailFragment$11$3(this));
            alertDialog.show();
        }
    }
}
