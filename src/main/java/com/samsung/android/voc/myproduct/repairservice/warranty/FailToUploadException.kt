/*
 * Raised when an upload reply carries a null or empty file key.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

class FailToUploadException: Throwable(message = "FailToUploadException")
