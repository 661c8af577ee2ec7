/*
 * Holds the title TextView of a subheader row, so that ProductDetailItemCommonHeader can set its
 * text when the adapter binds view type 1.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductDetailCommonHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public ProductDetailCommonHeaderViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.text_product_subheader_title);
    }

}
