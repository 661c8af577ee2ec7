/*
 * Drives a screen that installs or opens a remote support app. The download button launches that
 * app if it is installed; otherwise it checks the network and opens an external install page. A
 * view model publishes install states, and updateProgressDialog maps each one onto a progress
 * dialog that is built on first use. That dialog and its four progress views are held in nullable
 * fields and released together by clearProgressDialog. Dismissing the dialog offers to launch the
 * app if it is now installed, or asks the view model to cancel the download otherwise.
 */
package com.samsung.android.voc.app.support.smarttutor

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders

import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.VocApplication
import com.samsung.android.voc.app.databinding.FragmentSmartTutorBinding
import com.samsung.android.voc.app.samsungappsstub.SamsungAppsStubProcess
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.NumberDisplayUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

import java.util.HashMap

class SmartTutorFragment : BaseGethelpFragment() {
    /**
     * Built lazily on first access, which happens in onActivityCreated, so it captures whatever
     * samsungAppsStubProcess holds at that moment.
     */
    private val smartTutorRepository by lazy(LazyThreadSafetyMode.NONE) {
        SmartTutorRepository(
            ApiManagerImpl.getInstance(),
            samsungAppsStubProcess
        )
    }

    /**
     * Set in onCreateView; initView and updateButtonText read it, so neither may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentSmartTutorBinding
    private var smartTutorViewModel: SmartTutorViewModel? = null
    /**
     * Non-null only while a progress dialog exists; clearProgressDialog nulls it together with the
     * four progress views below.
     */
    private var customProgressDialog: AlertDialog? = null
    private var samsungAppsStubProcess: SamsungAppsStubProcess? = null
    /**
     * Filled by initCustomProgressDialog from the inflated dialog layout; updateProgressDialog
     * uses !! on them, relying on that method having just run whenever the dialog was null.
     */
    private var progressBarIndeterminate: ProgressBar? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var progressTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same page log is written again in every onResume, so a first display logs it twice.
        UsabilityLogger.pageLog("SQH1")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmartTutorBinding.inflate(inflater, container, false)
        Utility.setListWidth(binding.scrollView)
        title = this.resources.getString(R.string.smart_tutor)
        updateActionBar()
        initView()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory passes the lazily built repository into the view model, so this is where the
        // repository is first created.
        smartTutorViewModel = ViewModelProviders.of(
            this,
            SmartTutorViewModel.SmartTutorViewModelFactory(smartTutorRepository)
        ).get(SmartTutorViewModel::class.java)
        bindingViewModel(smartTutorViewModel)
    }

    private fun bindingViewModel(viewModel: SmartTutorViewModel?) {
        if (viewModel == null) {
            return
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // progress views are not touched after that.
        viewModel.installStatus.observe(viewLifecycleOwner) { state -> updateProgressDialog(state) }
    }

    /**
     * Progress states update the views in place, while terminal states clear the dialog; a null or
     * unlisted state also falls to the clearing branch.
     */
    private fun updateProgressDialog(state: SmartTutorViewProcess?) {
        // Every state, terminal or not, creates the dialog first if none exists; terminal branches
        // then dismiss and discard it.
        if (customProgressDialog == null) {
            initCustomProgressDialog()
        }
        when (state) {
            is SmartTutorViewProcess.ApkChecking -> {
                progressBarIndeterminate!!.visibility = View.VISIBLE
                progressBar!!.visibility = View.GONE
                progressText!!.visibility = View.INVISIBLE
                progressTextView!!.setText(R.string.install_confirm)
            }
            is SmartTutorViewProcess.Downloading -> {
                progressBarIndeterminate!!.visibility = View.GONE
                progressBar!!.visibility = View.VISIBLE
                progressText!!.visibility = View.VISIBLE
                progressTextView!!.setText(R.string.downloading)
                val rate: Int = state.rate
                // Out-of-range rates are ignored and the previous values stay shown. For example,
                // rate 42 sets the bar to 42 and shows "42 %" in locale digits, while -1 changes
                // neither.
                if (rate in 0..100) {
                    progressBar!!.progress = state.rate
                    progressText!!.setText(
                        NumberDisplayUtil.convertNumberAsLocale(safeContext, state.rate) + " %"
                    )
                }
            }
            is SmartTutorViewProcess.Installing -> {
                // Turns off back-key cancel during install, so the dismiss listener cannot cancel
                // the download at this stage.
                customProgressDialog!!.setCancelable(false)
                progressBarIndeterminate!!.visibility = View.VISIBLE
                progressBar!!.setVisibility(View.GONE)
                progressText!!.setVisibility(View.INVISIBLE)
                progressTextView!!.setText(R.string.installing)
            }
            is SmartTutorViewProcess.DownloadFail -> {
                // Dismissing here fires the dismiss listener; the app is not installed after a
                // failure, so cancelDownloading is also called.
                hideProgressDialog()
                showInstallFailDialog(state.statusCode)
            }
            is SmartTutorViewProcess.DownloadFailNetworkError -> {
                hideProgressDialog()
                showNetworkErrorDialog()
            }
            is SmartTutorViewProcess.InstallComplete -> {
                // The dismiss listener sees the app installed and offers to launch it; the button
                // label switches to its start text.
                hideProgressDialog()
                updateButtonText()
            }
            is SmartTutorViewProcess.DownloadCancelled -> {
                hideProgressDialog()
            }
            else -> {
                // Clearing nulls customProgressDialog, so the show check below is skipped for
                // every branch that clears.
                clearProgressDialog()
            }
        }

        // Reached only for the three progress states, since all other branches leave the field
        // null; a dialog that is already visible is not shown twice.
        if (customProgressDialog?.isShowing == false) {
            customProgressDialog?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume so the label reflects an install done outside this screen.
        updateButtonText()
        UsabilityLogger.pageLog("SQH1")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal here also fires the dismiss listener, so leaving the screen mid-download
        // cancels it unless the app is already installed.
        clearProgressDialog()
    }

    private fun initView() {
        binding.permissionTextView.paintFlags =
            binding.permissionTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.permissionTextView.setOnClickListener {
            gotoPermissionPage()
        }
        // The underlined link is wired up but starts hidden.
        binding.permissionTextView.visibility = View.GONE
        binding.smartTutorDesc.text = this.resources.getString(
            if (SecUtilityWrapper.isTabletDevice()) R.string.smart_tutor_desc_tablet else R.string.smart_tutor_desc
        )

        AccessibilityUtil.setButtonShapeForAccessibility(safeContext, binding.downloadButton)
        binding.downloadButton.setOnClickListener {
            UsabilityLogger.eventLog("SQH1", "EQH5")
            // Clicking while installed launches the app. Otherwise an offline device gets an error
            // dialog, and an online one is sent to the external install page rather than
            // downloading here.
            if (isSmartTutorInstalled) {
                startSmartTutor()
            } else {
                if (!NetworkUtil.isNetworkAvailable()) {
                    showNetworkErrorDialog()
                } else {
                    gotoPermissionPage()
                }
            }
        }
    }

    private fun showNetworkErrorDialog() {
        DialogsCommon.showNetworkErrorDialog(activity)
    }

    /**
     * Recomputed on every read, so it reports installs or removals that happened while this screen
     * was in the background.
     */
    private val isSmartTutorInstalled
        get() =
            VocApplication.getVocApplication().packageManager
                .getLaunchIntentForPackage("com.rsupport.rs.activity.mcn.sec") != null

    private fun initCustomProgressDialog() {
        val parent = inflateCustomProgressDialog()
        val alertLayout = parent as ViewGroup
        progressTextView = parent.findViewById(R.id.progressTextView)
        // Measures with unspecified bounds on both axes, i.e. the layout's natural size.
        alertLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        progressBarIndeterminate = parent.findViewById(R.id.indeterminate_progress_bar)
        progressBar = parent.findViewById(R.id.progress_bar)
        progressText = parent.findViewById(R.id.progress_text)

        // Throws if the fragment is no longer attached to an activity.
        val alert = AlertDialog.Builder(activity!!)
        alert.setView(alertLayout)
        alert.setCancelable(true)
        val alertDialog = alert.create().also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCanceledOnTouchOutside(true)
        }
        alertDialog.window?.also {
            it.setGravity(Gravity.CENTER)
        }

        // The later calls override the earlier ones: the dialog stays cancelable with back, but
        // touches outside no longer close it.
        customProgressDialog = alertDialog.also {
            it.setTitle(activity!!.getString(R.string.smart_tutor))
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
            // Once installed, offer to launch; otherwise closing the dialog cancels the download.
            it.setOnDismissListener {
                if (isSmartTutorInstalled) {
                    showStartSmartTutorDialog()
                } else {
                    smartTutorViewModel?.cancelDownloading()
                }
            }
        }
    }

    private fun inflateCustomProgressDialog(): View? {
        // Inflated without a parent, so the layout's root params are not applied until the dialog
        // hosts it.
        return LayoutInflater.from(safeContext).inflate(R.layout.gethelp_progress_dialog, null)
    }

    /**
     * Dismisses only a visible dialog, but always drops every reference, so the next state update
     * builds a fresh dialog.
     */
    private fun clearProgressDialog() {
        if (customProgressDialog != null && customProgressDialog!!.isShowing) {
            customProgressDialog!!.dismiss()
        }
        customProgressDialog = null
        progressTextView = null
        progressBarIndeterminate = null
        progressBar = null
        progressText = null
    }

    /**
     * Logs the click and an analytics event, then opens the named external activity with the
     * target package in the GUID extra.
     */
    private fun gotoPermissionPage() {
        UsabilityLogger.eventLog("SQH1", "EQH1")
        val params = HashMap<String, Any>()
        params["app.name"] = "查看权限详情"
        AdobeAnalyticUtils.addEventLogAdobe(
            "盖乐世社区:APP:售后:远程支持",
            params
        )
        val intent = Intent()
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
        intent.putExtra("directcall", true)
        intent.putExtra("CallerType", 1)
        intent.putExtra("GUID", "com.rsupport.rs.activity.mcn.sec")
        // NEW_TASK and CLEAR_TOP open the page in its own task, and INCLUDE_STOPPED_PACKAGES lets
        // the intent reach a package that is in the stopped state.
        intent.addFlags(
            (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_INCLUDE_STOPPED_PACKAGES))
        // A missing target activity is logged instead of crashing the screen.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            SCareLog.e("SmartTutorFragment", e.message, e)
        }
    }

    private fun showInstallFailDialog(statusCode: Int) {
        // The status code is appended in parentheses; for example, 404 yields the message text
        // followed by " (404)".
        val errorString: String =
            resources.getString(R.string.smart_tutor_download_fail_dialog_msg) + " " + "(" + statusCode + ")"
        val builder = AlertDialog.Builder(
            activity!!
        )
        builder.setTitle(R.string.smart_tutor_download_fail_dialog_title)
        builder.setMessage(errorString)
        builder.setPositiveButton(
            R.string.button_ok
        ) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun hideProgressDialog() {
        clearProgressDialog()
    }

    private fun updateButtonText() {
        if (isSmartTutorInstalled) {
            binding.downloadButton.text = resources.getString(R.string.start_smart_tutor)
        } else {
            binding.downloadButton.text = resources.getString(R.string.ask_install_smart_tutor)
        }
    }

    /**
     * The message resource depends on whether the caller reports a mobile connection, and the
     * network is checked again on OK because it can drop while the dialog is open.
     */
    private fun showUserConfirmDialog(isMobileNetWork: Boolean) {
        val msg = userConfirmBodyString(isMobileNetWork)
        val confirmDialog = AlertDialog.Builder(activity!!)
        confirmDialog.setTitle(resources.getString(R.string.smart_tutor))
        confirmDialog.setMessage(msg)
        confirmDialog.setPositiveButton(
            resources.getString(R.string.button_ok)
        ) { _, _ ->
            if (NetworkUtil.isNetworkAvailable()) {
                smartTutorViewModel?.downloadSmartTutor(safeContext)
            } else {
                showNetworkErrorDialog()
            }
        }
        confirmDialog.setNegativeButton(
            resources.getString(R.string.button_cancel)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        confirmDialog.show()
    }

    /**
     * Shown from the dismiss listener once the app is installed; OK launches it through
     * startSmartTutor.
     */
    private fun showStartSmartTutorDialog() {
        val builder = AlertDialog.Builder(
            activity!!
        )
        builder.setTitle(R.string.start_smart_tutor_dialog_title)
        builder.setMessage(R.string.start_smart_tutor_dialog_msg)
        builder.setPositiveButton(R.string.button_ok) { _, _ -> startSmartTutor() }
        builder.setNegativeButton(
            R.string.button_cancel
        ) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Resolves the launch intent again at call time instead of reusing the installed check.
     */
    private fun startSmartTutor() {
        val launchIntent = VocApplication.getVocApplication().packageManager
            .getLaunchIntentForPackage("com.rsupport.rs.activity.mcn.sec")
        startActivity(launchIntent)
    }

    /**
     * Returns a string resource id, not text; the caller passes it straight to setMessage.
     */
    private fun userConfirmBodyString(isMobileNetwork: Boolean): Int {
        return if (isMobileNetwork) {
            R.string.confirm_download_smart_tutor_msg1_mobile
        } else {
            R.string.confirm_download_smart_tutor_msg1_wifi
        }
    }
}
