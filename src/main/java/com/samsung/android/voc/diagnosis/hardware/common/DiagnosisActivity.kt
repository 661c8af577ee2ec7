/*
 * Hosts a DiagnosisFragment in a floating-toolbar layout. The fragment is created only when
 * checkDiagnosisAvailable passes, and a new intent with extras replaces it with a fresh one. A
 * fullScreen flag, saved across recreation, makes layout passes and regained focus hide the system
 * UI through a SystemUiController chosen by API level, until exitFullScreen clears the flag. A
 * deep link that arrives while AppConfig is uninitialized is sent to InitializeActivity. On
 * finish, a deep-link launch reports its stored diagnosis verdict to Bixby through a content
 * provider call. Data is uploaded on every onStop.
 */
package com.samsung.android.voc.diagnosis.hardware.common

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.data.config.AppConfig
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.initialize.datainitialize.InitializeActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.json.JSONObject
import unnamed.DiagnosisActivityFloatingToolbarContainerBinding
import unnamed.DiagnosisDataUploader
import unnamed.DiagnosisAvailability
import unnamed.DiagnosisFragment
import unnamed.DiagnosisVerdicts
import unnamed.DiagnosisViewModel
import unnamed.IUiHandleContainer
import unnamed.IntentUtil
import unnamed.LegacySystemUiController
import unnamed.PermissionRequestManager
import unnamed.SystemUiController
import unnamed.ToolbarExpanderV30
import unnamed.ToolbarFloatingAware
import unnamed.UiHandle
import unnamed.WindowInsetsHelper
import unnamed.z3c

@AndroidEntryPoint
class DiagnosisActivity :
    Hilt_DiagnosisActivity(),
    IUiHandleContainer {
    private val viewModel by viewModels<DiagnosisViewModel>()
    /**
     * API 30 and up use ToolbarExpanderV30. Older versions use a LegacySystemUiController bound to
     * this activity with systemUiVisibility set to -1.
     */
    private val toolbarHelper: SystemUiController = if (Build.VERSION.SDK_INT >= 30) {
        ToolbarExpanderV30(this)
    } else {
        LegacySystemUiController().also {
            it.activity = this
            it.systemUiVisibility = -1
        }
    }
    private val keyEventSubject = PublishSubject.create<KeyEvent>()
    lateinit var binding: DiagnosisActivityFloatingToolbarContainerBinding
    private var fullScreen = false
    private var diagnosisFragment: DiagnosisFragment? = null
    private var uiHandle: UiHandle? = null
    private var destroyed = false
    /**
     * Set to true only when the askBixbyExecute call in finish returns. While it stays false,
     * every finish of a deep-link launch tries the Bixby reply again.
     */
    private var bixbyHandled = false
    private var colorMode = 0

    @Inject
    lateinit var diagnosisDataUploader: DiagnosisDataUploader

    fun setToolbarVisible(visible: Boolean) {
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun exitFullScreen() {
        findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(false)
        findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout)?.visibility = View.VISIBLE
        // fullScreen is cleared before showSystemUi, so the global layout listener from onCreate
        // stops hiding the bars again once they reappear.
        fullScreen = false
        toolbarHelper.showSystemUi()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // MENU is consumed and pushed to keyEventSubject only on devices with a hardware menu key,
        // and super never sees it. All other keys go through as usual.
        if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU) &&
            event.keyCode == KeyEvent.KEYCODE_MENU
        ) {
            keyEventSubject.onNext(event)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun setUiHandle(handle: UiHandle?) {
        // The previous handle is released before it is replaced. Passing null just releases the
        // current handle and clears it.
        uiHandle?.release()
        uiHandle = handle
    }

    override fun finish() {
        // A reply is built only for deep-link launches that have not yet been answered.
        // super.finish runs afterwards whatever the outcome.
        if (IntentUtil.isDeepLink(intent) && !bixbyHandled) {
            val diagnosisTypeName = intent.getStringExtra("diagnosisType") ?: ""
            // The diagnosisType extra must match a DiagnosisType entry name. With no match, no
            // reply is built.
            val diagnosisType = DiagnosisType.entries
                .firstOrNull { it.name == diagnosisTypeName }
            val jsonString: JSONObject? = if (diagnosisType != null) {
                val verdictStore = DiagnosisVerdicts.store
                // A type with no stored verdict reads as 0. That case is logged as the user
                // leaving early, and nothing is sent.
                val verdict = LinkedHashMap(verdictStore.verdicts)[diagnosisType] ?: 0
                if (verdict != 0) {
                    val conversationId = intent.getStringExtra("bixby_conv_id")
                    val code = diagnosisType.name
                    // A verdict of 1 selects R.string.normal. Any other non-zero verdict selects
                    // need_to_inspection_btn.
                    val message = getString(
                        if (verdict == 1) R.string.normal else R.string.need_to_inspection_btn
                    )
                    var parenthetical = ""
                    // Fail reasons are gathered only for verdicts other than 1. They are
                    // de-duplicated in order and joined with newlines, so reasons ["A", "B", "A"]
                    // become "A\nB".
                    if (verdict != 1) {
                        val reasons = verdictStore.failReasons[diagnosisType]
                        parenthetical = (if (reasons == null) ArrayList<String>() else ArrayList(reasons))
                            .distinct()
                            .joinToString("\n")
                    }
                    val tags = verdictStore.contentTags[diagnosisType]
                    var suggestions: List<String> = if (tags == null) ArrayList() else ArrayList(tags)
                    // If the store has no content tags for the type, the suggestions fall back by
                    // verdict. Verdict 1 uses contentsTagPass, verdict 2 uses the app id of
                    // diagnosisAppFailType when one exists, and any other verdict gets no
                    // suggestions.
                    if (suggestions.isEmpty()) {
                        suggestions = when (verdict) {
                            1 -> listOf(diagnosisType.contentsTagPass)
                            2 -> listOfNotNull(diagnosisType.diagnosisAppFailType?.appId)
                            else -> emptyList()
                        }
                    }
                    z3c.f0(
                        code, "foreground", "OK",
                        conversationId, message, parenthetical, suggestions
                    )
                } else {
                    Log.i(
                        "BixbyActionUriHandler",
                        "OUT askBixbyExecute SKIPPED ($diagnosisTypeName): no verdict, user left early"
                    )
                    null
                }
            } else {
                null
            }
            // The JSON's type and conversationId decide whether Bixby is called. An absent or
            // empty conversationId skips the call.
            if (jsonString != null) {
                val code = jsonString.optString("type")
                val conversationId = jsonString.optString("conversationId")
                val bixbyOk = if (conversationId.isNotEmpty()) {
                    // The type is mapped back to a DiagnosisType to get its title resource. An
                    // unknown type is logged and skipped.
                    val bixbyDiagType = DiagnosisType.entries
                        .firstOrNull { it.name == code }
                    if (bixbyDiagType == null) {
                        Log.w("BixbyActionUriHandler", "OUT askBixbyExecute SKIPPED: unknown type $code")
                        false
                    } else {
                        val extras = Bundle()
                        val title = jsonString.optString("title")
                        // The command joins the localized type title and the JSON title with a
                        // space. trim drops the trailing space when the JSON title is empty.
                        extras.putString("command", (getString(bixbyDiagType.titleRes) + " " + title).trim())
                        extras.putString("tool", "deviceAssist")
                        extras.putString("toolPayload", jsonString.toString())
                        extras.putString("conversationId", conversationId)
                        try {
                            Log.i(
                                "BixbyActionUriHandler",
                                "Calling askBixbyExecute ($code): command=${extras.getString("command")}, payload=$jsonString"
                            )
                            // Calls askBixbyExecute on the Bixby launch provider with the extras.
                            // A SecurityException or IllegalArgumentException is logged and counts
                            // as a failure.
                            contentResolver.call(
                                Uri.parse("content://com.samsung.android.bixby.agent.launchbixbyprovider"),
                                "askBixbyExecute",
                                null,
                                extras
                            )
                            Log.i(
                                "BixbyActionUriHandler",
                                "askBixbyExecute call returned ($code): ${extras.getString("command")}"
                            )
                            true
                        } catch (ex: SecurityException) {
                            Log.w("BixbyActionUriHandler", "OUT askBixbyExecute FAILED ($code)", ex)
                            false
                        } catch (ex: IllegalArgumentException) {
                            Log.w("BixbyActionUriHandler", "OUT askBixbyExecute FAILED ($code): provider unavailable", ex)
                            false
                        }
                    }
                } else {
                    Log.i("BixbyActionUriHandler", "OUT askBixbyExecute SKIPPED ($code): no conversationId, not from Bixby")
                    false
                }
                // Only a call that returned sets bixbyHandled. A skip or a failure leaves it
                // false.
                bixbyHandled = bixbyOk
            }
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            45001, 45002, 45003 -> {
                // These three request codes look up the callback that PermissionRequestManager
                // holds under the same code. RESULT_OK (-1) calls onGranted, any other result
                // calls onDenied, and with no callback the result is dropped.
                val callback = PermissionRequestManager.getInstance().callbacks[requestCode]
                if (callback != null) {
                    if (resultCode == -1) {
                        callback.onGranted()
                    } else {
                        callback.onDenied()
                    }
                }
            }
            2200 -> {
                // For request 2200, a canceled result (0) while the task is still in pinned
                // lock-task mode is reported to the fragment as canceled screen pinning.
                if (resultCode == 0) {
                    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                    if (activityManager != null &&
                        activityManager.lockTaskModeState == ActivityManager.LOCK_TASK_MODE_PINNED
                    ) {
                        diagnosisFragment?.onScreenPinningCanceled()
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= 35) {
            // On API 35 and up the check runs again once the window is attached. A blocked result
            // sets DiagnosisAvailability.available to false, and nothing here sets it back to
            // true.
            if (!checkDiagnosisAvailable()) {
                DiagnosisAvailability.available = false
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A deep link that arrives before AppConfig is initialized is relaunched through
        // InitializeActivity in a new task, carrying a copy of this intent as
        // nextIntentAfterInitialize. The early return skips all setup, so binding is never
        // assigned. The finish call here still goes through the Bixby reply logic.
        if (IntentUtil.isDeepLink(intent) && !AppConfig.getInstance().isInitialized()) {
            val i = Intent(this, InitializeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("splashType", 1)
                putExtra(
                    "nextIntentAfterInitialize",
                    Intent(intent)
                )
            }
            startActivity(i)
            finish()
            return
        }
        // Inflated with no parent and then set as the content view. binding.contentLayout is used
        // below for the layout listener.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.diagnosis_activity_floating_toolbar_container,
            null,
            false
        )
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
        supportActionBar?.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)

        findViewById<FloatingToolbarLayout?>(R.id.sesl_floating_toolbar_layout)?.apply {
            setFloatingAware(ToolbarFloatingAware(this))
        }

        // When diagnosis is blocked, no fragment is created and the container stays empty.
        if (checkDiagnosisAvailable()) {

            val intent = intent
            // After recreation, the FragmentManager may already hold a fragment under the
            // "DiagnosisFragment" tag. Reusing it avoids adding a second one.
            if (bundle != null) {
                diagnosisFragment = supportFragmentManager.findFragmentByTag("DiagnosisFragment") as? DiagnosisFragment
            }

            if (diagnosisFragment == null) {
                val extra = intent.extras
                // A new fragment takes the launching intent's extras as its arguments.
                diagnosisFragment = DiagnosisFragment().apply {
                    arguments = extra
                }

                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, diagnosisFragment!!, "DiagnosisFragment")
                    .commitAllowingStateLoss()
                // The replace is applied at once, so the fragment is attached before onCreate goes
                // on.
                supportFragmentManager.executePendingTransactions()
            }
        }

        if (bundle != null) {
            // Restores the flag that onSaveInstanceState writes under "isFullScreen".
            fullScreen = bundle.getBoolean("isFullScreen")
        }

        // The toolbar is shown only while SYSTEM_UI_FLAG_FULLSCREEN is absent from the reported
        // visibility. For example, a visibility of 0 shows it.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            setToolbarVisible((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
        }

        // Each layout pass applies hideSystemUi again while fullScreen is true.
        binding.contentLayout.root.viewTreeObserver.addOnGlobalLayoutListener {
            if (fullScreen) {
                toolbarHelper.hideSystemUi()
            }
        }

        // The callback is created disabled, so as registered it does not intercept back presses.
        // When it is enabled, back goes to finish().
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        colorMode = window.colorMode
    }

    override fun onDestroy() {
        destroyed = true

        super.onDestroy()
        // Any remaining UI handle is hidden, released and cleared.
        uiHandle?.let {
            it.setVisibility(View.GONE)
            it.release()
            uiHandle = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent makes getIntent return the new intent, and finish reads it for the deep-link
        // and Bixby checks.
        setIntent(intent)
        if (checkDiagnosisAvailable()) {
            // Only a new intent with extras replaces the fragment, leaving full screen first. With
            // null extras the current fragment stays.
            intent.extras?.let {
                if (fullScreen) {
                    exitFullScreen()
                }
                diagnosisFragment = DiagnosisFragment().apply {
                    arguments = it
                }

                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, diagnosisFragment!!, "DiagnosisFragment")
                    .commitAllowingStateLoss()
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a blocking state found then shows its dialog. The return value
        // is ignored here.
        checkDiagnosisAvailable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFullScreen", fullScreen)
    }

    override fun onStart() {
        super.onStart()
        // The insets helper gets !fullScreen as a lambda rather than a value, so it can read the
        // flag's current state instead of its state at onStart.
        findViewById<View>(R.id.main_content)?.let { view ->
            WindowInsetsHelper.applyInsets({ !fullScreen }, view, this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Uploads on every stop, not only when the activity finishes.
        diagnosisDataUploader.upload()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Passes the focus change, and whether the fragment is currently RESUMED, to the
        // fragment's window. Regaining focus in full screen hides the system UI again.
        diagnosisFragment?.window?.onWindowFocusChanged(
            hasFocus,
            diagnosisFragment!!.lifecycle.currentState == Lifecycle.State.RESUMED
        )
        if (hasFocus && fullScreen) {
            toolbarHelper.hideSystemUi()
        }
    }
}
