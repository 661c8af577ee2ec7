/*
 * Drives a data-bound clan home feed made of a banner, a menu row, paged single, grid and ad rows,
 * and a load-more footer kept last in observableList. A refresh (type 0) resets paging and fetches
 * banner ads, then fetches page 1 of the list whether the ads succeed or fail. A load-more (type
 * 1) fetches only the list, advancing pageNo unless the previous request failed. Each list
 * response either rebuilds the fixed head rows (page 1) or inserts rows above the footer, then
 * onRefreshEnd toggles the uc flags the view observes. A second onInit, with the model already
 * created, reuses the in-memory rows, banner data and scroll position instead of refetching.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanIndexListBean;
import com.samsung.android.voc.club.bean.clan.ClanIndexListItemBean;
import com.samsung.android.voc.club.bean.clan.ClanIndexResultBean;
import com.samsung.android.voc.club.bean.home.HeaderBean;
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
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanBaseItemViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemADViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemGridViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemMenuViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemSingleViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ClanActivityPresenter extends BasePresenter<ClanActivityContract.IView> implements ClanActivityContract.IPresenter, ViewAdapter.OnPtrCheckRefreshListener, ClubLoadeMoreViewModelToImpl {
    /**
     * Rows bound to the RecyclerView; the footer is the last element, so parseData can insert new
     * rows at size() - 1.
     */
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList();
    /**
     * Raw list beans of every page loaded since page 1 last arrived, appended in order; cleared
     * whenever page 1 succeeds or fails.
     */
    private ArrayList<ClanIndexListBean> cacheList = new ArrayList<>();
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<>();
    /**
     * Ids are adapter positions, so a row's id changes whenever rows are inserted before it, as
     * when the banner is re-added at index 0.
     */
    public BindingRecyclerViewAdapter.ItemIds<BaseViewModel> itemIds = new BindingRecyclerViewAdapter.ItemIds<BaseViewModel>() {
        @Override
        public long getItemId(int position, BaseViewModel item) {
            return position;
        }
    };
    /**
     * Several of these booleans are flipped rather than set, so each flip signals one finished
     * request regardless of its value.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    private ClanActivityModel mModel;
    private ClanHomeItemMenuViewModel menuViewModel;
    private ClanHomeBannerViewModel bannerViewModel;
    public BindingCommand onLoadMoreCommand;
    public BindingCommand onRefreshCommand;
    public BindingCommand<Integer> onRclLoadMoreCommand;
    public BindingCommand onGotoTopClick;
    public BindingCommand<Integer> onScrollStateChangedCommand;
    /**
     * Floating button state, saved through saveData/restoreData and reapplied on a repeated
     * onInit.
     */
    private boolean isFabOpening = false;
    /**
     * 0 for a refresh, 1 for a load-more; read when the list response arrives to choose the
     * handling in onRefreshEnd.
     */
    private int requestType;
    /**
     * pageNo is the page being requested; lastPageNo holds the page before a load-more so
     * onNetDisposed or status 13 can roll back to it.
     */
    private int lastPageNo = 1, pageNo = 1, pageSize = 20;
    private ClubBindingLoadMoreViewModel itemFootViewModel;
    private List<HeaderBean> bannerList;
    /**
     * Outcome of the latest list request; while true, load-more retries the same page and
     * scroll-triggered load-more is blocked.
     */
    private boolean isNetError;
    /**
     * Last visible position captured when the scroll state reported is 0, used to restore the
     * scroll on a repeated onInit.
     */
    private int[] currentPos;

    public class UIChangeObservable {
        public ObservableInt loadMoreStatus = new ObservableInt();
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public ObservableBoolean isRefreshSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLoadMoreSuccess = new ObservableBoolean(false);
        public ObservableBoolean isLastPage = new ObservableBoolean(false);

        public UIChangeObservable() {
        }
    }

    protected Context context;

    public ClanActivityPresenter() {
        itemBinding.map(ClanHomeItemSingleViewModel.class, BR.viewModel, R.layout.club_clanrecycle_list_item_single)
                .map(ClanHomeItemGridViewModel.class, BR.viewModel, R.layout.club_clanrecycle_list_item_grid)
                .map(ClanHomeItemMenuViewModel.class, BR.viewModel, R.layout.club_clanmenu_item)
                .map(ClanHomeBannerViewModel.class, BR.viewModel, R.layout.club_clan_bga_banner)
                .map(ClanHomeItemADViewModel.class, BR.viewModel, R.layout.club_clanrecycle_list_item_ad)
                .map(ClubBindingLoadMoreViewModel.class, BR.viewModel, R.layout.club_binding_loadmore_default_footer);
        onLoadMoreCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // The footer switches to its loading state before the next page is requested.
                itemFootViewModel.onLoadMoreNext();
                getMainLists(1);
            }
        });
        onRefreshCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                getMainLists(0);
            }
        });
        onRclLoadMoreCommand = new BindingCommand(new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                // Scroll-triggered load-more runs only when the status is 12 (onRefreshEnd sets it
                // after a refresh), the last page has not been reached and the previous request
                // did not fail.
                if (uc.loadMoreStatus.get() == 12 && !uc.isLastPage.get() && !isNetError) {
                    onLoadMoreCommand.execute();
                }
            }
        });
        onScrollStateChangedCommand = new BindingCommand(new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                if (mView != null) {
                    mView.onScrollStateChanged(integer);
                    if (integer == 0) {
                        currentPos = mView.getRecyclerViewLastPosition();
                    }
                }
            }
        });

        onGotoTopClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                mView.gotoTop();
            }
        });
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.context = context;
        // Created once and reused on later onCreate calls, so rows already in observableList keep
        // pointing at the same menu and footer instances.
        if (menuViewModel == null) {
            menuViewModel = new ClanHomeItemMenuViewModel(context);
        }
        if (itemFootViewModel == null) {
            // The footer gets this presenter as its listener.
            itemFootViewModel = new ClubBindingLoadMoreViewModel(context, this);
        }
    }

    @Override
    public void onInit(Intent intent) {
        super.onInit(intent);
        // First init creates the model and runs a full refresh; hideLoading later comes from
        // onRefreshEnd.
        if (mModel == null) {
            mModel = getModel(ClanActivityModel.class);
            getMainLists(0);
            mView.showLoading();
        } else {
            // Removing first keeps the banner from appearing twice; parseBanner builds a new
            // instance only when bannerList has items, otherwise the previous banner, if any, is
            // re-added at the top.
            observableList.remove(bannerViewModel);
            parseBanner(bannerList);
            if (bannerViewModel != null) {
                observableList.add(0, bannerViewModel);
            }

            // Replays the end-of-request handling with the last error state; pageNo is never below
            // 1 in this class, so type 1 is passed and the footer state is restored.
            onRefreshEnd(isNetError, pageNo > 0 ? 1 : 0);
            if (currentPos != null) {
                mView.scrollToPositionWithOffset(currentPos);
            }
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.showFab(isFabOpening);
                }
            }, 100);

        }
    }

    @Override
    public void onRestoreInstance(Bundle savedInstanceState) {
        super.onRestoreInstance(savedInstanceState);

    }


    @Override
    public void onNetDisposed() {
        // A cancelled request rolls pageNo back so the next attempt asks for the same page again.
        pageNo = lastPageNo;
    }

    @Override
    public void onSetLoadingStatus(int status) {
        uc.loadMoreStatus.set(status);
        // Status 13 also rolls pageNo back to the page held before the load-more.
        if (status == 13) {
            pageNo = lastPageNo;
        }
    }

    public void saveData(Bundle outState) {
        outState.putBoolean("club_clan_key_fab_status", isFabOpening);
    }

    public void restoreData(Bundle bundle) {
        if (bundle != null) {
            isFabOpening = bundle.getBoolean("club_clan_key_fab_status", false);
        }
    }

    @Override
    public void onLoadMoreClick() {
        onLoadMoreCommand.execute();
    }

    public void getAdvertisements() {
        // Fetches the banner ads under the key "clan_KV"; both onSuccess and onError continue with
        // getClanList, so a refresh reaches the list even when ads fail.
        mModel.getAdvertisements("clan_KV", new HttpResultObserver<ResponseData<List<HeaderBean>>>(this) {

            @Override
            public void onSuccess(ResponseData<List<HeaderBean>> data) {
                // A null body or failed status keeps the previous bannerList and bannerViewModel.
                if (data != null && data.getStatus()) {
                    List<HeaderBean> list = data.getData();
                    bannerList = list;
                    parseBanner(list);
                }
                getClanList();
            }

            @Override
            public void onError(String msg) {
                getClanList();
                // One specific message is also reported under "home/getrecommendlist".
                if (msg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("home/getrecommendlist");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void parseBanner(List<HeaderBean> list) {
        // A null or empty list leaves the existing banner view model untouched.
        if (list != null && list.size() > 0) {
            bannerViewModel = new ClanHomeBannerViewModel(context, list);
        }
    }

    public void getMainLists(int type) {
        this.requestType = type;
        // Load-more advances only after a successful request: from pageNo 3, lastPageNo becomes 3
        // and page 4 is requested; if page 4 fails, the next call sets lastPageNo to 4 and
        // requests page 4 again.
        if (type == 1) {
            lastPageNo = pageNo;
            if (!isNetError) {
                pageNo += 1;
            }

            getClanList();
        } else {
            // A refresh resets paging and the last-page flag, then starts with the banner request.
            pageNo = 1;
            lastPageNo = pageNo;
            uc.isLastPage.set(false);
            getAdvertisements();
        }
    }

    public void setFabState(boolean isOpen) {
        this.isFabOpening = isOpen;
    }

    @Override
    public void onItemUrlClick(ClanIndexListItemBean entity) {
        if (mView != null) {
            mView.onItemUrlClick(entity);
        }
    }

    @Override
    public void onItemUserClick(ClanIndexListItemBean entity) {
        if (mView != null) {
            mView.onItemUserClick(entity);
        }
    }

    @Override
    public int getItemMaxHeight() {
        if (mView != null) {
            return mView.getItemMaxHeight();
        }
        return 0;
    }

    private void getClanList() {
        mModel.getMainLists(pageNo + "", pageSize + "", new HttpResultObserver<ResponseData<List<ClanIndexResultBean>>>(this) {

            @Override
            public void onSuccess(ResponseData<List<ClanIndexResultBean>> data) {
                // Only the first result bean is read; a null, failed or empty response changes no
                // rows but still ends the request with error false.
                if (data != null && data.getStatus() && data.getData() != null && !data.getData().isEmpty() && data.getData().get(0) != null) {
                    // Page 1 rebuilds the fixed head: banner if present, menu, then the footer
                    // last.
                    if (pageNo == 1) {
                        observableList.clear();
                        cacheList.clear();
                        if (bannerViewModel != null) {
                            observableList.add(bannerViewModel);
                        }
                        observableList.add(menuViewModel);
                        observableList.add(itemFootViewModel);
                    }
                    List<ClanIndexListBean> list = data.getData().get(0).getItems();
                    if (list != null && list.size() > 0) {
                        cacheList.addAll(cacheList.size(), list);
                        parseData(list);

                    }
                    // Only a later page with an empty item list marks the end; an empty page 1
                    // does not.
                    if (pageNo > 1 && list != null) {//handle the last page
                        if (list.size() == 0) {
                            uc.isLastPage.set(true);
                        }
                    }
                }
                onRefreshEnd(false, requestType);
            }

            @Override
            public void onError(String msg) {
                // A failed page 1 still rebuilds the head rows, dropping all earlier rows, so the
                // menu and footer stay visible.
                if (pageNo == 1) {
                    observableList.clear();
                    cacheList.clear();
                    if (bannerViewModel != null) {
                        observableList.add(bannerViewModel);
                    }
                    observableList.add(menuViewModel);
                    observableList.add(itemFootViewModel);
                }
                onRefreshEnd(true, requestType);
                // One specific message is also reported under "clan/getindexdata".
                if (msg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("clan/getindexdata");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Turns beans into rows by type: 1 single, 2 grid, 3 ad; other types are skipped. Each insert
     * goes at size() - 1, so rows keep their order just above the footer.
     */
    private void parseData(List<ClanIndexListBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ClanIndexListBean bean = list.get(i);
                if (bean.getType() == 1) {
                    observableList.add(observableList.size() - 1, new ClanHomeItemSingleViewModel(context, bean, this));
                } else if (bean.getType() == 2) {
                    observableList.add(observableList.size() - 1, new ClanHomeItemGridViewModel(context, bean, this));
                } else if (bean.getType() == 3) {
                    observableList.add(observableList.size() - 1, new ClanHomeItemADViewModel(context, bean));
                }
            }
            // Grid backgrounds are set on the rows of the bound list in place.
            parseItemBgType(observableList);
        }
    }

    /**
     * Ends every list request: records the error state, hides loading, and shows the network error
     * page only when page 1 failed. Type 0 flips isRefreshSuccess and sets status 12; type 1 flips
     * isLoadMoreSuccess and updates the footer, where the last page takes priority over an error.
     */
    private void onRefreshEnd(boolean error, int type) {
        isNetError = error;
        mView.hideLoading();
        if (pageNo == 1 && error) {
            isNetError = true;
            mView.showNetError("");
        }
        if (type == 0) {
            SCareLog.e("type-------->" + 0);
            uc.isRefreshSuccess.set(!uc.isRefreshSuccess.get());
            uc.loadMoreStatus.set(12);
        } else if (type == 1) {
            SCareLog.e("type-------->" + 1);
            uc.isLoadMoreSuccess.set(!uc.isLoadMoreSuccess.get());
            if (uc.isLastPage.get()) {
                itemFootViewModel.onLoadMoreComplete(false);
            } else if (error) {
                itemFootViewModel.onLoadMoreError();
            } else {
                itemFootViewModel.onLoadMoreComplete(true);
            }
        }
        // Flips after every request of either type.
        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
    }


    /**
     * Sets each grid row's background by its place in a run of consecutive item rows of the same
     * entity type: -1 alone, 0 first, 1 middle, 2 last. mType is the previous item row's type;
     * banner, menu and footer rows don't change it, and a following non-item row counts as type 0.
     * Example: grid types 2,2,2 before the footer give 0,1,2; a lone 2 between 1s gets 0, then -1.
     */
    private ObservableList<BaseViewModel> parseItemBgType(ObservableList<BaseViewModel> data) {
        ObservableList<BaseViewModel> list = new ObservableArrayList<>();
        int mType = 0;
        ClanHomeItemGridViewModel bgModel;
        for (int i = 0; i < data.size(); i++) {
            BaseViewModel viewModel = data.get(i);
            if (viewModel instanceof ClanBaseItemViewModel) {
                int type = ((ClanBaseItemViewModel) viewModel).entity.getType();
                //next item type
                int nextType = 0;
                if (i < data.size() - 1) {
                    if (data.get(i + 1) instanceof ClanBaseItemViewModel) {
                        nextType = ((ClanBaseItemViewModel) data.get(i + 1)).entity.getType();
                    }
                }


                if (viewModel instanceof ClanHomeItemGridViewModel) {
                    bgModel = (ClanHomeItemGridViewModel) viewModel;
                    bgModel.setBgType(-1);//default
                    if (type != mType) {//first item
                        bgModel.setBgType(0);
                        if (nextType != type || i == data.size() - 1) {//single item
                            bgModel.setBgType(-1);
                        }
                    } else {
                        bgModel.setBgType(1);
                        if (nextType != mType) {//last item with brother
                            bgModel.setBgType(2);
                        }
                    }
                    viewModel = bgModel;
                }
                mType = type;
            }
            list.add(viewModel);
        }
        return list;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is always allowed.
        return true;
    }

}
