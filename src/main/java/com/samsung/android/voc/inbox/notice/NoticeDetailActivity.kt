/*
 * Shows a notice detail screen inside a floating toolbar layout and decides where navigate-up
 * leads, based on the view model's noticeReady value. onCreate gets the view model, observes
 * noticeReady and noticeError, reads two intent flags, and registers a back callback. An observed
 * noticeReady of 1 forwards to the beta notice screen, and any noticeError closes the screen.
 * onNavigateUpPressed either just finishes (opened from contact us) or routes to a notice list
 * through finishNoticeList2.
 */
package com.samsung.android.voc.inbox.notice

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri

import unnamed.ActivityUtil
import unnamed.AppLog
import unnamed.ErrorDialogUtil
import unnamed.NavigateUpHandler
import unnamed.NoticeDetailViewModel

class NoticeDetailActivity : Hilt_NoticeDetailActivity(), NavigateUpHandler {
    /**
     * Read from the intent in onCreate and false when absent; together with executedBySFinder it
     * sets whether the back callback is enabled.
     */
    private var isNaviUpFinish = false
    private var executedBySFinder = false

    private lateinit var noticeDetailViewModel: NoticeDetailViewModel

    companion object {
        /**
         * Fallback when noticeReady holds no value, which sends finishNoticeList2 to its else
         * branch, the inbox notice list.
         */
        const val DEFAULT_NOTICE_READY = 0
    }

    /**
     * Adds to the caller's extras in place; -1 shows an error dialog and keeps this screen open, 1
     * opens the beta notice list and finishes, any other value opens the inbox notice list and
     * finishes.
     */
    fun finishNoticeList2(extras: Bundle) {

        val noticeReady = noticeDetailViewModel.noticeReady.value ?: DEFAULT_NOTICE_READY
        AppLog.d("finishNoticeList() noticeReady: $noticeReady")
        when (noticeReady) {
            -1 -> {
                ErrorDialogUtil.show(this, null)
            }
            1 -> {//beta
                extras.putString("betaProjectHashId", noticeDetailViewModel.betaProjectHashId)
                extras.putString("title", noticeDetailViewModel.title)
                ActionUri.BETA_NOTICE.perform(this, extras)
                finish()
            }
            else -> {
                ActionUri.INBOX_NOTICE.perform(this, extras)
                finish()
            }
        }
    }

    override fun onNavigateUpPressed() {
        // Coming from contact us, up simply closes this screen without opening any list.
        val isFromContactUs = intent.getBooleanExtra("isFromContactUs", false)
        if (isFromContactUs) {
            finish()
            return
        }

        val extras = Bundle().apply {
            // CLEAR_TOP with SINGLE_TOP asks for an existing instance of the target to be brought
            // forward instead of a new one being stacked.
            putInt("launchFlags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putBoolean("perform_back_button_as_navi_up", true)

        }
        // A null noticeReady means nothing has been loaded yet; the inbox list is opened but this
        // activity is not finished here.
        if (noticeDetailViewModel.noticeReady.value != null) {
            finishNoticeList2(extras)
        } else {
            ActionUri.INBOX_NOTICE.perform(this, extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observers below and before onNavigateUpPressed, since the field is
        // lateinit.
        noticeDetailViewModel = ViewModelProvider(this)[NoticeDetailViewModel::class.java]
        setContentView(R.layout.activity_floating_toolbar_container)
        initToolbar(-1)
        findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout)?.let { layout ->
            layout.d(this)
            layout.p(false, true)
        }
        // Routing the navigation icon through the dispatcher lets the callback registered below
        // take it when enabled.
        toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Only the value 1 acts here; other values are left for navigate-up handling.
        noticeDetailViewModel.noticeReady.observe(this) { noticeReady ->
            AppLog.d("noticeReady :${noticeReady}")
            if (noticeReady == 1) {
                ActionUri.BETA_NOTICE.perform(this, bundleOf("betaProjectHashId" to noticeDetailViewModel.betaProjectHashId, "title" to noticeDetailViewModel.title))
                finish()
            }//beta view
        }
        noticeDetailViewModel.noticeError.observe(this) { noticeError ->
            AppLog.d("noticeError: $noticeError")
            finish()
        }
        // Both flags stay false when the intent has no extras.
        if (intent != null && intent.extras != null) {
            isNaviUpFinish = intent.extras!!.getBoolean("isNaviUpFinish")
            executedBySFinder = intent.extras!!.getBoolean("executed_by_s_finder", false)
        }
        // back handling is only taken over when opened from S Finder or with navigate-up finish
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(executedBySFinder || isNaviUpFinish) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

    }
    override fun onStart() {
        super.onStart()
        ActivityUtil.onActivityStarted(this)
    }
}
