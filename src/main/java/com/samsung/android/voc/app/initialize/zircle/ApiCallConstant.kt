/*
 * Declares an empty singleton object that holds no constants or members.
 */
package com.samsung.android.voc.app.initialize.zircle

object ApiCallConstant {
}
