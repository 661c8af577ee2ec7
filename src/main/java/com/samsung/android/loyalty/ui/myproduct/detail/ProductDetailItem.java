/*
 * Base type for one row of the product detail list. Subclasses keep their values in the shared map
 * and bind them to their own view holder in display.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.HashMap;

public abstract class ProductDetailItem {
    protected HashMap<String, Object> map = new HashMap();

    public ProductDetailItem() {
    }

    public abstract void display(RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter, RecyclerView.ViewHolder viewHolder, int position, Context context, RequestManager glideRequestManager);
}
