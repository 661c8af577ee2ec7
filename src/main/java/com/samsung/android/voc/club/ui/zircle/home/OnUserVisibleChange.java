/*
 * Empty marker interface with no methods.
 */
package com.samsung.android.voc.club.ui.zircle.home;

public interface OnUserVisibleChange {
}
