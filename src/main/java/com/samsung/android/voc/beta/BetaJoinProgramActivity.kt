/*
 * Hosts the beta program join flow as Compose content with no layout file, backed by a BetaProgram
 * built from the injected PostPresenter. When a result for request code 101 comes back, it maps it
 * to this activity's own result and finishes.
 */
package com.samsung.android.voc.beta

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.samsung.android.voc.beta.model.BetaProgram
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.JoinProgramContent
import unnamed.LogUtils
import unnamed.PostPresenter
import unnamed.ULogHelper
import unnamed.ULogger

@AndroidEntryPoint
class BetaJoinProgramActivity : Hilt_BetaJoinProgramActivity() {
    @Inject
    lateinit var uLogger: ULogger

    @Inject
    lateinit var configurationDataManager: PostPresenter
    private val lazyLogHelper: Lazy<ULogHelper> = lazy { ULogHelper() }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val logHelper = this.lazyLogHelper.value
        val tag = logHelper.tag
        LogUtils.log(logHelper.prefix, "onActivityResult() requestCode : $requestCode resultCode: $resultCode", tag)
        // Results for any other request code are logged and otherwise ignored.
        if (requestCode != 101) return
        // Only RESULT_OK passes through; cancel or any other code becomes RESULT_FIRST_USER, so
        // the caller can tell success from every other outcome.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_FIRST_USER)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = BetaProgram(this.configurationDataManager)
        setContent {
            JoinProgramContent(viewModel, this)
        }
    }
}
