/*
 * Caches the views of a recommended-product row: an image, a name, a type, and two text views used
 * as register and dismiss buttons. Each is found by id once in the constructor and kept in a
 * protected field for code in this package.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class RecommendedProductHolder extends RecyclerView.ViewHolder {

    protected ImageView mProductImage;
    protected TextView mProductName;
    protected TextView mProductType;
    protected TextView mRegisterProductButton;
    protected TextView mDismissProductButton;

    public RecommendedProductHolder(View itemView) {
        super(itemView);
        mProductImage = (ImageView)itemView.findViewById(R.id.product_image);
        mProductName = (TextView)itemView.findViewById(R.id.device_name);
        mProductType = (TextView)itemView.findViewById(R.id.device_type);
        mRegisterProductButton = (TextView) itemView.findViewById(R.id.register_product_button);
        mDismissProductButton = (TextView) itemView.findViewById(R.id.dismiss_product_button);
    }

}
