package com.samsung.android.community.mypage

/**
 * Defaults give a profile that cannot be edited, with the COMMUNITY button type and no boards.
 */
data class ViewConfig(val canProfileEdit: Boolean = false,
                               private val functionButtonType: FunctionButtonType = FunctionButtonType.COMMUNITY,
                               val supportBoardList: List<MyCommBoard> = emptyList())

/** The signed-in user's own page: editable, with all four boards. */
val myPageConfig = ViewConfig(true, FunctionButtonType.COMMUNITY, listOf(MyCommBoard.POST, MyCommBoard.COMMENT, MyCommBoard.DRAFT, MyCommBoard.FAVORITE))

/** Another member's page: the follow button, with the member's posts and comments. */
val peoplePageConfig = ViewConfig(false, FunctionButtonType.FOLLOW, listOf(MyCommBoard.POST, MyCommBoard.COMMENT))
/**프로필페이지에 필요한 기능및 경로를 관리하는 설정값*/
