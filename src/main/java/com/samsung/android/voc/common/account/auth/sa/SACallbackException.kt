/*
 * Error with a fixed message, reported when binding to the account service fails or no callback id
 * can be obtained.
 */
package com.samsung.android.voc.common.account.auth.sa

internal class SACallbackException : SATokenRequestException("SACallbackException")
