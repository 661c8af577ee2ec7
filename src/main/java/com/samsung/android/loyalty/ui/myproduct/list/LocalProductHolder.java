/*
 * Caches the views of a list row for the product this app runs on: the row container, an image,
 * and two text fields for type and name. Each is found by id once, when the holder is created.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class LocalProductHolder extends RecyclerView.ViewHolder {

    protected RelativeLayout mRootView;
    protected ImageView mProductImage;
    protected TextView mProductType;
    protected TextView mProductName;

    public LocalProductHolder(View itemView) {
        super(itemView);
        mRootView = (RelativeLayout)itemView.findViewById(R.id.product_list_item_container);
        mProductImage = (ImageView)itemView.findViewById(R.id.product_image);
        mProductType = (TextView)itemView.findViewById(R.id.device_type);
        mProductName = (TextView)itemView.findViewById(R.id.device_name);
    }

    /**
     * Gives callers outside the holder the root row view that was passed to the constructor.
     */
    public View getItemView() {
        return itemView;
    }
}
