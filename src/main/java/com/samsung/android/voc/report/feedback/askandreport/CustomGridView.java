/*
 * Extends GridView so that, when expanded, it measures itself at the full height of all its rows
 * instead of the height its parent offers. The expanded flag takes effect on the next measure
 * pass, since setExpanded does not request a layout. The parent must supply LinearLayout
 * parameters.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

public class CustomGridView extends GridView {
    protected boolean _expanded = false;

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return _expanded;
    }

    public void setExpanded(boolean expand) {
        this._expanded = expand;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (isExpanded()) {
            // measure with the largest possible height so that every row is laid out
            int widthSpec = widthMeasureSpec;
            int heightSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, heightSpec);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            // Stores the measured content height in the layout params so the parent lays the grid
            // out at full height; params that are not LinearLayout.LayoutParams make the cast
            // throw.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
