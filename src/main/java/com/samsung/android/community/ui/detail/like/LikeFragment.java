/*
 * Lists the users who liked a post, or gave it a thumbs-up when it is a contest, loading pages
 * through LikeViewModel as the user scrolls. onCreateView reads the post id and contest flag,
 * wires the view model, adapter and endless-scroll listener, starts loading page 1, and hooks
 * broadcast and user-info updates. onStart subscribes the adapter, progress view and load-more
 * trigger, and onStop undoes that. The user list lives in the view model's processor; broadcast
 * handlers edit that same list in place and emit it again, so the subscription rebinds the
 * adapter.
 */
package com.samsung.android.community.ui.detail.like;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import stubs.platform.SeslRecyclerView;

public class LikeFragment extends CommunityBaseFragment{
    private final String TAG = LikeFragment.class.getSimpleName();
    private int mPostId;
    private boolean isContest;
    /**
     * Cleared in onStop, so the list, state and load-more subscriptions exist only between onStart
     * and onStop.
     */
    final CompositeDisposable mViewModelDisposable = new CompositeDisposable();
    /**
     * Holds the broadcast subscription, which lives from onCreateView until onDestroyView.
     */
    final CompositeDisposable mBroadcastDisposable = new CompositeDisposable();
    private LikeViewModel mViewModel;
    private Context mContext;
    private ViewGroup mRootView;
    private LikeItemAdapter mLikeItemAdapter;
    private RecyclerView mRecyclerView;
    private TextView mEmptyTextView;
    private View mProgressView;
    /**
     * Created in onCreateView and carries the page count, restored from and saved to the instance
     * bundle.
     */
    EndlessRecyclerViewScrollListener endlessRVScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getActivity() == null){
            return container;
        }
        mContext = getActivity();

        // If the API client is not ready, the activity is closed and no view is built; mViewModel
        // then stays null, which makes onStart skip its wiring.
        if (!LithiumAPIClient.isInitialized()) {
            getActivity().finish();
            return null;
        }

        // Arguments win over saved state, and the saved bundle is read only when there are no
        // arguments; missing keys give POST_ID_INVALID and false.
        Bundle args = getArguments();
        if (args != null) {
            mPostId = args.getInt("postId", Post.POST_ID_INVALID);
            isContest = args.getBoolean("isContest", false);
        } else if (savedInstanceState != null) {
            mPostId = savedInstanceState.getInt("postId", Post.POST_ID_INVALID);
            isContest = savedInstanceState.getBoolean("isContest", false);
        }

        BaseActivityManager bam = getBaseActivityManager();
        if (bam != null) {
            bam.setToolbarAsActionBar();
            // The title uses a count of 0, both to pick the plural form and as the format
            // argument.
            if (isContest) {
                bam.setTitle(getResources().getQuantityString(R.plurals.thumb_up_title, 0, 0));
            } else {
                bam.setTitle(getResources().getQuantityString(R.plurals.like_title, 0, 0));
            }
        }

        mRootView = (ViewGroup) inflater.inflate(R.layout.follow_fragment, container, false);

        mRecyclerView = mRootView.findViewById(R.id.follow_item_container);
        mEmptyTextView = mRootView.findViewById(R.id.follow_empty_layout);
        mProgressView = mRootView.findViewById(R.id.follow_progress_layout);
        Utility.setListWidth(mRecyclerView);

        MLog.debug("onCreateView, type:" + mPostId);

        mEmptyTextView.setText(R.string.like_text_in_post_is_empty);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes; the post id and contest flag are set again on every view
        // creation.
        mViewModel = ViewModelProviders.of(this).get(LikeViewModel.class);
        mViewModel.setPostId(mPostId);
        mViewModel.setContest(isContest);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SeslRecyclerView.seslSetGoToTopEnabled(mRecyclerView, true);
        mLikeItemAdapter = new LikeItemAdapter(mContext);
        mRecyclerView.setAdapter(mLikeItemAdapter);

        // restoreInstance reads the page state written by saveInstance in onSaveInstanceState;
        // savedInstanceState is null on a first start.
        endlessRVScrollListener = new EndlessRecyclerViewScrollListener(mRecyclerView.getLayoutManager());
        endlessRVScrollListener.restoreInstance(savedInstanceState);

        mViewModel.loadLikeList(getActivity(), 1);

        // Both hooks read mViewModel inside their callbacks, so they run only after it is
        // assigned.
        registerBR();
        observeMyUserInfo();

        return mRootView;
    }

    /**
     * Updates the follow flag of the first listed user with the broadcast id, in place, and emits
     * the list again.
     */
    private void actionFollowChanged(final Intent intent) {
        boolean followFlag = intent.getBooleanExtra("follow_flag", false);
        int userId = intent.getIntExtra("userId", UserInfo.USER_ID_INVALID);

        List<UserInfo> followerList = mViewModel.getUserInfoListProcessor().getValue();
        if (followerList == null) {
            return;
        }
        // Only the first matching user is updated, then the loop stops, so each broadcast causes
        // at most one emission; a broadcast without userId searches for USER_ID_INVALID.
        for (int i = 0; i < followerList.size(); i++) {
            if (followerList.get(i).userId == userId) {
                followerList.get(i).followFlag = followFlag;
                mViewModel.getUserInfoListProcessor().onNext(followerList);
                break;
            }
        }
    }

    /**
     * Keeps the like list in step with like and unlike broadcasts for this post. A like appends
     * the current user's info at the end; an unlike removes the first entry whose isMe is true.
     * Broadcasts for other posts, or that arrive before any list exists, are ignored, and a like
     * with no cached user info changes nothing.
     */
    private void actionLikeChanged(final Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        boolean myLikeFlag = intent.getBooleanExtra("myLikeFlag", false);

        UserInfo myUserInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();

        List<UserInfo> likeList = mViewModel.getUserInfoListProcessor().getValue();
        if (likeList == null || postId != mPostId) {
            return;
        }

        if (myLikeFlag) {
            if (myUserInfo != null) {
                likeList.add(myUserInfo);
                mViewModel.getUserInfoListProcessor().onNext(likeList);
            }
        } else {
            List<UserInfo> likeListCopy = likeList;
            for (int i = 0; i < likeListCopy.size(); i++) {
                if (likeListCopy.get(i).isMe()) {
                    // Returning right after the removal avoids walking on with shifted indexes;
                    // the list being edited is the one held by the processor.
                    likeListCopy.remove(i);
                    mViewModel.getUserInfoListProcessor().onNext(likeListCopy);
                    return;
                }
            }
        }
    }

    /**
     * Listens for follow and like change broadcasts and routes each by action name; intents with
     * no action are dropped.
     */
    private void registerBR() {
        mBroadcastDisposable.add(LocalBroadcastHelper.INSTANCE.register(getActivity(), CommunityActions.ACTION_FOLLOW_CHANGED, CommunityActions.ACTION_LIKE_CHANGED)
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) {
                        if (intent != null && intent.getAction() != null) {
                            if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_FOLLOW_CHANGED.getActionName())) {
                                actionFollowChanged(intent);
                            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_LIKE_CHANGED.getActionName())) {
                                actionLikeChanged(intent);
                            }
                        }
                    }
                }));
    }

    /**
     * Swaps every entry that is me for the latest user info, bound to this fragment's view lifecycle.
     */
    private void observeMyUserInfo() {
        // If the manager is missing, nothing is observed. The observer is tied to the view
        // lifecycle, so it stops with the view. Entries are replaced in place without onNext,
        // unlike in the broadcast handlers.
        LithiumUserInfoDataManager userInfoDataManager = (LithiumUserInfoDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO);
        if(userInfoDataManager != null){
            userInfoDataManager.getLiveData().observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    List<UserInfo> likeList = mViewModel.getUserInfoListProcessor().getValue();
                    if(userInfo == null || likeList == null) {
                        return;
                    }

                    for(int idx = 0; idx < likeList.size(); idx++) {
                        if(likeList.get(idx).isMe()){
                            likeList.set(idx, userInfo);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mViewModel is null when onCreateView returned early, and then nothing is subscribed.
        if (mViewModel != null) {
            mViewModelDisposable.add(mViewModel.getUserInfoListProcessor().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<UserInfo>>() {
                        @Override
                        public void accept(List<UserInfo> likeItemList) throws Exception {
                            if (likeItemList == null) {
                                return;
                            }
                            // notifyDataSetChanged forces a full rebind, which also covers the
                            // same list object coming back after an in-place edit.
                            mLikeItemAdapter.submitList(likeItemList);
                            mLikeItemAdapter.notifyDataSetChanged();

                            // An empty list shows the empty-text view in place of the list; a null
                            // emission is skipped above, leaving visibility as it was.
                            if (likeItemList.isEmpty()) {
                                mEmptyTextView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyTextView.setVisibility(View.GONE);
                            }
                        }
                    }));

            mViewModelDisposable.add(RxObservable.dataBindingObservable(mViewModel.state)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<State>() {
                        @Override
                        public void accept(State state) throws Exception {
                            // LOADING shows the progress view, and FINISHED and ERROR hide it;
                            // REFRESHED resets the endless listener's page count without touching
                            // the progress view.
                            if (state == State.LOADING) {
                                mProgressView.setVisibility(View.VISIBLE);
                            } else if (state == State.REFRESHED) {
                                endlessRVScrollListener.reset();
                            } else if (state == State.FINISHED || state == State.ERROR) {
                                mProgressView.setVisibility(View.GONE);
                            }
                        }
                    }));

            mViewModelDisposable.add(endlessRVScrollListener.getLoadMoreObservable()
                    .subscribe(new Consumer<Pair<Integer, Integer>>() {
                        @Override
                        public void accept(Pair<Integer, Integer> pageCount) throws Exception {
                            MLog.debug(TAG, "loadMore");
                            // The next page is the pair's first value plus one, e.g. first 1
                            // requests page 2, following the initial page 1 load.
                            mViewModel.loadMoreLikeList(getActivity(), pageCount.first + 1);
                        }
                    }));

            // Added here and removed in onStop, so scrolling triggers loading only while the
            // fragment is started.
            mRecyclerView.addOnScrollListener(endlessRVScrollListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the current subscriptions but keeps the container usable, so onStart can
        // add fresh ones after a restart.
        mViewModelDisposable.clear();
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(endlessRVScrollListener);
        }
    }

    @Override
    protected void updateActionbar() {
        // This screen has no menu items; invalidating rebuilds the menu without them.
        this.setHasOptionsMenu(false);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_LIKE_LIST;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreation without arguments still knows the post; onCreateView reads
        // these keys only when arguments are absent.
        outState.putInt("postId", mPostId);
        outState.putBoolean("isContest", isContest);

        endlessRVScrollListener.saveInstance(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The broadcast subscription ends with the view, matching its registration in
        // onCreateView.
        mBroadcastDisposable.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the list width as onCreateView does, because the new configuration may call
        // for a different width.
        Utility.setListWidth(mRecyclerView);
    }
}
