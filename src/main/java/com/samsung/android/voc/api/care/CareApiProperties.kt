/*
 * Gives CareApiConfig its base server, which is always the production CARE_API_SERVER.
 */
package com.samsung.android.voc.api.care

object CareApiProperties {
    val apiServer: CareApiServerUrl
        get() {
            return CARE_API_SERVER
        }
}
