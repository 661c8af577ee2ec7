/*
 * Gives MVP activities a data-binding layer. init binds the content view that is already set, gets
 * the presenter from getPresenter and hands it to the layout under the variable id a subclass
 * supplies, then runs the other setup hooks. Subclasses also provide the RxBus register and remove
 * pair, which init calls last and onDestroy calls first.
 */
package com.samsung.android.voc.club.common.osbeta.binding;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.osbeta.OSBaseMvpActivity;

public abstract class OSBaseBindingActivity<V extends ViewDataBinding,P extends BasePresenter<? extends IBaseView>>
        extends OSBaseMvpActivity<P>{

    /**
     * Null until initViewDataBinding runs inside init, so initStatusBar, which runs before it,
     * cannot use it.
     */
    protected V binding;

    private final String TAG = OSBaseBindingActivity.class.getSimpleName();

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar();
        // Binding comes second so that initLoading, initView, initListener and initData can
        // already use binding and mPresenter.
        initViewDataBinding();
        initLoading();
        initView();
        initListener();
        initData();
        registerRxBus();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the superclass tears the activity down.
        removeRxBus();
        super.onDestroy();
    }

    private void initViewDataBinding() {
        binding = DataBindingUtil.bind(mContentView);
        mPresenter = getPresenter();
        // Puts the presenter into the layout variable named by initVariableId, so layout
        // expressions can read it.
        binding.setVariable(initVariableId(), mPresenter);
        addToPresenters(mPresenter);
    }

    /**
     * Setting the same presenter again asks the layout to rebind its expressions. Nothing happens
     * while mPresenter is null.
     */
    public void refreshLayout(){
        if (mPresenter != null){
            binding.setVariable(initVariableId(), mPresenter);
        }
    }

    public abstract int initVariableId();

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
    public void onClick(View v) {

    }

    public abstract void registerRxBus();
    public abstract void removeRxBus();
}
