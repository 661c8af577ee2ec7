/*
 * Short key strings for error type, package name, version code and repair mode values.
 */
package com.samsung.android.voc.app.iafd

const val ERROR_TYPE = "err"
const val PACKAGE_NAME = "pkg"
const val VERSION_CODE = "ver"
const val REPAIR_MODE = "mode"
