/*
 * Binds each UserInfo in the list to a row with an avatar, a nickname, a level, a follow button
 * and a message button. The signed-in user is looked up from GlobalDataManager at bind time to
 * hide the follow button on their own row and to check their message setting. Following or
 * unfollowing calls the Lithium service off the main thread. On success the button is updated only
 * if the holder still shows that user, and ACTION_FOLLOW_CHANGED is broadcast so that other
 * listeners can update their copies.
 */
package com.samsung.android.voc.community.ui.detail.like;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.GlideUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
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
import io.reactivex.schedulers.Schedulers;

public class LikeItemAdapter extends ListAdapter<UserInfo, RecyclerView.ViewHolder> {
    private Context mContext;

    public LikeItemAdapter(Context context) {
        // Rows are matched by userId, and a matched row is redrawn only when UserInfo.equals
        // reports a change.
        super(new DiffUtil.ItemCallback<UserInfo>() {
          @Override
          public boolean areItemsTheSame(UserInfo userInfo, UserInfo t1) {
            return userInfo.userId == t1.userId;
          }

          @Override
          public boolean areContentsTheSame(UserInfo userInfo, UserInfo t1) {
            return userInfo.equals(t1);
          }
        });
        mContext = context;
    }

    /**
     * Every row uses the follow_item layout; there is a single view type.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.follow_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new LikeItemViewHolder(view);
        return viewHolder;
    }

    /**
     * Fills one row from the UserInfo at this position and attaches its click handlers, which
     * capture that UserInfo and this holder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final LikeItemViewHolder holder = (LikeItemViewHolder)viewHolder;
        final UserInfo userInfo = this.getItem(position);
        ImageView avatar = holder.getAvatarView();
        GlideUtil.loadAvatarImage(userInfo.avatarUrl, avatar, userInfo.moderatorFlag);
        avatar.setVisibility(View.VISIBLE);
        if (userInfo.nickname != null) {
            holder.getNicknameView().setText(userInfo.nickname);
            holder.getNicknameView().setTextColor(holder.getNicknameView().getResources().getColor(R.color.communityNickName));
        }

        if (userInfo.isLevelDisplaying()) {
            holder.getRankView().setText(userInfo.levelInfo.levelName);
            holder.getRankView().setTextColor(userInfo.levelInfo.getLevelColor());
            // Style 1 is bold and 0 is normal, chosen by the level's bold flag.
            holder.getRankView().setTypeface(null, userInfo.levelInfo.isLevelBold ? 1 : 0);
        } else {
            // Clearing the text stops a recycled row from showing the previous user's level.
            holder.getRankView().setText(null);
        }

        // Tapping anywhere on the row opens that user's page, passing their userId, and logs the
        // tap.
        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userInfo.userId);
                ActionUri.COMMUNITY_MYPAGE.perform(mContext, bundle);
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_LIKE_LIST, UserEventLog.InteractionObjectID.COMMUNITY_LIKE_LIST_USER_PROFILE);
            }
        });
        // Read on every bind; when no user is signed in, the id falls back to USER_ID_INVALID and
        // is compared against each row's userId.
        final UserInfo myInfo = (UserInfo)GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
        int userId = myInfo == null ? UserInfo.USER_ID_INVALID : myInfo.userId;
        TextView followBtn = holder.getFollowBtn();
        followBtn.setText(userInfo.followFlag ? R.string.follow_button_following : R.string.follow_button_follow);
        // The click handler reads the selected state, not followFlag. A finished request updates
        // the button while the row still shows that user, and the next click acts on that state.
        followBtn.setSelected(userInfo.followFlag);
        // The follow button is hidden on the signed-in user's own entry
        followBtn.setVisibility(userInfo.userId == userId ? View.INVISIBLE : View.VISIBLE);
        followBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // A selected (following) button first asks for confirmation. The positive button
                // passes !selected, which is false, so it unfollows. An unselected button follows
                // at once with true.
                if (v.isSelected()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setPositiveButton(R.string.unfollow_dialog_button, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            updateFollow(!v.isSelected(), userInfo, holder);
                            dialog.dismiss();
                        }
                    });
                    // Cancel, back and a tap outside all just close the dialog without changing
                    // anything.
                    builder.setNegativeButton(R.string.dialog_cancel_button, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    });
                    builder.setCancelable(true);
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    });
                    builder.setMessage(mContext.getString(R.string.unfollow_dialog_msg, new Object[]{userInfo.nickname}));
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_LIKE_LIST, UserEventLog.InteractionObjectID.COMMUNITY_LIKE_LIST_UNFOLLOW);
                } else {
                    updateFollow(!v.isSelected(), userInfo, holder);
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_LIKE_LIST, UserEventLog.InteractionObjectID.COMMUNITY_LIKE_LIST_FOLLOW);
                }

            }
        });
        // The signed-in user's own disabled-messages setting is checked before the other user's,
        // and each case shows its own dialog; only when neither applies is the composer opened
        // with the serialized UserInfo.
        holder.getMessageBtn().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
     * Sends a follow request when requestFollow is true and an unfollow request otherwise. Both
     * run on the io scheduler and report on the main thread. On failure the error is logged, a
     * long error toast is shown, and the button keeps its state.
     */
    private void updateFollow(final boolean requestFollow, final UserInfo targetUserInfo, final LikeItemViewHolder holder) {
        if (requestFollow) {
            // A follow request needs the community id and the target's userId.
            LithiumAPIClient.getService().followUser(LithiumNetworkData.INSTANCE.getCommunityId(), targetUserInfo.userId, LithiumHeaderHelper.getPostHeaders()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                public void onSubscribe(Disposable d) {
                }

                public void onComplete() {
                    // The holder may have been recycled for another user while the request was
                    // running; the broadcast below is still sent either way.
                    if (isBoundTo(holder, targetUserInfo)) {
                        holder.getFollowBtn().setSelected(true);
                        holder.getFollowBtn().setText(R.string.follow_button_following);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("follow_flag", true);
                    bundle.putInt("userId", targetUserInfo.userId);
                    LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);
                }

                public void onError(Throwable e) {
                    MLog.error("onError:" + e.getMessage());
                    ToastUtil.show(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                }
            });
        } else {
            UserInfo myInfo = (UserInfo)GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
            int progenitor = myInfo == null ? UserInfo.USER_ID_INVALID : myInfo.userId;
            // An unfollow request sends the signed-in user's id, or USER_ID_INVALID when no user
            // is signed in, plus a path built from the target id, so 42 becomes "/users/id/42".
            LithiumAPIClient.getService().unfollowUser(progenitor, "/users/id/" + Integer.toString(targetUserInfo.userId), LithiumHeaderHelper.getPostHeaders()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                public void onSubscribe(Disposable d) {
                }

                public void onComplete() {
                    if (isBoundTo(holder, targetUserInfo)) {
                        holder.getFollowBtn().setSelected(false);
                        holder.getFollowBtn().setText(R.string.follow_button_follow);
                    }
                    // Only unfollowing shows a success toast, which names the user.
                    ToastUtil.show(mContext, mContext.getString(R.string.unfollow_toast_msg, new Object[]{targetUserInfo.nickname}), Toast.LENGTH_SHORT);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("follow_flag", false);
                    bundle.putInt("userId", targetUserInfo.userId);
                    LocalBroadcastHelper.INSTANCE.broadcast(mContext, CommunityActions.ACTION_FOLLOW_CHANGED, bundle);
                }

                public void onError(Throwable e) {
                    MLog.error("onError:" + e.getMessage());
                    ToastUtil.show(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                }
            });
        }

    }

    /**
     * True only if the holder still has an adapter position and the item at that position has the
     * same userId; a holder whose position is not yet known counts as not bound.
     */
    private boolean isBoundTo(LikeItemViewHolder holder, UserInfo userInfo) {
        int position = holder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION && getItem(position).userId == userInfo.userId;
    }
}
