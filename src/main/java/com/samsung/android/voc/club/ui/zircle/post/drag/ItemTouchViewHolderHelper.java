/*
 * Empty interface; onSelectedChanged casts each dragged view holder to it.
 */
package com.samsung.android.voc.club.ui.zircle.post.drag;

public interface ItemTouchViewHolderHelper {
}
