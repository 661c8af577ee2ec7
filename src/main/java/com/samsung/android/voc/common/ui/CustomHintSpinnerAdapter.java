/*
 * A string spinner adapter that treats the last list item as a hint: getCount leaves it out, and
 * getItemId reports its id as Integer.MAX_VALUE.
 */
package com.samsung.android.voc.common.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class CustomHintSpinnerAdapter extends ArrayAdapter<String> {

    private int mHintItemIndex;

    public CustomHintSpinnerAdapter(Context context, int resID, List<String> objects) {
        super(context, resID, objects);
        // The index is fixed at construction, so later list changes don't move it; an empty list
        // gives -1.
        mHintItemIndex = objects.size() - 1;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }

    @Override
    public long getItemId(int position) {
        return (position == mHintItemIndex) ? Integer.MAX_VALUE
                : super.getItemId(position);
    }
}
