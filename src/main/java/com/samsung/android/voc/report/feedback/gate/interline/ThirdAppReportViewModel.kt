/*
 * Collects the third-party app error report form as LiveData, builds the report text from it, and
 * saves and restores it as a draft under the key "THIRD_APP_REPORT". transferToDraftData copies
 * the form into a draft object, and loadDraft reads one back through fromLocalDraftData. Contact
 * data goes through ContactPart, which exists only after initContactPart. That call must come
 * before loadDraft for the contact line to be restored, and before getReportContent for the
 * contact text to appear. mMinDate must also be set before loadDraft for a stored last time to be
 * restored.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.text.TextUtils
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.databinding.ReportAskPartContactBinding
import com.samsung.android.voc.report.feedback.ContactPart
import com.samsung.android.voc.report.feedback.askandreport.Frequency
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftDataManager
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
import com.samsung.android.voc.report.feedback.gate.interline.bean.ThirdAppDraftDataHelper
import com.samsung.android.voc.report.feedback.gate.interline.bean.ThirdAppFeedbackDraftData
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ThirdAppReportViewModel : ViewModel() {

    val mFrequency = MutableLiveData<Frequency>()
    val mThirdAppInfo = MutableLiveData<ThirdAppInfo>()
    val mErrorDesc = MutableLiveData<String>()
    val mLastTime = MutableLiveData<String>()
    val mErrorDetail = MutableLiveData<String>()
    val mIsLogInfoLayoutOpened = MutableLiveData(false)
    val mDownloadWay = MutableLiveData<String>()
    /**
     * This uses the "yyyy-MM-dd HH:mm" pattern. A draft's lastTime is restored only if it is
     * strictly later than this value; if either string fails to parse, the exception is caught and
     * the last time stays unset.
     */
    var mMinDate : String = ""
    private var contactPart : ContactPart? = null
    // 草稿数据
    var draftData : ThirdAppFeedbackDraftData? = null
        private set
    /**
     * The manager is created once and kept for the view model's lifetime, so get() never
     * returns null.
     */
    private val draftDataManagerInstance : FeedbackDraftDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FeedbackDraftDataManager(CommonData.getGlobalContext())
    }
    private val draftDataManager : SoftReference<FeedbackDraftDataManager>
        get() = SoftReference(draftDataManagerInstance)
    val saveType = "THIRD_APP_REPORT"

    /**
     * String templates render null as "null", so with no app chosen the first line reads "应用信息:
     * null， null， null". Only the download way and contact text fall back to empty.
     */
    fun getReportContent() = "应用信息: ${mThirdAppInfo.value?.appName}， ${mThirdAppInfo.value?.versionName}， ${mThirdAppInfo.value?.packageName}" +
            " \n故障类型: ${mErrorDesc.value}" +
            " \n故障频率: ${getFrequencyDesc()}" +
            " \n最近故障时间: ${mLastTime.value}" +
            " \n应用下载渠道: ${mDownloadWay.value ?: ""}" +
            " \n${contactPart?.contactDesc ?: ""}"

    /**
     * The else branch covers a frequency that has not been chosen yet.
     */
    fun getFrequencyDesc() : String = when (mFrequency.value) {
        Frequency.ONCE -> CommonData.getGlobalContext().getString(R.string.report_once)
        Frequency.SOMETIMES -> CommonData.getGlobalContext().getString(R.string.report_sometimes)
        Frequency.ALWAYS -> CommonData.getGlobalContext().getString(R.string.report_always)
        else -> ""
    }

    //------------------------------------草稿保存
    fun loadDraft() {
        try {
            // A missing draft gives null. A stored object of another type throws
            // ClassCastException, which is only logged below.
            draftData = (draftDataManager.get()?.loadData(saveType) as ThirdAppFeedbackDraftData?)
            fromLocalDraftData(draftData)
        } catch (e : Exception) {
            SCareLog.e("error occur while get the draft of thirdAppInfo")
        }

    }

    fun deleteDraft() {
        draftDataManager.get()?.removeData(saveType)
    }

    fun hasDraft() : Boolean = draftDataManager.get()?.isExistSaveFile(saveType) ?: false

    fun checkDataChange() : Boolean {
        // This returns true once any field is set, but the error detail counts only when it is
        // non-empty. Contact data and attachments are not checked.
        return !(mFrequency.value == null && mThirdAppInfo.value == null
                && mErrorDesc.value == null && mLastTime.value == null
                && mErrorDetail.value.isNullOrEmpty() && mDownloadWay.value == null)
    }

    fun transferToDraftData(attachList: ArrayList<String>) : ThirdAppFeedbackDraftData {
        val draft = ThirdAppFeedbackDraftData()
        draft.run {
            attachedFilePathArrayList = attachList
            bodyEditText = mErrorDetail.value
            // The frequency is stored as its ordinal, and an unset frequency is saved as 0. On
            // restore, 0 becomes Frequency.values()[0].
            frequency = mFrequency.value?.ordinal ?: 0
            thirdAppInfo = mThirdAppInfo.value
            errorType = mErrorDesc.value
            lastTime = mLastTime.value
            downloadWay = mDownloadWay.value
        }
        // The contact line is saved only when initContactPart has run and existContactLine() is
        // true.
        contactPart?.apply {
            if (this.existContactLine()) {
                // 是否保存联系方式
                ThirdAppDraftDataHelper.saveContactLine(draft, this.contactLine)
            }
        }
        return draft
    }

    private fun fromLocalDraftData(draftData: ThirdAppFeedbackDraftData?) {
        draftData?.apply {
            frequency
            // An ordinal outside the values() range throws here. loadDraft catches it, and none of
            // the later fields are restored.
            mFrequency.value = Frequency.values()[frequency]
            // The following fields overwrite the LiveData only when the stored value is present,
            // so otherwise the current value is kept.
            if (null != this.thirdAppInfo) mThirdAppInfo.value = this.thirdAppInfo
            if (!TextUtils.isEmpty(errorType)) mErrorDesc.value = errorType
            if (!TextUtils.isEmpty(lastTime)) {
                try {
                    val minCalendar = Calendar.getInstance()
                    val lastCalendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    minCalendar.time = sdf.parse(mMinDate)
                    lastCalendar.time = sdf.parse(lastTime)
                    // after() is strict, so a lastTime equal to mMinDate is not restored.
                    if (lastCalendar.after(minCalendar)) {
                        mLastTime.value = this.lastTime
                    }
                } catch (e : Exception) {
                    SCareLog.e("error while compare date")
                }
            }
            if (!TextUtils.isEmpty(downloadWay)) {
                mDownloadWay.value = downloadWay
            }
            // 恢复联系方式
            ThirdAppDraftDataHelper.getContactLine(this)?.let {
                // Without a ContactPart, the stored contact line is dropped silently.
                contactPart?.contactLine = it
            }
        }
    }

    fun initContactPart(partContact: ReportAskPartContactBinding, fragment : BaseFragment?) {
        // Each call replaces any earlier ContactPart with a new one bound to the given binding.
        contactPart = ContactPart(partContact, fragment)
        contactPart?.initContactView()
    }

    /**
     * This returns false when initContactPart has not been called.
     */
    fun tipContactLine() : Boolean = contactPart?.tipContactLine() ?: false
}
