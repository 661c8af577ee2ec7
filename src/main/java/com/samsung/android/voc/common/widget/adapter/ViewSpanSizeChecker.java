package com.samsung.android.voc.common.widget.adapter;

/**
 * Declares no methods, so implementing it adds no behavior or contract.
 */
public interface ViewSpanSizeChecker<T> {
}
