/*
 * Holds one environment's name with its H5, API and PC URLs.
 */
package com.samsung.android.voc.club.ui.hidden

internal data class DomainBean(
    val name: DomainName,
    val h5Url: DomainH5Url,
    val apiUrl: DomainApiUrl,
    val pcUrl: DomainPcUrl
)
