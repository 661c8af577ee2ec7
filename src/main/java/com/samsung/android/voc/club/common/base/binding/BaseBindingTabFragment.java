/*
 * Tab fragment base that inflates its layout through data binding, binds the presenter and keeps
 * the root in mView. onCreateView only inflates, binds, adds the presenter and registers bus
 * subscriptions; it calls neither initView nor the presenter's onInit. onDestroy removes the
 * subscriptions after the base teardown.
 */
package com.samsung.android.voc.club.common.base.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseTabFragment;
import com.samsung.android.voc.club.common.base.IBaseView;

public abstract class BaseBindingTabFragment<V extends ViewDataBinding, P extends BasePresenter<? extends IBaseView>>extends BaseTabFragment<P> {
    protected V binding;

    @Override
    public abstract void showLoading();

    @Override
    public abstract void showLoading(String info);
    @Override
    public abstract void showMsg(String msg);
    @Override
    public abstract void hideLoading();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        mPresenter = getPresenter();
        binding.setVariable(initVariableId(), mPresenter);
        addToPresenters(mPresenter);
        // The root is stored in mView rather than a local variable, which makes it reachable from
        // the inherited fragment code.
        mView = binding.getRoot();
        registerRxBus();

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeRxBus();
    }

    /**
     * Re-sets the presenter variable so bound values are read again; this is skipped while no
     * presenter exists.
     */
    public void refreshLayout() {
        if (mPresenter != null){
            binding.setVariable(initVariableId(), mPresenter);
        }
    }

    public abstract void registerRxBus();

    public abstract void removeRxBus();

    public abstract int initVariableId();
}
