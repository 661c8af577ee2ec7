/*
 * Raised when a null Uri or failed conversion yields no image file.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

class FailToGetImage: Throwable("FailToGetImage")
