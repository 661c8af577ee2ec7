/*
 * Holds the TextView of a link row. The adapter creates it for view type 3, and
 * ProductDetailItemLink fills it or hides it.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductDetailLinkViewHolder extends RecyclerView.ViewHolder {
    public TextView linkText;

    public ProductDetailLinkViewHolder(View view) {
        super(view);
        linkText = (TextView) view.findViewById(R.id.text_product_detail_link);
    }

}
