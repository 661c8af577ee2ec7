/*
 * Displays one tab of a photo post list and keeps it in step with its presenter, the hosting
 * activity and app-wide events. Arguments become a PhotoListTabFragmentPresenter, and the
 * presenter's UIChangeObservable flags drive the pull-to-refresh indicator and a load-more gate.
 * Loaded posts, banners, page number, scroll position and top-post settings are mirrored into a
 * fragment-scoped PhotoListFragmentViewModel, so initData restores them instead of fetching page 0
 * again. Other events arrive on Messenger topics, through local broadcasts that update praise and
 * collection state by post id, and through view callbacks that stop the progress dialog and show a
 * toast.
 */
package com.samsung.android.voc.club.ui.photo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListTopicBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubFragmentPhotolistTabBinding;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.photo.PhotoLayoutManager;
import com.samsung.android.voc.club.ui.photo.PhotoListActivity;
import com.samsung.android.voc.club.ui.photo.PhotoListActivityContract;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoListFragmentViewModel;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.List;

public class PhotoListTabFragment extends BaseBindingTabFragment<ClubFragmentPhotolistTabBinding, PhotoListTabFragmentPresenter> implements
        PhotoListTabFragmentContract.IView, OnEmptyClickListener {
    /**
     * Messenger topics registered in registerRxBus; each carries an Integer payload handed to the
     * matching presenter method.
     */
    public static final String MESSENGER_PHOTO_LIST_EVENT_API_PAGER_CHANGE = "messenger_photo_list_event_api_pager_change";
    public static final String MESSENGER_PHOTO_LIST_EVENT_API_FILTER_CHANGE = "messenger_photo_list_event_api_filter_change";
    public static final String MESSENGER_PHOTO_LIST_EVENT_API_OFFSET = "messenger_photo_list_event_api_offset";
    /**
     * Argument keys read in getPresenter: tab position (int), topic (Parcelable ClanListTopicBean)
     * and moderator flag (boolean).
     */
    public static final String PHOTOWORK_TAB_FRAGMENT_POSITION = "currPosition";
    public static final String PHOTOWORK_TAB_FRAGMENT_TOPIC = "postType";
    public static final String PHOTOWORK_TAB_FRAGMENT_IS_MODERATOR = "isModerator";
    private int currPosition;
    private EmptyView mEmptyView;
    private ClanListTopicBean topic;
    private RelativeLayout mRlLoading;
    private boolean isModerator;
    /**
     * Cleared when the presenter reports the last page and set back to true on the next successful
     * refresh.
     */
    private boolean isEnableLoadmore = true;
    private SingleBtnDialog mCancelCollectedDialog;
    PhotoListFragmentViewModel viewModel;
    private PhotoListActivityContract.IView mView;
    /**
     * Latest adapter position, written by the scroll listener and by refreshPosition.
     */
    private int currentAdapterPosition;
    // Keeps praise and collection states in sync with changes made elsewhere
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions carry the post id as a string extra, which is parsed to an int for the
            // presenter; a missing boolean extra reads as false.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "key_praise_update_action":
                        String praiseId = intent.getStringExtra("key_post_id");
                        boolean isPraised = intent.getBooleanExtra("key_is_praised", false);
                        if (mPresenter != null) {
                            mPresenter.updatePostLikeStatusById(Integer.parseInt(praiseId), isPraised);
                        }
                        break;
                    case "key_collection_update_action":
                        String collectId = intent.getStringExtra("key_post_id");
                        boolean isCollected = intent.getBooleanExtra("key_is_collected", false);
                        if (mPresenter != null) {
                            mPresenter.updatePostCollectionStatusById(Integer.parseInt(collectId), isCollected);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_photolist_tab;
    }

    /**
     * Arguments are read here, so topic, moderator flag and position are filled before the
     * presenter is built. With no arguments the fields keep 0, null and false.
     */
    @Override
    protected PhotoListTabFragmentPresenter getPresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currPosition = bundle.getInt(PHOTOWORK_TAB_FRAGMENT_POSITION, 0);
            topic = (ClanListTopicBean) bundle.getParcelable(PHOTOWORK_TAB_FRAGMENT_TOPIC);
            isModerator = bundle.getBoolean(PHOTOWORK_TAB_FRAGMENT_IS_MODERATOR, false);
        }
        return new PhotoListTabFragmentPresenter(getContext(), topic, isModerator, currPosition, this);
    }

    @Override
    public void initView(View rootView) {
        // initView reads mPresenter.uc, so the presenter must already exist when it runs.
        PhotoListTabFragmentPresenter.UIChangeObservable uc = mPresenter.uc;
        uc.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshLayout();
            }
        });
        uc.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both refresh and load-more success end the refresh indicator. Only a refresh
                // re-enables load-more, so a list that reached its last page can page again after
                // a pull-to-refresh.
                binding.RefreshLayout.refreshComplete();
                if (!isEnableLoadmore) {
                    isEnableLoadmore = true;
                }
            }
        });
        uc.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.RefreshLayout.refreshComplete();
            }
        });
        uc.isLastPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                isEnableLoadmore = false;
            }
        });
        // The empty view wraps the loading container and starts in its normal state, so the list
        // is visible until showLoading or an error swaps it.
        mRlLoading = binding.rvClubActivityPhotoList;
        mEmptyView = new EmptyView(getActivity(), mRlLoading);
        mEmptyView.resetNormalView();
        PhotoLayoutManager layoutManager = new PhotoLayoutManager(binding.clubPhotoRl.getContext());
        layoutManager.setSpeedSlow();
        binding.clubPhotoRl.setLayoutManager(layoutManager);
        // With no item animator, in-place item updates such as praise or collection toggles redraw
        // without change animations.
        binding.clubPhotoRl.setItemAnimator(null);
        binding.clubPhotoRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // mView is the activity view set through setContentView; it stays null until then,
                // so the scroll state is forwarded only after that call.
                if(mView != null){
                    mView.onScrollStateChanged(recyclerView, newState);
                }
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    try {
                        // The second attached child, index 1, supplies the saved position. With a
                        // single child getChildAt returns null, and that exception, like one from
                        // a null viewModel before initData, is caught, leaving the stored position
                        // as it was.
                        View listItem = recyclerView.getChildAt(1);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) listItem.getLayoutParams();
                        currentAdapterPosition = layoutParams.getViewAdapterPosition();
                        viewModel.setPos(currentAdapterPosition);
                    } catch (Exception e) {

                    }
                }
                // The FAB is returned only while this tab is visible and hosted by
                // PhotoListActivity, so hidden tabs don't change its visibility.
                if (getFabView() != null) {
                    getFabView().setScrollingVisibility(newState);
                }
            }
        });
        registerReceiver();
    }

    /**
     * Tracks setUserVisibleHint so that only the tab the user sees drives the shared FAB.
     */
    private boolean visible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    private HomeFloatingActionButton getFabView() {

        if (getActivity() != null && visible && getActivity() instanceof PhotoListActivity) {
            return ((PhotoListActivity) getActivity()).getFabView();
        }
        return null;
    }

    /**
     * Registration happens from initView and is skipped when the fragment has no activity;
     * onDestroy unregisters the same receiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("key_praise_update_action");
        intentFilter.addAction("key_collection_update_action");
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void initData() {
        // The ViewModel is scoped to this fragment, so its stored list outlives a configuration
        // change and lets initData restore instead of reload.
        viewModel = ViewModelProviders.of(this).get(PhotoListFragmentViewModel.class);

        // A non-empty saved list restores list, banners, page, position and top-post settings in
        // one call; otherwise page 0 is fetched. Nothing runs if the presenter already holds its
        // initial data.
        if (!mPresenter.isInitData) {
            if (viewModel.getList() != null && viewModel.getList().size() > 0) {
                mPresenter.restoreData(viewModel.getList(),viewModel.getmZList(), viewModel.getPageNo(), viewModel.getPos(), viewModel.isHiddenMoreTopPost(), viewModel.getTopPostCount());
            } else {
               mPresenter.getPhotoList(0);
            }
        }
    }

    @Override
    public void showMsg(String error) {

    }

    @Override
    public void showLoading() {
        if (mEmptyView != null) {
            mEmptyView.showLoadingView();
        }
    }

    /**
     * This overload shows the message as a toast and leaves the empty view untouched.
     */
    @Override
    public void showLoading(String msg) {
      toastS(msg);
    }

    @Override
    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    @Override
    public void registerRxBus() {
        // All three consumers return early when the presenter is gone, so bus events arriving
        // around teardown are dropped.
        Messenger.getDefault().register(this, MESSENGER_PHOTO_LIST_EVENT_API_PAGER_CHANGE, Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer pos) {
                if(mPresenter==null){
                    return;
                }
                mPresenter.onPagerChange(pos);
            }
        });

        Messenger.getDefault().register(this, MESSENGER_PHOTO_LIST_EVENT_API_FILTER_CHANGE, Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer filterType) {
                if(mPresenter==null){
                    return;
                }
                mPresenter.onFilterClick(filterType);
            }
        });

        Messenger.getDefault().register(this, MESSENGER_PHOTO_LIST_EVENT_API_OFFSET, Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer offset) {
                if(mPresenter==null){
                    return;
                }
                mPresenter.setVerticalOffset(offset);
            }
        });
    }

    /**
     * Cleanup order: presenter state, then Glide's memory cache, then every Messenger subscription
     * registered for this fragment.
     */
    @Override
    public void removeRxBus() {

        mPresenter.clean();
        Glide.get(getContext()).clearMemory();
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onArticleClick(PhotoForumListBean bean) {
        if (getContext() != null) {
            // Navigation is resolved from the post's URL by the router rather than by opening a
            // fixed screen.
            RouterManager.get(getContext()).routeBy(this, bean.getPostUrl());
        }
    }

    @Override
    public void onUserClick(PhotoForumListBean bean) {
        if (getContext() != null && bean != null) {
            RouterManager.get(getContext()).gotoOtherCommunity(getContext(), bean.getAuthorId());
        }
    }

    /**
     * Shows the load-error empty view with this fragment as listener; tapping it calls
     * setOnClickEmptyErrorListener, which fetches page 0 again.
     */
    @Override
    public void getEvaluationOrDiscussionDataError(String message) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, message, EmptyType.LOAD_ERROR);
        }
    }

    /**
     * Only positions above 0 scroll; 0 or negative values are ignored. For position 5 the field
     * becomes 5 and a smooth scroll to item 5 is posted 100 ms later.
     */
    @Override
    public void refreshPosition(int position) {
        if (position > 0) {
            currentAdapterPosition = position;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.clubPhotoRl.smoothScrollToPosition(position);
                }
            }, 100);
        }
    }

    @Override
    public void setViewModelData(List<PhotoForumListBean> saveList, int pageNo) {
        // The ViewModel is created lazily here because the presenter may deliver data before
        // initData has obtained it.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(PhotoListFragmentViewModel.class);
        }
        // An empty or null list clears the stored list, so a later initData finds it empty and
        // fetches page 0 instead of restoring.
        if (saveList != null && saveList.size() > 0) {
            viewModel.setList(saveList);
            viewModel.setPageNo(pageNo);
        } else {
            viewModel.getList().clear();
        }
    }

    @Override
    public void setZListBannersDatas(List<PhotoListBannersBean> mZList) {
        // Banners are kept beside the post list so restoreData can rebuild the banner area too.
        viewModel.setmZList(mZList);
    }

    @Override
    public void showMoreTopPost(boolean mIsHiddenMoreTopPost) {
        // The flag is saved first and then passed to the presenter together with the stored
        // top-post count, so both stay consistent on restore.
        viewModel.setHiddenMoreTopPost(mIsHiddenMoreTopPost);
        mPresenter.showMoreTopPost(mIsHiddenMoreTopPost, viewModel.getTopPostCount());
    }

    @Override
    public void onSetTotalPostCount(int mTotalPostCount) {
        // Stored under the top-post count used later by showMoreTopPost and restoreData.
        viewModel.setTopPostCount(mTotalPostCount);
    }

    @Override
    public void onPraisePost(PhotoForumListBean bean, int position) {
        mPresenter.onPraisePost(bean, position);
    }

    @Override
    public void onCancelPraisePost(PhotoForumListBean bean, int position) {
        mPresenter.onCancelPraisePost(bean, position);
    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean bean) {
        // Every praise and collection result callback stops the shared progress dialog before
        // anything else. Here the server message is shown only when it is non-empty.
        ProgressDialogUtils.stopLoading();
        if (bean != null && !StringUtil.isEmpty(bean.getMessage())) {
            BlueToastUtil.show(getActivity(), bean.getMessage());
        }
    }

    @Override
    public void praisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        String message;
        // An empty or null server message falls back to a localized failure string; otherwise the
        // server text is shown as is.
        if (StringUtil.isEmpty(msg)) {
            message = getResources().getString(R.string.club_praise_fail);
        } else {
            message = msg;
        }
        ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostSuccess(Object bean) {
        ProgressDialogUtils.stopLoading();
        String message = getResources().getString(R.string.club_cancel_praise_success);
        ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        String message;
        // Same fallback rule as praise errors, with the cancel-praise failure string.
        if (StringUtil.isEmpty(msg)) {
            message = getResources().getString(R.string.club_cancel_praise_fail);
        } else {
            message = msg;
        }
        ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCollectedPost(PhotoForumListBean bean, int position) {
        mPresenter.onCollectedPost(bean, position);
    }

    @Override
    public void collectedPostSuccess(Object bean) {
        ProgressDialogUtils.stopLoading();
        String message = getResources().getString(R.string.club_collected_success);
        ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void collectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        String message;
        // Same fallback rule, with the collection failure string.
        if (StringUtil.isEmpty(msg)) {
            message = getResources().getString(R.string.club_collected_fail);
        } else {
            message = msg;
        }
        ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showCancelCollectedPostDialog(PhotoForumListBean bean, int position) {
        // The dialog is built and labelled once and then reused across calls.
        if (mCancelCollectedDialog == null) {
            mCancelCollectedDialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.ALL_TYPE);
            mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
        }
        // The listener is replaced on every call so that confirming acts on the bean and position
        // of the latest request, not the first one.
        mCancelCollectedDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                // A progress dialog opens before the presenter call; cancelCollectedPostSuccess or
                // cancelCollectedPostError closes it.
                ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.onCancelCollectedPost(bean, position);
                mCancelCollectedDialog.dismiss();
            }

            @Override
            public void doAterCencel() {
                mCancelCollectedDialog.dismiss();
            }
        });
        mCancelCollectedDialog.show();
    }

    @Override
    public void cancelCollectedPostSuccess(Object bean) {
        ProgressDialogUtils.stopLoading();
        String message = getResources().getString(R.string.club_cancel_collected_success);
        ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelCollectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        String message;
        // Same fallback rule, with the cancel-collection failure string.
        if (StringUtil.isEmpty(msg)) {
            message = getResources().getString(R.string.club_cancel_collected_fail);
        } else {
            message = msg;
        }
        ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Inflates a tab item layout without a parent and sets its label text.
     */
    private View getTabView(String mContentName) {
        View mMomentTabRoot = LayoutInflater.from(getContext()).inflate(R.layout.club_tab_item_view, null);
        TextView tabName = mMomentTabRoot.findViewById(R.id.club_tab_item_content);
        tabName.setText(mContentName);
        return mMomentTabRoot;
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        Log.verbose("盖乐世影像","错误方法");
        // Any empty-view error type retries the same way, by fetching page 0.
        mPresenter.getPhotoList(0);
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The items are copied into a new ObservableArrayList before the presenter's list is
        // cleared, so the same items come back in a fresh list instance; clearing first would
        // leave the copy empty.
        ObservableArrayList<BaseViewModel> observableList = new ObservableArrayList<>();
        observableList.addAll(mPresenter.getObservableList());
        mPresenter.clearObservableList();
        mPresenter.setObservableList(observableList);

    }

    /**
     * Stores the activity view that receives scroll-state changes from the list.
     */
    public void setContentView(PhotoListActivityContract.IView mView) {
        this.mView = mView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in registerReceiver, so broadcasts stop reaching a
        // destroyed fragment.
        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }
}
