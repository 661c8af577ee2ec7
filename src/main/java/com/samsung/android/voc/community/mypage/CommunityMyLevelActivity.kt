/*
 * Hosts the community level screen in a floating-toolbar container. On a first launch it builds a
 * level fragment whose arguments copy the optional ranking-guide topic id and serialized user info
 * from the intent extras, then installs it with setContentFragment. After recreation the restored
 * fragment is relied on instead. Up taps are logged before the default handling, and each start
 * reapplies the status and navigation bar setting.
 */
package com.samsung.android.voc.community.mypage

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import unnamed.CommunityMyLevelFragment
import unnamed.setNoStatusAndNavigationBarForSamsungDevice

class CommunityMyLevelActivity : CommunityBaseActivity() {

    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_floating_toolbar_container)

        setUpToolbar(Toolbar.LayoutParams.MATCH_PARENT)
        // This block runs only when there is no saved state, so recreation does not add a second
        // fragment.
        savedInstanceState ?: let {
            val rankingGuideTopicId = intent.extras?.getString("rankingGuideTopicId")
            // The safe cast gives null when the extra is absent or is not a UserInfo.
            val userInfo: UserInfo? = intent.extras?.getSerializable("userInfo") as? UserInfo
            val fragment = CommunityMyLevelFragment()
            fragment.arguments = Bundle().apply {
                // Only extras that are present get copied, so the fragment finds those keys
                // missing rather than mapped to null.
                rankingGuideTopicId?.let { putString("rankingGuideTopicId", rankingGuideTopicId) }
                userInfo?.let { putSerializable("userInfo", userInfo) }
            }
            setContentFragment(fragment)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The null argument is cast to String to pick the addUserEventLog overload.
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_MY_LEVEL, UserEventLog.InteractionObjectID.COMMUNITY_MY_LEVEL_NAVIGATE_UP, null as String?)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        setNoStatusAndNavigationBarForSamsungDevice(this)
    }
}
