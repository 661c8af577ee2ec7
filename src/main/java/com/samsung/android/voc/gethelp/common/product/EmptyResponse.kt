/*
 * Defines an exception whose message is always the fixed text "EmptyResponse".
 */
package com.samsung.android.voc.gethelp.common.product

class EmptyResponse : Exception("EmptyResponse")
