/*
 * Holds the views of one local product row in a RecyclerView list. They are looked up once in the
 * constructor, so binding code can reach them without calling findViewById again.
 */
package com.samsung.android.voc.myproduct.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;

public class LocalProductHolder extends RecyclerView.ViewHolder {
    protected RelativeLayout mRootView;
    protected ImageView mProductImage;
    protected TextView mProductType;
    protected TextView mProductName;

    /**
     * Each lookup returns null if the inflated layout lacks that id, so the row layout has to
     * contain all four ids.
     */
    public LocalProductHolder(View view) {
        super(view);
        mRootView = view.findViewById(R.id.product_list_item_container);
        mProductImage = view.findViewById(R.id.product_image);
        mProductType = view.findViewById(R.id.device_type);
        mProductName = view.findViewById(R.id.device_name);
    }

    public View getItemView() {
        return itemView;
    }
}
