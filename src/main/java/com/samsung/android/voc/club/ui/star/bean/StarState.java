/*
 * Declares a class with no fields or methods, holding nothing.
 */
package com.samsung.android.voc.club.ui.star.bean;

public class StarState {
}
