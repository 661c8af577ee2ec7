/*
 * A Spinner that runs the standard measure pass first and then looks up the view type of the
 * selected adapter item.
 */
package com.samsung.android.community.ui.posting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class PostingSpinner extends Spinner {

    public PostingSpinner(Context context) {
        super(context);
    }

    public PostingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // getClass throws on a null adapter, so measuring ends with the default size.
            getAdapter().getClass();
        } catch (NullPointerException npex) {
            // Adapter can be null
            return;
        }
        int itemType = getAdapter().getItemViewType(getSelectedItemPosition());

        // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE; in that case the size from super.onMeasure is
        // set again.
        if (itemType == -1) {
            setMeasuredDimension(getMeasuredWidth(),
                    getMeasuredHeight());
        }
    }
}
