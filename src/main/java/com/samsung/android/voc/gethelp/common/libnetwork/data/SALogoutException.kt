/*
 * A token request failure raised by requestToken when the account is logged out.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.data

import com.samsung.android.voc.common.account.auth.sa.SATokenRequestException

class SALogoutException : SATokenRequestException("SALogoutException")
