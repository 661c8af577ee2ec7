/*
 * Runs the fault-category part of the feedback form: a pop-up list of error types and, for one of
 * those types, a third-party app chosen in a separate activity. Each choice is written into the
 * view model's errorDesc and thirdAppInfo LiveData, and observers copy those values into the bound
 * views, so user picks, activity results and draft restores all update the screen the same way.
 * The IFeedbackView overrides read the same two values to build the report text, validate the form
 * and compare it against a saved draft. Build the object with the three-argument constructor, then
 * call initCategoryView before anything else.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.extension.setGone
import com.samsung.android.voc.common.extension.setVisible
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.report.databinding.ReportFeedbackPartCategoryBinding
import com.samsung.android.voc.report.feedback.askandreport.draft.ExpandFeedbackDraftData
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData
import com.samsung.android.voc.report.feedback.gate.interline.ThirdAppPickActivity
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
import com.samsung.android.voc.report.feedback.gate.interline.utils.PopupListPickHelper

class FeedbackCategoryView : IFeedbackView {
    private lateinit var viewModel: FeedbackViewModel
    private lateinit var categoryBinding: ReportFeedbackPartCategoryBinding
    private lateinit var fragment: BaseFragment
    private var mErrorTypeWindowHelper: PopupListPickHelper? = null
    private lateinit var thirdAPPResultLauncher: ActivityResultLauncher<Intent>
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Order matters: index 1 is the entry that shows the app picker row in hideOrShowPickAppName,
     * and getContents compares against the same literal text, so the two must stay in sync.
     */
    val listErrorType: List<String> = listOf(
        "手机整体卡顿",
        "应用程序卡顿",
        "应用启动卡顿",
        "开机卡顿",
        "其他"
    )

    /**
     * Leaves every lateinit field unset; any method that then reads viewModel, fragment or
     * categoryBinding throws UninitializedPropertyAccessException.
     */
    constructor()
    constructor(
        fragment: BaseFragment,
        viewModel: FeedbackViewModel,
        binding: ReportFeedbackPartCategoryBinding
    ) : this() {
        this.viewModel = viewModel
        this.fragment = fragment
        this.categoryBinding = binding
    }

    fun initCategoryView() {
        // When the part is unsupported, no launcher, popup, click handler or observer is set up;
        // the overrides below check the same flag first.
        if (!viewModel.isPartCategorySupport.get()) return
        // AndroidX requires this registration before the fragment is started, so initCategoryView
        // belongs early in the fragment lifecycle.
        thirdAPPResultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it == null) return@registerForActivityResult
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.run {
                    getSerializableExtra("TAG_THIRD_APP_INFO")
                }?.let {
                    // Extras of any other type are ignored, which leaves the current selection
                    // unchanged.
                    if (it is ThirdAppInfo) {
                        SCareLog.i(TAG, "onActivityResult: $it")
                        (viewModel.thirdAppInfo as MutableLiveData).value = it
                        showThirdAppName()
                    }
                }
            }
        }
        mErrorTypeWindowHelper = fragment.activity?.let {
            PopupListPickHelper(
                it,
                listErrorType,
                categoryBinding.tvErrorType,
                object : PopupListPickHelper.OnItemSelect {
                    override fun onSelected(position: Int) {
                        categoryBinding.tvErrorType.text = listErrorType[position]
                        viewModel.errorDesc.value = listErrorType[position]
                        hideOrShowPickAppName()
                    }
                }
            )
        }
        fragment.throttleClick(categoryBinding.rlAppName) {
            if (!fragment.isActivityFinished) {
                thirdAPPResultLauncher.launch(
                    Intent(
                        fragment.activity,
                        ThirdAppPickActivity::class.java
                    )
                )
            }
        }
        fragment.throttleClick(categoryBinding.rlErrorType) {
            if (!fragment.isActivityFinished) {
                // Examples: with the keyboard open, the menu appears 100 ms after the keyboard is
                // hidden; with it closed, it appears immediately.
                handler.postDelayed({
                    mErrorTypeWindowHelper?.displayMenu()
                }, getDelayTime())
            }
        }
        // Also runs for values set by loadDraft, so a restored type updates the text, the tip and
        // the app row's visibility.
        viewModel.errorDesc.observe(fragment.viewLifecycleOwner) {
            categoryBinding.tvErrorType.text = it
            categoryBinding.tvTipErrorType.setGone()
            hideOrShowPickAppName()
        }
        viewModel.thirdAppInfo.observe(fragment.viewLifecycleOwner) {
            categoryBinding.tvThirdName.text = it.appName
            categoryBinding.tvTipAppName.setGone()
            categoryBinding.tvAppVersion.setVisible()
            categoryBinding.tvAppVersion.text = "版本号: ${it.versionName}"
        }
    }

    // Hides the soft keyboard; only waits before showing the menu if the keyboard was open.
    private fun getDelayTime(customDelayTime: Long = 100L): Long {
        val activity = fragment.activity
        // hideSoftInputFromWindow returns true only when a keyboard was actually hidden, which is
        // what selects the 100 ms delay instead of 0.
        val hasShowKeyboard = if (activity != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(categoryBinding.root.windowToken, 0)
        } else {
            false
        }
        return if (!hasShowKeyboard) {
            0L
        } else {
            customDelayTime
        }
    }

    private fun showThirdAppName() {
        if (viewModel.thirdAppInfo.value != null) {
            viewModel.thirdAppInfo.value!!.run {
                categoryBinding.tvThirdName.text = this.appName
                categoryBinding.tvTipAppName.setGone()
                categoryBinding.tvAppVersion.setVisible()
                categoryBinding.tvAppVersion.text = "版本号: ${this.versionName}"
            }
        }
    }

    private fun hideOrShowPickAppName() {
        // A null value or any other type hides the row.
        if (viewModel.errorDesc.value == listErrorType[1]) {
            categoryBinding.rlAppName.setVisible()
        } else {
            categoryBinding.rlAppName.setGone()
        }
    }

    /**
     * Example: with type index 1 and an app chosen, the result has two lines. The first gives the
     * app name, version and package, separated by full-width commas. The second gives the type.
     * Any other type produces only the type line.
     */
    override fun getContents(): String {
        var result = ""
        if ("应用程序卡顿" == viewModel.errorDesc.value) {
            if (viewModel.thirdAppInfo.value != null) {
                result += "应用信息: "
                result += viewModel.thirdAppInfo.value?.appName
                result += "， "
                result += viewModel.thirdAppInfo.value?.versionName
                result += "， "
                result += viewModel.thirdAppInfo.value?.packageName
                result += " \n"
            }
        }
        result += "故障类型: "
        result += viewModel.errorDesc.value
        result += " \n"
        return result
    }

    /**
     * Returns true (no draft prompt) when the part is unsupported or the draft holds no error
     * type.
     */
    override fun noNeedDraftDialog(draftData: FeedbackDraftData?): Boolean {
        if (!viewModel.isPartCategorySupport.get()) return true
        if ((draftData as ExpandFeedbackDraftData?)?.data?.slowTypeData?.errorType == null) return true
        return false
    }

    /**
     * Only non-null draft fields overwrite the current values; missing fields leave the existing
     * selection in place.
     */
    override fun loadDraft() {
        (viewModel.draftData as ExpandFeedbackDraftData?)?.data?.slowTypeData?.run {
            thirdAppInfo?.let {
                (viewModel.thirdAppInfo as MutableLiveData).value = it
            }
            errorType?.let {
                viewModel.errorDesc.value = it
            }
        }

    }

    /**
     * If the draft has a type, the form counts as changed when the type differs, when only one
     * side has an app, or when the app names differ; version and package are not compared. If the
     * draft has no type, the form counts as changed only once a type has been picked.
     */
    override fun isDataChange(draftData: FeedbackDraftData?): Boolean {
        if (!viewModel.isPartCategorySupport.get()) return false
        if ((draftData as ExpandFeedbackDraftData?)?.data?.slowTypeData?.errorType != null) {
            if ((draftData as ExpandFeedbackDraftData?)?.data?.slowTypeData?.errorType != viewModel.errorDesc.value) return true
            val thirdAppInfo = (draftData as ExpandFeedbackDraftData?)?.data?.slowTypeData?.thirdAppInfo
            val thirdAppInfoOld = viewModel.thirdAppInfo.value
            if (thirdAppInfo != null) {
                return if (thirdAppInfoOld == null) true
                else {
                    thirdAppInfo.appName != thirdAppInfoOld.appName
                }
            } else if (thirdAppInfoOld != null) return true

        } else if (viewModel.errorDesc.value != null) {
            return true
        }
        return false
    }

    /**
     * Checks run in order: first the type, then the app. The first failure shows a toast and
     * returns false.
     */
    override fun isSelected(): Boolean {
        if (!viewModel.isPartCategorySupport.get()) return true
        if (viewModel.errorDesc.value == null) {
            fragment.activity?.let {
                SMToast.makeText(it, "请选择故障类型", Toast.LENGTH_SHORT).show()
            }
            return false
        }
        // The row's visibility stands in for "app required", so this check depends on
        // hideOrShowPickAppName having run for the current type.
        if (categoryBinding.rlAppName.visibility == View.VISIBLE) {
            if (viewModel.thirdAppInfo.value == null) {
                fragment.activity?.let {
                    SMToast.makeText(it, "请选择发生故障的第三方应用", Toast.LENGTH_SHORT).show()
                }
                return false
            }
        }
        return true
    }

    /**
     * A chosen app without a type does not trigger the save alert.
     */
    override fun noNeedSaveAlert(): Boolean {
        if (!viewModel.isPartCategorySupport.get()) return true
        return viewModel.errorDesc.value == null
    }

    companion object {
        private const val TAG = "FeedbackCategoryView"
    }
}
