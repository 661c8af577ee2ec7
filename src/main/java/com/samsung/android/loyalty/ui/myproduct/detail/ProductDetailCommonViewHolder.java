/*
 * Caches the name label, content text and divider of one name/content row. The adapter creates it
 * for view type 0, and ProductDetailItemCommon fills it and shows or hides the divider.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductDetailCommonViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView contentText;
    public View divider;
    public ProductDetailCommonViewHolder(View view){
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.text_product_detail_secondary_text_name);
        this.contentText = (TextView) view.findViewById(R.id.text_product_detail_secondary_text_content);
        this.divider = view.findViewById(R.id.product_detail_secondary_text_divider);
    }
}
