/*
 * Declares an interface with no members, implemented by `SPenConnectivityCheckerImpl`.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

interface SPenConnectivityChecker
