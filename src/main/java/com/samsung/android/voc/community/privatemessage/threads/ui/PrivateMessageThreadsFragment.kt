package com.samsung.android.voc.community.privatemessage.threads.ui

/**
 * internal limits this flag to this module.
 */
internal const val DEBUG = false
