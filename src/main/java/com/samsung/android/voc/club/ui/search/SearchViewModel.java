/*
 * Holds the state behind a search screen: the hot keyword list, the paged result list, the sort
 * order and the flags the bound views observe through UIChangeObservable. Requests go through the
 * injected SearchRequest, and updateSearchResult takes the SearchResultBean type its LiveData
 * carries. On page 1 the result list is cleared and the shared footer view model is put back as
 * its only entry; new rows are then inserted before it. setRequestBean must come before load-more
 * or updateSearchResult, since both read mRequestParameterBean. Several ObservableBoolean flags
 * are flipped rather than set, so each finished request produces a change notification.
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
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class SearchViewModel extends AndroidViewModel implements ClubLoadeMoreViewModelToImpl, ViewAdapter.OnPtrCheckRefreshListener {

    //是否是热搜的item
    private boolean isHotKeySelect = false;
    /**
     * Starts at -1; it is only stored and returned here.
     */
    private int searchType = -1;
    /**
     * Keeps the raw id last passed to setCheckStatus; 0 by default.
     */
    private int sortType = 0;
    private Application mApplication;
    /**
     * The order string sent with every search request. It starts equal to DEFAULTSEARCH's value
     * and changes only in setCheckStatus.
     */
    private String mSearchType = "";
    //显示使用的,是从点击事件中设置进来的
    private String mSearchTypeText = "";

    public void setSearchTypeText(String s) {
        this.mSearchTypeText = s;
    }

    public String getSearchTypeText() {
        return mSearchTypeText;
    }

    public boolean isHotKeySelect() {
        return isHotKeySelect;
    }

    public void setHotKeySelect(boolean hotKeySelect) {
        isHotKeySelect = hotKeySelect;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int type) {
        searchType = type;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Maps each sort choice to the order string that setCheckStatus copies into mSearchType.
     */
    private enum OrderSearchType {
        //按更新时间排序：last
        DEFAULTSEARCH(""), TIMESEARCH("last");

        private String mSearchType;

        OrderSearchType(String searchType) {
            this.mSearchType = searchType;
        }
    }

    //V层、M层跟随VM的UI变化而变化的属性
    public UIChangeObservable mUIChangeObservable = new UIChangeObservable();
    //热搜索key集合
    public final ObservableList<HotKeyItemViewModel> mHotkeyList = new ObservableArrayList<>();
    /**
     * Each hot key item is bound to BR.item in the club_item_hot_key layout.
     */
    public ItemBinding<HotKeyItemViewModel> hotketItemBingding = ItemBinding.of(BR.item, R.layout.club_item_hot_key);
    //数据
    public final ObservableList<SearchBaseViewModel> searchResultList = new ObservableArrayList<>();
    //脚布局的ViewModel，用于LoadMore
    private SearchLoadMoreViewModel mFootItemViewModel;

    //搜索请求参数
    private SearchRequestParameterBean mRequestParameterBean;
    //是否初始化过熱词
    private boolean mIsInitHotKey;
    private boolean isCanNotRefresh;
    private SearchRequest mRequest;

    private String mLastSearchKeyWord;

    public void setInitHotKey(boolean initHotKey) {
        mIsInitHotKey = initHotKey;
    }

    public boolean isInitHotKey() {
        return mIsInitHotKey;
    }

    public void setLastSearchKeyWord(String lastSearchKeyWord) {
        mLastSearchKeyWord = lastSearchKeyWord;
    }

    public String getLastSearchKeyWord() {
        return mLastSearchKeyWord;
    }

    /**
     * The result list mixes three item types, and each class is bound to BR.viewModel in its own
     * layout.
     */
    public final OnItemBindClass<SearchBaseViewModel> searchItemBinding = new OnItemBindClass<SearchBaseViewModel>()
            .map(SearchResultItemViewModel.class, BR.viewModel, R.layout.club_item_search_result)
            .map(SearchLoadMoreViewModel.class, BR.viewModel, R.layout.club_search_loadmore_footer)
            .map(SearchNoMoreViewModel.class, BR.viewModel, R.layout.club_search_item_no_more);


    /**
     * The footer view model is created once and reused after every clear. It receives this view
     * model, whose onLoadMoreClick and onSetLoadingStatus serve as the footer's callbacks.
     */
    public SearchViewModel(SearchRequest mSearchRequest, Application application) {
        super(application);
        this.mRequest = mSearchRequest;
        this.mApplication = application;
        mFootItemViewModel = new SearchLoadMoreViewModel(this);
    }

    /**
     * 获取热词列表数据
     *
     * @return mRequest
     */
    public LiveData<List<SearchHotKeyBean>> getHotKeyLiveData() {
        return mRequest.getHotKeyLiveData();
    }

    /**
     * 获取热词列表数据
     */
    public void requestHotKey() {
        mRequest.requestHotKey();
    }

    public LiveData<SearchResultBean> getSearchResultLiveData() {
        return mRequest.getSearchResultLiveData();
    }

    /**
     * 获取搜索结果
     *
     * @param postRequestBean 搜索请求参数
     */
    public void requestSearchResult(SearchRequestParameterBean postRequestBean) {
        // Page 1 means a fresh search, so the last-page flag and the list are reset before the
        // request; later pages keep the existing rows.
        if (postRequestBean.page == 1) {
            mUIChangeObservable.isLastPage.set(false);
            searchResultList.clear();
        }
        // Overwrites any order already in the bean with the current sort, so a sort change applies
        // to the next page or refresh as well.
        postRequestBean.setOrderType(mSearchType);
        mRequest.requestSearchResult(postRequestBean);
    }

    /**
     * 网络请求错误的时候，底部往上拉是显示的网络请求错误，点击的时候再次加载更多
     */
    @Override
    public void onLoadMoreClick() {
        //脚布局恢复默认状态（正在加载中），并再次请求服务器获取数据
        onLoadMoreCommand.execute();
    }

    //脚布局回调的加载更多状态
    @Override
    public void onSetLoadingStatus(int status) {
        // Mirrors the footer's status into loadMoreStatus, which onRclLoadMoreCommand compares
        // with 12.
        mUIChangeObservable.loadMoreStatus.set(status);
    }

    /**
     * 设置外面是否让它可以下啦刷新
     *
     * @param b LiveData外面设置是否能刷新
     */
    public void setIsCanNotRefresh(boolean b) {
        isCanNotRefresh = b;
    }

    //下拉刷新命令
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //刷新列表第一页
            if (mRequestParameterBean != null) {
                // Re-sends the stored parameters as they stand, page included; only a page value
                // of 1 clears the list first.
                requestSearchResult(mRequestParameterBean);
            }
        }
    });
    //加载更多命令
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer visableItemPosition) {
            // Loads more only when the status is 12, the value onRefreshEnd sets after a refresh,
            // and the last page has not been reached. The visible item position is not used.
            if (mUIChangeObservable.loadMoreStatus.get() == 12 //恢复默认状态-那么就是可以加载更多
                    && !mUIChangeObservable.isLastPage.get()) {//不是最后一页
                //再刷新列表
                onLoadMoreCommand.execute();
            }
        }
    });

    /**
     * Sets the footer to loading, then advances the stored page and requests it. For example page
     * 1 becomes 2, and because it is not 1 the current rows stay.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //设置脚布局为正在加载更多数据的状态
            mFootItemViewModel.onLoadMoreNext();
            //再刷新列表
            mRequestParameterBean.setPage(mRequestParameterBean.getPage() + 1);
            requestSearchResult(mRequestParameterBean);
        }
    });

    /**
     * Flags the views observe. Success flags carry no true or false meaning; only the change from
     * flipping them signals that a request finished.
     */
    public class UIChangeObservable {       // 界面数据观察
        //上拉加载更多的状态
        public final ObservableInt loadMoreStatus = new ObservableInt();
        public final ObservableBoolean isRequestSuccess = new ObservableBoolean(false);//请求成功与否
        //是否刷新成功-如果只是加载更多，那么这里就保持不变
        public final ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        //加载更多成功与否--和上面正好想反--总是一个变另外一个不变
        public final ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        //是不是最后一页--列表底部提示暂无更多数据
        public final ObservableBoolean isLastPage = new ObservableBoolean(false);
        //热门关键词搜索-的标记
        public final ObservableBoolean isHotKeySelect = new ObservableBoolean(false);
    }

    /**
     * 请求结束后更新刷新或加载更多的状态，stage：0-刷新，1-加载更多
     */
    private void onRefreshEnd(boolean isResponseError, int stage) {
        // Stage 0 is a refresh and stage 1 a load-more; any other stage only flips
        // isRequestSuccess at the end.
        if (stage == 0) {
            //刷新
            mUIChangeObservable.isRefreshSuccess.set(!mUIChangeObservable.isRefreshSuccess.get());
            mUIChangeObservable.loadMoreStatus.set(12);//恢复默认状态，再次可以刷新
        } else if (stage == 1) {
            //加载更多
            mUIChangeObservable.isLoadMoreSuccess.set(!mUIChangeObservable.isLoadMoreSuccess.get());
            //加载更多，判断是不是最后一页
            if (mUIChangeObservable.isLastPage.get()) {
                //是最后一页
                mFootItemViewModel.onLoadMoreComplete(false);
            } else {
                // Footer outcome: the last page gives onLoadMoreComplete(false), a network error
                // gives onLoadMoreError, and otherwise onLoadMoreComplete(true).
                if (isResponseError) {
                    //加载更多请求网络出错
                    mFootItemViewModel.onLoadMoreError();
                } else {
                    mFootItemViewModel.onLoadMoreComplete(true);
                }
            }
        }
        mUIChangeObservable.isRequestSuccess.set(!mUIChangeObservable.isRequestSuccess.get());
    }

    /**
     * 设置搜索请求参数
     *
     * @param postRequestBean postRequestBean
     */
    public void setRequestBean(SearchRequestParameterBean postRequestBean) {
        mRequestParameterBean = postRequestBean;
    }

    /**
     * 刷新时跟新热词key数据
     *
     * @param datas list
     */
    public void updateHotKeyList(List<SearchHotKeyBean> datas) {
        //暂时每次进来结果清空列表
        mHotkeyList.clear();
        // Replaces the whole list, wrapping each bean in a HotKeyItemViewModel that holds a
        // reference back to this view model.
        int sizeBanners = datas.size();
        for (int i = 0; i < sizeBanners; i++) {
            //条目
            mHotkeyList.add(new HotKeyItemViewModel(datas.get(i), this));
        }
    }

    /**
     * 判断热词里面是否有自己输入的文字
     *
     * @param content 输入的搜索关键词
     * @return boolean
     */
    public boolean isContainsHotKey(String content) {
        // An exact, case-sensitive title match; content must not be null, since equals is called
        // on it.
        for (HotKeyItemViewModel item : mHotkeyList) {
            if (content.equals(item.hotKeyBean.getTitle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新数据
     *
     * @param argsBean 具体的搜索结果
     */
    public void updateSearchResult(SearchResultBean argsBean) {
        //刷新还是加载更多数据->决定是addAll还是只是add一个
        int pageNum = mRequestParameterBean.getPage();
        // After the clear the list is just the footer, so page 1 results are inserted ahead of it.
        if (pageNum == 1) {
            searchResultList.clear();

            //展示最后一个
            if (!searchResultList.contains(mFootItemViewModel)) {
                //若不包含，添加进来，仅添加一次；
                searchResultList.add(mFootItemViewModel);
            }
        }
        List<DiscoveryBasicPostBean> datas = argsBean.getList();
        // Type -10 takes the error path and 0 the normal path. Any other type skips onRefreshEnd,
        // leaving the footer and loadMoreStatus unchanged.
        switch (argsBean.getResponseType()) {
            case -10:
                //暂时无网络
                processResponseError(pageNum);
                return;
            case 0:
                processIfResponseNormal(pageNum, datas);
                return;
            default:
                //其他不定
                break;
        }
        // Response types -10 and 0 return above, since onRefreshEnd has already flipped this
        // same flag once for them.
        if (pageNum == 1) {
            //是刷新操作
            mUIChangeObservable.isRefreshSuccess.set(!mUIChangeObservable.isRefreshSuccess.get());
        } else {
            //是load more
            mUIChangeObservable.isLoadMoreSuccess.set(!mUIChangeObservable.isLoadMoreSuccess.get());
        }
    }

    private void processResponseError(int pageNum) {
        // Only a failed first page marks the last page, so a failed load-more reaches
        // onLoadMoreError in onRefreshEnd.
        if (pageNum == 1) {
            mUIChangeObservable.isLastPage.set(true);
        }
        // A failure on page 1 ends as a refresh (stage 0); on any other page it ends as a
        // load-more (stage 1).
        onRefreshEnd(true, pageNum == 1 ? 0 : 1);
    }


    private void processIfResponseNormal(int pageNum, List<DiscoveryBasicPostBean> datas) {
        int sizeBanners = datas.size();
        // An empty page marks the last page. A non-empty page never clears the flag here; only a
        // page 1 request does.
        if (datas.size() == 0) {
            //按照这个逻辑判断不出最后一页，一次性只显示第一页--》不能动拉载更多
            mUIChangeObservable.isLastPage.set(true);
        }
        for (int i = 0; i < sizeBanners; i++) {
            //条目
            if (searchResultList.size() > 0) {//这个判断，防止异常引起闪退
                // Inserts before the last entry, the footer. For example [A, B, footer] has size
                // 3, so the new row goes to index 2, giving [A, B, C, footer]. If the list is
                // empty, rows are skipped.
                searchResultList.add(searchResultList.size() - 1, new SearchResultItemViewModel(datas.get(i), mApplication));
            }
        }
        // Page 1 finishes as a refresh (stage 0), any later page as a load-more (stage 1).
        boolean isLoadMore = pageNum == 1 ? false : true;
        onRefreshEnd(false, isLoadMore ? 1 : 0);
    }

    /**
     * Reports that a pull-to-refresh cannot start, whatever the frame, content or header state.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * Id 0 selects the default order and sets checked; any other id selects the "last" order and
     * clears it. sortType keeps the id as given.
     */
    public void setCheckStatus(int ids) {
        //0-默认排序，其他-按时间排序
        if (ids == 0) {
            mSearchType = ((OrderSearchType.DEFAULTSEARCH).mSearchType);
            checked.set(true);
        } else {
            mSearchType = ((OrderSearchType.TIMESEARCH).mSearchType);
            checked.set(false);
        }
        sortType = ids;
    }

    /**
     * Not a pure check: on a mismatch it records the current sort as the last one. The first call
     * compares against a null mLastType, so it returns false and records. Later calls return true
     * until setCheckStatus changes the sort.
     */
    public boolean isLastTheSameSearch() {
        if (mSearchType.equals(mLastType)) {
            return true;
        }
        mLastType = mSearchType;
        return false;
    }

    //上次的类别
    private String mLastType;
    //默认排序与否
    public ObservableBoolean checked = new ObservableBoolean(true);
}
