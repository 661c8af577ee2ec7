/*
 * Shows the search results for one keyword, placing either a results fragment or a no-results
 * fragment in a content area, with an empty view that shows loading and error states over it.
 * initData and onNewIntent read the keyword, style and layout type from the intent and highlight
 * the matching tab. They then either replay a result kept across recreation or ask the presenter
 * for results; type 1 (notice) has its own request and bean. The presenter answers through
 * setSearchCommunityKeyData, setSearchNoticeKeyData or setSearchError, which pick and swap
 * fragments under a tag built from the search domain. Tapping a tab does not reload here; it
 * returns the chosen type to the caller and finishes.
 */
package com.samsung.android.voc.club.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.search.contract.SearchResultContract;
import com.samsung.android.voc.club.ui.search.presenter.SearchResultPresenter;
import com.samsung.android.voc.club.ui.search.utils.SearchStringUtils;
import com.samsung.android.voc.club.ui.search.utils.ViewUtils;
import com.samsung.android.voc.club.utils.FragmentUtils;
import com.samsung.android.voc.common.data.CommonData;

import java.io.Serializable;
import java.util.List;

/**
 * @description 搜索结果页
 */

public class SearchResultActivity extends BaseMvpActivity<SearchResultPresenter> implements SearchResultContract.IView, OnEmptyClickListener {
    private FrameLayout mFLayout;
    /**
     * mFilterKey is what the presenter searches with: equal to mKey for hot-key searches,
     * otherwise mKey passed through SearchStringUtils.getFilterString.
     */
    private String mKey = "", mFilterKey = ""; // 搜索的关键字
    private String mSearchStyle; // 搜索的样式
    /**
     * Set by getIntentData: "" for type 0, "notice", "tips" or "faq" for types 1 to 3. An empty
     * domain becomes the fragment tag "communtiy" wherever a tag is built.
     */
    private String mSearchDomain; // 搜索的分类
    /**
     * mPage and mRows go unchanged into every request and into the results fragment's arguments;
     * nothing in this class changes them.
     */
    private int mPage = 1; //页码
    private int mRows = 20; //每页数据条数
    private int mLayoutType; // 布局样式 0=社区、1=公告、2=技巧、3=FAQ
    private EmptyView mEmptyView;
    private LinearLayout mLayoutCheck;
    private TextView mTvCommunity, mTvNotice, mTvTips, mTvFaq;
    private FragmentManager mFManager;
    private SearchResultHaveFragment mHaveFragment;
    private SearchResultNoFragment mNoFragment;
    private List<SearchHotKeyBean> mHotKeyData; // 初始化数据
    private SearchResultBean mResultBean; // 社区、技巧、FAQ
    private SearchResultNoticeBean mResultNoticeBean; // 公告
    // bundle保存下来的数据
    private SearchResultBean saveResultBean;
    private SearchResultNoticeBean saveResultNoticeBean;
    /**
     * switchFragment hides this fragment before it adds the next one, then stores the target here.
     */
    private Fragment mCurrentFragment;    // 上次显示的Fragment

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_search_result;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        // fragment的管理
        mFManager = getSupportFragmentManager();

        mLayoutCheck = findViewById(R.id.llayout_club_activity_search_result);
        mTvCommunity = findViewById(R.id.tv_club_activity_search_result_community);
        mTvNotice = findViewById(R.id.tv_club_activity_search_result_notice);
        mTvTips = findViewById(R.id.tv_club_activity_search_result_tips);
        mTvFaq = findViewById(R.id.tv_club_activity_search_result_faq);

        // When help is not supported the whole tab row is hidden, so onClick can no longer be
        // reached.
        if (!CommonData.getInstance().isSupportGetHelp()) {
            mLayoutCheck.setVisibility(View.GONE);
        }

        // 内容
        mFLayout = findViewById(R.id.flayout_club_activity_search_result_content);
        RelativeLayout layout = findViewById(R.id.rlayout_club_activity_search_result_content);
        // The empty view wraps the content layout and starts in the loading state. It stays there
        // until a result callback resets it or shows the load error.
        mEmptyView = new EmptyView(activity, layout);
        mEmptyView.showLoadingView();

    }

    @Override
    protected void initListener() {
        // 点击事件
        mTvCommunity.setOnClickListener(this);
        mTvNotice.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
        mTvFaq.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the new extras, updates the tab highlight and uses the notice endpoint for
        // type 1, the general one otherwise. mPage is not reset.
        super.onNewIntent(intent);
        getIntentData(intent);
        changeEvent(mLayoutType);
        if (mLayoutType == 1) {
            mPresenter.getSearchNoticeKeyData(mFilterKey, mPage, mRows);
        } else {
            mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows);
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        if (mLayoutType == 0 || mLayoutType == 2) {
            mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows);
        } else if (mLayoutType == 1) {
            mPresenter.getSearchNoticeKeyData(mFilterKey, mPage, mRows);
        } else if (mLayoutType == 3) {
            mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存数据
        if (mLayoutType == 1) {
            if (mResultNoticeBean != null) {
                outState.putSerializable("SearchResultNoticeBean", mResultNoticeBean);
            }
        } else {
            if (mResultBean != null) {
                outState.putSerializable("SearchResultBean", mResultBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            SearchResultNoticeBean bean = (SearchResultNoticeBean) savedInstanceState.getSerializable("SearchResultNoticeBean");
            SearchResultBean searchResultBean = (SearchResultBean) savedInstanceState.getSerializable("SearchResultBean");
            if (bean != null) {
                saveResultNoticeBean = bean;
            }
            if (searchResultBean != null) {
                saveResultBean = searchResultBean;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setSearchCommunityKeyData(SearchResultBean data) {
        mResultBean = data;
        if (saveResultBean == null) {
            saveResultBean = data;
        }
        if (data == null) {
            mFLayout.setVisibility(View.GONE);
            mEmptyView.setEmptyView(this, getString(R.string.club_load_error), EmptyType.LOAD_ERROR);
            return;
        } else {
            mFLayout.setVisibility(View.VISIBLE);
            mEmptyView.resetNormalView();

            // 数据上报 EVENT 事件
            EventApi.get().onSearchResult(AnalyticsData.createBySearchResult(this,
                    "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5168\u7ad9\u68c0\u7d22:\u5168\u90e8", null,
                    mSearchDomain, mKey, data.getTotal() + ""));

            if (data.getList() == null || data.getList().size() == 0) {
                if (mFManager != null) {
                    // 如果指定了类型，从该指定层找对应的类型的fragment
                    Fragment fragment = mFManager.findFragmentByTag(TextUtils.isEmpty(mSearchDomain) ? "communtiy" : mSearchDomain);
                    if (fragment != null) {
                        if (fragment instanceof SearchResultNoFragment) {
                            mNoFragment = (SearchResultNoFragment) fragment;
                        }
                    }
                }

                // A new no-results fragment gets the keyword, the type and the hot-key list as
                // arguments. An existing one is refreshed with the keyword and swapped in with
                // hideShowFragment if it is not already showing.
                if (mNoFragment == null) {
                    mNoFragment = new SearchResultNoFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("key", mKey);
                    bundle.putInt("search_layout_type", mLayoutType);
                    bundle.putSerializable("hot_key_data", (Serializable) mHotKeyData);

                    // data传递Fragment
                    mNoFragment.setArguments(bundle);
                    switchFragment(mNoFragment, mSearchDomain);
                } else {
                    mNoFragment.onRefreshData(mKey);
                    if (mCurrentFragment != mNoFragment) {
                        FragmentUtils.hideShowFragment(mCurrentFragment, mNoFragment);
                        mCurrentFragment = mNoFragment;
                    }
                }
            } else {

                if (mFManager != null) {
                    // 如果指定了类型，从该指定层找对应的类型的fragment
                    Fragment fragment = mFManager.findFragmentByTag(TextUtils.isEmpty(mSearchDomain) ? "communtiy" : mSearchDomain);
                    if (fragment != null) {
                        if (fragment instanceof SearchResultHaveFragment) {
                            mHaveFragment = (SearchResultHaveFragment) fragment;
                            // A results fragment found by tag also becomes the current fragment,
                            // so later switches hide it.
                            mCurrentFragment = mHaveFragment;
                        }
                    }
                }

                // Only a newly created results fragment receives arguments here: all request
                // parameters plus the result.
                if (mHaveFragment == null) {
                    mHaveFragment = new SearchResultHaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("filter_key", mFilterKey);
                    bundle.putString("search_post_style", mSearchStyle);
                    bundle.putString("key", mKey);
                    bundle.putInt("search_layout_type", mLayoutType);
                    bundle.putInt("page", mPage);
                    bundle.putString("domain", mSearchDomain);
                    bundle.putInt("row", mRows);
                    bundle.putSerializable("search_data", data);

                    // 将数据传递给Fragment
                    mHaveFragment.setArguments(bundle);
                    switchFragment(mHaveFragment, mSearchDomain);
                }
            }
        }
        // Every non-null result drops the kept bean, so a restored result is replayed at most
        // once. The null branch returns earlier and leaves it unchanged.
        if (saveResultBean != null) {
            saveResultBean = null;
        }
    }

    @Override
    public void setSearchNoticeKeyData(SearchResultNoticeBean data) {
        mResultNoticeBean = data;
        if (saveResultNoticeBean == null) {
            saveResultNoticeBean = data;
        }
        if (data == null) {
            mFLayout.setVisibility(View.GONE);
            mEmptyView.setEmptyView(this, getString(R.string.club_load_error), EmptyType.LOAD_ERROR);
            return;
        } else {
            mFLayout.setVisibility(View.VISIBLE);
            mEmptyView.resetNormalView();

            // 数据上报 EVENT 事件
            EventApi.get().onSearchResult(AnalyticsData.createBySearchResult(this,
                    "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5168\u7ad9\u68c0\u7d22:\u5168\u90e8", null,
                    mSearchDomain, mKey, data.getTotal() + ""));

            if (data.getList() == null || data.getList().size() == 0) {
                if (mFManager != null) {
                    // 如果指定了类型，从该指定层找对应的类型的fragment
                    Fragment fragment = mFManager.findFragmentByTag(TextUtils.isEmpty(mSearchDomain) ? "communtiy" : mSearchDomain);
                    if (fragment instanceof SearchResultNoFragment) {
                        mNoFragment = (SearchResultNoFragment) fragment;
                    }
                }

                if (mNoFragment == null) {
                    mNoFragment = new SearchResultNoFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putString("key", mKey);
                bundle.putInt("search_layout_type", mLayoutType);
                mNoFragment.setArguments(bundle);

                switchFragment(mNoFragment, mSearchDomain);
            } else {
                if (mFManager != null) {
                    // 如果指定了类型，从该指定层找对应的类型的fragment
                    Fragment fragment = mFManager.findFragmentByTag(TextUtils.isEmpty(mSearchDomain) ? "communtiy" : mSearchDomain);
                    if (fragment instanceof SearchResultHaveFragment) {
                        mHaveFragment = (SearchResultHaveFragment) fragment;
                    }
                }

                if (mHaveFragment == null) {
                    mHaveFragment = new SearchResultHaveFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putString("key", mKey);
                bundle.putString("filter_key", mFilterKey);
                bundle.putString("search_post_style", mSearchStyle);
                bundle.putString("domain", mSearchDomain);
                bundle.putInt("search_layout_type", mLayoutType);
                bundle.putInt("page", mPage);
                bundle.putInt("row", mRows);
                bundle.putSerializable("search_data", data);

                // 将数据传递给Fragment
                mHaveFragment.setArguments(bundle);

                switchFragment(mHaveFragment, mSearchDomain);
            }
        }
        // As with the general results, a non-null notice result clears the kept notice bean so it
        // is not replayed again.
        if (saveResultNoticeBean != null) {
            saveResultNoticeBean = null;
        }
    }

    @Override
    public void setSearchError(String error) {
        mFLayout.setVisibility(View.GONE);
        mEmptyView.setEmptyView(this, getResources().getString(R.string.club_load_error), EmptyType.LOAD_ERROR);
    }


    @Override
    protected void initData() {
        mHeadTitle.setText(getString(R.string.club_search_result_title_name));
        getIntentData(getIntent());

        changeEvent(mLayoutType);
        if (mLayoutType == 0 || mLayoutType == 2) {
            if (saveResultBean != null) {
                setSearchCommunityKeyData(saveResultBean);
            } else {
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows);
            }
        } else if (mLayoutType == 1) {
            if (saveResultNoticeBean != null) {
                setSearchNoticeKeyData(saveResultNoticeBean);
            } else {
                mPresenter.getSearchNoticeKeyData(mFilterKey, mPage, mRows);
            }
        } else if (mLayoutType == 3) {
            if (saveResultBean != null) {
                setSearchCommunityKeyData(saveResultBean);
            } else {
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows);
            }
        }
    }

    @Override
    protected SearchResultPresenter getPresenter() {
        // The presenter is stored in mPresenter here as well as returned, and every request in
        // this class goes through that field.
        mPresenter = new SearchResultPresenter();
        return mPresenter;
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_club_activity_search_result_community) {
            if (mLayoutType != 0) {
                mLayoutType = 0;
                changeEvent(mLayoutType);
            }
            onLayoutTypeClick(mLayoutType);
        } else if (id == R.id.tv_club_activity_search_result_notice) {
            if (mLayoutType != 1) {
                mLayoutType = 1;
                changeEvent(mLayoutType);
            }
            onLayoutTypeClick(mLayoutType);
        } else if (id == R.id.tv_club_activity_search_result_tips) {
            if (mLayoutType != 2) {
                mLayoutType = 2;
                changeEvent(mLayoutType);
            }
            onLayoutTypeClick(mLayoutType);
        } else if (id == R.id.tv_club_activity_search_result_faq) {
            if (mLayoutType != 3) {
                mLayoutType = 3;
                changeEvent(mLayoutType);
            }
            onLayoutTypeClick(mLayoutType);
        }
    }

    /**
     * Resets all four tabs to the unselected style, then marks the one for the given type. A type
     * outside 0 to 3 leaves none marked.
     */
    public void changeEvent(int layoutType) {
        ViewUtils.initTextView(this, mTvCommunity);
        ViewUtils.initTextView(this, mTvNotice);
        ViewUtils.initTextView(this, mTvTips);
        ViewUtils.initTextView(this, mTvFaq);
        switch (layoutType) {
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

    /**
     * 处理布局点击事件
     */
    private void onLayoutTypeClick(int layoutType) {
        // The result carries only search_layout_type with RESULT_OK; the caller decides what to
        // load next.
        Intent intent = new Intent();
        intent.putExtra("search_layout_type", layoutType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取意图数据
     */
    private void getIntentData(Intent intent) {
        // mKey is null when the "key" extra is absent.
        mKey = intent.getStringExtra("key");
        mFilterKey = intent.getBooleanExtra("is_hot_key_data", false) ? mKey : SearchStringUtils.getFilterString(mKey);
        mSearchStyle = intent.getStringExtra("search_post_style");
        mLayoutType = intent.getIntExtra("search_layout_type", 0);
        // Unchecked cast of the serialized extra; the value is null when the extra is absent.
        mHotKeyData = (List<SearchHotKeyBean>) intent.getSerializableExtra("hot_key_data");
        // 确认搜索的标识符
        if (mLayoutType == 0) {
            mSearchDomain = "";
        } else if (mLayoutType == 1) {
            mSearchDomain = "notice";
        } else if (mLayoutType == 2) {
            mSearchDomain = "tips";
        } else if (mLayoutType == 3) {
            mSearchDomain = "faq";
        }
    }

    /**
     * Fragment的切换
     */
    private void switchFragment(Fragment targetFragment, String domain) {
        // If the target is not added and no fragment holds the domain tag, the current fragment is
        // hidden and the target is added. Otherwise, and only when a current fragment exists, that
        // fragment is hidden and addFragment2 is called again. In either case the target becomes
        // current. Example: the first community result has no current fragment and no "communtiy"
        // tag yet, so the fragment is simply added.
        if (mFManager == null) {
            mFManager = getSupportFragmentManager();
        }
        if (!targetFragment.isAdded() && mFManager.findFragmentByTag(TextUtils.isEmpty(domain) ? "communtiy" : domain) == null) { // 如果未被添加,添加Fragment
            if (mCurrentFragment != null) {
                FragmentUtils.hideFragment(mCurrentFragment);
            }
            // The tag passed here must follow the same rule as every findFragmentByTag lookup in
            // this class, or restored fragments are not found again.
            FragmentUtils.addFragment2(mFManager, targetFragment, R.id.flayout_club_activity_search_result_content, TextUtils.isEmpty(domain) ? "communtiy" : domain);
        } else {
            if (mCurrentFragment != null) {
                FragmentUtils.hideFragment(mCurrentFragment);
                FragmentUtils.addFragment2(mFManager, targetFragment, R.id.flayout_club_activity_search_result_content, TextUtils.isEmpty(domain) ? "communtiy" : domain);
            }
        }
        mCurrentFragment = targetFragment;
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Page-view analytics with a fixed page-name string and a page type taken from the theme.
        return AnalyticsData.createByPageView(this.getBaseActivity(),
                "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u641c\u7d22\u7ed3\u679c\u9875", null).setPageTypeByTheme();
    }
}
