/*
 * Implements the home recycler view analytics contract without adding any members.
 */
package com.samsung.android.voc.club.ui.main.home

class HomeRecyclerviewAnalyticsInfoImpl : HomeRecyclerviewAnalyticsInfo
