/*
 * Shows the coupon code entry screen as Compose content under a plain toolbar, backed by
 * CouponEnterCodeViewModel. The toolbar title comes from the CouponTitle extra and falls back to
 * the coupon_details string. Every resume logs a screen view, and both a back press and the up
 * button log the same back interaction.
 */
package com.samsung.android.voc.benefit.coupon

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView

import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID

import dagger.hilt.android.AndroidEntryPoint

import unnamed.CouponEnterCodeViewModel
import unnamed.EnterCodeContent

@AndroidEntryPoint
class CouponDetailEnterCodeActivity : Hilt_CouponDetailEnterCodeActivity() {
    private val viewModel: CouponEnterCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_toolbar_compose_container)
        setToolbarTitleRes(-1)
        supportActionBar?.apply {
            // A missing extra makes getStringExtra return null and the elvis falls back to the
            // string resource; an empty extra is still used as the title.
            title = intent.getStringExtra("CouponTitle") ?: getString(R.string.coupon_details)
        }

        findViewById<ComposeView>(R.id.container).setContent {
            EnterCodeContent(viewModel, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the view again.
        UserEventLog.getInstance().addUserEventLog(ScreenID.LOYALTY_COUPON_INPUT_CODE, null)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent from onBackPressed, so the back interaction is logged only for an actual back press.
        UserEventLog.getInstance().addUserEventLog(
            ScreenID.LOYALTY_COUPON_INPUT_CODE,
            InteractionObjectID.LOYALTY_INPUT_CODE_BACK
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button is a back interaction too.
        if (item.itemId == android.R.id.home) {
            UserEventLog.getInstance().addUserEventLog(ScreenID.LOYALTY_COUPON_INPUT_CODE, InteractionObjectID.LOYALTY_INPUT_CODE_BACK)
        }
        // Logging does not consume the event; the superclass result is returned for every item.
        return super.onOptionsItemSelected(item)
    }
}
