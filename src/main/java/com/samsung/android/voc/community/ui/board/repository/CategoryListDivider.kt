/*
 * A single stateless separator row, so every divider is the same instance.
 */
package com.samsung.android.voc.community.ui.board.repository

object CategoryListDivider: CategoryListItem()
