/*
 * Token-request error carrying a caller-supplied message, reported when a step request returns
 * false or throws.
 */
package com.samsung.android.voc.common.account.auth.sa

class SAPreConditionException(msg: String) : SATokenRequestException(msg)
