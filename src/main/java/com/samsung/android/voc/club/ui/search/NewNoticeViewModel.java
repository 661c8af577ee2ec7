/*
 * Drives the notice tab of search results. It holds a bindable list of notice rows that always
 * ends with a load-more footer, turns refresh and load-more gestures into requests on the shared
 * SearchRequest, and merges each SearchResultNoticeBean handed to updateNoticeSearchResult back
 * into that list. setRequestBean must run before any command fires, because paging lives in that
 * bean and its page decides whether a result replaces the list or is appended. Outcomes reach the
 * view through the UIChangeObservable fields and the footer view model.
 */
package com.samsung.android.voc.club.ui.search;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchNoticeBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class NewNoticeViewModel extends ViewModel implements ClubLoadeMoreViewModelToImpl, ViewAdapter.OnPtrCheckRefreshListener {
    public UIChangeObservable mUIChangeObservable = new UIChangeObservable();
    private String mLastSearchKeyWord;
    /**
     * Maps each of the three row view model classes to its own layout, and binds the row to that
     * layout's viewModel variable.
     */
    public final OnItemBindClass<SearchBaseViewModel> searchItemBinding =
            new OnItemBindClass<SearchBaseViewModel>()
                    .map(NoticeResultItemViewModel.class, BR.viewModel, R.layout.club_item_result_notice)
                    .map(SearchLoadMoreViewModel.class, BR.viewModel, R.layout.club_search_loadmore_footer)
                    .map(SearchNoMoreViewModel.class, BR.viewModel, R.layout.club_search_item_no_more);
    /**
     * Shared paging state: onLoadMoreCommand mutates this bean (page + 1) and
     * updateNoticeSearchResult reads it, so a response is judged against the page that was last
     * requested.
     */
    private SearchRequestParameterBean mRequestParameterBean;
    /**
     * The footer row, created once in the constructor and kept as the last entry of
     * searchResultList.
     */
    private SearchLoadMoreViewModel mSearchLoadMoreViewModel;
    private boolean isCanNotRefresh;
    public final ObservableList<SearchBaseViewModel> searchResultList = new ObservableArrayList<>();

    public BindingCommand onRefreshCommand;
    public BindingCommand onLoadMoreCommand;
    public BindingCommand<Integer> onRclLoadMoreCommand;
    private SearchRequest mRequest;


    private Application mApplication;

    public NewNoticeViewModel(SearchRequest request, Application application) {
        super();
        onRefreshCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Refresh re-sends the bean as it stands, without resetting its page, and does
                // nothing until setRequestBean has supplied a bean.
                if (mRequestParameterBean != null) {
                    requestNoticeSearchResult(mRequestParameterBean);
                }
            }
        });

        onLoadMoreCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // The page is advanced before the request, e.g. page 1 becomes 2, so
                // updateNoticeSearchResult later sees a page other than 1 and appends instead of
                // clearing. There is no null check here, so setRequestBean must have run first.
                mSearchLoadMoreViewModel.onLoadMoreNext();
                mRequestParameterBean.setPage(mRequestParameterBean.getPage() + 1);
                requestNoticeSearchResult(mRequestParameterBean);

            }
        });

        onRclLoadMoreCommand = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
            @Override
            public void call(Integer t) {
                // Load-more fires only when loadMoreStatus holds 12, the value onRefreshEnd stores
                // after a first-page result, and isLastPage is still false. The argument t is not
                // read.
                if (mUIChangeObservable.loadMoreStatus.get() == 12) {
                    //没有到最后一页，则继续加载
                    if (!mUIChangeObservable.isLastPage.get()) {
                        onLoadMoreCommand.execute();
                    }
                }
            }
        });
        this.mRequest = request;
        this.mApplication = application;
        mSearchLoadMoreViewModel = new SearchLoadMoreViewModel(this);
    }

    public void setLastSearchKeyWord(String lastSearchKeyWord) {
        mLastSearchKeyWord = lastSearchKeyWord;
    }

    public String getLastSearchKeyWord() {
        return mLastSearchKeyWord;
    }

    public LiveData<SearchResultNoticeBean> getNoticeSearchResultLiveData() {
        return mRequest.getNoticeSearchResultLiveData();
    }

    public void requestNoticeSearchResult(SearchRequestParameterBean bean) {
        mRequest.requestNoticeSearchResult(bean);
    }

    /**
     * 设置上拉加载更多状态
     *
     * @param status
     */
    @Override
    public void onSetLoadingStatus(int status) {
        mUIChangeObservable.loadMoreStatus.set(status);
    }

    @Override
    public void onLoadMoreClick() {
        // A footer click goes through the same command as scroll-triggered load-more, so it also
        // advances the page.
        onLoadMoreCommand.execute();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returns false for every frame and view.
        return false;
    }

    public void setIsCanNotRefresh(boolean b) {
        isCanNotRefresh = b;
    }

    /**
     * 更新搜索Adapter数据
     *
     * @param result
     */
    public void updateNoticeSearchResult(SearchResultNoticeBean result) {
        // Page 1 means a fresh search. The list is cleared, the last-page mark is reset and the
        // footer is re-added, so the footer is the only entry before results are inserted ahead of
        // it.
        int page = mRequestParameterBean.getPage();
        if (page == 1) {
            searchResultList.clear();
            mUIChangeObservable.isLastPage.set(false);
            if (!searchResultList.contains(mSearchLoadMoreViewModel)) {
                searchResultList.add(mSearchLoadMoreViewModel);
            }
        }
        List<SearchNoticeBean> list = result.getList();
        int responseType = result.getResponseType();
        // Only -10 and 0 are handled, and onRefreshEnd flips the success flag for them. Any other
        // type leaves the list as it is and only flips the success flag below.
        switch (responseType) {
            case -10:
                processResponseError(page);
                return;
            case 0:
                //有可能服务器返回空数据
                processIfResponseNormal(page, list);
                return;
        }
        if (page == 1) {
            // ObservableBoolean notifies only when its value changes, so the flag is flipped
            // rather than set to true.
            mUIChangeObservable.isRefreshSuccess.set(!mUIChangeObservable.isRefreshSuccess.get());
        } else {
            mUIChangeObservable.isLoadMoreSuccess.set(!mUIChangeObservable.isLoadMoreSuccess.get());
        }
    }

    /**
     * pageType 0 means a first-page result and 1 a load-more result. Any other value only flips
     * isRequestSuccess.
     */
    private void onRefreshEnd(boolean error, int pageType) {
        if (pageType == 0) {
            mUIChangeObservable.isRefreshSuccess.set(!mUIChangeObservable.isRefreshSuccess.get());
            mUIChangeObservable.loadMoreStatus.set(12);
        } else if (pageType == 1) {
            //优先判断到哪一页了
            mUIChangeObservable.isLoadMoreSuccess.set(!mUIChangeObservable.isLoadMoreSuccess.get());
            // Last page takes priority over error.
            if (mUIChangeObservable.isLastPage.get()) {
                mSearchLoadMoreViewModel.onLoadMoreComplete(false);
            } else {
                if (error) {
                    mSearchLoadMoreViewModel.onLoadMoreError();
                } else {
                    mSearchLoadMoreViewModel.onLoadMoreComplete(true);
                }
            }
        }
        // Flipped for every handled response, error or not, so observers learn that a request has
        // finished.
        mUIChangeObservable.isRequestSuccess.set(!mUIChangeObservable.isRequestSuccess.get());
    }

    public void setRequestBean(SearchRequestParameterBean mRequestBean) {
        this.mRequestParameterBean = mRequestBean;
    }

    private void processResponseError(int pageType) {
        // Only a failed first page marks the last page, so a failed load-more reaches
        // onLoadMoreError in onRefreshEnd.
        if (pageType == 1) {
            mUIChangeObservable.isLastPage.set(true);
        }
        // Converts the page number to a page type: page 1 gives 0 (refresh) and any other page
        // gives 1 (load-more).
        onRefreshEnd(true, pageType == 1 ? 0 : 1);
    }

    private void processIfResponseNormal(int pageType, List<SearchNoticeBean> list) {
        int size = list.size();
        // An empty page, even an empty first page, marks the last page, so onRefreshEnd reports a
        // load-more as complete with nothing more to load.
        if (list.size() == 0) {
            mUIChangeObservable.isLastPage.set(true);
        }
        // Each item is inserted just before the last entry, which is the footer. Starting from
        // [footer], item A lands at index 0 to give [A, footer], then B at index 1 to give [A, B,
        // footer]. When the list is empty, nothing is inserted.
        for (int i = 0; i < size; i++) {
            if (searchResultList.size() > 0) {
                searchResultList.add(searchResultList.size() - 1, new NoticeResultItemViewModel(list.get(i), mApplication));
            }
        }
        onRefreshEnd(false, pageType == 1 ? 0 : 1);
    }

    /**
     * 隐藏loadmore
     */
    public void hideFooter() {
        // Only hides the footer view; the footer row stays in searchResultList.
        mSearchLoadMoreViewModel.footShow.set(View.GONE);
    }

    //封装一个界面发生改变的观察者
    public class UIChangeObservable {
        /**
         * isRequestSuccess, isRefreshSuccess and isLoadMoreSuccess are toggled on each event
         * rather than set, so observers must react to a change, not to the value. isLastPage and
         * loadMoreStatus hold real current state.
         */
        public final ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public final ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        public final ObservableBoolean isLastPage = new ObservableBoolean(false);
        public final ObservableInt loadMoreStatus = new ObservableInt();
        public final ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
    }
}
