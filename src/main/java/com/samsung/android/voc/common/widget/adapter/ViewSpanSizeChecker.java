package com.samsung.android.voc.common.widget.adapter;

/**
 * Maps one item to the number of grid spans its row takes.
 */
public interface ViewSpanSizeChecker<T> {
    int spanSize(T item);
}
