/*
 * Shows the club navigation menu as a two-column grid, fed by two separate requests: one for the
 * sectioned menu with user info and one for the top icons. getMenuDataSuccess flattens the
 * sections into a list of MenuIndex rows tagged with display types, and setMainIconData swaps the
 * first row for the icon row, so the two results can arrive in either order. The list, user info
 * and icon row are kept in an activity-scoped MenuDataViewModel, and initData reuses them on
 * resume instead of refetching. Taps on rows, fixed entries, icons and header views are debounced,
 * reported for analytics and routed to activities or web pages. A login detour is finished by an
 * RxBus event, and pull-to-refresh, the empty-view retry and a local collection-update broadcast
 * all trigger refetches.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.menu.MenuBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.EvaluationOrDiscussionActivity;
import com.samsung.android.voc.club.ui.mine.SettingActivity;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.ui.photo.PhotoListActivity;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.weidget.menu.FullScrollView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the click listener for the header views and as the retry
 * listener for the empty view.
 */
public class MenuFragment extends BaseFragmentForV4<MenuPresenter> implements MenuContract.IView, View.OnClickListener, OnEmptyClickListener {
    /**
     * Action registered with LocalBroadcastManager in registerReceiver; a matching broadcast
     * refetches the menu sections but not the icons.
     */
    public static final String MENU_COLLECTION_UPDATE_ACTION = "MENU_COLLECTION_UPDATE_ACTION";

    private RecyclerView rv;
    private static final String TAG = "MenuFragment";
    private int LOGIN_SECCESS_TASK = 1;
    private int LOGIN_SECCESS_AVATAT = 2;
    /**
     * Decides what the next loginSuccess event does. TASK opens the task page once and then resets
     * to AVATAT, while AVATAT refetches the menu. login() sets it just before LoginActivity
     * starts.
     */
    private int LOGIN_SECCESS_TYPE = LOGIN_SECCESS_AVATAT;
    private MenuAdapter mAdapter;
    private String SAMSUNG_BRAND = "samsung";
    private String OTHER_BRAND = "other";
    /**
     * Window in milliseconds that isFastClicked applies to repeated taps on the same view id.
     */
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Id and time of the last tap seen by isFastClicked, shared by every click handler in this
     * fragment.
     */
    private long lastClickedTime = 0;
    private int lastClickedViewId = 0;
    private HeaderAndFooterWrapper wrapAdapter;
    private static final int WIDTH_BEYOND_USER_NAME = 146;
    private String menuName;
    private ImageView IvGoToTop;
    private PtrClassicFrameLayout refreshMenu;
    private RelativeLayout rlMenuGrid;
    private FullScrollView fullScrollView;
    private Handler mHandler = new Handler();
    private Animation mAnimFadeIn;   //进入动画
    private Animation mAnimFadeOut;   //退出动画
    private Runnable mFadeOutRunnable;  //退出任务
    private BroadcastReceiver mCollectionUpdateReceiver;
    private EmptyView mEmptyView;
    private MenuPresenter mPresenter;
    /**
     * Flat row list handed to MenuAdapter; once built by getMenuDataSuccess or setMainIconData,
     * index 0 holds the top slot (icon row or placeholder).
     */
    private List<MenuIndex> list = new ArrayList<>();
    /**
     * One icon row instance for the fragment's life unless replaced from the cache;
     * setMainIconData mutates it in place and reinserts it at the head of list.
     */
    private MenuIndex<List<MainIconDataResultBean>> menuIndexIcon = new MenuIndex<>(Parcel.obtain());
    private MenuBean.UserInfo userInfo;
    private MenuDataViewModel menuDataViewModel;
    private Disposable mDisposable;


    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_menu;
    }

    @Override
    protected MenuPresenter getPresenter() {
        // Creates the presenter, registers it with the base class and keeps it in mPresenter,
        // which every fetch in this fragment goes through.
        addToPresenters(mPresenter = new MenuPresenter(getActivity()));

        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so cached menu data outlives a recreation of this fragment.
        menuDataViewModel = ViewModelProviders.of(requireActivity()).get(MenuDataViewModel.class);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is cached, so an empty or failed load does not overwrite an
        // earlier good cache; within this class this is the only place the list and user info
        // reach the ViewModel.
        if (list != null && list.size() > 0) {
            menuDataViewModel.setMenuIndexList(list);
            menuDataViewModel.setUserInfo(userInfo);
        }
    }

    @Override
    public void initView(final View view) {
        IvGoToTop = (ImageView) view.findViewById(R.id.go_to_top);
        fullScrollView = (FullScrollView) view.findViewById(R.id.scroll_view);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        rlMenuGrid = (RelativeLayout) view.findViewById(R.id.rl_menu_grid);
        mEmptyView = new EmptyView(getActivity(), rlMenuGrid);
        refreshMenu = view.findViewById(R.id.refresh_menu);
        // Two columns; MenuAdapter receives the same layout manager instance.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv.setLayoutManager(gridLayoutManager);
        mAdapter = new MenuAdapter(getContext(), gridLayoutManager);
        rv.setAdapter(mAdapter);
        // The header/footer wrapper is the adapter left attached, so list changes are signalled
        // through wrapAdapter.notifyDataSetChanged rather than through mAdapter.
        wrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        rv.setAdapter(wrapAdapter);
        initListener();
        refreshMenu.setPtrHandler(ptrHandler);
        UsabilityLogger.pageLog("SCMC4");
        // Creates mFadeOutRunnable and the button's click handler; the scroll listener set below
        // posts that runnable.
        initGoToTop();
        registerReceiver();
        fullScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll away from the top shows the button and restarts a 2.5 s hide timer;
                // scrolling at 0 s and again at 2 s hides it at 4.5 s.
                if (scrollY > 0) {
                    if (IvGoToTop.getVisibility() == View.GONE) {
                        IvGoToTop.setVisibility(View.VISIBLE);
                    }
                    mHandler.removeCallbacks(mFadeOutRunnable);
                    mHandler.postDelayed(mFadeOutRunnable, 2500L);
                } else if (IvGoToTop.getVisibility() == View.VISIBLE) {
                    if (IvGoToTop.getAlpha() == 1) {
                        IvGoToTop.setVisibility(View.GONE);
                    }
                }
            }
        });

        //登录成功跳转
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (s != null) {
                            // Only the exact loginSuccess string acts; any other string posted on
                            // the bus is ignored.
                            if (s.equals("loginSuccess")) {
                                toastL("登录成功");
                                // With TASK pending, the type is reset to the default first and
                                // the task page opens after 500 ms; otherwise the menu is
                                // requested again so the header user info is reloaded.
                                if (LOGIN_SECCESS_TYPE == LOGIN_SECCESS_TASK) {
                                    LOGIN_SECCESS_TYPE = LOGIN_SECCESS_AVATAT;
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startInsideWebActivity("/mygalaxy/MyTask");
                                        }
                                    }, 500);
                                } else if (LOGIN_SECCESS_TYPE == LOGIN_SECCESS_AVATAT) {
                                    getMenuData();
                                }
                            }
                        }
                    }
                });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped while detached; otherwise every resume loads from the cache or the network and
        // reports the navigation page view.
        if (getActivity() != null) {
            initData();
            EventApi.get().onNavigation(AnalyticsData.createByNavigationMenu(getActivity(), "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5bfc\u822a\u9875\u9762", ""));
        }
    }

    @Override
    public void initData() {
        if (getActivity() != null) {
            // Cached path: reuse the list, icon row and user info from the ViewModel and clear any
            // empty view, keeping the current icon row if the cache has none. Otherwise both
            // requests are issued, so every resume refetches until onSaveInstanceState has stored
            // a list.
            if ((menuDataViewModel.getMenuIndexList() != null && menuDataViewModel.getMenuIndexList().size() > 0)) {
                list = menuDataViewModel.getMenuIndexList();
                if (menuDataViewModel.getMenuIndexIcon() != null) {
                    menuIndexIcon = menuDataViewModel.getMenuIndexIcon();
                }
                userInfo = menuDataViewModel.getUserInfo();
                mAdapter.setListData(list);
                wrapAdapter.notifyDataSetChanged();
                mEmptyView.resetNormalView();
            } else {

                getMenuData();
                mPresenter.getMainIconData();
            }
        }

    }

    private void getMenuData() {
        if (getActivity() != null) {
            // Brand value sent with the request: samsung on Samsung devices, other elsewhere.
            // Nothing is requested while detached.
            if (PlatformUtils.isSamsungDevice()) {
                mPresenter.getMenuData(SAMSUNG_BRAND);
            } else {
                mPresenter.getMenuData(OTHER_BRAND);
            }
        }
    }


    @Override
    public void getMenuDataSuccess(List<MenuBean.MenuItemSecondBean> datas, MenuBean.UserInfo userInfo) {
        // User info is stored before the lifecycle check, so it is kept even when the rest of the
        // update is skipped for a finishing or destroyed activity.
        this.userInfo = userInfo;
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }


        // Stops any pull-to-refresh spinner and shows the grid again after getMenuDataError hid
        // it.
        refreshMenu.refreshComplete();
        rv.setVisibility(View.VISIBLE);
        // Null or empty data shows the no-data view but leaves list and the adapter data
        // unchanged.
        if (datas != null && datas.size() > 0) {
            mEmptyView.resetNormalView();
            // Rebuilds from scratch. The top slot is the icon row if icons with data already
            // arrived, otherwise a type-6 placeholder that setMainIconData later replaces.
            list.clear();

            if ((menuIndexIcon.getData() != null) && menuIndexIcon.getData().size() > 0) {
                list.add(menuIndexIcon);
            } else {
                MenuIndex indexTop = new MenuIndex(Parcel.obtain());
                indexTop.setShowType(6);
                list.add(indexTop);
            }

            for (int i = 0; i < datas.size(); i++) {
                // A null section or one with no items adds no rows at all, not even a header.
                if (datas.get(i) != null && datas.get(i).getItems() != null && datas.get(i).getItems().size() > 0) {
                    MenuIndex indexFirst = new MenuIndex(Parcel.obtain());
                    // Header row, type 0, carrying the whole section bean.
                    indexFirst.setShowType(0);
                    indexFirst.setData(datas.get(i));
                    list.add(indexFirst);
                    for (int j = 0; j < datas.get(i).getItems().size(); j++) {
                        MenuIndex index = new MenuIndex(Parcel.obtain());
                        index.setPosition(j);
                        MenuBean.MenuItemThirdBean menuItemThirdBean = datas.get(i).getItems().get(j);
                        // Even positions are marked as the left column: items 0, 2 and 4 are left,
                        // items 1 and 3 are right.
                        menuItemThirdBean.setLeft(j % 2 == 0);
                        index.setData(menuItemThirdBean);
                        // Titled sections use types 1 and 2, and untitled ones (blank or
                        // whitespace-only title) use 4 and 5. Type 2 or 5 marks a last item left
                        // alone because the count is odd. A titled section with 3 items gives 0,
                        // 1, 1, 2, 3, and an untitled one with 4 items gives 0, 4, 4, 4, 4, 3.
                        if (!TextUtils.isEmpty(datas.get(i).getTitle()) && datas.get(i).getTitle().trim().length() > 0) {
                            if (j == datas.get(i).getItems().size() - 1 && (j + 1) % 2 != 0) {
                                index.setShowType(2);
                            } else {
                                index.setShowType(1);
                            }
                        } else {
                            if (j == datas.get(i).getItems().size() - 1 && (j + 1) % 2 != 0) {
                                index.setShowType(5);
                            } else {
                                index.setShowType(4);
                            }
                        }

                        list.add(index);
                    }
                    // Footer row, type 3, closes each non-empty section.
                    MenuIndex indexLast = new MenuIndex(Parcel.obtain());
                    indexLast.setShowType(3);
                    list.add(indexLast);
                }
            }

            mAdapter.setListData(list);
        } else {
            mEmptyView.setEmptyView(this, getResources().getString(R.string.club_no_data), EmptyType.NO_DATA);
        }
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMenuDataError(String error) {
        refreshMenu.refreshComplete();
        // With nothing on screen, the grid is hidden and a load-error view is shown, and tapping
        // it reaches setOnClickEmptyErrorListener. With rows already shown, they stay and only a
        // toast with the error appears.
        if (list == null || list.size() == 0) {
            rv.setVisibility(View.GONE);
            mEmptyView.setEmptyView(this, getResources().getString(R.string.club_load_error), EmptyType.LOAD_ERROR);
        } else {
            toastS(error);
        }
    }

    @Override
    public void setMainIconData(List<MainIconDataResultBean> beans) {
        // Type 7 marks the icon row, which is also saved to the ViewModel here, apart from
        // onSaveInstanceState. Replacing index 0 works in either order: before the menu data it
        // becomes the only row, and after it it takes the slot of the placeholder or the earlier
        // icon row. An empty bean list is still placed at the top.
        menuIndexIcon.setShowType(7);
        menuIndexIcon.setData(beans);
        menuDataViewModel.setMenuIndexIcon(menuIndexIcon);
        if (list.size() > 0) {
            list.remove(0);
        }
        list.add(0, menuIndexIcon);
        mAdapter.setListData(list);
        wrapAdapter.notifyDataSetChanged();
    }


    /**
     * Pull-to-refresh reissues both requests; the spinner stops in getMenuDataSuccess or
     * getMenuDataError, not when the icons arrive.
     */
    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            getMenuData();
            mPresenter.getMainIconData();
        }
    };


    private void initListener() {
        mAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MenuBean.MenuItemThirdBean data) {
                //防止快速点击
                if (isFastClicked(view.getId())) {
                    return;
                }
                // Each tap that passes the debounce is reported with the row title before routing.
                EventApi.get().onNavigation(AnalyticsData.createByNavigationMenu(getActivity(), "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5bfc\u822a\u9875\u9762:\u6309\u94ae:", data.getTitle()));
                // The tips row only gets this extra report; it still falls through to the generic
                // router below.
                if (data.getTitle().equals(getResources().getString(R.string.club_menu_tips))) {
                    EventApi.onClickMenuTips(mContext);
                }

                // Rows are matched by comparing their titles with string resources, so the match
                // follows the current locale's text. Weibo and shop rows open their own activities
                // with the row URL under key_url, and the shop also gets a samsungshop extra. All
                // other rows go to RouterManager with the whole bean.
                if (data.getTitle().equals(getResources().getString(R.string.club_menu_samsung_weibo))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", data.getUrl());
                    Intent intent = new Intent(getActivity(), WeiboBrowserActivity.class).putExtras(bundle);
                    startActivity(intent);
                } else if (data.getTitle().equals(getResources().getString(R.string.club_menu_samsung_shop))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", data.getUrl());
                    bundle.putString("samsungshop", "samsungshop");
                    Intent intent = new Intent(getActivity(), SamsungShopActivity.class).putExtras(bundle);
                    startActivity(intent);
                } else {
                    RouterManager.get(getContext()).routeBy(MenuFragment.this, data);
                }
            }
        });

        mAdapter.setOnIncludeItemClickListener(new MenuAdapter.OnIncludeItemClickListener() {
            @Override
            public void onIncludeItemClick(View view, int position) {
                //防止快速点击
                if (isFastClicked(view.getId())) {
                    return;
                }

                // Cleared first so that a position outside 0 to 7 opens nothing and reports
                // nothing.
                menuName = null;
                // Fixed entries by position. Only the task entry at 0 checks login: without it,
                // login starts with the TASK follow-up, and the RxBus handler opens the task page
                // after the loginSuccess event.
                switch (position) {
                    case 0:
                        menuName = getResources().getString(R.string.club_menu_task);
                        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
                            startInsideWebActivity("/mygalaxy/MyTask");
                        } else {
                            login(LOGIN_SECCESS_TASK);
                        }
                        break;
                    case 1:
                        menuName = getResources().getString(R.string.club_menu_activities);
                        startInsideWebActivity("/bbs/interaction/ambassador");
                        break;
                    case 2:
                        menuName = getResources().getString(R.string.club_menu_announcements);
                        startInsideWebActivity("/bbs/servicecentre/bbsboard");
                        break;
                    case 3: {
                        menuName = getResources().getString(R.string.club_menu_discussion);
                        Intent mIntent = new Intent(getActivity(), EvaluationOrDiscussionActivity.class);
                        mIntent.putExtra(CommonConfig.KEY_PAGE, CommonConfig.PAGE_CLASS_DISCUSSION);
                        mIntent.putExtra(CommonConfig.FORM, CommonConfig.Forum_list);
                        startActivity(mIntent);
                        break;
                    }
                    case 4: {
                        menuName = getResources().getString(R.string.club_menu_evaluation);
                        Intent mIntent = new Intent(getActivity(), EvaluationOrDiscussionActivity.class);
                        mIntent.putExtra(CommonConfig.KEY_PAGE, CommonConfig.PAGE_CLASS_EVALUATION);
                        mIntent.putExtra(CommonConfig.FORM, CommonConfig.Forum_list);
                        startActivity(mIntent);
                        break;
                    }
                    case 5:
                        menuName = getResources().getString(R.string.club_menu_star_club);
                        IntentUtils.get().goActivity(getActivity(), ClanNavigationActivity.class);
                        break;
                    case 6:
                        menuName = getResources().getString(R.string.club_menu_zpremier);
                        startInsideWebActivity("/zpremier");
                        break;
                    case 7:
                        menuName = getResources().getString(R.string.club_menu_photograph);
                        IntentUtils.get().goActivity(getActivity(), PhotoListActivity.class);
                        break;
                    default:
                        break;
                }
                if (menuName != null) {
                    EventApi.get().onNavigation(AnalyticsData.createByNavigationMenu(getActivity(), "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5bfc\u822a\u9875\u9762:\u6309\u94ae:", menuName));
                }
            }
        });
        mAdapter.setIconItemClickListener(new MenuAdapter.OnIconItemClickListener() {
            @Override
            public void onIconItemClick(View view, MainIconDataResultBean mainIconDataResultBean) {
                // Icons route by URL only, with no debounce and no analytics report here.
                RouterManager.get(getContext()).routeAll(getActivity(), MenuFragment.this, mainIconDataResultBean.getUrl());
            }
        });
    }


    //登录界面
    private void login(int loginSuccessType) {
        // Recorded before launching login so that the RxBus handler knows which follow-up to run.
        LOGIN_SECCESS_TYPE = loginSuccessType;
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }


    @Override
    public void onClick(View v) {
        //防止快速点击
        if (isFastClicked(v.getId())) {
            return;
        }
        menuName = null;
        int id = v.getId();
        // The four user header views share one action. When logged in, only the analytics name and
        // usability event are recorded here. Otherwise login starts with the AVATAT follow-up,
        // which refetches the menu.
        if (id == R.id.iv_user_avatar || id == R.id.iv_user_avatar_nologin
                || id == R.id.tv_user_name || id == R.id.iv_user_level) {
            if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
                menuName = getResources().getString(R.string.club_menu_mycommunity);
            } else {
                menuName = getResources().getString(R.string.club_menu_hint_login);
                login(LOGIN_SECCESS_AVATAT);
            }
            UsabilityLogger.eventLog("SCMC4", "ECMC24");
        } else if (id == R.id.iv_scan) {
            menuName = getResources().getString(R.string.club_menu_scan);
            clickScan();
        } else if (id == R.id.club_title_tv_search) {
            menuName = getResources().getString(R.string.club_menu_search);
            IntentUtils.get().goActivity(getActivity(), NewSearchActivity.class);
        } else if (id == R.id.club_title_tv_notice) {
            menuName = getResources().getString(R.string.club_menu_notice);
            IntentUtils.get().goActivity(getActivity(), MsgActivity.class);
        } else if (id == R.id.club_title_tv_more) {
            menuName = getResources().getString(R.string.club_menu_more);
            IntentUtils.get().goActivity(getActivity(), SettingActivity.class);
        }
        if (menuName != null) {
            EventApi.get().onNavigation(AnalyticsData.createByNavigationMenu(getActivity(), "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5bfc\u822a\u9875\u9762:\u6309\u94ae:", menuName));
        }

    }

    private void clickScan() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());

        // requestEach emits a Permission for the camera. When it is granted the scanner opens. A
        // denial that can still be asked again is only logged. A denial that cannot be asked again
        // shows a toast and is logged. Errors and completion are ignored.
        rxPermissions
                .requestEach("android.permission.CAMERA")
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                        String permissionName = permission.name;//申请的权限名称
                        if (permission.granted) {
                            IntentUtils.get().goActivity(mContext, ScanQRCodeActivity.class);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //表示拒绝了该权限，但并未勾选不再提醒
                            Log.error("requestEach==>>拒绝了 " + permissionName + " 该权限,但未勾选禁止框");
                        } else {
                            toastS("请在设置里面开启相机权限，若无相应权限会影响使用");
                            Log.error("requestEach==>>拒绝了 " + permissionName + " 该权限,");
                            //表示拒绝了该权限，并且勾选不再提醒
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retry from the empty view reissues both requests, as pull-to-refresh does.
        getMenuData();
        mPresenter.getMainIconData();
    }

    //判断是否快速点击
    public boolean isFastClicked(int clickId) {
        // A tap on a different view is never fast and only starts tracking that id. A repeat on
        // the same id is fast within 1000 ms of the previous tap, and the time updates either way,
        // so taps at 0, 600 and 1200 ms give pass, fast, fast, while one at 2300 ms passes.
        if (clickId != lastClickedViewId) {
            lastClickedViewId = clickId;
            lastClickedTime = System.currentTimeMillis();
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickedTime;
        boolean isFastClick;
        if (timeD < MIN_DELAY_TIME) {
            isFastClick = true;
        } else {
            isFastClick = false;
        }
        lastClickedTime = currentTime;
        return isFastClick;
    }

    public void initGoToTop() {
        //滑动时显示返回顶部的按钮
        mAnimFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mAnimFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        // Hides the button once the fade-out animation ends.
        mAnimFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                IvGoToTop.setVisibility(View.GONE);
            }
        });

        //设置一个退出任务
        mFadeOutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isActivityFinished()) {
                    if (mAnimFadeOut != null) {
                        IvGoToTop.setVisibility(View.GONE);
                    }
                }
            }
        };

        //回到顶部点击事件
        IvGoToTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls the outer scroll view back to the top and hides the button immediately.
                fullScrollView.smoothScrollTo(0, 0);
                IvGoToTop.setVisibility(View.GONE);
            }
        });

    }


    /**
     * A fragment with no activity counts as finished.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        }
        return getActivity().isFinishing() || getActivity().isDestroyed();
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // No page-view data is produced before the presenter exists.
        if (mPresenter == null) {
            return null;
        }
        return AnalyticsData.createByPageView(getActivity(), "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5bfc\u822a\u9875\u9762", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SCareLog.i(TAG, "onDestroyView call");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SCareLog.i(TAG, "onDestroy call");
        // The RxBus subscription is made in initView, which replaces any earlier one. It outlives
        // the view and stops when the fragment is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (getContext() != null && mCollectionUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCollectionUpdateReceiver);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Rebinds the existing list so the grid redraws for the new configuration and clears any
        // empty view; the null checks cover a change that arrives before initView.
        if (list != null && mAdapter != null && wrapAdapter != null && mEmptyView != null) {
            mAdapter.setListData(list);
            wrapAdapter.notifyDataSetChanged();
            mEmptyView.resetNormalView();

        }

        super.onConfigurationChanged(newConfig);
    }

    private void registerReceiver() {
        if (getContext() == null) {
            return;
        }
        // Any earlier receiver is unregistered before the new one is added, so repeated initView
        // calls keep a single registration; onDestroy removes the last one.
        IntentFilter filter = new IntentFilter(MENU_COLLECTION_UPDATE_ACTION);
        if (mCollectionUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCollectionUpdateReceiver);
        }
        mCollectionUpdateReceiver = new CollectionUpdateReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCollectionUpdateReceiver, filter);
    }

    /**
     * The contract's loading and message hooks have empty bodies, so requests show no separate
     * loading indicator or message from these calls.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * The action check ignores any other intent; a match refetches only the menu sections, leaving
     * the icon row as it is.
     */
    private class CollectionUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MENU_COLLECTION_UPDATE_ACTION.equals(intent.getAction())) {
                getMenuData();
            }
        }
    }


}
