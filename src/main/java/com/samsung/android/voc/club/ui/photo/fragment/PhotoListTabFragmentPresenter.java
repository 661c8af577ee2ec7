/*
 * Drives one tab of a paged photo-forum list: it fills a bound list of item view models, fetches
 * pages through the model, and reports progress to the view and to the observable flags in uc. The
 * refresh and load-more commands, filter clicks and footer callbacks all go through getPhotoList,
 * which uses requestType 0 to restart at page 1 and 1 to fetch the next page. Each response turns
 * beans into item view models that are inserted just before a load-more footer, which stays the
 * last element. Raw beans also build up in mSaveList and are passed to the view, and restoreData
 * rebuilds the list from such a saved copy. Praise and collection calls change the matching item
 * in place instead of reloading.
 */
package com.samsung.android.voc.club.ui.photo.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListTopicBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.photo.PhotoActivityModel;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBindingViewAdapter;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoListFragmentViewModel;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabItemViewModel;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabTopItemViewModel;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabZItemViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Serves as the pull-to-refresh check listener and as the callback target of the load-more footer,
 * so footer clicks and status changes come back into this presenter.
 */
public class PhotoListTabFragmentPresenter extends BasePresenter<PhotoListTabFragmentContract.IView>
        implements ViewAdapter.OnPtrCheckRefreshListener, ClubLoadeMoreViewModelToImpl {
    /**
     * The load-more footer is kept as the last element, so every post or card is inserted at
     * size() - 1, just ahead of it. clean() sets this field to null.
     */
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    /**
     * The constructor maps each item view model class to its layout, so one list can mix regular
     * posts, top posts, Z cards and the footer.
     */
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<>();
    public PhotoBindingViewAdapter adapter = new PhotoBindingViewAdapter();
    public boolean isInitData;
    /**
     * The adapter position serves as the item id, so the ids of later items shift whenever an item
     * is inserted in front of them.
     */
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = (position, item) -> position;
    protected Context context;
    private PhotoActivityModel mModel;
    //these is for save data and split Data
    private int pageNo = 1;
    /**
     * Sent with every request; restoreData also inserts its Z card after 20 posts, which is one
     * full first page.
     */
    private int pageSize = 20;
    /**
     * Holds the page number from before the latest load-more, so onSetLoadingStatus(13) can roll
     * pageNo back to it.
     */
    private int lastPageNo = 1;
    /**
     * Together with lastFilterType, holds the order and filter of the most recent request;
     * getPhotoList records both after each call.
     */
    private String lastOrderType = "";
    private String lastFilterType = "";
    /**
     * Empty by default; onFilterClick sets it to "last" or "see". Page 2 inserts a Z card only
     * while this is empty.
     */
    private String orderType = "";
    private String filterType = "0";
    /**
     * Stays null until onFilterClick runs; sendAnalyticsData reads its value.
     */
    private PhotoActivityModel.FilterType mFilterType;
    private ClubBindingLoadMoreViewModel itemFootViewModel;
    /**
     * Saved from the page 1 response so that the page 2 response can insert a Z card built from
     * its first banner.
     */
    private List<PhotoListBannersBean> mListBanners;
    //============================ View Model ============================
    public UIChangeObservable uc = new UIChangeObservable();
    //============================ Bind Command ============================
    List<PhotoForumListBean> mSaveList = new ArrayList<>();
    /**
     * Pull-down refresh: requestType 0 resets paging to page 1.
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.d("asdawxz", "onRefreshCommand+加载数据位置：" + currPosition);
            // 请求下拉刷新
            getPhotoList(0);
        }
    });
    /**
     * The footer is switched to its loading state before the next page is requested.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.d("asdawxz", "onLoadMoreCommand+加载数据位置：" + currPosition);
            // 请求上拉加载
            itemFootViewModel.onLoadMoreNext();
            getPhotoList(1);
        }
    });
    /**
     * The integer argument is ignored. A load-more fires only when the status is 12 and the last
     * page has not been reached, so scrolling while a load is running or after the final page
     * starts no request.
     */
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new
                                                                                       BindingConsumer<Integer>() {
                                                                                           @Override
                                                                                           public void call(Integer integer) {
                                                                                               if (uc.loadMoreStatus
                                                                                                       .get() == 12 && !uc.isLastPage.get()) {
                                                                                                   onLoadMoreCommand.execute();
                                                                                               }
                                                                                           }
                                                                                       });
    /**
     * Filters offered to this user, indexed by the position passed to onFilterClick.
     */
    private List<PhotoActivityModel.FilterType> filterTypeList;
    private int verticalOffset = 0;
    public PhotoListTabFragment mPhotoListTabFragment;
    private ClanListTopicBean topic;
    /**
     * This tab's index in the pager, compared with pagerPosition to decide on reloads and
     * analytics.
     */
    private int currPosition;
    private int pagerPosition;

    /**
     * Sets up the item bindings, fetches the shared model, chooses the filter list by moderator
     * status, and creates the footer with this presenter as its callback.
     */
    public PhotoListTabFragmentPresenter(Context context, ClanListTopicBean topic, boolean isModerator, int currPosition, PhotoListTabFragment photoListTabFragment) {
        itemBinding.map(PhotoTabItemViewModel.class, BR.viewModel, R.layout.club_item_photo_tab_list_item)
                   .map(PhotoTabZItemViewModel.class, BR.viewModel, R.layout.club_item_photo_z_item)
                   .map(PhotoTabTopItemViewModel.class, BR.viewModel, R.layout.club_item_photo_tab_list_top_item)
                   .map(ClubBindingLoadMoreViewModel.class, BR.viewModel, R.layout.club_binding_loadmore_default_footer);
        this.context = context;
        this.mPhotoListTabFragment = photoListTabFragment;
        this.topic = topic;
        this.currPosition = currPosition;
        mModel = getModel(PhotoActivityModel.class);
        //选择加载的标签
        filterTypeList = mModel.getFilterTypeForUser(isModerator);
        //加载底部加载更多布局
        itemFootViewModel = new ClubBindingLoadMoreViewModel(context, this);
    }

    public ObservableList<BaseViewModel> getObservableList() {
        return observableList;
    }

    public void setObservableList(ObservableList<BaseViewModel> observableList) {
        this.observableList = observableList;
    }

    public void clearObservableList() {
        if (this.observableList != null) {
            this.observableList.clear();
        }
    }

    /**
     * Both request parameters go back to their defaults before the switch, so each filter sets
     * only one of them. For example, NEWEST gives orderType "last" with filterType "0", and BEST
     * gives filterType "1" with orderType "".
     */
    public void onFilterClick(int position) {
        mFilterType = filterTypeList.get(position);
        orderType = "";
        filterType = "0";
        switch (mFilterType) {
            case ALL:
                filterType = "0";
                break;
            case NEWEST:
                orderType = "last";
                break;
            case BEST:
                filterType = "1";
                break;
            case SEE:
                orderType = "see";
                break;
            case HIDE:
                filterType = "4";
                break;
            case EXAMINE:
                filterType = "5";
                break;
        }
        // A reload happens only when this tab is the current page or next to it. With currPosition
        // 2, a pagerPosition of 3 gives a difference of 1 and reloads, while a pagerPosition of 5
        // does not.
        if (this.currPosition == pagerPosition || (pagerPosition - this.currPosition) == 1 ||
                (pagerPosition - this.currPosition) == -1) {
            Log.d("asdawxz", "onFilterClick+加载数据位置：" + currPosition);
            // This flag is computed again inside getPhotoList from the fragment's view model
            // whenever the fragment is set.
            isInitData = false;
            getPhotoList(0);
        }

    }

    /**
     * Records the shown page and sends a page-view event only when this tab is the one selected.
     */
    public void onPagerChange(int position) {
        pagerPosition = position;
        if (this.currPosition == position) {
            sendAnalyticsData();
        }

        if ((pagerPosition - this.currPosition) == 1 || (pagerPosition - this.currPosition) == -1) {
            if (lastFilterType.equals(filterType) && lastOrderType.equals(orderType)) {
                //do not change filterType,so do not load data
            }
        }
    }


    /**
     * requestType 0 means a first load or a refresh and restarts at page 1; requestType 1 advances
     * one page. Any other value is treated like 0 for paging, but onRefreshEnd then does nothing
     * for it except toggle isRequestSuccess.
     */
    public void getPhotoList(int requestType) {
        Log.d("asdawxz", "==============================");
        if (mPhotoListTabFragment != null) {
            PhotoListFragmentViewModel viewModel =
                    ViewModelProviders.of(mPhotoListTabFragment).get(PhotoListFragmentViewModel.class);
            List<PhotoForumListBean> list = viewModel.getList();
            // When the fragment's view model already holds beans, the full loading indicator is
            // skipped on refresh.
            isInitData = list != null && list.size() > 0;
        }
        if (requestType == 0 && !isInitData) {
            mView.showLoading();
        }
        // For example, pageNo 3 becomes lastPageNo 3 and pageNo 4; if the footer later reports
        // status 13, pageNo goes back to 3.
        if (requestType == 1) { // 加载更多
            lastPageNo = this.pageNo;
            this.pageNo++;
        } else { // 下拉刷新,或第一次加载
            // A refresh resets both counters and clears the last-page flag, so load-more works
            // again after the end had been reached.
            lastPageNo = this.pageNo = 1;
            uc.isLastPage.set(false);
        }

        try {
            // The callbacks below read the field pageNo when they run, and use it to choose
            // between first-page and later-page handling.
            mModel.getPhotoList("photography", "" + topic.getTId(), orderType, filterType, "" + pageNo, "" + pageSize, "2",
                    new HttpResultObserver<ResponseData<PhotoForumResultBean>>(this) {
                        @Override
                        public void onSuccess(ResponseData<PhotoForumResultBean> data) {
                            // The loading indicator is hidden even when the response status is
                            // false; in that case nothing else changes.
                            mView.hideLoading();
                            if (data.getStatus()) {//请求成功数据不为空
                                PhotoForumResultBean resultData = data.getData();
                                if (resultData != null) {
                                    List<PhotoForumListBean> list = resultData.getList();
                                    // Page 1 sends the top-post count to the view and empties the
                                    // list, so a refresh replaces all rows.
                                    if (pageNo == 1) {
                                        mView.onSetTotalPostCount(resultData.getTopPostCount());
                                        observableList.clear();
                                    }
                                    // After the clear, the footer is added back first, so the
                                    // posts inserted below land ahead of it.
                                    if (pageNo == 1 && !observableList.contains(itemFootViewModel)) {
                                        // 将itemFootViewModel 插入到 observableList 最后一个位置
                                        observableList.add(itemFootViewModel);
                                    }
                                    String topicId = topic.getTId() + "";

                                    if (pageNo == 1) {
                                        // 此处做了特殊处理；当获取第一页的时候在此处获取列表中插入z卡所需的数据
                                        mListBanners = resultData.getListBanners();
                                        try {
                                            if (mListBanners.get(0).getItems().get(0).getDatas().size() > 0) {
                                                mView.setZListBannersDatas(mListBanners);
                                            }
                                        } catch (Exception e) {
                                            SCareLog.d("尊享汇引流入口数据返回异常");
                                        }
                                    }

                                    // With default order and topic id "0", the Z card goes just
                                    // before the footer on page 2, which places it after the first
                                    // page's posts. It uses the banners saved from page 1.
                                    if (pageNo == 2 && orderType.equals("") && topicId.equals("0")) { // 此处代表列表大于 20
                                        // 个，且显示全部话题时，在第一页数据之后插入 Z 卡
                                        try {
                                            if (mListBanners.get(0).getItems().get(0).getDatas().size() > 0) {
                                                observableList.add(observableList.size() - 1, new PhotoTabZItemViewModel(context,
                                                        mListBanners.get(0), mPhotoListTabFragment));
                                            }
                                        } catch (Exception e) {
                                            SCareLog.d("尊享汇引流入口数据返回异常");
                                        }
                                    }
                                    // changeSaveData runs first, so the view's bean list is
                                    // updated before the rows are built. Each bean becomes a top
                                    // item if it is recommended or placed on top, and a regular
                                    // item otherwise. The size() - 1 argument is the index the
                                    // item will take: with only the footer present, size is 1, so
                                    // the first post gets index 0 and the footer moves to 1.
                                    if (list != null && list.size() > 0) {//当前请求数据有数据，添加到集合中，下拉刷新的时候先将集合数据清空
                                        //一、请求数据接口成功数据填充
                                        changeSaveData(list);
                                        for (int i = 0; i < list.size(); i++) {
                                            PhotoForumListBean bean = list.get(i);
                                            if (bean.isRemmend() || bean.isISPlacedTop()) {
                                                observableList.add(observableList.size() - 1, new PhotoTabTopItemViewModel
                                                        (context, bean, resultData.getTopPostCount(), observableList.size() - 1,
                                                                true, mView));
                                            } else {
                                                observableList.add(observableList.size() - 1, new PhotoTabItemViewModel(context,
                                                        bean, mView, observableList.size() - 1));
                                            }
                                        }
                                    } else if (list != null && list.size() == 0) {
                                        //当返回的数据列表长度为0时，不在执行页码++
                                        uc.isLastPage.set(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // One specific error message is also reported under the endpoint name.
                            if (msg.equals("数据转换异常"))
                                ErrorPostUtil.PostErrorForUM("forum/list");
                            mView.hideLoading();
                            // A page 1 failure goes to the view's data-error handler; a later page
                            // only passes the message to showLoading.
                            if (pageNo == 1) {
                                mView.getEvaluationOrDiscussionDataError(msg);
                            } else {
                                com.samsung.android.voc.common.util.Log.verbose("盖乐世影像", "错误：" + msg);
                                mView.showLoading(msg);
                            }
                            // On a page 1 failure the saved list is emptied and the empty list is
                            // pushed to the view with the current pageNo. The posts already on
                            // screen in observableList stay.
                            if (pageNo == 1) {
                                mSaveList.clear();
                                mView.setViewModelData(mSaveList, pageNo);
                            }
                            //请求失败相关布局得显隐
                            onRefreshEnd(true, requestType);
                        }

                        @Override
                        public void onFinish() {
                            onRefreshEnd(false, requestType);
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while starting the request is only printed; the order and filter
            // below are still recorded.
            e.printStackTrace();
        }
        // Recorded even when the request fails, since this runs right after the request is
        // started, not when it completes.
        lastOrderType = orderType;
        lastFilterType = filterType;
    }


    /**
     * 关闭刷新|停止刷新|底部加载状态的变更
     */
    private void onRefreshEnd(boolean isError, int isLoadMoreOrRefresh) {
        if (isLoadMoreOrRefresh == 0) {  //关闭下拉刷新
            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get());
            // Status 12 after a refresh is the state in which onRclLoadMoreCommand allows a
            // load-more.
            uc.loadMoreStatus.set(12);
        } else if (isLoadMoreOrRefresh == 1) { //关闭上拉加载更多刷新
            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get());
            // Footer state: at the last page it completes without more data; otherwise it shows an
            // error on failure or completes with more data on success.
            if (uc.isLastPage.get()) {
                //没有更多数据，底部显示没有更多
                itemFootViewModel.onLoadMoreComplete(false);
            } else {
                if (isError) {
                    //没有请求成功，底部显示点击重新加载的文字状态
                    itemFootViewModel.onLoadMoreError();
                } else {
                    itemFootViewModel.onLoadMoreComplete(true);
                }
            }
        }
        // Toggled for every requestType, including the call made by restoreData.
        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
    }

    /**
     * position is the index in observableList. On success, only that item's bean is updated
     * locally; a false status is sent through onError with the server's error text.
     */
    public void onPraisePost(PhotoForumListBean entity, int position) {
        mModel.praisePhotoPost(entity.getPId() + "", new HttpResultObserver<ResponseData<PhotoPriseResultBean>>() {

            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                // The view can be detached before the response arrives, so every callback here
                // returns early when mView is null.
                if (mView == null) {//NPE防护
                    return;
                }
                if (null != data) {
                    if (data.getStatus()) {//success
                        mView.praisePostSuccess(data.getData());
                        updatePostLikeStatus(position, true);
                    } else {//网络层error
                        onError(data.getError());
                    }

                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {//NPE防护
                    return;
                }
                mView.hideLoading();
                if (msg.equals("数据转换异常"))
                    ErrorPostUtil.PostErrorForUM("post/praise");
                mView.praisePostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow as onPraisePost, but it passes the post id directly and clears the liked state on
     * success.
     */
    public void onCancelPraisePost(PhotoForumListBean entity, int position) {
        mModel.onCancelPraisePost(entity.getPId(), new HttpResultObserver<ResponseData<Object>>() {

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) {//NPE防护
                    return;
                }
                if (null != data) {
                    if (data.getStatus()) {//success
                        mView.cancelPraisePostSuccess(data.getData());
                        updatePostLikeStatus(position, false);
                    } else {//网络层error
                        onError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {//NPE防护
                    return;
                }
                mView.hideLoading();
                if (msg.equals("数据转换异常"))
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                mView.cancelPraisePostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The request map carries ForumType 1 and the post id as Oid. A false status goes straight to
     * collectedPostError, so hideLoading is not called on that path.
     */
    public void onCollectedPost(PhotoForumListBean entity, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("ForumType", 1);
        map.put("Oid", entity.getPId());
        mModel.setCollection(map, new HttpResultObserver<ResponseData<Object>>() {

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) {//NPE防护
                    return;
                }
                if (null != data) {
                    if (data.getStatus()) {//success
                        updatePostCollectionStatus(position, true);
                        mView.collectedPostSuccess(data.getData());//收藏成功
                    } else {//网络层error
                        mView.collectedPostError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {//NPE防护
                    return;
                }
                mView.hideLoading();
                if (msg.equals("数据转换异常"))
                    ErrorPostUtil.PostErrorForUM("post/collection");
                mView.collectedPostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirrors onCollectedPost, using the same map keys, and clears the collected state on success.
     */
    public void onCancelCollectedPost(PhotoForumListBean entity, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("ForumType", 1);
        map.put("Oid", entity.getPId());
        mModel.cancleCollection(map, new HttpResultObserver<ResponseData<Object>>() {

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) {//NPE防护
                    return;
                }
                if (null != data) {
                    if (data.getStatus()) {//success
                        updatePostCollectionStatus(position, false);
                        mView.cancelCollectedPostSuccess(data.getData());//取消收藏成功
                    } else {//网络层error
                        mView.cancelCollectedPostError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {//NPE防护
                    return;
                }
                mView.hideLoading();
                if (msg.equals("数据转换异常"))
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                mView.cancelCollectedPostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 主要应对帖子收藏后刷新数据只更新ui不请求网络的场景
     */
    private void updatePostCollectionStatus(int position, boolean isCollected) {
        if (observableList.get(position) instanceof PhotoTabItemViewModel) {
            PhotoTabItemViewModel viewModel = (PhotoTabItemViewModel) observableList.get(position);
            PhotoForumListBean entity = viewModel.entity;
            entity.setCollected(isCollected);
            if (isCollected) {
                entity.setCollections(entity.getCollections() + 1);
            } else {
                entity.setCollections(entity.getCollections() > 0 ? entity.getCollections() - 1 : 0);
            }
            observableList.set(position, viewModel);
        }

    }

    /**
     * 这里做一次二次寻找，主要应对场景：
     * 下拉刷新之后内存中列表数据已经发生变化，这种情况下直接遍历收藏的postId并set到具体的position，会造成数据大量错乱
     */
    public void updatePostCollectionStatusById(Integer postId, boolean isCollected) {
        //step 1拿到此时缓存列表数据，并做循环
        for (int i = 0; i < observableList.size(); i++) {
            if (observableList.get(i) instanceof PhotoTabItemViewModel) {
                PhotoTabItemViewModel viewModel = (PhotoTabItemViewModel) observableList.get(i);
                //step 2查看数据中是否包含有进入当前页面前点击过收藏的new postId
                if (postId.intValue() == viewModel.entity.getPId()) {
                    updatePostCollectionStatus(i, isCollected);
                    return;
                }
            }

        }
    }


    /**
     * Same pattern as updatePostCollectionStatus, applied to the liked flag and the like count,
     * which never drops below 0.
     */
    private void updatePostLikeStatus(int position, boolean isPraise) {
        if (observableList.get(position) instanceof PhotoTabItemViewModel) {
            PhotoTabItemViewModel viewModel = (PhotoTabItemViewModel) observableList.get(position);
            PhotoForumListBean entity = viewModel.entity;
            entity.setPraise(isPraise);
            if (isPraise) {
                entity.setPraiseTimes(entity.getPraiseTimes() + 1);
            } else {
                entity.setPraiseTimes(entity.getPraiseTimes() > 0 ? entity.getPraiseTimes() - 1 : 0);
            }
            observableList.set(position, viewModel);
        }
    }

    /**
     * Finds the current index by post id, as updatePostCollectionStatusById does, and updates only
     * the first match.
     */
    public void updatePostLikeStatusById(Integer postId, boolean isPraise) {
        //step 1拿到此时缓存列表数据，并做循环
        for (int i = 0; i < observableList.size(); i++) {
            if (observableList.get(i) instanceof PhotoTabItemViewModel) {
                PhotoTabItemViewModel viewModel = (PhotoTabItemViewModel) observableList.get(i);
                //step 2查看数据中是否包含有进入当前页面前点击过点赞的new postId
                if (postId.intValue() == viewModel.entity.getPId()) {
                    updatePostLikeStatus(i, isPraise);
                    return;
                }
            }

        }
    }

    /**
     * Observable flags the layout binds to. The three success flags are toggled by onRefreshEnd,
     * and the layout reacts to each toggle.
     */
    public class UIChangeObservable {
        //自定义omfLayout加载状态
        public ObservableInt loadMoreStatus = new ObservableInt();
        //请求数据成功与否
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        //下拉刷新状态
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        //上拉加载更多状态
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        //加载更多是否加载到底部
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
    }


    // 只有列表处于顶部（无竖直偏移）时才允许下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return verticalOffset == 0;
    }


    /**
     * A click on the footer behaves exactly like the load-more command: footer set to loading,
     * then the next page requested.
     */
    @Override
    public void onLoadMoreClick() {
        this.onLoadMoreCommand.execute();
    }

    /**
     * Stores the status reported by the footer. Status 13 rolls back the page that was advanced:
     * with pageNo 4 and lastPageNo 3 it becomes 3, so the next load-more requests page 4 again.
     */
    @Override
    public void onSetLoadingStatus(int loadMoreStatus) {
        this.uc.loadMoreStatus.set(loadMoreStatus);
        if (loadMoreStatus == 13) {
            this.pageNo = this.lastPageNo;
        }
    }

    /**
     * Checks the first mTopPostCount rows, updates the hidden flag on each top item, and sets each
     * one back in place so its row rebinds.
     */
    public void showMoreTopPost(boolean mIsHiddenMoreTopPost, int mTopPostCount) {
        for (int i = 0; i < mTopPostCount; i++) {
            BaseViewModel baseViewModel = observableList.get(i);
            if (baseViewModel instanceof PhotoTabTopItemViewModel) {
                ((PhotoTabTopItemViewModel) baseViewModel).setHiddenMorePost(mIsHiddenMoreTopPost);
                this.observableList.set(i, baseViewModel);
            }
        }
    }

    /**
     * Rebuilds the rows from saved beans. For page 1 it clears the list and resets the last-page
     * flag; for any other page it only restores pageNo.
     */
    public void restoreData(List<PhotoForumListBean> list, List<PhotoListBannersBean> mListBanners,
                            int
                                    pageNo, int position,
                            boolean mIsHiddenMoreTopPost, int mTopPostCount) {
        if (pageNo == 1) {
            this.lastPageNo = 1;
            uc.isLastPage.set(false);
            observableList.clear();
        } else {
            this.pageNo = pageNo;
        }
        // The footer goes in before the posts, so each size() - 1 insert lands ahead of it, just
        // as in getPhotoList.
        observableList.add(itemFootViewModel);
        changeSaveData(list);
        for (int i = 0; i < list.size(); i++) {
            // At index 20 the Z card is inserted before the 21st post, matching where the page 2
            // response inserts it; here it only requires a non-empty banner list.
            if (i == 20 && this.topic.getTId() == 0 && orderType.equals("")) { // 此处代表列表大于 20 个，且显示全部话题时，在第一页数据之后插入 Z 卡
                if (mListBanners != null && mListBanners.size() > 0) {
                    observableList.add(observableList.size() - 1, new PhotoTabZItemViewModel(context, mListBanners.get
                            (0), mPhotoListTabFragment));
                }
            }
            PhotoForumListBean bean = list.get(i);
            if (bean.isRemmend() || bean.isISPlacedTop()) {
                observableList.add(observableList.size() - 1, new PhotoTabTopItemViewModel(context, bean, mTopPostCount,
                        observableList.size() - 1, mIsHiddenMoreTopPost, mView));
            } else {
                observableList.add(observableList.size() - 1, new PhotoTabItemViewModel(context, bean, mView,
                        observableList.size() - 1));
            }
        }
        // Finishes as a refresh would: the status becomes 12 and the flags are toggled. Then the
        // view is asked to go back to the saved position.
        onRefreshEnd(false, 0);
        if (mView != null) {
            mView.refreshPosition(position);
        }
    }

    /**
     * Page 1 replaces the saved beans and later pages append them. For example, two pages of 20
     * leave 40 beans, sent to the view together with pageNo 2.
     */
    private void changeSaveData(List<PhotoForumListBean> list) {
        if (pageNo == 1) { // 下拉刷新前先清空，再添加到列表数据集合中，避免重复添加
            mSaveList.clear();
        }
        mSaveList.addAll(list);
        if (mView != null) {
            mView.setViewModelData(mSaveList, pageNo);
        }
    }

    public void setVerticalOffset(int verticalOffset) {
        // While this value is not 0, checkCanDoRefresh blocks pull-to-refresh.
        this.verticalOffset = verticalOffset;//竖直方向上，图片顶部的偏移量
    }

    /**
     * Sends a page-view event built from the topic title, with a default text when the title is
     * empty, and the current filter's value. It returns early without context or topic, and any
     * exception is caught and not passed to the caller.
     */
    private void sendAnalyticsData() {
        try {
            if (null == context) {
                return;
            }
            if (null == topic) {
                return;
            }
            String title = topic.getTitle();
            String type = mFilterType.getValue();
            if (TextUtils.isEmpty(title)) {
                title = "全部";
            }
            EventApi.get().onArticleList(AnalyticsData.createByPageView((BaseActivity) context, "盖乐世社区:APP:photography" +
                    ":" + title + ":全部:" + type, null));
        } catch (Exception e) {

        }
    }

    /**
     * Leaves observableList null after emptying it; clearObservableList checks for null, but the
     * other methods here use the list directly.
     */
    public void clean() {
        observableList.clear();
        observableList = null;
    }
}
