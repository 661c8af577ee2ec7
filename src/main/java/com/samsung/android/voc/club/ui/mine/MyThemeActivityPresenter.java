/*
 * Drives a paged list of topic posts and replies for either the current user or another user,
 * through observable fields that data binding reads. Refresh and load-more commands both call
 * getMainLists. It adjusts the shared page number, then sends a post request and a reply request
 * for the same page. Their callbacks append items to two separate observable lists and record each
 * list's total. Two opposite switch flags, set by the tab click methods, decide which list
 * observableList shows and which total lands in mineMsgSum. Finished requests flip flags in uc so
 * the view sees that a refresh or load more has completed.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.mine.bean.MyInvatationItemModel;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;
import com.samsung.android.voc.club.ui.mine.bean.MyReplyItemModel;
import com.samsung.android.voc.club.ui.mine.bean.MyThemeActivityViewModel;
import com.samsung.android.voc.common.util.Log;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * 我的话题Presenter类
 */
//为了区分，在其他的列表 是他人的主贴列表，而在我的列表就是我的主贴列表
public class MyThemeActivityPresenter extends BasePresenter<MyThemeActivityContact.IView> implements ViewAdapter.OnCheckRefreshListener {
    /**
     * switchChecked is true while the post tab is active and switchChecked2 while the reply tab
     * is; only onMineMsgClick and onReplyClick change them, always to opposite values, and
     * getMainLists and the success callbacks read them to pick the shown list and total.
     */
    public ObservableBoolean switchChecked = new ObservableBoolean(true);
    public ObservableBoolean switchChecked2 = new ObservableBoolean(false);
    public ObservableField<String> mineMsgSum = new ObservableField<>(); //当前列表总数
    /**
     * Holds a reference to observableMineList or observableReplyList itself, so items the
     * callbacks append later still reach the bound view.
     */
    public ObservableField<ObservableList> observableList = new ObservableField<>(); //当前显示的列表
    private ObservableList<BaseViewModel> observableMineList = new ObservableArrayList<>();
    private ObservableList<BaseViewModel> observableReplyList = new ObservableArrayList<>();

    /**
     * Last page response of each kind; it is replaced on every successful request, so only its
     * total is carried forward in myPostNum or myReplyNum.
     */
    private MyPostBean postBean;
    private MyRepleyBean repleyBean;
    /**
     * Chooses the row layout by item class: post items get the invitation layout and reply items
     * the reply layout, both bound to the viewModel variable; an item of any other class gets no
     * layout set.
     */
    public final OnItemBind<BaseViewModel> itemBinding = new OnItemBind<BaseViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, BaseViewModel item) {
            if (item instanceof MyInvatationItemModel) {
                itemBinding.set(BR.viewModel, R.layout.club_item_his_invivation);
            } else if (item instanceof MyReplyItemModel) {
                itemBinding.set(BR.viewModel, R.layout.club_item_his_reply);
            }
        }
    };
    protected int uid; //用户的uid
    protected Context context;
    private MyThemeActivityViewModel model;
    protected int myPostNum; //我的邀请数
    protected int myReplyNum;  //我的回复数
    /**
     * 0 loads the current user's posts and replies, 1 loads those of the user in uid; getMainLists
     * has a parameter of the same name, so there this field is read as this.type.
     */
    protected int type; //区分是  我的 还是 他人的
    /**
     * Starts at 1 and is shared by the post and reply requests, so both lists advance page by page
     * together.
     */
    private int pageNo = 1; //页码
    private          int pageSize = 20; //页码大小
    public           UIChangeObservable uc = new UIChangeObservable();
    /**
     * Pull-up load more requests the next page and keeps the items already loaded.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getMainLists(1);
        }
    });
    /**
     * Pull-down refresh goes back to page 1 and reloads both lists from empty.
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getMainLists(0);
        }
    });

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    //构造方法 创建model
    public MyThemeActivityPresenter(Context context) {
        // The model is obtained once through the base presenter's getModel and serves every
        // request made by getMainLists.
        this.context = context;
        model = getModel(MyThemeActivityViewModel.class);
    }

    /***
     * 获取我的帖子 主贴和回复 0-我的，1-他人
     * @param type 0 首次加载 1 加载更多
     */
    public void getMainLists(final int type) {
        // mView is used here without a null check, so the view must be attached when this is
        // called; the callbacks check mView because they may run after it detaches.
        mView.showLoading(); //加载loading
        // Example: after a refresh pageNo is 1, and two load mores move it to 2 and then 3, each
        // asking for 20 items of that page. A refresh also empties both lists so old rows do not
        // stay above the new first page.
        if (type == 1) {
            pageNo++;
        } else {
            pageNo = 1;
            observableMineList.clear();
            observableReplyList.clear();
        }
        // Mode 0 calls the current-user endpoints with no uid; mode 1 below passes uid to the
        // other-user endpoints.
        if (this.type == 0) {
            model.getMyPost("全部", pageNo, pageSize, new HttpEntity<ResponseData<MyPostBean>>() {
                @Override
                public void onError(String getMyPostErrorMsg) {
                    // The error text is shown through the view's showLoading(String) after the
                    // plain loading indicator is hidden.
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showLoading(getMyPostErrorMsg);
                    }
                }

                @Override
                public void onSuccess(ResponseData<MyPostBean> getMyPostData) {
                    // A false status or null data adds nothing and leaves the previous totals as
                    // they were.
                    if (getMyPostData.getStatus()) {
                        if (getMyPostData.getData() != null) {
                            postBean = getMyPostData.getData(); //myPost数据
                            List<MyPostBean.ListBean> list = postBean.getList(); //主贴
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    MyPostBean.ListBean bean = list.get(i); //主贴内容
                                    observableMineList.add(new MyInvatationItemModel(context, bean)); //加载详情
                                }
                            }
                            myPostNum = postBean.getTotal(); //我的帖子总数
                            // The total reaches mineMsgSum only while the post tab is active;
                            // otherwise it waits in myPostNum until onMineMsgClick shows it.
                            if (switchChecked.get()) {
                                mineMsgSum.set( "" + myPostNum);
                                Log.debug("回复","myPostNum=="+myPostNum);
                            }
                        }
                    }
                }
                @Override
                public void onFinish() {
                    if (mView != null) {
                        mView.hideLoading(); //取消loading
                        // The flag is flipped rather than set to true so that every completion
                        // changes its value and notifies observers; the post and reply requests
                        // each flip it once, so one refresh notifies twice.
                        if (type == 0) {
                            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get()); //自我更新
                        } else if (type == 1) {
                            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get()); //自我更新
                        }
                    }
                }
            });

            // Sent right after the post request without waiting for it, so the two responses may
            // arrive in either order; each appends only to its own list.
            model.getMyReply("全部", pageNo, pageSize, new HttpEntity<ResponseData<MyRepleyBean>>() {
                @Override
                public void onSuccess(ResponseData<MyRepleyBean> getMyReplyData) {
                    if (getMyReplyData.getStatus()) {
                        if (getMyReplyData.getData() != null) {
                            repleyBean = getMyReplyData.getData(); //回复数据
                            List<MyRepleyBean.ListBean> list = repleyBean.getList(); //回复详情
                            if (list!=null&&list.size()>0){
                                for (int i=0;i<list.size();i++){
                                    MyRepleyBean.ListBean bean = list.get(i);
                                    observableReplyList.add(new MyReplyItemModel(context,bean)); //回复详情
                                }
                            }
                            myReplyNum = repleyBean.getTotal(); //回复
                            // Written to mineMsgSum only while the reply tab is active; otherwise
                            // it waits in myReplyNum until onReplyClick shows it.
                            if (switchChecked2.get()) {
                                mineMsgSum.set( "" + myReplyNum);
                                Log.debug("回复","myReplyNum=="+myReplyNum);
                            }

                        }
                    }
                }

                @Override
                public void onError(String getMyReplyError) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showLoading(getMyReplyError);
                    }
                }

                @Override
                public void onFinish() {
                    if (mView != null) {
                        mView.hideLoading(); //取消loading
                        if (type == 0) {
                            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get()); //自我更新
                        } else if (type == 1) {
                            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get()); //自我更新
                        }

                    }
                }

            });
        } else if (this.type == 1) {
            // uid is sent as its decimal string, so 1024 becomes "1024".
            model.getHisPost("全部", uid + "", pageNo, pageSize, new HttpEntity<ResponseData<MyPostBean>>() {

                @Override
                public void onError(String getHisPostErrorMsg) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showLoading(getHisPostErrorMsg);
                    }
                }

                @Override
                public void onSuccess(ResponseData<MyPostBean> getHisPostData) {
                    if (getHisPostData.getStatus()) {
                        if (getHisPostData.getData() != null) {
                            postBean = getHisPostData.getData(); //myPost数据
                            List<MyPostBean.ListBean> list = postBean.getList(); //主贴
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    MyPostBean.ListBean bean = list.get(i); //主贴内容
                                    observableMineList.add(new MyInvatationItemModel(context, bean)); //加载详情
                                }
                            }
                            myPostNum = postBean.getTotal(); //我的帖子总数
                            if (switchChecked.get()) {
                                mineMsgSum.set("" + myPostNum);
                            }

                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (mView != null) {
                        mView.hideLoading(); //取消loading
                        if (type == 0) {
                            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get()); //自我更新
                        } else if (type == 1) {
                            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get()); //自我更新
                        }
                    }
                }
            });

            model.getHisReply("全部", uid + "", pageNo, pageSize, new HttpEntity<ResponseData<MyRepleyBean>>() {
                @Override
                public void onError(String error) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showLoading(error);
                    }
                }

                @Override
                public void onSuccess(ResponseData<MyRepleyBean> data) {
                    // Same status and null-data checks as the own-reply callback, joined into one
                    // condition.
                    if (data.getStatus() && data.getData() != null) {
                        repleyBean = data.getData(); //回复数据
                        List<MyRepleyBean.ListBean> list = repleyBean.getList(); //回复详情
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                MyRepleyBean.ListBean bean = list.get(i);
                                observableReplyList.add(new MyReplyItemModel(context, bean)); //回复详情
                            }
                        }
                        myReplyNum = repleyBean.getTotal(); //回复
                        if (switchChecked2.get()) {
                            mineMsgSum.set("" + myReplyNum);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (mView != null) {
                        mView.hideLoading(); //取消loading
                        if (type == 0) {
                            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get()); //自我更新
                        } else if (type == 1) {
                            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get()); //自我更新
                        }
                    }
                }
            });

        }

        // Runs before any response arrives, so after a refresh it binds the chosen list while it
        // is still empty, and rows appear as the callbacks append them.
        if (switchChecked.get()) {
            observableList.set(observableMineList);
        } else {
            observableList.set(observableReplyList);
        }
    }

    /**
     * Switches the view to the post list and its stored total, then marks the post tab active so
     * later post responses update the shown count.
     */
    public void onMineMsgClick(View view) {
        observableList.set(observableMineList);
        mineMsgSum.set("" + myPostNum);
        switchChecked.set(true);
        switchChecked2.set(false);
    }

    /**
     * Data-binding click form; it delegates to onReplyClick, which takes no View.
     */
    public void onReplyMsgClick(View view){
        onReplyClick();
    }

    public void onReplyClick() {
        observableList.set(observableReplyList);
        mineMsgSum.set("" + myReplyNum);
        switchChecked.set(false);  //在下拉刷新时，判断用哪个刷新
        switchChecked2.set(true);
    }
    /**
     * Load more and refresh are allowed at any list position.
     */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return true;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return true;
    }

    /**
     * Completion flags bound by the view; within this presenter, getMainLists flips
     * isRefreshSuccess and isLoadMoreSuccess.
     */
    public class UIChangeObservable {
        //请求成功
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        //刷新完成
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        //是否最后一页
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
        //加载更多完成
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
    }
}
