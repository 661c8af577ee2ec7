/*
 * Shows notice search results for a keyword, keeping the request, the last keyword and the result
 * list in an activity-scoped view model so they survive view recreation. A search typed into the
 * input field or passed to searchByOtherFragment goes through requestSearchResultData, which
 * stores the keyword and then either sends a first-page request or pushes a synthetic empty result
 * into the result LiveData. One observer on that LiveData updates the result-count header and the
 * loading or error view, hands the bean to the view model, then sets whether the app bar may
 * collapse. A go-to-top button appears while the list is scrolled away from the top and fades out
 * 2.5 seconds after scrolling settles.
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.databinding.ClubFragmentNewNoticeBinding;
import com.samsung.android.voc.club.ui.mycommunity.HiddenSettingActivity;
import com.samsung.android.voc.club.ui.photo.PhotoLayoutManager;
import com.samsung.android.voc.club.ui.search.utils.SearchStringUtils;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;

public class NewNoticeFragment extends Fragment implements OnEmptyClickListener {

    private ClubFragmentNewNoticeBinding mBinding;
    /**
     * Adapter position of the first attached child, refreshed on every scroll-state change; the
     * go-to-top click reads it to pick the scroll speed.
     */
    private int mLastposition;
    private PhotoLayoutManager mPhotoLayoutManager;
    private Animation mFadeOutAnim ;
    private EmptyView mEmptyView;
    private NewNoticeViewModel mNewNoticeViewModel;
    /**
     * Cleared when the view model reports the last page and set back to true after a refresh
     * completes.
     */
    private boolean isEnableLoadMore = true;
    /**
     * The callbacks are kept in fields so onDestroyView can remove the same instances that were
     * added.
     */
    private Observable.OnPropertyChangedCallback mRefreshSuccessCallback;
    private Observable.OnPropertyChangedCallback mLoadMoreSuccessCallback;
    private Observable.OnPropertyChangedCallback mLastPageCallback;
    private Observable.OnPropertyChangedCallback mRequestSuccessCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before onCreateView binds it to the layout, so it is created
        // here rather than with the view.
        initViewModel();
    }

    private void initViewModel() {
        mNewNoticeViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // isAssignableFrom accepts NewNoticeViewModel or any of its supertypes; any other
                // class gets an IllegalArgumentException.
                if(!modelClass.isAssignableFrom(NewNoticeViewModel.class)) {
                    throw new IllegalArgumentException("Unkown view model class " + modelClass);
                }
                return (T) new NewNoticeViewModel(new SearchRequest(DataRepository.getInstance()), BaseApplication.Companion.getInstance());
            }
        }).get(NewNoticeViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model is scoped to the activity and outlives this view, so without removal
        // these callbacks would stay registered and keep calling into the destroyed view's
        // binding.
        mNewNoticeViewModel.mUIChangeObservable.isRefreshSuccess.removeOnPropertyChangedCallback(mRefreshSuccessCallback);
        mNewNoticeViewModel.mUIChangeObservable.isLoadMoreSuccess.removeOnPropertyChangedCallback(mLoadMoreSuccessCallback);
        mNewNoticeViewModel.mUIChangeObservable.isLastPage.removeOnPropertyChangedCallback(mLastPageCallback);
        mNewNoticeViewModel.mUIChangeObservable.isRequestSuccess.removeOnPropertyChangedCallback(mRequestSuccessCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ClubFragmentNewNoticeBinding.inflate(inflater, container, false);
        // Relies on initViewModel having run in onCreate; a null view model here would bind
        // nothing.
        mBinding.setVariable(BR.viewModel, mNewNoticeViewModel);

        return mBinding.getRoot();
    }

    private void initAppBarLayout() {
        mBinding.appBarClubNotice.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only a fully expanded app bar (offset 0) passes true to setIsCanNotRefresh; any
                // collapse, even by one pixel, passes false.
                if (verticalOffset == 0) {
                    mNewNoticeViewModel.setIsCanNotRefresh(true);
                } else {
                    mNewNoticeViewModel.setIsCanNotRefresh(false);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the adapter is set before the observer registered in initData can
        // deliver a result.
        initView();
        initData();
        initSearchEdtListener();
        initRefreshAndLoadMoreListener();
        initAppBarLayout();
        initGoToTop();
    }

    private void initGoToTop() {
        mPhotoLayoutManager = new PhotoLayoutManager(mBinding.rvClubSearchResult.getContext());
        mPhotoLayoutManager.setSpeedSlow();
        mBinding.rvClubSearchResult.setLayoutManager(mPhotoLayoutManager);
        mBinding.rvClubSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll-distance estimate assumes all items share the first child's height.
                // For example, height 200, position 3 and top -50 give 600 + 50 = 650; item 0 at
                // top 0 gives exactly 0.
                if (recyclerView != null) {
                    View topChildView = mPhotoLayoutManager.getChildAt(0);
                    if (null == topChildView) {
                        return;
                    }
                    int firstItemPos = mPhotoLayoutManager.getPosition(topChildView); //item position
                    int firstItemTop = topChildView.getTop(); //item top
                    int itemHeight = topChildView.getHeight(); //item height
                    // offset estimates the scrolled distance from the adapter position of the
                    // first attached child and its top. It is 0 only when item 0 sits exactly at
                    // the top.
                    int offset = itemHeight * firstItemPos - firstItemTop; //distance
                    mLastposition = firstItemPos;

                    // At the top, the button is hidden at once only when it is visible and fully
                    // opaque; any pending fade is cancelled.
                    if (offset == 0) {
                        if (mBinding.goToTop.getVisibility() == View.VISIBLE && mBinding.goToTop.getAlpha() == 1.0f) {
                            mBinding.goToTop.setVisibility(View.GONE);
                            mGoToTopHandler.removeCallbacks(mRunnableFadeOut);
                        }
                    } else {
                        if (mBinding.goToTop.getVisibility() == View.GONE) {
                            mBinding.goToTop.setVisibility(View.VISIBLE);
                        }
                        // Each scroll-state change restarts the timer, so the fade starts 2500 ms
                        // after the last change rather than after the first.
                        mGoToTopHandler.removeCallbacks(mRunnableFadeOut);
                        mGoToTopHandler.postDelayed(mRunnableFadeOut, 2500);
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
                // Hiding the button when the fade ends keeps it from reappearing at full opacity
                // once the animation is cleared.
                mBinding.goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                SCareLog.d("NewNoticeFragment->onAnimationRepeat");
            }
        });
        mBinding.goToTop.setOnClickListener((v) -> {
            // A long jump back uses the fast speed: position 45 scrolls fast, while position 30 or
            // less scrolls slowly.
            if (mLastposition > 30) {
                mPhotoLayoutManager.setSpeedFast();
            } else {
                mPhotoLayoutManager.setSpeedSlow();
            }
            mBinding.rvClubSearchResult.smoothScrollToPosition(0);
            mBinding.goToTop.setVisibility(View.GONE);
            // Expanding the app bar brings the search header back into view along with the first
            // item.
            mBinding.appBarClubNotice.setExpanded(true);
        });

        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The posted runnable can run after the activity starts finishing, so the
                // animation is skipped in that case.
                if (!isActivityFinished()) {
                    mBinding.goToTop.startAnimation(mFadeOutAnim);
                }
            }
        };
    }

    public boolean isActivityFinished() {
        // True when the fragment has no activity, or when its activity is finishing or already
        // destroyed.
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }


    private void initSearchEdtListener() {
        mBinding.etdClubSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The usability event is logged for every editor action, before the action type is
                // checked.
                UsabilityLogger.eventLog("SBS11", "A");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyOriginal = mBinding.etdClubSearchInput.getEditTextContent();
                    // A null or whitespace-only input shows a toast and sends no request.
                    if (keyOriginal == null || "".equals(keyOriginal.trim())) {
                        ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
                        hideLoading();
                    } else {
                        // This exact literal opens HiddenSettingActivity instead of searching and
                        // returns early, so no request is sent and the keyboard stays open.
                        if (keyOriginal.equals("*#SamsungMembersTestMode#")) {
                            SCareLog.d("NewNoticeFragment->进入调试模式");
                            IntentUtils.get().goActivity(getActivity(), HiddenSettingActivity.class);
                            return false;
                        }
                        String keyFilter = SearchStringUtils.getFilterString(keyOriginal);
                        requestSearchResultData(keyFilter, keyOriginal);
                        ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, getActivity());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void saveSearchKey(String keyOriginal) {
        // The default provider on the activity returns the activity's shared
        // NewSearchActivityViewModel, so the keyword is visible to the other fragments of that
        // activity.
        NewSearchActivityViewModel newSearchActivityViewModel = new ViewModelProvider(requireActivity()).get(NewSearchActivityViewModel.class);
        newSearchActivityViewModel.setKey(keyOriginal);
    }

    private void requestSearchResultData(String keyFilter, String keyOriginal) {
        // Always asks for page 1 with 20 rows, and option and domain are fixed strings; the bean
        // is stored on the view model even when no request is sent.
        SearchRequestParameterBean requestBean = new SearchRequestParameterBean();
        requestBean.setKey(keyFilter);
        requestBean.setOption("0");
        requestBean.setDomain("1");
        requestBean.setPage(1);
        requestBean.setRows(20);
        mNewNoticeViewModel.setRequestBean(requestBean);
        // Only a non-empty filtered key shows the loading view and triggers the network request.
        if (!TextUtils.isEmpty(keyFilter)) {
            showLoading();
            mNewNoticeViewModel.requestNoticeSearchResult(requestBean);
        }

        // An empty original key leaves the stored keyword unchanged; the retry handler relies on
        // this by passing "".
        if (!TextUtils.isEmpty(keyOriginal)) {
            mNewNoticeViewModel.setLastSearchKeyWord(keyOriginal);
        }
        // If filtering leaves nothing, an empty result with total 0 and response type -100 is set
        // directly on the LiveData, so the observer takes its normal success path and shows the
        // no-result text.
        if (TextUtils.isEmpty(keyFilter)) {
            SearchResultNoticeBean noticeBean = new SearchResultNoticeBean();
            noticeBean.setTotal(0);
            noticeBean.setResponseType(-100);
            noticeBean.setList(new ArrayList<>());
            ((MutableLiveData) mNewNoticeViewModel.getNoticeSearchResultLiveData()).setValue(noticeBean);
        }
    }

    private void initData() {
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, while the LiveData itself lives on in the view model.
        mNewNoticeViewModel.getNoticeSearchResultLiveData().observe(getViewLifecycleOwner(), searchResultNoticeBean -> {
            if (mNewNoticeViewModel.getLastSearchKeyWord() != null) {
                // The stored keyword is written back into the input with the cursor at its end,
                // which restores the field after the view is recreated, and is copied to the
                // activity view model.
                mBinding.etdClubSearchInput.getEditText().setText(mNewNoticeViewModel.getLastSearchKeyWord());
                mBinding.etdClubSearchInput.getEditText().setSelection(mNewNoticeViewModel.getLastSearchKeyWord().length());
                saveSearchKey(mNewNoticeViewModel.getLastSearchKeyWord());
                // An empty stored keyword discards both the existing list and the incoming items,
                // so an emptied search shows nothing.
                if (StringUtil.isEmpty(mNewNoticeViewModel.getLastSearchKeyWord())) {
                    mNewNoticeViewModel.searchResultList.clear();
                    searchResultNoticeBean.getList().clear();
                }
            }
            // Response type -10 is handled as a failure: hideLoading followed by
            // showLoading(error) swaps the loading view for the error view and hides the count
            // row. Before the EmptyView exists, both calls do nothing.
            if (searchResultNoticeBean.getResponseType() == -10) { //获取失败
                hideLoading();
                showLoading(searchResultNoticeBean.getError());
                mBinding.llClubResultSize.setVisibility(View.GONE);
            } else {
                mBinding.llClubResultSize.setVisibility(View.VISIBLE);
                if (searchResultNoticeBean.getTotal() == 0) {
                    mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
                } else {
                    // The total fills the format placeholder, so a total of 57 inserts 57 into the
                    // tip text.
                    String str = String.format(getString(R.string.club_search_result_content_num_tip), searchResultNoticeBean.getTotal());
                    mBinding.tvClubResultSize.setText(str);
                }
                // The EmptyView is created lazily here on the first successful result, unless
                // showLoading already created it.
                initLoadingView();
                hideLoading();


                // A list holding only the load-more footer counts as empty, so that footer is
                // dropped before the emptiness check.
                if (mNewNoticeViewModel.searchResultList.size() == 1) {
                    if (mNewNoticeViewModel.searchResultList.get(0) instanceof SearchLoadMoreViewModel) {
                        mNewNoticeViewModel.searchResultList.clear();
                    }
                }
                if (mNewNoticeViewModel.searchResultList.isEmpty() && searchResultNoticeBean.getList().isEmpty()) {
                    mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
                    // With no keyword, the whole count row is hidden instead of showing the
                    // no-result text.
                    if (StringUtil.isEmpty(mNewNoticeViewModel.getLastSearchKeyWord())) {
                        mBinding.llClubResultSize.setVisibility(View.GONE);
                    }
                }
            }




            // The bean is passed to the view model after the header is set, because fixEmptyTip
            // reads the header text and setAppBarLayoutStatus reads the list that this update
            // changes.
            mNewNoticeViewModel.updateNoticeSearchResult(searchResultNoticeBean);
            fixEmptyTip();
            setAppBarLayoutStatus();
        });

    }

    private void fixEmptyTip() {
        // No result is detected by comparing the displayed header text with the no-result string,
        // so any change to how the header shows an empty result must keep that exact string.
        if (mBinding.tvClubResultSize.getVisibility() == View.VISIBLE &&
                getString(R.string.club_search_result_none).equals(mBinding.tvClubResultSize.getText().toString())) {
            // 无结果时隐藏底部提示
            mNewNoticeViewModel.hideFooter();
        }
    }

    /**
     * 提供公告fragment调用
     */
    public void searchByOtherFragment(String key) {
        // A null key leaves the input untouched; otherwise the key replaces its text and the
        // cursor moves to the end.
        if (key != null) {
            mBinding.etdClubSearchInput.getEditText().setText(key);
            mBinding.etdClubSearchInput.getEditText().setSelection(key.length());
        }
        if (StringUtil.isEmpty(key)) {
            // The toast shows only when StringUtil.isEmpty treats a non-empty string as empty; a
            // null or zero-length key clears the results without it.
            if (key != null && key.length() > 0) {
                ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
            }
            mNewNoticeViewModel.setLastSearchKeyWord(key);
            // Clearing the list alone does not redraw it, so the adapter is notified and the app
            // bar is pinned again.
            if (mNewNoticeViewModel != null && mNewNoticeViewModel.searchResultList != null && !mNewNoticeViewModel.searchResultList.isEmpty()) {
                mNewNoticeViewModel.searchResultList.clear();
                mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
                setAppBarLayoutStatus();
                mBinding.getNoticeAdapter().notifyDataSetChanged();
            }
            mBinding.llClubResultSize.setVisibility(View.GONE);
            hideLoading();
        } else {
            // Repeating the current keyword sends no request; for example, searching "abc" twice
            // in a row only hides the keyboard the second time.
            if (!key.equals(mNewNoticeViewModel.getLastSearchKeyWord())) {
                showLoading();
                requestSearchResultData(SearchStringUtils.getFilterString(key), key);
            }
            ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, getActivity());
        }
    }

    private void setAppBarLayoutStatus() {
        // An empty list, or one holding only the load-more footer, pins the app bar; two or more
        // items let it scroll away. A single non-footer item leaves the flags unchanged.
        if (mNewNoticeViewModel.searchResultList.isEmpty()) {
            setAppbarLayoutCanSlide(false);
        } else if (mNewNoticeViewModel.searchResultList.size() == 1) {
            SearchBaseViewModel viewModel = mNewNoticeViewModel.searchResultList.get(0);
            if (viewModel instanceof SearchLoadMoreViewModel) {
                setAppbarLayoutCanSlide(false);
            }
        } else {
            setAppbarLayoutCanSlide(true);
        }
    }

    public String getLastKeyWord(){
        // Returns the live text of the input, or "" when the view has not been created.
        if(mBinding!=null&&mBinding.etdClubSearchInput!=null){
            return mBinding.etdClubSearchInput.getEditTextContent();
        }
        return "";
    }

    private void setAppbarLayoutCanSlide(boolean canSlide) {
        // The scroll flags are set on the app bar's first child, so the layout must keep the
        // collapsing content at index 0.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mBinding.appBarClubNotice.getChildAt(0).getLayoutParams();
        if (canSlide) {
            // SCROLL lets the header scroll off, ENTER_ALWAYS brings it back on any downward
            // scroll, and SNAP settles it fully open or fully closed. Flags of 0 keep it pinned.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            params.setScrollFlags(0);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * only times the go-to-top fade.
     */
    private Handler mGoToTopHandler = new Handler();
    private Runnable mRunnableFadeOut;
    private void initView() {
        mBinding.setNoticeAdapter(new NoticeSearchBindingViewAdapter());
    }

    @Override
    public void setOnClickEmptyErrorListener(@NonNull EmptyType emptyType) {
        // Retry repeats the stored keyword through the filter; passing "" as the original key
        // keeps the stored keyword unchanged.
        requestSearchResultData(SearchStringUtils.getFilterString(mNewNoticeViewModel.getLastSearchKeyWord()), "");
    }


    public void noDataView() {
        // Does nothing until the EmptyView exists; the no-data view gets an empty message and
        // reports clicks back to this fragment.
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
        }
    }

    public void hideLoading() {
        // Does nothing before the EmptyView is created, so an early result cannot clear a loading
        // view that was never shown.
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    private void initLoadingView() {
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(getActivity(), mBinding.rlClubSearchContent);
        }
    }

    public void showLoading(String errorMsg) {

        if (mEmptyView != null) {
            // Despite its name, this shows the load-error view; tapping it calls
            // setOnClickEmptyErrorListener on this fragment, which repeats the search.
            mEmptyView.setEmptyView(this, errorMsg, EmptyType.LOAD_ERROR);
        }
    }

    private void initRefreshAndLoadMoreListener() {
        mNewNoticeViewModel.mUIChangeObservable.isRefreshSuccess.addOnPropertyChangedCallback(mRefreshSuccessCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
                // A finished refresh stops the pull-to-refresh indicator and re-enables loading
                // more, undoing any earlier last-page signal.
                mBinding.clubPtrRefresh.refreshComplete();
                if (!isEnableLoadMore) {
                    isEnableLoadMore = true;
                }
            }
        });
        mNewNoticeViewModel.mUIChangeObservable.isLoadMoreSuccess.addOnPropertyChangedCallback(mLoadMoreSuccessCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
                // A finished page load stops the same indicator that refresh uses.
                mBinding.clubPtrRefresh.refreshComplete();
            }
        });

        mNewNoticeViewModel.mUIChangeObservable.isLastPage.addOnPropertyChangedCallback(mLastPageCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
                // Reaching the last page disables further loading until the next successful
                // refresh.
                isEnableLoadMore = false;
            }
        });

        mNewNoticeViewModel.mUIChangeObservable.isRequestSuccess.addOnPropertyChangedCallback(mRequestSuccessCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
            }
        });
    }

    public void showLoading() {
        // Unlike the other view helpers, this creates the EmptyView over the result container when
        // it is missing, so a loading view is always shown.
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(getActivity(), mBinding.rlClubSearchContent);
        }
        mEmptyView.showLoadingView();
    }
}
