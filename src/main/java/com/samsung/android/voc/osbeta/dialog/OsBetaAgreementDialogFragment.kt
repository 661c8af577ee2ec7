/*
 * Shows the beta program's legal agreement dialog, whose text links to the terms and privacy
 * pages, and asks for registration when the user accepts. onCreateDialog picks a GDPR or non-GDPR
 * text through isGDPR. The builder functions pass string resources through getSpannable, which
 * turns marker pairs into clickable styled runs bound to goToTnc or goToPN. The links and the
 * positive button both check the network first. The links read their URLs from viewModel, so it
 * must be assigned in onCreateDialog before any link is tapped.
 */
package com.samsung.android.voc.osbeta.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.dialog.DialogsCommon
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.web.WebLinkUtil
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.databinding.DialogOsbetaLegalInformaionLayoutBinding
import com.samsung.android.voc.osbeta.vm.OsBetaSignUpIntroViewModel

class OsBetaAgreementDialogFragment : DialogFragment() {
    /**
     * Read by isGDPR to choose the agreement text and the positive button label.
     */
    private val configManager: ConfigurationDataManager = getConfigDataManager()

    lateinit var viewModel: OsBetaSignUpIntroViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        activity?.let {
            // Scoped to the activity, so the instance outlives this dialog; the factory runs only
            // when the provider holds none yet.
            viewModel = ViewModelProvider(it, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return OsBetaSignUpIntroViewModel(application()) as T
                }
            })[OsBetaSignUpIntroViewModel::class.java]

            // GDPR configurations get the two-part text and the continue label; all others get the
            // single global text and the agreement label.
            context?.let { context ->
                val result =
                    if (isGDPR()) getGDPRSpannable(context) to R.string.disclaimer_continue
                    else getNoGDPRSpannable(context) to R.string.agreement

                val (inflater, positiveText) = result

                val binding = DialogOsbetaLegalInformaionLayoutBinding.inflate(
                    LayoutInflater.from(context)
                ).apply {
                    // Without LinkMovementMethod the ClickableSpans would still draw, but taps
                    // would never reach them.
                    descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
                    descriptionTextView.text = inflater
                }

                return AlertDialog.Builder(requireActivity())
                    .setTitle(getString(R.string.galaxy_beta_program))
                    .setView(binding.root)
                    .setPositiveButton(getString(positiveText)) { _, _ ->
                        if (!Util.isNetworkAvailable()) {
                            DialogsCommon.showNetworkErrorDialog(activity)
                            return@setPositiveButton
                        }
                        // Registration is requested only when the account precheck returns true;
                        // otherwise this handler does nothing more.
                        if (SamsungAccountHelper2.precheckAccountState(requireActivity())) {
                            viewModel.requestRegistration()
                        }
                    }
                    .create()
            }
        }

        // Reached only when activity or context is null, which gives a plain dialog without the
        // agreement text or button.
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Opens the terms page at viewModel.betaEulaUrl, or shows the network error dialog when
     * offline; goToPN does the same with betaPpUrl.
     */
    private val goToTnc: () -> Unit = {
        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(activity)
        } else {
            WebLinkUtil.openTermsPage(
                activity,
                viewModel.betaEulaUrl,
                getString(R.string.terms_and_conditions_agreement),
                false
            )
        }
    }

    private val goToPN: () -> Unit = {
        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(activity)
        } else {
            WebLinkUtil.openTermsPage(
                activity,
                viewModel.betaPpUrl,
                getString(R.string.privacy_agreement),
                false
            )
        }
    }

    /**
     * Joins two single-link texts with a space: the privacy link comes first, then the terms link.
     */
    private fun getGDPRSpannable(context: Context): SpannableStringBuilder {
        return getSpannable(
            context,
            R.string.disclaimer_integration_GDPR,
            goToPN
        ).append(" ")
            .append(
                getSpannable(
                    context,
                    R.string.disclaimer_osbeta_GDPR_TNC,
                    goToTnc
                )
            )
    }

    /**
     * One string whose first marker pair links to the terms and whose second links to privacy,
     * following the order of the handlers.
     */
    private fun getNoGDPRSpannable(context: Context): SpannableStringBuilder {
        return getSpannable(
            context,
            R.string.disclaimer_osbeta_GLOBAL,
            goToTnc,
            goToPN
        )
    }

    /**
     * Builds the text of the given string resource, turning the text between each
     * marker pair (%1$s..%2$s, %3$s..%4$s, ...) into a bold, colored link that runs
     * the matching click handler.
     */
    private fun getSpannable(
        context: Context,
        @StringRes id: Int,
        vararg onClick: () -> Unit
    ): SpannableStringBuilder {
        val indexArray = arrayOf(
            arrayOf("%1\$s", "%2\$s"),
            arrayOf("%3\$s", "%4\$s"),
            arrayOf("%5\$s", "%6\$s"),
            arrayOf("%7\$s", "%8\$s")
        )

        val source = context.getString(id)

        var nextFormatterPosition = 0

        val sb = SpannableStringBuilder()
        // Handler i consumes marker pair i, so the string needs at least as many pairs, in order,
        // as there are handlers, and there can be at most four.
        for (i in 1..onClick.size) {
            val spanStyleArray = arrayOf<CharacterStyle>(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick[i - 1]()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Only the underline is set here, so the link color comes from the
                        // ForegroundColorSpan rather than the paint's link color.
                        ds.isUnderlineText = true
                    }
                },
                StyleSpan(Typeface.BOLD),
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.text_color_common_2)
                )
            )

            // For example, with "Read %1$sTerms%2$s now" and nextFormatterPosition 0: startIndex
            // is 5, endIndex is 14, and s1 is "Read ". The link text is then substring(9, 14) =
            // "Terms", and nextFormatterPosition becomes 18.
            var startIndex = source.indexOf(indexArray[i - 1][0], nextFormatterPosition)
            val endIndex = source.indexOf(indexArray[i - 1][1])
            val s1 = source.substring(nextFormatterPosition, startIndex)
            sb.append(s1)

            // Skips past the opening marker so that it is not copied into the output.
            startIndex += indexArray[i - 1][0].length

            val following = source.substring(startIndex, endIndex)
            val followingStartIndex = sb.length
            sb.append(following)

            // All three spans cover exactly the link text; EXCLUSIVE_EXCLUSIVE keeps text appended
            // afterwards from being styled.
            spanStyleArray.forEach { span: CharacterStyle ->
                sb.setSpan(
                    span,
                    followingStartIndex,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Both markers are four characters long, so adding the opening marker's length also
            // skips the closing one.
            nextFormatterPosition = endIndex + indexArray[i - 1][0].length
        }

        // Appends whatever follows the last closing marker; with no handlers, this is the whole
        // string.
        val s2 = source.substring(nextFormatterPosition)
        sb.append(s2)

        return sb
    }

    private fun isGDPR(): Boolean {
        return configManager.isGDPR
    }
}
