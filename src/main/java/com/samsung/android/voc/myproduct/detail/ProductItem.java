/*
 * Base class for the product detail rows: each subclass keeps its data in the key-value map and
 * binds it to a holder in display.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;

public abstract class ProductItem {

    protected HashMap<String, Object> map;

    public ProductItem() {
        map = new HashMap<>();
    }

    public abstract void display(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int pos, Context context);
}
