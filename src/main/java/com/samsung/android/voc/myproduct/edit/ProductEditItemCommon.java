/*
 * One editable row that stores a label string resource id and initial text in the shared map. When
 * bound, it shows the label as both title and hint and fills the field with the text. It hides the
 * divider on the adapter's final row.
 */
package com.samsung.android.voc.myproduct.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.myproduct.detail.ProductDetailItem;

public class ProductEditItemCommon extends ProductDetailItem {

    /**
     * Map keys; display casts the NAME_ID value back to Integer and the CONTENT value to String.
     */
    private static String NAME_ID = "nameId";
    private static String CONTENT = "content";

    private boolean mIsLast;

    public ProductEditItemCommon(int nameId, String content) {
        map.put(NAME_ID, nameId);
        map.put(CONTENT, content);
    }

    @Override
    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter, RecyclerView.ViewHolder viewHolder, int position, Context context) {
        ProductEditCommonViewHolder holder = (ProductEditCommonViewHolder) viewHolder;

        String name = context.getResources().getString(((Integer) map.get(NAME_ID)).intValue());
        holder.nameText.setText(name);
        Log.debug("name=" + name);
        holder.contentText.setHint(name);
        holder.contentText.setText((String) map.get(CONTENT));
        // Puts the cursor after the existing text, e.g. at index 5 for "Galaxy" minus one, so
        // typing appends.
        holder.contentText.setSelection(holder.contentText.getText().length());
        Log.debug("content=" + map.get(CONTENT));

        // Recomputed on every bind because the adapter's item count can change between binds.
        mIsLast = position == viewAdapter.getItemCount() - 1;
        if (mIsLast) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

}
