/*
 * Declares a fragment that only supplies the OS beta home layout and no presenter; its view setup,
 * data loading, loading-indicator and message callbacks do nothing.
 */
package com.samsung.android.voc.club.ui.osbeta.home;

import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class OSHomeFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.club_os_home_fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String showMsg) {

    }

    @Override
    public void showMsg(String postMsg) {

    }

    @Override
    public void hideLoading() {

    }
}
