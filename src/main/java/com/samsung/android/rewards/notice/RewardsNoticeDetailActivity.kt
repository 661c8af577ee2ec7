/*
 * Shows one notice's detail fragment, picking the notice id from the intent at first setup and
 * again on each new intent. loadNotice rechecks feature support, reads an explicit "noticeId"
 * string extra, and otherwise takes the id from a "notice" parcel of either of two list types. The
 * fragment tag includes the id, so the same id keeps the existing fragment while a different id
 * replaces it.
 */
package com.samsung.android.rewards.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.model.general.NoticeListResponse
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FeatureSupport
import unnamed.Navigator

@AndroidEntryPoint
class RewardsNoticeDetailActivity : Hilt_RewardsNoticeDetailActivity() {
    override fun registerFinishReceiver(savedInstanceState: Bundle?) {
        super.registerFinishReceiver(savedInstanceState)
        intent?.let { loadNotice(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadNotice(intent)
    }

    override fun onResume() {
        super.onResume()
        // Sets RESULT_OK on every resume, so the caller gets that result whenever this screen was
        // shown.
        setResult(Activity.RESULT_OK)
    }

    fun loadNotice(intent: Intent) {
        if (!FeatureSupport.isSupported()) {
            Navigator.showLogin(this, finishCaller = true)
            return
        }
        val notice = intent.getParcelableExtra<Parcelable>("notice")
        var noticeId = intent.getStringExtra("noticeId")
        if (noticeId == null) {
            // If neither extra gives an id, noticeId stays null and the tag below ends with
            // "null".
            noticeId = (notice as? NoticeListResponse.Notice)?.id ?: (notice as? NoticeListResp.Notice)?.id
        }
        val tag = NoticeDetailFragment::class.java.simpleName + noticeId
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NoticeDetailFragment.newInstance(noticeId), tag)
                .commit()
        }
    }

    companion object {}
}
