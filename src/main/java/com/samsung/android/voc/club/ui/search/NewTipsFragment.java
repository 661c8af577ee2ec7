/*
 * Shows search results for the tips domain in a list under a collapsing app bar, backed by an
 * activity-scoped NewTipsViewModel. A search can start from the keyboard's search action, from
 * another fragment through searchByOtherFragment, or from the empty view's retry. Each of these
 * goes through requestSearchResult, which builds a page-1 request and hands it to the ViewModel.
 * Results come back through the ViewModel's LiveData. The observer then syncs the input text, the
 * result-count row, the loading or empty view and the list, and finally decides whether the app
 * bar may scroll away. Data-binding callbacks on the ViewModel's UI observables end
 * pull-to-refresh and track load-more state, and a go-to-top button appears while the list is away
 * from the top.
 */
package com.samsung.android.voc.club.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.databinding.ClubFragmentNewTipsBinding;
import com.samsung.android.voc.club.ui.mycommunity.HiddenSettingActivity;
import com.samsung.android.voc.club.ui.photo.PhotoLayoutManager;
import com.samsung.android.voc.club.ui.search.utils.SearchStringUtils;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;

public class NewTipsFragment extends Fragment implements OnEmptyClickListener {

    private EmptyView mEmptyView;
    private ClubFragmentNewTipsBinding mBinding;
    /**
     * Starts true; the refresh-success callback sets it back to true and the last-page callback
     * sets it to false.
     */
    private boolean isEnableLoadMore = true;
    private NewTipsViewModel mNoticeViewModel;
    private PhotoLayoutManager mLayoutManager;
    private Animation mFadeOutAnim;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the fade-out runnable is posted to it.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    /**
     * Adapter position of the first visible child, recorded at the last scroll-state change. The
     * go-to-top click reads it to pick the scroll speed.
     */
    private int mLastPosition;
    /**
     * These callbacks are kept as fields so that onDestroyView can remove the exact instances that
     * were added.
     */
    private Observable.OnPropertyChangedCallback mRefreshSuccessCallback;
    private Observable.OnPropertyChangedCallback mLoadMoreSuccessCallback;
    private Observable.OnPropertyChangedCallback mLastPageCallback;
    private Observable.OnPropertyChangedCallback mRequestSuccessCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel must exist before onCreateView, because the binding variable is set from
        // it there.
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = ClubFragmentNewTipsBinding.inflate(inflater, container, false);
        mBinding.setVariable(BR.viewModel, mNoticeViewModel);
        return mBinding.getRoot();
    }

    private void initViewModel() {
        // Scoped to the activity, so every fragment of the same activity that asks for
        // NewTipsViewModel gets this instance, and it survives view recreation. The factory can
        // build only NewTipsViewModel and throws for any other class.
        mNoticeViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(NewTipsViewModel.class)) {
                    return (T) new NewTipsViewModel(new SearchRequest(DataRepository.getInstance()), BaseApplication.Companion.getInstance());
                } else {
                    throw new IllegalArgumentException("Unkown view model class " + modelClass);
                }
            }
        }).get(NewTipsViewModel.class);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the adapter is set before the observer can deliver results, and
        // initGoToTop installs the layout manager the list needs.
        initView();
        initData();
        initRefreshAndLoadMoreListener();
        initSearchEdtListener();
        initGoToTop();
        initAppBarLayout();
    }

    private void initAppBarLayout() {
        mBinding.appBarClubTips.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Passes true exactly when the app bar is fully expanded (offset 0) and false once
                // it has scrolled at all.
                mNoticeViewModel.setIsCanNotRefresh(verticalOffset == 0);
            }
        });
    }

    private void saveSearchKey(String key) {
        // Uses the default factory, so this reaches the same activity-scoped
        // NewSearchActivityViewModel that other code using the activity as owner sees.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        NewSearchActivityViewModel provider = viewModelProvider.get(NewSearchActivityViewModel.class);
        provider.setKey(key);
    }

    private void initData() {
        // Bound to the view's lifecycle, so delivery stops when the view is destroyed and the
        // latest value is re-delivered when a new view observes.
        mNoticeViewModel.getSearchResultLiveData().observe(getViewLifecycleOwner(), searchResultBean -> {
            // Puts the last keyword back into the input with the cursor at its end and shares it
            // with the activity. If that keyword is empty, both the shown list and the incoming
            // list are cleared so that nothing is rendered.
            if (mNoticeViewModel.getLastSearchKeyWord() != null) {
                mBinding.etdClubSearchInput.getEditText().setText(mNoticeViewModel.getLastSearchKeyWord());
                mBinding.etdClubSearchInput.getEditText().setSelection(mNoticeViewModel.getLastSearchKeyWord().length());
                saveSearchKey(mNoticeViewModel.getLastSearchKeyWord());
                if (StringUtil.isEmpty(mNoticeViewModel.getLastSearchKeyWord())) {
                    mNoticeViewModel.searchResultList.clear();
                    searchResultBean.getList().clear();
                }
            }

            // A response type of -10 takes the error branch. The loading view is reset, the error
            // view is shown with the bean's message, and the count row is hidden.
            if (searchResultBean.getResponseType() == -10) {
                hideLoading();
                // Shows nothing if the EmptyView has not been created yet, because
                // showLoading(String) only acts on an existing one.
                showLoading(searchResultBean.getError());
                mBinding.llClubResultSize.setVisibility(View.GONE);
            } else {
                mBinding.llClubResultSize.setVisibility(View.VISIBLE);
                // A total of 0 shows the "none" text. Any other total is formatted into the count
                // tip, so a total of 12 fills the format string with 12.
                if (searchResultBean.getTotal() == 0) {
                    mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
                } else {
                    String hint = String.format(getString(R.string.club_search_result_content_num_tip), searchResultBean.getTotal());
                    mBinding.tvClubResultSize.setText(hint);
                }
                initLoadingView();
                hideLoading();
                //移除loadmore的footer
                if (mNoticeViewModel.searchResultList.size() == 1 && mNoticeViewModel.searchResultList.get(0) instanceof SearchLoadMoreViewModel) {
                    mNoticeViewModel.searchResultList.clear();
                }
                // When both the current and the new list are empty, the "none" text is shown. The
                // count row is hidden as well when the keyword is empty.
                if (mNoticeViewModel.searchResultList.isEmpty() && searchResultBean.getList().isEmpty()) {
                    initLoadingView();
                    mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
                    if (StringUtil.isEmpty(mNoticeViewModel.getLastSearchKeyWord())) {
                        mBinding.llClubResultSize.setVisibility(View.GONE);
                    }
                }
            }

            // The list is updated before fixEmptyTip and setAppBarLayoutStatus, because both read
            // the state that this update produces.
            mNoticeViewModel.updateSearchResult(searchResultBean);
            fixEmptyTip();
            setAppBarLayoutStatus();
        });
    }

    private void fixEmptyTip() {
        // Detects the no-result state by comparing the shown text with the "none" string. If the
        // count row is visible with that text, the ViewModel's footer is hidden.
        if (mBinding.tvClubResultSize.getVisibility() == View.VISIBLE
                && getString(R.string.club_search_result_none).equals(mBinding.tvClubResultSize.getText().toString())) {
            mNoticeViewModel.hideFooter();
        }
    }

    /**
     * Runs a search started elsewhere. A null key leaves the input untouched; a non-null key is
     * written into it with the cursor at the end.
     */
    public void searchByOtherFragment(String key) {
        if (key != null) {
            mBinding.etdClubSearchInput.getEditText().setText(key);
            mBinding.etdClubSearchInput.getEditText().setSelection(key.length());
        }
        if (StringUtil.isEmpty(key)) {
            // The toast appears only for a key that has characters yet is still reported empty by
            // StringUtil.isEmpty.
            if (key != null && key.length() > 0) {
                ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
            }
            mNoticeViewModel.setLastSearchKeyWord(key);
            // Clears any shown results, sets the "none" text and refreshes the adapter so that the
            // list empties. It then recomputes the app bar scroll flags for the now-empty list.
            if (mNoticeViewModel != null && mNoticeViewModel.searchResultList != null && !mNoticeViewModel.searchResultList.isEmpty()) {
                mNoticeViewModel.searchResultList.clear();
                mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
                mBinding.getTipsAdapter().notifyDataSetChanged();
                setAppBarLayoutStatus();
            }
            mBinding.llClubResultSize.setVisibility(View.GONE);
            hideLoading();
        } else {
            // Searches again only when the key differs from the stored keyword.
            // requestSearchResult stores the filtered key, and the next line replaces it with the
            // raw key, so later comparisons use the raw text.
            if (!key.equals(mNoticeViewModel.getLastSearchKeyWord())) {
                showLoading();
                requestSearchResult(SearchStringUtils.getFilterString(key));
                mNoticeViewModel.setLastSearchKeyWord(key);
            }
            ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, getActivity());
        }
    }

    public String getLastKeyWord() {
        // Returns "" until the binding has been created in onCreateView.
        if (mBinding != null && mBinding.etdClubSearchInput != null) {
            return mBinding.etdClubSearchInput.getEditTextContent();
        }
        return "";
    }

    private void setAppBarLayoutStatus() {
        // An empty list, or a single item that is the load-more footer, pins the app bar. Two or
        // more items let it slide. A single non-footer item leaves the current flags as they are.
        if (mNoticeViewModel.searchResultList.isEmpty()) {
            setAppbarLayoutCanSlide(false);
        } else {
            if (mNoticeViewModel.searchResultList.size() == 1) {
                if (mNoticeViewModel.searchResultList.get(0) instanceof SearchLoadMoreViewModel) {
                    setAppbarLayoutCanSlide(false);
                }
            } else {
                setAppbarLayoutCanSlide(true);
            }
        }
    }

    private void setAppbarLayoutCanSlide(boolean canSlide) {
        // The scroll flags live on the layout params of the app bar's first child, so the app bar
        // must have at least one child.
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mBinding.appBarClubTips.getChildAt(0).getLayoutParams();
        if (canSlide) {
            // SCROLL lets the child scroll off with the list, ENTER_ALWAYS brings it back on any
            // downward scroll, and SNAP settles it fully shown or fully hidden. A flag value of 0
            // keeps it fixed.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            params.setScrollFlags(0);
        }
    }

    private void initGoToTop() {
        // 回到顶部
        mLayoutManager = new PhotoLayoutManager(mBinding.rvClubSearchResult.getContext());
        mLayoutManager.setSpeedSlow();
        mBinding.rvClubSearchResult.setLayoutManager(mLayoutManager);
        // 监听往上滑动到第一页
        mBinding.rvClubSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the first laid-out child is checked. At adapter position 0 with its top at
                // 0 the list is at its very top, so a fully visible button is hidden and any
                // pending fade is cancelled.
                if (recyclerView != null) {
                    View firstView = mLayoutManager.getChildAt(0);
                    if (null == firstView) {
                        return;
                    }
                    mLastPosition = recyclerView.getChildAdapterPosition(firstView);
                    if (mLastPosition == 0 && firstView.getTop() == 0) {
                        if (mBinding.goToTop.getVisibility() == View.VISIBLE && mBinding.goToTop.getAlpha() == 1) {
                            mBinding.goToTop.setVisibility(View.GONE);
                            mHandler.removeCallbacks(mRunnableFadeOut);
                        }
                    } else {
                        if (mBinding.goToTop.getVisibility() == View.GONE) {
                            mBinding.goToTop.setVisibility(View.VISIBLE);
                        }
                        // Any other position shows the button and restarts a 2500 ms timer. When
                        // the timer fires, the fade-out animation runs, and its end listener sets
                        // the button to GONE.
                        mHandler.removeCallbacks(mRunnableFadeOut);
                        mHandler.postDelayed(mRunnableFadeOut, 2500);
                    }
                }
            }
        });
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // Skips the animation if the activity is gone or finishing, because the runnable
                // can fire after the user has left.
                if (!isActivityFinished()) {
                    mBinding.goToTop.startAnimation(mFadeOutAnim);
                }
            }
        };
        //回到顶部
        mBinding.goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Far jumps use the fast speed, so from position 45 the list scrolls fast and from
                // position 10 it scrolls slowly. The app bar is also expanded so that the header
                // shows again at the top.
                if (mLastPosition > 30) {
                    mLayoutManager.setSpeedFast();
                } else {
                    mLayoutManager.setSpeedSlow();
                }
                mBinding.rvClubSearchResult.smoothScrollToPosition(0);
                mBinding.goToTop.setVisibility(View.GONE);
                mBinding.appBarClubTips.setExpanded(true);
            }
        });
    }

    public boolean isActivityFinished() {
        FragmentActivity activity = getActivity();
        // A fragment that is not attached has no activity and is treated as finished.
        if (activity == null) {
            return true;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }


    private void initView() {
        mBinding.setTipsAdapter(new TipsSearchBindingViewAdapter());
    }


    private void initSearchEdtListener() {
        mBinding.etdClubSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                UsabilityLogger.eventLog("SBS11", "A");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mBinding.etdClubSearchInput.getEditTextContent();
                    // Blank or whitespace-only input shows the empty-input toast instead of
                    // searching. A fixed literal opens HiddenSettingActivity instead of running a
                    // search.
                    if (key != null && !"".equals(key.trim())) {
                        if (key.equals("*#SamsungMembersTestMode#")) {
                            IntentUtils.get().goActivity(getActivity(), HiddenSettingActivity.class);
                            return false;
                        }
                        requestSearchResult(SearchStringUtils.getFilterString(key));
                        // Replaces the filtered keyword stored by requestSearchResult with the raw
                        // input.
                        mNoticeViewModel.setLastSearchKeyWord(key);
                        ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, getActivity());
                    } else {
                        ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
                    }
                }
                return false;
            }
        });
    }

    private void requestSearchResult(String key) {
        // Every request built here asks for page 1 with 20 rows in the "tips" domain with option
        // "0". The bean is stored on the ViewModel before the request is issued.
        SearchRequestParameterBean requestBean = new SearchRequestParameterBean();
        requestBean.setKey(key);
        requestBean.setOption("0");
        requestBean.setDomain("tips");
        requestBean.setPage(1);
        requestBean.setRows(20);
        mNoticeViewModel.setRequestBean(requestBean);
        mNoticeViewModel.setLastSearchKeyWord(key);
        showLoading();
        mNoticeViewModel.requestSearchResult(requestBean);
    }

    private void initLoadingView() {
        // Creates the EmptyView only once, over the result content area. The show and hide helpers
        // depend on this instance.
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(getActivity(), mBinding.rlClubSearchContent);
        }
    }

    public void noDataView() {
        // Like showLoading(String) and hideLoading, this does nothing until the EmptyView has been
        // created.
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
        }
    }

    public void showLoading() {
        // This is the only helper here besides initLoadingView that creates the EmptyView when it
        // is missing, so the first showLoading call also sets up later error and no-data views.
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(getActivity(), mBinding.rlClubSearchContent);
        }
        mEmptyView.showLoadingView();
    }

    public void showLoading(String hint) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, hint, EmptyType.LOAD_ERROR);
        }
    }

    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    private void initRefreshAndLoadMoreListener() {
        mNoticeViewModel.mUIChangeObservable.isRefreshSuccess.addOnPropertyChangedCallback(mRefreshSuccessCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ends the pull-to-refresh animation and turns load-more back on after a
                // successful refresh.
                mBinding.clubPtrRefresh.refreshComplete();
                if (!isEnableLoadMore) {
                    isEnableLoadMore = true;
                }
            }
        });
        mNoticeViewModel.mUIChangeObservable.isLoadMoreSuccess.addOnPropertyChangedCallback(mLoadMoreSuccessCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                mBinding.clubPtrRefresh.refreshComplete();
            }
        });
        mNoticeViewModel.mUIChangeObservable.isLastPage.addOnPropertyChangedCallback(mLastPageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Reaching the last page turns load-more off until the next successful refresh.
                isEnableLoadMore = false;
            }
        });
        mNoticeViewModel.mUIChangeObservable.isRequestSuccess.addOnPropertyChangedCallback(mRequestSuccessCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The ViewModel outlives the view, so callbacks that touch mBinding are removed here
        // before the view goes away.
        mNoticeViewModel.mUIChangeObservable.isRefreshSuccess.removeOnPropertyChangedCallback(mRefreshSuccessCallback);
        mNoticeViewModel.mUIChangeObservable.isLoadMoreSuccess.removeOnPropertyChangedCallback(mLoadMoreSuccessCallback);
        mNoticeViewModel.mUIChangeObservable.isLastPage.removeOnPropertyChangedCallback(mLastPageCallback);
        mNoticeViewModel.mUIChangeObservable.isRequestSuccess.removeOnPropertyChangedCallback(mRequestSuccessCallback);
        super.onDestroyView();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // The retry action of the empty view runs the stored keyword through the filter again and
        // requests page 1.
        requestSearchResult(SearchStringUtils.getFilterString(mNoticeViewModel.getLastSearchKeyWord()));
    }
}
