/*
 * Hook that inspects a CommonResponseData and returns a Boolean result.
 */
package com.samsung.android.voc.common.data.http

interface ICommonErrorAction {
    fun intercept(responseData: CommonResponseData<Any>): Boolean
}
