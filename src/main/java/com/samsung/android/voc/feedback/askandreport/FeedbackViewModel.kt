/*
 * Holds the state of a feedback composer screen: the open type and subtitle read from fragment
 * arguments, attachment paths checked against a ComposerAttachmentRule, one stored draft per
 * open-type group, and the upload. setDataByArguments has to run first because it sets openType
 * and attachRule, then initDataProvider, which builds dataProvider from the current openType;
 * uploader, typeUtil and most checks depend on it. sendFeedback stores the uploader's transaction
 * id in transactionId, and the switchMaps expose the uploader's status and progress to observers.
 * startLogDump holds the dump service and stopLogDump releases it.
 */
package com.samsung.android.voc.feedback.askandreport

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.data.ConfigDataWrapper
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.log.collector.LogType
import com.samsung.android.voc.log.dumpuploader.DumpUploader
import java.io.File
import kotlin.math.roundToInt

class FeedbackViewModel(app: Application) : AndroidViewModel(app) {
    lateinit var dataProvider: ComposerDataProvider

    lateinit var typeUtil: FeedbackComposerTypeUtil
    private var openType: FeedbackComposerOpenType = FeedbackComposerOpenType.ASK
    private var draftData: FeedbackDraftData? = null

    lateinit var attachRule: ComposerAttachmentRule
    /**
     * Attachment paths in the order they were added; saveDraft puts this same list into the draft
     * data.
     */
    val attachList: ArrayList<String> = ArrayList()
    val attachCount: Int
        get() = attachList.size

    var includeLog: Boolean = true
    /**
     * Stays null when the arguments carry no "PreDefinedLogTypes" list.
     */
    private var preDefinedLogTypes: List<Int>? = null

    /**
     * Lazy, and it reads dataProvider on first access, so any use before initDataProvider fails
     * with an uninitialized lateinit error.
     */
    private val uploader: FeedbackUploader by lazy { FeedbackUploader(this, dataProvider) }

    /**
     * Until sendFeedback sets this, the switchMaps below emit nothing, so uploadStatus.value stays
     * null and isFeedbackSent returns false.
     */
    private val transactionId = MutableLiveData<Int?>()
    val uploadStatus: LiveData<FeedbackUploadStatus> =
        Transformations.switchMap(transactionId) { uploader.status }
    val uploadProgress: LiveData<Int> =
        Transformations.switchMap(transactionId) { uploader.progress }

    var subTitle: String = ""
        private set

    private val draftDataManager: FeedbackDraftDataManager =
        FeedbackDraftDataManager(app)

    /**
     * An empty string means no survey answer; see isSurveyAnswered.
     */
    var surveyAnswer: String = ""

    val attachPopupLiveData = MutableLiveData<List<FileProviderItem>>()

    fun initDataProvider(arguments: Bundle) {
        dataProvider = ComposerDataProvider(openType, arguments, this)
        typeUtil = FeedbackComposerTypeUtil(dataProvider)
    }

    fun isFeedbackSent(): Boolean {
        return uploadStatus.value == FeedbackUploadStatus.SENT
    }

    fun getPreDefinedLogTypes(): List<Int>? {
        return preDefinedLogTypes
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

    val isAttachCountLimitReached: Boolean
        get() = attachCount >= attachRule.maxSubmitFileCount

    val isAttachSizeLimitReached: Boolean
        get() = attachRule.getCapacity(attachList) >= attachRule.maxSubmitFileSize

    /**
     * Builds a unique name from the external files dir, the rule's temp directory and the current
     * time in milliseconds, with a .jpg extension.
     */
    fun getTempImagePath(context: Context): String {
        return context.getExternalFilesDir(null)
            .toString() + attachRule.tempDirectory + File.separator + System.currentTimeMillis() + ".jpg"
    }

    fun setDataByArguments(bundle: Bundle) {
        // Matches the int extra to an enum constant by ordinal; a missing key gives -1, matches
        // nothing and falls back to VOC_FEEDBACK.
        openType = FeedbackComposerOpenType.values().firstOrNull {
            bundle.getInt("FragmentOpenType", -1) == it.ordinal
        } ?: FeedbackComposerOpenType.VOC_FEEDBACK
        preDefinedLogTypes = bundle.getIntegerArrayList("PreDefinedLogTypes")

        subTitle = bundle.getString("SubTitle", "")
        // For the two app-feedback types, the app name replaces SubTitle, defaulting to empty.
        if ((openType == FeedbackComposerOpenType.APP_FEEDBACK) || openType == FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK) {
            subTitle = bundle.getString("appName", "")
        }
        attachRule = ComposerAttachmentRule(getApplication(), openType)
    }

    /**
     * Only two draft keys exist: OS_BETA_FEEDBACK has its own, and every other open type shares
     * the VOC_FEEDBACK key. loadDraft, deleteDraft and hasDraft use the same split, so, for
     * example, ASK and APP_FEEDBACK read and overwrite one draft.
     */
    private fun saveDraft(feedbackData: FeedbackDraftData?) {
        if (FeedbackComposerOpenType.OS_BETA_FEEDBACK == openType) {
            draftDataManager.saveData(
                feedbackData,
                FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString()
            )
        } else {
            draftDataManager.saveData(
                feedbackData,
                FeedbackComposerOpenType.VOC_FEEDBACK.toString()
            )
        }
    }

    fun loadDraft() {
        draftData = if (FeedbackComposerOpenType.OS_BETA_FEEDBACK == openType) {
            draftDataManager.loadData(FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString())
        } else {
            draftDataManager.loadData(FeedbackComposerOpenType.VOC_FEEDBACK.toString())
        }
    }

    fun deleteDraft() {
        if (FeedbackComposerOpenType.OS_BETA_FEEDBACK == openType) {
            draftDataManager.removeData(FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString())
        } else {
            draftDataManager.removeData(FeedbackComposerOpenType.VOC_FEEDBACK.toString())
        }
        // Deleting a draft also removes the directory of attached files.
        attachRule.removeAttachedFileDirectory(getApplication())
    }

    fun hasDraft(): Boolean {
        return if (FeedbackComposerOpenType.OS_BETA_FEEDBACK == openType) {
            draftDataManager.isExistSaveFile(FeedbackComposerOpenType.OS_BETA_FEEDBACK.toString())
        } else {
            draftDataManager.isExistSaveFile(FeedbackComposerOpenType.VOC_FEEDBACK.toString())
        }
    }

    private fun convertFromByteToMb(byteSize: Long, attachList: ArrayList<String>?): String {
        // Decimal megabytes rounded to one place: 1,234,567 bytes gives 12.34567 tenths, rounded
        // to 12, so 1.2.
        var mbSize = (byteSize / 1000f / 1000f * 10).roundToInt() / 10f
        // A non-empty list under 0.05 MB would round to 0.0, so it is shown as 0.1 instead.
        if (mbSize < 0.1 && byteSize >= 0 && !attachList.isNullOrEmpty()) {
            mbSize = 0.1f
        }
        // Whole values drop the decimal, so 3.0 prints as "3". The format calls use the default
        // locale, so the separator may be a comma.
        return if (mbSize - mbSize.toInt() == 0f) {
            java.lang.String.format("%d", mbSize.toInt())
        } else {
            java.lang.String.format("%.1f", mbSize)
        }
    }

    fun getAttachSizeString(): String {
        // When capacity is at the max or less than 500,000 bytes above it, 500,000 is added first
        // so the shown size is visibly over the limit. With a 10,000,000 max and 10,020,000 bytes,
        // plain rounding shows "10", but 10,520,000 shows "10.5".
        return if (attachRule.getCapacity(attachList) < attachRule.maxSubmitFileSize + 500000 && attachRule.getCapacity(
                attachList
            ) >= attachRule.maxSubmitFileSize
        ) {
            convertFromByteToMb(
                attachRule.getCapacity(attachList) + 500000L,
                attachList
            )
        } else {
            convertFromByteToMb(attachRule.getCapacity(attachList), attachList)
        }
    }

    /**
     * The remaining values go negative once the list is over the count or size limit.
     */
    fun updateRemainAttachFileValue() {
        attachRule.remainAttachFileCount =
            attachRule.maxSubmitFileCount - attachList.size
        attachRule.remainAttachFileSize =
            attachRule.maxSubmitFileSize - attachRule.getCapacity(attachList)
    }

    /**
     * Uses strict >, unlike the "reached" checks with >=: exactly the max counts as reached but
     * not as exceeded.
     */
    val isAttachLimitExceeded: Boolean
        get() = attachCount > attachRule.maxSubmitFileCount || attachRule.getCapacity(
            attachList
        ) > attachRule.maxSubmitFileSize

    fun sendFeedback(bodyContents: String, subject: String) {
        var resultBody = bodyContents
        // The DiagMon note is appended only when the uploader has a DiagMon report app id and
        // includeLog is still on.
        if (uploader.diagMonReportAppId != null && includeLog) {
            resultBody += "\n* Log uploaded via DiagMon"
        }
        MLog.info("start uploading")
        // Setting the id makes both switchMaps switch to the uploader's status and progress.
        transactionId.value = uploader.startRequest(resultBody, subject)
    }

    override fun onCleared() {
        stopRequest()
    }

    fun stopRequest() {
        MLog.info("stop uploading")
        // onCleared can run before initDataProvider; this check keeps the lazy uploader from being
        // created without a dataProvider.
        if (::dataProvider.isInitialized) {
            uploader.stopRequest()
        }
    }

    fun saveDraft(bodyText: String) {
        val data = FeedbackDraftData()
        data.attachedFilePathArrayList = attachList
        data.bodyEditText = bodyText
        try {
            // The saved object is the clone. If cloning throws CloneNotSupportedException, the
            // error is logged and no draft is written.
            val deepCopy = data.clone()
            saveDraft(deepCopy as FeedbackDraftData)
            MLog.debug("save tempData")
        } catch (e: CloneNotSupportedException) {
            MLog.error(e.message)
        }
    }

    fun getDraftText(): String? {
        return draftData?.bodyEditText
    }

    fun getDraftAttach(): ArrayList<String>? {
        return draftData?.attachedFilePathArrayList
    }

    fun startLogDump(context: Context?) {
        if (context == null) {
            return
        }
        MLog.debug("startLogDump")
        // The log types to collect depend on whether Wi-Fi is connected.
        val logTypeList = dataProvider.getOrdinalLogTypes(Util.isWifiConnected())
        DumpUploader.preCollect(context, LogType.intToType(logTypeList))
        // The dump service stays held until stopLogDump releases it.
        DumpUploader.serviceHold(context, true)
    }

    fun stopLogDump(context: Context?) {
        context?.let {
            // && binds tighter than ||, so the hold is released when the provider exists and there
            // was no gate error, or when the feedback was sent.
            if (::dataProvider.isInitialized && !dataProvider.isErrorFromGate || isFeedbackSent()) {
                DumpUploader.serviceHold(context, false)
            }
        }
    }

    val isTabletDevice: Boolean
        get() = DeviceInfo.isTabletDevice()

    /**
     * Types other than the two app types dump only when currentType is REPORT and openType is not
     * GATE_REPORT. The two app types dump only when opened from Contact Us and currentType is
     * REPORT, GATE_REPORT or OS_BETA_APP_FEEDBACK. dataProvider must already be initialized.
     */
    fun shouldDump(): Boolean {
        if (dataProvider.openType != FeedbackComposerOpenType.APP_FEEDBACK
            && dataProvider.openType != FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK
        ) {
            if (dataProvider.openType != FeedbackComposerOpenType.GATE_REPORT
                && dataProvider.currentType == FeedbackComposerOpenType.REPORT
            ) {
                return true
            }
            return false
        }

        if (dataProvider.isFromContactUs) {
            if (dataProvider.currentType == FeedbackComposerOpenType.REPORT || dataProvider.currentType == FeedbackComposerOpenType.GATE_REPORT
                ||dataProvider.currentType == FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Returns at most one path, and a content Uri takes priority over the pull path. A Uri that
     * can't be turned into a path is copied into a temp .jpg, and if that copy fails the list
     * comes back empty.
     */
    fun getPathArrayList(contentUri: Uri?, attachFilePullPath: String?): ArrayList<String> {
        val pathArrayList = ArrayList<String>()
        if (contentUri != null) {
            MLog.debug(contentUri.toString())
            val context = CommonData.getInstance().appContext
            val path = FileUtil.convertUriToPath(context, contentUri)
            if (path != null) {
                pathArrayList.add(path)
            } else {
                MLog.info("path is null. create temporary file")
                val tempImagePath = getTempImagePath(context)
                if (FileUtil.saveFile(context, contentUri, tempImagePath)) {
                    pathArrayList.add(tempImagePath)
                }
            }
            return pathArrayList
        } else if(attachFilePullPath != null) {
            pathArrayList.add(attachFilePullPath)
            return pathArrayList
        }
        return pathArrayList
    }

    fun isRetailVocOpenType(): Boolean {
        return dataProvider.openType === FeedbackComposerOpenType.RETAIL_VOC
    }

    fun isFrequencySelected(): Boolean {
        // True when frequency selection isn't supported, or when a frequency other than NONE has
        // been chosen.
        return ! dataProvider.isFrequencySelectionSupported || ! (dataProvider.frequency == Frequency.NONE)
    }

    fun isUserBanFeedback(): Boolean {
        return ConfigDataWrapper.isUserBanFeedback()
    }

}
