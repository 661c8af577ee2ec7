/*
 * Preference file name, map key, and the count of 3 at which a tip entry is treated as closed.
 */
package com.samsung.android.voc.app.iafd

const val KEY_NAME_IAFD_TIP_COUNT = "KEY_NAME_IFAD_TIP_COUNT"
const val FILE_NAME_IAFD_TIP_COUNT = "ifad_tip_count.txt"
const val THRESHOLD_COUNT_SHOW_IAFD_TIP = 3
