/*
 * Fragment base that inflates its layout and attaches its presenter in onCreateView, binds views
 * in onViewCreated, and defers initData plus the presenter's onInit with the fragment arguments to
 * onLazyInitView.
 */
package com.samsung.android.voc.club.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: The base class of Fragment
 */
@SuppressWarnings("rawtypes")
public abstract class BaseTabFragment<P extends BasePresenter<? extends IBaseView>> extends BaseFragment<P> {

    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflates with no parent, so the root layout params are not resolved against the
        // container.
        mView = View.inflate(mContext, getLayoutResId(), null);
        mPresenter = getPresenter();
        addToPresenters(mPresenter);
        return mView;
    }

    /**
     * Initialize data
     *
     * @param savedInstanceState the saved state, if any
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
        // The presenter receives the arguments Bundle through the onInit(Bundle) overload rather
        // than an intent.
        if (mPresenter != null) {
            mPresenter.onInit(getArguments());
        }
    }

    /**
     * Initialize View once the view has been created
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes the stored mView, which is the same view that onCreateView returned.
        initView(mView);
    }

    @Override
    public abstract void hideLoading();

    @Override
    public abstract void showLoading();

    @Override
    public abstract void showLoading(String msg);

    @Override
    public abstract void showMsg(String msg);
}
