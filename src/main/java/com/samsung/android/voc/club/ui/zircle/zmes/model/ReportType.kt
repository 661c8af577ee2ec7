package com.samsung.android.voc.club.ui.zircle.zmes.model

/**
 * type holds each entry's fixed code, independent of declaration order.
 */
enum class ReportType(val type: Int) {
    Trash(1),//垃圾广告
    Violation(2),//内含违规
    Nonsense(3),//不知所云
    Repeation(4),//重复发贴
    Other(5)//其他
}
