/*
 * Data holder pairing a name with an int value, which defaults to -1, and two flags that default
 * to false.
 */
package com.samsung.android.community.mypage

data class ProfileBoardName(
    val name: CharSequence,
    val value: Int = -1,
    val hasNew: Boolean = false,
    val selected: Boolean = false
)
