/*
 * Holds the subviews of one row, looked up once in the constructor so that each bind in the
 * adapter reads them through getters instead of searching the layout again.
 */
package com.samsung.android.community.ui.detail.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;

public class LikeItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView mAvatarView;
    private TextView mNicknameView;
    private TextView mRankView;
    private TextView mFollowBtn;
    private View mItemLayout;

    private View mMessageBtn;

    public LikeItemViewHolder(View itemLayout) {
        super(itemLayout);

        // The root view itself is the click target that opens the user's page.
        mItemLayout = itemLayout;
        mAvatarView = itemLayout.findViewById(R.id.follow_item_avatar);
        mNicknameView = itemLayout.findViewById(R.id.follow_item_nickname);
        mRankView = itemLayout.findViewById(R.id.follow_item_rank);
        // The follow button is typed TextView because the adapter sets its text and selected
        // state; the message button only needs clicks.
        mFollowBtn = itemLayout.findViewById(R.id.follow_item_button);
        mMessageBtn = itemLayout.findViewById(R.id.follow_item_message);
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
