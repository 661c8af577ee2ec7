/*
 * Empty marker interface in the analytics package that declares no members.
 */
package com.samsung.android.voc.common.analytics

interface AnalyticsInfo
