/*
 * Declares no constants, so FavoriteEvent has no values at all.
 */
package com.samsung.android.voc.newsandtips.ui;

public enum FavoriteEvent {
   ;
}
