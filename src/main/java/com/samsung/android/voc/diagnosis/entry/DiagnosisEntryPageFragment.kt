/*
 * Builds the diagnosis entry page: a phone or tablet header with device, battery and safety
 * diagnostics buttons, and a list of connected watch and buds devices taken from the wearable view
 * model. The view model is created lazily by a factory that passes in the fragment's
 * isDefaultDevice LiveData. Tapping a wearable row shows the progress dialog and invokes that
 * item's onClick. The view model's launchResult then decides what happens next: it opens the
 * diagnosis gate with the device, shows an error toast, or dismisses the dialog when the result is
 * null. Cancelling the dialog calls cancelLaunchDiagnostics, and so does handling each success or
 * error.
 */
package com.samsung.android.voc.diagnosis.entry

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ViewUtils
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.databinding.DiagnosisEntryPageFragmentBinding
import com.samsung.android.voc.diagnosis.databinding.DiagnosisListitemDiagnosisWearableBinding
import com.samsung.android.voc.diagnosis.devicecare.DeviceCareDiagnosisType
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils
import com.samsung.android.voc.diagnosis.provider.DeviceCareEntryResolver
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepositoryImpl
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.result.ResultWrapper
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class DiagnosisEntryPageFragment : BaseFragment() {
    /**
     * The view model is created on first access, which comes from onViewCreated, onResume or the
     * dialog's cancel listener. LazyThreadSafetyMode.NONE skips synchronization, so access it only
     * from the main thread.
     */
    private val viewModel: WearableDevicesDiagnosticViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds
                // WearableDevicesDiagnosticViewModel, so the unchecked cast holds only because get
                // below asks for that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return WearableDevicesDiagnosticViewModel(
                        application = application(),
                        deviceRepository = WearableDeviceRepositoryImpl.getInstance(),
                        isDefaultDevice = isDefaultDevice
                    ) as T
                }
            }
        ).get(WearableDevicesDiagnosticViewModel::class.java)
    }

    /**
     * Handed to the view model when it is created and starts as true.
     */
    val isDefaultDevice = MutableLiveData(true)
    private var progressDialog: ProgressDialog? = null
    /**
     * This member takes precedence over the package-level logger of the same name inside this
     * class. Its tagInfo and preLog prefix the launchResult debug line.
     */
    private val logger = Logger().apply { tag = "DiagnosisEntryPageFragment" }

    private lateinit var binding: DiagnosisEntryPageFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated before initButtons, because that method and the later
        // observers read the lateinit binding.
        setHasOptionsMenu(true)
        binding = DiagnosisEntryPageFragmentBinding.inflate(inflater, container, false)
        initButtons()
        initProgressDialog()

        return binding.root
    }

    fun logNavigateUpEvent() {
        UsabilityLogger.eventLog("SDN1", "EDN1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle scope, so loading stops if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.initializeWearableData()
        }

        // Each emission rebuilds every row from scratch, and removeAllViews keeps rows from a
        // previous list from piling up.
        viewModel.deviceList.observe(viewLifecycleOwner, Observer { list ->
            binding.connectedDeviceList.removeAllViews()
            // With no devices, the whole connected-device section is hidden instead of showing an
            // empty header.
            if (list.isEmpty()) {
                binding.connectedDeviceDiagnosticsLayout.visibility = View.GONE
                return@Observer
            }

            binding.connectedDeviceDiagnosticsLayout.visibility = View.VISIBLE
            list.forEach { item ->
                val diagnosis = DiagnosisListitemDiagnosisWearableBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                // Only WATCH and BUDS get a row; any other type returns from this forEach step and
                // adds nothing. The branch also picks the usability event, for example a watch
                // logs "EDN6" and buds log "EDN7".
                val eventId = when (item.device.deviceType) {
                    DiagnosisDeviceType.WATCH -> {
                        diagnosis.title.text = getString(R.string.diagnosis_watch_diagnostics)
                        "EDN6"
                    }
                    DiagnosisDeviceType.BUDS -> {
                        diagnosis.title.text = getString(R.string.diagnosis_buds_diagnostics)
                        "EDN7"
                    }
                    else -> return@forEach
                }
                diagnosis.description.text = item.device.deviceName
                diagnosis.root.setOnClickListener {
                    // The dialog is shown before onClick starts the launch, and the launchResult
                    // observer later dismisses it when the result is null.
                    progressDialog?.show()
                    item.onClick?.invoke(item.device)
                    UsabilityLogger.eventLog(
                        "SDN1",
                        eventId
                    )
                }
                binding.connectedDeviceList.addView(diagnosis.root)
            }
        })

        // Non-null results are written to the debug log only when Logger.ENABLED is set. The when
        // below handles each result: null dismisses the dialog, Success may navigate, Error toasts
        // its message, and anything else is ignored.
        viewModel.launchResult.observe(viewLifecycleOwner, Observer {
            if (it != null && Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "DiagnosisEntryFragment launchResult - $it")
            }
            when (it) {
                null -> {
                    progressDialog?.dismiss()
                }
                is ResultWrapper.Success -> {
                    // Success with null data skips navigation, but cancelLaunchDiagnostics still
                    // runs below.
                    it.data?.let { data ->
                        SCareLog.d("DIAGNOSIS_GATE_ACTIVITY")
                        // performLink receives the activity found from the view's context; if no
                        // activity is found, nothing is opened.
                        ViewUtils.scanForActivity(view.context)?.let { activity ->
                            val bundle = Bundle().apply {
                                // The same device goes to the gate twice, once as Gson JSON text
                                // and once as a Parcelable.
                                putString("WearableDeviceJsonString", Gson().toJson(data).toString())
                                putParcelable("WearableDevice", data)
                                putString("referer", "SDN1")
                            }
                            LinkCenter.getInstance()
                                .performLink(activity, "voc://view/diagnosisGate", bundle)
                        }
                    }
                    viewModel.cancelLaunchDiagnostics()
                }
                is ResultWrapper.Error -> {
                    it.t.message?.let { errorMessage ->
                        SMToast.showText(errorMessage)
                    }
                    viewModel.cancelLaunchDiagnostics()
                }
                else -> {}
            }
        })
    }

    private fun initButtons() {
        // The tablet check decides which of two string sets fills the header, title and both
        // descriptions.
        val isTablet = SecUtilityWrapper.isTabletDevice()

        if (isTablet) {
            binding.diagnosisHeader.text = getString(R.string.product_display_name_Tablet)
            binding.deviceDiagnosticsTitle.text =
                getString(R.string.diagnosis_tablet_diagnostics)
            binding.deviceDiagnosticsDesc.text =
                getString(R.string.diagnosis_description_init_tablet)
            binding.safetyDiagnosticsDesc.text =
                getString(R.string.diagnosis_safety_diagnosis_body_tablet)
        } else {
            binding.diagnosisHeader.text = getString(R.string.product_display_name_Phone)
            binding.deviceDiagnosticsTitle.text =
                getString(R.string.diagnosis_phone_diagnostics)
            binding.deviceDiagnosticsDesc.text =
                getString(R.string.diagnosis_description_init)
            binding.safetyDiagnosticsDesc.text =
                getString(R.string.diagnosis_safety_diagnosis_body_phone)
        }

        binding.phoneDiagnosticsButton.setOnClickListener {
            context?.let { context ->
                val bundle = Bundle().apply {
                    putString("referer", "SDN1")
                }
                // The phone path opens the same gate as the wearable path but sends only the
                // referer and no device extras.
                LinkCenter.getInstance().performLink(context, "voc://view/diagnosisGate", bundle)
                UsabilityLogger.eventLog(
                    "SDN1",
                    "EDN3"
                )
            }
        }
        binding.batteryDiagnosticsButton.setOnClickListener {
            context?.let { context ->
                UsabilityLogger.eventLog(
                    "SDN1",
                    "EDN4"
                )

                // The device care battery screen opens only when the provider is supported and
                // reports an anomaly. Otherwise the in-app empty page opens for APP_BATTERY_USAGE.
                if (DeviceCareEntryResolver.isDeviceCareProviderSupport(context) &&
                    DeviceCareEntryResolver.isAnomalyFound(context)
                ) {
                    launchDeviceCareBatteryPage(context)
                } else {
                    launchEmptyPage(DeviceCareDiagnosisType.APP_BATTERY_USAGE)
                }
            }
        }
        binding.safetyDiagnosticsButton.setOnClickListener {
            context?.let { context ->
                UsabilityLogger.eventLog(
                    "SDN1",
                    "EDN5"
                )

                // Same rule as the battery button, but it uses isSuspiciousFound and falls back to
                // APP_SAFETY.
                if (DeviceCareEntryResolver.isDeviceCareProviderSupport(context) &&
                    DeviceCareEntryResolver.isSuspiciousFound(context)
                ) {
                    launchDeviceCareSuspiciousPage(context)
                } else {
                    launchEmptyPage(DeviceCareDiagnosisType.APP_SAFETY)
                }
            }
        }
    }

    private fun initProgressDialog() {
        // If a dialog is already showing, that instance is kept and no new one is built.
        if (progressDialog?.isShowing == true) {
            return
        }
        progressDialog = ProgressDialog(
            activity,
            R.style.loadingProgressDialog
        ).apply {
            isIndeterminate = true
            // Because the dialog is cancelable, back can dismiss it, and the cancel listener then
            // tells the view model to stop the pending launch.
            setCancelable(true)
            this.window?.setGravity(Gravity.CENTER)
            setOnCancelListener {
                viewModel.cancelLaunchDiagnostics()
            }
        }
    }

    private fun launchDeviceCareBatteryPage(context: Context) {
        val intent = Intent("com.samsung.android.sm.ACTION_BATTERY").apply {
            // The explicit package limits the intent to the device care app. If no activity
            // matches, startActivity throws ActivityNotFoundException.
            `package` = DiagnosisUtils.getDeviceCarePackageName()
        }
        context.startActivity(intent)
    }

    private fun launchDeviceCareSuspiciousPage(context: Context) {
        val intent = Intent("com.samsung.android.sm.cleaner.SUSPICIOUS_APPS_ACTIVITY").apply {
            `package` = DiagnosisUtils.getDeviceCarePackageName()
        }
        context.startActivity(intent)
    }

    private fun launchEmptyPage(deviceCareDiagnosisType: DeviceCareDiagnosisType) {
        val bundle = Bundle().apply {
            // The type is passed by its enum name, so the receiving page has to map the string
            // back by name.
            putString("deviceCareDiagnosisType", deviceCareDiagnosisType.name)
        }
        LinkCenter.getInstance().performLink(context, "voc://view/deviceCareDiagnosisEmpty", bundle)
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, not only the first one.
        viewModel.onResume()
        // A referer is logged only once. For example, the first resume with referer "X" logs
        // pageLog("SDN1", {"referer":"X"}), then removes the key, so later resumes fall through to
        // the plain pageLog("SDN1").
        arguments?.let { bundle ->
            val referrer = bundle.getString("referer")
            if (referrer != null && !TextUtils.isEmpty(referrer)) {
                val paramLog = JSONObject()
                try {
                    paramLog.put("referer", referrer)
                    UsabilityLogger.pageLog("SDN1", paramLog.toString())
                    bundle.remove("referer")
                    arguments = bundle
                    // This return skips the plain page log below. A JSONException prints its trace
                    // and falls through to the plain log, leaving the referer in the arguments.
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        UsabilityLogger.pageLog("SDN1")
    }
}
