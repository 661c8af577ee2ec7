/*
 * A section title row: display looks up a string resource id under TITLE_ID in the inherited map
 * and puts that text on the header holder.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class ProductDetailItemCommonHeader extends ProductItem {
    private static String TITLE_ID = "titleId";

    @Override
    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int pos, Context context) {
        ProductDetailCommonHeaderViewHolder viewHolder = (ProductDetailCommonHeaderViewHolder) holder;
        String name = context.getResources().getString((Integer) map.get(TITLE_ID));
        viewHolder.titleText.setText(name);
    }
}
