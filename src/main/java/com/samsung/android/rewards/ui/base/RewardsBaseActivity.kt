/*
 * Gives subclasses a shared setup order. onCreate first checks the subclass's required runtime
 * permissions and asks for any missing ones; only once they are held does onPermissionGrant run,
 * and subclasses extend that method for their own setup. onPermissionGrant registers a receiver
 * for the activity's whole life, refreshes the account token when needed, can tie the activity to
 * the account's status, and checks whether the server domain has changed. A second receiver is
 * registered in onResume and removed in onPause, so session-expiry broadcasts reach only the
 * screen in the foreground. Both receivers pass their broadcasts to handleLocalBroadCast.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.utils.RewardsDialogUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsCommonEventLog
import com.samsung.android.rewards.common.utils.RewardsUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil
import com.samsung.android.rewards.home.RewardsMainActivity
import com.samsung.android.rewards.ui.RewardsPermissionUtils
import com.samsung.android.voc.data.device.DeviceInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * The base activity
 */
abstract class RewardsBaseActivity : AppCompatActivity() {

    /**
     * Created by showProgressDialog(true) and set back to null when the dialog is hidden, so the
     * next show builds a fresh dialog.
     */
    protected var progressDialog: AlertDialog? = null
    /**
     * Holds the account-status subscription made in onPermissionGrant and is cleared in onDestroy,
     * so the subscription does not outlive the activity.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Registered in onPermissionGrant and removed only in onDestroy, so it hears FINISH_REWARDS
     * and any subclass-added actions even while the activity is in the background.
     */
    private val localBroadCastReceiverDestroy = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d(TAG, "onReceive() action: " + intent.action)
            // Broadcasts can still arrive after finish() has been called; ignoring them stops a
            // closing screen from finishing twice or prompting for a password.
            if (isFinishing) {
                LogUtil.d(TAG, "Activity is invalid")
                return
            }
            handleLocalBroadCast(context, intent)
        }
    }

    /**
     * Lives only between onResume and onPause; its filter holds SA_SESSION_EXPIRED only when
     * sign-in is done, and otherwise it matches no action.
     */
    private val localBroadCastReceiverResume = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d(TAG, "onReceive() action: " + intent.action)
            if (isFinishing) {
                LogUtil.d(TAG, "Activity is invalid")
                return
            }
            handleLocalBroadCast(context, intent)
        }
    }

    /**
     * A screen opened from a deep link has no usual parent screen. Up therefore pops a stacked
     * fragment if there is one; if not, it brings the main activity forward and closes this one.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        LogUtil.d(TAG, "onOptionsItemSelected itemID: " + item.itemId)
        when (item.itemId) {
            android.R.id.home -> {
                sendAnalyticsCommonEventLog("RWC001")
                if (intent.getBooleanExtra("from_deeplink", false)) {
                    // popBackStackImmediate returns false when there is nothing to pop, which
                    // means this is the deep link's root screen.
                    if (!supportFragmentManager.popBackStackImmediate()) {
                        val intent = Intent(this, RewardsMainActivity::class.java)
                        // REORDER_TO_FRONT brings a main activity that is already in the task to
                        // the front instead of stacking a new one.
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)
                        finish()
                    }
                } else {
                    // Calls the AppCompatActivity version directly, which skips this class's
                    // onBackPressed and any subclass override of it.
                    super.onBackPressed()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * From a deep link, back closes the activity at once without popping fragments; otherwise the
     * normal back handling runs.
     */
    open override fun onBackPressed() {
        if (intent.getBooleanExtra("from_deeplink", false)) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runtime permissions start at Android M; on older versions setup goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!RewardsPermissionUtils.hasPermissions(applicationContext, requiredPermissions)) {
                // Setup is put off until onRequestPermissionsResult, which calls onPermissionGrant
                // with null; the saved Bundle is not passed on.
                requestPermissions()
                return
            }
        }
        onPermissionGrant(savedInstanceState)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissions() {
        // Permissions the system can still prompt for go into deniedPermissions; those the helper
        // reports as user-fixed cannot be asked for again, so an explanatory popup is shown for
        // them instead.
        val deniedPermissions = ArrayList<String>()
        val fixedPermissions = ArrayList<String>()

        for (permission in requiredPermissions) {
            val permissionStatus = checkSelfPermission(permission)

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                if (RewardsPermissionUtils.isPermissionRevokedByUserFixed(applicationContext, permission, packageName)) {
                    fixedPermissions.add(permission)
                } else {
                    deniedPermissions.add(permission)
                }
            }
        }

        // Permissions that can still be asked for come first; the popup for fixed ones appears
        // only when none of the others are left.
        if (deniedPermissions.isNotEmpty()) {
            val deniedPermissionArray = deniedPermissions.toTypedArray()
            requestPermissions(deniedPermissionArray, PERMISSION_REQUEST_CODE)
        } else if (fixedPermissions.isNotEmpty()) {
            val permissionName: String
            // Two or more fixed permissions make the popup show the app's label; a single one
            // shows that permission's own label.
            if (fixedPermissions.size > 1) {
                permissionName = resources.getString(applicationInfo.labelRes)
            } else {
                permissionName = RewardsPermissionUtils.getPermissionLabel(this, fixedPermissions[0])
            }

            RewardsPermissionUtils.showRequestPermissionPopup(this, PERMISSION_REQUEST_CODE, permissionName, fixedPermissions, true).show()
        } else {
            finish()
        }
    }

    /**
     * Only denials of permissions listed in requiredPermissions count, so a denied extra
     * permission is ignored. It expects grantResult to be at least as long as permissions.
     */
    private fun isAllGranted(permissions: Array<String>, grantResult: IntArray): Boolean {
        for (i in permissions.indices) {
            if (grantResult[i] != PackageManager.PERMISSION_GRANTED) {
                if (isPermissionRequired(permissions[i])) {
                    return false
                }
            }
        }
        return true
    }

    private fun isPermissionRequired(p: String): Boolean {
        return requiredPermissions.contains(p)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LogUtil.d(TAG, "onRequestPermissionsResult()")

        // Android returns empty arrays when the request is interrupted, so that case counts as a
        // refusal and the activity closes. The request code is not checked.
        if (permissions.isNotEmpty() && isAllGranted(permissions, grantResults)) {
            LogUtil.d(TAG, "onRequestPermissionsResult() Permission is granted")
            onPermissionGrant(null)
        } else {
            finish()
        }
    }

    /**
     * An override that skips super loses the finish receiver, the token refresh, the account watch
     * and the server-domain check.
     */
    protected open fun onPermissionGrant(savedInstanceState: Bundle?) {
        val activity: Activity = this
        // Although it is named intent, this is the filter for the lifetime receiver. Subclass
        // actions must be added before registration, because the filter is read when the receiver
        // registers.
        val intent = IntentFilter()
        intent.addAction("com.samsung.android.rewards.FINISH_REWARDS")
        addLocalBroadCastAction(intent)
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadCastReceiverDestroy, intent)

        checkTokenRefresh()

        // The subscription calls finish() on each value the observable emits, whatever the Boolean
        // is; a subclass returns false to opt out.
        if (needToFinishBySamsungAccount()) {
            val applicationContext: Context = applicationContext
            compositeDisposable.add(
                SamsungAccountHelper.getInstance(applicationContext)
                    .observeSamsungAccountStatus(applicationContext).subscribe(object : Consumer<Boolean> {
                        override fun accept(aBoolean: Boolean) {
                            LogUtil.i(TAG, "onPermissionGrant() Samsung account is removed. "
                                    + this@RewardsBaseActivity.javaClass.simpleName + " will be finished")
                            finish()
                        }
                    })
            )
        }

        // Store the server domain on first run; show the reset dialog if it has changed since
        val preference = PropertyPlainUtil.getInstance()
        // When the current server differs from the stored one, the reset dialog opens on every
        // onPermissionGrant, because nothing here rewrites the stored domain.
        val currentServer = DeviceInfo.rewardsServer
        var savedServer = preference.serverDomain

        if (savedServer.isEmpty()) {
            preference.serverDomain = currentServer
            savedServer = currentServer
        }

        if (currentServer != savedServer) {
            LogUtil.i(TAG, "Rewards Server Domain changed")
            RewardsDialogUtils.showResetDialog(activity)
        }
    }

    protected open fun needToFinishBySamsungAccount(): Boolean {
        return true
    }

    /**
     * Empty by default, so onCreate skips the permission step and calls onPermissionGrant at once.
     */
    protected open val requiredPermissions: Array<String>
        get() {
            return arrayOf()
        }

    /**
     * Avoids attaching a dialog window to an activity that is finishing or destroyed.
     */
    open fun showProgressDialog(show: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }

        if (show) {
            if (progressDialog == null) {
                // Cancelling, for example with the back key, runs this activity's onBackPressed,
                // so a deep-linked screen closes and other screens go back.
                progressDialog = AlertDialog.Builder(this)
                    .setView(R.layout.rewards_progress_circle)
                    .setCancelable(true)
                    .setOnCancelListener { onBackPressed() }
                    .create()

                progressDialog?.window?.run {
                    setGravity(Gravity.CENTER)
                    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * The account subscription is disposed before teardown, and the lifetime receiver is removed
     * here because it was registered for the whole life of the activity.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadCastReceiverDestroy)
    }

    /**
     * Both receivers use this method; an override can handle actions added through
     * addLocalBroadCastAction and pass the rest to super.
     */
    open protected fun handleLocalBroadCast(context: Context?, intent: Intent) {
        when (intent.action) {
            "com.samsung.android.rewards.FINISH_REWARDS" -> {
                finish()
            }
            "com.samsung.android.rewards.SA_SESSION_EXPIRED" -> {
                // onActivityResult refreshes the token when request 106 comes back with RESULT_OK.
                SamsungAccountHelper.getInstance(this).requestConfirmPasswordforSessionExpired(this)
            }
        }
    }

    /**
     * Called just before the lifetime receiver registers; actions added to the filter here reach
     * handleLocalBroadCast until onDestroy.
     */
    open protected fun addLocalBroadCastAction(filter: IntentFilter) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d(TAG, "onActivityResult() requestCode: $requestCode resultCode: $resultCode")

        when (requestCode) {
            // The result is handled here without calling super, so fragments never receive it.
            REQUEST_CODE_CONFIRM_PASSWORD -> {
                if (resultCode == Activity.RESULT_OK) {
                    checkTokenRefresh()
                }
                return
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private val TAG = RewardsBaseActivity::class.java.simpleName
        /**
         * The same code is used for the system dialog and for the fixed-permission popup.
         */
        private const val PERMISSION_REQUEST_CODE = 1
        private const val REQUEST_CODE_CONFIRM_PASSWORD = 106
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an account change made while the screen was hidden is noticed
        // on return.
        SamsungAccountHelper.getInstance(this).checkSAAccountChanged(this)

        val intent = IntentFilter()
        val preference = PropertyPlainUtil.getInstance(applicationContext)
        // The filter is rebuilt on every resume, so a sign-in finished while the screen was paused
        // is picked up.
        if (preference.isSignInDone) {
            intent.addAction("com.samsung.android.rewards.SA_SESSION_EXPIRED")
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadCastReceiverResume, intent)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadCastReceiverResume)
        // Sends the saved log entries each time the screen leaves the foreground.
        VasLogUtil.sendSavedAll(applicationContext)
    }

    /**
     * Called during setup and after a confirmed password; a request is made only when RewardsUtils
     * says the token needs refreshing.
     */
    private fun checkTokenRefresh() {
        if (RewardsUtils.needToRefreshToken(this)) {
            RewardsRequestManager.getInstance(applicationContext).requestSATokenUsingAidl(applicationContext)
        }
    }
}
