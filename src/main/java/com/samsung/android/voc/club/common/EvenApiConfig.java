/*
 * Declares an empty public class; it holds no configuration values or methods.
 */
package com.samsung.android.voc.club.common;

public class EvenApiConfig {
}
