/*
 * Shows a paged history of submitted feedback, with a button to start new feedback, and adapts
 * both to the history type held by the view model. onCreate reads the fragment arguments into the
 * view model. onCreateView builds the contact-us data, picks the feedback button type, wires the
 * RecyclerView and registers an update receiver, which onDestroy unregisters. onViewCreated starts
 * four collectors: paging data goes into the adapter, while the error state, the adapter's load
 * state and the beta info switch views and fill text. Results from the launched feedback screens
 * come back through onActivityResult and onRequestPermissionsResult.
 */
package com.samsung.android.voc.feedback.history

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.FeedbackHistoryType
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.ui.RoundedItemDecoration
import com.samsung.android.voc.contactus.data.ContactUsData
import com.samsung.android.voc.contactus.data.ContactUsType
import com.samsung.android.voc.contactus.ui.button.ContactUsButton
import com.samsung.android.voc.contactus.ui.button.ContactUsFeedbackButton
import com.samsung.android.voc.contactus.vo.ApplicationVO
import com.samsung.android.voc.data.config.Feature
import com.samsung.android.voc.data.config.osbeta.OsBetaData
import com.samsung.android.voc.data.device.Config
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AdapterFactory
import unnamed.AnalyticsLogger
import unnamed.AppState
import unnamed.BaseFragment
import unnamed.BlurEffects
import unnamed.ConfigFlags
import unnamed.ConfigManager
import unnamed.ConfigValues
import unnamed.DebugLog
import unnamed.ErrorDialogs
import unnamed.FeedbackCallback
import unnamed.FragmentHistoryBinding
import unnamed.HistoryAdapter
import unnamed.HistoryUpdateReceiver
import unnamed.HistoryViewModel
import unnamed.NavigateRunnable
import unnamed.PermissionUtils
import unnamed.ProductDataManager
import unnamed.PushLogger
import unnamed.RoundedLoadStateItem
import unnamed.StringUtils
import unnamed.ViewUtils

@StabilityInferred(parameters = 0)
class HistoryFragment : BaseFragment(), FeedbackCallback {
    /**
     * Must be injected before onCreate, which reads it only when the beta program is off and the
     * type is OS_BETA_HISTORY.
     */
    lateinit var configManager: ConfigManager
    /**
     * Read in onCreateView for FEEDBACKS_HISTORY, where productId is compared with the supported
     * product id to decide whether error reporting is offered.
     */
    lateinit var productDataManager: ProductDataManager

    /**
     * Built once in init, so it outlives each view; the RecyclerView wraps it with load-state
     * header and footer items, and observeStatus reads its loadStateFlow and itemCount.
     */
    val adapter: HistoryAdapter

    val viewModel: HistoryViewModel by viewModels()

    /**
     * Registered in onCreateView and unregistered in onDestroy; onDestroy sets it to null when
     * unregistering throws IllegalArgumentException.
     */
    var receiver: HistoryUpdateReceiver? = HistoryUpdateReceiver(this, 12)

    /**
     * Assigned in onCreateView; any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHistoryBinding

    /**
     * Stays -1 when the "productId" argument is absent; onFeedbackButtonClicked forwards every
     * value except 0.
     */
    var productId: Long = -1

    /**
     * Consumed by updateViewStatus: UNKNOWN and NO_NETWORK also show error dialogs, and NOTHING
     * falls into the empty branch.
     */
    enum class BasicViewStatus {
        UNKNOWN,
        NO_CONTENTS,
        NO_NETWORK,
        PROGRESSING,
        STABLE,
        NOTHING
    }

    init {
        val status = BasicViewStatus.UNKNOWN
        adapter = HistoryAdapter(AdapterFactory(this, 11))
    }

    /**
     * Does nothing while detached; otherwise always sets RESULT_OK on the host activity, so the
     * outcome travels only in the "isErrorSent" extra.
     */
    fun setErrorSentResult(isErrorSent: Boolean) {
        if (activity != null) {
            Log.i("ContactUsFragment", "isErrorSent: $isErrorSent")
            val intent = Intent()
            intent.putExtra("isErrorSent", isErrorSent)
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Makes exactly one of the three content views visible and hides the other two; a view outside
     * the set hides all three. For example, passing progressView leaves historyView and
     * noContentView GONE.
     */
    fun showOnlyView(viewOn: View) {
        val views = arrayOf<View>(binding.historyView, binding.noContentView, binding.progressView)
        for (i in views.indices) {
            val view = views[i]
            if (view == viewOn) {
                view.visibility = View.VISIBLE
            } else {
                views.get(i).visibility = View.GONE
            }
        }
    }

    /**
     * Ignored once the activity is gone or finishing. It resets noContentView to visible and
     * progressView to gone, then each branch overrides the banner, empty view and button; NOTHING
     * keeps only that reset. Because observeErrorState also switches these views through
     * showOnlyView, the last collector to run decides what is visible.
     */
    fun updateViewStatus(viewStatus: BasicViewStatus, errorCode: Int) {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            DebugLog.d("viewStatus: $viewStatus")
            binding!!.noContentView.visibility = View.VISIBLE
            binding!!.progressView.visibility = View.GONE
            when (viewStatus) {
                BasicViewStatus.UNKNOWN -> {
                    binding!!.statusBanner.visibility = View.GONE
                    binding!!.noContentView.visibility = View.GONE
                    binding!!.feedbackButton.visibility = View.GONE
                    // errorCode is used only here; the other statuses ignore it.
                    ErrorDialogs.show(errorCode, requireActivity(), true)
                }

                BasicViewStatus.NO_CONTENTS -> {
                    binding!!.noContentView.visibility = View.VISIBLE
                    binding!!.statusBanner.visibility = View.GONE
                    binding!!.feedbackButton.visibility = View.VISIBLE
                }

                BasicViewStatus.NO_NETWORK -> {
                    binding!!.statusBanner.visibility = View.GONE
                    binding!!.noContentView.visibility = View.GONE
                    binding!!.feedbackButton.visibility = View.GONE
                    ErrorDialogs.showNetworkError(this.requireActivity())
                }

                BasicViewStatus.PROGRESSING -> {
                    binding!!.noContentView.visibility = View.GONE
                    binding!!.feedbackButton.visibility = View.GONE
                    binding!!.statusBanner.visibility = View.GONE
                }

                BasicViewStatus.STABLE -> {
                    binding!!.noContentView.visibility = View.GONE
                    binding!!.feedbackButton.visibility = View.VISIBLE
                    binding!!.statusBanner.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    /**
     * Three paths are tried in order. A RESULT_OK intent carrying "currentFeedbackType" wins even
     * for request code 4. Otherwise, request code 4 reports whether an error was sent. Otherwise,
     * RESULT_OK with request 1 or 2 relaunches feedback. For example, request 4 returning
     * RESULT_CANCELED with no extra calls setErrorSentResult(false).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val feedbackType = data?.getStringExtra("currentFeedbackType")

        if (feedbackType != null && resultCode == Activity.RESULT_OK) {
            when (feedbackType) {
                "ASK" -> launchFeedbackWithPreload(
                    ContactUsFeedbackButton.ASK,
                    data
                )

                "ERROR_REPORT" -> launchFeedbackWithPreload(
                    ContactUsFeedbackButton.ERROR_REPORT,
                    data
                )
            }
        } else if (requestCode == 4) {
            // Result codes other than OK and CANCELED are ignored here.
            when (resultCode) {
                Activity.RESULT_OK -> setErrorSentResult(true)
                Activity.RESULT_CANCELED -> setErrorSentResult(false)
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Codes 1 and 2 match the button types added in onCreateView, where 1 means ask and 2
            // means error report.
            when (requestCode) {
                1 -> launchFeedbackWithPreload(
                    ContactUsFeedbackButton.ASK,
                    data
                )

                2 -> launchFeedbackWithPreload(
                    ContactUsFeedbackButton.ERROR_REPORT,
                    data
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the host activity is finished and nothing is written to the view
        // model.
        val arguments = arguments
        if (arguments == null) {
            activity?.finish()
            return
        }
        if (arguments.containsKey("productId")) {
            productId = arguments.getLong("productId", -1)
            DebugLog.d("productId: " + productId)
        }

        // True when the BetaProgram "target" config value equals "true" ignoring case, or when
        // ConfigFlags.check returns false and the BETAPROGRAM feature is enabled.
        val betaEnabled = StringUtils.equalsIgnoreCase(
            ConfigValues.get(
                Config.BetaProgram, "target", false, Config.BetaProgram
            ), "true", true
        )
                || (!ConfigFlags.check(
            false,
            Config.BetaProgram,
            "false",
            true
        )
                && AppState.get().isEnabled(Feature.BETAPROGRAM))

        // With beta on, OS-beta and contact-us types take "betaProjectId" from the arguments,
        // defaulting to 0. With beta off, only OS beta takes the id, from configManager's
        // OsBetaData, and leaves it unchanged when that is null.
        if (betaEnabled) {
            if (viewModel.feedbackType == FeedbackHistoryType.OS_BETA_HISTORY ||
                viewModel.feedbackType == FeedbackHistoryType.CONTACT_US_HISTORY
            ) {
                viewModel
                    .betaProjectId.value =
                    arguments.getInt(
                        "betaProjectId",
                        0
                    )
            }
        } else if (viewModel.feedbackType == FeedbackHistoryType.OS_BETA_HISTORY) {
            val osBetaData: OsBetaData? = configManager.getOsBetaData()
            if (osBetaData != null) {
                viewModel.betaProjectId.value = osBetaData.projectId
            }
        }

        if (viewModel.feedbackType == FeedbackHistoryType.OS_BETA_HISTORY) {
            PushLogger.log(requireContext(), "sopportBetaPush")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(
            inflater,
            container,
            false
        )
        if (viewModel.feedbackType == FeedbackHistoryType.CONTACT_US_HISTORY) {
            val arguments = arguments
            // Built only while the view model has no contact data, so a recreated view keeps
            // earlier changes such as preload bodies.
            if (viewModel.contactUsData == null && arguments != null) {
                viewModel.contactUsData = ContactUsData(arguments)
                if (arguments.containsKey("applicationInfo")) {
                    // applicationType must exactly match a ContactUsType constant name, because
                    // Enum.valueOf throws IllegalArgumentException otherwise.
                    val applicationInfo = Gson().fromJson(
                        arguments.getString("applicationInfo"),
                        ApplicationVO::class.java
                    )
                    if (applicationInfo != null) {
                        viewModel.requireContactUsData().contactUsType =
                            ContactUsType.valueOf(applicationInfo.applicationType)
                        // only non-empty lists of strings are passed on
                        val logTypes = applicationInfo.logTypes
                        // Example: an ArrayList holding "a" and 3 keeps only "a"; a list holding
                        // only 3 becomes null; a value that is not an ArrayList also becomes null.
                        viewModel.requireContactUsData().logList = if (logTypes is ArrayList<*>) {
                            val logs = logTypes.filterIsInstance<String>()
                            if (logs.isNotEmpty()) ArrayList(logs) else null
                        } else {
                            null
                        }
                        val logTypesForWifi = applicationInfo.logTypesForWifi
                        viewModel.requireContactUsData().wifiLogList = if (logTypesForWifi is ArrayList<*>) {
                            val logs = logTypesForWifi.filterIsInstance<String>()
                            if (logs.isNotEmpty()) ArrayList(logs) else null
                        } else {
                            null
                        }
                    }
                }
                // The key's presence alone marks the app beta finished, whatever its value, and it
                // overrides the type taken from applicationInfo.
                if (arguments.containsKey("applicationIsAppBetaEnded")) {
                    viewModel.requireContactUsData().isAppBetaFinished = true
                    viewModel.requireContactUsData().contactUsType = ContactUsType.APPBETA
                }
            }
            // The embedded flag is kept both in the view model and, when present, in the contact
            // data handed to the feedback buttons.
            val embedded = ViewUtils.isEmbedded(activity)
            viewModel.activityEmbedded.value = embedded
            if (viewModel.contactUsData != null) {
                viewModel.requireContactUsData().isActivityEmbedded = embedded
            }
        }

        title = getString(R.string.send_feedback)

        // OS-beta and WATCH/APP screens always open type 1 (ask), and buttonTypes is not rebuilt
        // for them.
        if (viewModel.feedbackType == FeedbackHistoryType.OS_BETA_HISTORY ||
            isWatchOrAppType
        ) {
            binding!!.feedbackButton.setOnClickListener { view: View? ->
                onFeedbackButtonClicked(1)
            }
        } else {
            // Cleared before refilling, so recreating the view adds no duplicates. Type 2 is added
            // before 1 and only the first entry becomes the tag. For example, FEEDBACKS_HISTORY
            // with ERROR enabled on the supported product and QNA enabled yields [2, 1], so the
            // button opens the error report.
            viewModel
                .buttonTypes.clear()
            if (viewModel.feedbackType == FeedbackHistoryType.FEEDBACKS_HISTORY) {
                if (AppState.get().isEnabled(Feature.ERROR) && productId == productDataManager.getSupportProductId()) {
                    viewModel.buttonTypes.add(2)
                }
                if (AppState.get().isEnabled(Feature.QNA)) {
                    viewModel.buttonTypes.add(1)
                }
            } else if (viewModel.feedbackType == FeedbackHistoryType.CONTACT_US_HISTORY) {
                if (viewModel.requireContactUsData().isSupportErrorReport) {
                    viewModel.buttonTypes.add(2)
                }
                if (viewModel.requireContactUsData().isSupportAskQuestions && !viewModel.requireContactUsData().isTypeAppBeta) {
                    viewModel.buttonTypes.add(1)
                }
            }
            // With no supported type the button is hidden; otherwise the click listener reads the
            // type back from the tag.
            if (viewModel.buttonTypes.size == 0) {
                binding!!.feedbackButton.visibility = View.GONE
            } else {
                binding!!.feedbackButton.tag = viewModel.buttonTypes[0]
                binding!!.feedbackButton.setOnClickListener { v: View? ->
                    onFeedbackButtonClicked(
                        (v!!.getTag() as Int)
                    )
                }
            }
        }

        setHasOptionsMenu(true)

        initToolbar()
        // The progress view stays until one of the collectors started in onViewCreated reports a
        // state.
        showOnlyView(binding!!.progressView)

        val layoutManager = LinearLayoutManager(requireContext())
        val recyclerView = binding!!.historyView

        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(
            adapter.withLoadStateHeaderAndFooter(
                RoundedLoadStateItem(RoundedDecoration.Style.TOP),
                RoundedLoadStateItem(RoundedDecoration.Style.BOTTOM)
            )
        )
        recyclerView.addItemDecoration(RoundedItemDecoration(activity, true))
        recyclerView.seslSetGoToTopEnabled(true)
        ViewUtils.setScrollable(recyclerView, true)
        // Registered on the activity and not exported, so only broadcasts sent from inside the app
        // with action "HistoryUpdateBR" reach it.
        ContextCompat.registerReceiver(
            requireActivity(),
            receiver,
            IntentFilter("HistoryUpdateBR"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        return binding!!.getRoot()
    }

    /**
     * Type 1 means ask and any other value means error report, both for the analytics event and
     * for the action. FEEDBACKS_HISTORY opens the matching gate through ActionUri, contact-us
     * history uses the ContactUsButton handlers, and every other history type only logs the event.
     */
    fun onFeedbackButtonClicked(type: Int) {
        AnalyticsLogger.logEvent(
            "SFB31",
            if (1 == type) "EFB5" else "EFB6",
            null
        )
        if (viewModel.feedbackType == FeedbackHistoryType.FEEDBACKS_HISTORY) {
            val dataType = if (1 == type) ActionUri.GATE_ASK
            else ActionUri.GATE_ERROR
            val arguments = Bundle()
            if (productId != 0L) {
                arguments.putLong("productId", productId)
            }
            ActionUri.GENERAL.perform(activity, dataType.toString(), arguments)
        } else if (viewModel.feedbackType == FeedbackHistoryType.CONTACT_US_HISTORY) {
            if (1 == type) {
                ContactUsButton.ASK.onClicked(this, viewModel.requireContactUsData())
            } else {
                ContactUsButton.ERROR_REPORT.onClicked(this, viewModel.requireContactUsData())
            }
        }
    }

    /**
     * Reads the "type" argument; false when there are no arguments or the value is anything other
     * than "WATCH" or "APP".
     */
    val isWatchOrAppType: Boolean
        get() {
            val bundle = arguments
            val type = bundle?.getString("type")
            return type == "WATCH" || type == "APP"
        }

    /**
     * Stores the preload body, which is null when data or the extra is missing, in the slot for
     * the chosen button before launching, so the feedback screen starts with it; other buttons
     * launch without changing a body. It relies on the contact data built in onCreateView.
     */
    fun launchFeedbackWithPreload(button: ContactUsFeedbackButton, data: Intent?) {
        val preloadBody =
            data?.getStringExtra("preloadBody")
        when (button) {
            ContactUsFeedbackButton.ASK -> viewModel.requireContactUsData().setAskPreloadBody(
                preloadBody
            )

            ContactUsFeedbackButton.ERROR_REPORT -> viewModel.requireContactUsData()
                .setErrorPreloadBody(preloadBody)

            else -> {}
        }
        button.launchFeedback(this, viewModel.requireContactUsData())
    }

    /**
     * IllegalArgumentException from unregistering a receiver that is not registered is swallowed,
     * and the receiver is cleared.
     */
    override fun onDestroy() {
        try {
            if (receiver != null) {
                getActivity()!!.unregisterReceiver(receiver)
            }
        } catch (e: IllegalArgumentException) {
            receiver = null
        }

        super.onDestroy()
    }

    /**
     * The home item logs and navigates, but still falls through to super, whose return value is
     * passed on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AnalyticsLogger.logClick(
                "SFB31",
                "EFB1",
                null,
                false
            )
            navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the destination for the history type first, then posts a NavigateRunnable built with
     * this fragment to handler.
     */
    fun navigateUp() {
        when (viewModel.feedbackType) {
            FeedbackHistoryType.OS_BETA_HISTORY -> {
                if (ViewUtils.isOsBetaAvailable()) {
                    ActionUri.OS_BETA_MAIN_ACTIVITY.perform(activity, null)
                } else {
                    openBetaDetail()
                }
            }

            FeedbackHistoryType.CONTACT_US_HISTORY -> {
                openBetaDetail()
            }

            else -> {
                ActionUri.MAIN_ACTIVITY.perform(
                    activity,
                    bundleOf(
                        "tab" to "GETHELP"
                    )
                )
            }
        }

        handler.post(NavigateRunnable(this, 8))
    }

    /**
     * Does nothing when "betaProjectHashId" is missing or empty; the back-button flag defaults to
     * false.
     */
    fun openBetaDetail() {

        val betaHashId = arguments?.getString("betaProjectHashId")

        if (!betaHashId.isNullOrEmpty()) {
            val performBackButtonAsNaviUp = arguments?.getBoolean(
                "perform_back_button_as_navi_up",
                false
            ) ?: false

            ActionUri.BETA_DETAIL.perform(
                activity, bundleOf(
                    "betaProjectHashId" to betaHashId,
                    "perform_back_button_as_navi_up" to performBackButtonAsNaviUp
                )
            )
        }
    }

    /**
     * Each collector needs its own coroutine because collectLatest on these flows keeps
     * suspending, and the view lifecycle scope cancels them all when the view is destroyed, before
     * binding goes stale.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch { observeHistoryList() }
        viewLifecycleOwner.lifecycleScope.launch { observeErrorState() }
        viewLifecycleOwner.lifecycleScope.launch { observeBetaState() }
        viewLifecycleOwner.lifecycleScope.launch { observeStatus() }
    }

    private suspend fun observeHistoryList() {
        // collectLatest cancels a pending submitData as soon as a newer PagingData arrives.
        viewModel.historyPager.collectLatest {
            adapter.submitData(it)
        }
    }

    private suspend fun observeErrorState() {
        // EMPTY and ERROR both show the empty view; any other state throws IllegalStateException.
        viewModel.errorStateFlow.collectLatest {
            showOnlyView(
                when (it) {
                    BaseViewModel.ErrorState.EMPTY -> binding!!.noContentView
                    BaseViewModel.ErrorState.ERROR -> binding!!.noContentView
                    BaseViewModel.ErrorState.LOADING -> binding!!.progressView
                    BaseViewModel.ErrorState.OK -> binding!!.historyView
                    else -> throw IllegalStateException("Unknown error state")
                }
            )
        }
    }

    private suspend fun observeBetaState() {
        // Copies the beta text and visibilities straight into the views on every emission.
        viewModel.betaInfo.collectLatest {
            binding!!.contactusTextView.text = it.ContactusfromBeta
            binding!!.contactusTextView.visibility = it.ContactusfromBetaVisibility
            binding!!.historyListTitle.visibility = it.listTitleVisibility
        }
    }

    private suspend fun observeStatus() {
        // Example: refresh NotLoading with end of pagination reached gives NO_CONTENTS at 0 items
        // and STABLE at 5 items. Refresh NotLoading with more pages left gives NO_CONTENTS only at
        // 0 items. Every other case, including any refresh still loading, gives PROGRESSING, which
        // hides the banner and the button even while items are shown.
        adapter.loadStateFlow.collectLatest { loadState ->

            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached) {

                if (adapter.itemCount < 1) {
                    updateViewStatus(
                        BasicViewStatus.NO_CONTENTS,
                        HttpStatus.CODE_UNKNOWN
                    )
                } else {
                    updateViewStatus(
                        BasicViewStatus.STABLE,
                        HttpStatus.CODE_UNKNOWN
                    )
                }
                return@collectLatest
            }

            if (adapter.itemCount < 1 && loadState.source.refresh is LoadState.NotLoading) {
                updateViewStatus(BasicViewStatus.NO_CONTENTS, HttpStatus.CODE_UNKNOWN)
            } else {
                updateViewStatus(BasicViewStatus.PROGRESSING, HttpStatus.CODE_UNKNOWN)
            }
        }
    }

    /**
     * Starts paging again from the first load; observeStatus then sees the refresh state change
     * and updates the views.
     */
    fun refreshList() {
        adapter!!.refresh()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen("SFB31", null)
    }

    override fun onPause() {
        super.onPause()
        // Runs in the view model's coroutineScope rather than in one of the fragment's lifecycle
        // scopes.
        viewModel.coroutineScope.launch {
            viewModel.onPause()
        }
    }

    /**
     * The request code is ignored and only the first grant result counts; an empty array, as when
     * the request is cancelled, returns at once. After a grant, PermissionUtils is checked again
     * before the error report is launched with the contact data.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size == 0) {
            return
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (!PermissionUtils.hasPermission(activity)) {
                return
            }
            ContactUsFeedbackButton.ERROR_REPORT.launchFeedback(this, viewModel.requireContactUsData())
        }
    }

    /**
     * Applies only on API 31 (S) or later and only when hosted by HistoryActivity; passing false
     * clears the render effect by setting it to null.
     */
    fun setBlurEffect(blurEnabled: Boolean) {
        val activity: Activity? = getActivity()
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && activity is HistoryActivity) {
            activity.findViewById<View>(R.id.main_content).setRenderEffect(
                if (blurEnabled) BlurEffects.createBlur(Shader.TileMode.MIRROR) else null
            )
        }
    }
}
