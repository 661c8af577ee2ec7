/*
 * Holds the title TextView of a product detail header row. It looks the view up once, when the
 * holder is created, so binding code can set the text directly.
 */
package com.samsung.android.voc.myproduct.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductDetailCommonHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public ProductDetailCommonHeaderViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.product_detail_common_header_title_text);
    }
}
