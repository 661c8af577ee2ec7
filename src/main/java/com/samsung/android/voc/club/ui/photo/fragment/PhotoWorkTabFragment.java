/*
 * Shows one topic's tab of photo posts in a pull-to-refresh RecyclerView and acts as the view side
 * of a presenter, whose observable flags drive the refresh, load-more and layout state here. The
 * loaded posts, banners, page and scroll position are copied into a fragment-scoped ViewModel, so
 * a recreated fragment can restore them instead of fetching page 0 again. Scroll-state changes
 * record the top item's position and show a go-to-top button that fades out 2.5 s after the last
 * change. A local broadcast receiver registered in initView and unregistered in onDestroy marks
 * the most recently reported post as praised. Comment, praise and share taps go through login and
 * phone-binding checks or route to other screens.
 */
package com.samsung.android.voc.club.ui.photo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubFragmentPhotoworkTabBinding;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.photo.PhotoActivity;
import com.samsung.android.voc.club.ui.photo.PhotoLayoutManager;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivity;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ShareDialog;

import java.util.List;

/**
 * Besides the view contract, it is the empty view's click listener, so tapping the error or empty
 * view reloads the data.
 */
public class PhotoWorkTabFragment extends BaseBindingTabFragment<ClubFragmentPhotoworkTabBinding, PhotoWorkTabFragmentPresenter> implements PhotoWorkTabFragmentContract.IView, OnEmptyClickListener {

    /**
     * Argument key for the topic string that getPresenter hands to the presenter.
     */
    public static final String PHOTOWORK_TAB_FRAGMENT_TOPIC = "postType";
    public static final String POST_ID = "POST_ID";
    /**
     * The only action the like receiver accepts, both in its filter and in its onReceive check.
     */
    public static final String LIKE_UPDATE_ACTION = "LIKE_UPDATE_ACTION";
    private LocalBroadcastManager mLocalBroadcastManager;
    private EmptyView mEmptyView;
    private RelativeLayout rlContentView;

    /**
     * Cleared when the presenter reports the last page and set again once a pull-to-refresh
     * completes.
     */
    private boolean isEnableLoadmore = true;

    private PhotoLayoutManager layoutManager;
    /**
     * Adapter position of the first attached child, captured on every scroll-state change; above
     * 30 the go-to-top scroll uses the fast speed.
     */
    private int lastPosition;
    private int lastOffset;
    private PhotoWorkTabViewModel photoWorkTabViewModel;

    private String topic;

    // marks the last praised post as praised when a like update is broadcast
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Praise flag and post from the latest getIsPraised call; only this last pair is updated by a
     * like broadcast.
     */
    private ObservableBoolean mIsPraised;
    private PhotoForumListBean mEntity;

    private Animation mFadeInAnim, mFadeOutAnim;
    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted 2500 ms after a scroll-state change away from the top; each new change removes and
     * re-posts it, so only the last one fades the button.
     */
    private Runnable mRunnableFadeOut;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_photowork_tab;
    }

    @Override
    protected PhotoWorkTabFragmentPresenter getPresenter() {
        // When there are no arguments, or no topic key, topic stays null and the presenter is
        // built with null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            topic = bundle.getString(PHOTOWORK_TAB_FRAGMENT_TOPIC);
        }
        return new PhotoWorkTabFragmentPresenter(this, topic);
    }

    @Override
    public void initView(View view) {

        // Each callback below fires on any property change of its flag, whether it turned true or
        // false.
        PhotoWorkTabFragmentPresenter.UIChangeObservable uc = mPresenter.uc;

        uc.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshLayout();
            }
        });

        uc.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ends the pull-to-refresh indicator and allows load-more again after a last-page
                // signal.
                binding.clubPtrRefresh.refreshComplete();
                if (!isEnableLoadmore) {
                    isEnableLoadmore = true;
                }
            }
        });
        uc.isLastPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                isEnableLoadmore = false;
            }
        });

        // Whichever of initView or initData runs first creates the empty view; the other keeps it,
        // and this path passes 0 as the third argument.
        if (mEmptyView == null) {
            rlContentView = binding.clubPhotoTabRl;
            mEmptyView = new EmptyView(getActivity(), rlContentView, 0);
        }

        uc.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });

        layoutManager = new PhotoLayoutManager(binding.clubPhotoRl.getContext());

        // The slow speed is the default; the go-to-top click switches between slow and fast.
        layoutManager.setSpeedSlow();

        binding.clubPhotoRl.setLayoutManager(layoutManager);
        binding.clubPhotoRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refreshes lastPosition and the ViewModel's saved position before the button
                // logic uses lastPosition.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }

                // hide the go-to-top button at the top of the list, otherwise show it for a while
                View firstVisibleItem = layoutManager.getChildAt(0);
                if (firstVisibleItem == null) {
                    return;
                }
                int topOfFirstVisibleItem = firstVisibleItem.getTop();
                int itemHeight = firstVisibleItem.getHeight();
                // Always 0, so toTop is the negated top of the first attached child; a child at
                // top -120 gives toTop 120 and shows the button, while a top of 0 hides it.
                int firstItemPosition = 0 * itemHeight;
                int toTop = firstItemPosition - topOfFirstVisibleItem;
                if (toTop == 0) {
                    // Hides the button only if it is showing at full alpha, and cancels the
                    // pending fade so it does not run on a hidden view.
                    if (binding.goToTop.getVisibility() == View.VISIBLE && binding.goToTop.getAlpha() == 1) {
                        binding.goToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (binding.goToTop.getVisibility() == View.GONE) {
                        binding.goToTop.setVisibility(View.VISIBLE);
                    }
                    // Restarts the fade timer, so the button stays visible until 2.5 s after the
                    // last scroll-state change.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }

                // let the activity show or hide its floating button while scrolling
                if (getActivity() instanceof PhotoActivity) {
                    ((PhotoActivity) getActivity()).setFabScrollingVisibility(newState);
                }

            }
        });
        initGoToTop();

        // Registered here and unregistered in onDestroy; the receiver updates only what
        // getIsPraised last stored.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LIKE_UPDATE_ACTION);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores broadcasts that arrive before any post has reported its praise state.
                if (LIKE_UPDATE_ACTION.equals(intent.getAction()) && mIsPraised != null && mEntity != null) {
                    mIsPraised.set(true);
                    mEntity.setPraise(true);
                }
            }
        };
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);

    }

    public void initGoToTop() {
        // Both animations come from the fragment's context, so this must run after the fragment is
        // attached.
        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation only changes drawing; setting GONE here is what actually removes
                // the button after the fade.
                binding.goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // Skips the fade when the delayed runnable fires after the activity is finishing
                // or destroyed.
                if (!isActivityFinished()) {
                    binding.goToTop.startAnimation(mFadeOutAnim);
                }
            }
        };

        binding.goToTop.setOnClickListener(v -> {
            // Example: with lastPosition 45 the list scrolls fast; with 10 it scrolls slow, so
            // long jumps do not take too long.
            if (lastPosition > 30) {
                layoutManager.setSpeedFast();
            } else {
                layoutManager.setSpeedSlow();
            }
            binding.clubPhotoRl.smoothScrollToPosition(0);
            // Hidden at once instead of waiting for the scroll to end at the top.
            binding.goToTop.setVisibility(View.GONE);
        });
    }

    public boolean isActivityFinished() {
        // True when the fragment is detached, or its activity is finishing or already destroyed.
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    private void getPositionAndOffset() {
        // Reads the manager back from the RecyclerView and overwrites the field with it, casting
        // to PhotoLayoutManager.
        layoutManager = (PhotoLayoutManager) binding.clubPhotoRl.getLayoutManager();

        // Item position
        View topView = layoutManager.getChildAt(0);
        // With no attached child, such as an empty list, the previous position and offset are
        // kept.
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
            // Saves the position so restore and setRecyclerViewPostion can return to it later.
            photoWorkTabViewModel.setPostion(lastPosition);
        }
    }

    @Override
    public void initData() {

        if (mEmptyView == null) {
            rlContentView = binding.clubPhotoTabRl;
            mEmptyView = new EmptyView(getActivity(), rlContentView);
        }

        // The ViewModel is scoped to this fragment, so it keeps its lists, page and position
        // across configuration changes.
        photoWorkTabViewModel = ViewModelProviders.of(this).get(PhotoWorkTabViewModel.class);

        // Cached posts are handed back to the presenter with banners, page and position; only an
        // empty or missing cache fetches page 0.
        if (photoWorkTabViewModel.getMlist() != null && photoWorkTabViewModel.getMlist().size() > 0) {
            mPresenter.restore(photoWorkTabViewModel.getMlist(), photoWorkTabViewModel.getmZList(), photoWorkTabViewModel.getPage(),photoWorkTabViewModel.getPostion());
        } else {
            mPresenter.getPhotoList(0);
        }

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.toastS(getContext(), msg);
    }

    @Override
    public void showLoading() {
        if (mEmptyView != null) {
            mEmptyView.showLoadingView();
        }
    }

    @Override
    public void showLoading(String errorMsg) {
        if (mEmptyView != null) {
            // Shows the load-error view with this fragment as listener, so a tap calls
            // setOnClickEmptyErrorListener and reloads.
            mEmptyView.setEmptyView(this, errorMsg, EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void registerRxBus() {
        // Forwards each Integer sent under the photography_verticalOffset message to the
        // presenter, skipping it when there is no presenter.
        Messenger.getDefault().register(this, "photography_verticalOffset", Integer.class, new BindingConsumer<Integer>() {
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
        // Clears the presenter, frees Glide's memory cache, then drops every Messenger
        // registration held by this fragment.
        mPresenter.onClear();
        Glide.get(getContext()).clearMemory();
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onArticleClick(PhotoForumListBean entity) {
        if (getContext() != null) {
            // Navigation is decided by the router from the post URL.
            RouterManager.get(getContext()).routeBy(this, entity.getPostUrl());
        }
    }

    @Override
    public void onUserClick(PhotoForumListBean entity) {
        if (getContext() != null && entity != null) {
            RouterManager.get(getContext()).gotoOtherCommunity(getContext(), entity.getAuthorId());
        }
    }

    @Override
    public void onShareClick(PhotoForumListBean entity) {
        try {
            if (getActivity() != null && entity != null) {
                ShareDialog dialog = new ShareDialog(getActivity());
                // The share callback dismisses the dialog only when it reports true; the post id
                // and the type "Post" go to the dialog alongside the share data.
                dialog.setData(new ShareBean(entity.getTitle(), entity.getSummary(), entity.getImg(), entity.getPostUrl(), share -> {
                    if (share) {
                        dialog.dismiss();
                    }
                }), entity.getPId(), "Post").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentClick(final PhotoForumListBean entity) {
        try {
            // A logged-in user without a bound phone is sent to phone binding instead of the
            // replies screen, which gets the post id as "Pid".
            if (getActivity() != null && entity != null && LoginUtils.isLogin()) {
                LoginUtils.getInstance().isBindingPhone(getActivity(), new LoginUtils.PhoneBindingListener() {
                    @Override
                    public void isBinding() {
                        Intent commentsIntent = new Intent(getActivity(), RepliesActivity.class);
                        commentsIntent.putExtra("Pid", entity.getPId());
                        startActivity(commentsIntent);
                    }

                    @Override
                    public void noBinding() {
                        Intent intent = new Intent(getActivity(), PhoneBindingActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                // Also reached when the activity or entity is null; both login callbacks are
                // empty, so a successful login does not open the comments.
                LoginUtils.getInstance().login(getActivity(), new LoginUtils.LoginWorkListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPraiseClick(PhotoForumListBean entity,PhotoWorkTabFragmentContract.OnPraiseClickListener onPraiseClickListener) {
        // Without a presenter or login this starts login, whose empty callbacks do not retry the
        // praise.
        if (mPresenter != null && LoginUtils.isLogin()) {

            mPresenter.praisePhotoPost(entity,onPraiseClickListener);

        } else {
            LoginUtils.getInstance().login(getActivity(), new LoginUtils.LoginWorkListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    @Override
    public void noDataView() {
        if (mEmptyView != null) {
            // Passes an empty message with the no-data type; a tap on this view also reloads
            // through setOnClickEmptyErrorListener.
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
        }
    }

    @Override
    public void showHasPriseToast() {
        // Uses the ClubController context, not the fragment's, for this fixed praise message.
        ToastUtil.toastS(ClubController.getContext(), "您已经点赞过");
    }

    @Override
    public void setPhotoListDatas(List<PhotoForumListBean> mlist) {
        // The setters below copy presenter state into the ViewModel, the cache that initData
        // restores from.
        photoWorkTabViewModel.setMlist(mlist);
    }

    @Override
    public void setZListBannersDatas(List<PhotoListBannersBean> mZList) {
        photoWorkTabViewModel.setmZList(mZList);
    }

    @Override
    public void setRecyclerViewPostion() {
        if (photoWorkTabViewModel != null) {
            // Scrolls 500 ms later to the saved position, giving the list time to lay out its
            // restored items.
            mHandler.postDelayed(() -> binding.clubPhotoRl.scrollToPosition(photoWorkTabViewModel.getPostion()),500);
        }
    }

    @Override
    public void setPage(int page) {
        photoWorkTabViewModel.setPage(page);
    }

    @Override
    public void getIsPraised(ObservableBoolean isPraised, PhotoForumListBean entity) {
        // Keeps only the latest pair; the like receiver updates it when a broadcast arrives.
        mIsPraised = isPraised;
        mEntity = entity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Copies the current items into a new ObservableArrayList and hands that to the presenter,
        // so it holds a fresh list instance with the same items, then scrolls back to the saved
        // position.
        final ObservableArrayList<BaseViewModel> list = new ObservableArrayList<>();
        list.addAll(mPresenter.getObservableList());
        mPresenter.clearObservableList();
        mPresenter.setObservableList(list);
        setRecyclerViewPostion();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Any tap on the empty or error view, whatever its type, reruns initData, which restores
        // from the ViewModel when it has posts and fetches page 0 otherwise.
        initData();
    }
}
