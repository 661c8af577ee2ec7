/*
 * View holder for a top-level comment row. It holds the generated binding and direct references to
 * the attachment strip's four image views and their four containers, all looked up once in the
 * constructor. Binding code reaches a slot through the two index getters, which accept 0 to 3. For
 * rounded-corner decoration it always reports rounded corners, choosing top rounding when
 * isFirstComment is set and none otherwise.
 */
package com.samsung.android.community.ui.detail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.databinding.DetailCommentMainItemBinding;
import com.samsung.android.voc.common.ui.RoundedDecoration;

public class CommentViewHolder extends RecyclerView.ViewHolder implements RoundedDecoration.IRoundedCornerStyleItem {
    DetailCommentMainItemBinding binding;

    protected HorizontalScrollView mCommentAttachmentLayout;
    protected ImageView mAttachedImageView1;
    protected ImageView mAttachedImageView2;
    protected ImageView mAttachedImageView3;
    protected ImageView mAttachedImageView4;
    protected RelativeLayout mAttachedImageViewContainer1;
    protected RelativeLayout mAttachedImageViewContainer2;
    protected RelativeLayout mAttachedImageViewContainer3;
    protected RelativeLayout mAttachedImageViewContainer4;
    /**
     * Package-private and false until the binding code sets it; true makes getRoundedCornerStyle
     * return TOP.
     */
    boolean isFirstComment;

    public CommentViewHolder(View itemView, DetailCommentMainItemBinding binding) {
        super(itemView);

        this.binding = binding;

        mCommentAttachmentLayout = itemView.findViewById(R.id.comment_attachment_list_container);
        mAttachedImageView1 = itemView.findViewById(R.id.attached_image1);
        mAttachedImageView2 = itemView.findViewById(R.id.attached_image2);
        mAttachedImageView3 = itemView.findViewById(R.id.attached_image3);
        mAttachedImageView4 = itemView.findViewById(R.id.attached_image4);

        mAttachedImageViewContainer1 = itemView.findViewById(R.id.attached_image1_container);
        mAttachedImageViewContainer2 = itemView.findViewById(R.id.attached_image2_container);
        mAttachedImageViewContainer3 = itemView.findViewById(R.id.attached_image3_container);
        mAttachedImageViewContainer4 = itemView.findViewById(R.id.attached_image4_container);
    }

    /**
     * Zero-based: 0 returns the first container and 3 the fourth; anything else returns null, so a
     * fifth attachment has no slot.
     */
    public RelativeLayout getAttachedImageViewContainer(int idx){

        if(idx == 0){
            return mAttachedImageViewContainer1;
        }
        else if(idx == 1){

            return mAttachedImageViewContainer2;
        }
        else if(idx == 2){
            return mAttachedImageViewContainer3;
        }
        else if(idx == 3){
            return mAttachedImageViewContainer4;
        }

        return null;

    }

    /**
     * Same index rule for the image views: 0 to 3 map to the four slots, and other values give
     * null.
     */
    public ImageView getAttachedImageView(int idx){

        if(idx == 0){
            return mAttachedImageView1;
        }
        else if(idx == 1){

            return mAttachedImageView2;
        }
        else if(idx == 2){
            return mAttachedImageView3;
        }
        else if(idx == 3){
            return mAttachedImageView4;
        }

        return null;

    }

    @Override
    public RoundedDecoration.Style getRoundedCornerStyle() {
        if (isFirstComment) {
            return RoundedDecoration.Style.TOP;
        }
        return RoundedDecoration.Style.NONE;
    }

    /**
     * Always true; the style getter alone decides which corners, if any, are rounded.
     */
    @Override
    public boolean hasRoundedCorner() {
        return true;
    }
}
