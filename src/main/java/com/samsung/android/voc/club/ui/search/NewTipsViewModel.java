/*
 * Turns search requests into a bound list of tip rows with a load-more footer, and tracks paging
 * state for the screen. The caller must set the shared parameter bean with setRequestBean before
 * load-more or refresh is used, because both read its page. A request goes out through
 * SearchRequest, and its result comes back on the LiveData, not as a return value. The caller then
 * passes each SearchResultBean to updateSearchResult, which rebuilds or extends the list. It then
 * updates the footer and the observable flags in UIChangeObservable that the layout watches.
 */
package com.samsung.android.voc.club.ui.search;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class NewTipsViewModel extends AndroidViewModel implements ClubLoadeMoreViewModelToImpl, ViewAdapter.OnPtrCheckRefreshListener {

    private SearchRequest mRequest;
    private Application mApplication;
    private String mLastSearchKeyWord;
    private SearchLoadMoreViewModel mFootItemViewModel;
    /**
     * Holds result item models followed by the footer model; result items are always inserted just
     * before the last element, so the footer stays at the end.
     */
    public final ObservableList<SearchBaseViewModel> searchResultList = new ObservableArrayList<>();
    /**
     * Chooses a row layout by the item's class and binds each model to the viewModel variable; an
     * item of a class not mapped here has no layout to use.
     */
    public final OnItemBindClass<SearchBaseViewModel> searchItemBinding = new OnItemBindClass<SearchBaseViewModel>()
            .map(SearchResultItemViewModel.class, BR.viewModel, R.layout.club_item_result_tips)
            .map(SearchLoadMoreViewModel.class, BR.viewModel, R.layout.club_search_loadmore_footer)
            .map(SearchNoMoreViewModel.class, BR.viewModel, R.layout.club_search_item_no_more);

    public NewTipsViewModel(SearchRequest request, Application application) {
        super(application);
        mRequest = request;
        mApplication = application;
        // The footer is made once and re-added after each first-page clear, so the same instance
        // and its state are reused across searches.
        mFootItemViewModel = new SearchLoadMoreViewModel(this);
    }

    public void setLastSearchKeyWord(String lastSearchKeyWord) {
        mLastSearchKeyWord = lastSearchKeyWord;
    }

    public String getLastSearchKeyWord() {
        return mLastSearchKeyWord;
    }

    public LiveData<SearchResultBean> getSearchResultLiveData() {
        return mRequest.getSearchResultLiveData();
    }

    /**
     * Page 1 starts a new list: it clears the last-page flag and the shown rows before asking for
     * data.
     */
    public void requestSearchResult(SearchRequestParameterBean bean) {
        if (bean.page == 1) {
            mUIChangeObservable.isLastPage.set(false);
            searchResultList.clear();
        }
        mRequest.requestSearchResult(bean);
    }

    public class UIChangeObservable {
        public final ObservableInt loadMoreStatus = new ObservableInt();
        public final ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        public final ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public final ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        public final ObservableBoolean isLastPage = new ObservableBoolean(false);
    }

    public UIChangeObservable mUIChangeObservable = new UIChangeObservable();

    @Override
    public void onSetLoadingStatus(int status) {
        mUIChangeObservable.loadMoreStatus.set(status);
    }

    /**
     * Moves the shared parameter bean one page on before requesting, so a later refresh asks for
     * that same page rather than page 1.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mFootItemViewModel.onLoadMoreNext();
            mRequestParameterBean.setPage(mRequestParameterBean.getPage() + 1);
            requestSearchResult(mRequestParameterBean);
        }
    });

    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mRequestParameterBean != null) {
                requestSearchResult(mRequestParameterBean);
            }
        }
    });

    private boolean isCanNotRefresh;

    public void setIsCanNotRefresh(boolean isCanNotRefresh) {
        this.isCanNotRefresh = isCanNotRefresh;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }


    //触发滑动监听
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            // Loads more only when the status holds the value onRefreshEnd sets after a first-page
            // response and no last page was found; e.g. after an empty page isLastPage is true, so
            // scrolling sends no request.
            if (mUIChangeObservable.loadMoreStatus.get() == 12 && !mUIChangeObservable.isLastPage.get()) {
                onLoadMoreCommand.execute();
            }
        }
    });

    /**
     * requestType 0 is a first page and 1 a later one. The success flags are flipped rather than
     * set to true because an observable boolean only notifies when its value changes, so every
     * flip reaches observers.
     */
    private void onRefreshEnd(boolean isResponseError, int requestType) {
        if (requestType == 0) {
            mUIChangeObservable.isRefreshSuccess.set(!mUIChangeObservable.isRefreshSuccess.get());
            mUIChangeObservable.loadMoreStatus.set(12);
        } else if (requestType == 1) {
            mUIChangeObservable.isLoadMoreSuccess.set(!mUIChangeObservable.isLoadMoreSuccess.get());
            // On the last page the footer is told there is no more; otherwise it shows either the
            // error state or the ready state.
            if (mUIChangeObservable.isLastPage.get()) {
                mFootItemViewModel.onLoadMoreComplete(false);
            } else {
                if (isResponseError) {
                    mFootItemViewModel.onLoadMoreError();
                } else {
                    mFootItemViewModel.onLoadMoreComplete(true);
                }
            }
        }
        mUIChangeObservable.isRequestSuccess.set(!mUIChangeObservable.isRequestSuccess.get());
    }

    private SearchRequestParameterBean mRequestParameterBean;

    public void setRequestBean(SearchRequestParameterBean requestParameterBean) {
        mRequestParameterBean = requestParameterBean;
    }

    public void updateSearchResult(SearchResultBean mResultBean) {
        // The page number decides the type: page 1 rebuilds the list around the footer, and higher
        // pages append to it.
        int requestType = mRequestParameterBean.getPage();
        if (requestType == 1) {
            searchResultList.clear();
            if (!searchResultList.contains(mFootItemViewModel)) {
                searchResultList.add(mFootItemViewModel);
            }
        }

        // Response types other than the two handled below leave the list and the flags as they
        // are.
        List<DiscoveryBasicPostBean> data = mResultBean.getList();

        // -10 marks an error response, 0 a normal one
        switch (mResultBean.getResponseType()) {
            case -10:
                processResponseError(requestType);
                break;
            case 0:
                processIfResponseNormal(requestType, data);
                break;
        }

    }

    private void processIfResponseNormal(int requestType, List<DiscoveryBasicPostBean> data) {
        int addedCount = 0;
        addedCount = data.size();
        if (data.size() == 0) {
            mUIChangeObservable.isLastPage.set(true);
        }
        for (int i = 0; i < addedCount; i++) {
            // The size check keeps the insert index non-negative; e.g. with [a, b, footer] and two
            // new posts x and y, they go to indexes 2 and 3, giving [a, b, x, y, footer].
            if (searchResultList.size() > 0) {
                searchResultList.add(searchResultList.size() - 1, new SearchResultItemViewModel(data.get(i), mApplication));
            }
        }
        // Page 1 maps to request type 0 and any other page to 1.
        onRefreshEnd(false, requestType == 1 ? 0 : 1);
    }

    private void processResponseError(int requestType) {
        // Only a failed first page counts as the last page, so a failed load-more shows the error
        // footer, whose tap loads again.
        if (requestType == 1) {
            mUIChangeObservable.isLastPage.set(true);
        }
        onRefreshEnd(true, requestType == 1 ? 0 : 1);
    }

    public void hideFooter() {
        // Hides the footer row through its visibility field; the footer model stays in the list.
        mFootItemViewModel.footShow.set(View.GONE);
    }

}
