/*
 * A two-value state that separates the zero-item case from the has-item case.
 */
package com.samsung.android.community.mypage

enum class ItemLoadedState {
    ZERO_ITEM,
    HAS_ITEM
}
