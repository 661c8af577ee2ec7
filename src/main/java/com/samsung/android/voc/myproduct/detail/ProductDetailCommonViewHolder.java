/*
 * Holds the name text, content text and divider views of one product detail row. It looks them up
 * once by ID, so the adapter can bind label, value and divider visibility without further lookups.
 */
package com.samsung.android.voc.myproduct.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductDetailCommonViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView contentText;
    public View divider;

    public ProductDetailCommonViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.product_detail_common_name_text);
        contentText = (TextView) itemView.findViewById(R.id.product_detail_common_content_text);
        divider = itemView.findViewById(R.id.product_detail_common_divider);
    }
}
