/*
 * Reuses all of SilentLogHelper's behaviour with the same fragment, listener and callback, and
 * changes only the tutorial dialog type to SATELLITE.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import com.samsung.android.voc.common.base.BaseFragment

class SatelliteLogHelper(fragment: BaseFragment, silentListener: FeedbackLogViewSilentIListener, logCallback: FeedbackLogViewILogCallBack):
    SilentLogHelper(fragment, silentListener, logCallback) {

    override val type: TutorialDialogType
        get() = TutorialDialogType.SATELLITE


}
