/*
 * Loads a paged list of photography forum posts for one topic into a data-bound RecyclerView,
 * holding one view model per row in observableList and inserting new rows just before a load-more
 * footer. The refresh and load-more commands set pageNo and lastPageNo, then getPhotoListData
 * requests that page from the model. Its success callback adds post rows, plus a banner row for
 * topic "0" on page 2. onError and onFinish then call onRefreshEnd, which flips the
 * UIChangeObservable flags the view watches. Loaded posts are also gathered in mlist for the view,
 * and restore rebuilds the rows from saved lists.
 */
package com.samsung.android.voc.club.ui.photo.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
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
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.photo.PhotoActivityModel;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBindingViewAdapter;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabItemViewModel;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabZItemViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class PhotoWorkTabFragmentPresenter extends BasePresenter<PhotoWorkTabFragmentContract.IView> implements ViewAdapter.OnPtrCheckRefreshListener, ClubLoadeMoreViewModelToImpl {
    protected Context context;
    private String topic;
    private PhotoWorkTabFragment mPhotoWorkTabFragment;
    /**
     * Every post loaded since the last page-1 success. saveList clears it on page 1 and appends on
     * later pages, and a failed refresh in onError also clears it.
     */
    private List<PhotoForumListBean> mlist = new ArrayList<>();

    //界面观察者的实体类
    public UIChangeObservable uc;

    public ObservableList<BaseViewModel> getObservableList() {
        return observableList;
    }

    public void setObservableList(ObservableList<BaseViewModel> observableList) {
        this.observableList = observableList;
    }

    /**
     * 集合
     */
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each class put into observableList needs an entry here that maps it to its layout and
     * binding variable.
     */
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<BaseViewModel>()
            .map(PhotoTabItemViewModel.class, BR.viewModel, R.layout.club_item_photo_tab_list_item)
            .map(PhotoTabZItemViewModel.class, BR.viewModel, R.layout.club_item_photo_z_item)
            .map(ClubBindingLoadMoreViewModel.class, BR.viewModel, R.layout.club_binding_loadmore_default_footer);
    public PhotoBindingViewAdapter adapter = new PhotoBindingViewAdapter();
    /**
     * Ids are just positions, so an item's id changes when rows are inserted before it.
     */
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = new BindingRecyclerViewAdapter.ItemIds<BaseViewModel>() {
        @Override
        public long getItemId(int position, BaseViewModel item) {
            return position;
        }
    };
    private PhotoActivityModel mModel;
    private ClubBindingLoadMoreViewModel itemPhotoWorkFootViewModel;
    /**
     * pageNo is the page being requested. lastPageNo keeps the page before a load-more so that
     * status 13 in onSetLoadingStatus can roll pageNo back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int lastPageNo = 1;
    /**
     * checkCanDoRefresh allows pull-to-refresh only while this is 0.
     */
    private int verticalOffset = 0;
    private List<PhotoListBannersBean> mListBanners;

    public PhotoWorkTabFragmentPresenter(PhotoWorkTabFragment mPhotoWorkTabFragment, String topic) {
        this.mPhotoWorkTabFragment = mPhotoWorkTabFragment;
        context = CommonData.getGlobalContext();
        this.topic = topic;
        mModel = getModel(PhotoActivityModel.class);

        uc = new UIChangeObservable();
        // The footer gets this presenter as its callback, which is how onLoadMoreClick and
        // onSetLoadingStatus are reached.
        itemPhotoWorkFootViewModel = new ClubBindingLoadMoreViewModel(context, this);
    }

    /**
     * 下拉刷新
     * 类别：0  下拉刷新，1 上拉加载
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Type 0 makes getPhotoList reset to page 1.
            getPhotoList(0);
        }
    });

    /**
     * 上拉加载
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Puts the footer into its loading state before the request is sent.
            itemPhotoWorkFootViewModel.onLoadMoreNext(); //上拉加载底部进度条
            getPhotoList(1);
        }
    });
    /**
     * 滑动监听
     */
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            //加载状态为 12 且不是最后一页时才加载更多
            if (uc.loadMoreStatus.get() == 12 && !uc.isLastPage.get()) {
                onLoadMoreCommand.execute();
            }
        }
    });

    public void clearObservableList() {
        if (observableList != null) {
            observableList.clear();
        }
    }

    /**
     * Type 1 moves forward one page, e.g. pageNo 3 becomes lastPageNo 3 and pageNo 4. Any other
     * value resets both to 1 and clears isLastPage.
     */
    public void getPhotoList(int getPhotoWorkType) {
        if (getPhotoWorkType == 1) {
            lastPageNo = pageNo;
            pageNo = pageNo + 1;
        } else {
            pageNo = 1;
            lastPageNo = 1;
            uc.isLastPage.set(false);
        }
        getPhotoListData(getPhotoWorkType);
    }

    public void getPhotoListData(int getPhotoWorkType) {
        // The page number and pageSize are sent as strings. The rows are built in the callbacks,
        // using the pageNo in effect when they run.
        mModel.getPhotoList("photography", topic, "", "1", "" + pageNo, "" + pageSize, "1", new HttpResultObserver<ResponseData<PhotoForumResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<PhotoForumResultBean> forumResultBeanResponseData) {
                if (forumResultBeanResponseData.getStatus()) {
                    PhotoForumResultBean mData = forumResultBeanResponseData.getData();
                    // The view gets the page number whenever the status is true, even if the data
                    // is null.
                    mView.setPage(pageNo);

                    if (mData != null) {
                        List<PhotoForumListBean> listPosts = mData.getList();

                        // Page 1 rebuilds the list as just the footer, so every later insert at
                        // size()-1 lands before it. The banners kept here are used again when page
                        // 2 arrives.
                        if (pageNo == 1) {
                            observableList.clear();
                            observableList.add(itemPhotoWorkFootViewModel);
                            mListBanners = mData.getListBanners();
                            // Any exception from the chained get(0) calls, such as a null or empty
                            // list, is only logged, and the banner is skipped.
                            try {
                                if (mListBanners.get(0).getItems().get(0).getDatas().size() > 0) {
                                    mView.setZListBannersDatas(mListBanners);
                                }
                            } catch (Exception e) {
                                SCareLog.d("尊享汇引流入口数据返回异常");
                            }
                        }
                        // For topic "0", the banner row is added when page 2 arrives and before
                        // page 2's posts, so it follows the first page's rows.
                        if (pageNo == 2 && "0".equals(topic)) {
                            try {
                                if (mListBanners.get(0).getItems().get(0).getDatas().size() > 0) {
                                    observableList.add(observableList.size() - 1, new PhotoTabZItemViewModel(context, mListBanners.get(0), mPhotoWorkTabFragment));
                                }
                            } catch (Exception e) {
                                SCareLog.d("尊享汇引流入口数据返回异常");
                            }
                        }

                        // The posts are cached first and then added one by one before the footer,
                        // keeping the server's order.
                        if (listPosts != null && listPosts.size() > 0) {
                            saveList(listPosts); //缓存数据
                            for (int i = 0; i < listPosts.size(); i++) {
                                PhotoForumListBean item = listPosts.get(i);
                                PhotoTabItemViewModel itemViewModel = new PhotoTabItemViewModel(context, item, mView);
                                observableList.add(observableList.size() - 1, itemViewModel);
                            }
                        } else if (listPosts != null && listPosts.size() == 0) {
                            uc.isLastPage.set(true);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Only the data-conversion error message is also reported for the "forum/list"
                // endpoint.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("forum/list");
                }
                if (mView != null) {
                    // The error message is shown, and the view is given the cached list again.
                    mView.hideLoading();
                    mView.showLoading(msg);
                    mView.setPhotoListDatas(mlist);
                }
                if (getPhotoWorkType == 0) {
                    mlist.clear();
                }
                onRefreshEnd(true, getPhotoWorkType);
            }

            @Override
            public void onFinish() {
                // Either no rows at all, or only the footer, counts as no data. Otherwise the
                // loading view is hidden.
                if (observableList.size() == 0) {
                    if (mView != null) {
                        mView.noDataView();
                    }
                } else {
                    if (observableList.size() == 1) {
                        if (observableList.get(0) instanceof ClubBindingLoadMoreViewModel) {
                            if (mView != null) {
                                mView.noDataView();
                            }
                        }
                    } else {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }
                onRefreshEnd(false, getPhotoWorkType);
            }
        });
    }

    /**
     * Rebuilds rows for restore. A footer is appended, then each post is inserted before it. For
     * topic "0" with banners, the banner row goes just before the 21st post (i == 20), where a
     * live page-2 load would put it. Ends as a successful load-more.
     */
    private void getPhotoListSuccess(List<PhotoForumListBean> listPosts, List<PhotoListBannersBean> listZ, boolean getPhotoWorkType) {
        observableList.add(itemPhotoWorkFootViewModel);
        if (listPosts != null && listPosts.size() > 0) {
            for (int i = 0; i < listPosts.size(); i++) {
                if (i == 20 && "0".equals(topic) && (listZ != null && listZ.size() > 0)) {
                    observableList.add(observableList.size() - 1, new PhotoTabZItemViewModel(context, listZ.get(0), mPhotoWorkTabFragment));
                }
                PhotoForumListBean posts = listPosts.get(i);
                observableList.add(observableList.size() - 1, new PhotoTabItemViewModel(context, posts, mView));
            }
        }

        if (getPhotoWorkType) {
            mView.setRecyclerViewPostion();
        }
        onRefreshEnd(false, 1);
    }

    /**
     * Must run while pageNo is still the page that was just received, so that page 1 replaces the
     * cache instead of appending to it.
     */
    private void saveList(List<PhotoForumListBean> listPosts) {
        if (pageNo == 1) {
            mlist.clear();
        }
        mlist.addAll(listPosts);
        mView.setPhotoListDatas(mlist);
    }

    /**
     * The flags are flipped rather than set, so each call changes their value and observers are
     * notified. A refresh sets status 12, the value onRclLoadMoreCommand needs. For load-more, the
     * last page wins over an error: isLastPage true with isError true still gives
     * onLoadMoreComplete(false).
     */
    private void onRefreshEnd(boolean isError, int getPhotoWorkType) {
        if (getPhotoWorkType == 0) {
            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get());
            uc.loadMoreStatus.set(12); //改变加载底部的状态
        } else if (getPhotoWorkType == 1) {
            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get());
            if (uc.isLastPage.get()) {
                itemPhotoWorkFootViewModel.onLoadMoreComplete(false);
            } else {
                if (isError) {
                    itemPhotoWorkFootViewModel.onLoadMoreError();
                } else {
                    itemPhotoWorkFootViewModel.onLoadMoreComplete(true);
                }
            }
        }
        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
    }

    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only while the list's tracked offset is 0.
        return verticalOffset == 0;
    }

    /**
     * 提交点赞请求
     */
    public void praisePhotoPost(PhotoForumListBean postsBeans, final PhotoWorkTabFragmentContract.OnPraiseClickListener listener) {
        // A null post or listener returns without sending a request.
        if (postsBeans == null || listener == null) {
            return;
        }
        mModel.praisePhotoPost(postsBeans.getPId() + "", new HttpResultObserver<ResponseData<PhotoPriseResultBean>>(this) {

            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> priseResultBeanResponseData) {
                // The listener and message are used only when the status is true. The server's
                // message is shown if it is non-empty, otherwise a local success string.
                if (priseResultBeanResponseData.getStatus()) {
                    //通知点赞成功
                    listener.onPraiseSucceed();
                    PhotoPriseResultBean praiseResultBean = priseResultBeanResponseData.getData();
                    if (praiseResultBean != null && !TextUtils.isEmpty(praiseResultBean.getMessage())) {
                        mView.showMsg(praiseResultBean.getMessage());
                    } else {
                        mView.showMsg(context.getString(R.string.club_photo_praise_succeed));
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String msg) {
                // Only the data-conversion error message is reported, here for "post/praise".
                // Nothing is shown to the user.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
            }
        });
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void onSetLoadingStatus(int status) {
        uc.loadMoreStatus.set(status);
        if (status == 13) {
            pageNo = lastPageNo;
        }
    }

    /**
     * Observable state bound by the view. loadMoreStatus gates automatic load-more, and the
     * boolean flags are toggled to mark each request, refresh or load-more ending.
     */
    public class UIChangeObservable {
        //状态
        public ObservableInt loadMoreStatus = new ObservableInt();
        //请求结束
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        //结束刷新
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        //结束加载更多
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        //是否是最后一页
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
    }

    public void restore(List<PhotoForumListBean> mlist, List<PhotoListBannersBean> mZList, int page, int postion) {
        // Page 1 resets paging and empties the rows. Any other page sets only pageNo, so existing
        // rows and lastPageNo stay.
        if (page == 1) {
            pageNo = 1;
            lastPageNo = 1;
            uc.isLastPage.set(false);
            observableList.clear();
        } else {
            pageNo = page;
        }
        mView.hideLoading();
        getPhotoListSuccess(mlist, mZList, true);
    }

    /**
     * After this, getObservableList returns null, and clearObservableList's null check skips
     * clearing.
     */
    public void onClear() {
        observableList.clear();
        observableList = null;
    }
}
