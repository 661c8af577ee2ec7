/*
 * Typed wrapper for an environment name such as "PRD"; it is required.
 */
package com.samsung.android.voc.club.ui.hidden

@JvmInline
value class DomainName(val name: String)
