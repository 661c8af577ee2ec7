/*
 * Typed wrapper for an H5 domain URL, empty when not given.
 */
package com.samsung.android.voc.club.ui.hidden

@JvmInline
value class DomainH5Url(val url: String = "")
