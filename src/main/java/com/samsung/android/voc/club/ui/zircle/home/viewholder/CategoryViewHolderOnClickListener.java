/*
 * View click listener built with a category holder, a topic list and the fragment, keeping the
 * list and fragment in final package-visible fields.
 */
package com.samsung.android.voc.club.ui.zircle.home.viewholder;

import android.view.View;

import com.samsung.android.voc.club.ui.zircle.home.ZircleFragment1;

import java.util.List;

class CategoryViewHolderOnClickListener implements View.OnClickListener {
    CategoryViewHolder categoryViewHolder;
    /**
     * Raw List, so elements come out as Object and callers must cast them.
     */
    final List topicsBeanList;
    final ZircleFragment1 zircleFragment1;

    CategoryViewHolderOnClickListener(final CategoryViewHolder categoryViewHolder, final List topicsBeanList, final ZircleFragment1 zircleFragment1) {
        this.topicsBeanList = topicsBeanList;
        this.zircleFragment1 = zircleFragment1;
    }

    @Override
    public void onClick(View v) {
        throw null;
    }
}
