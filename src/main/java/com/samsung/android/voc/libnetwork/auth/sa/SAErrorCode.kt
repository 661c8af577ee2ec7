/*
 * Maps named auth failures to the string error codes they carry.
 */
package com.samsung.android.voc.libnetwork.auth.sa

enum class SAErrorCode(val code: String) {
    CERTIFICATION_PROCESS_NOT_COMPLETED("SAC_0204"),
    AUTH_TOKEN_EXPIRED("SAC_0402"),
    REQUEST_MULTIPLE_FAIL("SAC_0501"),
}
