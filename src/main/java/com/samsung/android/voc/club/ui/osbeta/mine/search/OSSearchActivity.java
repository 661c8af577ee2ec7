/*
 * Search screen that shows a single community search fragment in its content area. initData builds
 * that fragment with the launch intent's query and a layout type of 0. changeEvent then places it
 * through switchFragment, which hides whatever was current and adds or shows the new one. Each
 * resume puts focus in the fragment's edit field and opens the keyboard after a delay. The tab row
 * is hidden when CommonData reports that help is not supported.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.ui.search.SearchCommunityFragment;
import com.samsung.android.voc.club.utils.FragmentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.data.CommonData;

public class OSSearchActivity extends BaseMvpActivity<OSSearchPresenter> {

    private LinearLayout mLayoutCheck;

    private TextView mTvCommunity;
    private TextView mTvNotice;
    private TextView mTvTips;
    private TextView mTvFaq;

    private Fragment mCurrentFragment;
    private OSSearchCommunityFragment mCommunityFragment;
    private int mCurrentType;

    private FragmentManager mFManager;

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_search_activity_major;
    }

    @Override
    protected void initView() {

        // Both fragment references start empty, so initData creates the community fragment anew
        // for this activity.
        this.mCurrentFragment = null;
        this.mCommunityFragment = null;
        // With the window background removed, only the layout draws the screen's background.
        getWindow().setBackgroundDrawable(null);


        mFManager = getSupportFragmentManager();

        mLayoutCheck = findViewById(R.id.llayout_club_activity_search_major);
        mTvCommunity = findViewById(R.id.tv_club_activity_search_major_community);
        mTvNotice = findViewById(R.id.tv_club_activity_search_major_notice);
        mTvTips = findViewById(R.id.tv_club_activity_search_major_tips);
        mTvFaq = findViewById(R.id.tv_club_activity_search_major_faq);

        // Hide notice, tips tab
        if (!CommonData.getInstance().isSupportGetHelp()) {
            mLayoutCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {

        mHeadTitle.setText(getString(R.string.club_search_major_title_name));
        mCurrentType = 0;
        // When the intent has no query extra this is null, and the fragment receives a null query.
        String query = getIntent().getStringExtra("query");
        // mCurrentType was just set to 0, so only the null check on the fragment decides whether
        // it is created.
        if (mCurrentType == 0 && mCommunityFragment == null) {
            mCommunityFragment = new OSSearchCommunityFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("search_layout_type", 0);
            bundle.putString("query", query);
            mCommunityFragment.setArguments(bundle);
        }


        changeEvent(0);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected OSSearchPresenter getPresenter() {
        mPresenter = new OSSearchPresenter();
        return mPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showLoading(String desc) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }



    @Override
    public AnalyticsData getAnalyticsData() {
        // Fixed page name reported with the page-view analytics event.
        final String pageName = "盖乐世社区:APP:搜索初始页";
        return AnalyticsData.createByPageView(getBaseActivity(), pageName, null).setPageTypeByTheme();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCommunityFragment must already be set by initData, since its edit text is read
        // unconditionally. When the current fragment is a SearchCommunityFragment, that fragment's
        // edit text is used instead.
        EditText currentEditText = this.mCommunityFragment.getEditText();
        if (this.mCurrentFragment instanceof SearchCommunityFragment) {
            currentEditText = ((SearchCommunityFragment) this.mCurrentFragment).getEditText();
        }
        final EditText editText = currentEditText;
        // Focus and keyboard are applied 800 ms later, and only if the activity is still available
        // by then.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editText != null && OSSearchActivity.this.isActivityAvailable()) {
                    editText.requestFocus();
                    ScreenUtil.showKeyboard(editText, OSSearchActivity.this);
                }
            }
        }, 800);
    }

    /**
     * The type argument is not read; the community fragment is shown for any value.
     */
    public void changeEvent(int type) {
        switchFragment(this.mCommunityFragment, "tag_community");
    }

    public void switchFragment(Fragment tFragment, String tTag) {
        if (mFManager == null) {
            mFManager = getSupportFragmentManager();
        }
        // First show: the fragment is neither added nor found under its tag. The current fragment,
        // if any, is hidden, and this one is added to the content container under the tag.
        if (!tFragment.isAdded() && mFManager.findFragmentByTag(tTag) == null) {
            Fragment currentFragment = this.mCurrentFragment;
            if (currentFragment != null) {
                FragmentUtils.hideFragment(currentFragment);
            }
            FragmentUtils.addFragment2(mFManager, tFragment, R.id.flayout_club_activity_search_major_content, tTag);
        } else {
            Fragment currentFragment = this.mCurrentFragment;
            if (currentFragment != null) {
                // Already present with a current fragment: the current one is hidden and this one
                // shown.
                FragmentUtils.hideShowFragment(mFManager, currentFragment, tFragment);
            } else {
                // No current fragment, but one exists under the tag: that one is removed and the
                // passed instance added in its place. If tFragment is added but nothing carries
                // the tag, nothing changes apart from mCurrentFragment.
                Fragment taggedFragment = mFManager.findFragmentByTag(tTag);
                if (taggedFragment != null) {
                    FragmentUtils.removeFragment(mFManager, taggedFragment);
                    FragmentUtils.addFragment2(mFManager, tFragment, R.id.flayout_club_activity_search_major_content, tTag);
                }
            }
        }
        // Recorded as current whichever branch ran, so the next switch hides it.
        this.mCurrentFragment = tFragment;
    }


}
