/*
 * Shows the users attached to one post as a scrolling list, with a contest flag choosing a
 * different title, and keeps that list current while the screen is open. LikeViewModel loads the
 * first page from onViewCreated, and further pages are requested when the scroll listener reports
 * that more are needed. The view model's list stream feeds LikeItemAdapter, and its state stream
 * drives the progress view. Local broadcasts for follow and like changes edit that same list and
 * re-emit it, and changes to the signed-in user's info are written into it. Broadcast
 * subscriptions live from onCreateView to onDestroyView, while view-model subscriptions and the
 * scroll listener live from onStart to onStop.
 */
package com.samsung.android.voc.community.ui.detail.like;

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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.community.ui.follow.State;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.espresso.AsyncOperationUiTestView;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import stubs.platform.SeslRecyclerView;

import java.util.List;

public class LikeFragment extends CommunityBaseFragment {
    /**
     * Log tag used for load-more messages.
     */
    private final String TAG = LikeFragment.class.getSimpleName();

    /**
     * Read from the arguments or, failing that, from saved state, falling back to
     * Post.POST_ID_INVALID; it is also compared against incoming like broadcasts to decide whether
     * they apply here.
     */
    private int mPostId;
    /**
     * Chooses between the thumb_up_title and like_title plurals for the toolbar title, and is
     * passed on to the view model.
     */
    private boolean isContest;

    private Context mContext;
    private ViewGroup mRootView;
    private RecyclerView mRecyclerView;
    private TextView mEmptyTextView;
    private View mProgressView;
    /**
     * Recreated with each view; its state is restored from and saved to the same bundle as the
     * post id, and it is reset whenever the view model reports REFRESHED.
     */
    EndlessRecyclerViewScrollListener endlessRVScrollListener;
    private LikeViewModel mViewModel;
    private LikeItemAdapter mLikeItemAdapter;
    /**
     * Assigned once in the constructor; it supplies the signed-in user's info, both for like
     * broadcasts and for the live-data observer.
     */
    private final LithiumUserInfoDataManager mLithiumUserManager;
    /**
     * Holds the subscriptions made in onStart; onStop calls clear() rather than dispose(), so the
     * same container accepts new subscriptions on the next onStart.
     */
    final CompositeDisposable mViewModelDisposable;
    /**
     * Holds the local-broadcast subscription made in onCreateView and is cleared in onDestroyView.
     */
    final CompositeDisposable mBroadcastDisposable;

    /**
     * Builds the view, reads the post id and contest flag, attaches the view model and adapter,
     * then registers the broadcast and user-info listeners; no data is requested here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no host activity it inflates nothing and returns the parent container as-is.
        if (getActivity() == null) {
            return container;
        }
        this.mContext = getActivity();
        // Without an initialized API client the host activity is finished and no view is returned,
        // so none of the setup below runs.
        if (!LithiumAPIClient.isInitialized()) {
            getActivity().finish();
            return null;
        }
        Bundle argument = getArguments();
        // Arguments win over saved state; with neither, both fields keep their Java defaults, 0
        // and false.
        if (argument != null) {
            this.mPostId = argument.getInt("postId", Post.POST_ID_INVALID);
            this.isContest = argument.getBoolean("isContest", false);
        } else if (savedInstanceState != null) {
            this.mPostId = savedInstanceState.getInt("postId", Post.POST_ID_INVALID);
            this.isContest = savedInstanceState.getBoolean("isContest", false);
        }

        BaseActivityManager baseActivityManager = this.getBaseActivityManager();
        if (baseActivityManager != null) {
            baseActivityManager.setToolbarAsActionBar();
            // Quantity 0 and format argument 0 select the zero form of the plural title.
            baseActivityManager.setTitle(this.isContest ? this.getResources().getQuantityString(R.plurals.thumb_up_title, 0, 0) : this.getResources().getQuantityString(R.plurals.like_title, 0, 0));
        }

        this.mRootView = (ViewGroup)inflater.inflate(R.layout.follow_fragment, container, false);
        this.mRecyclerView = (RecyclerView)this.mRootView.findViewById(R.id.follow_item_container);
        this.mEmptyTextView = (TextView)this.mRootView.findViewById(R.id.follow_empty_layout);
        this.mProgressView = this.mRootView.findViewById(R.id.follow_progress_layout);
        // Applied again in onConfigurationChanged so the list width follows screen changes.
        Utility.setListWidth(this.mRecyclerView);
        MLog.debug("onCreateView, type:" + this.mPostId);
        this.mEmptyTextView.setText(R.string.like_text_in_post_is_empty);

        // Scoped to this fragment, so the same view model, and its loaded list, is returned after
        // a configuration change.
        this.mViewModel = ViewModelProviders.of(this).get(LikeViewModel.class);
        this.mViewModel.setPostId(this.mPostId);
        this.mViewModel.setContest(this.isContest);

        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        SeslRecyclerView.seslSetGoToTopEnabled(this.mRecyclerView, true);
        this.mLikeItemAdapter = new LikeItemAdapter(this.mContext);
        this.mRecyclerView.setAdapter(this.mLikeItemAdapter);
        this.endlessRVScrollListener = new EndlessRecyclerViewScrollListener(this.mRecyclerView.getLayoutManager());
        // Receives the saved bundle, which is null on a first creation.
        this.endlessRVScrollListener.restoreInstance(savedInstanceState);

        this.registerBR();
        this.observeMyUserInfo();
        return this.mRootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        UriIdlingResource idlingResource;
        if (activity instanceof AsyncOperationUiTestView) {
            idlingResource = ((AsyncOperationUiTestView)activity).getIdlingResource();
        } else {
            idlingResource = null;
        }

        // Requests page 1; the idling resource is passed only when the host activity is a UI-test
        // view, and null otherwise.
        this.mViewModel.loadLikeList(this.getActivity(), 1, idlingResource);
    }

    /**
     * Finds the first entry whose userId matches the broadcast, sets its follow flag and re-emits
     * the same list so the adapter redraws; with no match, or no list yet, nothing is emitted.
     */
    private void actionFollowChanged(Intent intent) {
        boolean followFlag = intent.getBooleanExtra("follow_flag", false);
        int userId = intent.getIntExtra("userId", UserInfo.USER_ID_INVALID);
        List<UserInfo> userInfos = this.mViewModel.getUserInfoListProcessor().getValue();
        if (userInfos == null) {
            return;
        }
        for (int i = 0; i < userInfos.size(); i++) {
            UserInfo userInfo = userInfos.get(i);
            if (userInfo.userId == userId) {
                userInfo.followFlag = followFlag;
                this.mViewModel.getUserInfoListProcessor().onNext(userInfos);
                break;
            }
        }

    }

    /**
     * Applies like changes only when the broadcast's post id, which defaults to -1, equals this
     * screen's post. A like appends the signed-in user to the end of the list; an unlike removes
     * the first entry that isMe. Either change re-emits the list.
     */
    private void actionLikeChanged(Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        boolean myLikeFlag = intent.getBooleanExtra("myLikeFlag", false);
        UserInfo myInfo = this.mLithiumUserManager.getData();
        List<UserInfo> infoList = this.mViewModel.getUserInfoListProcessor().getValue();
        if (infoList == null) {
            return;
        }
        boolean isThisPost = postId == this.mPostId;
        if (myLikeFlag) {
            if (isThisPost && myInfo != null) {
                infoList.add(myInfo);
                this.mViewModel.getUserInfoListProcessor().onNext(infoList);
            }
        } else {
            if (isThisPost) {
                for (int i = 0; i < infoList.size(); i++) {
                    UserInfo info = infoList.get(i);
                    if (info.isMe()) {
                        infoList.remove(i);
                        this.mViewModel.getUserInfoListProcessor().onNext(infoList);
                        break;
                    }
                }
            }
        }
    }

    /**
     * One subscription listens for two actions and dispatches on the action name; intents without
     * an action, and any other action, are ignored.
     */
    private void registerBR() {
        this.mBroadcastDisposable.add(LocalBroadcastHelper.INSTANCE.register(this.getActivity(), CommunityActions.ACTION_FOLLOW_CHANGED, CommunityActions.ACTION_LIKE_CHANGED).subscribe(new Consumer<Intent>() {
            public void accept(Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_FOLLOW_CHANGED.getActionName())) {
                        LikeFragment.this.actionFollowChanged(intent);
                    } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_LIKE_CHANGED.getActionName())) {
                        LikeFragment.this.actionLikeChanged(intent);
                    }

                }
            }
        }));
    }

    /**
     * Tied to the fragment's view lifecycle. Every entry marked isMe is replaced with the newest
     * signed-in user info, so profile changes reach the list. A null user or a missing list leaves
     * the list untouched.
     */
    private void observeMyUserInfo() {
        // When no user data manager was provided, no observer is registered.
        if (this.mLithiumUserManager != null) {
            this.mLithiumUserManager.getLiveData().observe(this.getViewLifecycleOwner(), new Observer<UserInfo>() {
                public void onChanged(UserInfo userInfo) {
                    List<UserInfo> userList = LikeFragment.this.mViewModel.getUserInfoListProcessor().getValue();
                    if (userInfo != null && userList != null) {
                        for(int i = 0; i < userList.size(); ++i) {
                            UserInfo listedUser = userList.get(i);
                            if (listedUser.isMe()) {
                                userList.set(i, userInfo);
                            }
                        }
                    }

                }
            });
        }

    }

    public void onStart() {
        super.onStart();
        if (this.mViewModel != null) {
            // The list stream is observed on the main thread because it updates views.
            this.mViewModelDisposable.add(this.mViewModel.getUserInfoListProcessor().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserInfo>>() {
                public void accept(List<UserInfo> userInfoList) throws Exception {
                    if (userInfoList != null) {
                        LikeFragment.this.mLikeItemAdapter.submitList(userInfoList);
                        // The broadcast handlers re-emit the same list object they changed, and
                        // ListAdapter.submitList does nothing when handed the list it already
                        // holds, so this call forces the rows to rebind.
                        LikeFragment.this.mLikeItemAdapter.notifyDataSetChanged();
                        // An empty list shows the empty text and removes the list; a non-empty
                        // list does the reverse.
                        if (userInfoList.isEmpty()) {
                            LikeFragment.this.mEmptyTextView.setVisibility(View.VISIBLE);
                            LikeFragment.this.mRecyclerView.setVisibility(View.GONE);
                        } else {
                            LikeFragment.this.mRecyclerView.setVisibility(View.VISIBLE);
                            LikeFragment.this.mEmptyTextView.setVisibility(View.GONE);
                        }

                    }
                }
            }));
            this.mViewModelDisposable.add(RxObservable.dataBindingObservable(this.mViewModel.state).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<State>() {
                public void accept(State state) throws Exception {
                    // LOADING shows the progress view and FINISHED or ERROR hide it. REFRESHED
                    // only resets the scroll listener so paging starts over, and leaves the
                    // progress view as it is.
                    if (state == State.LOADING) {
                        LikeFragment.this.mProgressView.setVisibility(View.VISIBLE);
                    } else if (state == State.REFRESHED) {
                        LikeFragment.this.endlessRVScrollListener.reset();
                    } else if (state == State.FINISHED || state == State.ERROR) {
                        LikeFragment.this.mProgressView.setVisibility(View.GONE);
                    }

                }
            }));
            this.mViewModelDisposable.add(this.endlessRVScrollListener.getLoadMoreObservable().subscribe(new Consumer<Pair<Integer, Integer>>() {
                public void accept(Pair<Integer, Integer> pair) throws Exception {
                    MLog.debug(LikeFragment.this.TAG, "loadMore");
                    // Passes the pair's first value plus one, so a first value of 2 requests 3.
                    LikeFragment.this.mViewModel.loadMoreLikeList(LikeFragment.this.getActivity(), pair.first + 1);
                }
            }));
            // Added here and removed in onStop, so more pages are requested only while the
            // fragment is started.
            this.mRecyclerView.addOnScrollListener(this.endlessRVScrollListener);
        }

    }

    public void onStop() {
        super.onStop();
        // Ends all three subscriptions made in onStart; the broadcast subscription stays active
        // until onDestroyView.
        this.mViewModelDisposable.clear();
        if (this.mRecyclerView != null) {
            this.mRecyclerView.removeOnScrollListener(this.endlessRVScrollListener);
        }
    }

    /**
     * This screen has no options menu, and the activity is asked to rebuild its menu so that any
     * previous one disappears.
     */
    protected void updateActionbar() {
        this.setHasOptionsMenu(false);
        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
        }

    }

    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_LIKE_LIST;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys onCreateView reads, which are used when no arguments are
        // present.
        outState.putInt("postId", this.mPostId);
        outState.putBoolean("isContest", this.isContest);
        if (this.endlessRVScrollListener != null) {
            this.endlessRVScrollListener.saveInstance(outState);
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerBR in onCreateView, so broadcasts stop editing the list once the view
        // is gone.
        this.mBroadcastDisposable.clear();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utility.setListWidth(this.mRecyclerView);
    }

    /**
     * Both disposable containers are created once per fragment instance and reused across view and
     * start cycles.
     */
    public LikeFragment() {
        this.mLithiumUserManager = DIAppKt.getLithiumUserDataManager();
        this.mViewModelDisposable = new CompositeDisposable();
        this.mBroadcastDisposable = new CompositeDisposable();
    }
}
