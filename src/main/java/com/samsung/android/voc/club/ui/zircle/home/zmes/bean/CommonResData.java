/*
 * Declares an empty class, with no fields and no methods.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

public class CommonResData {
}
