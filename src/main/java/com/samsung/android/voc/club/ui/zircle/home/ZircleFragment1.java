/*
 * Runs a home screen that shows a feed in a nested RecyclerView, where the adapter can expose a
 * current child list. The feed comes from a presenter and is backed by an activity-scoped view
 * model, which keeps the entry list, page, total, title-bar state and a saved home image when the
 * fragment is recreated. Requests go out through the presenter, and replies come back through
 * setData, setDataForType, setZircleModels, showError and the popup callbacks, which rebuild the
 * entry list and hand it to the adapter. Scroll listeners on the parent and child lists switch the
 * host activity's title bar and a go-to-top button that fades out 2.5 seconds after scrolling
 * stops changing. Once the leading video counts as played, changVideoToImg swaps it for an image
 * entry, and certification, promotional and group-title dialogs are raised from login state and
 * server replies.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.zircle.adapter.MultiTypeAdapter;
import com.samsung.android.voc.club.ui.zircle.bean.ZHomeIndex;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierGroupTitlePopupBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierPopupBean;
import com.samsung.android.voc.club.ui.zircle.emptyview.EmptyView;
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog;
import com.samsung.android.voc.club.ui.zircle.weidget.ZpremierGroupTitleDialog;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ZircleFragment1 extends BaseFragmentForV4<ZircleFragmentPresenter> implements ZircleFragmentContract.IView, OnEmptyClickListener {

    /**
     * Error type passed to showError for feed requests; only this type rolls the page counter back
     * and recomputes whether more data can load.
     */
    public static final String TYPE_GET_INDEX_DATA = "TYPE_GET_INDEX_DATA";
    public static final String TYPE_GET_MODELS = "TYPE_GET_MODELS";
    /**
     * Message code the adapter posts to the main-thread handler below, with an optional Bitmap in
     * obj.
     */
    public static final int UPDATE = 1;
    /**
     * Page size for every feed request; it is also used with mTotal to decide whether more pages
     * exist.
     */
    private static final int M_ROWS = 20;
    /**
     * Value sent to the presenter's setGroupTitle when the user picks the club title in the group
     * title dialog.
     */
    private static final int TYPE_CLUB = 0;
    /**
     * Value sent to setGroupTitle when the user picks the Z title.
     */
    private static final int TYPE_ZPREMIER = 1;
    private ParentRecyclerView mRecyclerView;
    // 当前页面
    private int mPage = 1;
    //两个瀑布流的适配器
    private MultiTypeAdapter mMultiTypeAdapter;
    //全部类型的列表
    private List<ZHomeIndex> mZHomeIndexList;
    private HeaderAndFooterWrapper wrapAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ZHomeDataViewModel mZHomeDataViewModel;
    private EmptyView mEmptyView;
    private RelativeLayout mRlClubActivityZircleHome;
    private RelativeLayout mClubZTitle;
    private SingleBtnDialog mZpremierActivtyDialog;
    private TextView mTvHeadTitle;
    private ImageView mIvHeadBack;
    private FrameLayout mTitleFL;
    /**
     * Last title-bar visibility restored from saved state; initData pushes it back to the activity
     * when cached data is reused.
     */
    private boolean mTitleBarFlag = false;
    /**
     * Cleared when the fragment is recreated from saved state, so the group title popup is
     * requested from the server only on a real first entry.
     */
    private boolean mIsFirstEnter = true;
    /**
     * Runs on the main looper, so the adapter can post UPDATE messages from any thread and the
     * views are still touched on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE) {
                // Updates are applied only after the video counts as played; before that the
                // message is dropped.
                if (mZHomeDataViewModel.isPlayed()) {
                    wrapAdapter.notifyDataSetChanged();
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        // A null bitmap still refreshes the list but leaves the adapter's home
                        // image as it is.
                        mMultiTypeAdapter.setHomeImag(bitmap);
                    }
                }
            }
        }
    };
    private ImageView mGoToTop;
    private Animation mFadeOutAnim;
    private Runnable mRunnableFadeOut;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Adapter position of the parent list's first laid-out child, refreshed on every scroll state
     * change and read by the go-to-top click to choose a scroll speed.
     */
    private int mLastPosition;
    private MyStaggerGrildLayoutManager mMyStaggerGrildLayoutManager;
    private ChildRecyclerView mChildRecyclerView;
    /**
     * Total item count reported by the server, compared with mPage * M_ROWS to tell whether
     * another page exists.
     */
    private int mTotal;
    private CertificationDialog mCertificationDialog;
    private SingleBtnDialog mSingleBtnDialog;
    private ZpremierGroupTitleDialog mZpremierGroupTitleDialog;
    /**
     * Built once and reused, so it can be removed and added again on each child list without
     * stacking duplicates.
     */
    private RecyclerView.OnScrollListener mChildScrollListener;
    /**
     * Popup currently shown in the promotional dialog; the dialog listener is created once and
     * reads this field, so it must always point at the latest shown popup.
     */
    private ZpremierPopupBean mZpremierPopupBean;

    public ZircleFragment1() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the fragment is being recreated: the title-bar flag is restored and
        // the first-entry popup request is suppressed.
        if (savedInstanceState != null) {
            mIsFirstEnter = false;
            mTitleBarFlag = savedInstanceState.getBoolean("currentTitleBar");
            // setTitleBarSata looks the view model up itself, which is why it can run here before
            // onInitialViewModel has assigned mZHomeDataViewModel.
            setTitleBarSata(mTitleBarFlag);
        }
        onInitialViewModel();
    }

    private void onInitialViewModel() {
        // Scoped to the activity, so the list, page and home image survive the fragment being
        // recreated and are shared with anything else using the same activity.
        mZHomeDataViewModel = ViewModelProviders.of(requireActivity()).get(ZHomeDataViewModel.class);
        mZHomeDataViewModel.getNewAccountLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoginSuccess) {
                // Null and false are both ignored; the dialog is shown again only if
                // tryCreateCertificationDialog has already built one.
                if (isLoginSuccess != null && isLoginSuccess) {
                    if (mCertificationDialog != null) {
                        mCertificationDialog.show();
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_z_fragment_b;
    }

    @Override
    public void initView(View view) {

        initTitleBar(view);

        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        mGoToTop = view.findViewById(R.id.go_to_top);

        //认证对话框
        mSingleBtnDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.ALL_TYPE, SingleBtnDialog.GRAVITCENTER);
        mSingleBtnDialog.setCancelBtnText(getResources().getString(R.string.club_z_dialog_certification_cancel));
        mSingleBtnDialog.setConfirmBtnText(getResources().getString(R.string.club_z_dialog_certification_confirm));

        mSingleBtnDialog.setConfirmAndCloselListener(new SingleBtnDialog.ConfirmAndCloselListener() {
            @Override
            public void doAterConfirm() {//认证回调事件
                changVideoToImg(mZHomeIndexList);
                tryCreateCertificationDialog();
            }

            @Override
            public void doAterCencel() {
                changVideoToImg(mZHomeIndexList);
            }

            @Override
            public void doAfterDismiss() {
                changVideoToImg(mZHomeIndexList);
            }
        });


        mRlClubActivityZircleHome = view.findViewById(R.id.rl_club_activity_zircle_home);
        mEmptyView = new EmptyView(getContext(), mRlClubActivityZircleHome);
        // The loading state stays until setData or initData calls resetNormalView, or showError
        // replaces it with an error view.
        mEmptyView.setLoadingStatus(true);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mMultiTypeAdapter = new MultiTypeAdapter(getContext(), this);
        mMyStaggerGrildLayoutManager = mRecyclerView.initGrildLLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mMyStaggerGrildLayoutManager);

        // The wrapper is notified by the handler and by setData, while the recycler itself is
        // bound to mMultiTypeAdapter.
        wrapAdapter = new HeaderAndFooterWrapper(mMultiTypeAdapter);
        // 设置此值，处理播放逻辑。
        mMultiTypeAdapter.setHandler(handler);

        mRecyclerView.setAdapter(mMultiTypeAdapter);
        //禁用动画效果
        mRecyclerView.setItemAnimator(null);

        // These are static fields of ClassicsHeader, so the texts apply to every header created
        // after this point, not only to the one below.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.club_zircle_pull_refresh);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.club_zircle_pull_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.club_zircle_pull_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.club_zircle_refresh);

        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setProgressResource(R.mipmap.spinner_white_16);
        classicsHeader.setArrowResource(R.mipmap.club_ptr_rotate_arrow);
        classicsHeader.setDrawableProgressSize(15);
        classicsHeader.setTextSizeTitle(12);
        classicsHeader.setDrawableMarginRight(15);
        classicsHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setHeaderHeight(100); //设置 Header 高度
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh marks the video as played before reloading, so the new data is shown
                // with the image entry instead of restarting playback.
                mZHomeDataViewModel.setPlayed(true);
                // Pull-to-refresh always restarts from the first page, and setData then replaces
                // the list instead of appending to it.
                mPage = 1;
                mPresenter.getZircleIndexData(mPage, M_ROWS, "", 0, 0);
                mPresenter.getZircleModels();
                if (mZHomeDataViewModel.isPlayed()) {
                    mMultiTypeAdapter.stopPlaying();
                }
                // The refresh indicator is closed at once instead of when the request completes.
                mSmartRefreshLayout.finishRefresh();
                // 设置可以滑动
                mRecyclerView.setCanScrollVertically(new AtomicBoolean(true));
            }
        });

        // Registers this list as the scroll view for tab 0 only when the host is a ZHomeActivity.
        if (getActivity() != null && getActivity() instanceof ZHomeActivity) {
            ((ZHomeActivity) getActivity()).setViewForTab(mRecyclerView, 0);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Drives the title bar and the go-to-top button from the parent list's scroll state, and
        // attaches the shared listener to the current child list.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint({"ResourceAsColor", "RestrictedApi"})
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mMyStaggerGrildLayoutManager == null) {
                    return;
                }
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                final View firstVisibleChildView = recyclerView.getLayoutManager().getChildAt(0);
                if (firstVisibleChildView == null) {
                    return;
                }
                // Saved for the go-to-top click, which scrolls fast when this is past position 5.
                mLastPosition = recyclerView.getLayoutManager().getPosition(firstVisibleChildView);
                int itemHight = firstVisibleChildView.getHeight();
                int itemPosition = 0;

                // For a staggered grid this is the first visible position of the first span, and
                // -1 for other layout managers.
                int firstVisibleItem = findFirstVisibleItemPos(mRecyclerView);
                mChildRecyclerView = mMultiTypeAdapter.getCurrentChildRecyclerView();
                // The child list can change as the adapter rebinds, so the listener is moved onto
                // whichever child list is current on each state change.
                if (mChildRecyclerView != null) {
                    if (mChildScrollListener == null) {
                    mChildScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                            ((ZHomeActivity) getActivity()).setTitleBar(false);
                            // Any scroll state change in the child list hides the title bar and
                            // restarts the button's fade-out timer.
                            setTitleBarSata(false);

                            if (mGoToTop.getVisibility() == View.GONE) {
                                mGoToTop.setVisibility(View.VISIBLE);
                            }
                            // Removing before posting restarts the 2.5 second countdown, so the
                            // button fades only after scroll events stop arriving.
                            mHandler.removeCallbacks(mRunnableFadeOut);
                            mHandler.postDelayed(mRunnableFadeOut, 2500);

                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    };
                    }
                    // Removing first keeps the listener attached to this child list at most once,
                    // however many times this block runs.
                    mChildRecyclerView.removeOnScrollListener(mChildScrollListener);
                    mChildRecyclerView.addOnScrollListener(mChildScrollListener);
                }
                //滚动到顶部
                if (itemHight * itemPosition - firstVisibleChildView.getTop() == 0) {
                    //第一条item显示或者不是第一条item显示完全,并隐藏bar
                    if (firstVisibleChildView.getVisibility() == View.VISIBLE && firstVisibleItem > 0) {
                        //隐藏标题栏
                        ((ZHomeActivity) getActivity()).setTitleBar(false);
                        // With itemPosition fixed at 0, the test above reduces to the first
                        // child's top being exactly 0; if that child is past adapter position 0,
                        // the bar is hidden.
                        setTitleBarSata(false);
                    } else {
                        // At the very top the button is hidden only when fully opaque, so a fade
                        // already under way is left to finish by itself.
                        if (mGoToTop.getVisibility() == View.VISIBLE &&
                                mGoToTop.getAlpha() == 1.0f) {
                            mGoToTop.setVisibility(View.GONE);
                            mHandler.removeCallbacks(mRunnableFadeOut);
                        }

                        ((ZHomeActivity) getActivity()).setTitleBar(true);
                        setTitleBarSata(true);
                    }
                } else {

                    // Any offset from the top shows both the button and the title bar and restarts
                    // the fade-out countdown.
                    if (mGoToTop.getVisibility() == View.GONE) {
                        mGoToTop.setVisibility(View.VISIBLE);
                    }

                    ((ZHomeActivity) getActivity()).setTitleBar(true);
                    setTitleBarSata(true);
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mMyStaggerGrildLayoutManager == null) {
                    return;
                }
                View firstVisibleChildView = recyclerView.getLayoutManager().getChildAt(0);
                if (firstVisibleChildView == null) {
                    return;
                }
                int itemHight = firstVisibleChildView.getHeight();
                int itemPosition = 0;

                // With itemPosition 0 this is -top >= height - 100: for an 800 px first child it
                // holds once its top is at or above -700, when only 100 px or less of it is still
                // on screen.
                if (itemHight * itemPosition - firstVisibleChildView.getTop() >= itemHight - 100) {
                    if (!mZHomeDataViewModel.isPlayed()) {
                        // While the list is still moving, the swap is posted so that the adapter
                        // data is not changed in the middle of a scroll pass.
                        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    changVideoToImg(mZHomeIndexList);
                                }
                            });
                        } else {
                            changVideoToImg(mZHomeIndexList);
                        }
                    }
                }
            }
        });

        // Must run after mGoToTop is found, because it attaches the click listener and builds the
        // fade-out runnable that the scroll listeners post.
        initGoToTop();
        getZpremierGroupTitleDialog();
    }

    private void getZpremierGroupTitleDialog() {
        // Only logged-in users get the group title popup: a bean kept in the view model is shown
        // again, and otherwise the server is asked only on a first entry.
        if (LoginUtils.isLogin()) {
            if (mZHomeDataViewModel != null && mZHomeDataViewModel.getZpremierGroupTitlePopupBean() != null) {
                showZpremierGroupTitleDialog(mZHomeDataViewModel.getZpremierGroupTitlePopupBean());
            } else if (mIsFirstEnter) {
                mPresenter.getZpremierGroupTitlePopup();
            }
        }

    }

    @Override
    public void getZpremierGroupTitlePopupSucceed(ZpremierGroupTitlePopupBean bean) {
        if (bean == null) {
            return;
        }
        showZpremierGroupTitleDialog(bean);
        setZGroupTitleBeanDataFromViewModel(bean);
        mPresenter.saveZpremierPopupTime();
    }


    private void showZpremierGroupTitleDialog(ZpremierGroupTitlePopupBean bean) {
        if (getActivity() == null) {
            return;
        }
        // A new dialog is built on each call; its buttons either open the description link or ask
        // the presenter to set the club or Z title.
        mZpremierGroupTitleDialog = new ZpremierGroupTitleDialog(getActivity(), R.style.club_dialog_style, bean, new ZpremierGroupTitleDialog.Listener() {
            @Override
            public void onDescriptionClick() {
                RouterManager.get(getActivity()).routeAll(getActivity(), ZircleFragment1.this, bean.getZpremierGroupTitleRemarkLink());
                mZpremierGroupTitleDialog.dismiss();
                // Clearing the cached bean stops getZpremierGroupTitleDialog from showing the
                // popup again after recreation.
                setZGroupTitleBeanDataFromViewModel(null);
            }

            @Override
            public void onUseZTitleClick() {
                mZpremierGroupTitleDialog.showLoading();
                mPresenter.setGroupTitle(TYPE_ZPREMIER);
            }

            @Override
            public void onUseClubTitleClick() {
                mZpremierGroupTitleDialog.showLoading();
                mPresenter.setGroupTitle(TYPE_CLUB);
            }
        });
        mZpremierGroupTitleDialog.show();

    }

    @Override
    public void setGroupTitleFinished() {
        if (mZpremierGroupTitleDialog != null) {
            mZpremierGroupTitleDialog.closeLoading();
            mZpremierGroupTitleDialog.dismiss();
        }
        setZGroupTitleBeanDataFromViewModel(null);
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("refresh_z_avatar_action"));
        }
    }

    private void setZGroupTitleBeanDataFromViewModel(ZpremierGroupTitlePopupBean bean) {
        if (mZHomeDataViewModel != null) {
            mZHomeDataViewModel.setZpremierGroupTitlePopupBean(bean);
        }
    }

    /**
     * A new CertificationDialog replaces the old one unless the old one is still on screen, so two
     * are never shown at once from here.
     */
    private void tryCreateCertificationDialog() {
        if (mCertificationDialog != null && mCertificationDialog.isShowing()) {
            return;
        }
        mCertificationDialog = new CertificationDialog(getBaseActivity(), true);
        mCertificationDialog.show();
    }

    @Override
    public void initData() {
        // 数据需要保持
        if (mZHomeDataViewModel != null) {
            // Page and total come back from the view model first, so the load-more checks below
            // use the values saved before recreation.
            mTotal = mZHomeDataViewModel.getmTotal();
            mPage = mZHomeDataViewModel.getmPage();
            mPresenter.setZHomeDataViewModel(mZHomeDataViewModel);
            if (!mZHomeDataViewModel.isPlayed()) {
                setTitleBarSata(true);
            }
        }
        // Cached entries are reused without a network call; only an empty or missing list triggers
        // a fresh first-page request.
        if (mZHomeDataViewModel != null &&
                mZHomeDataViewModel.getmZHomeIndexList() != null
                && mZHomeDataViewModel.getmZHomeIndexList().size() > 0) {
            mZHomeIndexList = mZHomeDataViewModel.getmZHomeIndexList();
            if (mZHomeDataViewModel.isPlayed()) {
                changVideoToImg(mZHomeIndexList);
                ((ZHomeActivity) getActivity()).setPlaySata(true);
            }
            if (mPage == 1) {
                stopRefresh();
            } else {
                stopLoadMore(true);
            }
            // Example: total 35 and page 2 give 35 - 40 <= 0, so loading more is stopped.
            if (mTotal - (mPage * M_ROWS) <= 0) stopLoadMore(false);
            mEmptyView.resetNormalView();
            mMultiTypeAdapter.setDataList(mZHomeIndexList);
            mMultiTypeAdapter.notifyDataSetChanged();
            ((ZHomeActivity) getActivity()).setTitleBar(mTitleBarFlag);
        } else {
            mPage = 1;
            mPresenter.getZircleIndexData(mPage, M_ROWS, "", 0, 0);
            mPresenter.getZircleModels();
        }
    }

    private void initTitleBar(View view) {
        mTitleFL = view.findViewById(R.id.rl_club_activity_zircle_title);
        mTvHeadTitle = view.findViewById(R.id.tv_head_title);
        mClubZTitle = view.findViewById(R.id.rl_head_root);
        mIvHeadBack = view.findViewById(R.id.iv_head_back);

        mTvHeadTitle.setText(R.string.club_z_title_zircle);

        if (getActivity() != null) {
            mClubZTitle.setBackground(getActivity().getDrawable(R.color.club_colorBlack));
        }

        // The back icon opens the app's main view through the link center instead of finishing the
        // activity.
        mIvHeadBack.setOnClickListener(v -> {
            LinkCenter.getInstance().performLink(getActivity(), "voc://view/oneMain", null);
        });

    }

    @Override
    protected ZircleFragmentPresenter getPresenter() {
        mPresenter = new ZircleFragmentPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    /**
     * Shows the reusable certification dialog with the given text, but only while its owner
     * activity exists and is not finishing.
     */
    public void showCertificationDialog(String meg) {
        if (mSingleBtnDialog != null) {
            Activity activity = mSingleBtnDialog.getOwnerBaseActivity();
            if (activity != null && !activity.isFinishing()) {
                mSingleBtnDialog.setContent(meg);
                mSingleBtnDialog.show();
            }
        }
    }

    @Override
    public void setData(ZircleHomeBean1 zircleHomeBean) {

        // Total and page are copied to the view model so that initData can restore them after
        // recreation.
        if (zircleHomeBean != null && zircleHomeBean.getPgclist() != null) {
            mTotal = zircleHomeBean.getPgclist().getTotal();
            if (mZHomeDataViewModel != null) {
                mZHomeDataViewModel.setmTotal(mTotal);
                mZHomeDataViewModel.setmPage(mPage);
            }
        }

        // With no video in the reply there is nothing to play, so the title is shown, the home
        // counts as played and the follow-up dialog is chosen at once.
        if (zircleHomeBean.getVideo() == null || zircleHomeBean.getVideo().size() == 0) {
            mTitleFL.setVisibility(View.VISIBLE);
            if (getActivity() != null && getActivity() instanceof ZHomeActivity) {
                ((ZHomeActivity) getActivity()).setTitleBarAlpha(0, 1.0f);
            }
            mZHomeDataViewModel.setPlayed(true);
            if (LoginUtils.isLogin()) {
                // Logged-in users whose user info says their IMEI is not authenticated, and
                // logged-out users, get the adapter's showDialog; other logged-in users get the
                // promotional popup request.
                if (LoginUtils.getmUserBean().getUserinfo() != null && !LoginUtils.getmUserBean().getUserinfo().isAuthenticationFoldImei()) {
                    mMultiTypeAdapter.showDialog();
                } else {
                    mMultiTypeAdapter.requestZpremierActivityDialog();
                }
            } else {
                mMultiTypeAdapter.showDialog();
            }
        } else {
            mTitleFL.setVisibility(View.GONE);
        }

        // Page 1 replaces the entry list; later pages append the entries the presenter builds from
        // the reply.
        if (mPage == 1) {
            stopRefresh();
            mZHomeIndexList = mPresenter.createZHomeIndex(zircleHomeBean);
        } else {
            stopLoadMore(true);
            mZHomeIndexList.addAll(mPresenter.createZHomeIndex(zircleHomeBean));
        }
        // Once played, the leading video entry is turned into an image entry before the adapter
        // sees the list.
        if (mZHomeDataViewModel.isPlayed()) {
            changVideoToImg(mZHomeIndexList);
        }
        mEmptyView.resetNormalView();
        mMultiTypeAdapter.setDataList(mZHomeIndexList);
        wrapAdapter.notifyDataSetChanged();
        mZHomeDataViewModel.setmZHomeIndexList(mZHomeIndexList);
        // Example: total 45 on page 3 gives 45 - 60 <= 0, so there is no further page.
        if (mTotal - (mPage * M_ROWS) <= 0) stopLoadMore(false);
        SCareLog.d(zircleHomeBean.toString());
    }

    @Override
    public void setZircleModels(List<String> models) {
        SCareLog.d(models.toString());
        // The presenter compares the device model name with the server's model list.
        mPresenter.CheckModeDialog(DeviceInfo.getModelName(), models);

    }

    /**
     * Called by the presenter on request failure; type tells which request failed.
     */
    @Override
    public void showError(String msg, String type) {
        stopRefresh();
        if (getActivity() != null && getActivity() instanceof ZHomeActivity) {
            ((ZHomeActivity) getActivity()).setPlaySata(true);
        }
        // With no list yet, the error replaces the whole screen and a click on it retries through
        // setOnClickEmptyErrorListener.
        if (mZHomeIndexList == null) {
            mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
        } else {
            if (TYPE_GET_INDEX_DATA.equals(type)) {
                // Rolls back a failed page so the next load asks for it again: page 3 failing
                // becomes page 2, and with total 30 the test 30 - 40 <= 0 stops load-more.
                if (mPage > 1) {
                    mPage = mPage - 1;
                    if (mZHomeDataViewModel != null) {
                        mZHomeDataViewModel.setmPage(mPage);
                    }
                } else {
                    if (mZHomeDataViewModel != null) {
                        // On page 1 the page number is reset to the last value stored in the view
                        // model.
                        mPage = mZHomeDataViewModel.getmPage();
                    }
                }
                if (mTotal - (mPage * M_ROWS) <= 0) {
                    stopLoadMore(false);
                } else {
                    stopLoadMore(true);
                }
            }
            showMsg(msg);
        }
    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Marks the video as played whatever value is passed.
     */
    public void setDarkModeAndChangView(boolean isPlayed) {
        if (mZHomeDataViewModel != null) {
            mZHomeDataViewModel.setPlayed(true);
        }
    }

    @Override
    public void setDataForType(ZircleHomeBean1 zircleHomeBean) {
        mZHomeIndexList = mZHomeDataViewModel.getmZHomeIndexList();
        if (zircleHomeBean.getPgclist() != null && mZHomeIndexList.size() > 1) {
            for (int i = 0; i < mZHomeIndexList.size(); i++) {
                if (mZHomeIndexList.get(i).getShowType() == 3) {
                    mZHomeIndexList.remove(i);
                    break;
                }
            }
            ZHomeIndex zHomeIndex_3 = new ZHomeIndex();
            zHomeIndex_3.setPosition(3);
            zHomeIndex_3.setShowType(3);
            zHomeIndex_3.setData(zircleHomeBean.getPgclist());
            mZHomeIndexList.add(zHomeIndex_3);
            mZHomeDataViewModel.setmZHomeIndexList(mZHomeIndexList);
            // The visible child list is updated in place instead of through the adapter, and is
            // assumed to be a CategoryView.
            if (mMultiTypeAdapter.getCurrentChildRecyclerView() != null) {
                ((CategoryView) mMultiTypeAdapter.getCurrentChildRecyclerView()).upDateDatas(zircleHomeBean.getPgclist());
            }
        }

    }

    public void getZpremierDialog() {
        /*拉去Z视频首页Popup通知*/
        mPresenter.getZpremierPopup();
    }

    @Override
    public void getZpremierDialogSucceed(ZpremierPopupBean zpremierPopupBean) {
        /*防守解决方案：防止数据正常返回时是null!*/
        if (zpremierPopupBean != null) {
            String prohibitionActivityIds = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_prohibition_z_acivity_id");
            if (TextUtils.isEmpty(prohibitionActivityIds) || !Arrays.asList(prohibitionActivityIds.split(",")).contains(zpremierPopupBean.getID() + "")) {
                showZpremierActivityDialog(zpremierPopupBean);
            }
        }
    }

    private void showZpremierActivityDialog(ZpremierPopupBean zpremierPopupBean) {
        // The dialog and its listener are built once; later calls only change the content and the
        // bean field.
        if (mZpremierActivtyDialog == null) {
            mZpremierActivtyDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_CANCEL_CHECKBOX_TYPE, SingleBtnDialog.GRAVITCENTER);
            mZpremierActivtyDialog.setCancelBtnText(getResources().getString(R.string.club_zpremier_not_join));
            mZpremierActivtyDialog.setConfirmBtnText(getResources().getString(R.string.club_zpremier_join));

            mZpremierActivtyDialog.setConfirmAndCloselListener(new SingleBtnDialog.ConfirmAndCloselListener() {
                @Override
                public void doAterConfirm() {//去参加回调事件
                    // Each outcome saves the opt-out checkbox before anything else; confirm then
                    // routes to the popup's URL.
                    saveProhibitionActivityIds(mZpremierActivtyDialog.isChecked(), mZpremierPopupBean);
                    RouterManager.get(getActivity()).routeAll(getActivity(), ZircleFragment1.this, mZpremierPopupBean.getUrl());
                }

                @Override
                public void doAterCencel() {//不参加更新禁止id
                    saveProhibitionActivityIds(mZpremierActivtyDialog.isChecked(), mZpremierPopupBean);
                }

                @Override
                public void doAfterDismiss() {
                    saveProhibitionActivityIds(mZpremierActivtyDialog.isChecked(), mZpremierPopupBean);
                }
            });
        }

        Activity activity = mZpremierActivtyDialog.getOwnerBaseActivity();
        // A popup that arrives while the dialog is still showing is dropped, so mZpremierPopupBean
        // keeps the popup the user is looking at.
        if (activity != null && !activity.isFinishing() && !mZpremierActivtyDialog.isShowing()) {
            mZpremierPopupBean = zpremierPopupBean;
            mZpremierActivtyDialog.setContent(zpremierPopupBean.getContent());
            mZpremierActivtyDialog.show();
        }
    }

    private void saveProhibitionActivityIds(boolean isChecked, ZpremierPopupBean zpremierPopupBean) {
        // Only a checked box stores anything: the id becomes the first entry, or is appended after
        // a comma to the stored list.
        if (isChecked) {
            String prohibitionActivityIds = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_prohibition_z_acivity_id");
            if (TextUtils.isEmpty(prohibitionActivityIds)) {
                SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_prohibition_z_acivity_id", zpremierPopupBean.getID() + "");
            } else {
                SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_prohibition_z_acivity_id", prohibitionActivityIds + "," + zpremierPopupBean.getID());
            }
        }
    }


    public void initGoToTop() {
        // Fading out and hiding the button at the end of the animation keeps it from reappearing
        // at full opacity.
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SCareLog.d("onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Posted with a delay by the scroll listeners; it does nothing once the activity is gone.
        mRunnableFadeOut = () -> {
            if (isActivityFinished()) {
                return;
            }
            if (mFadeOutAnim != null) {
                mGoToTop.startAnimation(mFadeOutAnim);
            }
        };
        mGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the speed before scrolling lets the layout manager reach the top
                // quickly from far down and gently from near the top.
                if (mLastPosition > 5) {
                    SCareLog.d("position----->");
                    mMyStaggerGrildLayoutManager.setSpeedFast();
                } else {
                    mMyStaggerGrildLayoutManager.setSpeedSlow();
                }
                // The child list is brought back to its top first, then the parent jumps to
                // position 0.
                if (mChildRecyclerView != null && !mChildRecyclerView.isScrollTop()) {
                    mChildRecyclerView.smoothScrollToPosition(0);
                }
                mRecyclerView.scrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Returns true when there is no activity, or it is finishing or destroyed.
     */
    public boolean isActivityFinished() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 切换到图片
     */
    public void changVideoToImg(List<ZHomeIndex> mZHomeIndexList) {
        // Acts only when the first entry is a video entry (showType 0) and a home image has been
        // saved; otherwise the list is left unchanged.
        if (mZHomeIndexList == null || mZHomeIndexList.isEmpty()) {
            return;
        }
        if (mZHomeIndexList.get(0).getShowType() != 0) {
            return;
        }
        String mUrl;
        // Big screens use the fold video URL and other screens the ordinary one.
        if (ScreenUtil.isBigScreen(mContext)) {
            mUrl = ((ZircleHomeBean1.VideoBean) mZHomeIndexList.get(0).getData()).getFoldVideoUrl();
        } else {
            mUrl = ((ZircleHomeBean1.VideoBean) mZHomeIndexList.get(0).getData()).getOrdinaryModelVideoUrl();
        }
        Bitmap currentHomeImag = mZHomeDataViewModel.getmHomeImg();

        if (currentHomeImag == null) {
            return;
        } else {
            // Replaces the video entry in place with a showType 1 entry carrying the video URL, so
            // the rest of the list keeps its positions.
            mZHomeIndexList.remove(0);
            ZHomeIndex zHomeIndex = new ZHomeIndex();
            zHomeIndex.setPosition(1);
            zHomeIndex.setShowType(1);
            zHomeIndex.setData(mUrl);
            mZHomeIndexList.add(0, zHomeIndex);
            SCareLog.d("视频更换为图片");
            mMultiTypeAdapter.downLoadMp4(mUrl);
            // Posting the notify lets this method run during scroll callbacks without changing the
            // adapter while the recycler is in a layout pass.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mMultiTypeAdapter.notifyDataSetChanged();
                }
            });
            // Marking played keeps later calls to the handler and setData on the image entry.
            mZHomeDataViewModel.setPlayed(true);
            if (getActivity() != null && getActivity() instanceof ZHomeActivity) {
                ((ZHomeActivity) getActivity()).setPlaySata(true);
            }
        }

    }


    /**
     * 保存视频首页数据
     */
    public void setHomeImag(Bitmap currentHomeImag) {
        // A null bitmap is ignored, so an image already saved is never cleared here.
        if (mZHomeDataViewModel != null) {
            if (currentHomeImag != null) {
                mZHomeDataViewModel.setmHomeImg(currentHomeImag);
            }
        }
    }

    /**
     * 获取视频首页图片
     */
    public Bitmap getHomeImag() {
        // Returns the home image saved in the view model, or null before the view model exists.
        if (mZHomeDataViewModel != null) {
            return mZHomeDataViewModel.getmHomeImg();
        }
        return null;
    }

    /**
     * Returns the shared view model, which is null until onCreate has run.
     */
    public ZHomeDataViewModel getZHomeDataViewModel() {
        if (mZHomeDataViewModel == null) {
            return null;
        }
        return mZHomeDataViewModel;
    }

    public void stopRefresh() {
    }

    public void stopLoadMore(boolean hasMoreData) {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Audio follows the fragment's visibility while the adapter is playing.
        if (isVisibleToUser) {
            //显示
            if (mMultiTypeAdapter != null && mMultiTypeAdapter.getPlaying()) {
                mMultiTypeAdapter.openVolume();

            }
        } else {
            //不可见
            if (mMultiTypeAdapter != null && mMultiTypeAdapter.getPlaying()) {
                mMultiTypeAdapter.closeVolume();
            }
            // Leaving the fragment before the video has been marked played ends it: the video is
            // swapped for the image, a usability event is logged and the same follow-up dialog as
            // in setData is chosen.
            if (mZHomeDataViewModel != null && !mZHomeDataViewModel.isPlayed()) {
                if (mZHomeIndexList != null && mZHomeIndexList.size() > 0) {
                    Log.debug("ZircleHomeAdapter", "不可见");
                    mZHomeDataViewModel.setPlayed(true);
                    changVideoToImg(mZHomeIndexList);
                    UsabilityLogger.eventLog("SBSC30", "ECMC102");

                    if (LoginUtils.isLogin()) {
                        if (LoginUtils.getmUserBean().getUserinfo() != null && !LoginUtils.getmUserBean().getUserinfo().isAuthenticationFoldImei()) {
                            mMultiTypeAdapter.showDialog();
                        } else {
                            mMultiTypeAdapter.requestZpremierActivityDialog();
                        }
                    } else {
                        mMultiTypeAdapter.showDialog();
                    }
                }
            }
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        mPresenter.getZircleIndexData(mPage, M_ROWS, "", 0, 0);
        mPresenter.getZircleModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialogs are dismissed and dropped, so no window stays tied to the destroyed
        // fragment.
        if (mCertificationDialog != null) {
            if (mCertificationDialog.isShowing()) {
                mCertificationDialog.dismiss();
            }
            mCertificationDialog = null;
        }
        if (mZpremierGroupTitleDialog != null) {
            if (mZpremierGroupTitleDialog.isShowing()) {
                mZpremierGroupTitleDialog.dismiss();
            }
            mZpremierGroupTitleDialog = null;
        }
    }

    /**
     * The two literal labels select the sort key "last" or "hot", and any other label sends an
     * empty key; the current child list then gets the new group and subgroup.
     */
    public void getDataForOrderType(String type, int group, int subgroup) {
        if (type.contentEquals("时间")) {
            mPresenter.getZircleIndexDataForType(mPage, M_ROWS, "last", group, subgroup);
        } else if (type.contentEquals("热度")) {
            mPresenter.getZircleIndexDataForType(mPage, M_ROWS, "hot", group, subgroup);
        } else {
            mPresenter.getZircleIndexDataForType(mPage, M_ROWS, "", group, subgroup);
        }
        if (mMultiTypeAdapter.getCurrentChildRecyclerView() != null) {
            ((CategoryView) mMultiTypeAdapter.getCurrentChildRecyclerView()).refreshId(group, subgroup);
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the activity's title-bar state under the key onCreate reads back.
        outState.putBoolean("currentTitleBar", ((ZHomeActivity) getActivity()).getZicleFragmentTitleBar());
    }

    /**
     * Looks up the activity-scoped view model every time instead of using the field, so it also
     * works from onCreate before the field is set.
     */
    private void setTitleBarSata(boolean showBar) {
        ZHomeDataViewModel model = ViewModelProviders.of(requireActivity()).get(ZHomeDataViewModel.class);
        model.setTitleBar(showBar);
    }

    /**
     * Returns the first visible adapter position: LinearLayoutManager's own result, the first
     * span's entry for a staggered grid, or RecyclerView.NO_POSITION for any other layout manager.
     */
    static int findFirstVisibleItemPos(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            return llm.findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            return sglm.findFirstVisibleItemPositions(null)[0];
        } else {
            return RecyclerView.NO_POSITION;
        }
    }
}
