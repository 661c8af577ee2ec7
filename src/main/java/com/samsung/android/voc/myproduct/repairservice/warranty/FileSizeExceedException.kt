/*
 * Raised when the receipt file is over PopUtil's size limit.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

class FileSizeExceedException: Throwable("FileSizeExceedException")
