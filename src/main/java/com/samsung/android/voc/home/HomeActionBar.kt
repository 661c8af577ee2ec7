/*
 * Sets the fragment's toolbar as the host activity's support action bar, replaces the title with a
 * custom home view, and shows a short environment label on it. The constructor runs the setup in a
 * fixed order: display options, then the custom view, then the label. The label step looks inside
 * bar.customView, so it has to come after the custom view is set. As a lifecycle observer, the
 * class clears its click subscriptions in onDestroy and logs in onResume, but only once it is
 * registered with a lifecycle.
 */
package com.samsung.android.voc.home

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.voc.R
import com.samsung.android.voc.data.config.UserType
import com.samsung.android.voc.data.data.ConfigMode
import io.reactivex.disposables.CompositeDisposable
import unnamed.AppLog
import unnamed.ConfigDataManager
import unnamed.ContentDescriptionUtils
import unnamed.DeviceInfoUtils
import unnamed.ToolbarHomeItemBinding
import unnamed.ViewClickUtils

class HomeActionBar constructor(
    fragment: Fragment, private val toolbar: Toolbar, private val configDataManager: ConfigDataManager
) : DefaultLifecycleObserver {

    /**
     * Holds the multi-click subscription made in updateDebugPrefix; clear() in onDestroy releases
     * it but leaves the container usable.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    val fragment: Fragment

    init {
        this.fragment = fragment
        // as? yields null when the host is not an AppCompatActivity, so every following ?. call is
        // skipped and the toolbar stays unconfigured.
        val activity = fragment.activity as? AppCompatActivity
        activity?.setSupportActionBar(toolbar)
        // Zero start and end insets let the custom view use the full toolbar width.
        toolbar.setContentInsetsAbsolute(0, 0)
        activity?.setSupportActionBar(toolbar)
        activity?.supportActionBar?.also {
            configureDisplayOptions(it)
            setupCustomView(it)
            updateDebugPrefix(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val logger = AppLog.instance
        if (logger.isEnabled()) {
            Log.d(logger.tag(TAG), "onResume")
        }
    }

    fun updateDebugPrefix(bar: ActionBar) {
        // Returns without changes when the inflated layout has no debug_prefix view.
        val prefix = bar.customView.findViewById<TextView>(R.id.debug_prefix) ?: return
        // Checked in priority order and the first match wins; with the preview role and a test
        // server both true, the text is "(P)". If nothing matches, visibility stays as the layout
        // sets it.
        if (configDataManager.hasUserType(UserType.ROLE_PREVIEW)) {
            prefix.visibility = View.VISIBLE
            prefix.text = "(P)"
        } else if (ConfigMode.isEnabled()) {
            prefix.visibility = View.VISIBLE
            prefix.text = "(C)"
        } else if (DeviceInfoUtils.isCustomServer()) {
            prefix.visibility = View.VISIBLE
            prefix.text = "(C)"
        } else if (DeviceInfoUtils.isTestServer()) {
            prefix.visibility = View.VISIBLE
            prefix.text = "(T)"
        }
        if (ConfigMode.isAvailable()) {
            prefix.isClickable = true
            // Five clicks on the prefix open the config mode screen
            fragment.lifecycleScope.launchWhenCreated {
                ViewClickUtils.onMultiClick(prefix, 5) { openConfigMode(it) }.also(disposables::add)
            }
        }
    }

    fun setupCustomView(bar: ActionBar) {
        val customView = ToolbarHomeItemBinding.inflate(fragment.layoutInflater).apply {
            root.contentDescription = ContentDescriptionUtils.getToolbarDescription(root.context)
        }
        bar.customView = customView.root
    }

    fun configureDisplayOptions(bar: ActionBar) {
        bar.setDisplayShowTitleEnabled(/* showTitle = */ false)
        bar.setDisplayHomeAsUpEnabled(/* showHomeAsUp = */ false)
        bar.setDisplayShowCustomEnabled(/* showCustom = */ true)
    }

    /**
     * The click list is not used; nothing opens once the fragment has no activity.
     */
    private fun openConfigMode(it: List<*>) {
        fragment.activity?.let {
            ConfigMode.open(it)
        }
    }

    companion object {
        private const val TAG = "HomeActionBar"
    }
}
