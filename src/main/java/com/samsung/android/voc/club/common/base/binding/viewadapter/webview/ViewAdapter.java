/*
 * Empty public class that declares no members in the webview package.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.webview;

public class ViewAdapter {
}
