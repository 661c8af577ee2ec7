/*
 * Shows a list of users as rows with an avatar, nickname, level, follow toggle and message button,
 * and diffs rows by user id so each row keeps its identity across list updates. A full bind sets
 * every view and listener, while a bind carrying the "button" or "userInfo" payload redraws only
 * that part. The network callbacks use the "button" payload after they change a user's follow
 * flag. Follow and unfollow requests go to the Lithium service on the io scheduler and report back
 * on the main thread, then broadcast ACTION_FOLLOW_CHANGED and log a usability event. The list
 * processor and total-count LiveData come from the caller (FollowViewModel exposes both), so an
 * unfollow on one's own following tab removes the row and lowers the count there.
 */
package com.samsung.android.community.ui.follow;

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

import com.samsung.android.community.R;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.voc.community.util.CommunityCommonDialogUtil;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID;
import com.samsung.android.voc.common.util.GlideUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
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
    private Context mContext;
    private FragmentManager fragmentManager;
    /**
     * A value of 0 selects the following-tab screen and event IDs and any other value the
     * followers-tab ones; together with mIsMyPage it also decides whether an unfollow removes the
     * row.
     */
    private int mType;
    private boolean mIsMyPage;
    /**
     * Holds the latest list; a confirmed unfollow on one's own following tab mutates the held list
     * in place and re-emits it.
     */
    private BehaviorProcessor<List<UserInfo>> mUserInfoListProcessor;
    private MutableLiveData<Integer> mTotalCount;
    /**
     * The follow button tapped most recently while its user was followed, handed out by
     * getAnchorView.
     */
    private View anchorView;

    FollowItemAdapter(Context context, FragmentManager fragmentManager, int type, boolean isMyPage, BehaviorProcessor<List<UserInfo>> userInfoListProcessor, MutableLiveData<Integer> totalCount) {
        // Rows match by userId, so a user whose fields changed is redrawn in place instead of
        // removed and reinserted; contents are compared with UserInfo.equals.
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

        mContext = context;
        this.fragmentManager = fragmentManager;
        mType = type;
        mIsMyPage = isMyPage;
        mUserInfoListProcessor = userInfoListProcessor;
        mTotalCount = totalCount;
    }

    @NonNull
    @Override
    public FollowItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.follow_item, parent, false);
        return new FollowItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, while named payloads redraw only their part,
        // so a "button" change does not reload the avatar; both payloads can apply in one call.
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

    @Override
    public void onBindViewHolder(@NonNull FollowItemViewHolder holder, int position) {
        // userInfo and position are captured by the listeners below as they were when the row was
        // bound.
        UserInfo userInfo = getItem(position);
        bindUserInfo(holder, userInfo);
        bindFollowButton(holder, userInfo);

        // The button's selected state mirrors followFlag (see bindFollowButton), so selected means
        // the user is currently followed.
        holder.getFollowBtn().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    // An unfollow asks for confirmation first, while a follow is sent immediately.
                    if (view.isSelected()) {
                        anchorView = view;
                        UnFollowDialogFragment dialogFragment = UnFollowDialogFragment.newInstance((dialog, which) -> {
                            // Read when the dialog is confirmed; the button is still selected
                            // then, so this passes false and unfollows.
                            updateFollow(!view.isSelected(), userInfo, position);
                            dialog.dismiss();
                        }, userInfo.nickname);

                        dialogFragment.show(fragmentManager, FollowItemAdapter.class.getCanonicalName());
                    } else {
                        updateFollow(!view.isSelected(), userInfo, position);
                    }
                } else {
                    // When the user is not signed in, only sign-in is started; onSuccess does
                    // nothing more, so the user has to tap again to follow.
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onAbort() {
                            MLog.debug("signin abort");
                        }

                        @Override
                        public void onFail() {
                            MLog.debug("signin fail");
                            Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

        View messageBtn = holder.getMessageBtn();
        // The signed-in user's info is read when the row is bound, not at click time, and is null
        // when nobody is signed in.
        UserInfo myUserInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
        messageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's own message setting is checked before the other user's, so when both
                // are disabled the own-setting dialog is shown; mContext must be an Activity here
                // or the cast throws.
                if (myUserInfo != null && myUserInfo.privateMessagesDisabledFlag) {
                    CommunityCommonDialogUtil.showMyMessageDisabledDialog((Activity) mContext);
                } else if (userInfo.privateMessagesDisabledFlag) {
                    CommunityCommonDialogUtil.showCounterPartMessageDisabledDialog((Activity) mContext);
                } else {
                    Bundle bundle = new Bundle();
                    // The composer receives the whole UserInfo, serialized under the "userInfo"
                    // key.
                    bundle.putSerializable("userInfo", userInfo);
                    ActionUri.COMMUNITY_MESSAGE_COMPOSER.perform(mContext, bundle);
                }
            }
        });

        holder.getItemLayout().setOnClickListener(v -> {
            UserEventLog.ScreenID screenID;
            UserEventLog.InteractionObjectID interactionObjectID;
            // The same tab split as mType elsewhere decides which screen this row tap is logged
            // under.
            if (mType == 0) {
                screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWINGS;
                interactionObjectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOWING_TAB_USER;
            } else {
                screenID = UserEventLog.ScreenID.COMMUNITY_FOLLOWERS;
                interactionObjectID = UserEventLog.InteractionObjectID.COMMUNITY_FOLLOWER_TAB_USER;
            }
            UserEventLog.getInstance().addUserEventLog(screenID, interactionObjectID);

            Bundle args = new Bundle();
            // Opening the user's page needs only the id.
            args.putInt("userId", userInfo.userId);
            ActionUri mypage = ActionUri.COMMUNITY_MYPAGE;
            mypage.perform(mContext, args);
        });
    }

    private void bindUserInfo(@NonNull FollowItemViewHolder holder, UserInfo userInfo) {
        ImageView avatarView = holder.getAvatarView();
        GlideUtil.loadAvatarImage(userInfo.avatarUrl, avatarView, userInfo.moderatorFlag);
        avatarView.setVisibility(View.VISIBLE);

        StringBuilder itemContentDescription = new StringBuilder();

        if (userInfo.nickname != null) {
            holder.getNicknameView().setText(userInfo.nickname);
            itemContentDescription.append(userInfo.nickname);
        }

        // The level shows only when displaying is on and a non-empty level name exists; otherwise
        // the rank view is hidden.
        if (userInfo.isLevelDisplaying() && userInfo.levelInfo != null && !TextUtils.isEmpty(userInfo.levelInfo.levelName)) {
            holder.getRankView().setVisibility(View.VISIBLE);
            try {
                // displayColor may arrive with or without a '#', for example "1A2B3C" becomes
                // "#1A2B3C"; a value Color.parseColor rejects is logged and the previous text
                // color stays.
                holder.getRankView().setTextColor(Color.parseColor(userInfo.levelInfo.displayColor.contains("#") ? userInfo.levelInfo.displayColor : "#" + userInfo.levelInfo.displayColor));
            } catch (IllegalArgumentException e) {
                MLog.error("level color code is unknown color. levelColor = " + userInfo.levelInfo.displayColor);
            }

            if (userInfo.levelInfo.isLevelBold) {
                holder.getRankView().setTypeface(null, Typeface.BOLD);
            } else {
                holder.getRankView().setTypeface(null, Typeface.NORMAL);
            }

            holder.getRankView().setText(userInfo.levelInfo.levelName);
            // Nickname and level name are appended with no separator, so "nick" and "Expert" give
            // "nickExpert".
            itemContentDescription.append(userInfo.levelInfo.levelName);
        } else {
            holder.getRankView().setVisibility(View.GONE);
        }


        // The description is set only when something was collected; otherwise the layout keeps its
        // current description.
        if (!TextUtils.isEmpty(itemContentDescription.toString())) {
            holder.getFollowingItemInfoLayout().setContentDescription(itemContentDescription.toString());
        }
    }

    private void bindFollowButton(@NonNull FollowItemViewHolder holder, final UserInfo userInfo) {
        // Looked up on every bind so that the button reflects the current sign-in.
        UserInfo signedInUserInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
        int loginUserId = UserInfo.USER_ID_INVALID;

        if (signedInUserInfo != null) {
            loginUserId = signedInUserInfo.userId;
        }

        Button button = holder.getFollowBtn();
        button.setText(userInfo.followFlag ? R.string.follow_button_following : R.string.follow_button_follow);
        button.setSelected(userInfo.followFlag);
        // The row of the signed-in user has no follow button. When nobody is signed in,
        // loginUserId stays USER_ID_INVALID and a row shows the button unless its id equals that
        // value.
        button.setVisibility(userInfo.userId == loginUserId ? View.GONE : View.VISIBLE);
    }

    /**
     * When follow is true this sends a follow request for targetUserInfo, and when false an
     * unfollow. On completion the row is found again by indexOf, because the list may have changed
     * while the request ran.
     */
    private void updateFollow(boolean follow, UserInfo targetUserInfo, int position) {
        if (follow) {
            // The request runs on the io scheduler and delivers to the main thread, so the
            // callbacks can touch views and LiveData directly.
            LithiumAPIClient.getService().followUser(LithiumNetworkData.INSTANCE.getCommunityId(), targetUserInfo.userId, LithiumHeaderHelper.getPostHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            // The flag is set on the shared object before the lookup; a user who
                            // is no longer in the list (index -1) gets no redraw.
                            targetUserInfo.followFlag = true;
                            int currentPosition = getCurrentList().indexOf(targetUserInfo);
                            if (currentPosition >= 0) {
                                notifyItemChanged(currentPosition, "button");
                            }

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("follow_flag", true);
                            bundle.putInt("userId", targetUserInfo.userId);
                            // Lets other screens update their own copy of this user's follow
                            // state.
                            LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);

                            ScreenID screenID = mType == 0 ? ScreenID.COMMUNITY_FOLLOWINGS : ScreenID.COMMUNITY_FOLLOWERS;
                            UserEventLog.getInstance().addUserEventLog(screenID, InteractionObjectID.COMMUNITY_FOLLOW_FOLLOW);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            MLog.error("onError:" + e.getMessage());
                            ToastUtil.show(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    });
        } else {
            // An unfollow needs the signed-in user's id; without it the method logs and sends no
            // request.
            UserInfo signedInUserInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();

            if (signedInUserInfo == null) {
                MLog.error("signedUser is null");
                return;
            }

            // The target goes as a path built from its id, for example "/users/id/42".
            LithiumAPIClient.getService().unfollowUser(signedInUserInfo.userId, "/users/id/" + targetUserInfo.userId, LithiumHeaderHelper.getPostHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            // An unfollow removes the row only on one's own following tab; on the
                            // followers tab or on another user's page the row stays and its button
                            // flips back to Follow.
                            if (mIsMyPage && (mType == 0)) {
                                List<UserInfo> items = mUserInfoListProcessor.getValue();

                                if (items != null) {
                                    // Removes by UserInfo.equals and then re-emits the same
                                    // mutated list instance.
                                    items.remove(targetUserInfo);
                                    mUserInfoListProcessor.onNext(items);
                                }

                                // setValue applies at once on the main thread. A missing count becomes 0, and 12
                                // becomes 11.
                                mTotalCount.setValue(mTotalCount.getValue() != null ? mTotalCount.getValue() - 1 : 0);
                            } else {
                                targetUserInfo.followFlag = false;
                                int currentPosition = getCurrentList().indexOf(targetUserInfo);
                                if (currentPosition >= 0) {
                                    notifyItemChanged(currentPosition, "button");
                                }
                            }

                            // The success toast names the unfollowed user.
                            ToastUtil.show(mContext, mContext.getString(R.string.unfollow_toast_msg, targetUserInfo.nickname), Toast.LENGTH_SHORT);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("follow_flag", false);
                            bundle.putInt("userId", targetUserInfo.userId);
                            LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);

                            ScreenID screenID;
                            InteractionObjectID interactionObjectID;
                            // Each tab logs its own unfollow event.
                            if (mType == 0) {
                                screenID = ScreenID.COMMUNITY_FOLLOWINGS;
                                interactionObjectID = InteractionObjectID.COMMUNITY_FOLLOWING_UNFOLLOW;
                            } else {
                                screenID = ScreenID.COMMUNITY_FOLLOWERS;
                                interactionObjectID = InteractionObjectID.COMMUNITY_FOLLOW_UNFOLLOW;
                            }
                            UserEventLog.getInstance().addUserEventLog(screenID, interactionObjectID);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On failure nothing in the row changes and the button keeps its old
                            // state.
                            MLog.error("onError:" + e.getMessage());
                            ToastUtil.show(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    });
        }
    }

    /**
     * Returns null until the button of a followed user has been tapped.
     */
    public View getAnchorView() {
        return anchorView;
    }
}
