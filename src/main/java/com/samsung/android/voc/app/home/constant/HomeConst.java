/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.samsung.android.voc.app.home.constant;

public class HomeConst {
}
