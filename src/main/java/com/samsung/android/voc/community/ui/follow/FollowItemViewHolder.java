/*
 * Looks up the views of one follow list row once, when the holder is made. It hands them out
 * through getters so the adapter can bind rows without calling findViewById again.
 */
package com.samsung.android.voc.community.ui.follow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;

public class FollowItemViewHolder extends RecyclerView.ViewHolder {
  private View mItemLayout;
  private ImageView mAvatarView;
  private LinearLayout mFollowingItemInfoLayout;
  private TextView mNicknameView;
  private TextView mRankView;
  private Button mFollowBtn;
  private View mMessageBtn;

  public FollowItemViewHolder(View itemView) {
    super(itemView);

    // The root view itself serves as the tappable row. The other fields are its children, found by
    // id, and are null if the inflated layout lacks that id.
    mItemLayout = itemView;
    mAvatarView = itemView.findViewById(R.id.follow_item_avatar);
    mFollowingItemInfoLayout = itemView.findViewById(R.id.follow_item_info_layout);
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

  public LinearLayout getFollowingItemInfoLayout() {
    return mFollowingItemInfoLayout;
  }

  public TextView getNicknameView() {
    return mNicknameView;
  }

  public TextView getRankView() {
    return mRankView;
  }

  public Button getFollowBtn() {
    return mFollowBtn;
  }

  public View getMessageBtn() {
    return mMessageBtn;
  }

}
