package com.samsung.android.voc.community.ui.detail.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;

/**
 * Looks up the six views of one list row once, when the holder is created, so that binding reuses
 * them through getters.
 */
public class LikeItemViewHolder extends RecyclerView.ViewHolder {
    private View mItemLayout;
    private ImageView mAvatarView;
    private TextView mNicknameView;
    private TextView mRankView;
    private TextView mFollowBtn;
    private View mMessageBtn;

    public LikeItemViewHolder(View itemView) {
        super(itemView);
        // The whole row view is kept as the target for row taps, alongside the child views found
        // by id.
        mItemLayout = itemView;
        mAvatarView = itemView.findViewById(R.id.follow_item_avatar);
        mNicknameView = itemView.findViewById(R.id.follow_item_nickname);
        mRankView = itemView.findViewById(R.id.follow_item_rank);
        mFollowBtn = itemView.findViewById(R.id.follow_item_button);
        mMessageBtn = itemView.findViewById(R.id.follow_item_message);
    }

    public View getItemLayout() {
        return mItemLayout;
    }

    public ImageView getAvatarView() {
        return mAvatarView;
    }

    public TextView getNicknameView() {
        return mNicknameView;
    }

    public TextView getFollowBtn() {
        return mFollowBtn;
    }

    public TextView getRankView() {
        return mRankView;
    }

    public View getMessageBtn() {
        return mMessageBtn;
    }
}
