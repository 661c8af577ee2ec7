/*
 * Runs the startup screen: it checks the network, parses the launching intent, reconciles the
 * device account with the stored community login and policy state, then asks InitializeViewModel
 * for splash data and finally routes to a deep link, a search screen or the home screen. Control
 * flows onResume → checkNetworkStateBeforeInitialize → processIntent → accountLoginCheck, then
 * through token refresh, policy dialog or auto-login callbacks into requestSplashData. After that,
 * the view model's adData, nextProcess and uiEvent streams drive showAdvert, handleResult and
 * startMainActivity. processIntent stores actionIntent and parseIntentType, which are read later,
 * and isSplashRequesting lets initData run once.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.samsung.android.voc.app.ActionLinkManager
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.ActivityInitializeBinding
import com.samsung.android.voc.app.deeplink.DeepLinkDispatcher
import com.samsung.android.voc.app.home.HomeController
import com.samsung.android.voc.app.initialize.InitializeType
import com.samsung.android.voc.app.initialize.zircle.ClubApiCallImpl
import com.samsung.android.voc.app.initialize.zircle.ClubApiService
import com.samsung.android.voc.app.sfinder.SamsungMembersIndexModule
import com.samsung.android.voc.common.account.SamsungAccountBean
import com.samsung.android.voc.club.bean.splash.AdverBean
import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.common.HiddenMenuUtil
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.event.AnalyticsData
import com.samsung.android.voc.club.common.event.EventApi
import com.samsung.android.voc.club.common.router.regex.RouterManager
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener
import com.samsung.android.voc.club.route.ClubController
import com.samsung.android.voc.club.ui.login.manager.LoginConfig
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager
import com.samsung.android.voc.club.ui.login.manager.SamsungAccountBeanManager
import com.samsung.android.voc.club.ui.policy.PolicyUpdateDialogFragment
import com.samsung.android.voc.club.ui.search.NewSearchActivity
import com.samsung.android.voc.club.utils.IntentUtils
import com.samsung.android.voc.club.utils.OkHttp3Utils
import com.samsung.android.voc.club.utils.PermissionUtil
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.SharedPreferencesUtils
import com.samsung.android.voc.club.utils.StringUtils
import com.samsung.android.voc.club.utils.ToastUtil
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.account.auth.AccountValidData
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.device.account.SamsungAccountManager
import com.samsung.android.voc.common.extension.deepCloneFrom
import com.samsung.android.voc.common.extension.hasLauncherFeature
import com.samsung.android.voc.common.extension.observe
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.SimpleCallback
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.SADataInitializerHelper
import com.samsung.android.voc.gethelp.common.network.InitManager
import com.samsung.android.voc.common.ui.userblock.UserBlockUtils
import com.samsung.android.voc.libwrapper.util.PlatformUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements TokenRefreshListener so refreshToken can pass this activity as its listener;
 * onSuccess resumes the splash flow and onFailure falls back to auto-login.
 */
class InitializeActivity : AppCompatActivity(), TokenRefreshListener {
    /**
     * Stays null until the first onResume, and that null check is what keeps the one-time setup
     * from running again on later resumes.
     */
    private var viewModel: InitializeViewModel? = null
    private var initializeBinding: ActivityInitializeBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    private val disposable = CompositeDisposable()
    private val splashAdvertBeans = ArrayList<AdverBean>()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set on the first requestSplashData call and never cleared in this class, so initData runs at
     * most once per instance even though permission, policy, login and activity-result paths all
     * call requestSplashData.
     */
    private var isSplashRequesting = false
    /**
     * Written by processIntent and consumed by handleResult when nextProcess emits;
     * parseIntentType is also what initData receives.
     */
    private var actionIntent: Intent? = null
    private var parseIntentType = 0
    /**
     * Only the most recent network alert is kept here, so onDestroy can dismiss it.
     */
    private var networkAlertDialog: Dialog? = null

    /**
     * Sets the theme before super.onCreate so it applies to the window, and lets content extend
     * into short-edge display cutouts; the layout itself is inflated later in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val sdkVersionCode = Build.VERSION.SDK_INT
        val params = window.attributes
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = params
        // Greater than 30 means API 31 and above; only those versions get dark status and
        // navigation bar icons.
        if (sdkVersionCode > 30) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR              // For dark icons
                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // If the configuration changes while the policy dialog is showing, the activity hands off
        // to CommonData.restartApplication instead of continuing this flow.
        if (LoginUtils.getInstance().isPolicyDialogDisplaying) {
            CommonData.getInstance().restartApplication(this)
        }
    }

    /**
     * Blocks only when the network is not validated and the intro has not yet been checked. The
     * alert's OK button retries once: processIntent if the network is now validated, finish
     * otherwise.
     */
    private fun checkNetworkStateBeforeInitialize(attachIntent: Intent) {
        if (!NetworkUtil.isNetworkCapabilityValidated(this) && !CommonData.getInstance().isIntroChecked) {
            networkErrorAndAlertUser(R.string.network_error_description) { _ ->
                if (NetworkUtil.isNetworkCapabilityValidated(this)) {
                    processIntent(attachIntent)
                } else {
                    finish()
                }
            }
        } else {
            // Starts the ZCircle model request alongside intent processing; this happens only on
            // the direct path, not after the retry from the network alert.
            if (viewModel != null) {
                viewModel!!.requestSupportZCircleModels(
                        ClubApiCallImpl.instance.callApi(ClubApiService::class.java),
                        DeviceUtil.getDeviceModel())
            }
            processIntent(attachIntent)
        }
    }

    private fun processIntent(attachIntent: Intent) {
        // parseIntent returns a pair of the target intent and a type code; type 6 ends the
        // activity here, as it does in handleResult.
        val parseIntent = InitializeType.parseIntent(attachIntent)
        actionIntent = parseIntent.first
        parseIntentType = parseIntent.second
        if (parseIntentType == 6) {
            finish()
        } else {
            accountLoginCheck()
        }
    }

    /**
     * On devices where PlatformUtils.isSamsungDevice() holds, it optionally starts InitManager,
     * then a signed-in account asks for contacts permission before fetching account info. A
     * signed-out account clears the stored session and goes straight to splash data. Other devices
     * only run a policy check when already logged in.
     */
    private fun accountLoginCheck() {
        if (PlatformUtils.isSamsungDevice()) {
            if (CommonData.getInstance().isSecondaryIntroChecked) {
                // Started only after the secondary intro has been checked; its completion callback
                // is ignored, so it does not gate the rest of this flow.
                InitManager.instance.observeAndStart(this) { _, _ ->
                    //gethelp init call finish
                    //nothing to do
                }
            }
            if (SamsungAccountManager.getInstance().isSignIn) {
                PermissionUtil.readContacts(object : PermissionUtil.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        // Hands control to SamsLoginManager with this activity; the flow continues
                        // from whatever result comes back rather than from here.
                        SamsLoginManager.tryGetAccountInfo(this@InitializeActivity)
                    }

                    override fun onRequestPermissionFailure(permissions: List<String>) {
                        // A denied permission, including a permanent denial, skips account
                        // fetching and still continues startup.
                        requestSplashData()
                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                        requestSplashData()
                    }
                }, RxPermissions(this))
            } else {
                //三星账号没有登陆,清除本地token和三星账号信息
                SharedPreferencesUtils.clearData(this, "user_info", "user_token")
                // Both the token and the cached user bean under user_info are removed, together
                // with the in-memory bean, so a signed-out device does not reuse an old community
                // session.
                SharedPreferencesUtils.clearData(this, "user_info", "user_info_bean")
                LoginUtils.setmUserBean(null)
                requestSplashData()
            }
        } else {
            if (LoginUtils.isLogin()) {
                checkPolicyUpdate(object : CheckPolicyUpdateListener {
                    override fun onPolicyNeedToUpdate() {
                        showPolicyUpdateDialogFragment()
                    }

                    override fun onPolicyNoNeedToUpdate() {
                        requestSplashData()
                    }
                })
            } else {
                requestSplashData()
            }
        }
    }

    /**
     * Every path that finishes account handling ends here; the flag makes repeated calls harmless.
     */
    private fun requestSplashData() {
        if (!isSplashRequesting) {
            isSplashRequesting = true
            // The parsed type and whether the launch intent carries the launcher feature decide
            // what the view model loads.
            viewModel?.initData(parseIntentType, intent.hasLauncherFeature())
        }
    }

    override fun onResume() {
        super.onResume()
        // The order matters: the view model is created first, then bound to the layout, and the
        // observers are registered before the network check triggers initData, so its first
        // emissions are not missed.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this, InitializeViewModel.InitializeViewModelFactory()).get(InitializeViewModel::class.java)
            initializeBinding = DataBindingUtil.setContentView(this, R.layout.activity_initialize)
            if (initializeBinding != null) {
                initializeBinding!!.initializeModel = viewModel
            }
            initViewModelBinding()
            checkNetworkStateBeforeInitialize(intent)
        }
        // Runs on every resume, not only the first, so a language change made while the app was
        // paused is picked up.
        viewModel?.zhLang?.set(DeviceInfo.isZh(applicationContext))
    }

    private fun initViewModelBinding() {
        viewModel?.run {
            // A null list keeps the previous contents, but showAdvert still runs; with an empty
            // list it reports the advert as complete.
            observe(this@InitializeActivity, adData, {
                it?.run {
                    splashAdvertBeans.clear()
                    splashAdvertBeans.addAll(it)
                }
                showAdvert(splashAdvertBeans)
            })
            observe(this@InitializeActivity, nextProcess, {
                it?.run {
                    // Uses the actionIntent stored by processIntent, so nextProcess must not emit
                    // before processIntent has run.
                    handleResult(actionIntent, it)
                }
            })
            observe(this@InitializeActivity, uiEvent, {
                if (it == null) {
                    return@observe
                }
                // Codes: 3 stops the countdown and opens home, 1 shows a server error dialog, 2
                // handles an advert tap, and anything else is ignored.
                when (it) {
                    3 -> {
                        countDownTimer?.cancel()
                        startMainActivity()
                    }
                    1 -> DialogsCommon.showServerErrorDialog(this@InitializeActivity)
                    2 -> processAdClickEvent()
                    else -> {}
                }
                // Called after every non-null event, unknown codes included.
                resetUiEvent()
            })
        }
    }

    /**
     * Cancels the countdown first so its onFinish does not also report completion. Only the first
     * advert is used: its url goes to RouterManager, whose listener launches the target for
     * result, and onActivityResult then opens home. With no adverts it goes straight to home.
     */
    private fun processAdClickEvent() {
        countDownTimer?.cancel()
        if (splashAdvertBeans.isEmpty()) {
            startMainActivity()
            return
        }
        val className = splashAdvertBeans[0].url
        // The advert analytics event and usability log are sent only when the advert has a
        // monitoring code.
        if (!TextUtils.isEmpty(splashAdvertBeans[0].monitoringCode)) {
            EventApi.get().onAD(AnalyticsData.createByAD(
                    this, "盖乐世社区:APP:广告浏览", splashAdvertBeans[0].monitoringCode))
            UsabilityLogger.eventLog("SSPC1", "ESMC1")
        }
        RouterManager.get(this).routeBy(routerHandleIntentListener, className)
    }

    /**
     * A missing target intent always leads home. Type 0 dispatches a deep link, 1 is the error
     * case, 3 and 4 are search flows, 6 just finishes, and 2, 5 and unknown types open home.
     */
    private fun handleResult(intent: Intent?, currentType: Int) {
        if (intent == null) {
            startMainActivity()
            return
        }
        when (currentType) {
            0 -> {
                // finish runs whether or not dispatchIfHasVocLink found a link.
                DeepLinkDispatcher.getInstance().dispatchIfHasVocLink(this, intent)
                finish()
            }
            1 -> handleAppErrorType()
            2 -> startMainActivity()
            3 -> handleSearchDetailPageType(intent)
            4 -> handleSearchInAppType(intent)
            5 -> startMainActivity()
            6 -> finish()
            else -> startMainActivity()
        }
    }

    /**
     * When this activity is the task root, finishing would leave nothing behind it, so home is
     * opened instead; otherwise finishing returns to the previous screen.
     */
    private fun handleAppErrorType() {
        if (isTaskRoot) {
            startMainActivity()
        } else {
            finish()
        }
    }

    /**
     * Adds search_layout_type 3. With the community-only flag, the query becomes the keyword of a
     * search deep link: "a b" gives keyword=a%20b, and a null or empty query gives an empty
     * keyword. Without the flag, the intent is forwarded to NewSearchActivity.
     */
    private fun handleSearchInAppType(intent: Intent) {
        intent.putExtra("search_layout_type", 3)
        val justForward = intent.getBooleanExtra("can_search_only_community_item", false)
        if (justForward) {
            val query = intent.getStringExtra("query")
            val queryStr = if (TextUtils.isEmpty(query)) "" else query
            val deepLink = "voc://activity/community/search?from=voc://view/normalMain&keyword=${Uri.encode(queryStr)}"
            ActionLinkManager.performActionLink(this, deepLink, intent.extras)
            finish()
        } else {
            IntentUtils.get().goActivity(this, NewSearchActivity::class.java, intent)
            finish()
        }
    }

    private fun handleSearchDetailPageType(intent: Intent) {
        val bundle = intent.extras
        // Extras without a types key send the intent to NewSearchActivity with layout type 0.
        if (bundle != null && bundle.containsKey("types")) {
            val resultType = bundle["types"] as SamsungMembersIndexModule.InsertedType
            // Only an FAQ entry that also carries an id opens its url as an action link; every
            // other indexed type falls back to home.
            if (bundle.containsKey("id") && resultType == SamsungMembersIndexModule.InsertedType.FAQ) {
                val payUrl = bundle.getString("url")
                ActionLinkManager.performActionLink(this, payUrl)
                finish()
            } else {
                startMainActivity()
            }
        } else {
            intent.putExtra("search_layout_type", 0)
            IntentUtils.get().goActivity(this, NewSearchActivity::class.java, intent)
            finish()
        }
    }

    private fun showAdvert(advertBeans: List<AdverBean>?) {
        // An empty list, a null list or a beta binary skips the advert entirely;
        // advertShowComplete is how the view model learns it may move on.
        if (advertBeans == null || advertBeans.isEmpty() || DeviceInfo.isBetaBinary()) {
            viewModel?.advertShowComplete()
            return
        }
        showActiveAdvert(advertBeans)
    }

    /**
     * Only the first advert is shown. Small screens use lesserPicture when present; big screens,
     * or a missing lesserPicture, use picture, and an empty picture reports completion without
     * starting the countdown.
     */
    private fun showActiveAdvert(advertBeans: List<AdverBean>) {
        if (initializeBinding == null) {
            return
        }
        initializeBinding!!.adverImageView.visibility = View.VISIBLE
        initializeBinding!!.skipAdTextView.visibility = View.VISIBLE
        if (!ScreenUtil.isBigScreen(this) && !TextUtils.isEmpty(advertBeans[0].lesserPicture)) {
            glideLoadAdPicture(initializeBinding!!.adverImageView, advertBeans[0].lesserPicture)
            startCountDownTimer()
        } else {
            if (TextUtils.isEmpty(advertBeans[0].picture)) {
                viewModel?.advertShowComplete()
                return
            }
            glideLoadAdPicture(initializeBinding!!.adverImageView, advertBeans[0].picture)
            startCountDownTimer()
        }
    }

    private fun startCountDownTimer() {
        // Runs 3200 ms with ticks of 999 ms. Each tick shows whole seconds by integer division, so
        // 3200 ms left shows "3" and 2201 ms shows "2". onFinish reports completion exactly as the
        // no-advert path does.
        countDownTimer = object : CountDownTimer(3200L, 999) {
            override fun onTick(millisUntilFinished: Long) {
                if (initializeBinding == null) {
                    return
                }
                initializeBinding!!.skipAdTextView.text = String.format(getString(R.string.intialize_count_down), (millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                viewModel?.advertShowComplete()
            }
        }
        // The timer is kept in a field so an advert tap, uiEvent 3 and onDestroy can cancel it.
        countDownTimer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending delayed runnables, such as the finish and process kill posted by the
        // error paths, so they cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        disposable.dispose()
        // Cancelling stops a pending onFinish from calling the view model after the screen is
        // gone, and dismissing the alert avoids leaving its window attached.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (networkAlertDialog != null) {
            networkAlertDialog!!.dismiss()
        }
    }

    private fun glideLoadAdPicture(imageView: ImageView, picture: String) {
        // Glide.with(this) ties the load to this activity's lifecycle; the image cross-fades in
        // over 200 ms.
        Glide.with(this).load(picture)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView)
    }

    /**
     * Does nothing once the activity is finishing or destroyed, or when there is neither a class
     * nor an intent with a component or action. A given class overrides the intent's target. The
     * launch always uses REQUEST_CODE_ADV_CLICK, so returning from it opens home.
     */
    private fun doNext(clz: Class<*>?, nextIntent: Intent?, isFinish: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (clz == null && (nextIntent == null || nextIntent.component == null && nextIntent.action == null)) {
            return
        }
        var targetIntent = nextIntent
        if (clz != null) {
            if (targetIntent != null) {
                targetIntent.setClass(this, clz)
            } else {
                targetIntent = Intent(this, clz)
            }
        }
        // targetIntent cannot be null here: the guard above guarantees either a class, which
        // creates or retargets the intent, or a non-null nextIntent.
        startActivityForResult(targetIntent!!, REQUEST_CODE_ADV_CLICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2000 carries the outcome of adding an account.
        if (requestCode == 2000) {
            checkIfCancelOrAccountAdded(resultCode)
            return
        }
        // Results under 4000 carry account data; a successful result also resets the cached
        // account validity before the data is used.
        if (requestCode == 4000) {
            if (resultCode == Activity.RESULT_OK) {
                SCareLog.d(TAG, "token is refreshed")
                AccountValidData.resetAccountValid()
            }
            // Without data there is nothing to store, so startup continues; otherwise the extras
            // go to SADataInitializerHelper before the token is handled.
            if (data == null) {
                requestSplashData()
            } else {
                SADataInitializerHelper.getInstance().putAccountData(resultCode, data.extras)
                handleAccountToken(resultCode, data)
            }
            return
        }
        // For 4101 the result code is ignored and startup simply continues if the activity is
        // still alive.
        if (requestCode == 4101) {
            if (isActivityAvailable) {
                requestSplashData()
            }
            return
        }
        // Coming back from an advert target always leads home.
        if (requestCode == REQUEST_CODE_ADV_CLICK) {
            if (isActivityAvailable) {
                startMainActivity()
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * RESULT_OK opens home. RESULT_CANCELED shows a login-required toast and finishes 1200 ms
     * later, so the toast is visible first. Other codes are ignored.
     */
    private fun checkIfCancelOrAccountAdded(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> if (isActivityAvailable) {
                startMainActivity()
            }
            Activity.RESULT_CANCELED -> {
                SMToast.showText(R.string.tip_need_login)
                if (isActivityAvailable) {
                    // Posted through handler, so onDestroy's removeCallbacksAndMessages drops it
                    // if the activity dies first.
                    handler.postDelayed({ finish() }, 1200)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns true only when the router produced an intent, which is then launched through doNext.
     */
    private val routerHandleIntentListener = RouterHandleIntentListener { nextIntent: Intent? ->
        if (nextIntent != null) {
            doNext(null, nextIntent, false)
            return@RouterHandleIntentListener true
        } else {
            return@RouterHandleIntentListener false
        }
    }

    private fun startMainActivity() {
        // Only tryOpenHome status 2 proceeds; after the user-block check, beta binaries that
        // passed the secondary intro go through the account check for the beta main screen, and
        // everyone else gets the normal home.
        HomeController.getInstance().tryOpenHome(this) { _, status ->
            if ((status as Int) == 2) {
                UserBlockUtils.doNextAfterCheckBlockState { _ ->
                    if (DeviceInfo.isBetaBinary() && CommonData.getInstance().isSecondaryIntroChecked) {
                        checkAccountStateThenOpenOsBetaMain()
                    } else {
                        HomeController.getInstance().startMain(this)
                    }
                }
            }
        }
    }

    /**
     * When the account precheck passes, the beta main link opens after a user-block check and the
     * activity finishes in its callback. When it fails without a validated network, the alert's OK
     * routes there only if the network has returned, then always finishes.
     */
    private fun checkAccountStateThenOpenOsBetaMain() {
        if (!SamsungAccountHelper2.precheckAccountState(this)) {
            if (!NetworkUtil.isNetworkCapabilityValidated(CommonData.getInstance().appContext)) {
                networkErrorAndAlertUser(R.string.tip_failed_load_account_login_retry) { _ ->
                    if (NetworkUtil.isNetworkCapabilityValidated(this)) {
                        LinkCenter.route(this, "voc://view/osBetaMain")
                    }
                    finish()
                }
            }
        } else {
            UserBlockUtils.startActivityAfterCheckUserBlock(this, "voc://view/osBetaMain", null) { _ -> finish() }
        }
    }

    //network Error dialog
    private fun networkErrorAndAlertUser(message: Int, callback: SimpleCallback? = null) {
        // The OK button dismisses the dialog and then calls the callback with true. Back can
        // cancel the dialog without calling the callback, while outside touches cannot. The dialog
        // sits at the bottom of the screen.
        var builder = AlertDialog.Builder(this).apply {
            setTitle(resources.getString(R.string.tip_network_error_title))
            setMessage(message)
            setPositiveButton(
                    resources.getString(R.string.ok)) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                callback?.let {
                    it.onCallback(true)
                }
            }
            setCancelable(true)
        }
        builder.create()
                .apply {
                    window?.apply {
                        attributes?.apply { gravity = Gravity.BOTTOM }
                        // The attributes are changed in place and then reassigned, because the
                        // window only picks up changes passed through setAttributes.
                        setAttributes(attributes)
                    }
                    setCanceledOnTouchOutside(false)
                }.also {
                    it.show()
                    // Overwrites any earlier dialog reference, so only the last alert shown is
                    // dismissed in onDestroy.
                    networkAlertDialog = it
                }
    }

    /**
     * Local callback pair that checkPolicyUpdate adapts from the package-level
     * CheckPolicyUpdateListener.
     */
    interface CheckPolicyUpdateListener {
        fun onPolicyNeedToUpdate()
        fun onPolicyNoNeedToUpdate()
    }

    /**
     * RESULT_OK builds an account bean from the extras and compares its user id with the stored
     * community user id. The same id runs the policy check and then a token refresh, a different
     * id clears the session, and no stored id auto-logs in. RESULT_CANCELED and RESULT_FIRST_USER
     * (1) show a toast, and every non-OK code continues startup.
     */
    private fun handleAccountToken(resultCode: Int, data: Intent) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val accessToken = data.getStringExtra("access_token")
                val apiServerUrl = data.getStringExtra("api_server_url")
                val userId = data.getStringExtra("user_id")
                val mAccountBean = SamsungAccountBean()
                mAccountBean.accessToken = accessToken
                mAccountBean.apiServerUrl = apiServerUrl
                mAccountBean.userId = userId
                ClubController.getInstance().setAccountBean(mAccountBean)
                val clubUserId = SamsungAccountBeanManager.getInstance().getUserId(this)
                // An id of only spaces trims to empty and is treated like a missing id, which
                // leads to auto-login.
                if (clubUserId != null && clubUserId.trim().toString() != "") {
                    if (clubUserId == userId) {
                        //same account
                        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info",
                                "user_agreetment_stat", LoginConfig.STATE_AGREEMENT_HIDE)
                        checkPolicyUpdate(object : CheckPolicyUpdateListener {
                            override fun onPolicyNeedToUpdate() {
                                showPolicyUpdateDialogFragment()
                            }

                            override fun onPolicyNoNeedToUpdate() {
                                refreshToken(this@InitializeActivity)
                            }
                        })
                    } else {
                        //different account
                        clearTokenAndRefresh()
                    }
                } else {
                    LoginUtils.getInstance().autoLogin(this, listener)
                }
            }
            Activity.RESULT_CANCELED -> {
                val errorCode = data.getStringExtra("error_code")
                val errorMessage = data.getStringExtra("error_message")
                SCareLog.d(TAG, "RESULT_CANCELED:$errorCode, $errorMessage")
                SMToast.showText(errorMessage)
                requestSplashData()
            }
            1 -> {
                val errorCode = data.getStringExtra("error_code")
                val errorMessage = data.getStringExtra("error_message")
                SCareLog.d(TAG, "RESULT:$errorCode, $errorMessage")
                SMToast.showText(R.string.server_error_toast)
                requestSplashData()
            }
            else -> requestSplashData()
        }
    }

    /**
     * Wraps the local listener in the package-level one expected by CheckPolicyUpdateCallback;
     * with no view model nothing is requested and neither callback fires.
     */
    private fun checkPolicyUpdate(checkPolicyUpdateListener: CheckPolicyUpdateListener) {
        // CheckPolicyUpdateCallback reads the policy flag of the login bean the view model fetches.
        viewModel?.checkPolicyUpdate(CheckPolicyUpdateCallback(object :
            com.samsung.android.voc.app.initialize.datainitialize.CheckPolicyUpdateListener {
            override fun onPolicyUpdateRequired() {
                checkPolicyUpdateListener.onPolicyNeedToUpdate()
            }

            override fun onPolicyUpToDate() {
                checkPolicyUpdateListener.onPolicyNoNeedToUpdate()
            }
        }))
    }

    private fun showPolicyUpdateDialogFragment() {
        val listener = object : PolicyUpdateDialogFragment.ClickListener {
            override fun onPositiveClick(dialog: DialogInterface) {
                // Without a network the dialog stays open and only a toast is shown, so the user
                // can retry.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.toastS(CommonData.getGlobalContext(),
                            CommonData.getGlobalContext().getString(2131888807))
                } else {
                    dialog.dismiss()
                    updatePolicyTime()
                }
            }

            // Declining the updated policy ends the app: the task's activities are finished if
            // possible, and the process is killed in either case.
            override fun onNegativeClick(dialog: DialogInterface) {
                dialog.dismiss()
                if (isActivityAvailable) {
                    ActivityCompat.finishAffinity(this@InitializeActivity)
                }
                Process.killProcess(Process.myPid())
            }
        }
        PolicyUpdateDialogFragment().show(supportFragmentManager)
                .setOnClickListener(listener)
    }

    /**
     * Sends PolicyType "1". On success, devices where PlatformUtils.isSamsungDevice() holds
     * refresh the token with this activity as listener, others continue startup directly, and a
     * success event is logged. A null response or a false status goes to the failure path.
     */
    private fun updatePolicyTime() {
        val params: MutableMap<String, String> = HashMap()
        params["PolicyType"] = "1"
        if (viewModel != null) {
            viewModel!!.updatePolicyTime(params, object : com.samsung.android.voc.common.Callback<ResponseData<Any>>() {
                override fun onCallback(data: ResponseData<Any>?) {
                    if (data == null) {
                        updatePolicyTimeFail("data->null")
                    } else if (data.status) {
                        if (PlatformUtils.isSamsungDevice()) {
                            refreshToken(this@InitializeActivity)
                        } else {
                            requestSplashData()
                        }
                        EventApi.onUploadPolicyTimeSuccess(CommonData.getGlobalContext())
                    } else {
                        updatePolicyTimeFail(data.error)
                    }
                }
            })
        }
    }

    /**
     * Shows the server's error text, or a fixed fallback when it is empty. After 1500 ms, long
     * enough for the toast to be seen, it finishes the task and kills the process, because startup
     * cannot continue without the policy update.
     */
    private fun updatePolicyTimeFail(errorMsg: String) {
        ToastUtil.toastS(CommonData.getGlobalContext(),
                if (TextUtils.isEmpty(errorMsg)) "提交失败" else errorMsg)
        EventApi.onUploadPolicyTimeFail(CommonData.getGlobalContext())
        handler.postDelayed({
            if (isActivityAvailable) {
                ActivityCompat.finishAffinity(this@InitializeActivity)
            }
            Process.killProcess(Process.myPid())
        }, 1500)
    }

    /**
     * Clears the stored token and user bean and marks the agreement as to be shown, then auto-logs
     * in; the shared listener continues startup whether login succeeds or fails.
     */
    private fun clearTokenAndRefresh() {
        // 如果token和三星账号uid不一样，清除token，并触发自动登陆获取新的token
        SharedPreferencesUtils.clearData(this, "user_info", "user_token")
        SharedPreferencesUtils.clearData(this, "user_info", "user_info_bean")
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info",
                "user_agreetment_stat", LoginConfig.STATE_AGREEMENT_SHOW)
        LoginUtils.setmUserBean(null)
        LoginUtils.getInstance().autoLogin(this, listener)
    }

    /**
     * Posts to BASE_URL_V1 + "login/tokenrefresh" when a non-blank token is stored. Without a
     * token, a changed hidden host environment forces a fresh login, and otherwise the listener's
     * onFailure runs, which auto-logs in.
     */
    private fun refreshToken(refreshListener: TokenRefreshListener) {
        SCareLog.d(TAG, "refreshToken-------------------------------》")
        val line = CommonConfig.BASE_URL_V1 + "login/tokenrefresh"
        //切换环境后，强制认证
        //检查本地是否有token,如果本地有token，则重新获取
        val token = LoginUtils.getUserToken(ClubController.getContext())
        if (token != null && token.trim() != "") {
            postLoginWithToken(token, line, refreshListener)
        } else if (HiddenMenuUtil.isHiddenHostEnvChange()) {
            clearTokenAndRefresh()
        } else {
            refreshListener.onFailure()
        }
    }

    private fun postLoginWithToken(token: String, baseUrl: String, refreshListener: TokenRefreshListener?) {
        val params: MutableMap<String, String> = HashMap()
        params["token"] = token
        // A transport failure is moved onto the main-thread handler before touching UI, and it
        // goes home directly instead of through the splash data.
        OkHttp3Utils.doLoginPost(baseUrl, params, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (isActivityAvailable) {
                    handler.post { alertWrongNetCapabilityValidatedAndStartMain() }
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val responseUser = response.body
                // The response is closed here because processSuccessfulResponse, which consumes
                // the body, is not reached.
                if (!response.isSuccessful || responseUser == null) {
                    response.close()
                    refreshListener?.onFailure()
                    return
                }
                processSuccessfulResponse(responseUser, refreshListener)
            }
        })
    }

    /**
     * Reports the load failure to MobclickAgent, shows a toast and opens home, skipping the splash
     * data and advert entirely.
     */
    private fun alertWrongNetCapabilityValidatedAndStartMain() {
        MobclickAgent.reportError(ClubController.getContext(), getString(R.string.tip_cant_load_data))
        SCareLog.e(TAG, "------error wifi")
        SMToast.showText(getString(R.string.tip_failed_load))
        startMainActivity()
    }

    @Throws(IOException::class)
    private fun processSuccessfulResponse(responseUser: ResponseBody, refreshListener: TokenRefreshListener?) {
        // string() reads the whole body, which can be read only once.
        val responseText: String = responseUser.string()
        if (responseText != null) {
            SCareLog.d("record token response received")
            try {
                // Expects data.token.token and data.cooike, with the key spelled as written. For
                // example {"data":{"token":{"token":"abc"},"cooike":"c"}} saves token "abc" and
                // cookie "c". A missing key throws JSONException and ends in onFailure, even when
                // the token itself was present.
                val jsonObject = JSONObject(responseText)
                val jsonData = jsonObject.getJSONObject("data")
                val tokenJSON = jsonData.getJSONObject("token")
                val csrfToken = tokenJSON.getString("token")
                if (StringUtils.isNotEmpty(csrfToken)) {
                    val cookie = jsonData.getString("cooike")
                    saveRefreshToken(csrfToken, cookie, refreshListener)
                } else {
                    refreshListener?.onFailure()

                }
            } catch (e: JSONException) {
                SCareLog.e("processSuccessfulResponse = ${e.message}")
                refreshListener?.onFailure()
            }
        }
    }

    /**
     * Each value is cleared and then saved under user_info. The timestamp comes from
     * SamsLoginManager, and the cookie is replaced only when non-empty, otherwise the previous
     * cookie stays. The listener is told of success only after all writes.
     */
    private fun saveRefreshToken(csrfToken: String, cookie: String?, refreshListener: TokenRefreshListener?) {
        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token")
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_token", csrfToken)
        val timestamp = SamsLoginManager.getInstance().time
        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_timestamp")
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_timestamp", timestamp)
        if (StringUtils.isNotEmpty(cookie)) {
            SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_cookie")
            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_cookie", cookie)
        }
        refreshListener?.onSuccess()
    }

    /**
     * A refreshed token is recorded as a login before startup continues.
     */
    override fun onSuccess() {
        SCareLog.d(TAG, "onSuccess-------------------------------》")
        SamsLoginManager.getInstance().recordLogin()
        requestSplashData()
    }

    /**
     * Drops the in-memory user bean so auto-login starts from a clean state.
     */
    override fun onFailure() {
        SCareLog.e(TAG, "onSuccess-------------------------------》")
        LoginUtils.setmUserBean(null)
        LoginUtils.getInstance().autoLogin(this, listener)
    }

    /**
     * Both outcomes continue startup while the activity is alive, so a failed login never blocks
     * the splash flow.
     */
    private val listener: LoginUtils.LoginWorkListener = object : LoginUtils.LoginWorkListener {
        override fun onSuccess() {
            if (isActivityAvailable) {
                requestSplashData()
            }
        }

        override fun onFail() {
            if (isActivityAvailable) {
                requestSplashData()
            }
        }
    }

    private val isActivityAvailable: Boolean
        private get() = !isFinishing && !isDestroyed

    companion object {

        /**
         * Copies the caller's intent, then adds the disclaimer flag under EXTRA_INIT_TYPE;
         * putExtra runs after the copy, so it replaces any extra with the same key.
         */
        @JvmStatic
        fun startWithInitBundle(packageContext: Context, originIntent: Intent?, isCallFromDisclaimer: Boolean) {
            val intent = Intent(packageContext, InitializeActivity::class.java)
            intent.deepCloneFrom(originIntent)
            intent.putExtra(EXTRA_INIT_TYPE, isCallFromDisclaimer)
            packageContext.startActivity(intent)
        }

        /**
         * Shared by doNext and onActivityResult to recognise the return from an advert target.
         */
        const val REQUEST_CODE_ADV_CLICK = 40021
        private const val EXTRA_INIT_TYPE = "initialize_data_type"
        const val TAG = "InitializeActivity"
    }
}
