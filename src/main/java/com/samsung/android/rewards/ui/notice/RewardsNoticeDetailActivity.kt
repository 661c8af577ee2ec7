/*
 * Opens a single notice's detail by passing its id to RewardsNoticeDetailFragment. The id comes
 * from a "noticeId" string extra or a parcelable "notice" extra. The first display waits for the
 * base activity's onPermissionGrant, and later intents come in through onNewIntent. The caller
 * gets RESULT_OK whenever the activity resumes.
 */
package com.samsung.android.rewards.ui.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.util.CommonNetworkUtil
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsNoticeDetailActivity : RewardsBaseActivity() {

    companion object {
    }

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)
        intent?.let {
            showDetail(it)
        }
    }

    private fun showDetail(target: Intent) {
        if (!CommonNetworkUtil.isOnline(this, null, true)) {
            return
        }

        val notice: NoticeListResp.Notice? = target.getParcelableExtra("notice")
        // The string extra takes priority over the parceled notice's id; if neither is present,
        // the fragment is created with no id.
        val noticeId: String? = target.getStringExtra("noticeId") ?: notice?.id

        val manager = supportFragmentManager
        // A fragment that already has this tag is kept, so a later intent does not replace the
        // notice already shown.
        if (null == manager.findFragmentByTag(RewardsNoticeDetailFragment::class.java.simpleName)) {
            manager.beginTransaction()
                .replace(
                    android.R.id.content,
                    RewardsNoticeDetailFragment.getInstance(noticeId),
                    RewardsNoticeDetailFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showDetail(intent)
    }

    override fun onResume() {
        super.onResume()
        setResult(Activity.RESULT_OK)
    }
}
