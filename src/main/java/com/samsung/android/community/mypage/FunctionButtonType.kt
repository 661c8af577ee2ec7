/*
 * Kinds of function button chosen in each page setup.
 */
package com.samsung.android.community.mypage

enum class FunctionButtonType {
    COMMUNITY, FOLLOW, FOLLOWING
}
