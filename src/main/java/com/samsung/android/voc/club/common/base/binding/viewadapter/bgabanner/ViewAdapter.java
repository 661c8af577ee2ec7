/*
 * Declares an empty public class with no binding methods or fields.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.bgabanner;

public class ViewAdapter {
}
