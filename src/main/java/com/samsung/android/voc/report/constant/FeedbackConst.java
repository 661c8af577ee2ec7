/*
 * Declares an empty class with no fields, constants or methods.
 */
package com.samsung.android.voc.report.constant;

public class FeedbackConst {
}
