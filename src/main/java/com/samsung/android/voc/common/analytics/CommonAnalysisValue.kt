/*
 * Empty singleton object in the analytics package that holds no values or members.
 */
package com.samsung.android.voc.common.analytics

object CommonAnalysisValue
