/*
 * A token request failure type whose message is its class name.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.data

import com.samsung.android.voc.common.account.auth.sa.SATokenRequestException

class SABundleException : SATokenRequestException("SABundleException")
