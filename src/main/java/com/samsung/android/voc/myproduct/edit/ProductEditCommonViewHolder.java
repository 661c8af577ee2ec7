/*
 * Holds the label, editable content field and divider of one editable product row, looked up once
 * when the holder is created so that binding can reuse them.
 */
package com.samsung.android.voc.myproduct.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductEditCommonViewHolder extends RecyclerView.ViewHolder{

    public TextView nameText;
    public EditText contentText;
    public View divider;

    public ProductEditCommonViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.text_product_detail_secondary_text_name);
        contentText = (EditText) itemView.findViewById(R.id.text_product_detail_secondary_text_content);
        divider = itemView.findViewById(R.id.product_detail_secondary_text_divider);
    }
}
