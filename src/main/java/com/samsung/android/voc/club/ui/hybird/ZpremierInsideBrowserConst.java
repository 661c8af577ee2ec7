/*
 * Declares an empty class that holds no constants, fields or methods.
 */
package com.samsung.android.voc.club.ui.hybird;

public class ZpremierInsideBrowserConst {
}
