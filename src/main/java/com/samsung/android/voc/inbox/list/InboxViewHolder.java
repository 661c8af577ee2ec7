/*
 * Caches a row's root view and its category icon, category label, title, date and thumbnail views,
 * each looked up once when the holder is created so binding needs no further view searches.
 */
package com.samsung.android.voc.inbox.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class InboxViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the adapter can hide an unsupported row and reset its layout params.
     */
    View mItemView;
    ImageView mCategoryImage;
    TextView mCategoryText;
    TextView mTitleText;
    TextView mDateText;
    ImageView mThumbnailImage;

    public InboxViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        mCategoryImage = (ImageView) itemView.findViewById(R.id.category_image);
        mCategoryText = (TextView) itemView.findViewById(R.id.category_text);
        mTitleText = (TextView) itemView.findViewById(R.id.title_text);
        mDateText = (TextView) itemView.findViewById(R.id.date_text);
        mThumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail);
    }
}
