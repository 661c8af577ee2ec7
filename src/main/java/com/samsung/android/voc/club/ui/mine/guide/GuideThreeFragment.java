/*
 * Third page of the new-user guide, shown at pager position 2. It supplies only its layout and a
 * MyPostPresenter, so all of its content comes from the layout and every view callback is empty.
 */
package com.samsung.android.voc.club.ui.mine.guide;

import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.ui.mine.MyPostPresenter;

public class GuideThreeFragment extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.club_guide_img_layout3;
    }

    /**
     * Returns the presenter after storing it in mPresenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter = new MyPostPresenter();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
