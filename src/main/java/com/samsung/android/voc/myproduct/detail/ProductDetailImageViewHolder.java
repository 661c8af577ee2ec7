/*
 * Holds the views of one pop row so that ProductDetailImageItem.display can set their visibility
 * and text without looking them up again. The item view itself serves as the outer layout, and the
 * other views are found by id once, in the constructor.
 */
package com.samsung.android.voc.myproduct.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductDetailImageViewHolder extends RecyclerView.ViewHolder {
    public final View mPopLayout;
    public final ViewGroup mPopSubHeader;
    public final TextView mPopDateTextView;
    public final ViewGroup mPopImageLayout;
    public final Button mPopImageButton;
    public final TextView mPopDescription;

    public ProductDetailImageViewHolder(View itemView) {
        super(itemView);
        mPopLayout = itemView;
        // The casts assume the inflated layout provides these ids with these view types; an id
        // that is absent yields null.
        mPopSubHeader = (ViewGroup) mPopLayout.findViewById(R.id.subheader_layout);
        mPopDateTextView = (TextView) mPopLayout.findViewById(R.id.purchase_date_text);
        mPopImageLayout = (ViewGroup) mPopLayout.findViewById(R.id.view_pop_layout);
        mPopImageButton = (Button) mPopLayout.findViewById(R.id.view_pop_button);
        mPopDescription = (TextView) mPopLayout.findViewById(R.id.view_pop_text);
    }
}
