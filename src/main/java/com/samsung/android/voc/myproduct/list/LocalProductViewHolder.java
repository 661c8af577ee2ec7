package com.samsung.android.voc.myproduct.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.myproduct.R;

/**
 * {@link RecyclerView.ViewHolder} for items from {@link LocalProductItem}
 */
public class LocalProductViewHolder extends RecyclerView.ViewHolder{
    // Root layout of each device item
    protected RelativeLayout mRootView;
    // Image of each device item
    protected ImageView mProductImage;
    // Product type textview of each device item
    protected TextView mProductType;
    // Product name textview of each device item
    protected TextView mProductName;

    /**
     * Expects the local item layout. The cast fails unless product_list_item_container is a
     * RelativeLayout, and an id missing from the layout leaves its field null until it is bound.
     */
    public LocalProductViewHolder(View view) {
        super(view);
        mRootView = (RelativeLayout) view.findViewById(R.id.product_list_item_container);
        mProductImage = (ImageView) view.findViewById(R.id.product_image);
        mProductType = (TextView) view.findViewById(R.id.device_type);
        mProductName = (TextView) view.findViewById(R.id.device_name);
    }

    public View getItemView(){
        return this.itemView;
    }
}
