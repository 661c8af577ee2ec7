/*
 * Shows a binding reminder screen whose tip text carries one coloured span. The old-account and
 * Samsung-login buttons send their clicks to a BindingRemindListener, and the title goes to a
 * BindingTitleListener in initData and whenever the fragment is shown again. The Samsung-login
 * path checks ClubController.isBinding first, and while that flag is set it requests the binding
 * dialog instead of a login. Both listeners come from setters and are null-checked at each use.
 */
package com.samsung.android.voc.club.ui.login;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.presenter.BindingRemindFragmentPresenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BindingRemindFragment extends BaseFragment<BindingRemindFragmentPresenter> implements View.OnClickListener {
    private TextView mTvTip;
    private TextView mTvOldAccount;
    private TextView mTvSamsungLogin;

    private BindingContract.BindingTitleListener mBindingTitleListener;
    private BindingRemindListener mBindingRemindListener;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_binding_account_remind;
    }

    @Override
    public void initView(View root) {
        // find view by id
        mTvTip = root.findViewById(R.id.tv_club_fragment_binding_account_remind_tip);

        // set remind tip text
        String mRemindTipContent = getString(R.string.club_binding_remind_hint2);
        SpannableStringBuilder rtbuilder = new SpannableStringBuilder(mRemindTipContent);
        // Colours the characters at indexes 11 and 12, because the end index 13 is exclusive. The
        // range is fixed, so the string resource must stay at least 13 characters long or setSpan
        // throws, and a change in its wording moves the highlight onto other text.
        rtbuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.club_color_e99274)), 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setText(rtbuilder);


        mTvOldAccount = root.findViewById(R.id.tv_club_fragment_binding_account_remind_old_account);
        // Clicks pass through throttleFirst, which forwards the first click and drops the rest for
        // one second.
        RxView.clicks(mTvOldAccount).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mBindingRemindListener != null) {
                    mBindingRemindListener.onAccountClick();
                }
            }
        });
        mTvSamsungLogin = root.findViewById(R.id.tv_club_fragment_binding_account_remind_samsung_login);
        RxView.clicks(mTvSamsungLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The isBinding check runs before the listener check, so while binding is in
                // progress the login callback is never reached, even with a listener set.
                if (ClubController.isBinding) {
                    // 如果正在过渡绑定，则提示用户三星帐号关联中
                    if (mBindingRemindListener != null) {
                        mBindingRemindListener.showBindingDialog();
                    }
                    return;
                }
                if (mBindingRemindListener != null) {
                    mBindingRemindListener.onSamsungLoginClick();
                }
            }
        });
    }

    @Override
    public void initData() {
        // set binding title
        if (mBindingTitleListener != null) {
            mBindingTitleListener.setTitle(getString(R.string.club_binding_title_account_hint));
        }
    }

    @Override
    protected BindingRemindFragmentPresenter getPresenter() {
        // Stores the new presenter in the inherited mPresenter field as well as returning it,
        // typed to this screen's presenter class.
        return mPresenter = new BindingRemindFragmentPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * The loading callbacks do nothing here; only messages are shown, as short toasts.
     */
    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }



    /**
     * Dispatches by view id with the same checks as the throttled handlers in initView, but with
     * no one-second throttle. Ids other than the two buttons are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_club_fragment_binding_account_remind_old_account) {
            if (mBindingRemindListener != null) {
                mBindingRemindListener.onAccountClick();
            }
        } else if (id == R.id.tv_club_fragment_binding_account_remind_samsung_login) {
            if (ClubController.isBinding) {
                // 如果正在过渡绑定，则提示用户三星帐号关联中
                if (mBindingRemindListener != null) {
                    mBindingRemindListener.showBindingDialog();
                }
                return;
            }
            if (mBindingRemindListener != null) {
                mBindingRemindListener.onSamsungLoginClick();
            }
        }
    }

    /**
     * Implemented by the host: one callback for the old-account button, one for Samsung login, and
     * one for the binding-in-progress dialog.
     */
    public interface BindingRemindListener {
        void onAccountClick();
        void onSamsungLoginClick();
        void showBindingDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible sets the account-hint title again.
        if (!hidden) {
            if (mBindingTitleListener != null) {
                mBindingTitleListener.setTitle(getString(R.string.club_binding_title_account_hint));
            }
        }
    }

    public void setBindingTitleListener(BindingContract.BindingTitleListener listener) {
        mBindingTitleListener = listener;
    }

    public void setBindingRemindListener(BindingRemindListener listener) {
        mBindingRemindListener = listener;
    }
}
