/*
 * Inflates the Get Help intro layout and wires it to a GetHelpDisclaimerViewModel taken from a
 * fragment's ViewModelStore. After bindLifecycle, the view observes two event streams and a
 * loading flag. Events pass through dispatchDisclaimerEvent, which opens links, shows errors or
 * calls the callbacks set by configLeftButton and configRightButton. Events it does not match go
 * to an optional callback, and each event other than None resets eventState to None afterwards.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SeslProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.common.extension.observe
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ViewUtils
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.R
import com.samsung.android.voc.gethelp.common.databinding.LayoutGethelpIntroDisclaimerBdBinding

/**
 * The customized view designed for displaying Get Help intro and disclaimers.
 * The user can add a fragment lifecycle for this view automatically creates its view model.
 */
class GetHelpDisclaimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "GetHelpDisclaimerView"
    }

    fun interface OnButtonClicked {
        fun onClick(view: View)
    }

    /**
     * Null until bindLifecycle runs; every use is null-safe, so events and checkbox wiring do
     * nothing before then.
     */
    private var viewModel: GetHelpDisclaimerViewModel? = null
    private var binding: LayoutGethelpIntroDisclaimerBdBinding? = null
    /**
     * These two are invoked only when a LeftClicked or RightClicked event is dispatched; this
     * class attaches no click listener to the buttons itself.
     */
    private var leftButtonClickListener: OnButtonClicked? = null
    private var rightButtonClickListener: OnButtonClicked? = null

    init {
        init(context)
    }

    private fun applyButtonStyle(text: String): SpannableString {
        val spannableString = SpannableString(text)
        // Labels are sized in dp over their whole length: 24 on tablets, 17 otherwise.
        if (Utility.isTablet(context)) {
            spannableString.setSpan(AbsoluteSizeSpan(24, true), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableString.setSpan(AbsoluteSizeSpan(17, true), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    private fun dispatchDisclaimerEvent(event: DisclaimerEvent, unprocessEventCallback: ((DisclaimerEvent) -> Unit)?) {
        when(event) {
            // Returns before the reset below, so writing None back reaches this branch and stops
            // instead of looping.
            None -> {
                SCareLog.info(TAG, "Unknown event: $event")
                return
            }
            is Event.ShowUrl -> {
                // If no activity is found the link is skipped, but the event is still cleared.
                ViewUtils.findActivity(this)?.let {
                    Utility.openUrl(it, event.url, context.getString(event.textResId), event.useCustomTab)
                }
            }
            is Event.RightClicked -> rightButtonClickListener?.onClick(this)
            is Event.LeftClicked -> leftButtonClickListener?.onClick(this)
            is Error.NetworkError -> ViewUtils.findActivity(this)?.let {
                SMToast(it, Toast.LENGTH_SHORT, it.getString(R.string.network_not_connected)).show()
            }
            is Error.ServerError -> ViewUtils.findActivity(this)?.let {
                DialogsCommon.showErrorDialog(it, event.code, true)
            }
            else -> {
                SCareLog.info(TAG, "Unprocessed event: $event")
                unprocessEventCallback?.invoke(event)
            }
        }
        // LiveData hands its latest value to each new observer, so clearing to None keeps a
        // recreated fragment view from re-running a link, dialog or click. Only eventState is
        // cleared; an event that came from eventLiveData stays in eventFlow.
        viewModel?.eventState?.value = None
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot true, so the layout becomes this view's child.
        val rootView = LayoutGethelpIntroDisclaimerBdBinding.inflate(inflater, this, true)
        rootView.run {
            setSpannableTitleText(title)
            TextUtility.applyTextStyle(description)
            TextUtility.applyTextStyle(btnLeft)
            TextUtility.applyTextStyle(btnRight)
            TextUtility.applyTextStyle(title)
        }
        binding = rootView
        isVerticalScrollBarEnabled = true
    }

    private fun registerEventObserver(
        lifecycle: LifecycleOwner,
        unprocessEventCallback: ((DisclaimerEvent) -> Unit)?
    ) {
        // Both event streams share one dispatcher, so an event is handled the same whichever
        // source sends it.
        viewModel?.eventSource.observe(lifecycle) { event ->
            SCareLog.debug(
                TAG,
                "actionState : $event"
            )
            dispatchDisclaimerEvent(event, unprocessEventCallback)
        }
        viewModel?.eventLiveData.observe(lifecycle) { event ->
            SCareLog.debug(
                TAG,
                "initializeState : $event"
            )
            dispatchDisclaimerEvent(event, unprocessEventCallback)
        }
        // Looks up the progress bar on every change and shows it only while loading is true.
        viewModel?.loading.observe(lifecycle) { isVisible ->
            findViewById<SeslProgressBar>(R.id.progress_bar).visibility = if (isVisible) VISIBLE else GONE
        }
    }

    /**
     * Sets the welcome title string at 36 dp, replacing any title text from the layout.
     */
    private fun setSpannableTitleText(titleTextView: TextView?) {
        // Revise title view to its customized style.
        titleTextView?.apply {
            val titleText = SpannableString(this@GetHelpDisclaimerView.resources.getString(R.string.diagnostic_welcome_title))
            titleText.setSpan(AbsoluteSizeSpan(36, true), 0, titleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = titleText
        }
    }

    /**
     * Null before bindLifecycle.
     */
    fun activeViewModel(): GetHelpDisclaimerViewModel? = viewModel

    /**
     * Creates and holds the [GetHelpDisclaimerViewModel] of the view and observe the [DisclaimerEvent] responding to its changes.
     * @param fragment The fragment you are binding to the view.
     * @param unprocessEventCallback You can define additional events or handle unknown events here.
     */
    fun bindLifecycle(
        fragment: Fragment,
        unprocessEventCallback: ((DisclaimerEvent) -> Unit)? = null,
    ) {
        // Using the fragment's store returns the same view model on later calls with that
        // fragment, so checkbox state survives view recreation.
        val owner = fragment.viewModelStore
        val factory = GetHelpDisclaimerViewModel.DisclaimerViewModelFactory()
        viewModel = ViewModelProvider(owner, factory)[GetHelpDisclaimerViewModel::class.java]

        binding?.apply {
            // Hands the view model and view lifecycle to the data-binding layout so its
            // expressions can read and observe the LiveData.
            introViewModel = viewModel
            lifecycleOwner = fragment.viewLifecycleOwner
            // The agree-all box copies its state to every required and optional term, which in
            // turn recomputes requiredAccepted and optionalAccepted.
            agreeAllClickedListener = View.OnClickListener {
                viewModel?.let { vm ->
                    val checked = chkAll.isChecked
                    vm.termChecks.onEach {
                        it.value.value = checked
                    }
                    vm.optionalChecks.onEach {
                        it.value.value = checked
                    }
                }
            }
        }
        // Observers are tied to the view lifecycle, so they are removed when the fragment's view
        // is destroyed.
        registerEventObserver(fragment.viewLifecycleOwner, unprocessEventCallback)
    }

    /**
     * To config the left button.
     * @param label The button label.
     * @param leftBtnClickCallback The click callback.
     */
    fun configLeftButton(label: String, leftBtnClickCallback: OnButtonClicked? = null): GetHelpDisclaimerView {
        // Returns this so calls can be chained; a null callback means LeftClicked events do
        // nothing.
        binding?.btnLeft?.text = applyButtonStyle(label)
        leftButtonClickListener = leftBtnClickCallback
        return this
    }

    /**
     * To config the right button.
     * @param label The button label.
     * @param rightBtnClickCallback The click callback.
     */
    fun configRightButton(label: String, rightBtnClickCallback: OnButtonClicked? = null): GetHelpDisclaimerView {
        binding?.btnRight?.text = applyButtonStyle(label)
        // The right button starts disabled, and nothing in this class enables it again.
        binding?.btnRight?.isEnabled = false
        rightButtonClickListener = rightBtnClickCallback
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
