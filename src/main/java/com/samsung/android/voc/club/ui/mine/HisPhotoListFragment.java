/*
 * Shows a user's photo posts in a RecyclerView whose data and adapter belong to
 * HisPhotoListFragmentPresenter. The fragment watches the presenter's observable flags to end the
 * pull-to-refresh and track whether more pages may load. Bundles arriving on RxBus carry a post's
 * deletion or new comment and browse counts, and the matching item is patched in the presenter's
 * list. A go-to-top button shows while the list is scrolled and fades out 2.5 seconds after the
 * last scroll-state change. The loaded list, user info, page number and scroll position go into a
 * serializable bean on save and are put back into the presenter in onViewCreated before calling
 * super.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubFragmentHisPhotoBinding;
import com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel;
import com.samsung.android.voc.club.ui.mine.bean.MyPostPhotoBean;
import com.samsung.android.voc.club.ui.mine.bean.PhotoListFragmentSaveBean;
import com.samsung.android.voc.club.ui.photo.PhotoLayoutManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HisPhotoListFragment extends BaseBindingTabFragment<ClubFragmentHisPhotoBinding, HisPhotoListFragmentPresenter> implements OnEmptyClickListener, HisPhotoFragmentContract.IView {
    public static final String MYPRODUCT_ITEM_VIEW_CLICK = "myproduct_item_view_click";
    /**
     * Static, so it is shared by every instance; it keeps the photo total from being decremented
     * twice when the same pid is deleted twice in a row.
     */
    private static int lastDeletePid;

    /**
     * Cleared when the presenter reports the last page and set back to true after a refresh
     * completes.
     */
    private boolean isEnableLoadmore = true;
    private String orderType = "";
    protected int mUid = 0;
    protected boolean isGood = false;
    private EmptyView mEmptyView;
    private RelativeLayout rlContentView;
    private Disposable deleteDis;
    private int mType;
    /**
     * Adapter position of the second visible child, captured on each scroll-state change;
     * refreshAdapterPos scrolls back to it and onSaveInstanceState stores it.
     */
    private int currentAdapterPosition;
    private PhotoLayoutManager layoutManager;
    private String clickPosUrl = "";
    public static final String BUNDLE_HIS_PHOTO_ORDER_TYPE = "BUNDLE_HIS_PHOTO_ORDER_TYPE";

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_his_photo;
    }

    @Override
    public void initView(View view) {
        final HisPhotoListFragmentPresenter.UIChangeObservable uc = mPresenter.uc;
        uc.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });
        uc.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The same refreshing view is completed for both refresh and load-more results.
                binding.clubPtrRefresh.refreshComplete();
                if (isEnableLoadmore == false) {
                    isEnableLoadmore = true;
                }
                refreshLayout();
            }
        });
        uc.isLastPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                isEnableLoadmore = false;
            }
        });
        uc.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        // Whichever of initView or initData runs first builds the empty view, and the other skips
        // its own construction.
        if (mEmptyView == null) {
            rlContentView = binding.rlActivityMyproductContent;
            mEmptyView = new EmptyView(getActivity(), rlContentView, 0b0);
        }
        layoutManager = new PhotoLayoutManager(binding.clubPhotoRl.getContext());
        layoutManager.setSpeedSlow();
        binding.clubPhotoRl.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) binding.clubPhotoRl.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.clubPhotoRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView != null) {
                    if (recyclerView.getChildCount() > 0) {
                        try {
                            // With fewer than two children getChildAt(1) returns null, and the
                            // exception is swallowed so the previous position is kept.
                            currentAdapterPosition = ((RecyclerView.LayoutParams) recyclerView.getChildAt(1).getLayoutParams()).getViewAdapterPosition();
                        } catch (Exception e) {
                        }
                    }
                    if (recyclerView.getLayoutManager() != null) {
                        getPositionAndOffset();
                    }
                    View topView = layoutManager.getChildAt(0);
                    if (topView == null) {
                        return;
                    }
                    // The product with zero makes this just minus the top child's top, so a child
                    // whose top is at -40 gives an offset of 40; zero means the first laid-out
                    // child sits flush with the list's top.
                    int offset = topView.getHeight() * 0 - topView.getTop();
                    if (offset == 0) {
                        // The button is hidden at once only when it is fully opaque, so a fade
                        // already in progress is left to finish; the pending fade is cancelled.
                        if (binding.goToTop.getVisibility() == View.VISIBLE && binding.goToTop.getAlpha() == 1) {
                            binding.goToTop.setVisibility(View.GONE);
                            _mHandler.removeCallbacks(_mRunnableFadeOut);
                        }
                    } else {
                        if (binding.goToTop.getVisibility() == View.GONE) {
                            binding.goToTop.setVisibility(View.VISIBLE);
                        }
                        // Removing before posting restarts the 2500 ms timer, so the fade only
                        // starts after scrolling has been idle that long.
                        _mHandler.removeCallbacks(_mRunnableFadeOut);
                        _mHandler.postDelayed(_mRunnableFadeOut, 2500);
                    }
                }
            }
        });
        initListener();
        initGoToTop();
    }

    private Animation mFadeInAnim, mFadeOutAnim;
    private Handler _mHandler = new Handler();
    private Runnable _mRunnableFadeOut;
    private int lastOffset;
    private int lastPosition;

    /**
     * Loads the fade animations, makes the fade-out end in GONE, and wires the button to scroll
     * back to the first item.
     */
    public void initGoToTop() {
        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        _mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // Skips the animation once the activity is gone, because the delayed runnable can
                // fire after the screen is closed.
                if (!isActivityFinished()) {
                    binding.goToTop.startAnimation(mFadeOutAnim);
                }
            }
        };
        binding.goToTop.setOnClickListener((v) -> {
            // lastPosition is set by getPositionAndOffset; beyond 30 items the faster scroll speed
            // keeps the trip to the top short.
            if (lastPosition > 30) {
                layoutManager.setSpeedFast();
            } else {
                layoutManager.setSpeedSlow();
            }
            binding.clubPhotoRl.smoothScrollToPosition(0);
            binding.goToTop.setVisibility(View.GONE);
        });
    }

    /**
     * Records the top child's offset and adapter position, and re-reads the layout manager from
     * the RecyclerView first.
     */
    private void getPositionAndOffset() {
        layoutManager = (PhotoLayoutManager) binding.clubPhotoRl.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * A detached fragment counts as finished, so callers never touch a null activity.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        }
        return this.getActivity().isFinishing() || this.getActivity().isDestroyed();
    }

    @Override
    public void showMsg(String msg) {
    }

    /**
     * Shows the loading view and requests the first page (index 0); the retry on the error view
     * comes back through here too.
     */
    @Override
    public void initData() {
        if (mEmptyView == null) {
            rlContentView = binding.rlActivityMyproductContent;
            mEmptyView = new EmptyView(getActivity(), rlContentView);
        }
        showLoading();
        mPresenter.getMainLists(0);
    }

    private void initListener() {
        // Receives every Bundle posted on RxBus; the subscription is disposed in removeRxBus.
        deleteDis = RxBus.getDefault().toObservable(Bundle.class).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (bundle != null) {
                    refreshMypost(bundle);
                }
            }
        });
    }

    /**
     * Missing keys default to -1 (false for delete). Only the first HisPhotoItemModel whose pid
     * matches is handled, and the method returns after it.
     */
    private void refreshMypost(Bundle bundle) {
        boolean delete = bundle.getBoolean("delete", false);
        int comment = bundle.getInt("comment", -1);
        int browse = bundle.getInt("browse", -1);
        int pid = bundle.getInt("pid", -1);

        HisPhotoListFragmentPresenter presenter = null;
        if (mPresenter != null) {
            presenter = mPresenter;
        }
        if (presenter != null) {
            List<BaseViewModel> list = presenter.getObservableList();
            final int size = list.size();

            for (int i = 0; i < size; i++) {
                BaseViewModel baseViewModel = list.get(i);

                if (baseViewModel instanceof HisPhotoItemModel) {
                    HisPhotoItemModel item = ((HisPhotoItemModel) baseViewModel);
                    MyPostPhotoBean.ListEntity listEntity = item.listBean;
                    if (listEntity == null) {
                        continue;
                    }

                    int listPid = listEntity.getPId();
                    listEntity.getPostUrl();

                    if (listPid != pid) {
                        continue;
                    }

                    if (delete) {
                        ObservableArrayList<BaseViewModel> removeList = new ObservableArrayList<>();
                        // The copy comes from the same list the loop indexes, so i points at the
                        // matched item when it is removed.
                        removeList.addAll(mPresenter.getObservableList());
                        removeList.remove(i);
                        // For example, with total 5 and isgoodcount 5 both become 4; with total 5
                        // and isgoodcount 2 only total becomes 4. The updated bean is then sent to
                        // listeners on the "myproduction_get_userinfobean" tag.
                        if (lastDeletePid != listPid) {
                            lastDeletePid = listPid;
                            MyPostPhotoBean photoBean = mPresenter.getPhotoBean();
                            if (photoBean != null && photoBean.getTotal() >= 1) {
                                int decValue = photoBean.getTotal() - 1;
                                if (photoBean.getTotal() == photoBean.getIsgoodcount()) {
                                    photoBean.setIsgoodcount(decValue);
                                }
                                photoBean.setTotal(decValue);
                                Messenger.getDefault().send(photoBean, "myproduction_get_userinfobean");
                            }
                        }

                        // Swapping in the shortened copy removes the item from the displayed list
                        // even when the guard above skipped the count update.
                        mPresenter.clearObservableList();
                        mPresenter.setObservableList(removeList);
                        return;
                    }

                    // Counts are stored as strings, so the ints are compared as text: comment 3
                    // and browse 10 against "3" and "10" leave the item untouched.
                    if ((comment + "").equals(item.listBean.getReplyTimes()) && (browse + "").equals(item.listBean.getScanTimes())) {
                        return;
                    }
                    if (browse != -1) {
                        item.listBean.setScanTimes(browse + "");
                    }
                    if (comment != -1) {
                        item.listBean.setReplyTimes(comment + "");
                    }
                    // The "KEY_UPDATE" payload lets the adapter rebind only the changed counts
                    // instead of the whole item.
                    mPresenter.adapter.notifyItemChanged(i, "KEY_UPDATE");
                    return;
                }
            }
        }
    }

    @Override
    protected HisPhotoListFragmentPresenter getPresenter() {
        // Arguments set the list's order, type, user id and good-only filter; without arguments
        // orderType stays "", but if the bundle lacks that key getString returns null.
        Bundle bundle = getArguments();

        if (bundle != null) {
            orderType = bundle.getString(BUNDLE_HIS_PHOTO_ORDER_TYPE);
            mType = bundle.getInt("myproduction_get_userinfobean", 0);
            mUid = bundle.getInt("frined_uid", 0);
            isGood = bundle.getBoolean("is_good", false);
        }
        return new HisPhotoListFragmentPresenter(getContext(), orderType, mType, mUid, isGood, this);
    }

    /**
     * Unlike the other view methods this has no null check, so it needs mEmptyView to exist;
     * initData creates it just before calling this.
     */
    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    /**
     * Despite the name, this shows the load-error view with the given message, and the fragment
     * handles clicks on it.
     */
    @Override
    public void showLoading(String msg) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
        }
    }

    /**
     * Any click on the empty or error view reloads from the first page.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        initData();
    }

    @Override
    public void noDataView() {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
        }
    }

    @Override
    public void registerRxBus() {
        // Forwards the header's vertical offset to the presenter under the
        // "production_verticalOffset" tag.
        Messenger.getDefault().register(this, "production_verticalOffset", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer verticalOffset) {
                if (mPresenter != null) {
                    mPresenter.setVerticalOffset(verticalOffset);
                }
            }
        });
    }

    @Override
    public void removeRxBus() {
        // Unregisters every Messenger subscription of this fragment and disposes the RxBus
        // subscription made in initListener.
        Messenger.getDefault().unregister(this);
        if (deleteDis != null && !deleteDis.isDisposed()) {
            deleteDis.dispose();
        }
    }

    @Override
    public void onItemClick(String url) {
        RouterManager.get(getActivity()).routeBy(this, url);
        clickPosUrl = url;
    }

    /**
     * A position of 0 means nothing was captured, so no scroll happens.
     */
    @Override
    public void refreshAdapterPos() {
        if (currentAdapterPosition > 0) {
            binding.clubPhotoRl.smoothScrollToPosition(currentAdapterPosition);
        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        if (getArguments() == null) {
            // With no arguments the page view is reported under a fixed page name; otherwise the
            // base class builds the analytics data.
            return AnalyticsData.createByPageView(getActivity(), "盖乐世社区:APP:我的作品", null).setPageTypeByTheme();
        }
        return super.getAnalyticsData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-setting a copy of the list makes the adapter bind every item again after the
        // configuration change.
        ObservableArrayList<BaseViewModel> duplicateList = new ObservableArrayList<>();
        duplicateList.addAll(mPresenter.getObservableList());

        mPresenter.clearObservableList();
        mPresenter.setObservableList(duplicateList);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MyPostPhotoBean beanSave = mPresenter.getPhotoBean();
        List<MyPostPhotoBean.ListEntity> listSave = mPresenter.getmSaveList();
        MyPostPhotoBean.UserinfoEntity userInfoSave = mPresenter.getmSaveUserInfo();
        // Nothing is saved unless there is at least one loaded item and the user info is known.
        if (listSave == null || listSave.size() <= 0 || userInfoSave == null) {
            return;
        }

        PhotoListFragmentSaveBean fragmentSaveBean = new PhotoListFragmentSaveBean();
        fragmentSaveBean.setSaveList(listSave);
        fragmentSaveBean.setBean(beanSave);
        fragmentSaveBean.setUserInfo(userInfoSave);

        // Position and page are written only when past the first item or page, so the bean keeps
        // its defaults otherwise.
        if (currentAdapterPosition > 0) {
            fragmentSaveBean.setPosition(currentAdapterPosition);
        }

        if (mPresenter.getPageNo() > 1) {
            fragmentSaveBean.setPage(mPresenter.getPageNo());
        }

        outState.putSerializable("PhotoListFragmentSaveBean", fragmentSaveBean);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Restore runs before super.onViewCreated, so the presenter already holds the saved items,
        // page and bean when the base setup runs.
        if (savedInstanceState != null) {
            PhotoListFragmentSaveBean fragmentSaveBean = (PhotoListFragmentSaveBean) savedInstanceState.getSerializable("PhotoListFragmentSaveBean");
            if (mPresenter != null) {
                if (fragmentSaveBean != null && fragmentSaveBean.getSaveList() != null && fragmentSaveBean.getUserInfo() != null) {
                    // The saved items are appended to both the presenter's saved list and its
                    // shown list.
                    mPresenter.getmSaveList().addAll(fragmentSaveBean.getSaveList());
                    mPresenter.setPhotoBean(fragmentSaveBean.getBean());
                    mPresenter.getmShowList().addAll(fragmentSaveBean.getSaveList());
                    mPresenter.setmSaveUserInfo(fragmentSaveBean.getUserInfo());
                    int position = fragmentSaveBean.getPosition();
                    int page = fragmentSaveBean.getPage();
                    if (page > 0) {
                        mPresenter.setSavePageNo(page);
                    }
                    if (position > 0) {
                        currentAdapterPosition = position;
                    }
                }
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
