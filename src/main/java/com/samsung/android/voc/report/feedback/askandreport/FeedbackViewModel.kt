/*
 * Holds the state of a feedback composer screen: the attachment list checked against a
 * ComposerAttachmentRule, a draft saved and loaded through FeedbackDraftDataManager under a key
 * picked from the open type, data-binding flags that choose which form blocks show for the
 * subtitle's category, and an upload handed to a lazily built FeedbackUploader. Upload status and
 * progress reach observers through switchMap on transactionId, which sendFeedback sets. Calls must
 * run in order: setDataByArguments sets openType and attachRule, then initDataProvider builds
 * dataProvider and typeUtil from that openType. The uploader, the draft builders and the
 * attachment checks all fail on a lateinit that has not been set yet.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.constant.ComposerDataConst
import com.samsung.android.voc.report.feedback.ContactPart
import com.samsung.android.voc.report.feedback.askandreport.draft.ExpandFeedbackDraftData
import com.samsung.android.voc.report.feedback.askandreport.draft.ExpandFeedbackDraftDataHelper
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftDataManager
import com.samsung.android.voc.report.feedback.askandreport.logview.FeedbackLogView
import com.samsung.android.voc.report.feedback.askandreport.logview.LogHelper
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
import java.io.File
import kotlin.math.roundToInt

class FeedbackViewModel(app: Application) : AndroidViewModel(app) {

    var logPart: FeedbackLogView? = null

    var logHelper: LogHelper? = null

    var contactPart: ContactPart? = null

    var timePart: FeedbackTimeView? = null

    var specialFreqPart: FeedbackFrequencyView? = null

    var categoryPart: FeedbackCategoryView? = null
    /**
     * Set only from the "keyFromDiagnosisResult" argument in setDataByArguments.
     */
    var isDiagnosisErrorReport = false
        private set

    var viewDelegate: IAskViewDelegate? = null
    /**
     * Both lateinit values are set by initDataProvider; setFrequency, stopRequest and
     * shouldDumpOrShowLogDialog check isInitialized so they can run before it.
     */
    lateinit var typeUtil: FeedbackComposerTypeUtil

    lateinit var dataProvider: ComposerDataProvider
    /**
     * Stays ASK until setDataByArguments runs; the draft methods treat every type other than
     * OS_BETA_FEEDBACK as VOC_FEEDBACK.
     */
    private var openType = FeedbackComposerOpenType.ASK
    var draftData: FeedbackDraftData? = null
        private set
    /**
     * Assigned in setDataByArguments; the limit checks, size string and deleteDraft throw if they
     * run first.
     */
    lateinit var attachRule: ComposerAttachmentRule
    private var preDefinedLogTypes: List<Int>? = null

    var needSaveAlert = false

    /**
     * saveDraft(bodyText) puts this same list object into the draft, so the in-memory draftData
     * follows later add and remove calls.
     */
    val attachList = ArrayList<String>()
    /**
     * When false, sendFeedback leaves out the DiagMon marker line even if the uploader has a
     * DiagMon app id.
     */
    var includeLog = true
    private var isWifi = false
    val feedbackViewList = ArrayList<IFeedbackView>()
    var mIsExtraLogFinished = MutableLiveData(false)
        private set

    /**
     * Built on first access with the dataProvider current at that moment, so dataProvider must
     * already be initialized; a later initDataProvider call does not reach an uploader that
     * already exists.
     */
    private val uploader : FeedbackUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FeedbackUploader(this, dataProvider)
    }

    /**
     * Keep the transactionId so that LiveData queries the status by last transaction
     */
    private var transactionId = MutableLiveData<Int>()

    /**
     * uploadStatus is updated to comply with transactionId.
     * So if another transaction is started, the current uploadStatus is not returned
     */
    val uploadStatus: LiveData<FeedbackUploadStatus> = transactionId.switchMap { _ ->
        uploader.status
    }

    /**
     * Like uploadStatus, this has no source until the first sendFeedback sets transactionId.
     */
    val uploadProgress: LiveData<Int> = transactionId.switchMap { _ ->
        uploader.progress
    }

    private val draftDataManager: FeedbackDraftDataManager = FeedbackDraftDataManager(app)

    fun setWifi(isWifi: Boolean) {
        this.isWifi = isWifi
    }

    /**
     * Uses whatever openType holds now, so setDataByArguments should run first or the provider
     * sees the ASK default.
     */
    fun initDataProvider(arguments: Bundle) {
        dataProvider = ComposerDataProvider(openType, arguments, this)
        typeUtil = FeedbackComposerTypeUtil(dataProvider)
    }

    /**
     * Silently ignored before initDataProvider.
     */
    fun setFrequency(freq: Frequency) {
        if (!this::dataProvider.isInitialized) return
        dataProvider.setFrequency(freq)
    }

    /**
     * Identity check against the SENT constant; false before any upload, and the switched value
     * only updates while uploadStatus has an active observer.
     */
    fun isFeedbackSent(): Boolean {
        return uploadStatus.value === FeedbackUploadStatus.SENT
    }

    private var surveyAnswer = ""
    var subTitle = ""
        private set

    fun getPreDefinedLogTypes(): List<Int>? {
        return preDefinedLogTypes
    }

    val attachCount: Int
        get() = attachList.size

    fun getSurveyAnswer(): String {
        return surveyAnswer
    }

    fun isSurveyAnswered(): Boolean {
        return surveyAnswer.isNotEmpty()
    }

    fun removeAttach(path: String) {
        attachList.remove(path)
    }

    fun addAttach(path: String) {
        attachList.add(path)
    }

    /**
     * Uses >= so the limit counts as reached once the count or the total size equals its maximum,
     * for example 10 of 10 files; isAttachLimitExceeded below uses > and is false in that same
     * case.
     */
    fun isAttachLimitReached(): Boolean {
        return attachCount >= attachRule.maxSubmitFileCount || attachRule.getCapacity(attachList)  >= attachRule.maxSubmitFileSize
    }

    /**
     * Joins the external files dir, the rule's temp directory and the current milliseconds into a
     * ".jpg" path; no file is created here.
     */
    fun getTempImagePath(context: Context): String {
        return context.getExternalFilesDir(null)
            .toString() + attachRule.tempDirectory + File.separator + System.currentTimeMillis() + ".jpg"
    }

    fun setDataByArguments(bundle: Bundle) {
        // Matches the enum by ordinal; a missing "FragmentOpenType" gives -1, which matches
        // nothing, so the type falls back to VOC_FEEDBACK, not to the ASK default.
        openType =
            FeedbackComposerOpenType.values().find {
                it.ordinal == bundle.getInt(
                    "FragmentOpenType",
                    -1
                )
            } ?: FeedbackComposerOpenType.VOC_FEEDBACK
        preDefinedLogTypes = bundle.getIntegerArrayList("PreDefinedLogTypes")
        isDiagnosisErrorReport = bundle.getBoolean("keyFromDiagnosisResult", false)
        subTitle = bundle.getString("SubTitle", "")
        // For app feedback types the subtitle becomes the app name, or empty if "appName" is
        // absent.
        if (openType == FeedbackComposerOpenType.APP_FEEDBACK || openType == FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK) {
            subTitle = bundle.getString("appName", "")
        }

        // Built after openType is parsed so the limits and directories follow the chosen type.
        attachRule = ComposerAttachmentRule(getApplication(), openType)
    }

    /**
     * Chosen by overload resolution when saveDraft(bodyText) passes the cloned draft.
     */
    private fun saveDraft(data: FeedbackDraftData) {
        if (FeedbackComposerOpenType.OS_BETA_FEEDBACK === openType) {
            draftDataManager.saveData(data, FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString())
        } else {
            draftDataManager.saveData(data, FeedbackComposerOpenType.VOC_FEEDBACK.toString())
        }
    }

    fun saveDraft(data: FeedbackDraftData, saveType: String) {
        draftDataManager.saveData(data, saveType)
    }

    /**
     * tempDraftData just returns feedbackDraftData, so both branches read the stored draft for the
     * current key, giving null when none exists.
     */
    fun loadDraft() {
        draftData = if (tempDraftData != null) tempDraftData else feedbackDraftData
    }

    val feedbackDraftData: FeedbackDraftData?
        get() {
            if (FeedbackComposerOpenType.OS_BETA_FEEDBACK === openType) {
                return draftDataManager.loadData(FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString())
            }
            return draftDataManager.loadData(FeedbackComposerOpenType.VOC_FEEDBACK.toString())
        }

    /**
     * Also removes the attached-file directory through attachRule, so attachRule must be set.
     */
    fun deleteDraft() {
        if (FeedbackComposerOpenType.OS_BETA_FEEDBACK === openType) {
            draftDataManager.removeData(FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString())
        } else {
            draftDataManager.removeData(FeedbackComposerOpenType.VOC_FEEDBACK.toString())
        }

        attachRule.removeAttachedFileDirectory(getApplication())
    }

    fun hasDraft(): Boolean {
        return if (FeedbackComposerOpenType.OS_BETA_FEEDBACK === openType) {
            draftDataManager.isExistSaveFile(FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString())
        } else {
            draftDataManager.isExistSaveFile(FeedbackComposerOpenType.VOC_FEEDBACK.toString())
        }
    }

    /**
     * Converts to decimal megabytes rounded to one place, for example 1,234,567 bytes gives
     * 12.34567 tenths, rounded to 12, so "1.2". A whole result such as 3,000,000 bytes prints "3".
     * A non-empty list under 50,000 bytes rounds to 0.0 and is raised to "0.1", while an empty
     * list prints "0". String.format follows the default locale, so the separator may be a comma.
     */
    private fun convertFromByteToMb(byteValue: Long, attachList: ArrayList<String>): String {
        val convertToMb = (byteValue / 1000f / 1000f * 10).roundToInt() / 10.0f
        val result = (if (convertToMb < 0.1 && byteValue >= 0 && attachList.size > 0) 0.1f else convertToMb)
        return if (result.toInt() - result == 0.0f) String.format("%d", result.toInt()) else String.format("%.1f", result)
    }

    /**
     * Within 500,000 bytes above the maximum, the size is shown bumped by 500,000 so it does not
     * round down to the limit. If the maximum were 25,000,000, then 25,040,000 would print "25",
     * but bumped it prints "25.5".
     */
    fun getAttachSizeString(): String {
        return if ((attachRule.getCapacity(attachList) < attachRule.maxSubmitFileSize + 500000L)
            && (attachRule.getCapacity(attachList) >= attachRule.maxSubmitFileSize)) {
            convertFromByteToMb(attachRule.getCapacity(attachList) + 500000L, attachList)
        } else {
            convertFromByteToMb(attachRule.getCapacity(attachList), attachList)
        }
    }

    /**
     * The remaining values go negative once the list is over its limits.
     */
    fun updateRemainAttachFileValue() {
        attachRule.setRemainAttachFileCount(attachRule.maxSubmitFileCount - attachList.size)
        attachRule.setRemainAttachFileSize(attachRule.maxSubmitFileSize - attachRule.getCapacity(attachList))
    }

    fun isAttachLimitExceeded(): Boolean {
        return attachCount > attachRule.maxSubmitFileCount || attachRule.getCapacity(attachList) > attachRule.maxSubmitFileSize
    }

    /**
     * Accessing uploader here may build it; setting transactionId.value must happen on the main
     * thread and starts the switchMap sources for status and progress.
     */
    fun sendFeedback(bodyContents: String, subject: String) {
        val content = if (uploader.diagMonReportAppId != null && includeLog) {
            "$bodyContents\n* SCareLog uploaded via $TAG_DIAG_MON"
        } else {
            bodyContents
        }
        SCareLog.i(TAG, "start uploading")
        transactionId.value = uploader.startRequest(content, subject)
        SCareLog.info(TAG, "start uploading transactionId " + transactionId.value)
    }

    /**
     * Stops any running upload when the ViewModel is cleared.
     */
    override fun onCleared() {
        stopRequest()
    }

    fun stopRequest() {
        SCareLog.i(TAG, "stop uploading")
        // Without this guard, touching the lazy uploader would try to build it with an
        // uninitialized dataProvider and throw.
        if (this::dataProvider.isInitialized) {
            uploader.stopRequest()
        }
    }

    /**
     * Builds a fresh draft from the current screen state and needs dataProvider initialized. The
     * issue time comes from the LiveData, else from the loaded draft. The internal data map is
     * carried over from the loaded draft, or from the stored one when none was loaded. A clone is
     * written to storage and the original becomes draftData. If cloning fails, nothing is saved
     * and draftData stays unchanged.
     */
    fun saveDraft(bodyText: String) {
        val tmpDraftData = ExpandFeedbackDraftData()
        tmpDraftData.attachedFilePathArrayList = attachList
        tmpDraftData.bodyEditText = bodyText
        tmpDraftData.frequency = dataProvider.frequency.ordinal
        tmpDraftData.issueTime = issueTime.value ?: draftData?.issueTime
        if ((draftData is ExpandFeedbackDraftData) && (draftData as ExpandFeedbackDraftData).data != null) {
            tmpDraftData.data = (draftData as ExpandFeedbackDraftData).data
        }
        // The cast assumes the stored draft is an ExpandFeedbackDraftData.
        if (draftData == null && tempDraftData != null) {
            tmpDraftData.data = (tempDraftData as ExpandFeedbackDraftData).data
        }

        expandSaveDraft(tmpDraftData)
        contactPart?.let { ExpandFeedbackDraftDataHelper.saveContactLine(tmpDraftData, it.contactLine) }
        logPart?.let { ExpandFeedbackDraftDataHelper.saveLogState(it.getLogType(), tmpDraftData, it.getLogState()) }
        try {
            saveDraft(tmpDraftData.clone() as ExpandFeedbackDraftData)
            draftData = tmpDraftData
            SCareLog.d(TAG, "save tempData")
        } catch (e: CloneNotSupportedException) {
            SCareLog.e(TAG, e.message)
        }
    }

    /**
     * Creates the internal data map when it is missing and reuses any existing slow-type data.
     * Only the LiveData values present are written. A special frequency also overwrites the
     * draft's top-level frequency, and the log state is always stored as false.
     */
    fun expandSaveDraft(expandFeedbackDraftData: ExpandFeedbackDraftData) {
        if (expandFeedbackDraftData.data == null) {
            expandFeedbackDraftData.data = ExpandFeedbackDraftData.InternalData()
        }

        with(expandFeedbackDraftData.data) {
            val slowTypeData = this?.slowTypeData ?: ExpandFeedbackDraftData.SlowTypeData()
            thirdAppInfo.value?.let {
                slowTypeData.putThirdAppInfo(it)
            }

            errorDesc.value?.let {
                slowTypeData.putErrorType(it)
            }

            specialFrequency.value?.let {
                expandFeedbackDraftData.frequency = it.ordinal
                slowTypeData.putFrequency(it)
            }

            slowTypeData.putLogState(false)
            this!!.putSlowTypeData(slowTypeData)
        }
    }

    val tempDraftData: FeedbackDraftData?
        get() = feedbackDraftData

    fun getDraftText(): String? {
        return if (draftData == null) null else draftData!!.bodyEditText
    }

    val draftAttach: ArrayList<String>?
        get() = if (draftData == null) null else draftData!!.attachedFilePathArrayList

    /**
     * Draft values read as null, or 0 for frequency, when no draft is loaded.
     */
    val draftFrequency: Int
        get() = if (draftData == null) 0 else draftData!!.frequency

    val draftIssueTime: String?
        get() = if (draftData == null) null else draftData!!.issueTime

    /**
     * Only ExpandFeedbackDraftData keeps a contact line, under the "contactLine" key of its
     * internal data.
     */
    val draftContact: Any?
        get() = if (draftData == null || draftData !is ExpandFeedbackDraftData) null else (draftData as ExpandFeedbackDraftData).data?.get(
            "contactLine"
        )

    /**
     * App feedback types need isFromContactUs plus a REPORT, GATE_REPORT or OS_BETA_APP_FEEDBACK
     * current type; GATE_REPORT never qualifies; any other open type qualifies only with a REPORT
     * current type. For example, APP_FEEDBACK opened from Contact us with a REPORT current type
     * gives true.
     */
    fun shouldDumpOrShowLogDialog(): Boolean {
        if (!this::dataProvider.isInitialized) return false
        return if (dataProvider.openType == FeedbackComposerOpenType.APP_FEEDBACK
                    || (dataProvider.openType == FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK)
        ) {
            dataProvider.isFromContactUs && (dataProvider.currentType == FeedbackComposerOpenType.REPORT || dataProvider.currentType == FeedbackComposerOpenType.GATE_REPORT || dataProvider.currentType === FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK)
        } else if (dataProvider.openType == FeedbackComposerOpenType.GATE_REPORT) {
            false
        } else dataProvider.currentType == FeedbackComposerOpenType.REPORT
    }

    /**
     * Leaves both issue-time flags as they were; only setDefaultDisplayBlock resets every flag.
     */
    private fun setTraceDisplayBlock() {
        isNormalHeadSupport.set(false)
        isPartCategorySupport.set(true)
        isSpecialFreqSupport.set(true)
        isExtraLogSupport.set(true)
    }

    /**
     * Leaves the category and special-frequency flags untouched, so they keep whatever an earlier
     * call set.
     */
    private fun setSilentDisplayBlock() {
        isNormalHeadSupport.set(true)
        isExtraLogSupport.set(true)
        isIssueTime2Support.set(true)
    }

    fun setDefaultDisplayBlock() {
        isNormalHeadSupport.set(true)
        isPartCategorySupport.set(false)
        isSpecialFreqSupport.set(false)
        isExtraLogSupport.set(false)
        isIssueTimeSupport.set(false)
        isIssueTime2Support.set(false)
    }

    /**
     * The loop does not stop at a match, so the last matching category in enum order wins; the
     * check is case-sensitive. getLocalCategory returns the first match instead, so a subtitle
     * naming two categories can fall back to the default block.
     */
    fun intDisplayControlData(subTitle: String) {
        var selectedOrdinal = -1
        for (category in ComposerDataConst.LocalCategory.values()) {
            if (subTitle.contains(category.categoryName, false)) {
                selectedOrdinal = category.ordinal
            }
        }

        when (selectedOrdinal) {
            ComposerDataConst.LocalCategory.SLOW_DOWN.ordinal -> if (isTraceLogSupport) {
                setTraceDisplayBlock()
            } else {
                setDefaultDisplayBlock()
            }
            ComposerDataConst.LocalCategory.CALL_MESSAGE.ordinal -> if (isSilentLogSupport) {
                setSilentDisplayBlock()
            } else {
                setDefaultDisplayBlock()
            }
            else -> {
                setDefaultDisplayBlock()
            }
        }
    }

    fun getLocalCategory(subTitle: String): String {
        for (category in ComposerDataConst.LocalCategory.values()) {
            if (subTitle.contains(category.categoryName, false)) {
                return category.categoryName
            }
        }
        return ""
    }

    /**
     * Only setSilentDisplayBlock turns a time flag on; setDefaultDisplayBlock clears both.
     */
    fun isTimeSupport(): Boolean {
        return isIssueTimeSupport.get() || isIssueTime2Support.get()
    }

    /**
     * Needs device trace-log support and a first-matched subtitle category of SLOW_DOWN.
     */
    val isTraceLogSupport: Boolean
        get() {
            if (!DeviceUtil.isTraceLogSupported()) {
                return false
            }
            return if (getLocalCategory(subTitle) != ComposerDataConst.LocalCategory.SLOW_DOWN.categoryName) {
                false
            } else true
        }

    val isSilentLogSupport: Boolean
        get() {
            // Only an explicit false turns this off; a null value is treated like true. After that
            // it needs the CALL_MESSAGE category and a beta binary.
            if (silentLogSupport.value == false) {
                return false
            }
            return if (getLocalCategory(subTitle) != ComposerDataConst.LocalCategory.CALL_MESSAGE.categoryName) {
                false
            } else DeviceInfo.isBetaBinary()
        }

    fun clearContactEditFocus() {
        if (contactPart != null) {
            contactPart!!.clearEditFocus()
        }
    }

    /**
     * Data-binding flags for the form blocks; by default only the normal head shows.
     */
    var isNormalHeadSupport = ObservableBoolean(true)
        private set
    var isPartCategorySupport = ObservableBoolean(false)
        private set
    var isSpecialFreqSupport = ObservableBoolean(false)
        private set
    var isExtraLogSupport = ObservableBoolean(false)
        private set
    var isIssueTimeSupport = ObservableBoolean(false)
        private set
    var isIssueTime2Support = ObservableBoolean(false)
        private set
    /**
     * Read by saveDraft and expandSaveDraft when building a draft.
     */
    var issueTime = MutableLiveData<String>()
        private set
    var errorDesc = MutableLiveData<String>()
        private set
    var specialFrequency = MutableLiveData<Frequency>()
        private set
    var normalFrequency = MutableLiveData<Frequency>()
        private set
    var thirdAppInfo = MutableLiveData<ThirdAppInfo>()
        private set
    var silentLogSupport = MutableLiveData(true)
        private set

    /**
     * Ignores modelClass and always returns a FeedbackViewModel through an unchecked cast.
     */
    class FeedbackViewModelFactory(private val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
        override fun <T : ViewModel> create(modelClass: Class<T>) = FeedbackViewModel(application) as T
    }

    companion object {
        private const val TAG = "FeedbackViewModel"
        /**
         * Named in the marker line sendFeedback appends when logs go through DiagMon.
         */
        private const val TAG_DIAG_MON = "DiagMon"
    }
}
