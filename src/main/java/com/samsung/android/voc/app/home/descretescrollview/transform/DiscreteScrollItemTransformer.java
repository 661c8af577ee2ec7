package com.samsung.android.voc.app.home.descretescrollview.transform;

import android.view.View;

/**
 * Each implementation sets how an item view looks at a given scroll position.
 */
public interface DiscreteScrollItemTransformer {

    /**
     * Applies a transformation to an item view for its scroll position.
     *
     * @param view        item view
     * @param position    scroll position of the item
     */
    void transformItem(View view, float position);
}
