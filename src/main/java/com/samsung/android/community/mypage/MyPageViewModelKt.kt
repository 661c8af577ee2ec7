/*
 * The own-page setup lists four boards with a community button; another member's page lists posts
 * and comments with a follow button.
 */
@file:JvmName("MyPageViewModelKt")

package com.samsung.android.community.mypage

internal val MyPageConfig = ViewConfig(true, FunctionButtonType.COMMUNITY, listOf(MyCommBoard.POST, MyCommBoard.COMMENT, MyCommBoard.DRAFT, MyCommBoard.FAVORITE))
internal val PeoplePageConfig = ViewConfig(false, FunctionButtonType.FOLLOW, listOf(MyCommBoard.POST, MyCommBoard.COMMENT))
