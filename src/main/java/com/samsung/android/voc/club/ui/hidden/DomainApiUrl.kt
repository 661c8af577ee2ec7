/*
 * Typed wrapper for an API domain URL, empty when not given.
 */
package com.samsung.android.voc.club.ui.hidden

@JvmInline
value class DomainApiUrl(val url: String = "")
