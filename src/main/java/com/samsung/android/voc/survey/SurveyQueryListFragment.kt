/*
 * Question page of a survey, driven by its own SurveyQueryListViewModel. That view model loads the
 * questions for the code and app id. This page observes four of its streams: the list, which
 * rebinds the adapter; the first invalid position, which scrolls to it; the result, which closes
 * the screen; and server errors, which go to SurveyErrorHelper. The submit button's behaviour
 * depends on the view model's isPrivacyPage. On the privacy page it validates and then refreshes
 * the page. Otherwise it validates and asks for confirmation before requestSubmit.
 */
package com.samsung.android.voc.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.survey.SurveyQueryListViewModel.RESULT
import com.samsung.android.voc.survey.databinding.FragmentSurveyListBinding

/**
 * Question page of a survey: the privacy questions first (Continue), then the survey's own
 * questions (Submit). Unanswered required questions are counted in a dialog; a confirmed submit
 * sends the answers and closes the screen.
 */
class SurveyQueryListFragment : Fragment() {
    private lateinit var binding: FragmentSurveyListBinding
    private lateinit var viewModel: SurveyQueryListViewModel
    /**
     * Created once per fragment and attached again to the list on each emission of queryList.
     */
    private val adapter = SurveyQueryListAdapter()
    private var surveyCode = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSurveyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        surveyCode = arguments?.getString(SurveyActivity.KEY_SURVEY_CODE) ?: ""
        // Scoped to this fragment, separate from the activity's agreement view model.
        viewModel = ViewModelProvider(this).get(SurveyQueryListViewModel::class.java)
        binding.queryList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.queryList.observe(viewLifecycleOwner, Observer {
            // The view model is handed over before the items, so the adapter has it while binding.
            adapter.setViewModel(viewModel)
            adapter.setSurveyItem(it)
            binding.queryList.adapter = adapter
            updateSubmitText()
        })
        viewModel.invalidAnswerPosition.observe(viewLifecycleOwner, Observer { index ->
            binding.queryList.scrollToPosition(index ?: 0)
        })
        viewModel.result.observe(viewLifecycleOwner, Observer { result ->
            if (result == RESULT.SUCCESS) {
                Toast.makeText(activity, R.string.survey_thank_you_for_participating, Toast.LENGTH_SHORT).show()
                UsabilityLogger.eventLog("SSV1", "ESV2")
                // Both results close the screen; only SUCCESS shows the thank-you toast and logs
                // the event.
                activity?.finish()
            } else if (result == RESULT.FAIL) {
                activity?.finish()
            }
        })
        viewModel.serverErrorCode.observe(viewLifecycleOwner, Observer { errorCode ->
            if (errorCode != null) {
                SurveyErrorHelper.handleError(activity, errorCode)
            }
        })
        binding.submit.setOnClickListener { onSubmit() }
        // Loads on first creation, or when a recreated fragment's view model still has no list;
        // otherwise the kept list is shown again.
        if (savedInstanceState == null || viewModel.queryList.value == null) {
            viewModel.requestSurveyList(surveyCode, arguments?.getString(SurveyActivity.KEY_SURVEY_APP_ID) ?: "")
        }
    }

    private fun updateSubmitText() {
        binding.submit.setText(if (viewModel.isPrivacyPage) R.string.survey_continue else R.string.survey_submit)
    }

    private fun onSubmit() {
        // Without an adapter no list has loaded yet, so taps are ignored.
        if (binding.queryList.adapter == null) {
            return
        }
        if (viewModel.isPrivacyPage) {
            // Validates the privacy answers and sets numberOfInvalidAnswers, which is read right
            // after.
            viewModel.cherckPrivacyQueryAnswers()
            if (viewModel.numberOfInvalidAnswers > 0) {
                showInvalidAnswers()
            } else {
                // With no invalid answers the list returns to the top, and the button text and
                // rows are redrawn from the view model's current page, so the text reads Submit
                // once isPrivacyPage turns false.
                binding.queryList.scrollToPosition(0)
                updateSubmitText()
                adapter.notifyDataSetChanged()
            }
        } else {
            viewModel.checkQueryAnswers()
            if (viewModel.numberOfInvalidAnswers > 0) {
                showInvalidAnswers()
            } else {
                // Last confirmation; Cancel closes the dialog without sending.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.survey_submit_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.survey_submit) { _, _ -> viewModel.requestSubmit(surveyCode) }
                    .show()
            }
        }
    }

    private fun showInvalidAnswers() {
        val count = viewModel.numberOfInvalidAnswers
        AlertDialog.Builder(requireContext())
            .setMessage(resources.getQuantityString(R.plurals.survey_you_need_to_response_more, count, count))
            .setNegativeButton(R.string.ok, null)
            .show()
    }
}
