/*
 * Shows a search result list inside a pull-to-refresh container. The list is seeded from data
 * passed in the fragment arguments or from saved state, and further pages are fetched through the
 * presenter. The layout type read from the arguments picks the adapter, and also picks whether the
 * presenter's post query or notice query runs. The presenter answers through onRefresh,
 * onLoadMore, onNoticeRefresh and onNoticeLoadMore, which replace or append rows and advance
 * mPage. onCreate has to read the saved bundle before getBundleData runs, because saved results
 * and the saved page take priority over the arguments. A scroll listener tracks the top visible
 * row and drives a go-to-top button that fades out 2.5 seconds after the last scroll state change
 * away from the top.
 */
package com.samsung.android.voc.club.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.bean.search.SearchNoticeBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.photo.PhotoLayoutManager;
import com.samsung.android.voc.club.ui.search.contract.SearchResultHaveFragmentContract;
import com.samsung.android.voc.club.ui.search.presenter.SearchResultHaveFragmentPresenter;
import com.samsung.android.voc.club.ui.search.utils.SearchResult;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the retry listener for the error empty view, and both the
 * retry and pull-to-refresh restart from page 1.
 */
public class SearchResultHaveFragment extends BaseFragment<SearchResultHaveFragmentPresenter>
        implements SearchResultHaveFragmentContract.IView, OnEmptyClickListener {
    private TextView mTvKey;
    private TextView mTvNum;
    private PtrClassicFrameLayout mPcflSearchPost;
    private RecyclerView mRcvSearchPost;
    /**
     * mKey is only shown in the header, while mFilterKey is the term sent to the presenter.
     */
    private String mKey = "";
    private String mFilterKey = "";
    private String mSearchStyle;
    /**
     * The next page to request. It comes from the saved page or from the argument page plus one,
     * pull-to-refresh and retry reset it to 1, and each successful non-empty response increments
     * it.
     */
    private int mPage = 1;
    /**
     * Overwritten from the "row" argument, which Bundle.getInt turns into 0 when it is absent.
     */
    private int mRows = 20;
    /**
     * Set by SearchResult.checkLastPage. While it is true, pull-to-refresh and load-more skip the
     * presenter and feed an empty bean to their handlers.
     */
    private boolean mLastPage = false;
    private String mTipContent;
    private ImageView ImageGoToTop;
    private HeaderAndFooterWrapper wrapAdapter;
    private SearchResultRecyclerAdapter mSearchResultAdapter;
    private List<DiscoveryBasicPostBean> mPostData;

    private SearchResultNoticeRecyclerAdapter mSearchResultNoticeAdapter;
    private List<SearchNoticeBean> mNoticeData;

    /**
     * Holds the first-page results. In layouts 0, 2 and 3 mPostData is taken straight from this
     * bean's list, so both can be the same list object.
     */
    private SearchResultBean mResultData;
    private SearchResultNoticeBean mResultNoticeData;

    /**
     * Filled by getPositionAndOffset on every scroll state change; lastPosition picks the scroll
     * speed used by the go-to-top click.
     */
    private int lastOffset;
    private int lastPosition;
    private PhotoLayoutManager layoutManager;
    private int mLayoutType;//内容布局样式
    private String mSearchDomain;
    public RelativeLayout rl_root_msg;
    public EmptyView mEmptyView;
    /**
     * Values restored in onCreate, which getBundleData prefers over the fragment arguments.
     */
    private SearchResultNoticeBean mSaveResultNoticeData;
    private SearchResultBean mSaveResultData;
    private static final String RESULT_NOTICE_DATA = "result_notice_data";
    private static final String RESULT_DATA = "result_data";

    private static final String PAGE_NUM = "page_num";
    /**
     * -1 means no page was saved, so getBundleData falls back to the arguments.
     */
    private int mSavePage = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_result_have;
    }

    @Override
    public void initView(View view) {
        mTvKey = view.findViewById(R.id.tv_club_module_search_result_info_key);
        mTvNum = view.findViewById(R.id.tv_club_module_search_result_info_num);
        mRcvSearchPost = view.findViewById(R.id.rcv_club_fragment_search_result_have_content);
        mPcflSearchPost = view.findViewById(R.id.pcfl_club_fragment_search_result_have_content);
        mPcflSearchPost.setPtrHandler(ptrHandler);
        mPcflSearchPost.setOnLoadMoreListener(loadMoreListener);
        // A format string with one placeholder that is filled with the result total through
        // String.format.
        mTipContent = getString(R.string.club_search_result_num_tip);
        rl_root_msg = view.findViewById(R.id.rl_root_msg);
        mEmptyView = new EmptyView(getActivity(), rl_root_msg);
        ImageGoToTop = view.findViewById(R.id.go_to_top);
        layoutManager = new PhotoLayoutManager(getActivity());
        // Slow speed is the default; the go-to-top click switches to fast only for long lists.
        layoutManager.setSpeedSlow();
        mRcvSearchPost.setLayoutManager(layoutManager);
        mRcvSearchPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                View topView = layoutManager.getChildAt(0);
                if (null == topView) {
                    return;
                }
                // The first visible child's position times its height, minus its top offset, gives
                // the scrolled distance, so it is zero only when the list is at the top.
                int scrollY = -topView.getTop() + layoutManager.getPosition(topView) * topView.getHeight();
                if (scrollY == 0) {
                    // At the top the button is hidden only when it is fully opaque. If a fade-out
                    // is running, its listener hides the button when the animation ends.
                    if (ImageGoToTop.getVisibility() == View.VISIBLE && ImageGoToTop.getAlpha() == 1) {
                        ImageGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (ImageGoToTop.getVisibility() == View.GONE) {
                        ImageGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Removing the callback before posting keeps at most one pending fade-out, so
                    // the 2500 ms delay restarts on each state change.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        initGoToTop();

    }

    /**
     * Treats a detached fragment (no activity) as finished, so the delayed fade-out does nothing
     * after the fragment leaves its activity.
     */
    public boolean isActivityFinished() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        return getActivity().isFinishing() || getActivity().isDestroyed();
    }

    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    private Runnable mRunnableFadeOut;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, and the
     * fade-out runnable is posted to it.
     */
    private Handler mHandler = new Handler();

    public void initGoToTop() {
        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade-out animation does not change visibility by itself, so the button is
                // set to GONE when it ends; otherwise it would reappear.
                ImageGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                if (!isActivityFinished()) {
                    ImageGoToTop.startAnimation(mFadeOutAnim);
                }
            }
        };
        ImageGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with lastPosition 45 the scroll back uses fast speed, while with 10
                // it stays slow.
                if (lastPosition > 30) {
                    layoutManager.setSpeedFast();
                } else {
                    layoutManager.setSpeedSlow();
                }
                mRcvSearchPost.smoothScrollToPosition(0);
                ImageGoToTop.setVisibility(View.GONE);
            }
        });

    }

    private void getPositionAndOffset() {
        // Reads the layout manager back from the RecyclerView and takes its first attached child
        // as the top row.
        layoutManager = (PhotoLayoutManager) mRcvSearchPost.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Layout type 1 saves the notice bean whenever it exists. Other types save only a
        // non-empty post list, which showMsg empties on error. The page number is saved with the
        // data so scrolling resumes at the same next page.
        if (mLayoutType == 1) {
            if (mResultNoticeData != null) {
                outState.putSerializable(RESULT_NOTICE_DATA, mResultNoticeData);
                outState.putInt(PAGE_NUM, mPage);
            }
        } else {
            if (mResultData != null && (mResultData.getList() != null && mResultData.getList().size() > 0)) {
                outState.putSerializable(RESULT_DATA, mResultData);
                outState.putInt(PAGE_NUM, mPage);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The restored values are read before super.onCreate, so they are already set whenever
        // getBundleData runs.
        if (savedInstanceState != null) {
            mSaveResultNoticeData = (SearchResultNoticeBean) savedInstanceState.getSerializable(RESULT_NOTICE_DATA);
            mSaveResultData = (SearchResultBean) savedInstanceState.getSerializable(RESULT_DATA);
            mSavePage = savedInstanceState.getInt(PAGE_NUM, -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        getBundleData();
        mTvKey.setText(mKey);
        // Adds 10 dp of spacing between rows, converted to pixels for the current screen.
        SearchResultSpaceItemDecoration decoration = new SearchResultSpaceItemDecoration(ScreenUtil.dip2px(getActivity(), 10.0F));
        mRcvSearchPost.addItemDecoration(decoration);
        // Layout 0 with no data gets an empty bean and no adapter. With an empty list it shows the
        // error view, hides the list and returns before the load-more setup below.
        if (mLayoutType == 0) {
            if (mResultData == null) {
                mResultData = new SearchResultBean();
            } else if (mResultData.getList() != null && mResultData.getList().size() > 0) {
                String keyStr = String.format(mTipContent, mResultData.getTotal());
                mTvNum.setText(keyStr);
                mPostData = mResultData.getList();
                mSearchResultAdapter = new SearchResultRecyclerAdapter((BaseMvpActivity) getActivity(), mPostData);

                wrapAdapter = new HeaderAndFooterWrapper(mSearchResultAdapter);
                mRcvSearchPost.setAdapter(wrapAdapter);
            } else {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
                    mPcflSearchPost.setVisibility(View.GONE);
                    return;
                }
            }
        } else if (mLayoutType == 1) {
            if (mResultNoticeData == null) {
                mResultNoticeData = new SearchResultNoticeBean();
            }

            String keyStr = String.format(mTipContent, mResultNoticeData.getTotal());
            mTvNum.setText(keyStr);

            mNoticeData = mResultNoticeData.getList();
            mSearchResultNoticeAdapter = new SearchResultNoticeRecyclerAdapter((BaseMvpActivity) getActivity(), mNoticeData, null);

            wrapAdapter = new HeaderAndFooterWrapper(mSearchResultNoticeAdapter);
            mRcvSearchPost.setAdapter(wrapAdapter);
        }else if (mLayoutType == 2) {
            if (mResultData == null) {
                mResultData = new SearchResultBean();
            }
            String keyStr = String.format(mTipContent, mResultData.getTotal());
            mTvNum.setText(keyStr);

            mPostData = mResultData.getList();
            mSearchResultNoticeAdapter = new SearchResultNoticeRecyclerAdapter((BaseMvpActivity) getActivity(), null, mPostData);

            wrapAdapter = new HeaderAndFooterWrapper(mSearchResultNoticeAdapter);
            mRcvSearchPost.setAdapter(wrapAdapter);
        } else {
            if (mResultData == null) {
                mResultData = new SearchResultBean();
            }
            mPostData = mResultData.getList();
            String keyStr;
            if (mPostData == null || mPostData.size() == 0) {
                keyStr = String.format(mTipContent, 0);
            } else {
                // In this layout the count text shows 0 for no posts and otherwise the total.
                keyStr = String.format(mTipContent, mResultData.getTotal());
            }
            mTvNum.setText(keyStr);
            mSearchResultAdapter = new SearchResultRecyclerAdapter((BaseMvpActivity) getActivity(), mPostData);

            wrapAdapter = new HeaderAndFooterWrapper(mSearchResultAdapter);
            mRcvSearchPost.setAdapter(wrapAdapter);
        }

        // Load-more is turned on only when posts exist, and the last-page flag is computed from
        // that first page.
        if (mPostData != null && mPostData.size() > 0) {
            mLastPage = SearchResult.checkLastPage(mPostData);
            mPcflSearchPost.setLoadMoreEnable(true);
        }
        // A first page shorter than 20 in both lists (or absent) ends load-more right away. For
        // example, 12 posts and no notices calls continueLoadMore(false). The 20 is fixed and does
        // not follow mRows.
        if ((mPostData == null || mPostData.size() < 20) && (mNoticeData == null || mNoticeData.size() < 20)) {
            continueLoadMore(false);
        }
        // Restores the normal view after setup; the layout 0 error case has already returned
        // before this point.
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    @Override
    public void onRefresh(SearchResultBean result) {
        mPcflSearchPost.setVisibility(View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
        if ("faq".equalsIgnoreCase(mSearchDomain)) {
            mPcflSearchPost.refreshComplete();
        } else {
            if (result != null) {
                List<DiscoveryBasicPostBean> postList = result.getList();
                if (null != postList && postList.size() != 0) {
                    if (!mLastPage) {
                        if (mPostData != null) {
                            mPostData.clear();
                        } else {
                            mPostData = new ArrayList<>();
                        }
                        mPostData.addAll(postList);
                        int totalNum = result.getTotal();
                        String keyStr = String.format(mTipContent, totalNum);
                        mTvNum.setText(keyStr);
                        if (mSearchResultAdapter == null) {
                            mSearchResultAdapter = new SearchResultRecyclerAdapter((BaseMvpActivity) getActivity(), mPostData);
                            wrapAdapter = new HeaderAndFooterWrapper(mSearchResultAdapter);
                            mRcvSearchPost.setAdapter(wrapAdapter);
                        }
                        wrapAdapter.notifyDataSetChanged();
                        mPage++;
                        // A page of fewer than 20 rows, for example 7, ends load-more; a full page
                        // of 20 keeps it open.
                        if (postList.size() < 20) {
                            continueLoadMore(false);
                        } else {
                            if (!mPcflSearchPost.isLoadMoreEnable()) {
                                mPcflSearchPost.setLoadMoreEnable(true);
                            }
                            continueLoadMore(true);
                        }
                        // Mirrors the new page into mResultData so onSaveInstanceState stores what
                        // is shown. When this is the same list as mPostData, clearing and
                        // refilling it gives the same content.
                        if (mResultData != null && mResultData.getList() != null) {
                            mResultData.getList().clear();
                            mResultData.getList().addAll(postList);
                            mResultData.setTotal(result.getTotal());
                        }
                    }
                    // Recomputed from the page just received, so the next load-more or refresh
                    // obeys it.
                    mLastPage = SearchResult.checkLastPage(postList);
                } else {
                    continueLoadMore(false);
                }
            }
            mPcflSearchPost.refreshComplete();
        }
    }

    @Override
    public void onLoadMore(SearchResultBean result) {
        mPcflSearchPost.setVisibility(View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
        if (result != null) {
            List<DiscoveryBasicPostBean> postList = result.getList();
            if (null != postList && postList.size() != 0) {
                if (!mLastPage) {
                    mPostData.addAll(postList);
                    wrapAdapter.notifyDataSetChanged();
                    mPage++;
                    if (postList.size() < 20) {
                        continueLoadMore(false);
                    } else {
                        continueLoadMore(true);
                    }
                }
                mLastPage = SearchResult.checkLastPage(postList);
            } else {
                continueLoadMore(false);
            }
        }
        mPcflSearchPost.refreshComplete();
    }

    @Override
    public void onNoticeRefresh(SearchResultNoticeBean result) {
        mPcflSearchPost.setVisibility(View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
        if (result != null) {
            List<SearchNoticeBean> postList = result.getList();
            if (null != postList && postList.size() != 0) {
                mNoticeData.clear();
                mNoticeData.addAll(postList);
                wrapAdapter.notifyDataSetChanged();
                mPage++;
                if (postList.size() < 20) {
                    continueLoadMore(false);
                } else {
                    continueLoadMore(true);
                }
            } else {
                continueLoadMore(false);
            }
        }
        mPcflSearchPost.refreshComplete();
    }

    @Override
    public void onNoticeLoadMore(SearchResultNoticeBean result) {
        mPcflSearchPost.setVisibility(View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
        if (result != null) {
            List<SearchNoticeBean> postList = result.getList();
            if (null != postList && postList.size() != 0) {
                mNoticeData.addAll(postList);
                wrapAdapter.notifyDataSetChanged();
                mPage++;
                if (postList.size() < 20) {
                    continueLoadMore(false);
                } else {
                    continueLoadMore(true);
                }
            } else {
                continueLoadMore(false);
            }
        }
        mPcflSearchPost.refreshComplete();
    }

    @Override
    protected SearchResultHaveFragmentPresenter getPresenter() {
        mPresenter = new SearchResultHaveFragmentPresenter();
        return mPresenter;
    }

    @Override
    public void showMsg(String msg) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
            mPcflSearchPost.setVisibility(View.GONE);
        }
        if (mResultData != null && mResultData.getList() != null) {
            mResultData.getList().clear();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Any exception here, such as missing arguments, prints the trace and finishes the host
     * activity.
     */
    private void getBundleData() {
        try {
            Bundle bundle = getArguments();
            mKey = bundle.getString("key");
            mFilterKey = bundle.getString("filter_key");//过滤关键字
            mSearchStyle = bundle.getString("search_post_style");
            mSearchDomain = bundle.getString("domain", "");
            mLayoutType = bundle.getInt("search_layout_type", 0);//布局标识
            if (mSavePage != -1) {
                mPage = mSavePage;
            } else {
                // The "page" argument is the page already shown, so the next request is one past
                // it; for example, page 1 gives mPage 2.
                mPage = bundle.getInt("page") + 1;
            }
            mRows = bundle.getInt("row");
            // Types 0, 2 and 3 read a SearchResultBean and type 1 reads a notice bean. Other types
            // leave both null, so initData creates an empty bean.
            if (mLayoutType == 0 || mLayoutType == 2) {
                if (mSaveResultData != null) {
                    mResultData = mSaveResultData;
                } else {
                    mResultData = (SearchResultBean) bundle.getSerializable("search_data");
                }
            } else if (mLayoutType == 1) {//通知公告
                if (mSaveResultNoticeData != null) {
                    mResultNoticeData = mSaveResultNoticeData;
                } else {
                    mResultNoticeData = (SearchResultNoticeBean) bundle.getSerializable("search_data");
                }
            } else if (mLayoutType == 3) {
                if (mSaveResultData != null) {
                    mResultData = mSaveResultData;
                } else {
                    mResultData = (SearchResultBean) bundle.getSerializable("search_data");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            getBaseActivity().finish();
        }
    }

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh may start only when the list cannot scroll further up, which means
            // it is at the top.
            return !mRcvSearchPost.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // On the last page no request is made; an empty bean goes through onRefresh so that
            // the refresh indicator is completed.
            if (mLastPage) {
                SearchResultBean searchPostBean = new SearchResultBean();
                onRefresh(searchPostBean);
                return;
            }
            // Restarts at page 1; the response handler moves mPage forward.
            mPage = 1;
            if (mLayoutType == 0 || mLayoutType == 2) {
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows, true);
            } else if (mLayoutType == 1) {//通知公告
                mPresenter.getSearchNoticeKeyData(mFilterKey, mPage, mRows, true);
            } else {//通用
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows, true);
            }

        }
    };

    /**
     * 加载更多
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // On the last page an empty bean goes through onLoadMore, which completes the
            // load-more state without a request.
            if (mLastPage) {
                SearchResultBean noticeBaseBean = new SearchResultBean();
                onLoadMore(noticeBaseBean);
                return;
            }
            // Requests the current mPage, which the previous response already advanced.
            if (mLayoutType == 0 || mLayoutType == 2) {
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows, false);
            } else if (mLayoutType == 1) {//通知公告
                mPresenter.getSearchNoticeKeyData(mFilterKey, mPage, mRows, false);
            } else {//通用
                mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows, false);
            }
        }
    };

    /**
     * Makes sure load-more is enabled, then reports the outcome. Callers pass false after an empty
     * page or one with fewer than 20 rows, and true after a full page.
     */
    public void continueLoadMore(boolean isContinue) {
        if (!mPcflSearchPost.isLoadMoreEnable()) {
            mPcflSearchPost.setLoadMoreEnable(true);
        }
        mPcflSearchPost.loadMoreComplete(isContinue);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        if (mPostData != null) {
            mPostData.clear();
        }
        if (mNoticeData != null) {
            mNoticeData.clear();
        }
        mPage = 1;
        if (mLayoutType == 0 || mLayoutType == 2) {
            mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows, true);
        } else if (mLayoutType == 1) {//通知公告
            mPresenter.getSearchNoticeKeyData(mFilterKey, mPage, mRows, true);
        } else {//通用
            mPresenter.getSearchKeyData(mFilterKey, mSearchStyle, mSearchDomain, mPage, mRows, true);
        }
    }
}
