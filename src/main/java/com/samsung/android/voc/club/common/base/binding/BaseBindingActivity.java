/*
 * Base activity that binds the already set content view with data binding and connects the
 * presenter to it. init sets up the status bar, binding, loading, views, listeners and data in
 * that order, then passes the launch intent to the presenter and registers bus subscriptions.
 * onDestroy removes those subscriptions before the base teardown. Loading and click callbacks do
 * nothing unless overridden.
 */
package com.samsung.android.voc.club.common.base.binding;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public abstract class BaseBindingActivity<V extends ViewDataBinding, P extends BasePresenter<? extends IBaseView>>extends BaseMvpActivity<P> {
    private final String TAG = BaseBindingActivity.class.getSimpleName();
    protected V binding;

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String info) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar();
        initViewDataBinding();//init binding
        initLoading();
        initView();
        initListener();
        initData();

        if(mPresenter != null){
            mPresenter.onInit(getIntent());
        }

        registerRxBus();
    }

    public void refreshLayout() {
        if (mPresenter != null){
            binding.setVariable(initVariableId(), mPresenter);
        }
    }

    public abstract void registerRxBus();

    public abstract void removeRxBus();

    public abstract int initVariableId();

    /**
     * Binds mContentView, so it must be set before init runs; the presenter is then created,
     * stored under initVariableId and added to the presenters.
     */
    private void initViewDataBinding() {
        binding = DataBindingUtil.bind(mContentView);
        mPresenter = getPresenter();
        binding.setVariable(initVariableId(), mPresenter);
        addToPresenters(mPresenter);
    }



    @Override
    protected void onDestroy() {
        removeRxBus();
        super.onDestroy();
    }


}
