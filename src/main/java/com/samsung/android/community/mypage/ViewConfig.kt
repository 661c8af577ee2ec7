package com.samsung.android.community.mypage

/**
 * Defaults give a profile that cannot be edited, with the COMMUNITY button type and no boards.
 */
internal data class ViewConfig(val canProfileEdit: Boolean = false,
                               private val functionButtonType: FunctionButtonType = FunctionButtonType.COMMUNITY,
                               val supportBoardList: List<MyCommBoard> = emptyList())
/**프로필페이지에 필요한 기능및 경로를 관리하는 설정값*/
