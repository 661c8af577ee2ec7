/*
 * Throwable whose message is fixed to its own class name; it carries no other state.
 */
package com.samsung.android.voc.myproduct.warranty

class FailToGetImage : Throwable("FailToGetImage")
