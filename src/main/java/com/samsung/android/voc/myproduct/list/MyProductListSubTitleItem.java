/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.samsung.android.voc.myproduct.list;

public class MyProductListSubTitleItem {
}
