/*
 * Shows the retry screen that appears when a binding result asks for the request to be sent again
 * with a token. initData reads that token from the "re_token" argument and sets the header title.
 * The retry button sends the token back to the activity, and the back button asks the activity to
 * pop this screen. The listeners must be set before the user can click, because each click checks
 * them for null and does nothing if they are missing.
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

public class BindingAgainFragment extends BaseFragment {
    // Argument key for the restart token
    private static final String VERIFY_CODE_REPEAT_REQUEST = "re_token";

    private TextView mTvAgain, mTvBack;
    private String mRestartToken;

    private BindingAgainListener mBindingAgainListener;
    private BindingContract.BindingTitleListener mBindingTitleListener;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_binding_account_again;
    }

    @Override
    public void initView(View view) {


        mTvAgain = view.findViewById(R.id.tv_club_fragment_binding_account_again_again);
        // throttleFirst passes only the first click in each one-second window; taps at 0.0s, 0.4s
        // and 1.2s send clicks at 0.0s and 1.2s only.
        RxView.clicks(mTvAgain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // While ClubController.isBinding is true a request is already running, so
                        // the click only shows the progress dialog instead of sending the retry
                        // again.
                        if (ClubController.isBinding) {
                            if (mBindingAgainListener != null) {
                                mBindingAgainListener.showBindingDialog();
                            }
                            return;
                        }
                        if (mBindingAgainListener != null) {
                            mBindingAgainListener.onBindingAgainClick(mRestartToken);
                        }
                    }
                });


        mTvBack = view.findViewById(R.id.tv_club_fragment_binding_account_again_back);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBindingAgainListener != null) {
                    mBindingAgainListener.onAgainBackClick();
                }
            }
        });
    }

    @Override
    public void initData() {
        if (mBindingTitleListener != null) {
            mBindingTitleListener.setTitle(getString(R.string.club_binding_title_again));
        }
        // getArguments() must not be null here; BindingActivity always sets arguments before
        // adding this fragment, and a missing key gives an empty token.
        mRestartToken = getArguments().getString(VERIFY_CODE_REPEAT_REQUEST, "");
    }

    @Override
    protected BasePresenter<? extends IBaseView> getPresenter() {
        mPresenter = new BindingActionFragmentPresenter();
        return mPresenter;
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
        toastS(msg);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mBindingTitleListener != null) {
                mBindingTitleListener.setTitle(getString(R.string.club_binding_title_again));
            }
        }
    }

    public void setBindingTitleListener(BindingContract.BindingTitleListener bindingTitleListener) {
        mBindingTitleListener = bindingTitleListener;
    }

    public void setBindingAgainListener(BindingAgainListener bindingAgainListener) {
        mBindingAgainListener = bindingAgainListener;
    }

    /**
     * Implemented by BindingActivity; showBindingDialog is the path for clicks that arrive while a
     * binding is still running.
     */
    public interface BindingAgainListener {
        void onBindingAgainClick(String reToken);

        void onAgainBackClick();

        void showBindingDialog();
    }
}
