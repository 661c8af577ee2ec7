/*
 * Base fragment that inflates its layout through data binding and hands the presenter to the
 * binding. onCreateView inflates the layout, sets the presenter variable, calls initView and
 * registers bus subscriptions; onViewCreated then runs initData and gives the fragment arguments
 * to the presenter. The loading and message methods are redeclared abstract, so every subclass
 * must implement them.
 */
package com.samsung.android.voc.club.common.base.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public abstract class BaseBindingFragment<V extends ViewDataBinding, P extends BasePresenter<? extends IBaseView>>extends BaseFragment<P> {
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
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        mPresenter = getPresenter();
        binding.setVariable(initVariableId(), mPresenter);
        addToPresenters(mPresenter);
        View rootView = binding.getRoot();
        initView(rootView);
        registerRxBus();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();

        if(mPresenter != null){
            mPresenter.onInit(getArguments());
        }
    }

    @Override
    public void onDestroy() {
        // Unlike the binding activity, this class removes bus subscriptions after the base
        // teardown.
        super.onDestroy();
        removeRxBus();
    }

    /**
     * Setting the same presenter again lets the binding reread its values; nothing happens until a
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
