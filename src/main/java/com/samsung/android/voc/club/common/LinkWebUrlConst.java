/*
 * Declares an empty public class that defines no constants or methods.
 */
package com.samsung.android.voc.club.common;

public class LinkWebUrlConst {
}
