/*
 * Runs a paged forum post list on data binding: requests go through the model, each page of
 * results becomes item view models in observableList, and screen state lives in the observable
 * fields of ui. A refresh (request type 1) restarts at page 1, clears the rows and re-adds the
 * load-more footer; a load-more (type 0) advances the page and inserts new posts just before that
 * footer, skipping post ids already shown. onInit must run with the launch intent before any
 * command, because it creates the model and the footer and sends the first request. Collect and
 * praise actions call the server, then patch the matching bean or row in place; forum-level
 * collect changes also send a local broadcast.
 */
package com.samsung.android.voc.club.ui.main.forum;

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
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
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
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Serves as presenter for the forum list view, as the pull-to-refresh check listener, and as the
 * callback target of the footer view model that onInit creates.
 */
public class ForumListPresenter extends BasePresenter<ForumListContract.ICommonForumView>
        implements ForumListContract.ICommonForumPresenter, ViewAdapter.OnPtrCheckRefreshListener, ClubLoadeMoreViewModelToImpl {

    /**
     * Set in onCreate; used to build every item view model, and the collection broadcast is
     * skipped while it is null.
     */
    protected Context mContext;
    /**
     * Held per instance, so each screen keeps its own domain. onInit only sets it when the
     * intent carries "key_domain"; otherwise it stays empty.
     */
    private String sDOMAIN = "";
    /**
     * The page requested last. A refresh resets it to 1, and a load-more increments it before the
     * request is sent. onError steps it back after a failed load-more.
     */
    private int mPage = 1;
    /**
     * Created once in onInit; whether it is still null is how onInit tells a first start from a
     * return to the screen.
     */
    private ForumListModel mModel;
    /**
     * mResultbean holds the latest successful page and is patched by collection calls.
     * mFirstResultbean holds the response that first built the tabs; onRestoreInstance copies its
     * post types, topics, vocStatus and moderator flag onto mResultbean when the page is past 1.
     */
    private ForumListBean mResultbean, mFirstResultbean;
    /**
     * Sent as "product"; comes from the intent's "key_sel_product_domain" or from setProductPos,
     * which stores the tapped product title here.
     */
    private String mProductDomain = "";
    /**
     * Sent as "ForumTopic". Together with domain "ceoboard", a value of 0 makes every post use the
     * voc item layout.
     */
    private int mForumTopic = 0;
    private String mOrdertType = "";
    private String mPostType = "0";
    /**
     * Sent as "vocStatus" only when non-empty, and any non-empty value also switches every post to
     * the voc item layout.
     */
    private String mVocStatus = "";
    /**
     * Last visible position read from the view when scrolling goes idle; a repeat onInit scrolls
     * back to it.
     */
    private int[] mCurrentPos;
    /**
     * Top-post count from the page-1 response; each top item gets it, and showMoreTopPost uses it
     * as the number of leading rows to scan.
     */
    private int mTopPostTotalCount;
    /**
     * Ids already added, each followed by a comma, e.g. "12,40,". Cleared on page 1 and used to
     * skip posts that show up again on a later page.
     */
    private String ids = "";
    //ForumUI改变的观察
    public ForumUIChangeObservable ui = new ForumUIChangeObservable();

    /**
     * Load-more footer row; after a page-1 result it is the last element of observableList, which
     * is why posts are inserted at size() - 1.
     */
    private ClubBindingLoadMoreViewModel mItemFootViewModel;

    /**
     * Whether top-post rows hide their extra posts. A fresh network result resets it to true; a
     * rebuild in onRestoreInstance keeps the last value set by showMoreTopPost.
     */
    private boolean isHiddenMoreTopPost = true;

    public void setOrdertType(String ordertType) {
        mOrdertType = ordertType;
    }

    public void setPostType(String postType) {
        mPostType = postType;
    }

    /**
     * Observable state the layout binds to. isRefreshSuccess, isLoadMoreSuccess and
     * isRequestSuccess are flipped rather than set, so each finished request changes the value and
     * fires a notification even when the outcome repeats.
     */
    public class ForumUIChangeObservable {
        //加载更多状态
        public ObservableInt loadMoreStatus = new ObservableInt();

        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public ObservableBoolean onNetError = new ObservableBoolean(false);
        //刷新
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        //加载更多
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        //是否是最后一页
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
        //是否可以刷新
        public ObservableBoolean canRefresh = new ObservableBoolean(true);
        //是否有Tab
        public ObservableBoolean hasTab = new ObservableBoolean(false);
        //是否有Tab2
        public ObservableBoolean tab2Visible = new ObservableBoolean(true);
        /**
         * canCollect comes from the page-1 response; isColletion tracks whether the current forum
         * is collected and is updated by every collect and cancel path.
         */
        public ObservableBoolean canCollect = new ObservableBoolean(false);
        public ObservableBoolean isColletion = new ObservableBoolean(false);

        public ObservableBoolean isCategoryClicked = new ObservableBoolean(false);
        public ObservableBoolean isSortingCategoryClicked = new ObservableBoolean(false);
        public ObservableBoolean isSortingOrderClicked = new ObservableBoolean(false);

        /**
         * Becomes 1 after setCollection succeeds and 0 after cancelCollection succeeds; it starts
         * at -1 before either.
         */
        public ObservableInt clickToCollected = new ObservableInt(-1);

        /**
         * Forum id taken from each page-1 response.
         */
        public ObservableInt FID = new ObservableInt();
        public ObservableField<String> mProductTitle = new ObservableField<>("");
        public ObservableField<String> mTabTitleSelectStr = new ObservableField<>("");
        /**
         * "TAB1" when the selected first-tab entry comes from the post types, "TAB2" when it comes
         * from the topics.
         */
        public ObservableField<String> mTabSelectType = new ObservableField<>("TAB1");
        public ObservableInt productPosition = new ObservableInt(0);
        public ObservableInt forumTopicPosition = new ObservableInt(0);
        public ObservableInt orderTypePosition = new ObservableInt(0);
        /**
         * True only while the last list request succeeded; onRestoreInstance rebuilds from kept
         * data only when it is true.
         */
        public ObservableBoolean requestSuccess = new ObservableBoolean(false);
    }

    /**
     * Maps each row view model class to its layout, bound as variable viewModel; the footer class
     * maps to the default load-more footer layout.
     */
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<BaseViewModel>()
            .map(ForumListTopItemViewModel.class, BR.viewModel, R.layout.club_commonforum_rv_top_item)
            .map(ForumListItemViewModel.class, BR.viewModel, R.layout.club_commonforum_rv_item)
            .map(ForumListVocItemViewModel.class, BR.viewModel, R.layout.club_commonforum_rv_voc_item)
            .map(ClubBindingLoadMoreViewModel.class, BR.viewModel, R.layout.club_binding_loadmore_default_footer);

    //RecyclerView的Adapter的ID生成策略
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = (position, item) -> position;

    /**
     * Rows for the RecyclerView: post rows first, then the footer once a page-1 result is shown.
     */
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();

    //检测到下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Uses the current filter fields; request type 1 makes getFormListData reset the page
            // to 1.
            getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
        }
    });

    //检测到上拉刷新
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Puts the footer into its loading state first; getFormListData then advances the
            // page.
            mItemFootViewModel.onLoadMoreNext();
            getFormListData(0, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
        }
    });

    /**
     * Runs when scrolling reaches the end. It loads more only while loadMoreStatus is 12, the
     * value every refresh leaves through onRefreshEnd, and the last page has not been reached.
     */
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            //最后一页的不调用onLoadMoreCommand
            if (ui.loadMoreStatus.get() == 12 && !ui.isLastPage.get()) {
                onLoadMoreCommand.execute();
            }
        }
    });

    /**
     * Forwards every scroll state to the view, but records the position only when scrolling stops,
     * so the saved spot is where the user came to rest.
     */
    public BindingCommand<Integer> onScrollStateChangedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer status) {
            if (mView != null) {
                mView.onScrollStateChanged(status);
                if (status == RecyclerView.SCROLL_STATE_IDLE) {
                    mCurrentPos = mView.getRecyclerViewLastPosition();
                }
            }
        }
    });

    public BindingCommand onGotoTopClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mView.gotoTop();
        }
    });

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Stored before onInit, which needs it to build the footer view model.
        this.mContext = context;
    }

    @Override
    public void onInit(Intent intent) {
        super.onInit(intent);
        // Reads the intent and loads only on the first start; a later onInit skips all of this and
        // restores the saved scroll position.
        if (mModel == null) {
            mModel = getModel(ForumListModel.class);
            mItemFootViewModel = new ClubBindingLoadMoreViewModel(mContext, this);
            // Each extra is applied only when present, so missing keys keep the field defaults,
            // except the product domain, which is reset to "".
            if (intent.getStringExtra("key_domain") != null) {
                sDOMAIN = intent.getStringExtra("key_domain");
            }
            if (intent.getStringExtra("key_sel_product_domain") != null) {
                mProductDomain = intent.getStringExtra("key_sel_product_domain");
            } else {
                mProductDomain = "";
            }
            if (intent.getStringExtra("key_sel_topic_id") != null) {
                // The topic id arrives as a string and is parsed here; a non-numeric value makes
                // Integer.valueOf throw.
                mForumTopic = Integer.valueOf(intent.getStringExtra("key_sel_topic_id"));
            }
            if (intent.getStringExtra("key_sel_order") != null) {
                mOrdertType = intent.getStringExtra("key_sel_order");
            }
            if (intent.getStringExtra("key_sel_filter") != null) {
                mPostType = intent.getStringExtra("key_sel_filter");
            }
            getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
            mView.showLoading();
        } else {
            //回到之前滚动到的位置
            mView.scrollToPositionWithOffset(mCurrentPos);
        }
    }

    /**
     * Reloads page 1 with the current filters.
     */
    void loadListBack() {
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    /**
     * Requests the next page without first putting the footer into loading, unlike
     * onLoadMoreCommand.
     */
    void loadMoreList() {
        getFormListData(0, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    /**
     * Any requestType other than 0 restarts at page 1; 0 requests the next page. vocStatus is read
     * from the field, not passed in. Example: at page 3 a load-more sends page 4, and if it fails
     * onError brings mPage back to 3.
     */
    public void getFormListData(final int requestType, String domain, String product, int fid, String order,
                                String postType) {

        if (requestType == 0) {
            mPage++;
        } else {
            mPage = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("domain", domain);
        params.put("product", product);
        params.put("ForumTopic", fid);
        params.put("OrderType", order);
        params.put("PostType", postType);
        params.put("page", mPage);
        // Page size 20; dealDataBean treats a page with fewer than 20 posts as the last page.
        params.put("rows", 20);
        if (!TextUtils.isEmpty(mVocStatus)) {
            params.put("vocStatus", mVocStatus);
        }

        mModel.getForumListData(this, params, new HttpEntity<ResponseData<ForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumListBean> formListData) {
                // Drops the result when no view is attached.
                if (mView == null) return;
                // A response whose status is false is handled the same way as a request error.
                if (formListData != null && formListData.getStatus()) {


                    mResultbean = formListData.getData();

                    ui.requestSuccess.set(true);
                    dealDataBean(mResultbean, requestType, true);

                    // The view gets the page number only after dealDataBean has rebuilt the rows.
                    mView.getForumListSuccess(mResultbean, mPage);
                } else {
                    // A null response reaches onError with a null message.
                    onError(formListData != null ? formListData.getError() : null);
                }
            }

            @Override
            public void onError(String getFormListDataErrorMsg) {
                if (mView == null) return;
                mView.hideLoading();

                // Undoes the increment, so the next load-more asks for the same page again.
                if (requestType == 0) {
                    mPage--;
                }
                ui.requestSuccess.set(false);
                // isEnd true marks the request as failed.
                onRefreshEnd(true, requestType);

                mView.getForumListError(getFormListDataErrorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches one row of page 1 with the current filters only to read the forum's collection flag,
     * without touching mPage or the rows. Expects mResultbean from an earlier successful load;
     * failures are ignored.
     */
    public void checkIsCollected() {
        Map<String, Object> params = new HashMap<>();
        params.put("domain", sDOMAIN);
        params.put("product", mProductDomain);
        params.put("ForumTopic", mForumTopic);
        params.put("OrderType", mOrdertType);
        params.put("PostType", mPostType);
        params.put("page", 1);
        params.put("rows", 1);

        mModel.getForumListData(this, params, new HttpEntity<ResponseData<ForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumListBean> formListData) {
                if (formListData != null && formListData.getStatus()) {
                    if (formListData.getData() != null) {
                        mResultbean.setIscollection(formListData.getData().isIscollection());
                        ui.isColletion.set(formListData.getData().isIscollection());
                    }
                }
            }

            @Override
            public void onError(String getFormListDataErrorMsg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Applies a response to the tabs and rows. firstPageHasRequest is true for network results and
     * false when onRestoreInstance replays kept data. Tabs are built only while ui.hasTab is
     * false, rows are cleared only when mPage is 1, and new posts are appended before the footer.
     */
    private void dealDataBean(ForumListBean resultbean, int requestType, boolean firstPageHasRequest) {

        mView.hideLoading();
        if (resultbean != null) {
            // 顶部Tab
            if (!ui.hasTab.get()) {
                // 顶部Tab个数
                mView.setTab(resultbean);
                ui.hasTab.set(true);
                mFirstResultbean = resultbean;
                // With more than one post type, the one whose title equals the response title is
                // selected as TAB1; with exactly one, the topic whose id equals mForumTopic is
                // selected as TAB2. Example: post type titles "A" and "B" with response title "B"
                // select TAB1 at index 1.
                if (resultbean.getPosttype() != null && resultbean.getPosttype().size() > 0) {
                    if (resultbean.getPosttype().size() > 1) {
                        for (int i = 0; i < resultbean.getPosttype().size(); i++) {
                            if (resultbean.getTitle().equals(resultbean.getPosttype().get(i).getTitle())) {
                                mView.setFirstTabSelect("TAB1", i, resultbean.getTitle());
                                ui.productPosition.set(i);
                                ui.mTabSelectType.set("TAB1");
                                ui.mTabTitleSelectStr.set(resultbean.getTitle());
                            }
                        }
                    } else {
                        if (resultbean.getTopics() != null && resultbean.getTopics().size() > 0) {
                            for (int i = 0; i < resultbean.getTopics().size(); i++) {
                                if (mForumTopic == (resultbean.getTopics().get(i).getTId())) {
                                    mView.setFirstTabSelect("TAB2", i, resultbean.getTopics().get(i).getTitle());
                                    ui.productPosition.set(i);
                                    ui.mTabSelectType.set("TAB2");
                                    ui.mTabTitleSelectStr.set(resultbean.getTopics().get(i).getTitle());
                                }
                            }
                        }
                    }
                }
            }

            // 列表栏
            List<ForumListBean.ListBean> list = resultbean.getList();

            // Checks the page field, not requestType, so a replay from onRestoreInstance with page
            // 1 also clears and refills the rows.
            if (mPage == 1) {

                mTopPostTotalCount = resultbean.getTopPostCount();
                if (ui.mProductTitle.get() != null && resultbean.getTitle() != null
                        && !ui.mProductTitle.get().equals(resultbean.getTitle())) {
                    ui.mProductTitle.set(resultbean.getTitle());
                }
                ui.FID.set(resultbean.getFid());
                ui.canCollect.set(resultbean.isCanCollection());
                if (resultbean.isIscollection()) {
                    ui.isColletion.set(true);
                } else {
                    ui.isColletion.set(false);
                }

                // Clears the rows and the seen ids, then adds the footer back so it is again the
                // last row.
                observableList.clear();
                ids = "";
                // 添加底部的footItemModel，帖子插入在它之前
                observableList.add(mItemFootViewModel);
            }

            // A non-empty page with fewer than 20 posts is the last one. Example: 13 posts set
            // isLastPage and mark the footer complete with no more to load; 20 posts leave it
            // open.
            if (list != null && list.size() > 0) {
                ui.isLastPage.set(false);
                if (list.size() < 20) {
                    ui.isLastPage.set(true);
                    mItemFootViewModel.onLoadMoreComplete(false);
                }

                StringBuffer sb = new StringBuffer();
                sb.append(ids);

                for (int i = 0; i < list.size(); i++) {
                    // The seen ids are matched with a comma on each side so an id matches only
                    // whole: with ids "112,5," post 12 checks ",112,5," for ",12," and is added.
                    ForumListBean.ListBean bean = list.get(i);

                    // 跳过已添加的帖子
                    if (!("," + ids).contains("," + bean.getPId() + ",")) {
                        // 记录已添加帖子的id
                        sb.append(bean.getPId());
                        sb.append(",");
                        // Layout choice in order: the "ceoboard" domain with topic 0 gives voc
                        // rows, then any vocStatus gives voc rows, then pinned or recommended
                        // posts give top rows, and the rest are normal rows.
                        if (sDOMAIN.equals("ceoboard") && mForumTopic == 0) {
                            observableList.add(observableList.size() - 1, new ForumListVocItemViewModel(mContext, bean,
                                    ForumListPresenter.this));
                        } else if (!StringUtil.isEmpty(mVocStatus)) {
                            observableList.add(observableList.size() - 1, new ForumListVocItemViewModel(mContext, bean,
                                    ForumListPresenter.this));
                        } else if (bean.isISPlacedTop() || bean.isIsRemmend()) {
                            // 置顶、推荐条目
                            ForumListTopItemViewModel topItemViewModel = new ForumListTopItemViewModel(mContext, bean,
                                    mTopPostTotalCount, observableList.size() - 1, ForumListPresenter.this);
                            // Fresh results start with extra top posts hidden; a replay keeps the
                            // user's last choice.
                            if (firstPageHasRequest) {
                                isHiddenMoreTopPost = true;
                            }
                            topItemViewModel.setHiddenMorePost(isHiddenMoreTopPost);
                            // Both size() - 1 values are worked out before add runs, so the index
                            // handed to a row is the index it lands at, just ahead of the footer.
                            observableList.add(observableList.size() - 1, topItemViewModel);
                        } else {
                            // 普通条目
                            observableList.add(observableList.size() - 1, new ForumListItemViewModel(mContext, bean,
                                    ForumListPresenter.this, observableList.size() - 1));
                        }
                    }
                }
                // Stored after the loop, so the duplicate check above compares against the ids
                // from earlier pages.
                ids = sb.toString();
            } else {
                // Only an empty page from the network ends paging; a replay and a null list leave
                // isLastPage alone.
                if (list != null && list.size() == 0 && firstPageHasRequest) {
                    ui.isLastPage.set(true);
                }
            }

            // Reached for every non-null response, with isEnd false meaning success.
            onRefreshEnd(false, requestType);
        }
    }

    /**
     * Saves the choice, then scans the first mTopPostTotalCount rows and updates each top row.
     * Setting each row back into the list fires a change so its binding redraws; this expects the
     * top rows to lead the list.
     */
    public void showMoreTopPost(boolean hiddenMorePost) {
        isHiddenMoreTopPost = hiddenMorePost;

        for (int i = 0; i < mTopPostTotalCount; i++) {

            BaseViewModel baseViewModel = observableList.get(i);

            if (baseViewModel instanceof ForumListTopItemViewModel) {
                ((ForumListTopItemViewModel) baseViewModel).setHiddenMorePost(isHiddenMoreTopPost);
                observableList.set(i, baseViewModel);
            }
        }
    }

    /**
     * Collects a forum category. On success both kept beans mark the post type at position as
     * collected, the view is told, and the collection broadcast goes out. A false status goes
     * through onError; a null response is ignored.
     */
    public void onCollectedCategory(final String product, int forumType, int oid, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", forumType);
        params.put("Oid", oid);
        params.put("product", product);
        mModel.collectedPost(this, params, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) return;
                if (data != null) {
                    if (data.getStatus()) {
                        updatePostTypeListCollectionStatus(position, true);
                        mView.onCollectedCategorySucceed(position, "");
                        updateMenuList();
                    } else {
                        onError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.hideLoading();
                // Calls equals on the message, so it expects a non-null error text; only that one
                // text is reported through ErrorPostUtil.
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/collection");
                }
                mView.onCollectedCategoryFail(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirrors onCollectedCategory using the cancel endpoint; failures are also shown through
     * onCollectedCategoryFail.
     */
    public void onCancelCollectedCategory(final String product, int forumType, int oid, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", forumType);
        params.put("Oid", oid);
        params.put("product", product);
        mModel.cancelCollection(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) return;
                if (data != null) {
                    if (data.getStatus()) {
                        updatePostTypeListCollectionStatus(position, false);
                        mView.onCancelCollectedCategorySucceed(position, "");
                        updateMenuList();
                    } else {
                        onError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.hideLoading();
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                }
                mView.onCollectedCategoryFail(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Writes the same index in both beans, because the tab data may live in either; both beans
     * must already be set by a successful load.
     */
    private void updatePostTypeListCollectionStatus(int position, boolean iscollected) {
        if (mResultbean.getPosttype() != null && mResultbean.getPosttype().get(position) != null) {
            mResultbean.getPosttype().get(position).setCollection(iscollected);
        }
        if (mFirstResultbean.getPosttype() != null && mFirstResultbean.getPosttype().get(position) != null) {
            mFirstResultbean.getPosttype().get(position).setCollection(iscollected);
        }
    }

    /**
     * Collects the current forum. A null response, null status or false status is treated as
     * failure; success stops the progress dialog, sets clickToCollected to 1, marks the forum
     * collected in ui and in mResultbean, and broadcasts.
     */
    public void setCollection(int forumType, int oid) {

        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", forumType);
        params.put("Oid", oid);

        mModel.setCollection(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> response) {

                if (response == null) {
                    onError(null);
                    return;
                }
                if (response.getStatus() != null && response.getStatus()) {
                    ProgressDialogUtils.stopLoading();
                    int aa = 1;
                    ui.clickToCollected.set(aa);
                    ui.isColletion.set(true);
                    if (mResultbean != null) {
                        mResultbean.setIscollection(true);
                    }
                    updateMenuList();

                } else {
                    onError(response.getError());
                }
            }

            @Override
            public void onError(String getFormListDataErrorMsg) {
                ProgressDialogUtils.stopLoading();
                mView.setCollectionResult(false, getFormListDataErrorMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Cancels collection of the current forum; a null response, null status or false status all go
     * to onError.
     */
    public void cancelCollection(int forumType, int oid) {


        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", forumType);
        params.put("Oid", oid);

        mModel.cancelCollection(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> response) {
                if (response == null || response.getStatus() == null || !response.getStatus()) {
                    onError(response != null ? response.getError() : null);
                    return;
                }
                ProgressDialogUtils.stopLoading();
                ui.clickToCollected.set(0);
                ui.isColletion.set(false);
                if (mResultbean != null) {
                    mResultbean.setIscollection(false);
                }
                updateMenuList();
            }

            @Override
            public void onError(String getFormListDataErrorMsg) {
                ProgressDialogUtils.stopLoading();
                mView.setCollectionResult(true, getFormListDataErrorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the "MENU_COLLECTION_UPDATE_ACTION" local broadcast after forum-level collect changes.
     */
    private void updateMenuList() {
        if (mContext != null) {
            Intent collectionUpdateIntent = new Intent("MENU_COLLECTION_UPDATE_ACTION");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(collectionUpdateIntent);
        }
    }

    /**
     * Pull-to-refresh is allowed only while ui.canRefresh is true.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return ui.canRefresh.get();
    }

    /**
     * A footer tap retries through onLoadMoreCommand, so the footer shows loading and the page
     * advances again.
     */
    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    /**
     * The footer reports its state here; onRclLoadMoreCommand reads it before loading more.
     */
    @Override
    public void onSetLoadingStatus(int loading) {
        ui.loadMoreStatus.set(loading);
    }

    /**
     * isEnd true means failure. A refresh failure also reports a null error and sets onNetError.
     * For load-more the footer becomes complete with no more on the last page, shows an error on
     * failure, and otherwise stays open. Other request types, such as page 3 passed by
     * onRestoreInstance, only flip isRequestSuccess after the success branch.
     */
    private void onRefreshEnd(boolean isEnd, int requestType) {
        if (!isEnd) {
            mView.hideLoading();
            ui.onNetError.set(false);
        } else {
            if (requestType == 1) {
                mView.getForumListError(null);
                ui.onNetError.set(true);
            }
        }

        if (requestType == 1) {
            ui.isRefreshSuccess.set(!ui.isRefreshSuccess.get());
            ui.loadMoreStatus.set(12);
        } else if (requestType == 0) {
            ui.isLoadMoreSuccess.set(!ui.isLoadMoreSuccess.get());
            if (ui.isLastPage.get()) {
                mItemFootViewModel.onLoadMoreComplete(false);
            } else if (isEnd) {
                mItemFootViewModel.onLoadMoreError();
            } else {
                mItemFootViewModel.onLoadMoreComplete(true);
            }
        }
        ui.isRequestSuccess.set(!ui.isRequestSuccess.get());
    }

    @Override
    public void clickCommonForumListItem(ForumListBean.ListBean entity) {
        mView.clickCommonForumListItem(entity);
    }

    @Override
    public void clickCommonForumListItemUser(ForumListBean.ListBean entity) {
        mView.clickCommonForumListItemUser(entity);
    }

    /**
     * Changes only normal rows; top and voc rows are left alone. The praise count never drops
     * below 0: cancelling at 0 keeps 0. Setting the same row back fires a list change so it
     * redraws.
     */
    private void updatePostLikeStatus(int position, boolean status) {
        if (observableList.get(position) instanceof ForumListItemViewModel) {
            ForumListItemViewModel viewModel = (ForumListItemViewModel) observableList.get(position);
            ForumListBean.ListBean listBean = viewModel.entity;
            listBean.setIsPraise(status);
            if (status) {
                listBean.setPraiseTimes(listBean.getPraiseTimes() + 1);
            } else {
                listBean.setPraiseTimes(listBean.getPraiseTimes() > 0 ? listBean.getPraiseTimes() - 1 : 0);
            }
            observableList.set(position, viewModel);
        }
    }

    /**
     * Stops at the first normal row whose post id matches; top and voc rows are not searched.
     */
    public void updatePostLikeStatusById(Integer postId, boolean status) {
        for (int position = 0; position < observableList.size(); position++) {
            if (observableList.get(position) instanceof ForumListItemViewModel) {
                ForumListItemViewModel viewModel = (ForumListItemViewModel) observableList.get(position);
                if (postId.intValue() == viewModel.entity.getPId()) {
                    updatePostLikeStatus(position, status);
                    break;
                }
            }
        }
    }

    /**
     * Sends the post id as a string; on success the view is told before the row at position is
     * marked praised.
     */
    @Override
    public void onPraisePost(final ForumListBean.ListBean listBean, final int position) {
        final String oid = listBean.getPId() + "";
        mModel.praisePost(this, oid, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> arg) {
                if (mView == null) return;
                if (arg != null) {
                    if (arg.getStatus()) {
                        mView.praisePostSuccess(arg.getData());
                        updatePostLikeStatus(position, true);
                    } else {
                        onError(arg.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) return;
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
                mView.praisePostError(msg);
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void onCancelPraisePost(final ForumListBean.ListBean listBean, final int position) {
        // Sends the post id as an int; on success the row at position is unmarked and its count
        // lowered.
        mModel.cancelPraisePost(this, listBean.getPId(), new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> arg) {
                if (mView == null) return;
                if (arg != null) {
                    if (arg.getStatus()) {
                        mView.cancelPraisePostSuccess(arg.getData());
                        updatePostLikeStatus(position, false);
                    } else {
                        onError(arg.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) return;
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                }
                mView.cancelPraisePostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same rules as updatePostLikeStatus, applied to the collected flag and collection count.
     */
    private void updatePostCollectionStatus(int position, boolean status) {
        if (observableList.get(position) instanceof ForumListItemViewModel) {
            ForumListItemViewModel viewModel = (ForumListItemViewModel) observableList.get(position);
            ForumListBean.ListBean listBean = viewModel.entity;
            listBean.setCollected(status);
            if (status) {
                listBean.setCollections(listBean.getCollections() + 1);
            } else {
                listBean.setCollections(listBean.getCollections() > 0 ? listBean.getCollections() - 1 : 0);
            }
            observableList.set(position, viewModel);
        }
    }

    public void updatePostCollectionStatusById(Integer postId, boolean status) {
        for (int position = 0; position < observableList.size(); position++) {
            if (observableList.get(position) instanceof ForumListItemViewModel) {
                ForumListItemViewModel viewModel = (ForumListItemViewModel) observableList.get(position);
                if (postId.intValue() == viewModel.entity.getPId()) {
                    updatePostCollectionStatus(position, status);
                    break;
                }
            }
        }
    }

    /**
     * Collects a single post with ForumType 1. A false status goes straight to collectedPostError,
     * so, unlike onError, it does not hide loading.
     */
    @Override
    public void onCollectedPost(final ForumListBean.ListBean listBean, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", 1);
        params.put("Oid", listBean.getPId());
        mModel.collectedPost(this, params, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) return;
                if (data != null) {
                    if (data.getStatus()) {
                        updatePostCollectionStatus(position, true);
                        mView.collectedPostSuccess(data.getData());
                    } else {
                        mView.collectedPostError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.hideLoading();
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/collection");
                }
                mView.collectedPostError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirrors onCollectedPost using the cancel endpoint, with a false status going straight to
     * cancelCollectedPostError.
     */
    public void onCancelCollectedPost(final ForumListBean.ListBean listBean, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", 1);
        params.put("Oid", listBean.getPId());
        mModel.cancelCollection(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) return;
                if (data != null) {
                    if (data.getStatus()) {
                        updatePostCollectionStatus(position, false);
                        mView.cancelCollectedPostSuccess(data.getData());
                    } else {
                        mView.cancelCollectedPostError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.hideLoading();
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                }
                mView.cancelCollectedPostError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void showCancelCollectedPostDialog(ForumListBean.ListBean listBean, int position) {
        mView.showCancelCollectedPostDialog(listBean, position);
    }

    /**
     * Uses the product title as the product filter, clears the rows and reloads page 1; the footer
     * returns when the result arrives.
     */
    void setProductPos(int position, String mProductTitle) {
        mView.showLoading();
        ui.productPosition.set(position);
        ui.mTabSelectType.set("TAB1");
        ui.mTabTitleSelectStr.set(mProductTitle);
        this.mProductDomain = mProductTitle;
        observableList.clear();
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    /**
     * The mForumTopic parameter hides the field of the same name; the field is updated first, and
     * the request uses the parameter. mTabTitleSelectStr is not used here.
     */
    void setTopicPos(int position, int mForumTopic, String mTabTitleSelectStr, String vocStatus) {
        mView.showLoading();
        ui.forumTopicPosition.set(position);
        this.mForumTopic = mForumTopic;
        this.mVocStatus = vocStatus;
        observableList.clear();
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    /**
     * Changes sort order, post type and vocStatus together, then clears the rows and reloads page
     * 1.
     */
    void setOrdertypePos(int position, String mOrdertType, String mPostType, String vocStatus) {
        mView.showLoading();
        ui.orderTypePosition.set(position);
        this.mOrdertType = mOrdertType;
        this.mPostType = mPostType;
        this.mVocStatus = vocStatus;
        observableList.clear();
        getFormListData(1, sDOMAIN, mProductDomain, mForumTopic, mOrdertType, mPostType);
    }

    /**
     * Clearing hasTab makes dealDataBean rebuild the tabs. At page 1 the kept page is replayed in
     * full. Past page 1, mResultbean gets the first response's tab data and an empty list, so the
     * existing rows stay and only tabs and flags are rebuilt. Without kept data the view is shown
     * an error.
     */
    @Override
    public void onRestoreInstance(Bundle savedInstanceState) {
        super.onRestoreInstance(savedInstanceState);
        ui.hasTab.set(false);

        if (mResultbean != null && mFirstResultbean != null && ui.requestSuccess.get()) {
            if (mPage == 1) {
                dealDataBean(mResultbean, mPage, false);
            } else {
                mResultbean.setTitle(ui.mProductTitle.get());
                mResultbean.setPosttype(mFirstResultbean.getPosttype());
                mResultbean.setTopics(mFirstResultbean.getTopics());
                mResultbean.setVocStatus(mFirstResultbean.getVocStatus());
                mResultbean.setIsModerator(mFirstResultbean.isIsModerator());
                mResultbean.getList().clear();

                dealDataBean(mResultbean, mPage, false);
            }
            if (mView != null) {
                // Reapplies the saved selections with empty titles, after dealDataBean may have
                // chosen its own first-tab selection.
                mView.setFirstTabSelect(ui.mTabSelectType.get(), ui.productPosition.get(), "");
                mView.setForumTopicTabSelect(ui.forumTopicPosition.get(), "");
                mView.setOrderTypeTabSelect(ui.orderTypePosition.get(), "");
            }
        } else {
            mView.getForumListError(null);
        }
    }

    /**
     * Static so a layout binding can call it without an instance; picks the filled or empty star
     * icon.
     */
    public static void setCollectImage(ImageView imageView, boolean isCollection) {
        if (isCollection) {
            imageView.setImageResource(R.mipmap.club_ic_star_on);
        } else {
            imageView.setImageResource(R.mipmap.club_ic_star_off);
        }
    }
}
