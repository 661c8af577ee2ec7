/*
 * Feeds a RecyclerView from a list of ProductItem objects and lets each item bind its own holder.
 * getItemViewType maps each item's class to a number. onCreateViewHolder turns that number into an
 * inflated layout and a matching holder. onBindViewHolder then calls the item's display with this
 * adapter's context. clear and addAll change the content and refresh the whole list.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductItem> mItems;
    /**
     * Passed to every display call, which uses it for resources and, on pop rows, to open the
     * preview.
     */
    protected Context mContext;

    public ProductDetailRecyclerViewAdapter(Context context) {
        mItems = new ArrayList<>();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // Each case must match a number returned by getItemViewType, because the matching item's
        // display casts the holder to this exact class.
        switch (itemType) {
            case 0:
                view = layoutInflater.inflate(2130969073, parent, false);
                vh = new ProductDetailCommonViewHolder(view);
                break;
            case 1:
                view = layoutInflater.inflate(2130969082, parent, false);
                vh = new ProductDetailCommonHeaderViewHolder(view);
                break;
            case 4:
                view = layoutInflater.inflate(2130969179, parent, false);
                vh = new ProductDetailImageViewHolder(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductItem item = mItems.get(position);
        item.display(this, holder, position, mContext);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * These numbers select the case in onCreateViewHolder, so a new item class has to be added in
     * both places.
     */
    @Override
    public int getItemViewType(int position) {
        ProductItem item = mItems.get(position);
        if (item instanceof ProductDetailItemCommon) {
            return 0;
        } else if (item instanceof ProductDetailItemCommonHeader) {
            return 1;
        } else if (item instanceof ProductDetailImageItem) {
            return 4;
        }
        return -1;
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items; call clear first to replace them.
     */
    public void addAll(List<ProductItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}
