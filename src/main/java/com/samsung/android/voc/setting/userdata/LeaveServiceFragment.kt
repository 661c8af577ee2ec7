/*
 * Shows a screen where the user can leave the service. It inflates a data-bound layout, sets up
 * the toolbar, and makes the leave button open a confirmation dialog. Confirming logs an event and
 * calls the repository's leaveService on a coroutine. On success it clears global data and exits
 * the app on the main thread; any other result shows a server error toast.
 */
package com.samsung.android.voc.setting.userdata

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.base.BaseFragment
import com.samsung.android.voc.common.GlobalDataCompat
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.FragmentLeaveServiceBinding
import com.samsung.android.voc.extension.appName
import com.samsung.android.voc.extension.exitApp
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class LeaveServiceFragment : BaseFragment() {
    private lateinit var binding: FragmentLeaveServiceBinding
    private val logger: Logger by lazy {
        Logger().apply {
            tag = "LeaveServiceFragment"
        }
    }
    /**
     * Unsynchronized lazy init; the first read happens inside the background coroutine, and
     * context!! needs the fragment to still be attached at that moment.
     */
    private val repository: UserDataRepository by lazy(LazyThreadSafetyMode.NONE) {
        UserDataRepository(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container because the fragment manager adds it; binding
        // must be assigned here before onViewCreated reads binding.title.
        binding = DataBindingUtil.inflate<FragmentLeaveServiceBinding>(
            inflater, R.layout.fragment_leave_service, container, false
        ).apply {
            btnLeave.setOnClickListener { requestLeaveData() }
            // The layout variables receive the app name and the Japan-device flag, which the
            // layout can use to pick its text.
            setAppName(context!!.appName())
            setJpn(DeviceInfo.isJapanDevice())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(view.findViewById(R.id.toolbar))
            it.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
                // The leave_app string is a format pattern whose placeholder is filled with the
                // app name.
                title = String.format(getString(R.string.leave_app), it.appName())
            }
        }
        // Lets long title text scroll inside its own view.
        binding.title.movementMethod = ScrollingMovementMethod()
    }

    private fun requestLeaveData() {
        alertDialog("LeaveService") {
            alertContext = requireActivity()
            actionBuilder = {
                it.setMessage(String.format(alertContext.getString(R.string.leave_app_question), alertContext.appName()))
                it.setPositiveButton(R.string.ok) { _, _ ->

                }
                it.setNegativeButton(R.string.cancel, null)
            }
            // Runs when the user confirms and receives the hosting activity, which may be null,
            // and the dialog so both can be closed later.
            actionPositive = { activity, dialog ->
                eventLog(screenId = "SBS41", eventId = "EBS351", sendNow = true)
                GlobalScope.launch {
                    val result = repository.leaveService()
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "result $result")
                    }
                    // Only a Success result clears stored data; every other wrapper falls through
                    // to the error toast.
                    if (result is ResultWrapper.Success) {
                        GlobalDataCompat.removeData()
                        // Dismissing the dialog and exiting touch the UI, so they switch back to
                        // the main thread.
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                            activity?.exitApp()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            ToastUtil.show(appContext(), R.string.community_server_error_occurred, 1)
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = LeaveServiceFragment()
    }

}
