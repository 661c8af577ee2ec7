/*
 * Typed wrapper for a PC domain URL, empty when not given.
 */
package com.samsung.android.voc.club.ui.hidden

@JvmInline
value class DomainPcUrl(val url: String = "")
