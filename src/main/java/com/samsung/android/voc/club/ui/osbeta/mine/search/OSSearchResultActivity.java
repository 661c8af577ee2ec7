/*
 * Shows search results for a keyword passed in by intent. initData and onNewIntent read the key,
 * post style, hot-key list and tab index, highlight the matching tab, and ask the presenter for
 * the first page. The presenter answers through setSearchCommunityKeyData. That callback picks a
 * no-result fragment or a result fragment, hands it the query state in a Bundle, and calls
 * switchFragment, which hides whichever fragment was shown before. Load failures hide the content
 * frame and show an error empty view, whose retry repeats the request; tapping the community tab
 * returns the tab index to the caller and finishes.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.search.utils.SearchStringUtils;
import com.samsung.android.voc.club.ui.search.utils.ViewUtils;
import com.samsung.android.voc.club.utils.FragmentUtils;
import com.samsung.android.voc.common.data.CommonData;

import java.io.Serializable;
import java.util.List;

public class OSSearchResultActivity extends BaseMvpActivity<OSSearchResultPresenter> implements OSSearchResultContract.IView, OnEmptyClickListener {

    /**
     * Derived from mKey by SearchStringUtils in getIntentData; this is the string sent to the
     * presenter, while mKey is what is shown, reported and passed to the fragments.
     */
    private String mFilterKey = "";
    private String mKey = "";

    private EmptyView mEmptyView;
    /**
     * Page size and first page for the initial request; both are forwarded to the result fragment,
     * which continues paging from mPage + 1.
     */
    private int mRows = 20;
    private int mPage = 1;

    private FragmentManager mFManager;
    private OSSearchResultNoFragment mNoFragment;
    private Fragment mHaveFragment;
    private String mSearchStyle;
    private String mSearchDomain;
    /**
     * Tab index: 0 community, 1 notice, 2 tips, 3 faq, as mapped by changeEvent and by the domain
     * strings set in getIntentData.
     */
    private int mLayoutType;
    private FrameLayout mFLayout;
    private TextView mTvCommunity;
    private TextView mTvNotice;
    private TextView mTvTips;
    private TextView mTvFaq;
    private List<SearchHotKeyBean> mHotKeyData;
    private LinearLayout mLayoutCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.club_os_search_activity_result;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        mFManager = getSupportFragmentManager();
        mTvCommunity = (TextView) findViewById(R.id.tv_club_activity_search_result_community);

        mTvNotice = (TextView) findViewById(R.id.tv_club_activity_search_result_notice);

        mLayoutCheck = (LinearLayout) findViewById(R.id.llayout_club_activity_search_result);

        mTvFaq = (TextView) findViewById(R.id.tv_club_activity_search_result_faq);
        mTvTips = (TextView) findViewById(R.id.tv_club_activity_search_result_tips);

        // The whole tab row is hidden when get-help is not supported, leaving only the default
        // results.
        if (!CommonData.getInstance().isSupportGetHelp()) {
            mLayoutCheck.setVisibility(View.GONE);
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlayout_club_activity_search_result_content);

        mFLayout = (FrameLayout) findViewById(R.id.flayout_club_activity_search_result_content);
        // The empty view covers the content area and shows loading until setSearchCommunityKeyData
        // or setSearchError replaces it.
        mEmptyView = new EmptyView(activity, relativeLayout);
        mEmptyView.showLoadingView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cached no-result and result fragments are kept, so the new query reaches them
        // through onRefreshData or a fresh Bundle. Unlike initData, the request here is made
        // whatever the tab type.
        getIntentData(intent);
        changeEvent(mLayoutType);
        mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mPage, mRows);
    }

    @Override
    protected void initListener() {
        mTvCommunity.setOnClickListener(this);
        mTvNotice.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
        mTvFaq.setOnClickListener(this);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retry repeats the request only for tabs 0 and 2, the same tabs initData fetches for.
        if (mLayoutType == 0 || mLayoutType == 2) {
            mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mPage, mRows);
        }
    }

    @Override
    public void setSearchCommunityKeyData(OSSearchResultBean data) {
        // A null bean is handled as a load failure, the same as setSearchError.
        if (data == null) {
            mFLayout.setVisibility(View.GONE);
            mEmptyView.setEmptyView(this, getString(R.string.club_load_error), EmptyType.LOAD_ERROR);
            return;
        }
        mFLayout.setVisibility(View.VISIBLE);
        mEmptyView.resetNormalView();
        // The search-result event carries the domain, the raw key and the total converted to a
        // string.
        EventApi.get().onSearchResult(AnalyticsData.createBySearchResult(this, "盖乐世社区:APP:全站检索:全部", null, mSearchDomain, mKey, data.getTotal() + ""));
        List<OSDiscoveryBasicPostBean> tagInfoBeen = data.getList();
        // An empty or missing list shows the no-result fragment. It is built once with its
        // arguments, and later searches only call onRefreshData with the new key.
        if (tagInfoBeen == null || tagInfoBeen.size() == 0) {
            if (mNoFragment == null) {
                mNoFragment = new OSSearchResultNoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", mKey);
                bundle.putInt("search_layout_type", mLayoutType);
                bundle.putSerializable("hot_key_data", (Serializable) mHotKeyData);
                mNoFragment.setArguments(bundle);
                switchFragment(mNoFragment, "tag_os_no_data");
            } else {
                mNoFragment.onRefreshData(mKey);
                switchFragment(mNoFragment, "tag_os_no_data");
            }
        } else {
            if (mHaveFragment == null) {
                mHaveFragment = new OSSearchResultHaveFragment();
            }
            // A new Bundle is built on every result, so the reused result fragment always sees the
            // latest key, page and data.
            Bundle bundle = new Bundle();
            bundle.putString("filter_key", mFilterKey);
            bundle.putString("search_post_style", mSearchStyle);
            bundle.putString("key", mKey);
            bundle.putString("domain", mSearchDomain);
            bundle.putInt("page", mPage);
            bundle.putInt("row", mRows);
            bundle.putInt("search_layout_type", mLayoutType);
            // The whole bean travels as search_data; the fragment casts it back to
            // OSSearchResultBean for tabs 0, 2 and 3.
            bundle.putSerializable("search_data", data);
            mHaveFragment.setArguments(bundle);
            switchFragment(mHaveFragment, "tag_os_search_result");
        }
    }

    @Override
    protected void initData() {
        mHeadTitle.setText(getString(R.string.club_search_result_title_name));
        getIntentData(getIntent());
        changeEvent(mLayoutType);
        // Only tabs 0 and 2 fetch on start; for other tabs the loading view stays until something
        // else replaces it.
        if (mLayoutType == 0 || mLayoutType == 2) {
            mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mPage, mRows);
        }
    }

    @Override
    protected OSSearchResultPresenter getPresenter() {
        mPresenter = new OSSearchResultPresenter();
        return mPresenter;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void setSearchError(String msg) {
        mFLayout.setVisibility(View.GONE);
        mEmptyView.setEmptyView(this, getResources().getString(R.string.club_load_error), EmptyType.LOAD_ERROR);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_club_activity_search_result_community) {
            // Re-highlights only when the tab actually changes, but index 0 is returned to the
            // caller in either case. The other three tabs have listeners but no branch here.
            if (this.mLayoutType != 0) {
                this.mLayoutType = 0;
                changeEvent(0);
            }
            onLayoutTypeClick(mLayoutType);
        }

    }

    /**
     * All four tabs are reset to the unselected style first and then one is selected, so a value
     * outside 0 to 3 leaves every tab unselected. The parameter shadows the field.
     */
    public void changeEvent(int mLayoutType) {
        ViewUtils.initTextView(this, mTvNotice);
        ViewUtils.initTextView(this, mTvTips);
        ViewUtils.initTextView(this, mTvCommunity);
        ViewUtils.initTextView(this, mTvFaq);
        switch (mLayoutType) {
            case 0:
                ViewUtils.chooseTextView(mTvCommunity);
                break;
            case 1:
                ViewUtils.chooseTextView(mTvNotice);
                break;
            case 2:
                ViewUtils.chooseTextView(mTvTips);
                break;
            case 3:
                ViewUtils.chooseTextView(mTvFaq);
                break;
        }
    }

    private void onLayoutTypeClick(int layoutType) {
        Intent intent = new Intent();
        // The caller reads search_layout_type from the result to know which tab was picked.
        intent.putExtra("search_layout_type", layoutType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private void getIntentData(Intent intent) {
        mKey = intent.getStringExtra("key");
        mFilterKey = SearchStringUtils.getFilterString(mKey);
        mSearchStyle = intent.getStringExtra("search_post_style");
        mHotKeyData = (List<SearchHotKeyBean>) intent.getSerializableExtra("hot_key_data");
        // A missing extra defaults to tab 0. Values outside 0 to 3 leave mSearchDomain unchanged,
        // which is null on the first call.
        mLayoutType = intent.getIntExtra("search_layout_type", 0);
        if (mLayoutType == 0) {
            mSearchDomain = "";
        } else if (mLayoutType == 2) {
            mSearchDomain = "tips";
        } else if (mLayoutType == 1) {
            mSearchDomain = "notice";
        } else if (mLayoutType == 3) {
            mSearchDomain = "faq";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The fragment currently shown in the content frame, so the next switch knows what to hide.
     */
    private Fragment mCurrentFragment;

    /**
     * The first time a fragment is used, it is not added and no fragment with its tag exists, so
     * the current one is hidden and the target is added to the frame. Later calls only swap
     * visibility. When nothing is current yet, the else branch does nothing.
     */
    private void switchFragment(Fragment targetFragment, String fragmentTag) {
        // 如果不空，就判断是否是当前的，然后添加到Activity布局中
        if (!targetFragment.isAdded() && (getSupportFragmentManager().findFragmentByTag(fragmentTag) == null)) {
            if (mCurrentFragment != null) {
                FragmentUtils.hideFragment(mCurrentFragment);
            }
            FragmentUtils.addFragment2(mFManager, targetFragment, R.id.flayout_club_activity_search_result_content, fragmentTag);
        } else {
            // 然后再根据是否是当前的Fragment，进行显示
            if (mCurrentFragment != null) {
                FragmentUtils.hideShowFragment(mCurrentFragment, targetFragment);
            }
        }
        mCurrentFragment = targetFragment;
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Page-view analytics for the result screen, with the page type taken from the theme.
        return AnalyticsData.createByPageView(getBaseActivity(), "盖乐世社区:APP:搜索结果页", null).setPageTypeByTheme();
    }

}
