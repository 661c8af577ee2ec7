/*
 * Declares an empty class with no fields or methods.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

public class ZircleModelBean {
}
