/*
 * Shows a paged list of the users that a given user follows, or of that user's followers, chosen
 * by the "type" argument. FollowViewModel supplies the rows through a list processor, a load state
 * and a total-count LiveData. The total count sets the title and triggers a profile-changed
 * broadcast when it differs from the count passed in. Follow-change broadcasts cause a reload, a
 * row removal or a flag update. List, state and load-more subscriptions live from onStart to
 * onStop, while the broadcast subscription lives until onDestroyView.
 */
package com.samsung.android.community.ui.follow;

import android.app.Activity;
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
import com.samsung.android.voc.common.ui.AnchorViewContainer;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import stubs.platform.SeslRecyclerView;

public class FollowFragment extends CommunityBaseFragment implements AnchorViewContainer {

	private final String TAG = FollowFragment.class.getSimpleName();
	private int mUserId;
	private int mType;
	private int mFollowCount;
	private FollowItemAdapter mFollowItemAdapter;
	private FollowViewModel mViewModel;
	/**
	 * Cleared in onStop and refilled in each onStart.
	 */
	final CompositeDisposable mViewModelDisposable = new CompositeDisposable();
	/**
	 * Holds the follow-change subscription made in onCreateView, cleared in onDestroyView.
	 */
	final CompositeDisposable mBroadcastDisposable = new CompositeDisposable();
	private RecyclerView mRecyclerView;
	private ViewGroup mRootView;
	private TextView mEmptyTextView;
	private View mProgressView;
	private Context mContext;
	EndlessRecyclerViewScrollListener endlessRVScrollListener;
	/**
	 * True when the signed-in user's id equals the id from the arguments.
	 */
	private boolean isMyPage;

	@Override
	protected UserEventLog.ScreenID getUserEventLogScreenID() {
		// No screen id here; onResume logs one chosen by mType instead.
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = getActivity();
		if (activity == null) {
			// Without an activity nothing is inflated and the container itself is returned, which
			// leaves mViewModel null.
			return container;
		}
		mContext = getActivity();
		mRootView = (ViewGroup) inflater.inflate(R.layout.follow_fragment, container, false);
		mRecyclerView = mRootView.findViewById(R.id.follow_item_container);
		mEmptyTextView = mRootView.findViewById(R.id.follow_empty_layout);
		mProgressView = mRootView.findViewById(R.id.follow_progress_layout);

		Bundle arg = getArguments();
		if (arg != null) {
			mType = arg.getInt("type");
			mUserId = arg.getInt("userId");
			mFollowCount = arg.getInt("follow_count");
		} else {
			// With no arguments, the activity is finished, but setup still runs with type, user id
			// and count all 0.
			MLog.error("need type and userId");
			getActivity().finish();
		}
		MLog.debug("onCreateView, type:" + mType + ", userId:" + mUserId);

		GlobalDataManager dataManager = GlobalDataManager.getInstance();
		UserInfo userInfo = (UserInfo) dataManager.getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
		// Uses the id from the arguments, before any saved id replaces it below.
		if (userInfo != null && userInfo.userId == mUserId) {
			isMyPage = true;
		} else {
			isMyPage = false;
		}

		if (savedInstanceState != null) {
			// A saved user id takes precedence over the argument for the view model and the
			// broadcasts.
			mUserId = savedInstanceState.getInt("userId");
		}

		// type 0 is the following list, any other value the follower list
		if (mType == 0) {
			getActivity().setTitle(R.string.following);
			mEmptyTextView.setText(R.string.following_content_empty);
		} else {
			getActivity().setTitle(R.string.followers);
			mEmptyTextView.setText(R.string.follower_content_empty);
		}

		// The view model is scoped to this fragment, so it is kept across configuration changes.
		mViewModel = ViewModelProviders.of(this).get(FollowViewModel.class);
		mViewModel.setUserId(mUserId);

		Utility.setListWidth(mRecyclerView);

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		SeslRecyclerView.seslSetGoToTopEnabled(mRecyclerView, true);
		mFollowItemAdapter = new FollowItemAdapter(mContext, getChildFragmentManager(), mType, isMyPage, mViewModel.getUserInfoListProcessor(), mViewModel.getTotalCount());
		mRecyclerView.setAdapter(mFollowItemAdapter);

		endlessRVScrollListener = new EndlessRecyclerViewScrollListener(mRecyclerView.getLayoutManager());
		// Given a null bundle on first creation, restoreInstance receives null.
		endlessRVScrollListener.restoreInstance(savedInstanceState);

		mViewModel.getTotalCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
			@Override
			public void onChanged(Integer totalCount) {
				MLog.debug("totalCount : " + totalCount);
				// A negative count is shown as 0 in the title and compared as 0 below.
				if (totalCount < 0) {
					MLog.error("totalCount is less than  0, set totalCount to 0");
					totalCount = 0;
				}
				String title;
				if (mType == 0) {
					title = String.format(getString(R.string.following_title), totalCount);
				} else {
					title = String.format(getString(R.string.follower_title), totalCount);
				}

				getActivity().setTitle(title);
				// For example, an argument follow_count of 5 and a loaded total of 6 broadcast
				// ACTION_PROFILE_CHANGED with follow_count 6. mFollowCount is never updated, so
				// each later total that differs from 5 broadcasts again.
				if (mFollowCount != totalCount) {
					Bundle bundle = new Bundle();
					bundle.putInt("userId", mUserId);
					bundle.putInt("type", mType);
					bundle.putInt("follow_count", totalCount);
					LocalBroadcastHelper.INSTANCE.broadcast(getContext(), CommunityActions.ACTION_PROFILE_CHANGED, bundle);
				}
			}
		});

		if (mType == 0) {
			// The initial load always asks for page 1; later pages come from the scroll listener
			// in onStart.
			mViewModel.loadFollowing(1);
		} else {
			mViewModel.loadFollower(1);
		}
		registerBR();
		observeMyUserInfo();
		return mRootView;
	}

	/**
	 * Handles three cases. On my own following list, a follow reloads page 1 and an unfollow
	 * removes the target's row. On the follower list of the user whose follow state changed, a
	 * follow reloads and an unfollow removes my own row. In any other list, only the matching
	 * row's followFlag is updated.
	 */
	private void actionFollowChanged(Intent intent) {
		boolean followFlag = intent.getBooleanExtra("follow_flag", false);
		int targetUserId = intent.getIntExtra("userId", UserInfo.USER_ID_INVALID);
		UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
		// Stays USER_ID_INVALID when no user info is stored.
		int myUserId = UserInfo.USER_ID_INVALID;
		if (userInfo != null) {
			myUserId = userInfo.userId;
		}
		if (isMyPage && mType == 0) {
			if (followFlag) {
				mViewModel.loadFollowing(1);
			} else {
				mViewModel.removeFollowUser(targetUserId);
			}
		} else if (mUserId == targetUserId && mType == 1) {
			if (followFlag) {
				mViewModel.loadFollower(1);
			} else {
				mViewModel.removeFollowUser(myUserId);
			}
		} else {
			List<UserInfo> list = mViewModel.getUserInfoListProcessor().getValue();
			if (list == null) {
				return;
			}
			// Only the first row whose id matches is updated before the full redraw.
			for (int i = 0; i < list.size(); i++) {
				UserInfo pageUserInfo = list.get(i);
				if (pageUserInfo.userId == targetUserId) {
					pageUserInfo.followFlag = followFlag;
					mFollowItemAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	private void registerBR() {
		mBroadcastDisposable.add(
				LocalBroadcastHelper.INSTANCE.register(getActivity(), CommunityActions.ACTION_FOLLOW_CHANGED)
						.subscribe(new Consumer<Intent>() {
							@Override
							public void accept(Intent intent) {
								if (intent != null && intent.getAction() != null) {
									// Only intents whose action equals ACTION_FOLLOW_CHANGED reach
									// actionFollowChanged.
									if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_FOLLOW_CHANGED.getActionName())) {
										actionFollowChanged(intent);
									}
								}
							}
						}));
	}

	private void observeMyUserInfo() {
		LithiumUserInfoDataManager myUserInfoDataManager = (LithiumUserInfoDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO);
		if (myUserInfoDataManager != null) {
			myUserInfoDataManager.getLiveData().observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
				@Override
				public void onChanged(UserInfo userInfo) {
					// Every row marked isMe is replaced in the current list object itself with the
					// latest signed-in user info.
					List<UserInfo> list = mViewModel.getUserInfoListProcessor().getValue();
					if (userInfo != null && list != null) {
						for (int i = 0; i < list.size(); i++) {
							UserInfo item = list.get(i);
							if (item.isMe()) {
								list.set(i, userInfo);
							}
						}
					}
				}
			});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A null view model means onCreateView returned early, so no subscriptions or scroll
		// listener are set up.
		if (mViewModel != null) {
			mViewModelDisposable.add(mViewModel.getUserInfoListProcessor()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<List<UserInfo>>() {
						@Override
						public void accept(List<UserInfo> userInfoList) throws Exception {
							if (userInfoList != null) {
								mFollowItemAdapter.submitList(userInfoList);
								// An empty list shows the empty text in place of the list, while a
								// null emission changes nothing.
								mFollowItemAdapter.notifyDataSetChanged();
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
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<State>() {
						@Override
						public void accept(State state) throws Exception {
							if (state == State.LOADING) {
								mProgressView.setVisibility(View.VISIBLE);
							} else if (state == State.REFRESHED) {
								// REFRESHED resets the paging state so that load-more starts over,
								// but it leaves the progress view as it is.
								endlessRVScrollListener.reset();
							} else if (state == State.FINISHED || state == State.ERROR) {
								mProgressView.setVisibility(View.GONE);
							}
						}
					}));

			mViewModelDisposable.add(endlessRVScrollListener.getLoadMoreObservable()
					.subscribe(new Consumer<Pair<Integer, Integer>>() {
						@Override
						public void accept(Pair<Integer, Integer> pair) throws Exception {
							MLog.debug(TAG, "loadMore");
							if (mType == 0) {
								// Requests the page after pair.first, for example page 3 when
								// pair.first is 2.
								mViewModel.loadMoreFollowing(pair.first + 1);
							} else {
								mViewModel.loadMoreFollower(pair.first + 1);
							}
						}
					}));
			// Added here and removed in onStop, so paging events only arrive while started.
			mRecyclerView.addOnScrollListener(endlessRVScrollListener);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// clear disposes the current subscriptions but keeps the composite usable for the next
		// onStart.
		mViewModelDisposable.clear();
		mRecyclerView.removeOnScrollListener(endlessRVScrollListener);
	}

	@Override
	protected void updateActionbar() {
		// No options menu for this screen; the invalidate call rebuilds the action bar menu
		// without it.
		setHasOptionsMenu(false);
		getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreateView, where it overrides the argument's user id.
		outState.putInt("userId", mUserId);
		endlessRVScrollListener.saveInstance(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		UserEventLog.ScreenID screenID;
		if (mType == 0) {
			screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWINGS;
		} else {
			screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWERS;
		}
		// Logs a screen view on every resume, following or followers by mType.
		UserEventLog.getInstance().addUserEventLog(screenID, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mBroadcastDisposable.clear();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the list width for the new configuration, as is done at creation.
		Utility.setListWidth(mRecyclerView);
	}

	@Override
	public View getAnchorView() {
		// Null until the adapter exists, for example when onCreateView returned early.
		return mFollowItemAdapter != null ? mFollowItemAdapter.getAnchorView() : null;
	}
}
