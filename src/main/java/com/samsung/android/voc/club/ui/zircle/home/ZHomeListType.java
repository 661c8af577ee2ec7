/*
 * Empty class with no fields or methods.
 */
package com.samsung.android.voc.club.ui.zircle.home;

public class ZHomeListType {
}
