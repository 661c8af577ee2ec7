/*
 * Holds a RecyclerView row's progress bar, looked up once by id from the item view given to the
 * constructor.
 */
package com.samsung.android.voc.myproduct.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.samsung.android.loyalty.R;

public class LoadMoreProductListHolder extends RecyclerView.ViewHolder { protected ProgressBar mProgressbar;

    public LoadMoreProductListHolder(View v) {
        super(v);
        mProgressbar = (ProgressBar) v.findViewById(R.id.my_product_list_item_load_more_progress);
    }
}
