/*
 * Drives a paged, pull-to-refresh photo list, either for the current user or for another user
 * depending on mType, and feeds it to a data-bound RecyclerView. getMainLists is the single entry
 * point: pull-to-refresh, the footer's load-more and the scroll-end command all reach it. It
 * either rebuilds rows from the cached _mShowList or requests a page through
 * HisPhotoFramentViewModel. Each response is copied into _mSaveList by saveData and turned into
 * HisPhotoItemModel rows inserted just above the load-more footer, which stays the last element of
 * observableList. Outcomes reach the view through the flipped flags in uc and through the footer
 * view model.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubLoadeMoreViewModelToImpl;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClubNoMoreItemViewModel;
import com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel;
import com.samsung.android.voc.club.ui.mine.bean.MyPostPhotoBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * 照片晒图列表页
 */
@SuppressWarnings("unused")
public class HisPhotoListFragmentPresenter extends BasePresenter<HisPhotoFragmentContract.IView> implements ViewAdapter.OnPtrCheckRefreshListener, ClubLoadeMoreViewModelToImpl {
    protected Context context;
    protected int mType = 0;//0是自己，1是别人
    /**
     * Used only when mType is not 0, as the user id passed to getHisPhotoLists.
     */
    protected int mUid = 0;
    /**
     * Sent with isGood to both list requests; a page-1 response is broadcast over Messenger only
     * when orderType is empty and isGood is false.
     */
    protected String orderType = "";
    protected boolean isGood = false;
    private HisPhotoFramentViewModel hisPhotoFramentViewModel;
    /**
     * Holds the last successful response, replaced by saveData on each successful page.
     */
    private MyPostPhotoBean photoBean;
    /**
     * Holds the last non-null userinfo from a response; together with a non-empty _mShowList it
     * lets getMainLists rebuild rows without a request.
     */
    private MyPostPhotoBean.UserinfoEntity mSaveUserInfo;

    public HisPhotoListFragmentPresenter(Context context, String orderType, int mType, int mUid, boolean isGood, HisPhotoFragmentContract.IView mView) {
        this.context = context;
        hisPhotoFramentViewModel = getModel(HisPhotoFramentViewModel.class);
        this.mType = mType;
        this.orderType = orderType;
        this.mUid = mUid;
        this.isGood = isGood;
        this.mView = mView;
        // The footer receives this presenter as its callback, so its status changes arrive in
        // onSetLoadingStatus and its click in onLoadMoreClick.
        itemFootViewModel = new ClubBindingLoadMoreViewModel(context, this);
    }

    private ClubBindingLoadMoreViewModel itemFootViewModel;

    //给RecyclerView添加ObservableList
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding 多类型
    public final OnItemBind<BaseViewModel> itemBinding = new OnItemBind<BaseViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, BaseViewModel item) {
            // An item of any other type gets no layout set here.
            if (item instanceof HisPhotoItemModel) {
                itemBinding.set(BR.viewModel, R.layout.club_item_his_photo);
            } else if (item instanceof ClubNoMoreItemViewModel) {
                itemBinding.set(BR.viewModel, R.layout.club_recycle_list_item_no_more);
            } else if (item instanceof ClubBindingLoadMoreViewModel) {
                itemBinding.set(BR.viewModel, R.layout.club_binding_loadmore_default_footer);
            }
        }
    };
    /**
     * Gives stable ids: photo rows use the hash of their list entry, so an entry keeps its id when
     * rows shift, while the footer, the no-more row and rows without an entry fall back to their
     * position.
     */
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = new BindingRecyclerViewAdapter.ItemIds<BaseViewModel>() {
        @Override
        public long getItemId(int position, BaseViewModel item) {
            if (item == null || !(item instanceof HisPhotoItemModel)) {
                return position;
            }
            MyPostPhotoBean.ListEntity listBean = ((HisPhotoItemModel) item).listBean;
            if (listBean != null) {
                return listBean.hashCode();
            }
            return position;
        }
    };
    public HisPhotoBindingViewAdapter adapter = new HisPhotoBindingViewAdapter();

    /**
     * The booleans are flipped rather than set to a result because an ObservableBoolean only
     * notifies when its value changes, so each flip is one notification to whatever observes it.
     */
    public class UIChangeObservable {
        //界面状态
        public ObservableInt loadMoreStatus = new ObservableInt();
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
    }

    /**
     * pageNo is the page sent with the next request, lastPageNo holds the page before the latest
     * load-more so it can be restored, and savePageNo, when above 1, overrides pageNo once.
     */
    private int pageNo = 1;//当前请求的页数
    private int savePageNo = 1;
    private int pageSize = 20;
    private int lastPageNo = 1;
    /**
     * _mSaveList accumulates every entry loaded so far and is cleared on a page-1 response, while
     * _mShowList is a cache filled from outside through getmShowList and consumed once by
     * getMainLists.
     */
    List<MyPostPhotoBean.ListEntity> _mSaveList = new ArrayList<>();
    List<MyPostPhotoBean.ListEntity> _mShowList = new ArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();
    private int verticalOffset = 0;

    public int getPageNo() {
        return pageNo;
    }


    /**
     * Only a value above 1 has an effect, on the next getMainLists call; e.g. setSavePageNo(3)
     * followed by a refresh sends page 3 instead of 1 and resets savePageNo to 0.
     */
    public void setSavePageNo(int savePageNo) {
        this.savePageNo = savePageNo;
    }

    /**
     * 列表
     *
     * @param requestType 刷新参数的type:   0是刷新   1是加载更多
     */
    @SuppressWarnings("unchecked")
    public void getMainLists(final int requestType) {
        // Load-more remembers the current page before advancing, e.g. from page 2 lastPageNo
        // becomes 2 and pageNo 3; a refresh restarts at page 1 and clears the last-page flag so
        // load-more works again.
        if (requestType == 1) {
            lastPageNo = pageNo;
            pageNo++;
        } else {
            pageNo = 1;
            lastPageNo = 1;
            uc.isLastPage.set(false);
        }
        if (savePageNo > 1) {
            pageNo = savePageNo;
            savePageNo = 0;
        }
        if (mType == 0) {//自己
            // Cache path: when entries were kept in _mShowList together with user info, rows are
            // rebuilt from them without a network call, with the footer appended first to whatever
            // observableList already holds.
            if (_mShowList.size() > 0 && mSaveUserInfo != null) {
                observableList.add(itemFootViewModel);
                for (int i = 0, size = _mShowList.size(); i < size; i++) {
                    MyPostPhotoBean.ListEntity postBean = _mShowList.get(i);
                    // Inserting at size - 1 keeps the footer last and the rows in list order.
                    observableList.add(observableList.size() - 1, new HisPhotoItemModel(context, postBean, mSaveUserInfo, (HisPhotoFragmentContract.IView) mView));
                }
                addData(requestType);
            } else {
                // Requests page pageNo of the current user's photos with the stored filters and a
                // page size of 20.
                hisPhotoFramentViewModel.getMyPhotoList(orderType, isGood, pageNo, pageSize, new HttpEntity<ResponseData<MyPostPhotoBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyPostPhotoBean> result) {
                        // A failed status or missing data returns without changing rows, cache or
                        // the last-page flag.
                        if (result == null || !result.getStatus() || result.getData() == null) {
                            return;
                        }
                        MyPostPhotoBean myPostPhotoBean = result.getData();
                        // The response is cached before rows are built, so photoBean follows every
                        // successful page, even one with no entries.
                        saveData(myPostPhotoBean);
                        MyPostPhotoBean.UserinfoEntity userinfoBean = myPostPhotoBean.getUserinfo();
                        List<MyPostPhotoBean.ListEntity> list = myPostPhotoBean.getList();
                        if (list != null) {
                            SCareLog.d("orderType", "list = " + list.size());
                        }
                        if (list != null && list.size() > 0) {
                            int size = list.size();
                            // A page-1 response replaces all rows; later pages assume the footer
                            // is already the last element and insert above it.
                            if (pageNo == 1) {
                                observableList.clear();
                                observableList.add(itemFootViewModel);
                            }
                            for (int i = 0; i < size; i++) {
                                MyPostPhotoBean.ListEntity listBean = list.get(i);
                                observableList.add(observableList.size() - 1, new HisPhotoItemModel(context, listBean, userinfoBean, (HisPhotoFragmentContract.IView) mView));
                            }
                        } else if (list != null && list.size() == 0) {
                            // An empty page marks the end, so onRefreshEnd reports no more to load
                            // and onRclLoadMoreCommand stops requesting.
                            uc.isLastPage.set(true);
                        }
                        // Only an unfiltered first page is published, under the token
                        // myproduction_get_userinfobean.
                        if (pageNo == 1 && !isGood && TextUtils.isEmpty(orderType)) {
                            Messenger.getDefault().send(myPostPhotoBean, "myproduction_get_userinfobean");
                        }

                    }

                    @Override
                    public void onFinish() {
                        // An empty observableList after the request means nothing is shown, so the
                        // empty-state view is used instead of just hiding the loader.
                        if (observableList.size() == 0) {
                            if (mView != null)
                                mView.noDataView();
                        } else {
                            if (mView != null)
                                mView.hideLoading();
                        }
                        onRefreshEnd(false, requestType);
                    }

                    @Override
                    public void onError(String message) {
                        // That one message is also reported through ErrorPostUtil under
                        // mygalaxy/myphoto; any message is then passed to showLoading.
                        if (message.equals("数据转换异常")) {
                            ErrorPostUtil.PostErrorForUM("mygalaxy/myphoto");
                        }
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showLoading(message);
                        }
                        onRefreshEnd(true, requestType);
                        // A failed request drops all accumulated entries from _mSaveList, while
                        // the rows already shown stay in observableList.
                        _mSaveList.clear();
                    }
                });
            }
        } else {
            // Same cache path as for the own list, rebuilding rows from _mShowList and
            // mSaveUserInfo.
            if (_mShowList.size() > 0 && mSaveUserInfo != null) {
                Log.d("asdadsada", "加载完数据前的页数==" + pageNo);
                observableList.add(itemFootViewModel);
                for (int i = 0, size = _mShowList.size(); i < size; i++) {
                    MyPostPhotoBean.ListEntity postBean = _mShowList.get(i);
                    observableList.add(observableList.size() - 1, new HisPhotoItemModel(context, postBean, mSaveUserInfo, (HisPhotoFragmentContract.IView) mView));
                }
                addData(requestType);
            } else {
                // Requests page pageNo of the photos of user mUid; the callbacks mirror the
                // own-list ones except for the error report key friendgalaxy/friendphoto.
                hisPhotoFramentViewModel.getHisPhotoLists(mUid, orderType, isGood, pageNo, pageSize, new HttpEntity<ResponseData<MyPostPhotoBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyPostPhotoBean> result) {
                        if (result == null || !result.getStatus() || result.getData() == null) {
                            return;
                        }
                        MyPostPhotoBean myPostPhotoBean = result.getData();
                        MyPostPhotoBean.UserinfoEntity userinfoBean = myPostPhotoBean.getUserinfo();
                        saveData(myPostPhotoBean);
                        List<MyPostPhotoBean.ListEntity> list = myPostPhotoBean.getList();
                        if (list != null && list.size() > 0) {
                            if (pageNo == 1) {
                                observableList.clear();
                                observableList.add(itemFootViewModel);
                            }
                            for (int i = 0, size = list.size(); i < size; i++) {
                                MyPostPhotoBean.ListEntity listBean = list.get(i);
                                observableList.add(observableList.size() - 1, new HisPhotoItemModel(context, listBean, userinfoBean, (HisPhotoFragmentContract.IView) mView));
                            }
                        } else if (list != null && list.size() == 0) {
                            uc.isLastPage.set(true);
                        }
                        if (pageNo == 1 && !isGood && TextUtils.isEmpty(orderType)) {
                            Messenger.getDefault().send(myPostPhotoBean, "myproduction_get_userinfobean");
                        }

                    }

                    @Override
                    public void onError(String message) {
                        if (message.equals("数据转换异常")) {
                            ErrorPostUtil.PostErrorForUM("friendgalaxy/friendphoto");
                        }
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showLoading(message);
                        }
                        onRefreshEnd(true, requestType);
                        _mSaveList.clear();
                    }

                    @Override
                    public void onFinish() {
                        if (observableList.size() == 0) {
                            if (mView != null)
                                mView.noDataView();
                        } else {
                            if (mView != null)
                                mView.hideLoading();
                        }
                        onRefreshEnd(false, requestType);
                    }
                });
            }

        }

        // Flipped on every call, separately from the flip made in onRefreshEnd when the result is
        // handled.
        if (requestType == 0) {
            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get());
        } else if (requestType == 1) {
            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get());
        }

    }

    /**
     * Finishes the cache path: it sets the empty or loaded view and the footer as a finished
     * request would, and asks the view to restore its adapter position. It then moves the cached
     * entries from _mShowList into _mSaveList, so the cache is used only once.
     */
    private void addData(int requestType) {
        if (observableList.size() == 0) {
            if (mView != null)
                mView.noDataView();
        } else {
            if (mView != null)
                mView.hideLoading();
        }
        onRefreshEnd(false, requestType);
        if (mView != null) {
            mView.refreshAdapterPos();
        }
        _mSaveList.clear();
        _mSaveList.addAll(_mShowList);
        _mShowList.clear();
    }

    public List<MyPostPhotoBean.ListEntity> getmSaveList() {
        return _mSaveList;
    }

    public List<MyPostPhotoBean.ListEntity> getmShowList() {
        return _mShowList;
    }

    public MyPostPhotoBean.UserinfoEntity getmSaveUserInfo() {
        return mSaveUserInfo;
    }

    public void setmSaveUserInfo(MyPostPhotoBean.UserinfoEntity mSaveUserInfo) {
        this.mSaveUserInfo = mSaveUserInfo;
    }

    public void setPhotoBean(MyPostPhotoBean photoBean) {
        this.photoBean = photoBean;
    }

    public MyPostPhotoBean getPhotoBean() {
        return photoBean;
    }

    /**
     * Records a successful response: photoBean is always replaced and user info only when present.
     * Entries are appended to _mSaveList, which restarts on page 1; an empty or null list leaves
     * _mSaveList as it was.
     */
    private void saveData(MyPostPhotoBean photoBean) {

        this.photoBean = photoBean;
        List<MyPostPhotoBean.ListEntity> list = photoBean.getList();
        if (photoBean.getUserinfo() != null) mSaveUserInfo = photoBean.getUserinfo();
        if (list != null && list.size() > 0) {
            //刷新
            if (pageNo == 1) {
                _mSaveList.clear();
            }
            _mSaveList.addAll(list);
        }
    }


    /**
     * Settles the load state after a request or a cache rebuild; isError only matters for
     * load-more.
     */
    private void onRefreshEnd(boolean isError, int requestType) {
        if (requestType == 0) {
            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get());
            // A refresh sets loadMoreStatus to 12, the value onRclLoadMoreCommand requires before
            // it starts a load-more.
            uc.loadMoreStatus.set(12);
        } else if (requestType == 1) {
            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get());
            // The last-page flag takes precedence over an error: the footer completes with nothing
            // more to load, otherwise an error goes to onLoadMoreError and success completes with
            // more to load.
            if (uc.isLastPage.get()) {
                itemFootViewModel.onLoadMoreComplete(false);
            } else if (isError) {
                itemFootViewModel.onLoadMoreError();
            } else {
                itemFootViewModel.onLoadMoreComplete(true);
            }
        }
        // Flipped for every outcome, so observers get one notification per finished request,
        // whatever its type or result.
        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
    }

    /**
     * 下拉刷新
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getMainLists(0);
        }
    });

    /**
     * 加载更多
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The footer is switched by onLoadMoreNext before the page request starts.
            itemFootViewModel.onLoadMoreNext();
            getMainLists(1);
        }
    });
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            // Scroll-end triggers load-more only when the status is 12, as set by a refresh or by
            // the footer through onSetLoadingStatus, and the last page has not been reached.
            if (uc.loadMoreStatus.get() == 12 && !uc.isLastPage.get()) {
                onLoadMoreCommand.execute();
            }

        }
    });

    @Override
    public void onSetLoadingStatus(int status) {
        uc.loadMoreStatus.set(status);
        // Status 13 from the footer rolls pageNo back to lastPageNo, so the next load-more asks
        // for the same page again instead of skipping it; e.g. after a load of page 3 pageNo
        // returns to 2, and the next load-more requests 3 again.
        if (status == 13) {
            pageNo = lastPageNo;
        }
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only while the offset last given to setVerticalOffset is 0.
        return verticalOffset == 0;
    }

    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    public ObservableList<BaseViewModel> getObservableList() {
        return observableList;
    }

    public void setObservableList(ObservableList<BaseViewModel> observableList) {
        // getMainLists and its callbacks write to whichever list was set last.
        this.observableList = observableList;
    }

    public void clearObservableList() {
        if (observableList != null) {
            observableList.clear();
        }
    }
}
