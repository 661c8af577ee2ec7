/*
 * Shows the user's drafts by hosting a single MyDraftFragment under a fixed title, next to a total
 * count set through setTotalNum. It has no presenter, and its loading callbacks do nothing.
 */
package com.samsung.android.voc.club.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class MyDraftActivity extends BaseMvpActivity {
    private MyDraftFragment mMyDraftFragment;
    private TextView mTvTotalNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_my_post_draft;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mTvTotalNumber = (TextView) findViewById(R.id.tv_total_number);
        mHeadTitle.setText(getResources().getString(R.string.club_fra_draft_tab));
        initFragment();
    }

    private void initFragment() {
        // The fragment is looked up under the MyPostFragment class name, the same tag it is added
        // with, so a fragment restored after recreation is reused instead of adding a second one;
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        mMyDraftFragment = (MyDraftFragment) getSupportFragmentManager().findFragmentByTag(MyPostFragment.class.getName()); //获取实例
        if (null == mMyDraftFragment) {
            mMyDraftFragment = new MyDraftFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.rl_container, mMyDraftFragment, MyPostFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
    }

    public void setTotalNum(int number) {
        if (mTvTotalNumber != null) {
            // The count is turned into a string before formatting into the
            // club_community_total_post_count text; calls made before initView has found the view
            // are ignored.
            mTvTotalNumber.setText(String.format(getString(R.string.club_community_total_post_count), number + ""));
        }
    }
}
