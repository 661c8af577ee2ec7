/*
 * Holder for a subtitle row in the product list, which finds its single TextView by id once, when
 * it is built.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductListSubTitleHolder extends RecyclerView.ViewHolder {

    protected TextView mTitle;

    public ProductListSubTitleHolder(View itemView) {
        super(itemView);
        mTitle = (TextView)itemView.findViewById(R.id.new_device_desc);
    }

}
