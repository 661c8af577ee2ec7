/*
 * Shows the secondary consent page of the disclaimer flow, with two mandatory checkboxes, an
 * all-check box, a skip or previous button and an agree button. Apart from the agree button,
 * clicks are not handled in place: they are sent to the shared DisclaimerViewModel as UserAction
 * pairs. The secondaryUserAction observer then reacts to each pair and posts ACTION_NONE so the
 * same action is not handled twice. The ViewModel is scoped to the host activity, so values such
 * as the current page index are shared with the other pages. Inside DisclaimerSecondaryActivity,
 * agreeing checks the network and finishes with an activity result; anywhere else, the pager moves
 * on to the permission page.
 */
package com.samsung.android.voc.app.disclaimer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.FragmentDisclaimerSecondaryBinding
import com.samsung.android.voc.app.disclaimer.DisclaimerViewModel.Page
import com.samsung.android.voc.app.disclaimer.DisclaimerViewModel.UserAction
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Relies on the callback order onCreateView, onActivityCreated, onStart, onResume. The binding
 * must exist before onActivityCreated wires views and observers, and viewModel must be set there
 * before onStart dereferences it with !!.
 */
class DisclaimerSecondaryFragment : BaseGethelpFragment() {
    companion object {
        private const val TAG = "DisclaimerSecondary"
    }

    /**
     * Set in onCreateView; the helpers use null checks or !! depending on whether they can run
     * before that.
     */
    private var binding: FragmentDisclaimerSecondaryBinding? = null
    private var viewModel: DisclaimerViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val agreeText = SpannableString(resources.getString(R.string.disclaimer_initial_setup_continue))
        // In the standalone activity this button exits the flow, so it reads "skip". Inside the
        // pager it returns to an earlier page, so it reads "previous".
        val skipText = if (activity is DisclaimerSecondaryActivity) {
            SpannableString(resources.getString(R.string.disclaimer_skip))
        } else {
            SpannableString(resources.getString(R.string.disclaimer_previous))
        }
        // AbsoluteSizeSpan is given dip=true, so tablets get 24dp labels and phones get 17dp
        // labels.
        if (Utility.isTablet(safeContext)) {
            setSpanStyle(agreeText, 24)
            setSpanStyle(skipText, 24)
        } else {
            setSpanStyle(agreeText, 17)
            setSpanStyle(skipText, 17)
        }

        binding = FragmentDisclaimerSecondaryBinding.inflate(inflater, container, false)
        // The agree button stays disabled until both mandatory boxes are checked; updateCheckState
        // re-enables it.
        binding!!.btnAgree.isEnabled = false
        binding!!.btnAgree.text = agreeText
        binding!!.btnSkip.text = skipText
        return binding!!.root
    }

    private fun setSpanStyle(spannable: SpannableString, textSize: Int) {
        // The span covers the whole string (0 to length). The true argument makes the size
        // density-independent.
        spannable.setSpan(AbsoluteSizeSpan(textSize, true), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onResume() {
        super.onResume()
        // Re-derives the button and all-check state each time the page returns to the foreground,
        // for example after the web pages opened below.
        updateCheckState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // registerViewModel has to run here, before onStart, because onStart uses viewModel!!.
        initViews(binding)
        registerViewModel()
        registerViewEvent(binding)
    }

    private fun initViews(binding: FragmentDisclaimerSecondaryBinding?) {
        if (binding == null) return
        // Emits the three views and applies a medium font scale to each one on the main thread.
        // The subscription is tied to the CREATED state.
        val disposable = Observable.just(
                binding!!.title,
                binding!!.description,
                binding!!.btnAgree)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ textView -> TextUtility.setFontScaleMedium(textView) })

        bindTo(Lifecycle.State.CREATED, disposable)
    }

    private fun registerViewModel() {
        // Uses the activity as the owner, so every fragment in the same activity gets the same
        // ViewModel instance.
        viewModel = ViewModelProvider(requireActivity(), DisclaimerViewModel.DisclaimerViewModelFactory(BaseApplication.instance))
                .get(DisclaimerViewModel::class.java)

        observe(this, viewModel?.deviceMode) { deviceMode ->
            if (deviceMode == null) return@observe
            // The emitted value itself is not read; any non-null device mode only triggers a
            // rebuild of the title.
            setSpannableTitleTxt()
        }

        observe(this, viewModel?.apiLoadingState) { apiLoadingState ->
            if (apiLoadingState == null) return@observe
            binding!!.progressBar.visibility = if (apiLoadingState) View.VISIBLE else View.GONE
        }

        observe(this, viewModel?.state) { state ->
            if (state == null) return@observe
            SCareLog.d(TAG, "State : " + state.name)

            when (state) {
                // LOADING shows the spinner. ERROR and CHECK_AGREEMENT hide it.
                DisclaimerViewModel.State.LOADING ->
                    binding!!.progressBar.visibility = View.VISIBLE
                // Outside the standalone activity, DONE_AGREEMENT only hides the spinner. Inside
                // it, the activity returns RESULT_OK with its original intent and moves on.
                DisclaimerViewModel.State.DONE_AGREEMENT -> {
                    binding!!.progressBar.visibility = View.GONE
                    if (activity is DisclaimerSecondaryActivity) {
                        activity!!.setResult(Activity.RESULT_OK, activity!!.intent)
                        viewModel?.setSecondaryChecked(true)

                        if (activity is DisclaimerSecondaryActivity) {
                            (activity as DisclaimerSecondaryActivity?)?.proceedToNextActivity()
                        }
                    }
                }
                DisclaimerViewModel.State.ERROR ->
                    binding!!.progressBar.visibility = View.GONE
                DisclaimerViewModel.State.CHECK_AGREEMENT ->
                    binding!!.progressBar.visibility = View.GONE
                else -> {}
            }
        }

        observe(this, viewModel?.secondaryUserAction) { actionPair ->
            if (actionPair != null && actionPair.first != UserAction.ACTION_NONE) {
                when (actionPair.first) {
                    // In the standalone activity, skip cancels and finishes. In the pager it acts
                    // only while the secondary page is current: it records a decline and jumps to
                    // PERMISSION.
                    UserAction.CLICK_SKIP -> if (activity is DisclaimerSecondaryActivity) {
                        if (activity != null) activity!!.setResult(Activity.RESULT_CANCELED, activity!!.intent);
                        activity?.finish()
                    } else if (viewModel?.getCurrentPageIndex() == Page.SECONDARY.ordinal) {
                        viewModel!!.setSecondaryChecked(false)
                        viewModel!!.onSecondaryPolicyAgree(false)
                        viewModel!!.setViewPageCurrentIndex(Page.PERMISSION.ordinal)
                    }
                    UserAction.CHECK_PERSONAL_DATA -> updateCheckState()
                    UserAction.CLICK_PERSONAL_DATA -> {
                        Utility.openWebPage(activity, "https://docs.example/terms/personal_data.html#overseas", safeContext.getString(R.string.disclaimer_developed_act_name), true)
                    }
                    UserAction.CLICK_PERSONAL_DATA_COLLECTION -> {
                        Utility.openWebPage(activity, "https://docs.example/terms/personal_data.html#personalSecondary", safeContext.getString(R.string.disclaimer_personal_data_agreement), false)
                    }
                    UserAction.CHECK_PERSONAL_DATA_COLLECTION -> updateCheckState()
                    UserAction.CHECK_ALL -> if (binding != null) {
                        // second!! is safe here because the chkAll listener always sends its
                        // isChecked value. The all-check state is copied to both boxes and to the
                        // agree button.
                        binding!!.chkTextPdc.setChecked(actionPair.second!!)
                        binding!!.chkTextPd.setChecked(actionPair.second!!)
                        binding!!.btnAgree.isEnabled = actionPair.second!!
                        binding!!.btnAgree.isFocusable = actionPair.second!!
                    }
                    else -> {
                    }
                }
                // Reset the action so it is not handled again
                viewModel?.onSecondaryUserAction(UserAction.ACTION_NONE, false)
            }
        }
    }

    private fun setSpannableTitleTxt() {
        val titleText = SpannableString(resources.getString(R.string.disclaimer_secondary_title))
        // Titles use a fixed 36dp, larger than the 24dp and 17dp button labels.
        setSpanStyle(titleText, 36)
        binding!!.title.text = titleText
    }

    private fun updateCheckState() {
        // Keeps the all-check box in line with the mandatory boxes. For example, if chkTextPd is
        // checked and chkTextPdc is not, the method returns true, so chkAll is cleared and agree
        // is disabled.
        if (hasAnyUncheckedOfMandatory()) {
            if (binding != null) {
                binding!!.chkAll.isChecked = false
                binding!!.btnAgree.isEnabled = false
                binding!!.btnAgree.isFocusable = false
            }
        } else {
            if (binding != null) {
                binding!!.chkAll.isChecked = true
                binding!!.btnAgree.isEnabled = true
                binding!!.btnAgree.isFocusable = true
            }
        }
    }

    private fun hasAnyUncheckedOfMandatory(): Boolean {
        // Returns false only when both mandatory boxes are checked. It dereferences binding, so it
        // must not be called before onCreateView.
        return if (binding!!.chkTextPd.isChecked && binding!!.chkTextPdc.isChecked) {
            false
        } else true
    }

    override fun onStart() {
        super.onStart()
        // Collects ViewModel events while STARTED and ignores them once the activity is gone or
        // finishing. Each handled event first marks the result as RESULT_CANCELED.
        bindTo(Lifecycle.State.STARTED, viewModel!!.uiEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { disclaimerEvent: DisclaimerEvent.VM ->
                    if (activity == null || isActivityFinished) return@subscribe
                    activity!!.setResult(Activity.RESULT_CANCELED, activity!!.intent)
                    if (disclaimerEvent is DisclaimerEvent.VM.ServerError) {
                        // The third argument is false only when the error code is -10.
                        DialogsCommon.showServerErrorDialog(activity, disclaimerEvent.code(), disclaimerEvent.code() != -10)
                    } else if (disclaimerEvent is DisclaimerEvent.VM.ShowURL) {
                        LinkCenter.route(activity, disclaimerEvent.url())
                    } else {
                        SCareLog.d(TAG, "Unknown class : $disclaimerEvent")
                    }
                })
    }

    private fun showDstFailDialog() {
        AlertDialog.Builder(activity!!)
                .setMessage(if (SecUtilityWrapper.isTabletDevice()) R.string.disclaimer_failure_message_dst_tablet else R.string.disclaimer_failure_message_dst)
                .setPositiveButton(R.string.common_set) { dialog: DialogInterface?, which: Int ->
                    LinkCenter.route(activity, "voc://activity/setting?type=DATE_TIME&guideText=")
                }
                .setNegativeButton(R.string.common_cancel) { dialog: DialogInterface?, which: Int ->
                    if (activity != null) {
                        activity!!.setResult(Activity.RESULT_CANCELED, activity!!.intent)
                    }
                    activity?.finish()
                }
                .setCancelable(false)
                .show()
    }

    private fun agreeUserInformationUsedInGetHelp() {
        // Both ViewModel calls below run before the network check. If the network check fails, the
        // recorded agreement stays in place but onSecondaryAgreeClicked is never reached.
        if (activity == null) return
        viewModel?.let {
            it.setSecondaryChecked(true)
            it.onSecondaryPolicyAgree(binding!!.chkAll.isChecked)

            if (activity is DisclaimerSecondaryActivity) {
                // Only the standalone activity sends the agreement to the server. Without
                // validated connectivity, it shows a dialog and stops.
                if (!NetworkUtil.isNetworkCapabilityValidated(requireContext())) {
                    DialogsCommon.showNetworkErrorDialog(activity)
                    return
                }

                it.onSecondaryAgreeClicked()
            } else {
                // In the pager, agreeing just advances to the permission page.
                it.setViewPageCurrentIndex(Page.PERMISSION.ordinal)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun registerViewEvent(binding: FragmentDisclaimerSecondaryBinding?) {
        if (binding == null) return

        // Each listener posts a UserAction, and the observer in registerViewModel carries it out.
        // When a checkbox's onClick fires it has already toggled, so isChecked is the new state.
        binding.btnSkip.setOnClickListener {
            viewModel?.onSecondaryUserAction(UserAction.CLICK_SKIP, false)
            UsabilityLogger.eventLog("SBS2", "EBSC4")
        }

        binding.btnAgree.setOnClickListener {
            // Agree goes straight to agreeUserInformationUsedInGetHelp instead of through the
            // ViewModel's action stream.
            agreeUserInformationUsedInGetHelp()
            UsabilityLogger.eventLog("SBS2", "EBS5")
        }

        binding.textPdDetail.setOnClickListener {
            viewModel?.onSecondaryUserAction(UserAction.CLICK_PERSONAL_DATA, false)
        }

        binding.chkTextPd.setOnClickListener {
            viewModel?.onSecondaryUserAction(UserAction.CHECK_PERSONAL_DATA, binding.chkTextPd.isChecked)
        }

        binding.chkTextPdc.setOnClickListener {
            viewModel?.onSecondaryUserAction(UserAction.CHECK_PERSONAL_DATA_COLLECTION, binding.chkTextPdc.isChecked)
        }

        binding.textPdcDetail.setOnClickListener {
            viewModel?.onSecondaryUserAction(UserAction.CLICK_PERSONAL_DATA_COLLECTION, false)
        }

        binding.chkAll.setOnClickListener {
            viewModel?.onSecondaryUserAction(UserAction.CHECK_ALL, binding.chkAll.isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity-scoped ViewModel outlives this view, so its API loading processor is reset
        // when the view is destroyed.
        viewModel?.resetApiLoadingStateProcessor()
    }
}
