package com.samsung.android.voc.report.feedback.gate.interline.dialog

/**
 * The error types a third-party app report offers; the report form lists [mData] in its error type
 * popup and keeps the picked label as the error description.
 */
class ThirdAppErrorTypeDialog {
    companion object {
        val mData = listOf("闪退", "卡顿", "无响应", "无法安装", "无法打开", "功能异常", "耗电发热", "其他")
    }
}
