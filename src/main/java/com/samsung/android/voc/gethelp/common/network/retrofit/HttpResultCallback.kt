/*
 * Declares a generic class with no members or constructor parameters.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

class HttpResultCallback<T>
