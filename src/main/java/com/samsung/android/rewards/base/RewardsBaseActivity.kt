package com.samsung.android.rewards.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.rewards.R
import com.samsung.android.rewards.home.RewardsMainActivity
import unnamed.DisplayUtils
import unnamed.FinishReceiver
import unnamed.RewardsInit
import unnamed.RewardsLogger
import unnamed.ThemeHelper
import unnamed.createRewardsLogger
import unnamed.formatMessage
import unnamed.logMessage

/**
 * Base activity for Rewards screens.
 *
 * Applies the theme and display settings, finishes itself when the
 * `FINISH_REWARDS` local broadcast arrives, offers toolbar setup via [setupToolbar]
 * and handles up navigation and permission results.
 */
abstract class RewardsBaseActivity : AppCompatActivity() {
  companion object {
    const val DEFAULT_FLAGS = 0

    /**
     * Sets [toolbar] as the support action bar, enables the home-as-up indicator
     * and attaches a navigation click handler.
     *
     * @param activity The Rewards activity to attach the toolbar to.
     * @param toolbar The toolbar view to configure, or null to skip navigation setup.
     */
    @JvmStatic
    fun setupToolbar(activity: RewardsBaseActivity, toolbar: Toolbar?) {
      activity.setSupportActionBar(toolbar)
      val actionBar = activity.supportActionBar
      actionBar?.setDisplayHomeAsUpEnabled(true)
      // Replacing the navigation listener makes the toolbar arrow finish directly, bypassing the
      // deep-link handling in onOptionsItemSelected.
      toolbar?.setNavigationOnClickListener { activity.finish() }
    }
  }

  val logger: RewardsLogger by lazy { createRewardsLogger() }
  /**
   * Registered in onCreate and unregistered in onDestroy, so it stays registered while the
   * activity is stopped.
   */
  private val finishReceiver = FinishReceiver(this, DEFAULT_FLAGS)
  /**
   * Registered in onResume and unregistered in onPause, so it is registered only while the
   * activity is in the foreground.
   */
  private val resumeFinishReceiver = FinishReceiver(this, 1)

  /**
   * Applies the theme and display settings, then registers the finish receiver.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is applied before super.onCreate so that views created during creation already use
    // it.
    ThemeHelper.applyTheme(this)
    super.onCreate(savedInstanceState)
    DisplayUtils.applyDisplaySettings(this)
    // Reads the application context and the init state; neither value is used further.
    val appContext: Context = applicationContext
    val initStatus = RewardsInit.status
    registerFinishReceiver(savedInstanceState)
  }

  /**
   * Open so subclasses can change the registration; savedInstanceState may be null, as in the call
   * after a permission result.
   */
  open fun registerFinishReceiver(savedInstanceState: Bundle?) {
    val filter = IntentFilter("com.samsung.android.rewards.FINISH_REWARDS")
    LocalBroadcastManager.getInstance(this@RewardsBaseActivity).registerReceiver(finishReceiver, filter)
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
  }

  override fun onStart() {
    super.onStart()
    val androidContent = findViewById<ViewGroup?>(android.R.id.content)
    // Insets are applied only when the content view has exactly one child; with none or several,
    // nothing is applied.
    if (androidContent?.childCount == 1) {
      androidContent.getChildAt(0)?.let {
        DisplayUtils.applyWindowInsets(it, window)
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val menuLogger = logger
    // The message is built only when debug logging is on.
    if (RewardsLogger.debugEnabled) {
      val prefix = menuLogger.prefix()
      logMessage(menuLogger.tag, formatMessage(item.itemId, "onOptionsItemSelected itemID: "), prefix)
    }
    when (item.itemId) {
      android.R.id.home -> {
        // Opened from a deep link: pop the fragment back stack, or fall back to the main screen.
        if (intent.getBooleanExtra("from_deeplink", false) == true) {
          val fragListener = supportFragmentManager
          val isPopped = fragListener.popBackStackImmediate()
          if (!isPopped) {
            val intent = Intent(this@RewardsBaseActivity, RewardsMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
            finish()
          }
        } else {
          finish()
        }
        // The home item is always reported as handled, whichever branch ran.
        return true
      }
    }
    // Every item other than home goes to the default handling.
    return super.onOptionsItemSelected(item)
  }

  /**
   * Final, so subclasses cannot break the unregister that matches the registration in onResume.
   */
  final override fun onPause() {
    super.onPause()
    LocalBroadcastManager.getInstance(this).unregisterReceiver(resumeFinishReceiver)
  }

  /**
   * Handles permission request results.
   *
   * Finishes the activity when no permissions were returned; otherwise registers
   * the finish receiver again.
   *
   * @param requestCode       The request code passed to [requestPermissions].
   * @param permissions       The requested permissions.
   * @param grantResults      The grant results (e.g., [PackageManager.PERMISSION_GRANTED]).
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    val permissionLogger = logger
    if (RewardsLogger.debugEnabled) {
      val prefix = permissionLogger.prefix()
      logMessage(permissionLogger.tag, "onRequestPermissionsResult()", prefix)
    }
    // An empty permissions array finishes the activity without reading grantResults.
    if (permissions.isNotEmpty()) {
      for (count in permissions.indices) {
        // grantResults is read at the same index as permissions, so both arrays are expected to
        // have the same length.
        if (grantResults[count] != PackageManager.PERMISSION_GRANTED) {
          // The set of mandatory permissions checked here is empty.
          if (arrayOf<String>().contains(permissions[count])) {
            finish()
            return
          }
        }
      }
      val grantedLogger = logger
      if (RewardsLogger.debugEnabled) {
        val prefix = grantedLogger.prefix()
        logMessage(grantedLogger.tag, "onRequestPermissionsResult() Permission is granted", prefix)
      }
      registerFinishReceiver(null)
    } else {
      finish()
    }
  }

  /**
   * Shows a progress circle over the screen while [show] is true; false dismisses it.
   */
  fun showProgress(show: Boolean) {
    if (show) {
      if (progressDialog == null && !isFinishing) {
        progressDialog = AlertDialog.Builder(this).setView(R.layout.rewards_progress_circle).setCancelable(false).show()
      }
    } else {
      progressDialog?.dismiss()
      progressDialog = null
    }
  }

  private var progressDialog: AlertDialog? = null

  override fun onResume() {
    super.onResume()
    val filter = IntentFilter("com.samsung.android.rewards.FINISH_REWARDS")
    LocalBroadcastManager.getInstance(this@RewardsBaseActivity).registerReceiver(resumeFinishReceiver, filter)
  }

  /**
   * finish() here refers to the enclosing activity; any other action is ignored.
   */
  fun Intent.handleFinishIntent() {
    when (action) {
      "com.samsung.android.rewards.FINISH_REWARDS" -> finish()
    }
  }
}
