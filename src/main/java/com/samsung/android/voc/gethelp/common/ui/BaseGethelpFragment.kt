/*
 * Gives fragments a common base: it ties Rx disposables to lifecycle stages, registers fold-layout
 * callbacks on fold devices, builds the action bar title and custom view, and makes options-menu
 * action views accessible. Disposables passed to bindTo go into one of three CompositeDisposables
 * that are cleared in onPause or onStop and disposed in onDestroy. onCreate creates
 * foldingStatusCheck, which onStart and onStop dereference with !!, so the fold calls rely on
 * onCreate having run with an activity attached. API requests go through request(), which passes
 * the fragment itself to ApiManagerImpl, and server errors reported to onException open a dialog.
 */
package com.samsung.android.voc.gethelp.common.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.base.FoldingStatusCheck
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.config.UserType
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.DeviceUtils
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.R
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

public abstract class BaseGethelpFragment : BaseFragment(), VocEngine.IListener {
    /**
     * Set in onCreate to the application context, not the activity; stays null when no activity
     * was attached at that point.
     */
    protected var mContext: Context? = null

    /**
     * Read by updateActionBar; null makes the bar show app_name_chn instead.
     */
    protected var title: String? = null
    protected var customActionBarView: View? = null

    /**
     * Lives until onDestroy; clear() on the other two keeps them usable for new adds after a
     * restart, while dispose() here makes any later add dispose its item at once.
     */
    private val createDisposable = CompositeDisposable()
    private val startDisposable = CompositeDisposable()
    private val resumeDisposable = CompositeDisposable()

    /**
     * Only set on fold devices and only when an activity exists in onCreate.
     */
    var foldingStatusCheck: FoldingStatusCheck? = null

    override fun onPause() {
        super.onPause()
        resumeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        if (SecUtilityWrapper.isFoldDevice()) {
            // Paired with the unregister call in onStop.
            foldingStatusCheck!!.registerLayoutChangeCallback(activity)
        }
    }

    override fun onStop() {
        super.onStop()
        startDisposable.clear()
        if (SecUtilityWrapper.isFoldDevice()) {
            foldingStatusCheck!!.unregisterLayoutChangeCallback()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        resumeDisposable.dispose()
        startDisposable.dispose()
        createDisposable.dispose()
    }

    /**
     * Picks the bucket by the given state, not the current one. Example: RESUMED goes to
     * resumeDisposable and is cleared at the next onPause; STARTED is cleared at onStop; CREATED,
     * INITIALIZED or DESTROYED stay until onDestroy.
     */
    protected fun bindTo(state: Lifecycle.State, disposable: Disposable) {
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            resumeDisposable.add(disposable)
        } else if (state.isAtLeast(Lifecycle.State.STARTED)) {
            startDisposable.add(disposable)
        } else {
            createDisposable.add(disposable)
        }
    }

    /**
     * Hooks the activity's lifecycle once per attach and removes the observer after its first
     * onCreate. If the activity is already created, the lifecycle registry replays onCreate as
     * soon as the observer is added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        if (activity != null) {
            val lifecycle = activity.lifecycle
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(source: LifecycleOwner) {
                    onLifecycleCreated(context, source)
                    source.lifecycle.removeObserver(this)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // _TAG sits in the companion object, so every instance shares it and each onCreate
        // overwrites it with its own class name.
        _TAG = javaClass.simpleName
        if (activity == null) return
        mContext = requireActivity().applicationContext
        if (SecUtilityWrapper.isFoldDevice()) {
            foldingStatusCheck = FoldingStatusCheck(activity)
        }
    }

    protected open fun onLifecycleCreated(context: Context, source: LifecycleOwner) {}
    /**
     * Returns early when there is no activity, it is finishing, or it has no support action bar.
     */
    protected open fun updateActionBar() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // Assumes the host is an AppCompatActivity; any other host makes this cast throw.
        val activity = (activity as AppCompatActivity?)!!
        val actionBar = activity.supportActionBar ?: return

        // Actionbar Title
        val displayOptions = actionBar.displayOptions
        // Prefixes stack in order. Example: title "Help" with the preview role, config JSON loaded
        // and test mode gives "Help (P)", then "(C) Help (P)", then "(T) (C) Help (P)".
        if (displayOptions and ActionBar.DISPLAY_SHOW_TITLE > 0) {
            if (title != null) {
                if (hasPreviewRoleType()) {
                    actionBar.title = "$title (P)"
                } else {
                    actionBar.title = title
                }
                if (DeviceInfo.isConfigJsonLoaded()) {
                    actionBar.title = "(C) " + actionBar.title
                }
                if (DeviceInfo.isTestMode()) {
                    actionBar.title = "(T) " + actionBar.title
                }
            } else {
                // The fallback title gets none of the (P), (C) or (T) markers.
                actionBar.title = getString(R.string.app_name_chn)
            }
        }

        // Actionbar Custom View
        if (displayOptions and ActionBar.DISPLAY_SHOW_CUSTOM > 0) {
            if (customActionBarView != null) {
                actionBar.customView = customActionBarView
            }
            // Any custom view present, set here or earlier, is stretched to fill the bar.
            val view = actionBar.customView
            if (view != null) {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            }
        }
    }

    /**
     * Casts the configuration entry to ConfigurationDataManager; any other type stored there makes
     * the cast throw.
     */
    private fun hasPreviewRoleType(): Boolean {
        return (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).hasUserType(UserType.ROLE_PREVIEW)
    }

    /**
     * Forces the root to match its parent, drops its children without requesting a layout pass,
     * then inflates layoutRes detached and adds it. If inflation throws, the error is logged and
     * the root is left empty.
     */
    protected fun initViewForConfigChange(inflater: LayoutInflater, layoutRes: Int, rootView: ViewGroup) {
        var params = rootView.layoutParams
        if (params == null) {
            params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        rootView.layoutParams = params
        rootView.removeAllViewsInLayout()
        try {
            rootView.addView(inflater.inflate(layoutRes, rootView, false))
        } catch (e: Exception) {
            SCareLog.e("Webview", "Webview is not loaded cause of android webview issue.")
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        setMenuAccessible(menu)
    }

    // 접근성 항목 처리..
    protected fun setMenuAccessible(menu: Menu) {
        var setMarginOnce = false
        var i = menu.size() - 1
        while (i > -1) {
            val menuItem = menu.getItem(i)
            setMenuEnabled(menuItem, menuItem.isEnabled)
            val actionView: View? = menuItem.actionView
            if (actionView != null) {
                actionView.setOnClickListener { v: View? -> onOptionsItemSelected(menuItem) }
                val background = actionView.findViewById<View>(android.R.id.background)
                if (background != null) {
                    if (background is TextView) {
                        background.text = menuItem.title
                        if (!setMarginOnce) {
                            if (menuItem.isVisible) {
                                // The margin is written into the existing params object in place;
                                // it is not assigned back to the view.
                                val textLayoutParams = background.layoutParams as LinearLayout.LayoutParams
                                textLayoutParams.marginEnd = DeviceUtils.pxFromDp(17f).toInt()
                                setMarginOnce = true
                            }
                        }
                    }
                    AccessibilityUtil.setButtonShapeForAccessibility(activity, background)
                }
            }
            --i
        }
    }

    /**
     * Applies one flag to the item, its action view and that view's background child so they never
     * disagree; a null item is only logged.
     */
    private fun setMenuEnabled(menuItem: MenuItem?, enable: Boolean) {
        if (menuItem != null) {
            menuItem.isEnabled = enable
            val actionView: View? = menuItem.actionView
            if (actionView != null) {
                actionView.isEnabled = enable
                val background = actionView.findViewById<View>(android.R.id.background)
                if (background != null) {
                    background.isEnabled = enable
                }
            }
        } else {
            SCareLog.e(_TAG, "setMenuEnabled - menuItem is null")
        }
    }

    /**
     * Returns the int from ApiManagerImpl; a null requestType throws at the !! before any request
     * is made.
     */
    protected open fun request(requestType: VocEngine.RequestType?, parameterMap: Map<String, Any>?): Int {
        return ApiManagerImpl.getInstance().request(this, requestType!!, parameterMap)
    }

    override fun onException(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, errorCode: Int, errorMessage: String?) {
        // An errorCode of -1 shows no dialog; the other arguments are not used.
        if (errorCode != -1) DialogsCommon.showServerErrorDialog(activity, errorCode)
    }

    override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: List<@JvmSuppressWildcards Map<String, @JvmSuppressWildcards Any>>?) {}

    companion object {
        /**
         * Default tag used until the first onCreate overwrites it.
         */
        private var _TAG = "AppBaseFragment"
    }
}
