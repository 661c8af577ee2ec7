/*
 * Base error type for the token request flow. It extends Throwable directly rather than Exception,
 * so catch (e: Exception) blocks do not catch it.
 */
package com.samsung.android.voc.common.account.auth.sa

open class SATokenRequestException(msg: String) : Throwable(msg)
