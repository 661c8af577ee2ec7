/*
 * Marker interface with no members; SPenConnectivityHelper and SPenInsertStatusCheckerImpl
 * implement it.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

interface SPenInsertStatusChecker {
}
