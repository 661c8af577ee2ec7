/*
 * Callback a host implements to reload when a retry button is tapped.
 */
package com.samsung.android.voc.club.common.base.emptyview;

public interface OnEmptyClickListener {

    void setOnClickEmptyErrorListener(EmptyType emptyType);

}
