package com.samsung.android.voc.myproduct.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.widget.DexRelativeLayout;
import com.samsung.android.voc.myproduct.R;

/**
 * {@link RecyclerView.ViewHolder} for items from {@link com.samsung.android.voc.myproduct.ProductData}
 */
public class RegisteredProductViewHolder extends RecyclerView.ViewHolder{
    // Root layout of each device item
    protected DexRelativeLayout mRootView;
    // Image of each device item
    protected ImageView mProductImage;
    // Product type textview of each device item
    protected TextView mProductType;
    // Product name textview of each device item
    protected TextView mProductName;
    // Duplicated status image
    protected ImageView mProductStatus;

    /**
     * The root must be a DexRelativeLayout, unlike the local holder's RelativeLayout, or the cast
     * fails. mProductStatus is the duplicate mark that the adapter shows or hides on every bind.
     */
    public RegisteredProductViewHolder(View view) {
        super(view);
        mRootView = (DexRelativeLayout) view.findViewById(R.id.product_list_item_container);
        mProductImage = (ImageView) view.findViewById(R.id.product_image);
        mProductType = (TextView) view.findViewById(R.id.device_type);
        mProductName = (TextView) view.findViewById(R.id.device_name);
        mProductStatus = (ImageView) view.findViewById(R.id.duplicate_mark);
    }

    public View getItemView(){
        return this.itemView;
    }
}
