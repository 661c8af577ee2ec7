/*
 * Hosts the community my page for a signed-in user. setUpContent picks the account state to check
 * from the account type and finishes when that state has no account. Otherwise it registers a
 * back-press callback, reuses or creates the fragment in R.id.container, and keeps a reference to
 * it. onResume and the up button both call isMyPage() on that fragment's view model to choose
 * between two screen ids for logging, so they depend on setUpContent having stored it. Going up
 * either finishes the activity or opens the main activity's community tab.
 */
package com.samsung.android.voc.community.mypage

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import com.samsung.android.voc.common.di.extension.eventLog as sendEventLog
import com.samsung.android.voc.common.di.extension.pageLog as sendScreenLog
import unnamed.AccountManager
import unnamed.AppLog
import unnamed.LithiumAccountState
import unnamed.MyPageBackPressedCallback
import unnamed.ParentNavigator
import unnamed.PlatformAccountState
import unnamed.setNoStatusAndNavigationBarForSamsungDevice

@AndroidEntryPoint
class CommunityMyPageActivity : Hilt_CommunityMyPageActivity(), ParentNavigator {
    private lateinit var fragment: CommunityMyPageFragment
    private var executedBySFinder = false
    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_community_my_page)
        setUpToolbar(Toolbar.LayoutParams.MATCH_PARENT)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Platform accounts are checked against PlatformAccountState and all others against
        // LithiumAccountState. When the chosen state has no account, the activity finishes without
        // a fragment.
        if (if (AccountManager.getInstance().isPlatformAccount()) PlatformAccountState.account != null else LithiumAccountState.account != null) {
            // The flag has to be read before the callback is built, because the callback takes its
            // value at construction. It stays false when there are no extras.
            intent?.extras?.let {
                executedBySFinder = it.getBoolean(
                    "executed_by_s_finder",
                    false
                )
            }
            onBackPressedDispatcher.addCallback(this, MyPageBackPressedCallback(this, executedBySFinder, 4))

            val fragmentManager = supportFragmentManager
            // After recreation the fragment manager has already restored the fragment in the
            // container, so that fragment is reused. Only a newly created fragment receives the
            // full intent extras as arguments and gets committed, even after state has been saved.
            val fragment = fragmentManager.findFragmentById(R.id.container) as? CommunityMyPageFragment
                ?: CommunityMyPageFragment().apply {
                    arguments = intent.extras
                    fragmentManager.beginTransaction()
                        .replace(R.id.container, this, null)
                        .commitAllowingStateLoss()
                }
            // The field is assigned in both branches, whether the fragment was found or created.
            this.fragment = fragment
        } else {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        setNoStatusAndNavigationBarForSamsungDevice(this)
    }

    override fun onResume() {
        super.onResume()
        // With a non-empty referer, the screen log carries a JSON payload. For example, a referer
        // of "push" sends {"referer":"push"}. If put throws, the error is logged and the object is
        // sent as it stands.
        val refererId = intent.getStringExtra("referer")
        if (!TextUtils.isEmpty(refererId)) {
            JSONObject().apply {
                try {
                    put("referer", refererId)
                } catch (e: JSONException) {
                    AppLog.e("JSONException " + e.message)
                }
            }.also {
                // SMP1 is logged when the page belongs to the viewer and SMP5 otherwise. The
                // branch without a referer below uses the same split.
                if (fragment.viewModel.isMyPage()) {
                    sendScreenLog(
                        "SMP1",
                        it.toString()
                    )
                } else {
                    sendScreenLog(
                        "SMP5",
                        it.toString()
                    )
                }
            }
        } else {
            if (fragment.viewModel.isMyPage()) {
                sendScreenLog("SMP1")
            } else {
                sendScreenLog("SMP5")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When a beta project hash id is present, only the beta event is logged. Neither the
            // finish nor the main-activity navigation happens in that case.
            if (!TextUtils.isEmpty(intent?.getStringExtra("betaProjectHashId"))) {
                sendEventLog("SBT14", "EBT102")
            } else {
                if (fragment.viewModel.isMyPage()) {
                    sendEventLog("SMP1", "EMP1")
                } else {
                    sendEventLog("SMP5", "EMP81")
                }
                // This flag chooses between closing the activity, which returns to the caller, and
                // opening the main activity on its community tab.
                if (intent?.getBooleanExtra("perform_navi_up_as_back_button", false) == true) {
                    finish()
                } else {
                    bundleOf("tab" to "COMMUNITY").run {
                        ActionUri.MAIN_ACTIVITY.perform(this@CommunityMyPageActivity, this@run)
                    }
                }
            }
        }
        // The default handling runs and its result is returned on every path, including the up
        // button.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the community tab of the main activity, the same target as the up button without the
     * flag, but with no event log.
     */
    override fun navigateToParent() {
        bundleOf("tab" to "COMMUNITY").run {
            ActionUri.MAIN_ACTIVITY.perform(this@CommunityMyPageActivity, this@run)
        }
    }
}
