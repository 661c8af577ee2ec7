/*
 * Fills a ComposeView with the themed phone diagnostics card. Tapping the card performs the
 * diagnosis gate link with a bundle that marks the contact-us source and carries the app id. The
 * composition is disposed when the view tree's lifecycle is destroyed.
 */
package com.samsung.android.voc.app.contactus.ui

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.ui.compose.theme.AppTheme
import com.samsung.android.voc.common.util.ViewUtils
import com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout.PhoneDiagnosticsInitCard

class ContactUsDiagnosisCardHelper {

    fun bind(composeView: ComposeView, appId: String) {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PhoneDiagnosticsInitCard {
                        val bundle = Bundle().apply {
                            putString("referer", "SCU1")
                            putString("appId", appId)
                            putBoolean("isFromContactUs", true)
                        }
                        // The activity is looked up from the view at tap time, not when bind runs.
                        LinkCenter.getInstance().performLink(ViewUtils.findActivityFromView(composeView), "voc://view/diagnosisGate", bundle)
                    }
                }
            }
        }
    }

}
