/*
 * A subheader row. It keeps a string resource id in the shared map and, on bind, resolves it
 * through the context and sets it as the title of a ProductDetailCommonHeaderViewHolder.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

public class ProductDetailItemCommonHeader extends ProductDetailItem {
    private static String TITLE_ID = "titleId";
    public ProductDetailItemCommonHeader(int titleId){
        map.put(TITLE_ID, titleId);
    }

    @Override
    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter, RecyclerView.ViewHolder viewHolder, int position, Context context, RequestManager glideRequestManager) {
        ProductDetailCommonHeaderViewHolder holder = (ProductDetailCommonHeaderViewHolder)viewHolder;
        // The id is stored autoboxed as an Integer, so it is cast before unboxing.
        String title = context.getResources().getString(((Integer)map.get(TITLE_ID)).intValue());
        holder.titleText.setText(title);
    }
}
