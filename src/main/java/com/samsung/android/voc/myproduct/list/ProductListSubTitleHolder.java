/*
 * Holds a RecyclerView row's title TextView, looked up once by id from the item view in the
 * constructor.
 */
package com.samsung.android.voc.myproduct.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductListSubTitleHolder extends RecyclerView.ViewHolder {
    protected TextView mTitle;

    public ProductListSubTitleHolder(View v) {
        super(v);
        mTitle = (TextView) v.findViewById(R.id.new_device_desc);
    }
}
