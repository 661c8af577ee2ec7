/*
 * Caches the views of a registered-product row. It uses the same ids as the local-product row,
 * except that the container is cast to DexRelativeLayout, so a layout with a plain RelativeLayout
 * there fails with ClassCastException.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.widget.DexRelativeLayout;

public class RegisteredProductHolder extends RecyclerView.ViewHolder {

    protected DexRelativeLayout mRootView;
    protected ImageView mProductImage;
    protected TextView mProductType;
    protected TextView mProductName;

    public RegisteredProductHolder(View itemView) {
        super(itemView);
        mRootView = (DexRelativeLayout)itemView.findViewById(R.id.product_list_item_container);
        mProductImage = (ImageView)itemView.findViewById(R.id.product_image);
        mProductType = (TextView)itemView.findViewById(R.id.device_type);
        mProductName = (TextView)itemView.findViewById(R.id.device_name);
    }

    /**
     * Returns the root view that was given to the constructor.
     */
    public View getItemView() {
        return itemView;
    }
}
