/*
 * Represents one label-and-value row in the product detail list, holding a string resource id for
 * the label and a plain string for the value. display resolves the label through the context, sets
 * both texts and hides the divider when setLast has marked the row as the final one.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.samsung.android.voc.common.util.Log;

public class ProductDetailItemCommon extends ProductItem {
    private static String NAME_ID = "nameId";
    private static String CONTENT = "content";
    /**
     * Defaults to false, so the divider shows unless setLast(true) is called before binding.
     */
    private boolean mIsLast;

    public ProductDetailItemCommon(int titleResId, String content) {
        map.put(NAME_ID, titleResId);
        map.put(CONTENT, content);
    }

    public void setLast(boolean isLast) {
        mIsLast = isLast;
    }

    @Override
    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int pos, Context context) {
        ProductDetailCommonViewHolder nameHolder = (ProductDetailCommonViewHolder) holder;
        // The stored value is an int resource id, autoboxed when put into the map and unboxed
        // here.
        String name = context.getResources().getString((Integer) map.get(NAME_ID));
        nameHolder.nameText.setText(name);
        String content = (String) map.get(CONTENT);
        nameHolder.contentText.setText(content);
        Log.debug(nameHolder.nameText.toString() + " - " + nameHolder.contentText.toString());

        if (mIsLast) {
            nameHolder.divider.setVisibility(View.GONE);
        } else {
            nameHolder.divider.setVisibility(View.VISIBLE);
        }
    }
}
