/*
 * Holds a mutable flag telling whether a detail view is updating.
 */
package com.samsung.android.voc.community.ui.detail

data class DetailViewUpdateChecker(var isUpdating: Boolean)
