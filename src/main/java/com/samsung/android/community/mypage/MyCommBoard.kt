/*
 * Board kinds that page setups list and the pager shows as pages.
 */
package com.samsung.android.community.mypage

enum class MyCommBoard { POST, COMMENT, FAVORITE, DRAFT }
