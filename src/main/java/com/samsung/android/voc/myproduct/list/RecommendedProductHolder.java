/*
 * Caches the image, name, type and two button views of a recommended-product row so binding code
 * need not look them up again.
 */
package com.samsung.android.voc.myproduct.list;

import android.support.v7.widget.RecyclerView;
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

    public RecommendedProductHolder(View v) {
        // Each view is found by id within the given item view; an id absent from the layout leaves
        // that field null.
        super(v);
        mProductImage = (ImageView) v.findViewById(R.id.product_image);
        mProductName = (TextView) v.findViewById(R.id.device_name);
        mProductType = (TextView) v.findViewById(R.id.device_type);
        mRegisterProductButton = (TextView) v.findViewById(R.id.register_product_button);
        mDismissProductButton = (TextView) v.findViewById(R.id.dismiss_product_button);
    }
}
