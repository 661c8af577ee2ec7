/*
 * Shows the users who liked a post as a RecyclerView list, with an avatar, nickname, rank, follow
 * toggle and message button on each row. The ListAdapter base holds the items, and DiffUtil
 * matches old and new rows by userId. onBindViewHolder fills a row and attaches click handlers
 * that capture that row's UserInfo. The follow button leads to updateFollow, which sends a follow
 * or unfollow request on an IO thread and handles the result on the main thread. On success it
 * changes the shared UserInfo.followFlag, redraws the button only if isBoundTo still matches, and
 * sends a local ACTION_FOLLOW_CHANGED broadcast.
 */
package com.samsung.android.community.ui.detail.like;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.CommunityCommonDialogUtil;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.GlideUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LikeItemAdapter extends ListAdapter<UserInfo, RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, build dialogs, show toasts, start navigation and send broadcasts for
     * as long as the adapter lives.
     */
    private Context mContext;

    public LikeItemAdapter(Context context) {
        super(new DiffUtil.ItemCallback<UserInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull UserInfo oldItem, @NonNull UserInfo newItem) {
                // Row identity is the numeric userId, so a user whose profile fields changed is
                // rebound in place rather than removed and inserted.
                return oldItem.userId == newItem.userId;
            }

            @Override
            public boolean areContentsTheSame(@NonNull UserInfo oldItem, @NonNull UserInfo newItem) {
                // Whether a matched row is rebound depends on how UserInfo defines equals.
                return oldItem.equals(newItem);
            }
        });
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        final View layout = LayoutInflater.from(mContext)
                .inflate(R.layout.follow_item, parent, false);
        return new LikeItemViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LikeItemViewHolder likeItemViewHolder = (LikeItemViewHolder) holder;
        final UserInfo userInfo = getItem(position);
        ImageView imgView = likeItemViewHolder.getAvatarView();
        GlideUtil.loadAvatarImage(userInfo.avatarUrl, imgView, userInfo.moderatorFlag);
        imgView.setVisibility(View.VISIBLE);

        if (userInfo.nickname != null) {
            likeItemViewHolder.getNicknameView().setText(userInfo.nickname);
            likeItemViewHolder.getNicknameView().setTextColor(
                    likeItemViewHolder.getNicknameView().getResources().getColor(R.color.communityNickName));
        }

        // The rank text, color and weight are set only when the level is shown; otherwise the
        // rank text is cleared.
        if (userInfo.isLevelDisplaying()) {
            likeItemViewHolder.getRankView().setText(userInfo.levelInfo.levelName);
            likeItemViewHolder.getRankView().setTextColor(userInfo.levelInfo.getLevelColor());

            likeItemViewHolder.getRankView().setTypeface(null, userInfo.levelInfo.isLevelBold ? Typeface.BOLD : Typeface.NORMAL);
        } else {
            likeItemViewHolder.getRankView().setText(null);
        }

        // A new listener is set on every bind so that it captures this row's user; it opens that
        // user's page by userId and then logs the tap.
        likeItemViewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userInfo.userId);
                ActionUri.COMMUNITY_MYPAGE.perform(mContext, bundle);

                UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_LIKE_LIST,
                        UserEventLog.InteractionObjectID.COMMUNITY_LIKE_LIST_USER_PROFILE);
            }
        });

        // The current user is read again on every bind. With no user info, USER_ID_INVALID is
        // used, so the follow button stays visible on every row unless a row's userId equals that
        // value.
        final UserInfo myInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
        int myUserId = myInfo == null ? UserInfo.USER_ID_INVALID : myInfo.userId;
        final TextView followBtn = likeItemViewHolder.getFollowBtn();
        // The selected state mirrors followFlag, and the click handler below reads v.isSelected(),
        // not the flag, to choose between follow and unfollow.
        followBtn.setText(userInfo.followFlag ? R.string.follow_button_following : R.string.follow_button_follow);
        followBtn.setSelected(userInfo.followFlag);
        // Hidden on the current user's own row.
        followBtn.setVisibility(userInfo.userId == myUserId ? View.GONE : View.VISIBLE);
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means already following: unfollowing first asks for confirmation in a
                // dialog, while following is sent at once.
                if (v.isSelected()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setPositiveButton(R.string.unfollow_dialog_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button stays selected until the server confirms, so
                            // !v.isSelected() is false here and this sends an unfollow.
                            updateFollow(!v.isSelected(), userInfo, likeItemViewHolder);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.dialog_cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.setCancelable(true);
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

                    // The confirmation text is filled in with the target user's nickname.
                    builder.setMessage(mContext.getString(R.string.unfollow_dialog_msg,
                            userInfo.nickname));
                    Dialog dialog = builder.create();
                    // A tap outside the dialog cancels it, which runs the cancel listener above.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    // Logged when the dialog is shown, whether or not the user then confirms.
                    UserEventLog.getInstance().addUserEventLog(
                            UserEventLog.ScreenID.COMMUNITY_LIKE_LIST,
                            UserEventLog.InteractionObjectID.COMMUNITY_LIKE_LIST_UNFOLLOW);
                } else {
                    // The button is not selected here, so !v.isSelected() is true and a follow
                    // request is sent.
                    updateFollow(!v.isSelected(), userInfo, likeItemViewHolder);

                    UserEventLog.getInstance().addUserEventLog(
                            UserEventLog.ScreenID.COMMUNITY_LIKE_LIST,
                            UserEventLog.InteractionObjectID.COMMUNITY_LIKE_LIST_FOLLOW);
                }
            }
        });
        likeItemViewHolder.getMessageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's own messaging setting is checked before the other user's. The
                // composer opens only when both allow messages, and it receives the whole UserInfo
                // as a Serializable.
                if (myInfo != null && myInfo.privateMessagesDisabledFlag) {
                    CommunityCommonDialogUtil.showMyMessageDisabledDialog(mContext);
                } else if (userInfo.privateMessagesDisabledFlag) {
                    CommunityCommonDialogUtil.showCounterPartMessageDisabledDialog(mContext);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", userInfo);
                    ActionUri.COMMUNITY_MESSAGE_COMPOSER.perform(mContext, bundle);
                }
            }
        });
    }

    /**
     * isFollow true sends followUser for the community, and false sends unfollowUser keyed by the
     * current user's id. Both report their result on the main thread. The UserInfo is changed only
     * on success, so a later rebind of a recycled row still shows the right state.
     */
    private void updateFollow(boolean isFollow, final UserInfo targetUserInfo, final LikeItemViewHolder holder) {
        if (isFollow) {
            LithiumAPIClient.getService()
                    .followUser(LithiumNetworkData.INSTANCE.getCommunityId(),
                            targetUserInfo.userId, LithiumHeaderHelper.getPostHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            targetUserInfo.followFlag = true;
                            // The holder may have been recycled for a different user while the
                            // request ran, so the button is redrawn only if it still shows this
                            // user.
                            if (isBoundTo(holder, targetUserInfo)) {
                                holder.getFollowBtn().setSelected(true);
                                holder.getFollowBtn().setText(R.string.follow_button_following);
                            }

                            // The broadcast carries the new flag and the userId for any receiver
                            // of ACTION_FOLLOW_CHANGED.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("follow_flag", true);
                            bundle.putInt("userId", targetUserInfo.userId);

                            LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the error is logged and a toast is shown. followFlag and
                            // the button are left unchanged.
                            MLog.error("onError:" + e.getMessage());
                            ToastUtil.show(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    });
        } else {
            final UserInfo myInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
            // If no current user info is loaded, USER_ID_INVALID is sent as the follower id.
            final int myUserId = myInfo == null ? UserInfo.USER_ID_INVALID : myInfo.userId;
            LithiumAPIClient.getService()
                    .unfollowUser(myUserId, "/users/id/" + Integer.toString(targetUserInfo.userId),
                            LithiumHeaderHelper.getPostHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            targetUserInfo.followFlag = false;
                            if (isBoundTo(holder, targetUserInfo)) {
                                holder.getFollowBtn().setSelected(false);
                                holder.getFollowBtn().setText(R.string.follow_button_follow);
                            }

                            // Only an unfollow shows a success toast, which names the user; a
                            // follow shows none.
                            ToastUtil.show(mContext, mContext.getString(
                                    R.string.unfollow_toast_msg,
                                    targetUserInfo.nickname), Toast.LENGTH_SHORT);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("follow_flag", false);
                            bundle.putInt("userId", targetUserInfo.userId);

                            LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);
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
     * getAdapterPosition returns NO_POSITION when the holder is not bound or an update is pending
     * layout. Suppose a row is rebound to user 7 while a request for user 3 is running: this
     * returns false, and only the model's flag changes.
     */
    private boolean isBoundTo(LikeItemViewHolder holder, UserInfo userInfo) {
        int position = holder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION && getItem(position).userId == userInfo.userId;
    }
}
