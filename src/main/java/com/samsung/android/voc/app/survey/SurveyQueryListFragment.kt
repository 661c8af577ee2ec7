/*
 * A fragment that shows a survey's questions from SurveyQueryListViewModel and lets the user
 * answer and submit them. Arguments give the survey code and app id, which are used to fetch the
 * list and later to submit. The submit button's label records which page is shown: while it reads
 * "next", a tap checks only the privacy answers; after that, a tap checks all answers and asks for
 * confirmation. ViewModel LiveData drives the list, scrolling to an invalid answer, a blocking
 * progress dialog, closing the activity and error handling. The open dialog type is saved and
 * restored across recreation.
 */
package com.samsung.android.voc.app.survey

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.voc.app.databinding.FragmentSurveyListBinding
import com.samsung.android.voc.app.survey.SurveyQueryListViewModel.DIALOG_TYPE
import com.samsung.android.voc.app.survey.SurveyQueryListViewModel.RESULT
import com.samsung.android.voc.app.survey.model.SurveyQueryListModel
import com.samsung.android.voc.club.R
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class SurveyQueryListFragment : BaseFragment() {
    private lateinit var binding: FragmentSurveyListBinding
    private lateinit var viewModel: SurveyQueryListViewModel
    private var adapter: SurveyQueryListAdapter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Type of the dialog now on screen, or null. The dismiss listener clears it, and
     * onSaveInstanceState stores it so the same dialog can be opened again after recreation.
     */
    private var dialogType: DIALOG_TYPE? = null
    /**
     * Read from the arguments in initData, as an empty string when missing. It must be set before
     * the list request or the submit dialog reads it.
     */
    private lateinit var surveyCode: String
    private lateinit var appId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSurveyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because the list request below reads surveyCode and appId, which are
        // lateinit.
        initData()
        initViewModel()
        initSubmitButton()
        initProgressDialog()
        // Fetch the list on first creation or when the ViewModel holds no list yet; otherwise
        // the ViewModel keeps its LiveData, and a saved open dialog must be shown again.
        if (savedInstanceState == null || viewModel.queryList.value == null) {
            viewModel!!.requestSurveyList(surveyCode, appId)
        }
        if (savedInstanceState != null) {
            // Without a saved dialog the key is absent and the default empty string skips the
            // restore. A stored value is an enum name written by onSaveInstanceState, so valueOf
            // maps it back.
            val type = savedInstanceState.getString(KEY_DIALOG_TYPE, "")
            if (!TextUtils.isEmpty(type)) {
                showDialog(DIALOG_TYPE.valueOf(type))
            }
        }
    }

    private fun initData() {
        surveyCode = arguments?.getString("surveyCode") ?: ""
        appId = arguments?.getString("appId") ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (dialogType != null) {
            outState.putString(KEY_DIALOG_TYPE, dialogType!!.name)
        }
    }

    override fun onDestroyView() {
        // Closes a progress dialog that may still be showing, because only the result observer
        // would otherwise dismiss it.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SurveyQueryListViewModel::class.java)
        // Observers are bound to the fragment's lifecycle. Each new model reuses one adapter and
        // attaches it again with a fresh layout manager.
        viewModel!!.getQueryList().observe(this, Observer { model: SurveyQueryListModel ->
            if (adapter == null) {
                adapter = SurveyQueryListAdapter()
            }
            adapter?.setViewModel(viewModel!!)
            adapter?.setSurveyItem(model)
            // The label chosen here is what isPrivacyQueryPage reads later. For example, two
            // privacy queries with isPrivacyPage true give "next"; no privacy queries give
            // "Submit".
            if (model.privacyQueries.size != 0 && viewModel!!.isPrivacyPage) {
                binding.submit.setText(R.string.next)
            } else {
                binding.submit.setText(R.string.sm_Submit)
            }
            binding.queryList.layoutManager = LinearLayoutManager(requireContext())
            binding.queryList.adapter = adapter
        })
        viewModel!!.getInvalidAnswerPosition().observe(this, Observer { index: Int? ->
            var position = 0
            if (index != null) {
                // The published position is one-based, the adapter row under the title header; a
                // null index falls back to the top.
                position = index
            }
            (binding.queryList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        })
        // PROGRESS shows the progress dialog, and any other value dismisses it. SUCCESS then shows
        // a toast, logs the event and closes the activity, and FAIL closes the activity without a
        // toast.
        viewModel!!.getResult().observe(this, Observer { result: Any? ->
            if (result == RESULT.PROGRESS) {
                if (progressDialog != null && !progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
            } else {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                if (result == RESULT.SUCCESS) {
                    Toast.makeText(activity, R.string.survey_submitted_survey, Toast.LENGTH_SHORT).show()
                    UsabilityLogger.eventLog("SSV1", "ESV2")
                    safeActivity?.finish()
                } else if (result == RESULT.FAIL) {
                    safeActivity?.finish()
                }
            }
        })
        // Server error codes are passed to SurveyErrorHelper with the activity.
        viewModel!!.getServerErrorCode().observe(this, Observer { errorCode: Int ->
            SurveyErrorHelper.handleError(safeActivity, errorCode)
        })
    }

    private fun initSubmitButton() {
        binding.submit.setOnClickListener { view: View? ->
            if (adapter == null) {
                return@setOnClickListener
            }
            if (isPrivacyQueryPage) {
                viewModel!!.cherckPrivacyQueryAnswers()
                if (viewModel!!.numberOfInvalidAnswers > 0) {
                    showDialog(DIALOG_TYPE.INVALID_ANSWER)
                } else {
                    // With every privacy answer valid, the label changes to Submit, so the next
                    // tap goes to the full check. The list goes back to the top and all rows are
                    // redrawn.
                    binding.queryList.scrollToPosition(0)
                    binding.submit.setText(R.string.sm_Submit)
                    adapter?.notifyDataSetChanged()
                }
            } else {
                viewModel!!.checkQueryAnswers()
                if (viewModel!!.numberOfInvalidAnswers > 0) {
                    showDialog(DIALOG_TYPE.INVALID_ANSWER)
                } else {
                    showDialog(DIALOG_TYPE.SUBMIT)
                }
            }
        }
        // Falls back to 0 when the activity or display is missing, which makes the threshold below
        // 0 so that any shrink scrolls. For example, a height of 2400 gives a threshold of 800,
        // and a bottom dropping from 2300 to 1300 scrolls by 70dp converted to pixels.
        val height: Int = activity?.windowManager?.defaultDisplay?.height ?: 0
        val keyHeight = height
        // When the layout shrinks by more than a third of the screen (soft keyboard shown), scroll the list a little
        binding.listLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom != 0 && bottom != 0) {
                if (oldBottom - bottom > keyHeight / 3) {
                    binding.queryList.scrollBy(0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 70f, context?.resources?.displayMetrics).toInt())
                }
            }
        }
    }

    private fun showDialog(type: DIALOG_TYPE) {
        val builder = AlertDialog.Builder(context!!)
        when (type) {
            // The invalid count is used both to pick the plural form and as its format argument.
            // For example, 3 selects the form for 3 and shows 3.
            DIALOG_TYPE.INVALID_ANSWER -> builder.setMessage(resources.getQuantityString(R.plurals.sm_there_are_num_questones_t_in_questionnaire, viewModel!!.numberOfInvalidAnswers, viewModel!!.numberOfInvalidAnswers)).setNegativeButton(R.string.ok, null)
            // Confirming calls requestSubmit, and its outcome comes back through the result
            // observer.
            DIALOG_TYPE.SUBMIT -> builder.setMessage(R.string.sm_submit_response).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.sm_Submit, DialogInterface.OnClickListener { dialog, which -> viewModel!!.requestSubmit(surveyCode) })
            DIALOG_TYPE.DISCARD -> builder.setMessage(R.string.all_changes_will_be_lost_warning).setNegativeButton(R.string.cancel, null).setPositiveButton(com.samsung.android.voc.R.string.delete, DialogInterface.OnClickListener { dialog, which -> })
            else -> {}
        }
        builder.setOnDismissListener { dialogInterface -> dialogType = null }.setCancelable(true).create().show()
        // Set after show so that a recreation while the dialog is open saves this type, until the
        // dismiss listener clears it.
        dialogType = type
    }

    private fun initProgressDialog() {
        // The dialog is only built when an activity is available, which is why the result observer
        // checks it for null.
        if (safeActivity != null) {
            progressDialog = ProgressDialog(safeActivity)
            progressDialog!!.setMessage(resources.getString(R.string.please_wait))
            progressDialog!!.isIndeterminate = true
            // It can't be cancelled by the user and closes only when a result other than PROGRESS
            // arrives, or when the view is destroyed.
            progressDialog!!.setCancelable(false)
        }
    }

    // The submit button shows another label while the privacy queries are displayed
    private val isPrivacyQueryPage: Boolean
        /**
         * Any label other than the Submit string counts as the privacy page.
         */
        private get() = !TextUtils.equals(getString(R.string.sm_Submit), binding.submit.text)

    companion object {
        private const val KEY_DIALOG_TYPE = "dialog_type"
    }
}
