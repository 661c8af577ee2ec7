/*
 * Loads a clan's members page by page and flattens them into one list of row view models for a
 * three-column grid RecyclerView. The first page-1 response builds a cached block: header, chief
 * cells, group separators and a load-more footer. Each page's member cells are then inserted just
 * before that footer and padded with empty cells to fill the last row. Paging state (pageNo,
 * lastPageNo, memSize, canLoadMore) is shared between the request, its callbacks and the load-more
 * commands, and UI changes reach observers through the uc flags. onCreate supplies the context and
 * footer that the first request's callbacks place in the list.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanMemberBean;
import com.samsung.android.voc.club.bean.clan.ClanMemberResultBean;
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
import com.samsung.android.voc.club.ui.clan.viewmodel.ClamMembersItemNoDataViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGridEmptyViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGridViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupBottomViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGroupTopViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemHeaderViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.util.Log;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ClanMemberActivityPresenter extends BasePresenter<ClanMemberActivityContact.IView>
        implements ClubLoadeMoreViewModelToImpl, ViewAdapter.OnPtrCheckRefreshListener {
    /**
     * Created once in onInit; its presence also marks that the first fetch has already been
     * started.
     */
    private ClanMemberActivityModel mModel;
    /**
     * Read from the launching intent; an empty id makes getClanMembers return without requesting
     * anything.
     */
    private String clanId;
    /**
     * Passed into the header item, so setting these on the first page updates the header in place.
     */
    private ObservableField<String> memCount = new ObservableField<>();
    private ObservableField<String> clanDescription = new ObservableField<>();
    private ClanMemberItemHeaderViewModel itemHeaderViewModel;
    private ClanMemberItemGroupTopViewModel chiefHeaderViewModel;
    private ClanMemberItemGroupTopViewModel memHeaderViewModel;
    private ClanMemberItemGroupBottomViewModel itemBottomViewModel;
    /**
     * Load-more footer, kept as the last row because every other row added after it is inserted at
     * size() - 1.
     */
    private ClubBindingLoadMoreViewModel itemFootViewModel;

    /**
     * List the RecyclerView binds to; replaced by observableMemberList after each successful
     * response.
     */
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    /**
     * Header, chief cells and separators, built on the first page-1 response and reused by later
     * reloads, so the chief section is built once per presenter.
     */
    private ObservableList<BaseViewModel> observableChiefList = new ObservableArrayList<>();
    /**
     * Full row list being assembled for the current load sequence.
     */
    private ObservableList<BaseViewModel> observableMemberList = new ObservableArrayList<>();

    /**
     * Maps each row view model class to its layout; every item put into the lists must be one of
     * these classes to be bound.
     */
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<BaseViewModel>()
            .map(ClanMemberItemHeaderViewModel.class, BR.viewModel, R.layout.club_item_clan_member_recyle_header)
            .map(ClanMemberItemGridViewModel.class, BR.viewModel, R.layout.club_item_clan_member_grid_item)
            .map(ClanMemberItemGroupTopViewModel.class, BR.viewModel, R.layout.club_item_clan_member_group_header)
            .map(ClanMemberItemGroupBottomViewModel.class, BR.viewModel, R.layout.club_item_clan_member_group_bottom)
            .map(ClanMemberItemGridEmptyViewModel.class, BR.viewModel, R.layout.club_item_clan_member_grid_empty)
            .map(ClubBindingLoadMoreViewModel.class, BR.viewModel, R.layout.club_binding_loadmore_default_footer)
            .map(ClamMembersItemNoDataViewModel.class, BR.viewModel, R.layout.club_item_clan_no_data);

    /**
     * Within the first six positions a member cell uses its user id (its hash if it has no entity)
     * and other rows use their hash; from position 6 on the position is the id. E.g. a chief cell
     * at position 3 for user 42 gets id 42, the row at position 10 gets id 10.
     */
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = new BindingRecyclerViewAdapter.ItemIds<BaseViewModel>() {
        @Override
        public long getItemId(int position, BaseViewModel item) {
            //只针对顶部的item有效，其他item返回position
            if (position < 6) {
                if (item instanceof ClanMemberItemGridViewModel) {
                    ClanMemberBean entity = ((ClanMemberItemGridViewModel) item).entity;
                    if (entity == null) return item.hashCode();
                    return entity.getUserId();
                }
                return item.hashCode();
            }
            return position;
        }
    };
    /**
     * Three-column grid created in onCreate, with row widths taken from setSpanSize.
     */
    public ObservableField<ClanStaggerGridLayoutManager> layoutManager = new ObservableField<>();
    /**
     * True while the default order is selected; shared with the header item's toggle.
     */
    private ObservableBoolean checked = new ObservableBoolean(true);
    private BindingCommand<Integer> onCheckedChangedCommand;

    /**
     * Sort key sent with each request: empty for the default order, "leveldesc" for the other
     * option.
     */
    private String ordertype = "";
    /**
     * Order that last triggered a reload; null until the first change, used to drop repeated
     * selections.
     */
    private String lastOrdertype;
    /**
     * pageNo is the page being requested and lastPageNo the one to fall back to when a load-more
     * is disposed or rolled back; a page of 21 fills seven full rows of three.
     */
    private int lastPageNo = 1, pageNo = 1, pageSize = 21;
    /**
     * Members received so far across pages; compared with the server total to stop paging.
     */
    private int memSize = 0;
    private boolean canLoadMore = true;

    public ClanMemberActivityPresenter() {
        onCheckedChangedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
            @Override
            public void call(Integer checkedId) {
                // Re-selecting the default order while it is already active does nothing.
                if (checkedId == 0 && checked.get() && "".equals(ordertype)) return;
                if (checkedId == 0) {
                    ordertype = "";
                    checked.set(true);
                } else {
                    // Any non-zero id selects the level order and clears the default flag.
                    ordertype = "leveldesc";
                    checked.set(false);
                }
                // Only a real change of order reloads; e.g. choosing the level option twice in a
                // row fetches once.
                if (lastOrdertype != null && lastOrdertype.equals(ordertype)) return;
                lastOrdertype = ordertype;
                // Restarts from page 1 with the new order.
                getClanMembers(0);
            }
        });
    }

    /**
     * Member cells and empty filler cells take one of the three columns, every other row spans all
     * three; a position outside the list gets 0.
     */
    private int setSpanSize(int position) {
        if (observableList != null && position < observableList.size() && observableList.size() > 0) {
            if (observableList.get(position) instanceof ClanMemberItemGridViewModel
                    || observableList.get(position) instanceof ClanMemberItemGridEmptyViewModel) {
                return 1;
            } else {//需要占满3列的子item
                return 3;
            }
        }
        return 0;
    }

    /**
     * Sets up the grid and creates the header items and footer once, after context is stored,
     * since they are built with it.
     */
    @Override
    public void onCreate(Context context) {
        this.context = context;
        layoutManager.set(new ClanStaggerGridLayoutManager(context, 3));
        layoutManager.get().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return setSpanSize(position);
            }
        });

        if (itemFootViewModel == null) {
            checkHeadNotNull();
            itemFootViewModel = new ClubBindingLoadMoreViewModel(context, this);
        }

    }

    protected Context context;
    /**
     * Only the first init creates the model and fetches, so a repeated onInit does not start a
     * second page-1 request.
     */
    @Override
    public void onInit(Intent intent) {
        super.onInit(intent);
        clanId = intent.getStringExtra("clanId");
        if (mModel == null) {
            mModel = getModel(ClanMemberActivityModel.class);
            getClanMembers(0);
        }
    }

    /**
     * Flips isRequestSuccess so observers see a change, then resets the footer to match whether
     * more members remain.
     */
    @Override
    public void onRestoreInstance(Bundle savedInstanceState) {
        Log.error("onRestoreInstance------------->");
        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
        if (!canLoadMore) {
            itemFootViewModel.onLoadMoreComplete(false);
        } else {
            itemFootViewModel.onLoadMoreComplete(true);
        }
    }

    /**
     * A disposed request rolls pageNo back so the next load-more asks for the same page again.
     */
    @Override
    public void onNetDisposed() {
        pageNo = lastPageNo;
    }

    /**
     * loadType 1 requests the next page; any other value restarts at page 1 with a fresh row list,
     * a zero count and the loading indicator. E.g. after page 2, a load-more sets lastPageNo to 2
     * and pageNo to 3.
     */
    public void getClanMembers(final int loadType) {
        if (TextUtils.isEmpty(clanId)) return;
        if (loadType == 1) {
            lastPageNo = pageNo;
            pageNo++;
        } else {
            lastPageNo = 1;
            pageNo = lastPageNo;
            memSize = 0;
            canLoadMore = true;
            // A new instance rather than clear(), so the currently bound observableList keeps its
            // rows until a response swaps the new list in.
            observableMemberList = new ObservableArrayList<>();
            mView.showLoading();
        }

        mModel.getClanMembers(clanId, ordertype, pageNo + "", pageSize + "",
                new HttpResultObserver<ResponseData<ClanMemberResultBean>>(this) {
                    @Override
                    public void onSuccess(ResponseData<ClanMemberResultBean> data) {
                        if (data != null && data.getStatus()) {
                            ClanMemberResultBean clanMemberResult = data.getData();
                            if (clanMemberResult != null) {
                                int total = clanMemberResult.getTotal();
                                // pageNo is read when the response arrives; a load-more has
                                // already moved past 1, so only a restart takes this branch.
                                if (pageNo == 1) {//第一页
                                    observableMemberList.clear();
                                    // The chief block is built only while the cache is empty;
                                    // later restarts reuse it, so the member count and description
                                    // are set only here.
                                    if (observableChiefList.size() == 0) {
                                        memCount.set(total + "");
                                        clanDescription.set(TextUtils.isEmpty(clanMemberResult.getDescription()) ? BaseApplication.Companion.getInstance().getString(R.string.club_clan_no_data_introduce) : clanMemberResult.getDescription());
                                        if (checkHeadNotNull()) {
                                            observableChiefList.add(itemHeaderViewModel);
                                            observableChiefList.add(chiefHeaderViewModel);
                                            List<ClanMemberBean> chiefList = clanMemberResult.getChiefList();
                                            for (int i = 0; i < chiefList.size(); i++) {
                                                ClanMemberBean bean = chiefList.get(i);
                                                observableChiefList.add(new ClanMemberItemGridViewModel(context, bean, mView));
                                            }
                                            // With no chiefs, a full-width placeholder row stands
                                            // in for the chief cells.
                                            if (chiefList.size() == 0) {
                                                observableChiefList.add(new ClamMembersItemNoDataViewModel(context));
                                            }
                                            // Pads the chief cells to a multiple of three by
                                            // appending, since the footer is not in the list yet;
                                            // e.g. 4 chiefs get 2 empty cells. onSubItem returns
                                            // true, so the separator, member header and footer are
                                            // always appended after it.
                                            if (onSubItem(false, chiefList.size(), observableChiefList)) {
                                                observableChiefList.add(itemBottomViewModel);
                                                observableChiefList.add(memHeaderViewModel);
                                                observableChiefList.add(itemFootViewModel);
                                            }
                                        }
                                    }
                                    // Copies the block into the new row list; the footer is now
                                    // its last row.
                                    observableMemberList.addAll(observableChiefList);
                                }
                                List<ClanMemberBean> list = clanMemberResult.getList();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        ClanMemberBean bean = list.get(i);
                                        // Insert before the footer so it stays last.
                                        observableMemberList.add(observableMemberList.size() - 1, new ClanMemberItemGridViewModel(context, bean, mView));
                                    }
                                    memSize += list.size();
                                    // Pads the running member count to a full row, inserting
                                    // before the footer; e.g. 22 members so far gives 2 empty
                                    // cells.
                                    onSubItem(true, memSize, observableMemberList);
                                }

                                // A short page marks the last page; a null list leaves isLastPage
                                // false.
                                if (list != null && list.size() < pageSize) {//最后页
                                    uc.isLastPage.set(true);
                                } else {
                                    uc.isLastPage.set(false);
                                }
                                Log.error("memSize------------->" + memSize);
                                // Once every member has arrived, paging stops and the group bottom
                                // row is inserted before the footer.
                                if (memSize == total) {
                                    canLoadMore = false;
                                    if ((list != null && list.size() > 0) || onSubItem(true, memSize, observableMemberList)) {
                                        observableMemberList.add(observableMemberList.size() - 1, itemBottomViewModel);
                                    }
                                }
                                // Swaps the assembled list in as the bound list.
                                observableList = observableMemberList;
                            }
                        }
                        // Runs even when the status is false or data is null, so the loading state
                        // still ends.
                        onRefreshEnd(false, loadType);
                    }

                    @Override
                    public void onError(String error) {
                        Log.error("onError------------->");
                        onRefreshEnd(true, loadType);
                        // A response whose error text equals this message is also reported under
                        // the endpoint name through ErrorPostUtil.
                        if (error.equals("数据转换异常")) {
                            ErrorPostUtil.PostErrorForUM("clan/members");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    // Success hides loading and clears the network error; a failure shows the
                    // network error only for a page-1 load, leaving a failed load-more to the
                    // footer. Page-1 loads set loadMoreStatus to 12, which onRclLoadMoreCommand
                    // requires; load-mores set the footer to finished, error or ready.
                    public void onRefreshEnd(boolean isOnError, int loadType) {
                        if (!isOnError) {//onNext
                            mView.hideLoading();
                            uc.onNetError.set(false);
                        } else {//onError
                            if (loadType == 0) {
                                mView.showNetError(null);
                                uc.onNetError.set(true);
                            }
                        }

                        if (loadType == 0) {
                            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get());
                            uc.loadMoreStatus.set(12);
                        } else if (loadType == 1) {
                            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get());
                            if (!canLoadMore) {
                                itemFootViewModel.onLoadMoreComplete(false);
                            } else {
                                if (isOnError) {
                                    itemFootViewModel.onLoadMoreError();
                                } else {
                                    itemFootViewModel.onLoadMoreComplete(true);
                                }
                            }
                        }
                        // Flipped rather than set, so every finished request changes the value and
                        // notifies observers.
                        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
                    }
                });
    }

    /**
     * Adds the empty cells needed to fill the last row of three: 3 - num % 3 when that remainder
     * is non-zero, otherwise none; below three it adds 3 - num, so 0 items get three. needSubIndex
     * inserts before the last row (the footer) instead of appending. Returns true in every case.
     */
    private boolean onSubItem(boolean needSubIndex, int num, ObservableList<BaseViewModel> observableList) {
        int addsize = 0;
        if (num >= 3) {
            int y = num % 3;
            if (y > 0) {
                addsize = 3 - (num % 3);
            } else {
                addsize = 0;
            }
        } else {
            addsize = 3 - num;
        }
        if (addsize > 0) {
            for (int i = 0; i < addsize; i++) {
                if (needSubIndex) {
                    observableList.add(observableList.size() - 1, new ClanMemberItemGridEmptyViewModel(context));
                } else {
                    observableList.add(new ClanMemberItemGridEmptyViewModel(context));
                }
            }
        }
        return true;
    }

    /**
     * Creates each missing header or separator item once, giving the header the shared
     * description, count, order command and checked flag; returns true in every case.
     */
    private boolean checkHeadNotNull() {
        if (itemHeaderViewModel == null) {
            itemHeaderViewModel = new ClanMemberItemHeaderViewModel(context, clanDescription, memCount, onCheckedChangedCommand, checked);
        }
        if (chiefHeaderViewModel == null) {
            chiefHeaderViewModel = new ClanMemberItemGroupTopViewModel(context, "酋长");
        }
        if (memHeaderViewModel == null) {
            memHeaderViewModel = new ClanMemberItemGroupTopViewModel(context, "成员");
        }
        if (itemBottomViewModel == null) {
            itemBottomViewModel = new ClanMemberItemGroupBottomViewModel(context);
        }
        return true;
    }

    /**
     * Mirrors the footer's status into uc; status 13 rolls pageNo back to lastPageNo so a retry
     * requests the same page.
     */
    @Override
    public void onSetLoadingStatus(int newStatus) {
        uc.loadMoreStatus.set(newStatus);
        if (newStatus == 13) {
            pageNo = lastPageNo;
        }
    }

    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    /**
     * Puts the footer in its loading state, then fetches the next page.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            itemFootViewModel.onLoadMoreNext();
            getClanMembers(1);
        }
    });

    /**
     * Scroll-to-end trigger: loads more only when loadMoreStatus is 12, members remain and the
     * last page has not been reached; the argument is not used.
     */
    public BindingCommand<Integer> onRclLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer onScrollToEndCommand) {
            if (uc.loadMoreStatus.get() != 12
                    || !canLoadMore
                    || uc.isLastPage.get()) {//不能LoadMore
                return;
            } else {
                onLoadMoreCommand.execute();
            }
        }
    });

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //loadMore/refresh会自动切换该值
        public ObservableInt loadMoreStatus = new ObservableInt();
        //界面请求后成功/失败，会切换该值
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        /**
         * Set when a page-1 load fails and cleared by any successful response.
         */
        public ObservableBoolean onNetError = new ObservableBoolean(false);
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        /**
         * True after a page shorter than pageSize; blocks scroll-triggered loading.
         */
        public ObservableBoolean isLastPage = new ObservableBoolean(false);
    }

    //滚动到顶部
    public BindingCommand onGotoTopClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mView.gotoTop();
        }
    });

    /**
     * Forwards the scroll state to the view only while one is attached.
     */
    public BindingCommand<Integer> onScrollStateChangedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer state) {
            if (mView != null) mView.onScrollStateChanged(state);
        }
    });

    /**
     * Always false, so the pull-to-refresh frame never starts a refresh gesture.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {//不开放下拉刷新
        return false;
    }
}
