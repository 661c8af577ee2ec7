/*
 * Shows the survey's terms-and-conditions screen as one checkbox row per term, taken from the
 * agreement model in the activity-scoped view model, and sends the user's choices to the server.
 * onViewCreated reads the survey code and app id from the arguments, gets the view model, builds
 * the rows, subscribes to the view model's state and then wires the next button. Each checkbox
 * click updates its term model and calls checkState, which syncs the agree-to-all box and reports
 * to the view model whether the required terms are agreed. The state stream enables or dims the
 * next button, and a server response asks SurveyActivity to load the questions.
 */
package com.samsung.android.voc.app.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.samsung.android.voc.app.databinding.FragmentSurveyAgreementBinding
import com.samsung.android.voc.app.databinding.ItemSurveyAgreementBinding
import com.samsung.android.voc.app.survey.model.SurveyAgreementListModel
import com.samsung.android.voc.club.R
import com.samsung.android.voc.common.api.ApiManagerImpl
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class SurveyAgreementFragment : BaseFragment() {
    private lateinit var binding: FragmentSurveyAgreementBinding
    private lateinit var surveyCode: String
    private lateinit var appId: String
    private var model: SurveyAgreementListModel? = null
    /**
     * Holds one binding per term row in display order. sendAgreement reads each row's checkbox
     * from here, and an empty list means the survey has no terms.
     */
    private val checkList: MutableList<ItemSurveyAgreementBinding> = mutableListOf<ItemSurveyAgreementBinding>()
    private lateinit var viewModel: SurveyAgreementListViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSurveyAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        surveyCode = bundle?.getString("surveyCode") ?: ""
        appId = bundle?.getString("appId") ?: ""
        activity?.let {
            // Scoping to the activity shares this view model instance with the host activity and
            // its other fragments.
            viewModel = ViewModelProviders.of(it).get(SurveyAgreementListViewModel::class.java)
        }
        // Runs after the view model is set, because initAgreement reads its agreement list and
        // checkState writes to it.
        initAgreement()
        registerViewModel()
        initNextButton()
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog("SSV2")
    }

    private fun initAgreement() {
        // Takes the current value once; later changes to the LiveData are not observed here.
        model = viewModel.agreementList.value
        setTitle(getString(R.string.survey_screen_terms_and_conditions))
        updateActionBar()
        model?.let {
            binding.model = model

            if (it.description != null) {
                binding.descriptionModel = it.description
            }

            if (it.terms != null) {
                it.terms?.checkAll?.let { checkAll ->
                    binding.checkAllModel = checkAll
                }
                addTerms()
            }
        }
    }

    private fun addTerms() {
        // Clearing first means a repeated call rebuilds the rows without duplicating them in the
        // layout or in checkList.
        binding.termsLayout.removeAllViews()
        checkList.clear()

        model?.terms?.items?.let { items ->
            items.forEach { termModel ->
                val itemBinding = DataBindingUtil.inflate<ItemSurveyAgreementBinding>(layoutInflater, R.layout.item_survey_agreement, null, true)
                itemBinding.term = termModel
                itemBinding.checkbox.setOnClickListener {
                    // The checkbox toggles itself on click, so only the model flag is flipped to
                    // match it.
                    termModel.agreement = !termModel.agreement
                    checkState()
                }
                itemBinding.label.setOnClickListener {
                    // A label click does not toggle the box, so the box is set to the negated flag
                    // before the flag flips. For example, agreement false gives a checked box and
                    // a true flag.
                    itemBinding.checkbox.isChecked = !termModel.agreement
                    termModel.agreement = !termModel.agreement
                    checkState()
                }
                checkList.add(itemBinding)
                binding.termsLayout.addView(itemBinding.root)
                // Setting isChecked in code does not fire the click listeners, so the row starts
                // matching its stored agreement without toggling it.
                itemBinding.checkbox.isChecked = termModel.agreement
            }
            // One pass after all rows are added makes agree-to-all and the required flag reflect
            // any agreements that were already stored.
            checkState()
        }

        binding.agreeToAllCheckbox.setOnClickListener {
            UsabilityLogger.eventLog("SSV2", "ESV32")
            setAllCheck(binding.agreeToAllCheckbox.isChecked)
            checkState()
        }
        binding.agreeToAllText.setOnClickListener {
            UsabilityLogger.eventLog("SSV2", "ESV32")
            // Like the label, the text does not toggle the box, so it is flipped by hand before
            // the flag is applied to every row.
            binding.agreeToAllCheckbox.isChecked = !binding.agreeToAllCheckbox.isChecked
            setAllCheck(binding.agreeToAllCheckbox.isChecked)
            checkState()
        }
    }

    /**
     * Mirrors checkAllAgreement onto the agree-to-all box and checkRequiredAgreement onto the view
     * model. The empty-list branch runs last and overrides that result, so a survey with no terms
     * can always proceed, with its description and divider hidden.
     */
    internal fun checkState() {
        model?.let {
            if (it.checkAllAgreement()) {
                // The box is only written when its value differs from the model's result.
                if (!binding.agreeToAllCheckbox.isChecked) {
                    binding.agreeToAllCheckbox.isChecked = true
                }
            } else {
                if (binding.agreeToAllCheckbox.isChecked) {
                    binding.agreeToAllCheckbox.isChecked = false
                }
            }
            if (it.checkRequiredAgreement()) {
                viewModel.setAllRequiredChecked(true)
            } else {
                viewModel.setAllRequiredChecked(false)
            }
        }
        if (checkList.isEmpty()) {
            viewModel.setAllRequiredChecked(true)
            binding.termsDescription.visibility = View.GONE
            binding.termsDivider.visibility = View.GONE
        }
    }

    private fun setAllCheck(checked: Boolean) {
        if (checked) {
            checkList.forEach { binding ->
                if (binding.checkbox.isChecked != checked) {
                    binding.checkbox.isChecked = checked
                }
            }
        } else {
            // Counts the checked rows. Boxes are cleared only when every row is checked, so 3 rows
            // with 2 checked stay as they are.
            var uncheckCount = 0
            checkList.forEach { binding ->
                if (binding.checkbox.isChecked) {
                    ++uncheckCount
                }
            }
            if (uncheckCount == checkList.size) {
                checkList.forEach { binding ->
                    if (binding.checkbox.isChecked != checked) {
                        binding.checkbox.isChecked = checked
                    }
                }
            }
        }

        // Each term's agreement flag is set to the given value, whether or not its box changed
        // above.
        model?.terms?.items?.let {
            for (model in it) {
                model.agreement = checked
            }
        }
    }

    private fun registerViewModel() {
        LiveDataReactiveStreams.fromPublisher(viewModel.state)
            .observe(viewLifecycleOwner, Observer {
                SCareLog.d("SurveyAgreement", "State : ${it.name}")
                when (it) {
                    SurveyAgreementListViewModel.State.PREPARE,
                    SurveyAgreementListViewModel.State.NEED_AGREEMENT -> {
                        binding.nextButton.isEnabled = false
                        // The 0.4 alpha dims the disabled button. States other than these three
                        // leave the button unchanged.
                        binding.nextButton.alpha = 0.4f
                    }
                    SurveyAgreementListViewModel.State.DONE_AGREEMENT -> {
                        binding.nextButton.isEnabled = true
                        binding.nextButton.alpha = 1f
                    }
                    else -> {
                        // Nothing to do
                    }
                }
            })
    }

    private fun initNextButton() {
        binding.nextButton.setOnClickListener {
            UsabilityLogger.eventLog("SSV2", "ESV33")
            model?.apply {
                // When timeVisibility is set, a dialog showing the time text must be confirmed
                // before anything is sent.
                if (timeVisibility) {
                    showTimeDialog()
                } else {
                    sendAgreement()
                }
            }
        }
    }

    private fun showTimeDialog() {
        // Fills the dialog body's format string with the model's time text. Only the positive
        // button sends, and cancelling sends nothing.
        val infoString = String.format(context!!.getString(R.string.survey_close_dialog_body), model?.getTimeText(activity!!))
        AlertDialog.Builder(activity!!)
                .setMessage(infoString)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { _, _ -> sendAgreement() }
                .show()
    }

    private fun sendAgreement() {
        // The request body is surveyCode plus a terms list of termsId and agreement pairs, one per
        // row. Agreement is read from the checkbox, not from the model flag.
        val request: MutableMap<String, Any?> = HashMap()
        val terms: MutableList<Map<String, Any?>> = mutableListOf<Map<String, Any?>>()
        request["surveyCode"] = surveyCode
        for (binding in checkList) {
            val termRequest: MutableMap<String, Any?> = HashMap()
            val termsId = binding.term?.termsId
            val agreement = binding.checkbox.isChecked
            // termsId must be a non-null Long here, because the cast does not accept null.
            termRequest["termsId"] = termsId as Long
            termRequest["agreement"] = agreement
            terms.add(termRequest)
        }
        request["terms"] = terms
        // This fragment is the callback target, so the result arrives in onServerResponse or
        // onException.
        ApiManagerImpl.getInstance().request(this@SurveyAgreementFragment, VocEngine.RequestType.SURVEY_AGREEMENT, request)
    }

    override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, parameterMapList: List<Map<String, Any?>>?) {
        // Status and payload are not checked. Any response moves on to the question list, but only
        // when the host is SurveyActivity.
        if (activity is SurveyActivity) {
            (activity as SurveyActivity).setSurveyQuestionList()
        }
    }

    override fun onException(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
        val activity = activity
        if (activity != null) {
            // The error code is handed to SurveyErrorHelper only while the fragment is attached to
            // an activity.
            SurveyErrorHelper.handleError(activity, errorCode)
        }
    }

    companion object
}
