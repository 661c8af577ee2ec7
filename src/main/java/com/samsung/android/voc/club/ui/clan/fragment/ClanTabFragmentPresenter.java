/*
 * Drives a paged, pull-to-refresh list of posts for one clan tab and the counts shown above it.
 * getMainLists and getNewMainLists ask the model for a page, and their success callbacks clear or
 * extend observableList, which the bound RecyclerView draws through itemBinding. A first page with
 * posts adds the load-more footer, and every post is inserted just before it. Paging fields and
 * the uc observables are shared by the refresh, load-more, error and disposal callbacks, and
 * onRefreshEnd ends each request. Like and collect calls go through the model and then patch the
 * matching row in place. onInit must run before any command, because it creates the model and the
 * footer.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
import com.samsung.android.voc.club.bean.clan.ClanListItemBean;
import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumTopItemViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * 圈子tab页的presenter
 */

public class ClanTabFragmentPresenter extends BasePresenter<ClanTabFragmentContact.IView> implements ClanTabFragmentContact.IPresenter, ViewAdapter.OnPtrCheckRefreshListener, ClubLoadeMoreViewModelToImpl {
    /**
     * Created lazily in onInit; while null, onInit treats the call as a first start, and once set,
     * a later onInit reuses the list already loaded.
     */
    private ClanTabFragmentModel mModel;

    /**
     * Only set from the saved Bundle in onInit; while it is null, getMainLists shows an error
     * instead of sending a request.
     */
    private String mDomain;
    /**
     * Filters sent with every list request; getNewMainLists overwrites all three before deciding
     * whether to fetch.
     */
    private String mTopic = "";
    private String mOrderType = "";
    private String mPostType = "0";
    /**
     * Compared with "全部" to choose whether the header counts come from the forum itself or from
     * one entry of its clan list.
     */
    private String tabTag = ""; // 标志位 是否为全部

    /**
     * Parameters of the last list request sent; the topic is null until the first request.
     */
    private String mSaveTopic = null;
    /**
     * Together with mSaveTopic, compared in getNewMainLists so that a call with unchanged filters
     * sends nothing.
     */
    private String mSaveOrderType = "";
    private String mSavePostType = "";


    /**
     * Index into the forum's clan list; it is used as is when mOneClub is true and minus one
     * otherwise, e.g. 3 with mOneClub false reads entry 2.
     */
    private int mCurrentPosition = 0;
    private boolean mOneClub = false; /*单个圈子yes or no*/
    /**
     * Captured when the scroll-state command reports 0, and handed back to the view on a re-init
     * that keeps the old list.
     */
    private int[] currentPos; /*记录滚动停止时的位置*/
    /**
     * Forum header from the latest first page loaded by getMainLists; getNewMainLists leaves it
     * unchanged.
     */
    private ClanListForumBean clanSaveListForumBean;
    /**
     * The first request shows the full loading view and clears this flag; a re-init with an empty
     * list sets it again.
     */
    private boolean isInit = true;
    /**
     * pageNo is the page being requested and lastPageNo the page to fall back to; e.g. at page 2 a
     * load-more sets lastPageNo 2 and pageNo 3, and a failed or disposed request puts pageNo back
     * to 2, so the next load-more asks for page 3 again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int lastPageNo = 1;
    /**
     * Taken from each first-page response; handed to every top item and used as the loop bound in
     * showMoreTopPost.
     */
    private int mTopPostTotalCount; /*置顶列表帖子总数*/
    /**
     * Reset to true on each first page and passed to new top items, so items from later pages
     * follow the current show/hide choice.
     */
    private boolean isHiddenMoreTopPost = true;

    //下拉刷新  上拉加载更多
    private ClubBindingLoadMoreViewModel mItemFootViewModel;
    protected Context mContext;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.mContext = context;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        if (savedInstanceState != null) {
            mDomain = savedInstanceState.getString("domain");
            tabTag = savedInstanceState.getString("tab_tag");
            mCurrentPosition = savedInstanceState.getInt("clan_city_position");
            mOneClub = savedInstanceState.getBoolean("clan_city_one_club");
            mView.showIsAllSelected("全部".equals(tabTag));
        }
        if (mModel == null) {
            mModel = getModel(ClanTabFragmentModel.class);
            this.mItemFootViewModel = new ClubBindingLoadMoreViewModel(this.mContext, this);
            getMainLists(0);
        } else {
            if ((observableList != null) && (observableList.size() == 0) && pageNo == 1) {
                isInit = true;
                getMainLists(0);
            } else {
                // Flipped rather than set, because an ObservableBoolean notifies only when its
                // value changes, and the view treats any change as the end of a request.
                uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
                // The footer is restored from isLastPage, since a re-init sends no request that
                // would set it.
                if (uc.isLastPage.get()) {
                    mItemFootViewModel.onLoadMoreComplete(false);
                } else {
                    mItemFootViewModel.onLoadMoreComplete(true);
                }
                mView.scrollToPositionWithOffset(currentPos);
            }
        }
    }

    @Override
    public void onNetDisposed() {
        pageNo = lastPageNo;
    }

    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return (verticalOffset == 0);
    }

    @Override
    public void onSetLoadingStatus(int loadingStatus) {
        uc.loadMoreStatus.set(loadingStatus);
        if (loadingStatus == 13) {
            pageNo = lastPageNo;
        }
    }

    /**
     * Fields the fragment observes; isRequestSuccess, isRefreshSuccess and isLoadMoreSuccess are
     * toggled, so only a change of value carries meaning, not the value itself.
     */
    public class UIChangeObservable {
        public ObservableInt loadMoreStatus = new ObservableInt();
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false); //每次请求结束时翻转
        public ObservableBoolean onNetError = new ObservableBoolean(false);
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
    }

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    //给RecyclerView添加ObservableList
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<BaseViewModel>()
            .map(ClanForumItemViewModel.class, BR.viewModel, R.layout.club_clanrecycle_list_item)
            .map(ClanForumTopItemViewModel.class, BR.viewModel, R.layout.club_clanrecycle_list_top_item)
            .map(ClubBindingLoadMoreViewModel.class, BR.viewModel, R.layout.club_binding_loadmore_default_footer);

    //给RecyclerView添加ItemIds
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = (position, item) -> position;

    //下拉刷新事件
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A refresh resets paging to page 1 and replaces the whole list.
            getMainLists(0);
        }
    });

    //上拉加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The footer is put into its loading state before the next page is requested.
            mItemFootViewModel.onLoadMoreNext();
            getMainLists(1);
        }
    });
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(
            new BindingConsumer<Integer>() {
                @Override
                public void call(Integer lastItemPosition) {
                    if (uc.loadMoreStatus.get() == 12
                            && !uc.isLastPage.get()) {
                        onLoadMoreCommand.execute();
                    }
                }
            }
    );
    public BindingCommand<Integer> onScrollStateChangedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer lastItemPosition) {
            if (mView != null) {
                mView.onScrollStateChanged(lastItemPosition);
                if (lastItemPosition == 0) {
                    currentPos = mView.getRecyclerViewLastPosition();
                }
            }
        }
    });

    /**
     * Reported by the view through setVerticalOffset and read only by checkCanDoRefresh.
     */
    private int verticalOffset = 0;

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }


    // 回到顶部
    public BindingCommand onGotoTopClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            mView.gotoTop();
        }
    });

    //获取置顶和普通贴接口数据
    public void getMainLists(final int requestType) {
        // mTopic is only null if getNewMainLists was given a null; either null value ends the call
        // with an error and no request.
        if (mDomain == null || mTopic == null) {
            mView.hideLoading();
            mView.getEvaluationOrDiscussionDataError("数据异常");
            return;
        }
        if (isInit) {
            mView.showLoading();
            isInit = false;
        }
        // requestType 1 means load-more and moves to the next page; any other value is a refresh
        // that starts again at page 1 and clears the last-page flag.
        if (requestType == 1) {
            lastPageNo = pageNo;
            pageNo++;
        } else {
            pageNo = 1;
            lastPageNo = 1;
            uc.isLastPage.set(false);
        }

        // Recorded so getNewMainLists can tell whether its filters differ from those of the last
        // request.
        mSaveTopic = mTopic;
        mSaveOrderType = mOrderType;
        mSavePostType = mPostType;
        // Captured so the response can be matched with the page it was sent for.
        final int requestPageNo = pageNo;
        mModel.getClanList(mDomain, mTopic, "" + pageNo, "" + pageSize, mOrderType, mPostType, new HttpResultObserver<ResponseData<ClanListResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<ClanListResultBean> mainListsData) {
                mView.hideLoading();
                // A response for a page that is no longer current is ignored after the loading
                // view is hidden; e.g. a load-more sends page 3, a refresh resets pageNo to 1, and
                // the page-3 answer arrives with 3 != 1 and is dropped without calling
                // onRefreshEnd.
                if (requestPageNo != pageNo) {
                    return;
                }
                if (mainListsData != null && mainListsData.getStatus()) {
                    ClanListResultBean data = mainListsData.getData();
                    if (data != null) {
                        List<ClanListItemBean> listItemBeans = data.getList();
                        // The page is the one recorded when the request was sent; a response for
                        // a page that is no longer current is dropped above.
                        if (requestPageNo == 1) {//首页
                            observableList.clear();/*防止加载成功或失败时，出现重复多余数据*/
                            // An empty first page leaves the list with no rows and no footer, and
                            // the empty view is shown instead.
                            if (listItemBeans == null || listItemBeans.size() == 0) {
                                onRefreshEnd(false, requestType);
                                mView.showEmptyType(EmptyType.NO_DATA);
                                return;
                            }
                            // The footer goes in first so each post added at size() - 1 lands just
                            // before it.
                            observableList.add(mItemFootViewModel);
                            // The forum header is saved and shown only from a first page; later
                            // pages do not change it.
                            saveFormData(data.getForum());
                            showActionData(data.getForum());
                            mTopPostTotalCount = data.getTopPostCount();/*置顶列表总数*/
                            isHiddenMoreTopPost = true;/*是否隐藏更多置顶*/
                        }
                        /*不为空时加载*/
                        if (listItemBeans != null && listItemBeans.size() > 0) {
                            for (int i = 0; i < listItemBeans.size(); i++) {
                                ClanListItemBean bean = listItemBeans.get(i);
                                // A post flagged neither as recommended nor as placed on top gets
                                // a plain row; a post with either flag gets a top row.
                                if (!bean.isRemmend() && !bean.isISPlacedTop()) {
                                    // The index passed to the row is size() - 1 read before the
                                    // insert, which is the slot it takes; e.g. with only the
                                    // footer, the first post gets 0 and the next gets 1.
                                    observableList.add(observableList.size() - 1, new ClanForumItemViewModel(mContext, bean, ClanTabFragmentPresenter.this, observableList.size() - 1));
                                } else {
                                    observableList.add(observableList.size() - 1, new ClanForumTopItemViewModel(mContext, bean, observableList.size() - 1, mTopPostTotalCount, isHiddenMoreTopPost, ClanTabFragmentPresenter.this));
                                }
                            }
                        } else if (listItemBeans != null && listItemBeans.size() == 0) {
                            // An empty later page marks the end, so onRefreshEnd sets the footer
                            // to its no-more state.
                            uc.isLastPage.set(true);
                        }

                    }
                }
                // Also reached when the response status is false or it carries no data; that case
                // ends as a success with no change to the list.
                onRefreshEnd(false, requestType);
            }

            @Override
            public void onError(String error) {

                mView.hideLoading();
                // A failed first page shows the full error view, while a failed later page only
                // passes the message to showLoading.
                if (requestPageNo == 1) {
                    mView.getEvaluationOrDiscussionDataError(error);
                } else {
                    mView.showLoading(error);
                }
                onRefreshEnd(true, requestType);
                // Only this exact error text is also reported, tagged with the list endpoint.
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("clan/list");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //获取置顶和普通贴接口数据
    public void getNewMainLists(final int tag, String orderType, String postType) {
        // The new filters are kept as strings; the comparison below uses the raw orderType and
        // postType arguments.
        mTopic = "" + tag;
        mPostType = "" + postType;
        mOrderType = "" + orderType;
        // The fields above are updated before this check, so a later refresh or load-more uses the
        // new filter even when this call returns early. A null mSaveTopic means no list request
        // has been sent yet, and then nothing is fetched here.
        if (mSaveTopic == null || (mSaveTopic.equals("" + tag) && mSaveOrderType.equals(orderType) && mSavePostType.equals(postType))) {
            return;
        }
        // Loading is shown before the domain check, and nothing hides it when mDomain is null.
        mView.showLoading();

        if (mDomain == null) {
            return;
        }
        // A filter change always restarts at page 1 with the last-page flag cleared.
        pageNo = 1;
        lastPageNo = 1;
        uc.isLastPage.set(false);

        mSaveTopic = mTopic;
        mSaveOrderType = orderType;
        mSavePostType = postType;

        mModel.getClanList(mDomain, mTopic, "" + pageNo, "" + pageSize, orderType, postType, new HttpResultObserver<ResponseData<ClanListResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<ClanListResultBean> newMainListData) {
                mView.hideLoading();
                if (newMainListData != null && newMainListData.getStatus()) {
                    ClanListResultBean data = newMainListData.getData();
                    if (data != null) {
                        List<ClanListItemBean> listItemBeans = data.getList();
                        // Unlike getMainLists, pageNo is read when the answer arrives, and the
                        // forum header is neither saved nor shown here.
                        if (pageNo == 1) {//首页
                            observableList.clear();/*防止加载成功或失败时，出现重复多余数据*/
                            if (listItemBeans == null || listItemBeans.size() == 0) {
                                onRefreshEnd(false, 0);
                                mView.showEmptyType(EmptyType.NO_DATA);
                                return;
                            }
                            observableList.add(mItemFootViewModel);
                            mTopPostTotalCount = data.getTopPostCount();/*置顶列表总数*/
                            isHiddenMoreTopPost = true;/*是否隐藏更多置顶*/
                        }
                        /*不为空时加载*/
                        if (listItemBeans != null && listItemBeans.size() > 0) {
                            for (int i = 0; i < listItemBeans.size(); i++) {
                                ClanListItemBean bean = listItemBeans.get(i);
                                if (!bean.isRemmend() && !bean.isISPlacedTop()) {
                                    observableList.add(observableList.size() - 1, new ClanForumItemViewModel(mContext, bean, ClanTabFragmentPresenter.this, observableList.size() - 1));
                                } else {
                                    observableList.add(observableList.size() - 1, new ClanForumTopItemViewModel(mContext, bean, observableList.size() - 1, mTopPostTotalCount, isHiddenMoreTopPost, ClanTabFragmentPresenter.this));
                                }
                            }
                        } else if (listItemBeans != null && listItemBeans.size() == 0) {
                            uc.isLastPage.set(true);
                        }
                    }
                }
                // Ends as a refresh, so the status goes back to 12 and load-more is enabled again.
                onRefreshEnd(false, 0);
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                // Chooses the full error view or the loading message from pageNo as it stands when
                // the error arrives.
                if (pageNo == 1) {
                    mView.getEvaluationOrDiscussionDataError(error);
                } else {
                    mView.showLoading(error);
                }
                onRefreshEnd(true, 0);
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("clan/list");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /*帖子点击*/
    @Override
    public void clickClanForumItem(ClanListItemBean mBeam) {
        // Row clicks are forwarded only while a view is attached.
        if (mView != null) {
            mView.clickClanForumItem(mBeam);
        }
    }

    @Override
    public void clickClanForumAuthor(ClanListItemBean mBeam) {
        if (mView != null) {
            mView.clickClanForumAuthor(mBeam);
        }
    }

    /*刷新或加载更多结束处理*/
    private void onRefreshEnd(boolean isError, int refreshType) {

        // A success hides loading and clears the net-error flag; an error on a load-more leaves
        // the list and error views as they are.
        if (!isError) {
            mView.hideLoading();
            uc.onNetError.set(false);
        } else {
            // Only a failed refresh shows the error view and sets onNetError.
            if (refreshType == 0) {
                mView.getEvaluationOrDiscussionDataError(null);
                uc.onNetError.set(true);
            }
        }

        // A refresh toggles isRefreshSuccess and sets status 12, which lets onRclLoadMoreCommand
        // start load-mores again.
        if (refreshType == 0) {
            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get());
            uc.loadMoreStatus.set(12);
        } else if (refreshType == 1) {
            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get());
            // The last page takes priority over an error: an empty later page sets the no-more
            // state even though the response succeeded.
            if (uc.isLastPage.get()) {
                mItemFootViewModel.onLoadMoreComplete(false);
            } else if (isError) {
                mItemFootViewModel.onLoadMoreError();
            } else {
                mItemFootViewModel.onLoadMoreComplete(true);
            }
        }
        // Toggled after every request of either type.
        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
    }


    @Override
    public void onPraisePost(ClanListItemBean postEntity,int pos) {
        // pos is the row's list index, given when the row was built, and is used to patch that
        // same row.
        mModel.praisePost(this, postEntity.getPId()+"", new HttpResultObserver<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.praisePostSuccess(data.getData());
                    updatePostLikeStatus(pos, true);
                } else {
                    // A false status is sent through onError, so it hides loading, is reported and
                    // reaches praisePostError like a network failure.
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if(error.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
                mView.praisePostError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onCancelPraisePost(ClanListItemBean postEntity, int pos) {
        // Same flow as onPraisePost, but the post id is passed as is rather than turned into a
        // string.
        mModel.cancelPraisePost(this, postEntity.getPId(), new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.cancelPraisePostSuccess(data.getData());
                    updatePostLikeStatus(pos, false);
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if(error.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                }
                mView.cancelPraisePostError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onCollectedPost(ClanListItemBean postEntity, int pos) {
        Map<String, Object> map = new HashMap<>();
        // The request body carries ForumType 1 and the post id as Oid.
        map.put("ForumType", 1);
        map.put("Oid", postEntity.getPId());
        mModel.collectedPost(this, map, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    // The row is updated before the view is told, the reverse of the praise flow.
                    updatePostCollectionStatus(pos, true);
                    mView.collectedPostSuccess(data.getData());
                } else {
                    // A false status goes straight to the view's error callback, skipping
                    // hideLoading and the error report in onError.
                    mView.collectedPostError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if(error.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/collection");
                }
                mView.collectedPostError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void onCancelCollectedPost(ClanListItemBean postEntity, int pos) {
        // Builds the same body as onCollectedPost and updates the row the same way, clearing the
        // flag.
        Map<String, Object> map = new HashMap<>();
        map.put("ForumType", 1);
        map.put("Oid", postEntity.getPId());
        mModel.cancelCollectedPost(this, map, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null || data == null) {
                    return;
                }
                if (data.getStatus()) {
                    updatePostCollectionStatus(pos, false);
                    mView.cancelCollectedPostSuccess(data.getData());
                } else {
                    mView.cancelCollectedPostError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if(error.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                }
                mView.cancelCollectedPostError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void updatePostLikeStatus(int currentPosition, boolean like) {
        // Only plain rows change; a top row or the footer at that index is left as it is.
        if (observableList.get(currentPosition) instanceof ClanForumItemViewModel) {
            ClanForumItemViewModel item = (ClanForumItemViewModel) observableList.get(currentPosition);
            ClanListItemBean entity = item.entity;
            entity.setPraise(like);
            if (like) {
                entity.setPraiseTimes(entity.getPraiseTimes() + 1);
            } else {
                // The count never falls below 0, e.g. 0 stays 0 on an unlike.
                entity.setPraiseTimes(entity.getPraiseTimes() > 0 ? entity.getPraiseTimes() - 1 : 0);
            }
            // Setting the same item back makes the observable list report a change, so the adapter
            // redraws that row.
            observableList.set(currentPosition, item);
        }
    }

    /**
     * Scans for the first plain row whose post id equals id and updates only that one; top rows
     * are never matched.
     */
    public void updatePostLikeStatusById(Integer id,boolean isLike){
        for(int i=0;i<observableList.size();i++){
            if (observableList.get(i) instanceof ClanForumItemViewModel) {
                ClanForumItemViewModel item = (ClanForumItemViewModel) observableList.get(i);
                if(id==item.entity.getPId()){
                    updatePostLikeStatus(i, isLike);
                    return;
                }
            }
        }
    }

    /**
     * Same pattern as updatePostLikeStatus, applied to the collected flag and the collection
     * count.
     */
    private void updatePostCollectionStatus(int currentPosition, boolean collected) {
        if (observableList.get(currentPosition) instanceof ClanForumItemViewModel) {
            ClanForumItemViewModel item = (ClanForumItemViewModel) observableList.get(currentPosition);
            ClanListItemBean entity = item.entity;
            entity.setCollected(collected);
            if (collected) {
                entity.setCollections(entity.getCollections() + 1);
            } else {
                entity.setCollections(entity.getCollections() > 0 ? entity.getCollections() - 1 : 0);
            }
            observableList.set(currentPosition, item);

        }
    }

    /**
     * Same first-match scan as updatePostLikeStatusById, for the collected state.
     */
    public void updatePostCollectionStatusById(Integer id,boolean isCollected){
        for(int i=0;i<observableList.size();i++){
            if (observableList.get(i) instanceof ClanForumItemViewModel) {
                ClanForumItemViewModel item = (ClanForumItemViewModel) observableList.get(i);
                if(id==item.entity.getPId()){
                    updatePostCollectionStatus(i, isCollected);
                    return;
                }
            }
        }
    }


    @Override
    public void showCancelCollectedPostDialog(ClanListItemBean mBeam, int pos) {
        mView.showCancelCollectedPostDialog(mBeam, pos);
    }

    @Override
    public void showMoreTopPost(boolean isHiddenMoreTopPost) {
        this.isHiddenMoreTopPost = isHiddenMoreTopPost;
        for (int i = 0; i < mTopPostTotalCount; i++) {
            BaseViewModel item = observableList.get(i);
            if (item instanceof ClanForumTopItemViewModel) {
                ((ClanForumTopItemViewModel) item).setHiddenMorePost(isHiddenMoreTopPost);
                // Set back so the list reports a change and each top row is redrawn.
                observableList.set(i, item);
            }
        }
    }


    public void showActionData(ClanListForumBean forumBean) {
        // The "全部" tab shows the forum's own totals; other tabs read one clan-list entry chosen by
        // mCurrentPosition and mOneClub.
        if (forumBean != null) {
            try {
                if ("全部".equals(tabTag)) {
                    mView.showPostSize(forumBean.getPostQty());
                    mView.showMembersSize(forumBean.getUserCount());
                    mView.showIsjoined(forumBean.isJoined());
                    mView.showIsClanCheif(forumBean.isClanCheif());
                } else {
                    if (mOneClub) {
                        if (forumBean.getClanList().size() > 0) {
                            mView.showPostSize(forumBean.getClanList().get(mCurrentPosition).getPostQty());
                            mView.showMembersSize(forumBean.getClanList().get(mCurrentPosition).getUserCount());
                            mView.showIsjoined(forumBean.getClanList().get(mCurrentPosition).isIsJoined());
                            mView.showIsClanCheif(forumBean.getClanList().get(mCurrentPosition).isIsClanCheif());
                        }
                    } else {
                        if (forumBean.getClanList().size() > 0) {
                            mView.showPostSize(forumBean.getClanList().get(mCurrentPosition - 1).getPostQty());
                            mView.showMembersSize(forumBean.getClanList().get(mCurrentPosition - 1).getUserCount());
                            mView.showIsjoined(forumBean.getClanList().get(mCurrentPosition - 1).isIsJoined());
                            mView.showIsClanCheif(forumBean.getClanList().get(mCurrentPosition - 1).isIsClanCheif());
                        }
                    }
                }
            } catch (Exception e) {
                SCareLog.e("ClanTabFragmentPresenter", "showAction_data" + e.getMessage());
            }
        }
    }

    public void saveFormData(ClanListForumBean clanListForumBean) {
        // Called only from getMainLists for a first page; the fragment reads the result back
        // through getClanSaveListForumBean.
        this.clanSaveListForumBean = clanListForumBean;
    }

    public ClanListForumBean getClanSaveListForumBean() {
        return clanSaveListForumBean;
    }

    public String getTabTag() {
        return tabTag;
    }

    /*刷新加入Tab的布尔值*/
    public void updateJoinStatus(boolean isjoin, ClanListForumBean clanListForumBean) {
        // The join flag is written into the bean passed in, not into the saved header, which only
        // has to be non-null; the "全部" tab is skipped and index errors are caught and logged.
        try {
            if (clanSaveListForumBean != null) {
                if ("全部".equals(tabTag)) {
                    /*全部tab不在此处理*/
                } else {
                    if (mOneClub) {
                        if (clanListForumBean.getClanList().size() > 0) {
                            clanListForumBean.getClanList().get(mCurrentPosition).setIsJoined(isjoin);
                        }
                    } else {
                        if (clanListForumBean.getClanList().size() > 0) {
                            clanListForumBean.getClanList().get(mCurrentPosition - 1).setIsJoined(isjoin);
                        }
                    }
                }
            }
        } catch (Exception e) {
            SCareLog.e("ClanTabFragmentPresenter", "showAction_data" + e.getMessage());
        }
    }
}
