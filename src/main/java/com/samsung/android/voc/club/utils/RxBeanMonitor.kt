package com.samsung.android.voc.club.utils

/**
 * Declares no members, so it can only be created or used as a type.
 */
class RxBeanMonitor
