/*
 * Declares a package-level Logger tagged with the fragment's simple class name.
 */
@file:JvmName("DiagnosisEntryPageFragmentKt")

package com.samsung.android.voc.diagnosis.entry

import com.samsung.android.voc.gethelp.common.libnetwork.Logger

internal val logger = Logger().apply {
    tag = DiagnosisEntryPageFragment::class.java.simpleName
}
