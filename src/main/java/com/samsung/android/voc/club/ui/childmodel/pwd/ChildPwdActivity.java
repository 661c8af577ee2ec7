/*
 * Hosts one of four child-mode password screens in the container R.id.ll_fs_container, chosen in
 * initView from the int extra PWD_TYPE. The public goto methods let hosted fragments move between
 * screens; for example, ChildSetPwdFragment calls gotoConfirmPwd once a password is entered. Each
 * goto method uses its cached field first, then looks up a fragment by tag, and only then creates
 * a new one. Because each uses replace, only one screen sits in the container at a time.
 * gotoSetPwd and gotoConfirmPwd write the step they show back into the intent's PWD_TYPE extra.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class ChildPwdActivity extends BaseMvpActivity {
    private final String TAG = "ChildPwdActivity";

    /**
     * Key of the int extra that setShowFragment reads and that gotoSetPwd and gotoConfirmPwd
     * overwrite with the step now shown.
     */
    public static final String PWD_TYPE = "passwordType";
    /**
     * Arguments key; if it is present, ChildSetPwdFragment switches to reset mode and rejects a
     * new password equal to its value.
     */
    public static final String ORIGINAL_PASSWORD = "child_riginal_password";

    /**
     * 0 设置密码
     * 1 修改密码
     * 2 确认密码
     * 3 关闭儿童模式
     */
    public static final int SET_PWD = 0;
    public static final int MODIFY_PWD = 1;
    public static final int CONFIRM_PWD = 2;
    public static final int CLOSE_CHILD_MODE = 3;
    /**
     * Cached screens: null until their goto method first runs, and again after the activity is
     * recreated, when the goto methods recover them by tag.
     */
    private ChildSetPwdFragment mSetPwdFragment;
    private ChildConfirmPwdFragment mConfirmPwdFragment;
    private CloseChildModelFragment mCloseChildModelFragment;
    private ChildModifyPwdFragment mChildModifyPwdFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_activity_layout;
    }

    @Override
    public void initView() {
        setShowFragment();
    }

    private void setShowFragment() {
        // Without extras nothing is added and the container stays empty.
        if (getIntent().getExtras() == null) return;
        // Bundle.getInt returns 0 when the key is absent, so extras without PWD_TYPE open the
        // set-password screen (SET_PWD is 0).
        int passwordType = getIntent().getExtras().getInt(PWD_TYPE);

        // Values other than 0 to 3 match no case and leave the container empty.
        switch (passwordType) {
            case CONFIRM_PWD:
                // Entering confirm directly passes an empty pwd and no extra arguments.
                gotoConfirmPwd("",null);
                break;
            case MODIFY_PWD:
                gotoModifyPwd();
                break;
            case CLOSE_CHILD_MODE:
                gotoCloseChild();
                break;
            case SET_PWD:
                gotoSetPwd(null);
                break;
        }
    }

    @Override
    public BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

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

    /**
     * The bundle becomes the fragment's arguments only when a new fragment is created; a cached or
     * tag-found fragment keeps the arguments it already has.
     */
    public void gotoSetPwd(Bundle orginalBundle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mSetPwdFragment == null) {
            // A fragment restored by the fragment manager under the tag "setPwd" is reused instead
            // of adding a second copy.
            mSetPwdFragment = (ChildSetPwdFragment) getSupportFragmentManager().findFragmentByTag("setPwd");
            if (mSetPwdFragment != null) {
                fragmentTransaction.show(mSetPwdFragment);
            } else {
                mSetPwdFragment = new ChildSetPwdFragment();
                // replace removes whatever screen currently fills the container before adding this
                // one.
                fragmentTransaction.replace(R.id.ll_fs_container, mSetPwdFragment, "setPwd");
                mSetPwdFragment.setArguments(orginalBundle);
                fragmentTransaction.show(mSetPwdFragment);
            }
        } else {
            fragmentTransaction.show(mSetPwdFragment);
        }

        fragmentTransaction.commit();
        // Records the current step in the intent so later reads of PWD_TYPE see SET_PWD.
        getIntent().putExtra(PWD_TYPE, SET_PWD);
    }

    public void gotoModifyPwd() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mChildModifyPwdFragment == null) {
            mChildModifyPwdFragment = (ChildModifyPwdFragment) getSupportFragmentManager().findFragmentByTag("modifyPwd");
            if (mChildModifyPwdFragment != null) {
                fragmentTransaction.show(mChildModifyPwdFragment);
            } else {
                mChildModifyPwdFragment = new ChildModifyPwdFragment();
                fragmentTransaction.replace(R.id.ll_fs_container, mChildModifyPwdFragment, "modifyPwd");
                fragmentTransaction.show(mChildModifyPwdFragment);
            }
        } else {
            fragmentTransaction.show(mChildModifyPwdFragment);
        }

        fragmentTransaction.commit();
    }

    /**
     * pwd is stored under "pwd" and orginalBundle is then merged over it. For example, a reset
     * flow passes the set screen's arguments, so the confirm screen receives both "pwd" and
     * ORIGINAL_PASSWORD.
     */
    public void gotoConfirmPwd(String pwd, Bundle orginalBundle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mConfirmPwdFragment == null) {
            mConfirmPwdFragment = (ChildConfirmPwdFragment) getSupportFragmentManager().findFragmentByTag("confirmPwd");
            if (mConfirmPwdFragment != null) {
                fragmentTransaction.show(mConfirmPwdFragment);
            } else {
                mConfirmPwdFragment = new ChildConfirmPwdFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pwd", pwd);
                if (orginalBundle != null) {
                    bundle.putAll(orginalBundle);
                }
                mConfirmPwdFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.ll_fs_container, mConfirmPwdFragment, "confirmPwd");
                fragmentTransaction.show(mConfirmPwdFragment);
            }
        } else {
            // A reused confirm fragment keeps its earlier arguments, so neither pwd nor
            // orginalBundle is applied here.
            fragmentTransaction.show(mConfirmPwdFragment);
        }

        fragmentTransaction.commit();
        getIntent().putExtra(PWD_TYPE, CONFIRM_PWD);
    }

    /**
     * Unlike gotoSetPwd and gotoConfirmPwd, this method leaves the PWD_TYPE extra unchanged.
     */
    public void gotoCloseChild() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mCloseChildModelFragment == null) {
            mCloseChildModelFragment = (CloseChildModelFragment) getSupportFragmentManager().findFragmentByTag("close_child");
            if (mCloseChildModelFragment != null) {
                fragmentTransaction.show(mCloseChildModelFragment);
            } else {
                mCloseChildModelFragment = new CloseChildModelFragment();
                fragmentTransaction.replace(R.id.ll_fs_container, mCloseChildModelFragment, "close_child");
                fragmentTransaction.show(mCloseChildModelFragment);
            }
        } else {
            fragmentTransaction.show(mCloseChildModelFragment);
        }

        fragmentTransaction.commit();
    }
}
