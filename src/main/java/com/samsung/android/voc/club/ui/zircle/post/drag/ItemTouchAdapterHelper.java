/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.samsung.android.voc.club.ui.zircle.post.drag;

public interface ItemTouchAdapterHelper {
}
