/*
 * Enumerates three favorite states, with NONE as a separate value from FAVORITE_OFF and
 * FAVORITE_ON.
 */
package com.samsung.android.community.mypage

enum class FavoriteState {
    NONE,
    FAVORITE_OFF,
    FAVORITE_ON
}
