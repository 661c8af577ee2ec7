/*
 * Declares an empty public class with no fields or methods.
 */
package com.samsung.android.voc.api.care.home;

public class Banner_$$ExternalSynthetic0 {
}
