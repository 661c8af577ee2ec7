/*
 * Holds the views of one registered product row in a RecyclerView list, found once when the holder
 * is created. It matches LocalProductHolder, except that its root is a DexRelativeLayout and it
 * adds a status image.
 */
package com.samsung.android.voc.myproduct.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.widget.DexRelativeLayout;

public class RegisteredProductHolder  extends RecyclerView.ViewHolder {
    protected DexRelativeLayout mRootView;
    protected ImageView mProductImage;
    protected TextView mProductType;
    protected TextView mProductName;
    protected ImageView mProductStatus;

    public RegisteredProductHolder(View view) {
        super(view);
        // findViewById casts to the field's type here, so the container view in the layout has to
        // be a DexRelativeLayout.
        mRootView = view.findViewById(R.id.product_list_item_container);
        mProductImage = view.findViewById(R.id.product_image);
        mProductType = view.findViewById(R.id.device_type);
        mProductName = view.findViewById(R.id.device_name);
        // The status image comes from the duplicate_mark id and, like the other lookups, is null
        // if the row layout has no such view.
        mProductStatus = view.findViewById(R.id.duplicate_mark);
    }

    public View getItemView() {
        return itemView;
    }
}
