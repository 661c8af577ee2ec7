/*
 * Sealed base type for the rows of the category list, so a when over its subclasses can be
 * exhaustive.
 */
package com.samsung.android.voc.community.ui.board.repository

sealed class CategoryListItem
