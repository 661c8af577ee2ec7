/*
 * First step of setting or resetting the child password: the title and tips depend on whether the
 * arguments carry ORIGINAL_PASSWORD. When the password view reports a complete entry, a reset
 * rejects an entry equal to the original. Otherwise the fragment hides the keyboard and hands the
 * password and its own arguments to the host activity's gotoConfirmPwd.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.Objects;

public class ChildSetPwdFragment extends BaseFragment {
    private ChildPasswordView passwordView;
    private TextView mTipsTv;
    private TextView mTitleTv;

    @Override
    public void initView(View view) {
        passwordView = view.findViewById(R.id.passwordView);
        mTitleTv = view.findViewById(R.id.tv_tips_title);
        mTipsTv = view.findViewById(R.id.tv_tips);

        // Only the key's presence is checked, so reset mode applies even if its stored value is
        // null.
        if (getArguments() != null && getArguments().containsKey(ChildPwdActivity.ORIGINAL_PASSWORD)) {
            //重设密码
            mTitleTv.setText(getString(R.string.tip_title_reset_pwd));
            // Reset mode shows only the title and clears the tips line.
            mTipsTv.setText("");
        } else {
            //设置密码
            mTitleTv.setText(getString(R.string.tip_title_set_pwd));
            mTipsTv.setText(getString(R.string.tip_title_set_pwd_tips));
        }

        passwordView.setOnInputCompleteListener(password -> {
            // 新密码不能与原密码相同
            if (getArguments() != null && getArguments().containsKey(ChildPwdActivity.ORIGINAL_PASSWORD)) {
                // Objects.equals tolerates a null on either side; the comparison reads
                // passwordView.getPassword() rather than the lambda's password argument.
                if (Objects.equals(getArguments().getString(ChildPwdActivity.ORIGINAL_PASSWORD), (passwordView.getPassword()))) {
                    showMsg(getString(R.string.tips_same_as_original_password));
                    // Clears the entry so the user can type a new one while staying on this
                    // screen.
                    passwordView.resetInputText();
                    return;
                }
            }

            // The cast below requires this fragment to be hosted in ChildPwdActivity; any other
            // host throws ClassCastException.
            ScreenUtil.hideKeyboard(passwordView, requireContext());
            ((ChildPwdActivity) requireActivity()).gotoConfirmPwd(password, getArguments());
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_child_pwd_layout;
    }

    @Override
    public BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMsg(String msg) {
        // Empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            toastS(msg);
        }
    }

}
