/*
 * Drives a paged, data-bound forum post list with filters for domain, product, topic, order and
 * post type, and lets the user collect or uncollect the forum. The filter values live in fields,
 * and every list load goes through getFormListData, which builds the query map and passes
 * successful responses to dealDataBean. dealDataBean sets up the tabs once, rebuilds
 * observableList on page 1, and inserts post item view models ahead of a single footer load-more
 * view model. The layout reads state from the ui holder and triggers refresh, load-more and scroll
 * handling through BindingCommand fields. onCreate must run before onInit, because onInit builds
 * the footer view model from mContext; a later onInit only restores the scroll position.
 */
package com.samsung.android.voc.club.ui.zircle.home.zinteraction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.main.forum.ForumListContract;
import com.samsung.android.voc.club.ui.main.forum.ForumListModel;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Serves the forum view, answers the pull-to-refresh check, and receives footer callbacks through
 * onLoadMoreClick and onSetLoadingStatus.
 */
public class ZInteractionPresenter extends BasePresenter<ForumListContract.ICommonForumView> implements ForumListContract.ICommonForumPresenter, ViewAdapter.OnPtrCheckRefreshListener, ClubLoadeMoreViewModelToImpl {
    private ForumListModel mModel;
    /**
     * Because the field is static, every instance shares this value, and each first onInit
     * overwrites it.
     */
    private static String sDOMAIN = "";

    /**
     * Latest successful list response. recoveryData replays it, and the collect and uncollect
     * callbacks keep its collected flag in step.
     */
    private ForumListBean _mResultBean;

    /**
     * One-based page number. It moves before each request is sent, so the number in the query is
     * the page being asked for.
     */
    private int mPage = 1;

    /**
     * These filter fields are sent with every list request. Their defaults match the values that
     * the else branch in onInit assigns.
     */
    private String mProductDomain = "";
    private String mOrdertType = "";
    private int mForumTopic = 0;
    private String mPostType = "0";
    /**
     * Last visible positions, recorded when scrolling reports status 0. A repeated onInit scrolls
     * back to them.
     */
    private int[] _mCurrentPos;
    /**
     * The first response that carried post types. recoveryData copies its tabs, topics and
     * moderator flag into later replays.
     */
    private ForumListBean mFirstResultbean;
    /**
     * Stays empty until a list load for the default domain literal succeeds, and is only read
     * through getOptionTatalName.
     */
    private String optionTatalName = "";

    protected Context mContext;

    /**
     * Footer row. After any page-1 load it is the last element of observableList, and items are
     * inserted in front of it.
     */
    private ClubBindingLoadMoreViewModel mItemFootViewModel;

    /**
     * Holds the observable state bound by the layout. isRefreshSuccess, isLoadMoreSuccess and
     * isRequestSuccess are flipped rather than set, so observers see a change on every completion
     * whatever the outcome.
     */
    public class ZInteractionUIChangeObservable {
        /**
         * The footer writes this through onSetLoadingStatus, and onRefreshEnd sets it to 12 after
         * a refresh. The scroll-to-bottom command acts only when it reads 12.
         */
        public ObservableInt loadMoreStatus = new ObservableInt();
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public ObservableBoolean onNetError = new ObservableBoolean(false);
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        public ObservableBoolean canCollect = new ObservableBoolean(false);
        public ObservableBoolean isZColletion = new ObservableBoolean(false);
        public ObservableBoolean canRefresh = new ObservableBoolean(false);
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
        public ObservableBoolean hasTab = new ObservableBoolean(false);

        public ObservableBoolean tab2Visible = new ObservableBoolean(true);
        public ObservableBoolean isFabOpen = new ObservableBoolean(false);

        public ObservableInt FID = new ObservableInt();

        public ObservableField<String> mTabTitleSelectStr = new ObservableField<>("");
        public ObservableField<String> mProductTitle = new ObservableField<>("");
        /**
         * Outcome of the last list request: true on success, false on error. recoveryData replays
         * only when it is true.
         */
        public ObservableBoolean requestSuccess = new ObservableBoolean(false);

        /**
         * Either "TAB1" (product tab) or "TAB2" (topic tab); it tells recoveryData which tab row
         * to reselect.
         */
        public ObservableField<String> mTabSelectType = new ObservableField<>("TAB1");
        public ObservableInt productPosition = new ObservableInt(0);
        public ObservableInt orderTypePosition = new ObservableInt(0);
        public ObservableInt forumTopicPosition = new ObservableInt(0);
        public ObservableField<String> domain = new ObservableField<>("");
    }

    public ZInteractionUIChangeObservable ui = new ZInteractionUIChangeObservable();

    //创建observableList
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each view-model class gets its own layout, so post rows and the footer can share one list.
     */
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<BaseViewModel>()
            .map(ZInteractionItemViewModel.class, BR.viewModel, R.layout.club_z_commonforum_rv_item)
            .map(ClubBindingLoadMoreViewModel.class, BR.viewModel, R.layout.club_binding_loadmore_default_footer);
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = new BindingRecyclerViewAdapter.ItemIds<BaseViewModel>() {
        @Override
        public long getItemId(int position, BaseViewModel item) {
            // Post rows use their adapter position as id. The footer, whose position grows as rows
            // are inserted before it, uses its hash code instead.
            if (item instanceof ZInteractionItemViewModel) {
                return position;
            } else
                return item.hashCode();
        }
    };


    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A requestType of 1 resets paging to page 1 with the current filters.
            getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
        }
    });
    //滑动到底部，见上拉刷新
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer totalItemCount) {
            // Reaching the bottom loads more only when the footer status is 12 and the last page
            // has not been reached.
            if (ui.loadMoreStatus.get() == 12) {
                if (!ui.isLastPage.get()) {
                    onLoadMoreCommand.execute();
                }
            }
        }
    });

    //上拉刷新
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Switches the footer to its loading state before the request is sent.
            mItemFootViewModel.onLoadMoreNext();
            getFormListData(0, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);

        }
    });

    public BindingCommand<Integer> onScrollStateChangedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer status) {
            if (mView != null) {
                mView.onScrollStateChanged(status);
                if (status == 0) {
                    // When the status is 0, the positions are saved so that onInit can restore
                    // them later.
                    _mCurrentPos = mView.getRecyclerViewLastPosition();
                }
            }
        }
    });

    public BindingCommand onGotoTopClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Unlike the scroll command, this one does not check mView for null.
            mView.gotoTop();
        }
    });

    public ZInteractionPresenter() {
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Must be stored here, because onInit passes mContext to the footer and item view models.
        mContext = context;
    }

    @Override
    public void onInit(Bundle arguments) {
        super.onInit(arguments);
        // A null model marks the first initialisation; later calls only restore the scroll
        // position.
        if (mModel == null) {
            mModel = getModel(ForumListModel.class);
            mItemFootViewModel = new ClubBindingLoadMoreViewModel(mContext, this);
            //galaxyz
            if (arguments != null && "galaxyz".equals(arguments.getString("key_domain"))) {
                // This check always passes, because the equals test above already proved the value
                // is non-null.
                if (arguments.getString("key_domain") != null) {
                    sDOMAIN = arguments.getString("key_domain");
                }
                if (arguments.getString("key_sel_product_domain") != null) {
                    mProductDomain = arguments.getString("key_sel_product_domain");
                } else {
                    mProductDomain = "";
                }
                if (arguments.getString("key_sel_topic_id") != null) {
                    // Integer.valueOf throws NumberFormatException if the topic id is not numeric.
                    mForumTopic = Integer.valueOf(arguments.getString("key_sel_topic_id"));
                }
                if (arguments.getString("key_sel_order") != null) {
                    mOrdertType = arguments.getString("key_sel_order");
                }
                if (arguments.getString("key_sel_filter") != null) {
                    mPostType = arguments.getString("key_sel_filter");
                }

            } else {
                sDOMAIN = "galaxyz";
                mProductDomain = "";
                mForumTopic = 0; // 全部话题
                mOrdertType = "";//默认排序
                mPostType = "0";
            }
            ui.domain.set(mProductDomain);
            // The first page loads with whatever filters were chosen above, and ui.domain mirrors
            // the product filter for binding.
            getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
            mView.showLoading();
        } else {
            //归位
            mView.scrollToPositionWithOffset(_mCurrentPos);
        }
    }


    /**
     * Reloads page 1 with the current filters and leaves them unchanged.
     */
    public void loadListBack() {
        // 刷新数据
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }


    /**
     * A requestType of 0 advances to the next page, and any other value starts over at page 1. The
     * page number changes before the request is sent and is restored if a load-more request fails.
     */
    public void getFormListData(final int requestType, final String domain, final String product, final int forumTopic, final String orderType, final String postType) {//requestType 0:加载更多  1:下拉刷新
        // For example, with mPage at 3, a load-more request asks for page 4, and a failed one puts
        // mPage back to 3.
        if (requestType == 0) {
            mPage++;
        } else {
            mPage = 1;
        }
        Map<String, Object> getMap = new HashMap();
        getMap.put("domain", domain);
        getMap.put("product", product);
        getMap.put("ForumTopic", forumTopic);   // 话题
        getMap.put("OrderType", orderType);
        getMap.put("PostType", postType);
        getMap.put("page", mPage);
        // The row count of 20 is the threshold that dealDataBean uses to detect the last page.
        getMap.put("rows", 20);
        mModel.getForumListData(this, getMap, new HttpEntity<ResponseData<ForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumListBean> formListData) {
                // The response may arrive after the view detached, so it is dropped.
                if (mView == null) return;

                if (formListData != null && formListData.getStatus()) {
                    _mResultBean = formListData.getData();
                    ui.requestSuccess.set(true);
                    // hasRequest is true, so an empty list from the server marks the last page.
                    dealDataBean(_mResultBean, requestType, true);
                    if ("galaxyz".equals(domain)) {
                        optionTatalName = "Galaxy Z \u7cfb\u5217";
                    }
                } else {
                    // A response with a false status goes through the same onError path, including
                    // the page rollback.
                    onError(formListData != null ? formListData.getError() : null);
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String getFormListDataErrorMsg) {
                // The rollback runs before the view check, so the page counter stays correct even
                // when no view is attached. The mPage > 1 guard keeps it at least 1.
                if (requestType == 0 && mPage > 1) {
                    mPage--;
                }
                if (mView == null) return;
                mView.hideLoading();
                ui.requestSuccess.set(false);
                // For a refresh, the view receives getForumListError twice: once with null from
                // onRefreshEnd, then with the message.
                onRefreshEnd(true, requestType);
                mView.getForumListError(getFormListDataErrorMsg);
            }
        });
    }

    /**
     * Sends a one-row, page-1 query with the current filters only to read the collected flag. It
     * does not touch mPage or the list, and it ignores errors.
     */
    public void checkIsCollected() {
        Map<String, Object> getMap = new HashMap();
        getMap.put("domain", sDOMAIN);
        getMap.put("product", mProductDomain);
        getMap.put("ForumTopic", mForumTopic);
        getMap.put("OrderType", mOrdertType);
        getMap.put("PostType", mPostType);
        getMap.put("page", 1);
        getMap.put("rows", 1);
        mModel.getForumListData(this, getMap, new HttpEntity<ResponseData<ForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumListBean> formListData) {

                if (formListData != null && formListData.getStatus()) {
                    if (null != formListData.getData()) {
                        if (_mResultBean != null) {
                            _mResultBean.setIscollection(formListData.getData().isIscollection());
                        }
                        ui.isZColletion.set(formListData.getData().isIscollection());
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String getFormListDataErrorMsg) {

            }
        });
    }

    /**
     * Applies a response to the tabs, the header state and observableList. recoveryData also calls
     * it to replay cached data without a network request.
     */
    private void dealDataBean(ForumListBean dealDataBean, int requestType, boolean hasRequest) {
        mView.hideLoading();

        if (dealDataBean != null) {
            // The tabs are built once; recoveryData clears hasTab so that a replay builds them
            // again.
            if (!ui.hasTab.get()) {
                //Tab赋值
                mView.setTab(dealDataBean);
                ui.hasTab.set(true);
                if (dealDataBean.getPosttype() != null && dealDataBean.getPosttype().size() > 0) {
                    mFirstResultbean = dealDataBean;
                    //有tab1 默认选中Tab1
                    if (dealDataBean.getPosttype().size() > 1) {
                        for (int i = 0; i < dealDataBean.getPosttype().size(); i++) {
                            if (dealDataBean.getTitle().equals(dealDataBean.getPosttype().get(i).getTitle())) {
                                mView.setFirstTabSelect("TAB1", i, dealDataBean.getTitle());
                                ui.productPosition.set(i);
                                ui.mTabSelectType.set("TAB1");
                                ui.mTabTitleSelectStr.set(dealDataBean.getTitle());
                            }
                        }
                    }
                    //没有tab1 有tab2  默认选中Tab2
                    else if (dealDataBean.getTopics() != null && dealDataBean.getTopics().size() > 0) {
                        for (int i = 0; i < dealDataBean.getTopics().size(); i++) {
                            if (mForumTopic == dealDataBean.getTopics().get(i).getTId()) {
                                mView.setFirstTabSelect("TAB2", i, dealDataBean.getTopics().get(i).getTitle());
                                ui.productPosition.set(i);
                                ui.mTabSelectType.set("TAB2");
                                ui.mTabTitleSelectStr.set(dealDataBean.getTopics().get(i).getTitle());
                            }
                        }
                    }
                }

            }

            List<ForumListBean.ListBean> list = dealDataBean.getList();
            // Whether the list is rebuilt depends on mPage, not on requestType. A refresh always
            // sets mPage to 1.
            if (mPage == 1) {
                if (ui.mProductTitle.get() != null && dealDataBean.getTitle() != null && !ui.mProductTitle.get().equals(dealDataBean.getTitle())) {
                    ui.mProductTitle.set(dealDataBean.getTitle());
                }
                ui.FID.set(dealDataBean.getFid());
                ui.canCollect.set(dealDataBean.isCanCollection());
                if (dealDataBean.isIscollection()) {
                    ui.isZColletion.set(true);
                } else {
                    ui.isZColletion.set(false);
                }
                // The list is cleared and the footer added first, so the inserts below always land
                // in front of it.
                observableList.clear();
                //底部加载条 viewmodel，条目插在其前面
                observableList.add(mItemFootViewModel);
            }

            if (list != null && list.size() > 0) {
                ui.isLastPage.set(false);
                // A page shorter than the 20 rows requested is the last one. For example, 7 rows
                // set isLastPage and mark the footer complete with no more to load.
                if (list.size() < 20) {
                    ui.isLastPage.set(true);
                    mItemFootViewModel.onLoadMoreComplete(false);
                }
                for (int i = 0; i < list.size(); i++) {
                    ForumListBean.ListBean bean = list.get(i);
                    // Inserting at size minus one keeps the footer last. On pages after the first,
                    // this relies on the footer added during the page-1 load.
                    observableList.add(observableList.size() - 1, new ZInteractionItemViewModel(mContext, bean, this));
                }
            } else if (list != null && list.size() == 0 && hasRequest) {
                ui.isLastPage.set(true);
            }
            onRefreshEnd(false, requestType);
        }
    }

    /**
     * The product is sent only when forumType is 4.
     */
    public void cancleCollection(String product, int forumType, int oId) {
        Map<String, Object> getMap = new HashMap();
        getMap.put("ForumType", forumType);
        getMap.put("Oid", oId);
        if (forumType == 4) {
            getMap.put("product", product);
        }
        mModel.cancelCollection(this, getMap, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> cancelCollectionData) {
                // A null or missing status counts as failure and goes to onError.
                if (cancelCollectionData == null || cancelCollectionData.getStatus() == null || !cancelCollectionData.getStatus()) {
                    onError(cancelCollectionData != null ? cancelCollectionData.getError() : null);
                    return;
                }
                ProgressDialogUtils.stopLoading();
                // The flag passed to setCollectionResult is the collected state after the call:
                // false on a successful uncollect, true when the uncollect fails.
                mView.setCollectionResult(false, "");
                ui.isZColletion.set(false);
                if (_mResultBean != null) {
                    _mResultBean.setIscollection(false);
                }
                // Broadcasts the MENU_COLLECTION_UPDATE_ACTION intent to local receivers after the
                // collected state changes.
                updateMenuList();
            }


            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String cancelCollectionErrorMsg) {
                ProgressDialogUtils.stopLoading();
                mView.setCollectionResult(true, cancelCollectionErrorMsg);
            }
        });
    }


    public String getOptionTatalName() {
        return optionTatalName;
    }

    /**
     * Mirrors cancleCollection. Success reports collected as true; any failure reports false
     * together with the error text.
     */
    public void setCollection(String product, int forumType, int oId) {
        Map<String, Object> getMap = new HashMap();
        getMap.put("ForumType", forumType);
        getMap.put("Oid", oId);
        if (forumType == 4) {
            getMap.put("product", product);
        }
        mModel.setCollection(this, getMap, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> setCollectionData) {
                if (setCollectionData == null) {
                    onError(null);
                    return;
                }
                if (setCollectionData.getStatus() != null && setCollectionData.getStatus()) {
                    ProgressDialogUtils.stopLoading();
                    mView.setCollectionResult(true, "");
                    ui.isZColletion.set(true);
                    if (_mResultBean != null) {
                        _mResultBean.setIscollection(true);
                    }
                    updateMenuList();
                } else {
                    onError(setCollectionData.getError());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                ProgressDialogUtils.stopLoading();
                mView.setCollectionResult(false, error);
            }
        });
    }

    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    /**
     * Sends nothing if onCreate has not supplied a context yet.
     */
    private void updateMenuList() {
        if (mContext != null)
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("MENU_COLLECTION_UPDATE_ACTION"));
    }

    /**
     * Pull-to-refresh is allowed only while canRefresh is true; this class only reads that flag.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return ui.canRefresh.get();
    }

    @Override
    public void onSetLoadingStatus(int status) {
        // The footer reports its state here, and onRclLoadMoreCommand compares it with 12.
        ui.loadMoreStatus.set(status);
    }


    /**
     * Finishes a request. On success, for example, a refresh hides the loading view, clears
     * onNetError, flips isRefreshSuccess and sets status 12. A failed load-more that is not on the
     * last page leaves onNetError alone, flips isLoadMoreSuccess and shows the footer error.
     */
    private void onRefreshEnd(boolean isError, int requestType) {
        if (!isError) {
            mView.hideLoading();
            ui.onNetError.set(false);
        } else if (requestType == 1) {
            mView.getForumListError(null);
            ui.onNetError.set(true);
        }

        if (requestType == 1) {
            ui.isRefreshSuccess.set(!ui.isRefreshSuccess.get());
            ui.loadMoreStatus.set(12);
        } else if (requestType == 0) {
            ui.isLoadMoreSuccess.set(!ui.isLoadMoreSuccess.get());
            // Once the last page is reached, the footer shows completion with no more to load,
            // even after an error.
            if (ui.isLastPage.get()) {
                mItemFootViewModel.onLoadMoreComplete(false);
            } else {
                if (isError) {
                    mItemFootViewModel.onLoadMoreError();
                } else {
                    mItemFootViewModel.onLoadMoreComplete(true);
                }
            }
        }
        // This is flipped after every request of either kind, so observers are notified each time.
        ui.isRequestSuccess.set(!ui.isRequestSuccess.get());
    }

    @Override
    public void clickCommonForumListItemUser(ForumListBean.ListBean entity) {
        mView.clickCommonForumListItemUser(entity);
    }

    @Override
    public void clickCommonForumListItem(ForumListBean.ListBean entity) {
        mView.clickCommonForumListItem(entity);
    }

    @Override
    public void onPraisePost(ForumListBean.ListBean entity, int position) {
    }

    @Override
    public void onCancelPraisePost(ForumListBean.ListBean entity, int position) {
    }

    @Override
    public void onCollectedPost(ForumListBean.ListBean entity, int position) {
    }

    @Override
    public void showCancelCollectedPostDialog(ForumListBean.ListBean entity, int position) {

    }

    /**
     * Choosing a product selects TAB1 and reloads page 1; the topic filter keeps its value.
     */
    public void setProductPos(int position, String product) {
        mView.showLoading();
        ui.domain.set(product);
        ui.productPosition.set(position);
        ui.mTabSelectType.set("TAB1");
        ui.mTabTitleSelectStr.set(product);
        mProductDomain = product;
        observableList.clear();
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    /**
     * The topic-tab variant also replaces the topic filter, but unlike the other overload it
     * leaves ui.domain unchanged.
     */
    public void setProductPos(int position, int tId, String product) {
        mView.showLoading();
        ui.productPosition.set(position);
        ui.mTabSelectType.set("TAB2");
        ui.mTabTitleSelectStr.set(product);
        mProductDomain = product;
        mForumTopic = tId;
        observableList.clear();
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    public void setTopicPos(int position, int tId, String forumTopic) {
        mView.showLoading();
        ui.forumTopicPosition.set(position);
        // Only the topic id reaches the request; the position is kept so recoveryData can reselect
        // it.
        mForumTopic = tId;
        observableList.clear();
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    public void setOrdertypePos(int position, String ordertype, String posttype) {
        mView.showLoading();
        ui.orderTypePosition.set(position);
        // Order type and post type always change together and trigger a page-1 reload.
        mOrdertType = ordertype;
        mPostType = posttype;
        observableList.clear();
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    /**
     * 恢复数据
     */
    public void recoveryData() {
        // Clearing hasTab makes dealDataBean rebuild the tabs from the cached response.
        ui.hasTab.set(false);
        if (_mResultBean != null && mFirstResultbean != null && ui.requestSuccess.get()) {
            if (mPage == 1) {
                dealDataBean(_mResultBean, mPage, false);
            } else {
                _mResultBean.setTitle(ui.mProductTitle.get());
                _mResultBean.setPosttype(mFirstResultbean.getPosttype());
                _mResultBean.setTopics(mFirstResultbean.getTopics());
                _mResultBean.setIsModerator(mFirstResultbean.isIsModerator());
                _mResultBean.getList().clear();
                dealDataBean(_mResultBean, mPage, false);
            }
            if (mView != null) {
                // Reselects the saved tab positions with empty titles after the tabs have been
                // rebuilt.
                mView.setFirstTabSelect(ui.mTabSelectType.get(), ui.productPosition.get(), "");
                mView.setForumTopicTabSelect(ui.forumTopicPosition.get(), "");
                mView.setOrderTypeTabSelect(ui.orderTypePosition.get(), "");
            }
        } else {
            // With no cached successful response, the view is shown the error state.
            mView.getForumListError(null);
        }
    }

    /**
     * Static helper that picks the on or off collection image from the flag.
     */
    public static void setCollectImage(ImageView imageView, boolean flag) {

        if (flag) {
            imageView.setImageResource(R.mipmap.club_z_collection_on);
        } else {
            imageView.setImageResource(R.mipmap.club_z_collection_off);
        }
    }
}
