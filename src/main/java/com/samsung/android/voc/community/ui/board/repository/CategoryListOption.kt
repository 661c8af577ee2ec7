/*
 * Declares one stateless CategoryListItem singleton, so every use refers to the same instance.
 */
package com.samsung.android.voc.community.ui.board.repository

object CategoryListOption : CategoryListItem()
