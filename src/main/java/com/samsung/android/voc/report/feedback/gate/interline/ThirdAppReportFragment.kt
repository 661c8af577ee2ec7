/*
 * Drives a form for reporting a fault in a third-party app: the user picks the app in a separate
 * picker activity, chooses error type, frequency, last occurrence time and download channel, types
 * a description, optionally attaches files and device logs, then sends. Field values live in an
 * activity-scoped ThirdAppReportViewModel, so they survive view recreation, and resetSavedData
 * pushes them back into the views. Attachments, upload status and progress, and the send itself
 * belong to a fragment-scoped FeedbackViewModel. Sending runs menu click → sendContents →
 * permission and validation → startSendFeedback, and upload-status changes close the progress
 * dialog and the activity. Leaving goes through exitFragment, which may keep the fields as a
 * draft.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import android.app.Activity
import android.app.ApplicationErrorReport
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.StringBuilderPrinter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.common.analytics.CommonAnalytics
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.extension.setGone
import com.samsung.android.voc.common.extension.setVisible
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.RxObservable
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.common.util.permission.isStoragePermissionAllowed
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.common.widget.datepicker.CustomMonthAndDayPicker
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.databinding.ReportFragmentThirdAppReportBinding
import com.samsung.android.voc.report.feedback.askandreport.AskAndReportProgressDialog
import com.samsung.android.voc.report.feedback.askandreport.AttachmentHelper2
import com.samsung.android.voc.report.feedback.askandreport.FeedbackContentHandler.ClipboardPasteHandler
import com.samsung.android.voc.report.feedback.askandreport.FeedbackContentHandler.ContentReceiver
import com.samsung.android.voc.report.feedback.askandreport.FeedbackUploadStatus
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel
import com.samsung.android.voc.report.feedback.askandreport.Frequency
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
import com.samsung.android.voc.report.feedback.gate.interline.dialog.ThirdAppErrorTypeDialog
import com.samsung.android.voc.report.feedback.gate.interline.utils.PopupListPickHelper
import com.samsung.android.voc.report.log.DumpUploader
import com.samsung.android.voc.report.util.ClipboardHelper

import io.reactivex.disposables.Disposable

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlin.LazyThreadSafetyMode

class ThirdAppReportFragment :
    BaseGethelpFragment(),
    ContentReceiver , AttachmentHelper2.AttachEvent, View.OnClickListener {

    /**
     * Shares the list the error type dialog uses; the chosen label text itself, not its index,
     * becomes mErrorDesc.
     */
    private val listErrorType = ThirdAppErrorTypeDialog.mData

    /**
     * The popup index maps straight into this list, and the chosen string is stored and later sent
     * unchanged, so the order here is the order the popup shows.
     */
    private val listDownloadWay = listOf("三星应用商店",
        "腾讯应用宝",
        "豌豆荚",
        "百度手机助手",
        "360手机助手",
        "酷安",
        "安智市场",
        "PP助手",
        "应用官网",
        "其他")
    private lateinit var mBinding: ReportFragmentThirdAppReportBinding
    private lateinit var mViewModel: ThirdAppReportViewModel
    private lateinit var mAttachHelper: AttachmentHelper2
    private lateinit var mFeedbackViewModel: FeedbackViewModel
    /**
     * Set whenever an attachment is added or removed, including thumbnails rebuilt at start; only
     * checkDataChange clears it, so until then every addAttachList call also refreshes the count
     * text.
     */
    private var mIsAttachChanged: Boolean = false
    /**
     * Non-null only while an upload shows progress; createProgressDialog builds it once and
     * onUploadStatusChanged dismisses and clears it on any status other than SENDING.
     */
    private var mProgressDialog: AskAndReportProgressDialog? = null
    private lateinit var mMonthAndDayPicker: CustomMonthAndDayPicker

    private lateinit var mFrequencyWindowHelper: PopupListPickHelper

    /**
     * Formatted "yyyy-MM-dd HH:mm" when initDatePicker runs; it is the picker's upper bound and
     * its start value while no last time is chosen.
     */
    private lateinit var mCurrentDate: String

    /**
     * Builds both view models and applies arguments before the binding exists, because
     * setDataByArguments and the state restore both need mFeedbackViewModel already assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        requireNotNull(activity)
        // Scoped to the activity, so the form fields outlive this fragment's view and instance and
        // are repainted by resetSavedData after recreation.
        mViewModel = ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ThirdAppReportViewModel() as T
        }).get(ThirdAppReportViewModel::class.java)
        // Scoped to the fragment itself; the factory passes the application because the view model
        // takes it as its only constructor argument.
        mFeedbackViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedbackViewModel(requireActivity().application) as T
        }).get(FeedbackViewModel::class.java)

        setDataByArguments()

        // Runs after initDataProvider, so values saved in the bundle overwrite the ones just taken
        // from arguments.
        if (savedInstanceState != null) {
            mFeedbackViewModel.dataProvider.restoreInstanceState(savedInstanceState)
        }

        // The menu provides the send action wired in onCreateOptionsMenu.
        setHasOptionsMenu(true)
        mBinding = ReportFragmentThirdAppReportBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: the listeners use mFrequencyWindowHelper and
        // mMonthAndDayPicker, which initView assigns.
        initView()
        initListener()

        // The draft offer is made only on a fresh start; after recreation the activity-scoped view
        // model already holds the fields, and resetSavedData repaints them either way.
        if (savedInstanceState == null) {
            showLoadDraftDialogIfNeeded()
        }
        resetSavedData()
    }

    override fun onResume() {
        super.onResume()
        // Closes the screen capture tool on every resume, so returning from a capture leaves no
        // tool running.
        mAttachHelper.finishScreenCaptureTool()
    }

    /**
     * Writes categoryId 2 and the GATE_REPORT open type into the caller's arguments bundle before
     * handing it on; with no arguments only initDataProvider runs, and it gets an empty bundle.
     */
    private fun setDataByArguments() {
        var args = arguments
        if (args != null) {
            args.putInt("categoryId", 2)
            args.putInt("FragmentOpenType", FeedbackComposerOpenType.GATE_REPORT.ordinal)
            mFeedbackViewModel.setDataByArguments(args)
        } else {
            SCareLog.e("arguments is null")
            args = Bundle()
        }
        mFeedbackViewModel.initDataProvider(args)
    }

    private fun initView() {
        // The order once, sometimes, always must match the indexes 0, 1 and 2 handled in
        // frequencyChangeListener.
        val listfrequency =  listOf(getString(R.string.report_once),
            getString(R.string.report_sometimes),
            getString(R.string.report_always))

        activity?.let { mFrequencyWindowHelper = PopupListPickHelper(it,
            listfrequency,
            mBinding.tvErrorInterval, frequencyChangeListener) }

        // The helper reports added, removed and clicked files back to this fragment through
        // AttachEvent; its popup is set up before thumbnails for files already in attachList are
        // built.
        mAttachHelper = AttachmentHelper2(mFeedbackViewModel, this)
        mAttachHelper.initAttachPopup(this, requireActivity(), this)
        updateInitialAttachView()

        initEditView()
        initDatePicker()
        setLogAttachment()
        mViewModel.initContactPart(mBinding.partContact, this)
    }

    private fun initListener() {
        throttleClick(mBinding.rlAppName) {
            if (!isActivityFinished) {
                // Request code 563 is matched in onActivityResult to read the picked app.
                startActivityForResult(Intent(
                    activity,
                    ThirdAppPickActivity::class.java
                ), 563)
            }
        }
        throttleClick(mBinding.rlErrorType) {
            if (!isActivityFinished) {
                // Posted after delayTime, which hides the keyboard and waits only if it had been
                // open, so the popup opens after the keyboard has left.
                handler.postDelayed({ mErrorTypeWindowHelper?.displayMenu() }, delayTime())
            }
        }

        throttleClick(mBinding.rlErrorInterval) {
            handler.postDelayed({mFrequencyWindowHelper.displayMenu() }, delayTime())
        }

        throttleClick(mBinding.rlDownloadWay) {
            // The download-channel popup waits 200 ms instead of the default 100 when the keyboard
            // was open.
            handler.postDelayed({mDownloadWayWindowHelper?.displayMenu()}, delayTime(200))
        }

        throttleClick(mBinding.partTime.rlErrorLastTime) {
            if (!isActivityFinished){
                // Reopens the picker at the time already chosen, otherwise at mCurrentDate.
                if (mViewModel.mLastTime.value != null) {
                    mMonthAndDayPicker.show(mViewModel.mLastTime.value!!)
                } else {
                    mMonthAndDayPicker.show(mCurrentDate)
                }
                hideKeyboard()
            }
        }

        // The notice header and the toggle button both flip the same log info panel.
        mBinding.errorReportNoticeLayout.setOnClickListener { view: View -> openAndCloseLogInfoLayout() }
        mBinding.deviceInfoToggleButton.setOnClickListener{view: View -> openAndCloseLogInfoLayout()}

        // The popup selection writes mErrorDesc; this observer shows it and hides the placeholder
        // tip.
        mViewModel.mErrorDesc.observe(viewLifecycleOwner) {
            mBinding.tvErrorType.text = it
            mBinding.tvTip2.setGone()
        }

        // Status drives dialog dismissal and the end of the flow; progress only moves the dialog's
        // rate.
        mFeedbackViewModel.uploadStatus.observe(viewLifecycleOwner) {
            onUploadStatusChanged(it)
        }

        mFeedbackViewModel.uploadProgress.observe(viewLifecycleOwner) {
            onUpdateSendProgress(it)
        }

        throttleClick(mBinding.llPickAttach) {
            if (!isActivityFinished){
                UsabilityLogger.eventLog("SBFC40", "SBFC43")
                showPopupSelectAttach()
            }
        }
    }

    /**
     * Repaints every field from the view model and hides the placeholder tip only for fields that
     * hold a value; it runs again from loadTempMap after a draft is loaded.
     */
    private fun resetSavedData() {
        showThirdAppName()
        if (mViewModel.mErrorDesc.value != null) {
            mBinding.tvErrorType.text = mViewModel.mErrorDesc.value
            mBinding.tvTip2.setGone()
        }

        if (mViewModel.mLastTime.value != null) {
            mBinding.partTime.tvErrorLastTime.text = mViewModel.mLastTime.value
            mBinding.partTime.tvTip4.setGone()
        }

        if (mViewModel.mErrorDetail.value != null) {
            mBinding.editTextBody.setText(mViewModel.mErrorDetail.value)
        }

        if (mViewModel.mDownloadWay.value != null) {
            mBinding.tvTip5.setGone()
            mBinding.tvDownloadWay.text = mViewModel.mDownloadWay.value
        }

        if (mViewModel.mFrequency.value != null) {
            // Frequency is shown only when the view model yields a non-empty description for it.
            if (mViewModel.getFrequencyDesc().isNotEmpty()) {
                mBinding.tvErrorInterval.text = mViewModel.getFrequencyDesc()
                mBinding.tvTip3.setGone()
            }
        }

        // Clicking the toggle flips the panel's current visibility, which reapplies a panel stored
        // as open.
        if (mViewModel.mIsLogInfoLayoutOpened.value == true){
            mBinding.deviceInfoToggleButton.callOnClick()
        }
    }

    private fun showThirdAppName() {
        mViewModel.mThirdAppInfo.value?.let {
            mBinding.tvThirdName.text = it.appName
            mBinding.tvTip1.setGone()
            mBinding.tvAppVersion.setVisible()
            // The version label is a fixed prefix followed by the picked app's versionName.
            mBinding.tvAppVersion.text = "版本号: "+it.versionName
        }
    }

    /**
     * The confirmation text picks the tablet or phone string; the checkbox listener is attached
     * only when the data provider supports logs, and otherwise logs are forced off.
     */
    private fun setLogAttachment() {
        val confirmText = if (SecUtilityWrapper.isTabletDevice()) R.string.report_log_transfer_confirmation_dialog_text_tablet else R.string.report_log_transfer_confirmation_dialog_text_phone
        mBinding.logTransferConfirmText.text = getString(confirmText)
        if (mFeedbackViewModel.dataProvider.isLogSupported()) {
            mBinding.logIncludeCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                mFeedbackViewModel.typeUtil!!.addEventLog("EFB59", "ECU68", isChecked.toString())
                mFeedbackViewModel.includeLog = isChecked

                // The panel state is the inverse of the checkbox: checking it collapses the info
                // panel and unchecking expands it, and the view model keeps that state for
                // resetSavedData.
                val newIsLogInfoLayoutOpened = !mBinding.logIncludeCheckBox.isChecked
                mBinding.setIsLogInfoLayoutOpened(newIsLogInfoLayoutOpened)

                mViewModel.mIsLogInfoLayoutOpened.value = newIsLogInfoLayoutOpened

                UsabilityLogger.eventLog("SBFC40", "SBFC44")
            }
        } else {
            mFeedbackViewModel.includeLog = false
        }
    }

    /**
     * Load restores the draft; both "create new" and cancelling the dialog delete it, so a
     * declined draft is not offered again.
     */
    private fun showLoadDraftDialogIfNeeded() {
        if (mViewModel.hasDraft()) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.load_draft_header)
                .setMessage(R.string.feedback_load_draft_body)
                .setPositiveButton(
                    R.string.load_btn
                ) { _: DialogInterface?, _: Int -> loadTempMap() }
                .setNegativeButton(
                    R.string.create_new_btn
                ) { _: DialogInterface?, _: Int -> mViewModel.deleteDraft() }
                .setOnCancelListener { _: DialogInterface? -> mViewModel.deleteDraft() }
                .show()
        }
    }

    /**
     * loadDraft fills the view model and draftData; the body text is set with the cursor at its
     * end, stored attachments go through addAttachList, and resetSavedData repaints the rest.
     */
    private fun loadTempMap() {
        mViewModel.loadDraft()
        mViewModel.draftData?.let {
            if (it.bodyEditText != null) {
                mBinding.editTextBody.setText(it.bodyEditText)
                mBinding.editTextBody.setSelection(mBinding.editTextBody.text.length)
            }

            addAttachList(it.attachedFilePathArrayList)
        }
        resetSavedData()
    }

    /**
     * Prompts only when checkDataChange reports a change: discard deletes the draft, save stores
     * it, and cancel just closes the prompt; with no change it leaves as if discarding.
     */
    fun exitFragment() {
        if (checkDataChange()) {
            AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.save_your_changes_or_discard_them))
                .setNegativeButton(
                    getString(R.string.discard)
                ) { _: DialogInterface?, _: Int -> handleInputData(false) }
                .setNeutralButton(getString(R.string.cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setPositiveButton(
                    getString(R.string.save)
                ) { _: DialogInterface?, _: Int -> handleInputData(true) }
                .show()
        } else {
            handleInputData(false)
        }
    }

    /**
     * Runs on a new thread: on save the toast is posted to the UI thread, then save and
     * finishFragment run on the worker; with no activity attached the save branch does nothing.
     */
    fun handleInputData(isSave: Boolean) {
        Thread {
            if (isSave) {
                activity?.let {
                    it.runOnUiThread {
                        SMToast.showText(R.string.saved, Toast.LENGTH_SHORT)
                    }
                    save()
                    finishFragment()
                }
            } else {
                mViewModel.deleteDraft()
                finishFragment()
            }
        }.start()
    }

    fun finishFragment() {
        // finishActivity goes through handler rather than being called directly on the worker
        // thread that handleInputData uses.
        handler.post { finishActivity() }
    }

    /**
     * Bundles the view-model fields with the current attachList into draft data; a
     * CloneNotSupportedException is only logged, and the caller still finishes afterwards.
     */
    private fun save() {
        val tempData = mViewModel.transferToDraftData(mFeedbackViewModel.attachList)
        try {
            mFeedbackViewModel.saveDraft(tempData, mViewModel.saveType)
            SCareLog.d("FeedbackViewModel", "save tempData")
        } catch (e: CloneNotSupportedException) {
            SCareLog.e("FeedbackViewModel", e.message)
        }
    }

    /**
     * A pending attachment change counts once and is cleared here, so a second call falls back to
     * the view model's own field comparison.
     */
    private fun checkDataChange(): Boolean {
        if (mIsAttachChanged) {
            mIsAttachChanged = false
            return true
        }
        return mViewModel.checkDataChange()
    }

    private fun openAndCloseLogInfoLayout() {
        // The current state is read from descriptionTextLayout's visibility, not from the stored
        // value, and the flipped state is mirrored into the view model.
        var isLogInfoLayoutOpened = mBinding.descriptionTextLayout.visibility == View.VISIBLE
        isLogInfoLayoutOpened = !isLogInfoLayoutOpened // negation of current state

        mBinding.setIsLogInfoLayoutOpened(isLogInfoLayoutOpened)
        mViewModel.mIsLogInfoLayoutOpened.value = isLogInfoLayoutOpened
    }

    private fun initEditView() {
        // The 1000 passed here is the body's text length limit.
        mBinding.editTextBody.addTextChangedListener(
            TextLimitWatcher(
                activity,
                1000,
                mBinding.editTextBody
            )
        )
        // The custom paste handler is registered only while the body has focus; losing focus
        // unregisters it and hides the keyboard.
        mBinding.editTextBody.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    ClipboardHelper.registerPasteHandler(
                        context,
                        ClipboardPasteHandler(
                            requireActivity(),
                            mBinding.editTextBody,
                            this
                        )
                    )
                } else {
                    ClipboardHelper.registerPasteHandler(context, null)
                    hideKeyboard()
                }
            }

        mBinding.editTextBody.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Stores trimmed text, so whitespace-only input becomes "" and fails
                    // isDetailFilledIn, and the ten-character minimum counts trimmed length.
                    mViewModel.mErrorDetail.value = it.toString().trim()
                }
            }
        })
    }

    /**
     * Rebuilds thumbnails for files already in attachList, such as restored state, skipping files
     * no longer on disk; any thumbnail added marks the attachments as changed.
     */
    private fun updateInitialAttachView() {
        for (file in mFeedbackViewModel.attachList) {
            if (!File(file).exists()) continue
            if (mAttachHelper.addAttachThumbnail(
                    file,
                    mBinding.attach.attachThumbnailList,
                    this,
                    mFeedbackViewModel.attachList)) {
                mIsAttachChanged = true
            }
        }
        if (mIsAttachChanged) {
            updateAttachCountAndSize()
        }
    }

    /**
     * The picker allows the last 30 days up to now: if it opens on day D at 14:05, min is day D−30
     * at 14:05 and max is day D at 14:05; min is also stored in the view model.
     */
    private fun initDatePicker() {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        mCurrentDate = sdf.format(calendar.time)
        val titleString =  "请选择最近故障发生时间"

        calendar.add(Calendar.DATE, -30)
        val min = sdf.format(calendar.time)
        mMonthAndDayPicker = CustomMonthAndDayPicker(requireContext(), titleString, object : CustomMonthAndDayPicker.ResultHandler {
            override fun handle( time: String) {
                // An empty result from the picker leaves the previous time and its tip untouched.
                if (time.isNotEmpty()) {
                    mBinding.partTime.tvErrorLastTime.text = time
                    mViewModel.mLastTime.value = time

                    mBinding.partTime.tvTip4.setGone()
                }
            }
        }, min, mCurrentDate)
        mViewModel.mMinDate = min
    }

    private fun hideKeyboard() {
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.root.windowToken, 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears first so only the send-only menu is shown.
        menu.clear()
        inflater.inflate(R.menu.report_menu_ask_and_report_only_send, menu)
        setMenuAccessible(menu)

        val menuItemSend = menu.findItem(R.id.action_send)
        if (menuItemSend != null) {
            // Send clicks are throttled so a double tap does not start two uploads; the
            // subscription is tied through bindTo to Lifecycle.State.CREATED.
            val disposable: Disposable = RxObservable.throttleEvents(menuItemSend.clicks())
                .subscribe {
                    mFeedbackViewModel.typeUtil!!.addEventLog(mFeedbackViewModel.typeUtil!!.eventLog.send)
                    UsabilityLogger.eventLog("SBFC40", "SBFC42")
                    sendContents()
                }
            bindTo(Lifecycle.State.CREATED, disposable)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * At the attachment limit a toast replaces the popup; otherwise the keyboard is hidden before
     * the popup opens.
     */
    private fun showPopupSelectAttach() {
        mFeedbackViewModel.typeUtil!!.addEventLog(mFeedbackViewModel.typeUtil!!.eventLog.attach)
        if (mFeedbackViewModel.isAttachLimitReached()) {
            showAttachLimitPopup()
            return
        }
        hideKeyboard()
        mAttachHelper.showAttachPopup(this, requireActivity(), this)
    }

    /**
     * Storage permission is required only when logs are supported; if it is not yet granted the
     * request uses code 6001, and onRequestPermissionsResult calls sendContents again once all are
     * granted.
     */
    private fun sendContents() {
        val requiresStoragePermission = mFeedbackViewModel.dataProvider.isLogSupported()
        activity?.let {
            if (requiresStoragePermission && !it.isStoragePermissionAllowed(
                    this,
                    title,
                    6001)
            ) { //callback is onRequestPermission
                return
            }
            hideKeyboard()
            if (canStartRequest()) {
                startSendFeedback()
            }
        }
    }

    private fun showPreventAppCloseNoticeDialog() {
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.feedback_do_not_close_until_all_log_data_is_sent)
            .setPositiveButton(
                getString(R.string.ok)
            ) { _: DialogInterface?, _: Int -> startSendFeedback() }
            .setCancelable(false)
            .show()
    }

    /**
     * The sent text is the view model's report summary, a fixed label line, then the body from
     * getBodyContents; the progress dialog appears right away at rate 0.
     */
    private fun startSendFeedback() {
        CommonAnalytics.onReportSendWithAttach(requireContext(), mBinding.logIncludeCheckBox.isChecked)

        "${mViewModel.getReportContent()}\n用户描述:\n${getBodyContents()}".let {
            mFeedbackViewModel.sendFeedback(it, "第三方应用")
        }

        createProgressDialog()
    }

    /**
     * Checks network, then the attachment size limit, then the form fields, stopping at the first
     * failure and showing its message.
     */
    private fun canStartRequest(): Boolean {
        if (!NetworkUtil.isNetworkAvailable()) {
            showNetworkErrorDialog()
            return false
        }
        if (mFeedbackViewModel.isAttachLimitExceeded()) {
            showAttachLimitPopup()
            return false
        }
        return isDetailFilledIn()
    }

    /**
     * The first unmet rule, in field order, picks the toast; for example, a 9-character trimmed
     * detail fails the length rule while 10 characters pass, and only an empty message returns
     * true.
     */
    private fun isDetailFilledIn(): Boolean {
        val toastMsg = when {
            mViewModel.mThirdAppInfo.value == null -> "请选择发生故障的第三方应用"
            mViewModel.mErrorDesc.value == null -> "请选择故障类型"
            mViewModel.mFrequency.value == null -> "请选择故障出现频率"
            mViewModel.mLastTime.value == null -> "请选择最近故障时间"
            mViewModel.mDownloadWay.value == null -> "请选择应用下载渠道"
            mViewModel.mErrorDetail.value == null -> "请输入故障的详情，否则无法发送错误报告"
            "" == mViewModel.mErrorDetail.value -> "请输入故障的详情，否则无法发送错误报告"
            mViewModel.tipContactLine() -> "请输入联系方式"
            mViewModel.mErrorDetail.value!!.length < 10 -> String.format(
                getString(R.string.report_feedback_composer_text_length_guide),
                10
            )
            else -> ""
        }

        if (toastMsg.isNotEmpty()){
            SMToast.makeText(activity!!, toastMsg, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Takes the raw, untrimmed body text plus a newline, then appends the dump of an
     * ApplicationErrorReport found under EXTRA_BUG_REPORT in arguments; any failure there is
     * logged and the body is returned without it.
     */
    private fun getBodyContents(): String {
        val body = StringBuilder()
        val container = StringBuilderPrinter(body)
        container.println(mBinding.editTextBody.text.toString())

        try {
            val appErrorReport =
                arguments?.getParcelable<ApplicationErrorReport>(Intent.EXTRA_BUG_REPORT)
            appErrorReport?.dump(container, "")
        }catch (e:Exception){
            SCareLog.e(TAG, "getBodyContents: ${e.message}")
        }

        return body.toString()
    }

    /**
     * Builds the dialog at most once; cancelling it calls stopRequest on the view model.
     */
    private fun createProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = AskAndReportProgressDialog().apply {
                create(requireActivity(), mFeedbackViewModel.typeUtil!!.sendingResId) { mFeedbackViewModel.stopRequest() }
                updateRate(0)
                show()
            }
        }
    }

    /**
     * Progress is ignored unless the status is SENDING; the dialog is created on demand, so
     * progress arriving after recreation shows it again.
     */
    private fun onUpdateSendProgress(progress: Int) {
        if (mFeedbackViewModel.uploadStatus.value != FeedbackUploadStatus.SENDING) return

        SCareLog.d(TAG, "progress: $progress")
        createProgressDialog()
        mProgressDialog?.updateRate(progress)
    }
    /**
     * Any status other than SENDING dismisses the dialog; ERROR shows the network dialog, and SENT
     * deletes the draft, toasts except on beta binaries, broadcasts CLOSE_REPORT_INTERLINE through
     * the application context and finishes the activity.
     */
    private fun onUploadStatusChanged(status: FeedbackUploadStatus) {
        SCareLog.i(TAG, "status: $status")

        if (status != FeedbackUploadStatus.SENDING){
            mProgressDialog?.let {
                it.dismiss()
                mProgressDialog = null
            }
        }
        when (status) {
            FeedbackUploadStatus.ERROR -> showNetworkErrorDialog()
            FeedbackUploadStatus.SENT -> {
                mViewModel.deleteDraft()
                if (activity != null && !DeviceInfo.isBetaBinary()){
                    Toast.makeText(
                        activity,
                        getString(mFeedbackViewModel.typeUtil!!.sentResId),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val closeIntent = Intent("CLOSE_REPORT_INTERLINE")
                CommonData.getInstance().appContext.sendBroadcast(closeIntent)
                activity?.finish()
            }
            else -> {}
        }
    }

    private fun showNetworkErrorDialog() {
        val message = getString(R.string.network_error_dialog_body)
        val title = getString(mFeedbackViewModel.dataProvider.dialogTitle)
        DialogsCommon.showNetworkErrorDialog(activity, title, message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 563 carrying a ThirdAppInfo sets the app; every other
        // result, including a cancelled pick, goes to super and then the attachment helper.
        if (requestCode == 563 && resultCode == Activity.RESULT_OK){
            data?.getSerializableExtra("TAG_THIRD_APP_INFO")
                ?.let {
                    if (it is ThirdAppInfo){
                        SCareLog.i(TAG, "onActivityResult: ${it}")
                        @Suppress("UNCHECKED_CAST")
                        (mViewModel.mThirdAppInfo as MutableLiveData<ThirdAppInfo>).value = it
                        showThirdAppName()
                    }
                }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
            mAttachHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Nothing happens unless every permission is granted; the attachment helper handles its own
     * codes first, and 6001 resumes sending.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isEmpty()) return
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return
        }
        if (mAttachHelper.onRequestPermissionResult(requestCode)) return

        if (requestCode == 6001) {
            sendContents()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAttachHelper.destroyAttachPopup()
        // Releases the dump service hold taken in startLogDumpingAndUpdateView.
        activity?.let { DumpUploader.serviceHold(it, false) }
    }

    // Hides the keyboard; waits only if it was actually open
    private fun delayTime(customDelayTime: Long = 100): Long {
        var isKeyboardClose = false
        // With no activity attached nothing is hidden and the delay is 0.
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            isKeyboardClose = imm!!.hideSoftInputFromWindow(mBinding.root.windowToken, 0)
        }
        return if (!isKeyboardClose) 0 else customDelayTime
    }

    /**
     * The getter builds a new listener on each read; indexes 0, 1 and 2 set the frequency in both
     * view models and the label, and any other index only hides the tip.
     */
    private val frequencyChangeListener: PopupListPickHelper.OnItemSelect
        get() = object : PopupListPickHelper.OnItemSelect {
            override fun onSelected(i: Int) {
                when (i) {
                    0 -> {
                        mViewModel.mFrequency.value = Frequency.ONCE
                        mFeedbackViewModel.dataProvider.setFrequency(Frequency.ONCE)
                        mBinding.tvErrorInterval.text = getString(R.string.report_once)
                    }
                    1 -> {
                        mViewModel.mFrequency.value = (Frequency.SOMETIMES)
                        mFeedbackViewModel.dataProvider.setFrequency(Frequency.SOMETIMES)
                        mBinding.tvErrorInterval.text = getString(R.string.report_sometimes)
                    }
                    2 -> {
                        mViewModel.mFrequency.value = (Frequency.ALWAYS)
                        mFeedbackViewModel.dataProvider.setFrequency(Frequency.ALWAYS)
                        mBinding.tvErrorInterval.text = getString(R.string.report_always)
                    }
                }
                mBinding.tvTip3.setGone()
            }
        }

    /**
     * Built on the first download-channel click; if no activity is attached then, the lazy value
     * stays null and the click does nothing from then on.
     */
    private val mDownloadWayWindowHelper: PopupListPickHelper? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { PopupListPickHelper(it,
            listDownloadWay,
            mBinding.tvDownloadWay, downloadWayChangeListener) }
    }

    /**
     * Stores the label string itself, which is what resetSavedData repaints and what gets sent.
     */
    private val downloadWayChangeListener: PopupListPickHelper.OnItemSelect
        get() = object : PopupListPickHelper.OnItemSelect {
            override fun onSelected(i: Int) {
                mBinding.tvTip5.setGone()
                mBinding.tvDownloadWay.text = listDownloadWay[i]

                mViewModel.mDownloadWay.value = listDownloadWay[i]
            }
        }

    /**
     * Built lazily on the first error type click, with the same null case as the download-channel
     * helper.
     */
    private val mErrorTypeWindowHelper: PopupListPickHelper? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { PopupListPickHelper(it,
            listErrorType,
            mBinding.tvErrorType, errorTypeChangeListener) }
    }

    private val errorTypeChangeListener: PopupListPickHelper.OnItemSelect
        get() = object : PopupListPickHelper.OnItemSelect {
            override fun onSelected(i: Int) {
                mBinding.tvErrorType.text = listErrorType[i]
                // Writing mErrorDesc also fires its observer, which hides the error type tip.
                mViewModel.mErrorDesc.value = listErrorType[i]
            }
        }

    override fun onFileUri(uri: Uri) {
        addAttach(uri, null)
    }

    /**
     * A content URI is turned into a file path; if that fails, its content is copied to a temp
     * image path, and a failed copy adds nothing.
     */
    private fun addAttach(contentUri: Uri?, path: String?) {
        if (activity == null) return
        val newAttach: MutableList<String> = ArrayList()
        if (contentUri != null) {
            SCareLog.d(TAG, contentUri.toString())
            val cvtPath = FileUtil.convertUriToPath(activity, contentUri)
            if (cvtPath != null) {
                newAttach.add(cvtPath)
            } else { // create temp file and then add temp file path to list
                SCareLog.i(TAG, "path is null. create temporary file")
                val tempImagePath = mFeedbackViewModel.getTempImagePath(activity!!)
                if (FileUtil.saveFile(activity, contentUri, tempImagePath)) {
                    newAttach.add(tempImagePath)
                }
            }
        } else if (path != null) {
            newAttach.add(path)
        }
        addAttachList(newAttach)
    }

    /**
     * Skips missing files, counts paths already attached instead of adding them, and adds a path
     * to the view model only when the helper accepted its thumbnail; for example, three paths with
     * one duplicate add two and report one duplicate.
     */
    private fun addAttachList(newAttach: List<String>?) {
        if (newAttach == null) return
        var alreadyAttachedFileCount = 0
        for (filePath in newAttach) {
            if (!File(filePath).exists()) continue
            if (mFeedbackViewModel.attachList.contains(filePath)) {
                alreadyAttachedFileCount++
                continue
            }
            if (mAttachHelper.addAttachThumbnail(
                    filePath,
                    mBinding.attach.attachThumbnailList,
                    this,
                    mFeedbackViewModel.attachList)
            ) {
                mFeedbackViewModel.addAttach(filePath)
                mIsAttachChanged = true
            }
        }
        if (mIsAttachChanged) {
            updateAttachCountAndSize()
        }
        handleAddThumbnailError(newAttach, alreadyAttachedFileCount)
    }

    /**
     * Recomputes remaining capacity first; with zero attachments the thumbnail area is cleared and
     * the pick button returns, otherwise the status line shows count, maximum count, remaining
     * size and per-file limit, in red when over the limit.
     */
    private fun updateAttachCountAndSize() {
        mFeedbackViewModel.updateRemainAttachFileValue()
        if (mFeedbackViewModel.attachCount == 0) {
            mBinding.attach.attachThumbnailList.removeAllViews()
            mBinding.attach.attachLayout.setGone()
            mBinding.llPickAttach.setVisible()
        } else {
            mBinding.attach.attachLayout.setVisible()
            mBinding.llPickAttach.setGone()
            if (mFeedbackViewModel.isAttachLimitExceeded()) {
                mBinding.attach.attachCountAndSize.setTextColor(Color.RED)
            } else if (activity != null) {
                mBinding.attach.attachCountAndSize.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color_common_2))
            }
            val remainAttachSize = mFeedbackViewModel.getAttachSizeString()
            val maxSubmitFileCount = mFeedbackViewModel.attachRule!!.maxSubmitFileCount
            val singleMbLimitStr = mFeedbackViewModel.attachRule!!.norminalFileLimit.toString()
            val attachedCountAndSize = String.format(
                safeContext.getString(R.string.report_composer_screenshot_attachment_status),
                mFeedbackViewModel.attachCount,
                maxSubmitFileCount,
                remainAttachSize,
                singleMbLimitStr)
            mBinding.attach.attachCountAndSize.text =
                Utility.supportArabicNumber(attachedCountAndSize)
            mAttachHelper.resetOrRemoveAttachIcon(mBinding.attach.attachThumbnailList)
        }
    }

    /**
     * When every new path was a duplicate one message is shown; when only some were, two plural
     * messages are joined, so three paths with one duplicate yield counts 2 and 1; the limit check
     * runs either way.
     */
    private fun handleAddThumbnailError(currentAttachedFilePathArrayList: List<String>, alreadyAttachedFileCount: Int) {
        if (currentAttachedFilePathArrayList.isNotEmpty() && alreadyAttachedFileCount > 0) {
            var errorString: String?
            if (currentAttachedFilePathArrayList.size == alreadyAttachedFileCount) {
                errorString = activity!!.getString(
                    R.string.report_ask_and_report_already_attached_text)
            } else if (currentAttachedFilePathArrayList.size > alreadyAttachedFileCount) {
                val attachedText =
                    String.format(activity!!.resources.getQuantityString(
                        R.plurals.report_ask_and_report_attachment_except_already_attached_text,
                        currentAttachedFilePathArrayList.size - alreadyAttachedFileCount),
                        currentAttachedFilePathArrayList.size - alreadyAttachedFileCount)
                val duplicateAttachText =
                    String.format(activity!!.resources.getQuantityString(
                        R.plurals.report_ask_and_report_except_already_attached_text,
                        alreadyAttachedFileCount),
                        alreadyAttachedFileCount)
                errorString = attachedText + duplicateAttachText
            } else {
                errorString = ""
            }
            errorString?.let {
                if (errorString != "") {
                    Toast.makeText(activity, errorString, Toast.LENGTH_SHORT).show()
                }
            }
        }
        if (mFeedbackViewModel.isAttachLimitExceeded()) {
            showAttachLimitPopup()
        }
    }

    private fun showAttachLimitPopup() {
        activity?.let {
            SMToast.makeText(it, mFeedbackViewModel.attachRule!!.fileLimitMsg!!, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A single path goes through addAttach, a list straight to addAttachList.
     */
    override fun onFilePath(filePath: String) {
        addAttach(null, filePath)
    }

    override fun onFilePathList(filePathAddedList: List<String>) {
        addAttachList(filePathAddedList)
    }

    override val isAttachLimitReached: Boolean
        get() = mFeedbackViewModel.isAttachLimitReached()

    /**
     * Each read asks the view model for a temp image path for the current context.
     */
    override val tempFilePath: String
        get() = mFeedbackViewModel.getTempImagePath(requireContext())

    override fun onAttachClicked(attachFileName: String?) {
        mFeedbackViewModel.typeUtil!!.addEventLog(mFeedbackViewModel.typeUtil!!.eventLog.viewAttach)
    }

    /**
     * Removal updates the view model, refreshes the count and marks attachments changed for the
     * exit prompt.
     */
    override fun onAttachRemoved(attachFileName: String?) {
        mFeedbackViewModel.typeUtil!!.addEventLog(mFeedbackViewModel.typeUtil!!.eventLog.deleteAttach)
        attachFileName?.let {
            mFeedbackViewModel.removeAttach(it)
        }
        updateAttachCountAndSize()
        mIsAttachChanged = true
    }

    /**
     * On every view-state restore, including a fresh start, toasts that log pre-dumping began and
     * holds the dump service until onDestroy.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        startLogDumpingAndUpdateView()
    }

    private fun startLogDumpingAndUpdateView() {
        activity?.let {
            val toastText = it.getString(
                if (SecUtilityWrapper.isTabletDevice()) R.string.report_predump_start_toast_message_for_tablet else R.string.report_predump_start_toast_message)
            SMToast.makeText(it, toastText, Toast.LENGTH_LONG).show()
            DumpUploader.serviceHold(it, true)
        }
    }

    override fun onClick(v: View?) {
        // This listener opens the attach popup directly, without the limit check done in
        // showPopupSelectAttach.
        mAttachHelper.showAttachPopup(this, requireActivity(), this)
    }

    companion object {
        const val TAG = "ThirdAppReportFragment"
    }

}
