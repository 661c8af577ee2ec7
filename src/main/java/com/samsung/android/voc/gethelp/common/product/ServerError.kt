/*
 * Exception whose message carries the numeric server error code.
 */
package com.samsung.android.voc.gethelp.common.product

class ServerError  constructor(val errorCode: Int) : Exception("Server Error $errorCode") {
}
