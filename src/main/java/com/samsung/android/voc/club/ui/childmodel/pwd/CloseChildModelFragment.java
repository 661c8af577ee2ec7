/*
 * Checks the entered password to leave child mode. A complete entry asks the presenter for the
 * child-mode info. getChildInfoSuccess then stops if the stored error count has reached the limit,
 * or otherwise compares the processed entry with the stored password and calls exitChildMode with
 * the result. The presenter's answer comes back in childModeExitSuccess, which either opens the
 * normal main screen or counts a failure and shows a toast for that count. mErrorTimes is
 * overwritten from the server value on every info load and incremented locally on each wrong
 * entry.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.childmodel.ChildModelRetrievePwdActivity;
import com.samsung.android.voc.club.ui.childmodel.home.ChildModeInfoBean;
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModePresenter;
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModelContract;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.text.TextUtils;

public class CloseChildModelFragment extends BaseFragment<HomeChildModePresenter> implements HomeChildModelContract.IView {

    private ChildPasswordView passwordView;
    private TextView mTvRetrieve;

    /**
     * Number of wrong entries allowed before the maximum-error message replaces the comparison.
     */
    private final int CAN_ERROR_TIMES = 5;
    private int mErrorTimes = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_close_child_model_layout;
    }

    @Override
    public HomeChildModePresenter getPresenter() {
        // Each call builds a new presenter bound to the current context.
        return new HomeChildModePresenter(requireContext());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        passwordView = view.findViewById(R.id.passwordView);

        mTvRetrieve = view.findViewById(R.id.tv_retrieve);
        SpannableString string = new SpannableString(requireContext().getString(R.string.close_child_model_tv_retrieve));
        // Underlines the whole retrieve-password text, from 0 to its length.
        string.setSpan(new UnderlineSpan(), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRetrieve.setText(string);
        mTvRetrieve.setOnClickListener(v -> IntentUtils.get().goActivity(requireContext(), ChildModelRetrievePwdActivity.class));

        // The entered password is not passed on; getChildInfoSuccess reads it again from
        // passwordView, so the view must keep its text until the info arrives.
        passwordView.setOnInputCompleteListener(password -> mPresenter.loadChildModeInfo());
    }

    @Override
    public void showLoading() {
        ProgressDialogUtils.showLoading(requireContext(), getString(R.string.loading_title), false);
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtils.stopLoading();
    }

    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), 0, msg);
        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogUtils.showLoading(requireContext(), msg);
    }

    /**
     * 设置密码
     */
    @Override
    public void setPwdSuccess() {

    }

    @Override
    public void setPwdError(@NonNull String msg) {

    }

    @Override
    public void childModeExitSuccess(@NonNull String msg, boolean isRight) {
        if (isRight) {
            showMsg("退出成功");
            //退出成功
            Bundle bundle = new Bundle();
            // The status flag false is passed with the link that opens the normal main screen.
            bundle.putBoolean("child_model_status_bundle", false);
            LinkCenter.openLink(requireActivity(), "voc://view/normalMain", bundle);
        } else {
            //密码错误
            mErrorTimes++;
            // After the increment: 1 shows the plain error message; 2 to 4 show the remaining
            // tries (for example, 3 gives 5 - 3 = 2); 5 or more show the maximum message.
            if (mErrorTimes == 1) {
                //第一次
                showMsg(getString(R.string.tips_input_pwd_error));
            } else if (CAN_ERROR_TIMES > mErrorTimes) {
                //第2~4次
                showMsg(getString(R.string.tips_input_pwd_last_times_error, CAN_ERROR_TIMES - mErrorTimes));
            } else {
                //第5次及以上
                //输入不正确至多5次
                showMsg(getString(R.string.tips_pwd_error_maximum));
            }
            // Clears the entry after every wrong attempt so the next one starts empty.
            passwordView.resetInputText();
        }
    }

    @Override
    public void childModeExitError(@NonNull String errorMsg) {
        showMsg(errorMsg);
        passwordView.resetInputText();
    }

    @Override
    public void getChildInfoSuccess(@NonNull ChildModeInfoBean childModeInfoBean) {
        //输入密码，关闭儿童模式
        mErrorTimes = childModeInfoBean.getPwdErrorTimes();
        // With 5 or more recorded errors, the entry is cleared and exitChildMode is not called at
        // all.
        if (mErrorTimes >= CAN_ERROR_TIMES) {
            passwordView.resetInputText();
            showMsg(getString(R.string.tips_pwd_error_maximum));
            return;
        }
        // The entry goes through StringUtil.encryptPassword so that it can be compared with the
        // stored pwd string.
        String pwd = StringUtil.encryptPassword(passwordView.getPassword());
        // Both outcomes go to the presenter, and the boolean says whether the entry matched; the
        // reply arrives in childModeExitSuccess.
        if (childModeInfoBean.getPwd().equals(pwd)) {
            //密码正确
            mPresenter.exitChildMode(true);
        } else {
            //密码不正确
            mPresenter.exitChildMode(false);
        }
    }

    @Override
    public void getChildInfoError(@NonNull String errorMsg) {
        // Clearing the input lets the user retry, and the next complete entry loads the info
        // again.
        showMsg(errorMsg);
        passwordView.resetInputText();
    }
}
