/*
 * Lists the search results handed over by the activity and pages through more of them.
 * getBundleData reads the query, the first result bean and the next page number from the
 * arguments. initData builds the list behind a header/footer wrapper and sets the result-count
 * tip. Pull-to-refresh and load-more call the presenter with isRefresh true or false, and its
 * callbacks onRefresh and onLoadMore replace or append posts, advance mPage and turn the load-more
 * footer on or off. mLastPage, from OSSearchResult.checkLastPage, makes both listeners complete
 * with an empty bean instead of sending a request.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchNoticeBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.ui.search.SearchResultSpaceItemDecoration;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;

import java.util.List;

public class OSSearchResultHaveFragment extends BaseFragment<OSSearchResultHaveFragmentPresenter> implements OSSearchResultHaveFragmentContract.IView {

    private String mKey = "";
    private String mFilterKey = "";
    private RecyclerView mRvSearchPost;
    private OSSearchResultRecyclerAdapter mSearchResultAdapter;
    private HeaderAndFooterWrapper wrapAdapter;
    private PtrClassicFrameLayout mPtrSearchPost;
    /**
     * Next page to request. getBundleData sets it to the activity's page plus one, so page 1
     * becomes 2; a pull-to-refresh resets it to 1.
     */
    private int mPage = 1;
    private int mRows = 20;
    private String mSearchStyle;
    private String mSearchDomain;
    private int mLayoutType;
    private SearchResultNoticeBean mResultNoticeData;
    private List<SearchNoticeBean> mNoticeData;
    private List<OSDiscoveryBasicPostBean> mPostData;
    private TextView mTvKey;
    private TextView mTvNum;
    private String mTipContent;

    private OSSearchResultBean mResultData;

    /**
     * Once true, refresh and load-more stop calling the presenter and only complete their
     * spinners.
     */
    private boolean mLastPage = false;


    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_result_have;
    }

    @Override
    public void initData() {
        getBundleData();
        mTvKey.setText(mKey);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSearchPost.setLayoutManager(layoutManager);
        // Vertical list with a 10 dp gap between items, converted to pixels for the current
        // screen.
        SearchResultSpaceItemDecoration spaceNew = new SearchResultSpaceItemDecoration(ScreenUtil.dip2px(getActivity(), 10.0f));
        mRvSearchPost.addItemDecoration(spaceNew);

        if (mLayoutType == 0) {
            // A missing bean is replaced by a new one, so the tip and adapter below are still
            // built.
            if (mResultData == null) {
                mResultData = new OSSearchResultBean();
            }
            String tipText = String.format(mTipContent, mResultData.getTotal());
            mTvNum.setText(tipText);
            mPostData = mResultData.getList();
            // onRefresh and onLoadMore later change mPostData in place and notify wrapAdapter
            // rather than building a new adapter.
            mSearchResultAdapter = new OSSearchResultRecyclerAdapter((BaseMvpActivity) getActivity(), mPostData);
            wrapAdapter = new HeaderAndFooterWrapper(mSearchResultAdapter);
            mRvSearchPost.setAdapter(wrapAdapter);
        } else {
            // Tab 1 stores its data in mResultNoticeData, so on that tab mResultData is null here
            // and an empty bean is used.
            if (mResultData == null) {
                mResultData = new OSSearchResultBean();
            }
            mPostData = mResultData.getList();
            String tipText;
            if (mPostData == null || mPostData.size() == 0) {
                tipText = String.format(mTipContent, 0);
            } else {
                // For the other types the tip is filled with the total count, or 0
                // when the list is empty.
                tipText = String.format(mTipContent, mResultData.getTotal());
            }

            mTvNum.setText(tipText);
            mSearchResultAdapter = new OSSearchResultRecyclerAdapter((BaseMvpActivity) getActivity(), mPostData);
            wrapAdapter = new HeaderAndFooterWrapper(mSearchResultAdapter);
            mRvSearchPost.setAdapter(wrapAdapter);
        }
        mLastPage = OSSearchResult.checkLastPage(mPostData);
        mPtrSearchPost.setLoadMoreEnable(true); //默认允许加载更多
        // A first page shorter than 20 posts, for example 7, turns the load-more footer off at
        // once. The limit is the literal 20, not mRows. mNoticeData is not assigned in this class,
        // so the inner check passes whenever the post list is short.
        if (mPostData == null || mPostData.size() < 20) {
            if (mNoticeData == null || mNoticeData.size() < 20) {
                continueLoadMore(false);//没有更多就是没有数据，所以直接隐藏更多，
            }
        }
    }

    @Override
    public void initView(View view) {
        mRvSearchPost = (RecyclerView) view.findViewById(R.id.rcv_club_fragment_search_result_have_content);
        mPtrSearchPost = (PtrClassicFrameLayout) view.findViewById(R.id.pcfl_club_fragment_search_result_have_content);
        mTvKey = (TextView) view.findViewById(R.id.tv_club_module_search_result_info_key);
        mTvNum = (TextView) view.findViewById(R.id.tv_club_module_search_result_info_num);
        // initData uses the views and tip string set up here, so this method must have run first.
        mPtrSearchPost.setPtrHandler(ptrHandler);
        mPtrSearchPost.setOnLoadMoreListener(loadMoreListener);
        mTipContent = getString(R.string.club_search_result_num_tip);
    }

    @Override
    public void onRefresh(OSSearchResultBean data) {
        // On the faq domain a refresh response is dropped and only the spinner is stopped, even
        // though ptrHandler still requests data for that tab.
        if ("faq".equalsIgnoreCase(mSearchDomain)) {
            mPtrSearchPost.refreshComplete();
            return;
        }
        if (data != null) {
            // An empty page only turns the footer off; the posts already shown stay.
            if (data.getList() == null || data.getList().size() == 0) {
                continueLoadMore(false);//所以直接隐藏更多
            } else {
                // A refresh replaces the list with the new page and advances mPage, e.g. from 1 to
                // 2. A page under 20 posts ends loading more.
                if (!mLastPage) {
                    mPostData.clear();
                    mPostData.addAll(data.getList());
                    wrapAdapter.notifyDataSetChanged();
                    mPage++;
                    if (data.getList().size() < 20) {
                        continueLoadMore(false);
                    } else {
                        continueLoadMore(true);
                    }
                }
                // Recomputed after the update, so the page just received is still shown even when
                // it is the last one.
                mLastPage = OSSearchResult.checkLastPage(data.getList());
            }
        }
        mPtrSearchPost.refreshComplete();
    }

    @Override
    public void onLoadMore(OSSearchResultBean data) {
        if (data != null) {
            if (data.getList() == null || data.getList().size() == 0) {
                continueLoadMore(false);
            } else {
                if (!mLastPage) {
                    // Load-more appends to the same list instead of replacing it, then advances
                    // mPage the same way refresh does.
                    mPostData.addAll(data.getList());
                    wrapAdapter.notifyDataSetChanged();
                    mPage++;
                    if (data.getList().size() < 20) {
                        continueLoadMore(false);
                    } else {
                        continueLoadMore(true);
                    }
                }
                mLastPage = OSSearchResult.checkLastPage(data.getList());
            }
        }
        mPtrSearchPost.refreshComplete();
    }



    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    /**
     * Any exception while reading the arguments, such as a failed cast of search_data, is printed
     * and the host activity is finished.
     */
    private void getBundleData() {
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mFilterKey = bundle.getString("filter_key");
                mSearchStyle = bundle.getString("search_post_style");
                mKey = bundle.getString("key");
                mLayoutType = bundle.getInt("search_layout_type", 0);
                mPage = bundle.getInt("page");
                mSearchDomain = bundle.getString("domain", "");
                // The activity already fetched mPage, so paging here starts from the following
                // page.
                mPage = mPage + 1;
                mRows = bundle.getInt("row");
                // The bean's type depends on the tab; tabs 0, 2 and 3 use OSSearchResultBean and
                // tab 1 uses SearchResultNoticeBean.
                if (mLayoutType == 0 || mLayoutType == 2) {
                    mResultData = (OSSearchResultBean) bundle.getSerializable("search_data");
                } else if (mLayoutType == 1) {
                    mResultNoticeData = (SearchResultNoticeBean) bundle.getSerializable("search_data");
                } else if (mLayoutType == 3) {
                    mResultData = (OSSearchResultBean) bundle.getSerializable("search_data");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            getBaseActivity().finish();
        }
    }

    @Override
    protected OSSearchResultHaveFragmentPresenter getPresenter() {
        mPresenter = new OSSearchResultHaveFragmentPresenter();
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

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // At the last page no request is sent; an empty bean goes through onRefresh so the
            // spinner completes.
            if (mLastPage) {
                onRefresh(new OSSearchResultBean());
                return;
            }
            // Refresh always starts again from page 1; onRefresh then moves mPage to 2.
            mPage = 1;
            if (mLayoutType == 0 || mLayoutType == 2) {
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mPage, mRows, true);
            } else if (mLayoutType == 1) {
                // notice results are not refreshed here
            } else {
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mPage, mRows, true);
            }

        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh starts only when the list cannot scroll further up, that is, when it
            // is at the top.
            return !mRvSearchPost.canScrollVertically(-1);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // At the last page an empty bean is passed to onLoadMore, which turns the footer off
            // without a request.
            if (mLastPage) {
                onLoadMore(new OSSearchResultBean());
                return;
            }
            if (mLayoutType == 0 || mLayoutType == 2) {
                // Requests the page held in mPage, which the previous refresh or load-more has
                // already advanced.
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mPage, mRows, false);
            } else if (mLayoutType == 1) {
                // notice results are not loaded here
            } else {
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mPage, mRows, false);
            }
        }
    };


    /**
     * Passes the flag to the pull-to-refresh layout's loadMoreComplete. Callers pass false when a
     * page is empty or shorter than 20 posts, and true otherwise.
     */
    public void continueLoadMore(boolean isContinueLoadMore) {
        mPtrSearchPost.loadMoreComplete(isContinueLoadMore);
    }
}
