package com.samsung.android.voc.report.feedback.gate.interline

import com.samsung.android.voc.common.base.BaseActivity

/**
 * Base of the third-party app report screens: the common base activity (action bar, single
 * fragment, handler), whose saved state is the fragment manager's.
 */
open class TempBaseActivity : BaseActivity() {
    override fun isSavedState(): Boolean = supportFragmentManager.isStateSaved
}
