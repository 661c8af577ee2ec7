/*
 * Contract implemented by the silent and trace log helpers to start collection, check or remove
 * capture tools, and describe themselves.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import android.app.Dialog

interface LogHelper {

    fun startTask()

    fun isLogGathering(): Boolean

    fun removeScreenCaptureTools()

    fun getType(): TutorialDialogType

    fun getDescription(): String

    fun isPermissionAllow(dialog: Dialog?): Boolean
    
}
