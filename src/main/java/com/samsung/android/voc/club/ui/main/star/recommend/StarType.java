/*
 * Empty class with no fields or methods.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

public class StarType {
}
