/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.samsung.android.voc.faq.constant;

public class FaqConst {
}
