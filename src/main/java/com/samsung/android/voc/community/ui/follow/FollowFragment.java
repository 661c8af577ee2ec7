/*
 * Shows a paged list of the users that one user follows (type 0) or of that user's followers (any
 * other type), with the type, user id and expected count taken from the fragment arguments.
 * onCreateView builds the view model, adapter and endless scroll listener, then loads page 1.
 * Between onStart and onStop the fragment subscribes to the view model's list and state streams
 * and to load-more events. Follow-change broadcasts and changes to the logged-in user's info patch
 * or reload the list, and a total that differs from the passed count is broadcast as a profile
 * change.
 */
package com.samsung.android.voc.community.ui.follow;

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
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.AnchorViewContainer;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import stubs.platform.SeslRecyclerView;

public class FollowFragment extends CommunityBaseFragment implements AnchorViewContainer {
    private final String TAG = FollowFragment.class.getSimpleName();
    /**
     * Holds the logged-in user's info, used to decide whether the page is the user's own and to
     * find the logged-in user's id.
     */
    private final LithiumUserInfoDataManager mLithiumUserInfoDataManager = DIAppKt.getLithiumUserDataManager();
    /**
     * Holds the view model and load-more subscriptions, which live from onStart to onStop; the
     * broadcast subscription below lives from onCreateView to onDestroyView.
     */
    final CompositeDisposable mViewModelDisposable = new CompositeDisposable();
    final CompositeDisposable mBroadcastDisposable = new CompositeDisposable();

    private RecyclerView mRecyclerView;
    private ViewGroup mRootView;
    private View mProgressView;

    private FollowItemAdapter mFollowItemAdapter;
    private FollowViewModel mViewModel;

    private TextView mEmptyTextView;

    private Context mContext;
    private int mType;
    private int mUserId;
    private int mFollowCount;
    private boolean isMyPage;

    /**
     * Passed to every load call on the view model.
     */
    public UriIdlingResource idlingResource = DIObjectKt.provideUriIdlingResource();
    /**
     * Created in onCreateView; onStart, onStop and onSaveInstanceState use it after that.
     */
    EndlessRecyclerViewScrollListener endlessRVScrollListener;

    @Override
    protected ScreenID getUserEventLogScreenID() {
        // Returns null; onResume logs the screen itself with an ID chosen by list type.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() == null) {
            return container;
        }

        mContext = getActivity();

        mRootView = (ViewGroup) inflater.inflate(R.layout.follow_fragment, container, false);
        mRecyclerView = mRootView.findViewById(R.id.follow_item_container);
        mEmptyTextView = mRootView.findViewById(R.id.follow_empty_layout);
        mProgressView = mRootView.findViewById(R.id.follow_progress_layout);
        // The arguments must carry type, userId and follow_count; without them the activity is
        // finished, but this method keeps running with all three left at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mUserId = bundle.getInt("userId");
            mFollowCount = bundle.getInt("follow_count");
        } else {
            MLog.error("need type and userId");
            getActivity().finish();
        }
        MLog.debug("onCreateView, type:" + mType + ", userId:" + mUserId);
        UserInfo myUserInfo = mLithiumUserInfoDataManager.getData();
        // Compared against the argument user id, before any saved id replaces it below.
        isMyPage = myUserInfo != null && myUserInfo.userId == mUserId;
        // A saved user id overrides the argument one after isMyPage has already been decided.
        if (savedInstanceState != null) {
            mUserId = savedInstanceState.getInt("userId");
        }

        // type 0 is the following list, otherwise the follower list
        if (mType == 0) {
            getActivity().setTitle(R.string.following);
            mEmptyTextView.setText(R.string.following_content_empty);
        } else {
            getActivity().setTitle(R.string.followers);
            mEmptyTextView.setText(R.string.follower_content_empty);
        }

        // The view model is scoped to this fragment, and its user id is set before any load is
        // started.
        mViewModel = ViewModelProviders.of(this).get(FollowViewModel.class);
        mViewModel.setUserId(mUserId);
        Utility.setListWidth(mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SeslRecyclerView.seslSetGoToTopEnabled(mRecyclerView, true);

        // The adapter receives the view model's list processor and total-count LiveData directly
        // rather than copies of their values.
        mFollowItemAdapter = new FollowItemAdapter(mContext, getChildFragmentManager(), mType, isMyPage, mViewModel.getUserInfoListProcessor(), mViewModel.getTotalCount());
        mRecyclerView.setAdapter(mFollowItemAdapter);

        endlessRVScrollListener = new EndlessRecyclerViewScrollListener(mRecyclerView.getLayoutManager());
        // Pairs with saveInstance in onSaveInstanceState, so paging state carries over when the
        // fragment is recreated.
        endlessRVScrollListener.restoreInstance(savedInstanceState);

        mViewModel.getTotalCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer totalCount) {
                MLog.debug("totalCount : " + totalCount);
                // A negative total is treated as 0 for both the title and the comparison below.
                if (totalCount < 0) {
                    MLog.error("totalCount is less than  0, set totalCount to 0");
                    totalCount = 0;
                }
                String setTitle = String.format(getString(mType == 0 ? R.string.following_title : R.string.follower_title), totalCount);
                getActivity().setTitle(setTitle);
                // The comparison is against follow_count from the arguments, which is never
                // updated. For example, with follow_count 10 and a total of 12,
                // ACTION_PROFILE_CHANGED is sent with 12, and every later total other than 10 is
                // sent again.
                if (mFollowCount != totalCount) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", mUserId);
                    bundle.putInt("type", mType);
                    bundle.putInt("follow_count", totalCount);
                    LocalBroadcastHelper.INSTANCE.broadcast(getContext(), CommunityActions.ACTION_PROFILE_CHANGED, bundle);
                }
            }
        });

        // Pages are numbered from 1, so the first load asks for page 1.
        if (mType == 0) {
            mViewModel.loadFollowing(1, idlingResource);
        } else {
            mViewModel.loadFollower(1, idlingResource);
        }
        registerBR();
        observeMyUserInfo();

        return mRootView;
    }

    /**
     * Handles a follow-change broadcast in one of three ways: it reloads the list, removes one
     * entry, or flips the follow flag on a matching entry.
     */
    private void actionFollowChanged(Intent intent) {
        boolean isFollowing = intent.getBooleanExtra("follow_flag", false);
        int targetUserId = intent.getIntExtra("userId", UserInfo.USER_ID_INVALID);
        UserInfo myUserInfo = mLithiumUserInfoDataManager.getData();
        int myUserId = myUserInfo != null ? myUserInfo.userId : UserInfo.USER_ID_INVALID;

        // On the logged-in user's own following list, a new follow reloads page 1 so the new user
        // appears, and an unfollow removes the target user locally without a reload.
        if (isMyPage && mType == 0) {
            //in display my following page
            if (isFollowing) {
                mViewModel.loadFollowing(1, idlingResource);
            } else {
                mViewModel.removeFollowUser(targetUserId);
            }
        } else if (mUserId == targetUserId && mType == 1) {
            //display the follower page of the user whose follow state changed
            if (isFollowing) {
                mViewModel.loadFollower(1, idlingResource);
            } else {
                mViewModel.removeFollowUser(myUserId);
            }
        } else {
            //update the follow flag of the matching user in the list
            List<UserInfo> list = mViewModel.getUserInfoListProcessor().getValue();
            if (list == null) {
                return;
            }
            UserInfo info;
            for (int i = 0; i < list.size(); i++) {
                info = list.get(i);
                if (info.userId == targetUserId) {
                    info.followFlag = isFollowing;
                    mFollowItemAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void registerBR() {
        mBroadcastDisposable.add(LocalBroadcastHelper.INSTANCE.register(getActivity(), CommunityActions.ACTION_FOLLOW_CHANGED).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                // Only intents whose action name matches ACTION_FOLLOW_CHANGED reach the handler.
                if (intent != null && intent.getAction() != null && TextUtils.equals(intent.getAction(), CommunityActions.ACTION_FOLLOW_CHANGED.getActionName())) {
                    actionFollowChanged(intent);
                }
            }
        }));
    }

    /**
     * When the logged-in user's info changes, every entry whose isMe is true is replaced with the
     * new object. This edits the list held as the processor's current value and does not notify
     * the adapter.
     */
    private void observeMyUserInfo() {
        if (mLithiumUserInfoDataManager != null) {
            mLithiumUserInfoDataManager.getLiveData().observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    //Update UserInfo
                    List<UserInfo> list = mViewModel.getUserInfoListProcessor().getValue();
                    if (userInfo == null || list == null) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isMe()) {
                            list.set(i, userInfo);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewModel != null) {
            // Results are observed on the main thread because the callback touches the adapter and
            // views.
            mViewModelDisposable.add(mViewModel.getUserInfoListProcessor().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<UserInfo>>() {
                        @Override
                        public void accept(List<UserInfo> userInfoList) throws Exception {
                            if (userInfoList != null) {
                                mFollowItemAdapter.submitList(userInfoList);
                                mFollowItemAdapter.notifyDataSetChanged();
                                // An empty list swaps the list for the empty-message text; a null
                                // list leaves both views as they are.
                                if (userInfoList.isEmpty()) {
                                    mEmptyTextView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mEmptyTextView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }));

            mViewModelDisposable.add(RxObservable.dataBindingObservable(mViewModel.state)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<State>() {
                @Override
                public void accept(State state) throws Exception {
                    // LOADING shows the progress view, FINISHED or ERROR hides it, and REFRESHED
                    // resets the scroll listener so paging starts over after a reload; any other
                    // state changes nothing.
                    if (state == State.LOADING) {
                        mProgressView.setVisibility(View.VISIBLE);
                    } else if (state == State.REFRESHED) {
                        endlessRVScrollListener.reset();
                    } else if (state == State.FINISHED || state == State.ERROR) {
                        mProgressView.setVisibility(View.GONE);
                    }
                }
            }));

            mViewModelDisposable.add(endlessRVScrollListener.getLoadMoreObservable().subscribe(new Consumer<Pair<Integer, Integer>>() {
                @Override
                public void accept(Pair<Integer, Integer> loadMoreInfo) throws Exception {
                    MLog.debug(TAG, "loadMore");
                    if (mType == 0) {
                        // The page number sent is loadMoreInfo.first plus one, so a value of 2
                        // requests page 3.
                        mViewModel.loadMoreFollowing(loadMoreInfo.first + 1, idlingResource);
                    } else {
                        mViewModel.loadMoreFollower(loadMoreInfo.first + 1, idlingResource);
                    }
                }
            }));
            // The listener is attached only while started and removed in onStop, so load-more
            // events are not produced while nothing is subscribed to them.
            mRecyclerView.addOnScrollListener(endlessRVScrollListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear rather than dispose, so the same CompositeDisposable can accept new subscriptions
        // on the next onStart.
        mViewModelDisposable.clear();
        mRecyclerView.removeOnScrollListener(endlessRVScrollListener);
    }

    @Override
    protected void updateActionbar() {
        // This screen has no options menu of its own.
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreateView can restore the same user id over the argument value.
        outState.putInt("userId", mUserId);
        if (endlessRVScrollListener != null) {
            endlessRVScrollListener.saveInstance(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Add User Communication Log
        ScreenID screenID = mType == 0 ? ScreenID.COMMUNITY_FOLLOWINGS : ScreenID.COMMUNITY_FOLLOWERS;
        UserEventLog.getInstance().addUserEventLog(screenID, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The follow-change broadcast subscription ends with the view that it updates.
        mBroadcastDisposable.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The list width is reapplied after a configuration change, as it was when the view was
        // created.
        Utility.setListWidth(mRecyclerView);
    }

    @Override
    public View getAnchorView() {
        // Delegates to the adapter and returns null until onCreateView has created it.
        return mFollowItemAdapter != null ? mFollowItemAdapter.getAnchorView() : null;
    }
}
