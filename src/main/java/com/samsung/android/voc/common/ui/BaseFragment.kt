package com.samsung.android.voc.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.api.ApiManagerImpl
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.data.config.UserType
import com.samsung.android.voc.common.data.device.DeviceInfo
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.DeviceUtils
import com.samsung.android.voc.common.widget.SMToast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * <pre>
 * <h1>Description:</h1>
 * Base fragment. Performs tasks commonly needed by fragment classes.
</pre> *
 */
abstract class BaseFragment : androidx.fragment.app.Fragment(), VocEngine.IListener {
    /**
     * action bar title applied in updateActionBar
     */
    var title: String? = null

    /**
     * icon of this fragment's tab, when a tab pager shows it (BaseFragmentPagerAdapter)
     */
    var iconResourceId: Int = 0

    /**
     * custom view applied to the action bar in updateActionBar
     */
    protected var mCustomActionBarView: View? = null

    /**
     * Context 를 반환한다.<br></br>
     * Activity 생성 시 onCreate 이후부터 null 여부 check 생략. (null return 시 예외처리)<br></br>
     * Activity 에서는 context 에 application context 를 저장한다.
     */
    lateinit var safeContext: Context
        protected set

    /**
     * Activity 가 finishing 또는 destroyed 상태가 아니면 Activity 를, 그렇지 않으면 null 을 반환한다.<br></br>
     * <br></br>
     * final android.app.Activity activity = getSafeActivity();<br></br>
     * if ( activity != null ){<br></br>
     * // ...<br></br>
     * }
     *
     * @return
     * @see # isActivityFinished
     */
    protected val safeActivity: Activity?
        get() = if (activity?.run { !(isFinishing || isDestroyed) } == true) activity else null

    /**
     * The manager of the hosting activity's toolbar and fragments: the activity's own one when it
     * is a BaseActivity.
     */
    val baseActivityManager: BaseActivityManager
        get() = (activity as? BaseActivity)?.getBaseActivityManager() ?: BaseActivityManager(requireActivity() as AppCompatActivity)

    /**
     * prevent memory leak by disposing in each lifecycle
     */
    private val createDisposable = CompositeDisposable()
    private val startDisposable = CompositeDisposable()
    private val resumeDisposable = CompositeDisposable()

    override fun onPause() {
        super.onPause()
        // This uses clear() rather than dispose() so the container stays usable after the next
        // onResume. A disposed CompositeDisposable disposes anything added to it immediately.
        resumeDisposable.clear()
    }

    override fun onStop() {
        super.onStop()
        startDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose(), any bindTo call disposes the new subscription at once instead of
        // holding it.
        resumeDisposable.dispose()
        startDisposable.dispose()
        createDisposable.dispose()
    }

    /**
     * RESUMED subscriptions are cleared in onPause and STARTED ones in onStop. Any other state,
     * such as CREATED, is held until onDestroy, so pick the state the subscription must not
     * outlive.
     */
    protected fun bindTo(state: Lifecycle.State, disposable: Disposable) {
        when {
            state.isAtLeast(Lifecycle.State.RESUMED) -> resumeDisposable.add(disposable)
            state.isAtLeast(Lifecycle.State.STARTED) -> startDisposable.add(disposable)
            else -> createDisposable.add(disposable)
        }
    }

    override fun onException(
            transactionId: Int,
            requestType: VocEngine.RequestType?,
            statusCode: Int,
            errorCode: Int,
            errorMessage: String?) {
        // An errorCode of -1 shows no dialog; any other code opens the server error dialog.
        if (errorCode != -1) {
            DialogsCommon.showServerErrorDialog(activity, errorCode)
        }
    }

    /**
     * Listener callbacks are empty by default, so subclasses override only what they use.
     */
    override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
    @JvmSuppressWildcards
    override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: List<Map<String, Any>>?) {}
    override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _TAG = this::class.java.simpleName
        // Without an activity, the application instance is used, so safeContext is always set once
        // onCreate returns. Reading it before onCreate throws
        // UninitializedPropertyAccessException.
        if (activity == null) {
            safeContext = BaseApplication.instance
            return
        }
        // The application context is stored, not the activity, so holding safeContext does not
        // keep the activity alive.
        safeContext = activity!!.applicationContext
    }

    /**
     * 기본 actionbar 설정을 docActionBar 에 적용하고
     * setCustomActionBarView(intent) 를 통해서 customView 가 지정된 경우 적용한다.
     */
    protected open fun updateActionBar() {
        activity?.apply {
            if (isFinishing) {
                return
            }
            (this as AppCompatActivity).apply {
                supportActionBar?.apply {
                        // Markers stack in a fixed order. With preview role, loaded config and
                        // test mode all set, "Help" becomes "(T) (C) Help (P)".
                        if (displayOptions and ActionBar.DISPLAY_SHOW_TITLE > 0) {
                            if (this@BaseFragment.title != null) {
                                if (hasPreviewRoleType()) {
                                    this.title = "${this@BaseFragment.title} (P)"
                                } else {
                                    this.title = this@BaseFragment.title
                                }
                                if (DeviceInfo.isConfigJsonLoaded()) {
                                    this.title = "(C) ${this.title}"
                                }
                                if (DeviceInfo.isTestMode()) {
                                    this.title = "(T) ${this.title}"
                                }
                            } else {
                                // Without a fragment title, the action bar shows the app name
                                // string rather than keeping the previous screen's title.
                                this.title = getString(R.string.app_name_chn)
                            }
                        }
                        if (displayOptions and ActionBar.DISPLAY_SHOW_CUSTOM > 0) {
                            if (mCustomActionBarView != null) {
                                this.customView = mCustomActionBarView
                            }
                            // This also stretches a custom view set elsewhere on the bar, not only
                            // mCustomActionBarView.
                            if (customView != null) {
                                val params = customView.layoutParams
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                                customView.layoutParams = params
                            }
                        }
                    }
                }
        }
    }

    /**
     * This assumes the CONFIGURATION_DATA entry is a ConfigurationDataManager.
     */
    private fun hasPreviewRoleType() = (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).hasUserType(UserType.ROLE_PREVIEW)

    /**
     * {@link #handler} 의 removeCallbacksAndMessages 를 통해서 관련 메시지를 정리한다.
     */
    override fun onDetach() {
        super.onDetach()
        // The null token removes every pending callback and message, so posted runnables do not
        // run after detach.
        handler.removeCallbacksAndMessages(null)
    }

    //
    // for Action Link
    protected open fun performActionLink(actionLink: String?) {
        if (activity != null) {
            LinkCenter.getInstance().performLink(activity, actionLink)
        }
    }

    /**
     * 클래스 내의 Activity getObject Fragment 에서 기본적으로 설정된 link 값을 이용해서 다음 activity 를 활성화 시킨다.<br></br>
     *
     * @param actionLink
     * @param bundle
     */
    protected open fun performActionLink(actionLink: String?, bundle: Bundle?) {
        if (activity != null) {
            LinkCenter.getInstance().performLink(activity, actionLink, bundle)
        }
    }

    /**
     * Supported view command in view creation life cycle
     *
     * @param inflater   layout inflater
     * @param layoutRes  layout resource
     * @param rootView   parent layout
     */
    protected fun initViewForConfigChange(inflater: LayoutInflater, @LayoutRes layoutRes: Int, rootView: ViewGroup) {
        var params = rootView.getLayoutParams()
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
        rootView.layoutParams = params
        // Old children are removed without requesting a layout pass, because addView below
        // triggers one anyway.
        rootView.removeAllViewsInLayout()
        try {
            // The view is inflated detached so it takes layout params from rootView, then added
            // once. If inflation throws, the error is logged and rootView stays empty.
            rootView.addView(
                    inflater.inflate(layoutRes, rootView, false))
        } catch (e: Exception) {
            SCareLog.e("Webview", "Webview is not loaded cause of android webview issue.")
        }
    }

    /**
     * change accessibility of menu by setting up enabled property is set to actionview and its parents
     *
     * @param menu menu
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        setMenuAccessible(menu)
    }

    // For Accessibility
    protected fun setMenuAccessible(menu: Menu) {
        // find last visible menu item
        var isAlreadyFindMenuItem = false
        // Iterating from last to first makes the first visible item met the last visible one. Only
        // that item gets the 17dp end margin.
        for (i in menu.size() - 1 downTo 0) {
            val menuItem = menu.getItem(i)
            setMenuEnabled(menuItem, menuItem.isEnabled)
            /**
             * Menu의 enabled내용이 setMenuEnabled()에서 actionView까지만 반영되어서
             * background view에 set하는 부분 추가
             * */
            menuItem.actionView?.apply {
                // An action view takes the click itself, so the click is forwarded to
                // onOptionsItemSelected by hand.
                setOnClickListener { onOptionsItemSelected(menuItem) }
                // set accessibility to lower icon for TalkBack
                findViewById<View?>(android.R.id.background)?.apply {
                    if (this is TextView) {
                        (this as TextView).text = menuItem.title
                        // end margin for the last visible menu item
                        if (!isAlreadyFindMenuItem && menuItem.isVisible) {
                            isAlreadyFindMenuItem = true
                            (layoutParams as LinearLayout.LayoutParams).marginEnd = DeviceUtils.pxFromDp(17f).toInt()
                        }
                    }
                    AccessibilityUtil.setAccessibilityView(activity, this)
                }
            }
        }
    }

    protected fun setMenuEnabled(menuItem: MenuItem?, isEnabled: Boolean) {
        if (menuItem != null) {
            menuItem.isEnabled = isEnabled
            menuItem.actionView?.apply {
                this.isEnabled = isEnabled
                findViewById<View?>(android.R.id.background)?.apply {
                    this.isEnabled = isEnabled
                }
            }
        } else {
            SCareLog.e(_TAG, "setMenuEnabled - menuItem is null")
        }
    }

    /**
     * Activity 의 상태를 반환한다.<br></br>
     * Activity 가 없거나 finishing 또는 destroyed 상태이면 true 를 반환한다.
     *
     * @return
     * @see .getSafeActivity
     */
    fun isActivityFinished(): Boolean = !(activity != null && !activity!!.isFinishing && !activity!!.isDestroyed)

    /**
     * activity 가 null 이면 return
     */
    protected fun finishActivity() {
        activity?.finish()
    }

    /**
     * activity start getObject intent.
     *
     * @param intent Activity Intent
     */
    fun startActivitySafely(intent: Intent?, explain: String? = null) {
        // This returns silently, with no toast, when either the intent or the activity is null.
        if (intent == null || activity == null) {
            return
        }
        // When no activity resolves the intent, it is logged. A toast appears only if explain is
        // non-empty.
        intent.resolveActivity(activity!!.packageManager)?.apply { activity!!.startActivity(intent) }
                ?: run {
                    SCareLog.d("startActivitySafely", "intent not found {$intent}")
                    explain?.takeIf { it.isNotEmpty() }?.apply { SMToast.showText(this) }
                }
    }


    fun startActivitySafely(intent: Intent?, @StringRes explainStringRes: Int = R.string.target_activity_not_found) {
        // getString throws IllegalStateException when the fragment is not attached.
        startActivitySafely(intent, getString(explainStringRes))
    }

    protected open fun request(requestType: VocEngine.RequestType?, parameterMap: Map<String?, Any?>?): Int {
        // This fragment is passed as the listener, so results arrive in onServerResponse or
        // onException.
        return ApiManagerImpl.getInstance().request(this, requestType, parameterMap as Map<String, Any>?)
    }

    val handler = Handler(Looper.getMainLooper())

    companion object {
        private var _TAG = "AppBaseFragment"
    }

    /**
     * Back pressed while this fragment shows (a host such as the loyalty MainActivity hands it on):
     * leaves the screen, the previous fragment coming back when there is one.
     */
    open fun onBackPressed() {
        val activity = activity ?: return
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    /**
     * Data handed to this fragment as a tab page (the loyalty MainTabFragment's requestPage); nothing by default.
     */
    open fun request(data: Bundle) {
    }
}
