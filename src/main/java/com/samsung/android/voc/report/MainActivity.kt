/*
 * Shows one clickable icon that leads to the feedback history list, guarded first by a runtime
 * permission check and then by an account check. A click goes through gotoHistoryList, which goes
 * on at once when isPermissionAllowed returns true. Otherwise it waits for
 * onRequestPermissionsResult under the same request code. Both paths end in gotoFeekbackList,
 * which opens the history route only for a passing account precheck.
 */
package com.samsung.android.voc.report

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.extension.linkFor
import com.samsung.android.voc.common.util.permission.getReadPhoneStatePermission
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.voc.common.widget.SMToast

class MainActivity : AppCompatActivity() {
    /**
     * Request code shared by the isPermissionAllowed call and the check in
     * onRequestPermissionsResult; the two must match, or a granted result is ignored.
     */
    private val PERMISSION_OPEN_FEEKBACK_LIST = 10011

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_activity_main)
        initWelcomeView()
    }

    private fun initWelcomeView() {
        val welcomeLayout = findViewById<ViewGroup>(R.id.report_icon_layout)
        val welcomeTextIcon = welcomeLayout.findViewById<ImageView>(R.id.iconImageView)
        welcomeTextIcon.setImageResource(R.drawable.report_samsung_members_ic_feedback_list)
        welcomeLayout.setOnClickListener { view -> gotoHistoryList(view) }
    }

    override fun onResume() {
        super.onResume()
        updateWelcomeText()
    }

    private fun updateWelcomeText() {}

    private fun gotoHistoryList(view: View) {
        // Clicks that arrive while the activity is finishing or destroyed are dropped before any
        // permission prompt or navigation can start.
        if (isFinishing || isDestroyed) {
            return
        }

        val message = getString(R.string.permission_dialog_msg_for_page_open, getString(R.string.app_name))
        if (isPermissionAllowed(this, message, PERMISSION_OPEN_FEEKBACK_LIST, Manifest.permission.GET_ACCOUNTS, getReadPhoneStatePermission())) {
            gotoFeekbackList()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_OPEN_FEEKBACK_LIST) {
            // An empty result array counts as a denial, and only the first entry is checked, so
            // the second requested permission's outcome does not change the branch.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                SMToast.makeText(this, "权限申请失败").show()
            } else {
                gotoFeekbackList()
            }
        }
    }

    private fun gotoFeekbackList() {
        // Even with permissions granted, navigation happens only when the account precheck passes;
        // otherwise only a toast is shown.
        if (!SamsungAccountHelper2.precheckAccountState(this)) {
            SMToast.makeText(this, "未登录三星账号").show()
        } else {
            linkFor("voc://view/history")
        }
    }

}
