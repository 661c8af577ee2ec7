/*
 * Terms page of a survey, filled from the agreement list already loaded into the activity's view
 * model. One row is inflated per term. Each checkbox or label click writes the agreement into the
 * term model and calls checkState. checkState keeps the agree-to-all box in step and tells the
 * view model whether the required terms are agreed; the view model's state stream then enables or
 * dims Next. Next sends the survey code and each row's term id and checked state as a
 * SURVEY_AGREEMENT request. A response makes the activity show the question list, and an exception
 * goes to SurveyErrorHelper.
 */
package com.samsung.android.voc.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.survey.databinding.FragmentSurveyAgreementBinding
import com.samsung.android.voc.survey.databinding.ItemSurveyAgreementBinding
import com.samsung.android.voc.survey.model.SurveyAgreementListModel

/**
 * Terms-agreement page of a survey: the description and the terms of the loaded survey, the
 * "agree to all" box, and Next once every required term is agreed, which sends the answers.
 */
class SurveyAgreementFragment : Fragment(), VocEngine.IListener {
    private lateinit var binding: FragmentSurveyAgreementBinding
    private lateinit var viewModel: SurveyAgreementListViewModel
    private var surveyCode = ""
    /**
     * Snapshot of the view model's list when the view is created; while it is null no terms are
     * drawn and Next sends nothing.
     */
    private var model: SurveyAgreementListModel? = null
    /**
     * Row bindings in term order; sendAgreement builds its request from these rows' checkboxes.
     */
    private val checkList = mutableListOf<ItemSurveyAgreementBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSurveyAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        surveyCode = arguments?.getString(SurveyActivity.KEY_SURVEY_CODE) ?: ""
        // The activity's scope gives the same view model instance, and with it the list the
        // activity loaded.
        viewModel = ViewModelProvider(requireActivity()).get(SurveyAgreementListViewModel::class.java)
        model = viewModel.agreementList.value
        model?.let {
            binding.model = it
            it.description?.let { description -> binding.descriptionModel = description }
            it.terms?.checkAll?.let { checkAll -> binding.checkAllModel = checkAll }
            addTerms()
        }
        // The state publisher is turned into LiveData tied to the view's lifecycle; Next is usable
        // only in DONE_AGREEMENT and is otherwise dimmed to 0.4 alpha.
        LiveDataReactiveStreams.fromPublisher(viewModel.state).observe(viewLifecycleOwner, Observer {
            val done = it == SurveyAgreementListViewModel.State.DONE_AGREEMENT
            binding.nextButton.isEnabled = done
            binding.nextButton.alpha = if (done) 1f else 0.4f
        })
        binding.nextButton.setOnClickListener {
            UsabilityLogger.eventLog("SSV2", "ESV33")
            model?.let {
                // When the time text is visible, the agreement is sent only from the dialog's OK;
                // closing the dialog any other way sends nothing.
                if (it.timeVisibility) {
                    AlertDialog.Builder(requireActivity())
                        .setMessage(getString(R.string.survey_close_dialog_body, it.getTimeText(requireContext())))
                        .setPositiveButton(R.string.ok) { _, _ -> sendAgreement() }
                        .show()
                } else {
                    sendAgreement()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog("SSV2")
    }

    private fun addTerms() {
        // Old rows are removed first, so a second call does not double the terms.
        binding.termsLayout.removeAllViews()
        checkList.clear()
        model?.terms?.items?.forEach { term ->
            val item = ItemSurveyAgreementBinding.inflate(layoutInflater, binding.termsLayout, false)
            item.term = term
            // Each row starts from the term's stored agreement.
            item.checkbox.isChecked = term.agreement
            item.checkbox.setOnClickListener {
                // A click has already toggled the checkbox when this runs, so its new state is
                // copied into the term.
                term.agreement = item.checkbox.isChecked
                checkState()
            }
            item.label.setOnClickListener {
                // The label is a separate view, so a tap on it toggles the checkbox by hand before
                // copying the state.
                item.checkbox.isChecked = !item.checkbox.isChecked
                term.agreement = item.checkbox.isChecked
                checkState()
            }
            checkList.add(item)
            binding.termsLayout.addView(item.root)
        }
        // The agree-to-all handlers are wired here, so they exist only when a model was present.
        binding.agreeToAllCheckbox.setOnClickListener {
            UsabilityLogger.eventLog("SSV2", "ESV32")
            setAllCheck(binding.agreeToAllCheckbox.isChecked)
        }
        binding.agreeToAllText.setOnClickListener {
            UsabilityLogger.eventLog("SSV2", "ESV32")
            binding.agreeToAllCheckbox.isChecked = !binding.agreeToAllCheckbox.isChecked
            setAllCheck(binding.agreeToAllCheckbox.isChecked)
        }
        // Initial pass, so pre-agreed terms already set the agree-to-all box and Next.
        checkState()
    }

    private fun setAllCheck(checked: Boolean) {
        // Setting isChecked in code does not fire the rows' click listeners, so the term models
        // are updated directly as well.
        checkList.forEach { it.checkbox.isChecked = checked }
        model?.terms?.items?.forEach { it.agreement = checked }
        checkState()
    }

    private fun checkState() {
        model?.let {
            // The box follows the model, so unchecking any single term also clears agree-to-all.
            binding.agreeToAllCheckbox.isChecked = it.checkAllAgreement()
            // Passes whether every required term is agreed; for example, all required terms
            // checked with an optional one unchecked still passes true.
            viewModel.setAllRequiredChecked(it.checkRequiredAgreement())
        }
        // Without terms nothing needs agreeing: Next is enabled and the terms header hidden.
        if (checkList.isEmpty()) {
            viewModel.setAllRequiredChecked(true)
            binding.termsDescription.visibility = View.GONE
            binding.termsDivider.visibility = View.GONE
        }
    }

    private fun sendAgreement() {
        // Each entry pairs a term id with its checkbox state; the click handlers keep those
        // checkboxes equal to the term models.
        val terms = checkList.map { item ->
            mapOf<String, Any?>("termsId" to item.term?.termsId, "agreement" to item.checkbox.isChecked)
        }
        val request = mutableMapOf<String, Any?>("surveyCode" to surveyCode, "terms" to terms)
        // This fragment is the listener, so the outcome arrives in onServerResponse or onException
        // below.
        ApiManagerImpl.getInstance().request(this, VocEngine.RequestType.SURVEY_AGREEMENT, request)
    }

    /**
     * Any response, whatever its status code, moves the activity on to the question list.
     */
    override fun onServerResponse(index: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: List<Map<String, Any>>?) {
        (activity as? SurveyActivity)?.setSurveyQuestionList()
    }

    override fun onException(index: Int, requestType: VocEngine.RequestType?, statusCode: Int, exceptionType: Int, message: String?) {
        // When the fragment is no longer attached, the error is dropped.
        activity?.let { SurveyErrorHelper.handleError(it, exceptionType) }
    }
}
