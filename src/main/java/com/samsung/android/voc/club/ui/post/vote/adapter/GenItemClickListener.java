/*
 * Reports a click on an item with its position and optional extras.
 */
package com.samsung.android.voc.club.ui.post.vote.adapter;

import android.view.View;

public interface GenItemClickListener<T> {
    public void onItemClick(View view, T t, int position, Object... objects);
}
