/*
 * Contract for one section of the feedback form: its report text, draft restore, change and
 * required checks, and whether draft or save prompts are needed.
 */
package com.samsung.android.voc.report.feedback.askandreport

import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData

interface IFeedbackView {

    /**
     * 转换后的内容
     */
    fun getContents():String

    fun loadDraft()

    /**
     * 内容是否有变化
     */
    fun isDataChange(draftData: FeedbackDraftData?): Boolean

    /**
     * 检查是否已选择
     */
    fun isSelected():Boolean

    /**
     * 是否无需展示草稿对话框
     */
    fun noNeedDraftDialog(draftData: FeedbackDraftData?): Boolean

    fun noNeedSaveAlert():Boolean
}
