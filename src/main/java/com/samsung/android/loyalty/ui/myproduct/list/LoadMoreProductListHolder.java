/*
 * Wraps a list row that shows a loading spinner, finding its ProgressBar by id once when the
 * holder is built and keeping it for reuse.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.samsung.android.loyalty.R;

public class LoadMoreProductListHolder extends RecyclerView.ViewHolder {

    protected ProgressBar mProgressbar;

    public LoadMoreProductListHolder(View itemView) {
        super(itemView);
        mProgressbar = (ProgressBar)itemView.findViewById(R.id.my_product_list_item_load_more_progress);
    }

}
