/*
 * Maps one list item to the integer view type used for it.
 */
package com.samsung.android.voc.common.widget.adapter;

public interface ViewTypeChecker<T> {
    int viewTypeCheck(T item);
}
