/*
 * Shows a block dialog chosen by the "blockType" extra of the launching intent. Only the
 * "UsChildAccount" value is handled, through AlertDialogBuilder configured with
 * UsChildAccountDialogBuilder, whose button finishes this activity.
 */
package com.samsung.android.rewards.deeplink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import unnamed.LogUtil

class RewardsUserBlockActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var blockType = intent.extras?.getString("blockType")
        // A missing or unmatched blockType shows no dialog, and the activity stays open.
        when(blockType) {
            USER_BLOCK_CODE_02 -> {
                showUsChildAccountDialog(blockType)
            }
        }
    }

    fun showUsChildAccountDialog(blockType: String?) {
        LogUtil.info("RewardsUserBlockActivity", "showUsChildAccount()")
        with(AlertDialogBuilder) {
            // orEmpty turns a null blockType into an empty string before it reaches alertDialog.
            alertDialog(blockType.orEmpty()) {
                configure(UsChildAccountDialogBuilder(this@RewardsUserBlockActivity))
            }
        }
    }

    companion object {
        private const val USER_BLOCK_CODE_02 = "UsChildAccount"
    }
}
