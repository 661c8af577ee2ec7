/*
 * Shows the failed-binding screen. initData reads an integer user type from the arguments, turns
 * it into a label and fills two hint texts with it. Clicks on the two buttons go to a
 * BindingFailListener. The Samsung-login click first checks the shared ClubController.isBinding
 * flag, and while it is set it asks for a binding dialog instead of a login. The title goes
 * through BindingTitleListener when the data loads and again each time the fragment is shown.
 */
package com.samsung.android.voc.club.ui.login;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.presenter.BindingActionFragmentPresenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BindingFailFragment extends BaseFragment {
    private TextView mTvHint1;
    private TextView mTvHint2;
    private TextView mTvSamsLogin;
    private TextView mTvBack;

    private int mUserType;

    /**
     * Both listeners are optional and every call on them is null-checked, so a missing setter only
     * silences that event.
     */
    private BindingContract.BindingTitleListener mBindingTitleListener;
    private BindingFailListener mBindingFailListener;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_binding_account_fail;
    }

    @Override
    public void initView(View root) {
        mTvHint1 = root.findViewById(R.id.tv_club_fragment_binding_account_fail_hint1);
        mTvHint2 = root.findViewById(R.id.tv_club_fragment_binding_account_fail_hint2);
        mTvSamsLogin = root.findViewById(R.id.tv_club_fragment_binding_account_fail_samsung_login);
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap cannot trigger the login callback twice.
        RxView.clicks(mTvSamsLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // While ClubController.isBinding is set, the click only requests the binding
                // dialog and returns, so it never reaches onFailSamsungLoginClick.
                if (ClubController.isBinding) {
                    // 如果正在过渡绑定，则提示用户三星帐号关联中
                    if (mBindingFailListener != null) {
                        mBindingFailListener.showBindingDialog();
                    }
                    return;
                }
                if (mBindingFailListener != null) {
                    mBindingFailListener.onFailSamsungLoginClick();
                }
            }
        });
        mTvBack = root.findViewById(R.id.tv_club_fragment_binding_account_fail_back);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBindingFailListener != null) {
                    mBindingFailListener.onFailBackClick();
                }
            }
        });
    }

    @Override
    public void initData() {
        // binding title
        if (mBindingTitleListener != null) {
            mBindingTitleListener.setTitle(getString(R.string.club_binding_title_fail_hint));
        }

        // binding user
        mUserType = getArguments().getInt("user_type", 7);
        // The type comes from the user_type argument and defaults to 7, which falls to the default
        // label in getUserName.
        String userName = getUserName(mUserType);

        // binding tip
        String hint1 = getString(R.string.club_binding_fail_hint1);
        String hint2 = getString(R.string.club_binding_fail_hint2);
        // Each hint string is used as a format pattern, and String.format puts the label into it;
        // for example, type 3 puts the third fixed label into both hints.
        String mTip1Content = String.format(hint1, userName);
        String mTip2Content = String.format(hint2, userName);

        mTvHint1.setText(mTip1Content);
        mTvHint2.setText(mTip2Content);
    }

    @Override
    protected BasePresenter<? extends IBaseView> getPresenter() {
        // Stores the new presenter in the inherited mPresenter field as well as returning it.
        return mPresenter = new BindingActionFragmentPresenter();
    }

    /**
     * The loading indicators do nothing on this screen; only showMsg has an effect, as a short
     * toast.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    // 隐藏的fragment变成可见的时候 更新标题
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible sets the title again; hiding the fragment leaves the title to
        // whatever is shown next.
        if (!hidden) {
            if (mBindingTitleListener != null) {
                mBindingTitleListener.setTitle(getString(R.string.club_binding_title_fail_hint));
            }
        }
    }

    /**
     * 获取被绑定的用户名称
     * @param userType 用户类型
     */
    private String getUserName(int userType) {
        String userName = "";
        // Codes 1 to 6 map to fixed labels. Zero, negative values, the default 7 and anything
        // higher fall to the default label, so the result is never empty.
        switch (userType) {
            case 1:
                userName = "手机号码";
                break;
            case 2:
                userName = "邮箱";
                break;
            case 3:
                userName = "微信";
                break;
            case 4:
                userName = "QQ";
                break;
            case 5:
                userName = "微博";
                break;
            case 6:
                userName = "POCO";
                break;
            default:
                userName = "社区";
                break;
        }

        return userName;
    }

    public void setBindingTitleListener(BindingContract.BindingTitleListener listener) {
        mBindingTitleListener = listener;
    }

    public void setBindingFailListener(BindingFailListener listener) {
        mBindingFailListener = listener;
    }

    /**
     * Implemented by the host to handle the back button, the Samsung login button and the
     * binding-in-progress dialog.
     */
    public interface BindingFailListener {
        void onFailBackClick();
        void onFailSamsungLoginClick();
        void showBindingDialog();
    }
}
