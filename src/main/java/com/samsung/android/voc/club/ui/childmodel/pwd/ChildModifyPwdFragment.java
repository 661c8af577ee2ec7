/*
 * This fragment is the first step of changing the child-mode password: it checks the current
 * password. Finishing the four digits in ChildPasswordView only asks the presenter to load the
 * child-mode info. The actual check happens in getChildInfoSuccess, which compares the stored
 * value with the encoded form of the typed digits. On a match, the hosting ChildPwdActivity moves
 * on to setting the new password; on a mismatch or a load error, a toast is shown and the boxes
 * are cleared. An underlined label opens ChildModelRetrievePwdActivity for users who forgot the
 * password.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.childmodel.ChildModelRetrievePwdActivity;
import com.samsung.android.voc.club.ui.childmodel.home.ChildModeInfoBean;
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModePresenter;
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModelContract;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChildModifyPwdFragment extends BaseFragment<HomeChildModePresenter> implements HomeChildModelContract.IView {
    private ChildPasswordView passwordView;
    private TextView mTvRetrieve;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_child_modify_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        passwordView = view.findViewById(R.id.password_cpv);
        mTvRetrieve = view.findViewById(R.id.tv_retrieve);
        // The span runs from 0 to the full text length, so the whole retrieve label is underlined
        // and reads as a link.
        SpannableString nav = new SpannableString(requireContext().getString(R.string.child_mode_retrieve_password));
        nav.setSpan(new UnderlineSpan(),0,nav.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRetrieve.setText(nav);
        mTvRetrieve.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                IntentUtils.get().goActivity(requireContext(), ChildModelRetrievePwdActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The typed digits are not passed on here. getChildInfoSuccess reads them back from
        // passwordView once the info arrives, so the boxes must not be cleared before that
        // callback.
        passwordView.setOnInputCompleteListener(password -> {
            mPresenter.loadChildModeInfo();
        });
    }

    @Override
    public HomeChildModePresenter getPresenter() {
        return new HomeChildModePresenter(requireContext());
    }

    @Override
    public void childModeExitError(@NonNull String error) {

    }

    @Override
    public void childModeExitSuccess(@NonNull String msg, boolean isSuccess) {

    }

    /**
     * This serves both a failed load and a wrong old password: it shows the message, then clears
     * the boxes for another try.
     */
    @Override
    public void getChildInfoError(@NonNull String error) {
        this.showMsg(error);
        passwordView.resetInputText();
    }

    @Override
    public void getChildInfoSuccess(@NonNull ChildModeInfoBean info) {
        // The stored value is compared with StringUtil.encryptPassword of the typed digits, not
        // with the plain digits. On a match, the plain old password goes into the bundle under
        // "child_riginal_password". The cast below means this fragment must be hosted by
        // ChildPwdActivity.
        if (info.getPwd().equals(StringUtil.encryptPassword(passwordView.getPassword()))){
            Bundle bundle = new Bundle();
            bundle.putString("child_riginal_password",passwordView.getPassword());
            ((ChildPwdActivity)requireActivity()).gotoSetPwd(bundle);
        }else {
            getChildInfoError(getString(R.string.original_password_error));
        }

    }

    @Override
    public void setPwdSuccess() {

    }

    @Override
    public void setPwdError(@NonNull String error) {

    }

    /**
     * Null or empty messages are skipped, so no blank toast appears.
     */
    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)){
            toastS(msg);
        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogUtils.showLoading(requireContext(), msg);
    }

    @Override
    public void showLoading() {
        ProgressDialogUtils.showLoading(requireContext(), getString(R.string.Loading), false);
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtils.stopLoading();
    }
}
