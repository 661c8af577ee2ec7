/*
 * Binds a list of community users, each shown with avatar, nickname, level, a follow toggle and a
 * message button. Taps become follow or unfollow network calls, message composer launches or user
 * page launches. Rows are compared by user id and are either fully rebound or rebound in part when
 * a "button" or "userInfo" payload is sent. A follow result flips the row's followFlag and
 * refreshes its button. On one's own following list, an unfollow instead removes the user from the
 * list held by the shared BehaviorProcessor and lowers the shared total count. Each change is
 * broadcast locally as ACTION_FOLLOW_CHANGED and logged as a user event.
 */
package com.samsung.android.voc.community.ui.follow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.GlideUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.CommunityCommonDialogUtil;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FollowItemAdapter extends ListAdapter<UserInfo, FollowItemViewHolder> {

    /**
     * A value of 0 picks the followings screen and event IDs for logging and, together with
     * mIsMyPage, enables row removal on unfollow. Any other value picks the followers IDs.
     */
    private int mType;
    private Context mContext;
    /**
     * When this is true and mType is 0, a finished unfollow removes the row instead of only
     * flipping its button.
     */
    private boolean mIsMyPage;
    private FragmentManager fragmentManager;
    /**
     * Shared with the caller. It is lowered by one when a row is removed after an unfollow, or set
     * to 0 if it held no value.
     */
    private MutableLiveData<Integer> mTotalCount;
    /**
     * Holds the list the rows come from. The unfollow path edits the held list in place and emits
     * it again.
     */
    private BehaviorProcessor<List<UserInfo>> mUserInfoListProcessor;
    /**
     * The follow button last tapped while selected. It is stored just before the unfollow dialog
     * is shown and is returned by getAnchorView.
     */
    private View anchorView;

    FollowItemAdapter(Context context, FragmentManager fragmentManager, int mType, boolean isMyPage, BehaviorProcessor<List<UserInfo>> processor, MutableLiveData<Integer> totalCount) {
        // Rows match when userId is equal. An updated UserInfo for the same user is therefore
        // treated as a change to that row, decided by equals, rather than as a remove and an
        // insert.
        super(new DiffUtil.ItemCallback<UserInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull UserInfo oldItem, @NonNull UserInfo newItem) {
                return oldItem.userId == newItem.userId;
            }

            @Override
            public boolean areContentsTheSame(@NonNull UserInfo oldItem, @NonNull UserInfo newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.mType = mType;
        this.mIsMyPage = isMyPage;
        this.mUserInfoListProcessor = processor;
        this.mTotalCount = totalCount;
    }

    @NonNull
    @Override
    public FollowItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.follow_item, parent, false);
        return new FollowItemViewHolder(view);
    }

    /**
     * Partial bind: with no payload the whole row is bound. A "button" payload, as sent by
     * updateFollow, rebinds only the follow button, and "userInfo" rebinds only the avatar, name
     * and level. A non-empty payload list with neither key rebinds nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull FollowItemViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }

        if (payloads.contains("button")) {
            bindFollowButton(holder, getItem(position));
        }

        if (payloads.contains("userInfo")) {
            bindUserInfo(holder, getItem(position));
        }
    }

    /**
     * Full bind: fills the row and sets fresh click listeners, which capture this row's userInfo
     * and position.
     */
    @Override
    public void onBindViewHolder(@NonNull FollowItemViewHolder holder, final int position) {
        final UserInfo userInfo = getItem(position);
        bindUserInfo(holder, userInfo);
        bindFollowButton(holder, userInfo);

        holder.getFollowBtn().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Signed-out users are sent to sign-in. onSuccess does nothing, so the tap is not
                // replayed and must be made again.
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    // A selected button means the row is already followed, because
                    // bindFollowButton sets the selected state from followFlag. Unfollowing
                    // therefore goes through a confirmation dialog first.
                    if (v.isSelected()) {
                        anchorView = v;
                        UnFollowDialogFragment dialogFragment = UnFollowDialogFragment.newInstance(
                                (dialog, which) -> {
                                    // v is still selected here, so !v.isSelected() is false and
                                    // the unfollow branch of updateFollow runs.
                                    updateFollow(!v.isSelected(), userInfo, position);
                                    dialog.dismiss();
                                }, userInfo.nickname);
                        dialogFragment.show(fragmentManager, FollowItemAdapter.class.getCanonicalName());
                    } else {
                        // The button is not selected, so !v.isSelected() is true and the user is
                        // followed at once, with no dialog.
                        updateFollow(!v.isSelected(), userInfo, position);
                    }
                } else {
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            MLog.debug("signin fail");
                            Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAbort() {
                            MLog.debug("signin abort");
                        }
                    });
                }
            }
        });

        final View messageBtn = holder.getMessageBtn();

        final UserInfo myUserInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
        if (myUserInfo == null || myUserInfo.autoGeneratedFlag) {
            messageBtn.setVisibility(View.GONE);
        } else {
            messageBtn.setVisibility(View.VISIBLE);
        }
        messageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserEventLog.ScreenID screenID;
                UserEventLog.InteractionObjectID objectID;
                if (mType == 0) {
                    screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWINGS;
                    objectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOWING_NEW_CONVERSATION;
                } else {
                    screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWERS;
                    objectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOWER_NEW_CONVERSATION;
                }
                UserEventLog.getInstance().addUserEventLog(screenID,  objectID);
                // The user's own messaging setting is checked before the other user's, so when
                // both are disabled only the own-setting dialog shows. The casts need mContext to
                // be an Activity.
                if (myUserInfo.privateMessagesDisabledFlag) {
                    CommunityCommonDialogUtil.showMyMessageDisabledDialog((Activity) mContext);
                } else if (userInfo.privateMessagesDisabledFlag) {
                    CommunityCommonDialogUtil.showCounterPartMessageDisabledDialog((Activity) mContext);
                } else {
                    Bundle bundle = new Bundle();
                    // The composer receives the whole UserInfo as a Serializable under the key
                    // "userInfo".
                    bundle.putSerializable("userInfo", userInfo);
                    ActionUri.COMMUNITY_MESSAGE_COMPOSER.perform(mContext, bundle);
                }
            }
        });

        // Tapping anywhere else on the row logs the event and opens that user's page by its
        // userId.
        holder.getItemLayout().setOnClickListener(v -> {
            UserEventLog.ScreenID screenID;
            UserEventLog.InteractionObjectID objectID;
            if (mType == 0) {
                screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWINGS;
                objectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOWING_TAB_USER;
            } else {
                screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWERS;
                objectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOWER_TAB_USER;
            }
            UserEventLog.getInstance().addUserEventLog(screenID,  objectID);
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userInfo.userId);
            ActionUri.COMMUNITY_MYPAGE.perform(mContext, bundle);
        });
    }

    /**
     * Binds the avatar, nickname and level. The row's content description is built from the
     * nickname followed by the level name with no separator, so "nick" and "Expert" give
     * "nickExpert".
     */
    private void bindUserInfo(@NonNull FollowItemViewHolder holder, UserInfo userInfo) {
        ImageView coverImageView = holder.getAvatarView();
        GlideUtil.loadAvatarImage(userInfo.avatarUrl,
                coverImageView, userInfo.moderatorFlag);
        coverImageView.setVisibility(View.VISIBLE);

        String contentDesc = "";

        // A null nickname leaves the text view as it was.
        if (userInfo.nickname != null) {
            holder.getNicknameView().setText(userInfo.nickname);
            contentDesc += userInfo.nickname;
        }

        // The level view shows only when level display is on and a non-empty level name exists;
        // otherwise it is hidden.
        if (userInfo.isLevelDisplaying() && userInfo.levelInfo != null
                && !TextUtils.isEmpty(userInfo.levelInfo.levelName)) {
            holder.getRankView().setVisibility(View.VISIBLE);
            try {
                // A missing '#' is added, so "FF8800" becomes "#FF8800". Color.parseColor throws
                // IllegalArgumentException for an unknown format, which is logged and leaves the
                // previous text color in place.
                String color = userInfo.levelInfo.displayColor.contains("#") ? userInfo.levelInfo.displayColor : "#" + userInfo.levelInfo.displayColor;
                holder.getRankView().setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                MLog.error("level color code is unknown color. levelColor = " + userInfo.levelInfo.displayColor);
            }
            if (userInfo.levelInfo.isLevelBold) {
                holder.getRankView().setTypeface(null, Typeface.BOLD);
            } else {
                holder.getRankView().setTypeface(null, Typeface.NORMAL);
            }
            holder.getRankView().setText(userInfo.levelInfo.levelName);
            contentDesc += userInfo.levelInfo.levelName;
        } else {
            holder.getRankView().setVisibility(View.GONE);
        }

        // An empty description is not written, so the layout keeps whatever description it already
        // had.
        if (!TextUtils.isEmpty(contentDesc)) {
            holder.getFollowingItemInfoLayout().setContentDescription(contentDesc);
        }
    }

    /**
     * The button text and selected state follow followFlag, and the button is hidden on the
     * signed-in user's own row. With nobody signed in the id is USER_ID_INVALID, so the button
     * shows unless a row carries that id.
     */
    private void bindFollowButton(@NonNull FollowItemViewHolder holder, UserInfo userInfo) {
        UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
        int signedUserId = (signedUser == null) ? UserInfo.USER_ID_INVALID : signedUser.userId;

        Button followBtn = holder.getFollowBtn();
        followBtn.setText(userInfo.followFlag ? R.string.follow_button_following : R.string.follow_button_follow);
        followBtn.setSelected(userInfo.followFlag);
        followBtn.setVisibility(userInfo.userId == signedUserId ? View.GONE : View.VISIBLE);
    }


    /**
     * A checked value of true follows and false unfollows. Both calls run on the io scheduler and
     * deliver their results on the main thread, where the rows and the list can be touched.
     */
    private void updateFollow(final boolean checked, UserInfo userInfo, int position) {
        if (checked) {
            LithiumAPIClient.getService().followUser(LithiumNetworkData.INSTANCE.getCommunityId(), userInfo.userId, LithiumHeaderHelper.getPostHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            // The flag is changed on the shared UserInfo object itself, so the
                            // list entry and later binds see it.
                            userInfo.followFlag = true;
                            // The position is looked up again because the list may have changed
                            // during the request. A result of -1 means the user is gone, and no
                            // row is refreshed.
                            int currentPosition = getCurrentList().indexOf(userInfo);
                            if (currentPosition >= 0) {
                                // The "button" payload makes the three-argument onBindViewHolder
                                // rebind only the follow button.
                                notifyItemChanged(currentPosition, "button");
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("follow_flag", true);
                            bundle.putInt("userId", userInfo.userId);
                            // Tells other screens that listen for this action about the new follow
                            // state of this userId.
                            LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);

                            UserEventLog.ScreenID screenID = (mType == 0)
                                    ? UserEventLog.ScreenID.COMMUNITY_FOLLOWINGS
                                    : UserEventLog.ScreenID.COMMUNITY_FOLLOWERS;

                            UserEventLog.InteractionObjectID objectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOW_FOLLOW;
                            UserEventLog.getInstance().addUserEventLog(screenID,  objectID);
                        }

                        @Override
                        public void onError(Throwable e) {
                            MLog.error("onError:" + e.getMessage());
                            ToastUtil.show(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    });
        } else {
            // Unfollowing needs the signed-in user's id. Without it the request is skipped and
            // only an error is logged.
            UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
            if (signedUser == null) {
                MLog.error("signedUser is null");
                return;
            }

            // The target is passed as a path, so userId 42 gives "/users/id/42".
            LithiumAPIClient.getService().unfollowUser(signedUser.userId, "/users/id/" + userInfo.userId, LithiumHeaderHelper.getPostHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            // On one's own following list the unfollowed user no longer belongs
                            // there, so the entry is removed and the count lowered, for example
                            // from 12 to 11. Elsewhere only the button flips back to Follow.
                            if (mIsMyPage && mType == 0) {
                                List<UserInfo> list = mUserInfoListProcessor.getValue();
                                if (list != null) {
                                    list.remove(userInfo);
                                    mUserInfoListProcessor.onNext(list);
                                }
                                mTotalCount.setValue(mTotalCount.getValue() != null ? mTotalCount.getValue() - 1 : 0);
                            } else {
                                userInfo.followFlag = false;
                                int currentPosition = getCurrentList().indexOf(userInfo);
                                if (currentPosition >= 0) {
                                    notifyItemChanged(currentPosition, "button");
                                }
                            }
                            // Shown in both cases, with the nickname filled into the message.
                            ToastUtil.show(mContext, mContext.getString(R.string.unfollow_toast_msg, userInfo.nickname), Toast.LENGTH_SHORT);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("follow_flag", false);
                            bundle.putInt("userId", userInfo.userId);
                            LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);

                            UserEventLog.ScreenID screenID;
                            UserEventLog.InteractionObjectID objectID;
                            if (mType == 0) {
                                screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWINGS;
                                objectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOWING_UNFOLLOW;
                            } else {
                                screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWERS;
                                objectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOW_UNFOLLOW;
                            }
                            UserEventLog.getInstance().addUserEventLog(screenID,  objectID);
                        }

                        @Override
                        public void onError(Throwable e) {
                            MLog.error("onError:" + e.getMessage());
                            ToastUtil.show(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    });
        }
    }

    /**
     * Returns null until a selected follow button has been tapped.
     */
    public View getAnchorView() {
        return anchorView;
    }
}
