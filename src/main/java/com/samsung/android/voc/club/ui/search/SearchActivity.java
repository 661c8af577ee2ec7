/*
 * Runs a search screen with four tabs (community, notice, tips, FAQ). Each tab is identified by an
 * int type from 0 to 3 and shows its own fragment in one shared content container. initData picks
 * the starting type from the intent's "search_layout_type" extra, or from saved state when there
 * is some, and hands it to changeEvent. changeEvent restyles the tab labels and finds or creates
 * that type's fragment by tag; switchFragment then adds or shows it and records it as
 * mCurrentFragment. onResume and mSearchHandler read mCurrentFragment to find the search box and
 * open the keyboard.
 */
package com.samsung.android.voc.club.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.ui.search.presenter.SearchPresenter;
import com.samsung.android.voc.club.ui.search.utils.ViewUtils;
import com.samsung.android.voc.club.utils.FragmentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

/**
 * 搜索入口类
 */

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements DeepLinkOpponent {

    private LinearLayout mLayoutCheck;
    private TextView mTvCommunity;
    private TextView mTvNotice;
    private TextView mTvTips;
    private TextView mTvFaq;


    /**
     * Tab type restored from saved state in onCreate; -1 means there was none, and initData then
     * keeps the intent's type.
     */
    private int mSaveType = -1;

    private SearchCommunityFragment mCommunityFragment;
    private SearchNoticeFaqFragment mNoticeFragment;
    private SearchNoticeFaqFragment mTipsFragment;
    private SearchNoticeFaqFragment mFaqFragment;
    /**
     * Fragment now shown in the content container; null until the first switchFragment call.
     */
    private Fragment mCurrentFragment;
    /**
     * Selected tab: 0 community, 1 notice, 2 tips, 3 FAQ; saved in onSaveInstanceState under the
     * same key the intent uses.
     */
    private int mCurrentType;

    private FragmentManager mFManager;
    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_search_major;
    }

    @Override
    protected void initView() {
        // Fragment fields start empty on each setup; changeEvent fills them, first from the
        // fragment manager by tag and only then by creating new ones.
        mCurrentFragment = null;
        mCommunityFragment = null;
        mNoticeFragment = null;
        mTipsFragment = null;
        mFaqFragment = null;
        //去除窗口背景图（绿条问题）
        getWindow().setBackgroundDrawable(null);
        mFManager = getSupportFragmentManager();

        mLayoutCheck = (LinearLayout) findViewById(R.id.llayout_club_activity_search_major);
        mTvCommunity = (TextView) findViewById(R.id.tv_club_activity_search_major_community);
        mTvNotice =  (TextView) findViewById(R.id.tv_club_activity_search_major_notice);
        mTvTips = (TextView) findViewById(R.id.tv_club_activity_search_major_tips);
        mTvFaq = (TextView) findViewById(R.id.tv_club_activity_search_major_faq);

        // Without help support the whole tab row is hidden, so the user stays on whichever tab
        // initData selects.
        if (!CommonData.getInstance().isSupportGetHelp()) {
            mLayoutCheck.setVisibility(View.GONE);
        }
        UsabilityLogger.pageLog("SBS11");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initListener() {
        // All four tabs share the activity's onClick, which tells them apart by view id.
        mTvCommunity.setOnClickListener(this);
        mTvNotice.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
        mTvFaq.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        mHeadTitle.setText(getString(R.string.club_search_major_title_name));
        // With no extra the screen opens on community (type 0).
        mCurrentType = getIntent().getIntExtra("search_layout_type", 0);
        if (mSaveType != -1) {
            mCurrentType = mSaveType;
        }
        String query = getIntent().getStringExtra("query");
        // A non-blank query is passed to a new fragment only for FAQ (3) and community (0);
        // changeEvent keeps that fragment because its field is already non-null. Example: type 3
        // with query "phone" gives arguments {3, "phone"}, and changeEvent(3) adds this fragment
        // under "tag_faq" when no fragment holds that tag yet.
        if (query != null && !query.trim().equals("")) {
            if (mCurrentType == 3) {
                if(mFaqFragment==null){
                    mFaqFragment = new SearchNoticeFaqFragment();
                    Bundle abc = new Bundle();
                    abc.putInt("search_layout_type", 3);
                    abc.putString("query", query);
                    mFaqFragment.setArguments(abc);
                }

            }else if (mCurrentType == 0) {

                if(mCommunityFragment ==null){
                    mCommunityFragment = new SearchCommunityFragment();
                    Bundle abc = new Bundle();
                    abc.putInt("search_layout_type", 0);
                    abc.putString("query", query);
                    mCommunityFragment.setArguments(abc);
                }

            }
        }
            changeEvent(mCurrentType);
        }

    @Override
    protected SearchPresenter getPresenter() {
        mPresenter = new SearchPresenter();

        return mPresenter;
    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so no fragment transaction or
        // event log is repeated.
        int i = v.getId();
        if (i == R.id.tv_club_activity_search_major_community) {
            if (mCurrentType != 0) {
                mCurrentType = 0;
                changeEvent(0);
            }
        } else if (i == R.id.tv_club_activity_search_major_notice) {
            if (mCurrentType != 1) {
                mCurrentType = 1;
                changeEvent(1);
            }
        } else if (i == R.id.tv_club_activity_search_major_tips) {
            if (mCurrentType != 2) {
                mCurrentType = 2;
                changeEvent(2);
            }
        } else if (i == R.id.tv_club_activity_search_major_faq) {
            if (mCurrentType != 3) {
                mCurrentType = 3;
                changeEvent(3);
            }
        }
    }

    /**
     * Message what 1 opens the keyboard on the current fragment's search box, if it has one and
     * the activity is still available; any message is reported handled.
     */
    private Handler mSearchHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what ==1 ){
                EditText mSearchEditText = null;
                if(mCurrentFragment instanceof SearchCommunityFragment){
                    mSearchEditText = ((SearchCommunityFragment)mCurrentFragment).getEditText();
                } else if(mCurrentFragment instanceof SearchNoticeFaqFragment){
                    mSearchEditText = ((SearchNoticeFaqFragment)mCurrentFragment).getEditText();
                }

                if(mSearchEditText !=null &&isActivityAvailable()){
                    ScreenUtil.showKeyboard(mSearchEditText, SearchActivity.this);
                }
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the restored type is already set for any setup the base
        // class starts from there; initData then uses it in place of the intent's type.
        if(savedInstanceState !=null)
            mSaveType = savedInstanceState.getInt("search_layout_type", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("search_layout_type", mCurrentType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request 11 switches tab to the returned type, default 0. Unlike onClick,
        // changeEvent runs even when the type is unchanged.
        if(requestCode== 11 &&resultCode== RESULT_OK && data!=null ){
            mCurrentType = data.getIntExtra("search_layout_type",0);
            changeEvent(mCurrentType);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each known type resets all four labels, highlights its own, finds or creates its fragment,
     * shows it and logs a tab event. A fragment made here gets only its type as argument, without
     * a query.
     */
    public void changeEvent(int type) {
        switch (type) {
            case 0:
                ViewUtils.initTextView(this, mTvTips);
                ViewUtils.initTextView(this, mTvFaq);
                ViewUtils.initTextView(this, mTvCommunity);
                ViewUtils.initTextView(this, mTvNotice);
                ViewUtils.chooseTextView(mTvCommunity);
                // After the activity is recreated the manager still holds the old fragments while
                // the fields are null; reusing the tagged one lets switchFragment show it instead
                // of adding a second copy.
                if(mFManager !=null && mFManager.findFragmentByTag("tag_community")!=null){
                    mCommunityFragment = (SearchCommunityFragment) mFManager.findFragmentByTag("tag_community");
                }
                if(mCommunityFragment == null){
                    mCommunityFragment = new SearchCommunityFragment();
                    Bundle abc = new Bundle();
                    abc.putInt("search_layout_type", 0);
                    mCommunityFragment.setArguments(abc);
                }
                switchFragment(mCommunityFragment, "tag_community");
                UsabilityLogger.eventLog("SBS11", "EBS104");
                break;
            case 3:
                ViewUtils.initTextView(this, mTvTips);
                ViewUtils.initTextView(this, mTvFaq);
                ViewUtils.initTextView(this, mTvCommunity);
                ViewUtils.initTextView(this, mTvNotice);
                ViewUtils.chooseTextView(mTvFaq);
                if(mFManager !=null && mFManager.findFragmentByTag("tag_faq")!=null){
                    mFaqFragment = (SearchNoticeFaqFragment) mFManager.findFragmentByTag("tag_faq");
                }
                if(mFaqFragment==null){
                    mFaqFragment = new SearchNoticeFaqFragment();
                    Bundle abc = new Bundle();
                    abc.putInt("search_layout_type", 3);
                    mFaqFragment.setArguments(abc);
                }
                switchFragment(mFaqFragment, "tag_faq");
                UsabilityLogger.eventLog("SBS11", "EBS106");
                break;
            case 2:
                ViewUtils.initTextView(this, mTvTips);
                ViewUtils.initTextView(this, mTvFaq);
                ViewUtils.initTextView(this, mTvCommunity);
                ViewUtils.initTextView(this, mTvNotice);
                ViewUtils.chooseTextView(mTvTips);
                if(mFManager !=null && mFManager.findFragmentByTag("tag_tips")!=null){
                    mTipsFragment = (SearchNoticeFaqFragment) mFManager.findFragmentByTag("tag_tips");
                }
                if(mTipsFragment==null){
                    mTipsFragment = new SearchNoticeFaqFragment();
                    Bundle abc = new Bundle();
                    abc.putInt("search_layout_type", 2);
                    mTipsFragment.setArguments(abc);
                }
                switchFragment(mTipsFragment,"tag_tips");
                UsabilityLogger.eventLog("SBS11", "EBS106");
                break;
            case 1:
                ViewUtils.initTextView(this, mTvTips);
                ViewUtils.initTextView(this, mTvFaq);
                ViewUtils.initTextView(this, mTvCommunity);
                ViewUtils.initTextView(this, mTvNotice);
                ViewUtils.chooseTextView(mTvNotice);
                if(mFManager !=null && mFManager.findFragmentByTag("tag_notice")!=null){
                    mNoticeFragment = (SearchNoticeFaqFragment) mFManager.findFragmentByTag("tag_notice");
                }
                if(mNoticeFragment==null){
                    mNoticeFragment = new SearchNoticeFaqFragment();
                    Bundle abc = new Bundle();
                    abc.putInt("search_layout_type", 1);
                    mNoticeFragment.setArguments(abc);
                }

                switchFragment(mNoticeFragment, "tag_notice");
                UsabilityLogger.eventLog("SBS11", "EBS103");
                break;
            default:
                // unknown type: only reset the tab styles
                ViewUtils.initTextView(this, mTvTips);
                ViewUtils.initTextView(this, mTvFaq);
                ViewUtils.initTextView(this, mTvCommunity);
                ViewUtils.initTextView(this, mTvNotice);
                break;

        }
    }

    /**
     * A fragment is added only when it is not attached and its tag is free; otherwise the current
     * fragment is hidden and the next one shown. The tag given must match the one changeEvent
     * looks up for that type.
     */
    public void switchFragment(Fragment nextFragment, String tag) {
        if(mFManager== null){
            mFManager = getSupportFragmentManager();
        }
        if (!nextFragment.isAdded() && (mFManager.findFragmentByTag(tag) == null)) {

            if (mCurrentFragment != null) {
                FragmentUtils.hideFragment(mCurrentFragment);
            }
            // The tag is stored with the fragment so later findFragmentByTag calls in changeEvent
            // and removeFragment find it.
            FragmentUtils.addFragment2(mFManager, nextFragment, R.id.flayout_club_activity_search_major_content, tag);
        } else {
            if (mCurrentFragment != null) {
                FragmentUtils.hideShowFragment(mFManager, mCurrentFragment, nextFragment);
            }
        }


        // Recorded even when it was already current, so onResume and the handler always see the
        // last fragment switched to.
        mCurrentFragment = nextFragment;
    }

    /**
     * Removes any fragment held under the four tab tags, so the next changeEvent for each type
     * builds a new fragment.
     */
    private void clearFragmentCache(FragmentManager fManager) {
        removeFragment(fManager, "tag_community");
        removeFragment(fManager, "tag_notice");
        removeFragment(fManager, "tag_tips");
        removeFragment(fManager, "tag_faq");
    }

    /**
     * Does nothing when the manager is null or has no fragment with that tag.
     */
    private void removeFragment(FragmentManager fManager, String tag) {
        if (fManager != null) {
            Fragment tmpFragment = fManager.findFragmentByTag(tag);
            if (tmpFragment != null) {
                FragmentUtils.removeFragment(fManager, tmpFragment);
            }

        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Page-view record with a fixed page name and no extra data.
        return AnalyticsData.createByPageView(
                getBaseActivity(),
                "盖乐世社区:APP:搜索初始页",
                null
        ).setPageTypeByTheme();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Picks the search box from whichever of the two fragment classes is current; any other
        // fragment, or none, leaves it null and no keyboard is requested.
        EditText mSearchEditText = null;
        if(mCurrentFragment instanceof SearchCommunityFragment){
            mSearchEditText = ((SearchCommunityFragment)mCurrentFragment).getEditText();
        } else if(mCurrentFragment instanceof SearchNoticeFaqFragment){
            mSearchEditText = ((SearchNoticeFaqFragment)mCurrentFragment).getEditText();
        }
        final EditText editText = mSearchEditText;
        if(mSearchEditText!=null){
            // The keyboard opens 800 ms later, and only if the activity is still available by
            // then.
            mSearchEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(editText !=null && isActivityAvailable()){
                        ScreenUtil.showKeyboard(editText,SearchActivity.this);
                    }
                }
            },800);
        }
    }

    @Override
    protected void onPause() {

        // The keyboard is hidden through the title view, so this works whichever fragment is
        // showing.
        if(mHeadTitle!=null)
            ScreenUtil.hideKeyboard(mHeadTitle, SearchActivity.this);
        super.onPause();
    }
}
