/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.samsung.android.voc.club.ui.zircle.zmes;

public class ZmeCommentListType {
}
