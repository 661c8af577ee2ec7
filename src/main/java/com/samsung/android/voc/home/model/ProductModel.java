/*
 * Declares an empty model type with no fields or methods.
 */
package com.samsung.android.voc.home.model;

public class ProductModel {
}
