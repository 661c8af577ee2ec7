/*
 * Declares an empty class; it holds no constants or methods.
 */
package com.samsung.android.voc.app.support.smarttutor;

public class SmartTutorConstant {
}
