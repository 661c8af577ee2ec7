/*
 * Shows the contest list. It hosts a ContestListFragment that receives the launching intent's
 * extras as its arguments, and it offers a menu entry that opens the user's own contest posts
 * after a sign-in check. Both up navigation and the toolbar home button send the user to the main
 * activity's DISCOVER tab; the home path also logs an event and finishes.
 */
package com.samsung.android.voc.community.ui.contest.contestList

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.samsung.android.voc.R
import androidx.core.os.bundleOf
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.voc.community.ui.contest.myContest.MyContestPostListActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.InsetsHelper
import unnamed.ParentNavigator
import unnamed.SignInUseCase

@AndroidEntryPoint
class ContestListActivity : Hilt_ContestListActivity(), ParentNavigator {

    @Inject
    lateinit var signInUseCase: SignInUseCase

    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_floating_toolbar_container)
        setUpToolbar(-1)

        if (savedInstanceState == null) {
            val fragment = ContestListFragment()
            // The fragment gets the intent's extras Bundle as is, which is null when the intent
            // had no extras.
            fragment.arguments = intent.extras
            setContentFragment(fragment)
        }
    }

    override fun navigateToParent() {
        // Unlike the home button path, this neither logs nor calls finish().
        ActionUri.NORMAL_MAIN_ACTIVITY.perform(this, bundleOf("tab" to "DISCOVER"))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contest, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // The nullable cast gives null when the container is empty, and in that case the
                // back event is not logged.
                if ((supportFragmentManager.findFragmentById(R.id.container) as ContestListFragment?) != null) {
                    UserEventLog.getInstance().addUserEventLog(ScreenID.COMMUNITY_CONTEST_LIST, InteractionObjectID.COMMUNITY_CONTEST_LIST_BACK)
                }
                ActionUri.NORMAL_MAIN_ACTIVITY.perform(this, bundleOf("tab" to "DISCOVER"))
                finish()
                return true
            }
            R.id.my_contest -> {
                // When checkSignIn returns false, the tap is consumed and My contests is not
                // opened.
                if (!signInUseCase.checkSignIn()) {
                    return true
                }

                // The activity is started first, and the event is logged only after a successful
                // sign-in check.
                startActivity(Intent(this, MyContestPostListActivity::class.java))
                UserEventLog.getInstance().addUserEventLog(ScreenID.COMMUNITY_CONTEST_LIST, InteractionObjectID.COMMUNITY_CONTEST_LIST_MY_CONTEST)
                return true
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }

    override fun onStart() {
        super.onStart()
        InsetsHelper.applyToActivity(this)
    }
}
