package com.samsung.android.voc.club.utils

/**
 * Declares no members, so it can only be created, extended or used as a type.
 */
open class RxBeanMonitor
