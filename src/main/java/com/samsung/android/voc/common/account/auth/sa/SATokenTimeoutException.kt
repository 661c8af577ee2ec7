/*
 * Error with a fixed message, reported by the wrapper when its request timer fires before release
 * has run.
 */
package com.samsung.android.voc.common.account.auth.sa

internal class SATokenTimeoutException : SATokenRequestException("SATokenTimeoutException")
