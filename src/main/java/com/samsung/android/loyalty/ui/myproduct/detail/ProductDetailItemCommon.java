/*
 * A name/content row. The constructor stores a string resource id for the label and the content
 * text in the shared map, and display resolves the label through the context and writes both into
 * a ProductDetailCommonViewHolder.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.samsung.android.voc.common.util.Log;

public class ProductDetailItemCommon extends ProductDetailItem {
    private static String NAME_ID = "nameId";
    private static String CONTENT = "content";
    /**
     * Set through setLast. display hides the divider when this is true and shows it otherwise,
     * because a recycled holder keeps the visibility left by its previous row.
     */
    private boolean mIsLast;

    public ProductDetailItemCommon(int nameId, String content) {
        this.map.put(NAME_ID, Integer.valueOf(nameId));
        this.map.put(CONTENT, content);
    }

    public void setLast(boolean last) {
        this.mIsLast = last;
    }

    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder viewHolder, int position, Context context, RequestManager glideRequestManager) {
        ProductDetailCommonViewHolder holder = (ProductDetailCommonViewHolder) viewHolder;
        // The stored value must be a valid string resource id, or getString throws.
        String name = context.getResources().getString(((Integer) this.map.get(NAME_ID)).intValue());
        holder.nameText.setText(name);
        Log.debug("name=" + name);
        holder.contentText.setText((String) this.map.get(CONTENT));
        Log.debug("content=" + this.map.get(CONTENT));
        if(this.mIsLast){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }
}
