/*
 * This fragment is the confirm step of setting a child-mode password. The user types four digits
 * into a ChildPasswordView. The digits must equal the string passed in the arguments under "pwd".
 * On a match, HomeChildModePresenter saves the password, and its result comes back through
 * setPwdSuccess or setPwdError. Only the set-password callbacks and the loading and message hooks
 * do anything here; the exit and info callbacks are left empty.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.childmodel.home.ChildModeInfoBean;
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModePresenter;
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModelContract;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.common.util.ChildModelUtils;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.text.TextUtils;

public class ChildConfirmPwdFragment extends BaseFragment<HomeChildModePresenter> implements HomeChildModelContract.IView {
    private ChildPasswordView passwordView;
    private TextView mTitleTv;


    @Override
    public void childModeExitError(@NonNull String error) {

    }

    @Override
    public void childModeExitSuccess(@NonNull String msg, boolean isSuccess) {

    }

    @Override
    public void getChildInfoError(@NonNull String error) {

    }

    @Override
    public void getChildInfoSuccess(@NonNull ChildModeInfoBean info) {

    }

    /**
     * The presenter calls this after the password is saved. It opens the child-mode home screen
     * first and then shows the success toast.
     */
    @Override
    public void setPwdSuccess() {
        ChildModelUtils.getInstance().openChildModelHome();
        showMsg(getString(R.string.child_pwd_set_success));
    }

    /**
     * On a save failure, all four boxes are cleared and focus goes back to the first box so the
     * user can re-enter the digits. The error text is shown after that.
     */
    @Override
    public void setPwdError(@NonNull String error) {
        passwordView.resetInputText();
        showMsg(error);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_child_confirm_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        passwordView = view.findViewById(R.id.password_cpv);
        mTitleTv = view.findViewById(R.id.title_tv);
        // ChildModifyPwdFragment puts "child_riginal_password" in its bundle once the old password
        // has matched. When that key is present, the title asks for the new password again;
        // otherwise it shows the plain confirm title.
        if (getArguments() != null && getArguments().containsKey("child_riginal_password")) {
            mTitleTv.setText(getString(R.string.child_mode_input_pwd_again));
        } else {
            mTitleTv.setText(getString(R.string.child_mode_confirm_pwd));
        }
        // This runs when the fourth box fills. With no arguments or no "pwd" string, nothing
        // happens and the boxes stay filled. For example, with "pwd" = "1234", typing "1234" sends
        // it to the presenter, while typing "1243" shows the mismatch toast and clears the boxes.
        passwordView.setOnInputCompleteListener(password -> {
            BaseBundle bundle = getArguments();
            if (null != bundle) {
                String pwd = bundle.getString("pwd");
                if (pwd == null) {
                    return;
                }
                if (pwd.equals(password)) {
                    mPresenter.setChildModePassword(password);
                } else {
                    ToastUtil.showToast(requireContext(), Toast.LENGTH_SHORT, getString(R.string.child_mode_inconsistent));
                    passwordView.resetInputText();
                }
            }
        });
    }


    @Override
    public HomeChildModePresenter getPresenter() {
        return new HomeChildModePresenter(requireContext());
    }

    /**
     * Null or empty messages are dropped, so no blank toast appears.
     */
    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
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
