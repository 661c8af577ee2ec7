/*
 * Base for one row on a product screen; subclasses fill the shared map at construction and render
 * from it when the adapter binds their holder.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;

public abstract class ProductDetailItem {

    protected HashMap<String, Object> map = new HashMap<>();

    public abstract void display(RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter, RecyclerView.ViewHolder viewHolder, int position, Context context);
}
