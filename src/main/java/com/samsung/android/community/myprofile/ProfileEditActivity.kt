/*
 * Hosts a ProfileEditFragment in a container layout with its toolbar hidden. The activity finishes
 * at once when LithiumAPIClient is not initialized. On first creation it copies its intent extras
 * into the fragment's arguments. On back press the fragment decides whether to show a discard
 * dialog or let the activity close.
 */
package com.samsung.android.community.myprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.samsung.android.community.R
import com.samsung.android.community.network.model.community.UserInfoVO
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.voc.common.databinding.ActivityToolbarContainerBinding
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient

class ProfileEditActivity : CommunityBaseActivity() {

    companion object {
        /**
         * getIntent stores the converted user info under this key; it reaches the fragment because
         * the extras are copied into its arguments.
         */
        val KEY_USER_INFO = "profile:userinfo"

        val RESULT_AVATAR_UNCHANGED = 0
        val RESULT_AVATAR_CHANGED = 1

        fun getIntent(userInfo: UserInfoVO, context: Context): Intent =
                Intent(context, ProfileEditActivity::class.java).putExtra(KEY_USER_INFO, userInfo.toUserInfo())
    }

    lateinit var binding: ActivityToolbarContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishes before any layout is set when the client is not ready.
        if (!LithiumAPIClient.isInitialized()) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_toolbar_container)
        binding.toolbar.visibility = View.GONE

        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            val fragment = ProfileEditFragment.newInstance()
            val extras = intent.extras
            if (extras != null) {
                // Extras are merged into any arguments newInstance set, and keys they share are
                // overwritten by the extras.
                if (null != fragment.arguments) {
                    fragment.arguments!!.putAll(extras)
                } else {
                    fragment.arguments = extras
                }
            }
            supportFragmentManager
                    .beginTransaction()
                    .replace(binding.container.getId(), fragment)
                    .commit()
        }
    }

    override fun onBackPressed() {
        // The container is expected to hold a ProfileEditFragment; the cast throws otherwise.
        val fragment = supportFragmentManager.findFragmentById(binding.container.getId()) as ProfileEditFragment
        if (fragment.discardDialogAvailable()) {
            fragment.showDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }
}
