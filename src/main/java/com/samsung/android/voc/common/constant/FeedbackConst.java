/*
 * Declares a public class that holds no members and no state.
 */
package com.samsung.android.voc.common.constant;

public class FeedbackConst {
}
