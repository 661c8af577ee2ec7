/*
 * Shows the detail thread of one feedback history entry in a RecyclerView and lets the user delete
 * it or ask again. onCreateView turns the launch arguments into a HistoryDetailDataProvider, and
 * onViewCreated builds the adapter and starts the first request. The provider answers through the
 * HistoryDetailListener methods: onDetailLoaded, onError, onNotFound and onRemoved. Loaded JSON is
 * parsed, patched and handed to the adapter, and the bottom bar and options menu are then set from
 * provider flags. The pending-delete flag lives in an activity-scoped view model, so the delete
 * dialog is reopened when the view is recreated.
 */
package com.samsung.android.voc.feedback.history

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.ComposerDataConst.MainType
import com.samsung.android.voc.common.constant.ComposerDataConst.SubType
import com.samsung.android.voc.common.constant.FeedbackHistoryType
import com.samsung.android.voc.common.constant.HistoryDetailType
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.util.permission.PermissionUtil
import com.samsung.android.voc.feedback.askandreport.ReportActivity
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.myproduct.common.ProductCategory
import unnamed.ActionLauncher
import unnamed.AuxHelper
import unnamed.BaseFragment
import unnamed.ConfigurationDataManager
import unnamed.ConfirmDialogFragment
import unnamed.HistoryDetailBinding
import unnamed.HistoryDetailViewModel
import unnamed.Logger
import unnamed.NetworkUtils
import unnamed.RecyclerUtils
import unnamed.ScreenEventLogger
import unnamed.ScrollListenerFactory

class HistoryDetailFragment : BaseFragment(), HistoryDetailDataProvider.HistoryDetailListener {

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HistoryDetailBinding

    /**
     * None of these three are assigned in this class, so they must be set before onCreateView
     * runs. onCreateView passes the first two into the provider.
     */
    lateinit var apiManager: ApiManager
    lateinit var configurationDataManager: ConfigurationDataManager
    lateinit var auxHelper: AuxHelper

    /**
     * The provider is created in onCreateView and the adapter in onViewCreated. The first detail
     * request starts only after both exist, so onDetailLoaded can rely on the adapter.
     */
    lateinit var dataProvider: HistoryDetailDataProvider
    lateinit var adapter: HistoryDetailAdapter

    /**
     * Kept so each load can remove the previous listener before creating a new one. It is null
     * until the first load.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Scoped to the activity, so the deleting flag survives recreation of this fragment's view.
     */
    private val viewModel: HistoryDetailViewModel by activityViewModels()


    /**
     * The UI work is posted with runOnUiThread. If the fragment has no activity, the response is
     * dropped without any UI change.
     */
    override fun onDetailLoaded(response: String) {
        activity?.runOnUiThread {
            // The anonymous TypeToken keeps the List element type that erasure would otherwise
            // lose. A malformed response makes fromJson throw inside the posted block.
            val detailList: List<FeedbackDetailItem> = Gson().fromJson(
                response,
                object : TypeToken<List<FeedbackDetailItem>>() {}.type
            )
            showDetailItems(detailList)
        }
    }

    /**
     * For error-type pages, permissions are checked first. When the check returns false, the
     * method stops, and onRequestPermissionsResult calls openReport again once request 5001 is
     * granted.
     */
    private fun openReport() {
        activity ?: return

        if (dataProvider.isErrorType()) {
            if (!PermissionUtil.checkAndRequestPermissions(
                    activity,
                    this,
                    getString(R.string.permission_app_name),
                    5001,
                    true
                )
            ) {
                return
            }
        }

        ScreenEventLogger.logEvent(
            dataProvider.getPageType().mScreenId,
            dataProvider.getPageType().mEventAskAgain
        )

        val intent = Intent(activity, ReportActivity::class.java)
        intent.putExtras(dataProvider.buildArguments())
        // -1 means the adapter has no category, and then the extra is left out.
        if (adapter.categoryId != -1) {
            intent.putExtra("categoryId", adapter.categoryId)
        }
        if (adapter.subTitle != null) {
            intent.putExtra("SubTitle", adapter.subTitle)
        }
        // Started through the activity, so the result with request code 8808 goes to the
        // activity's onActivityResult, not to this fragment.
        activity?.startActivityForResult(intent, 8808)
    }

    /**
     * The match is exact and case-sensitive. For example, "CLOSED" gives 6, while "closed" or null
     * gives 0.
     */
    private fun mapStatusToCode(statusValue: String?) : Int {
        return when(statusValue) {
            "OPENED" -> 1
            "REVIEWED" -> 2
            "PROCESSING" -> 3
            "RESOLVED" -> 4
            "DISCARDED" -> 5
            "CLOSED" -> 6
            else -> 0 // 기타 상태
        }
    }

    /**
     * Order matters here. The menu is updated first, then the items are patched and bound, then
     * the remove flag is set, and the bottom bar is built last because it reads that flag.
     */
    private fun showDetailItems(detailList: List<FeedbackDetailItem>) {
        updateMenuState()

        // An item with a null or empty answerList gets a single thank-you answer, but only for
        // project type 2 on error-type pages. copy returns a new item and leaves detailList
        // unchanged.
        val updatedList =  detailList.map { item ->
            // 리스트가 비어있을 때만 로직 수행.
            if (item.answerList.isNullOrEmpty()) {
                if (dataProvider.getProjectType() == 2 && dataProvider.isErrorType()) {
                    // 기존 item에 새 answerList를 생성해서 덮어씌웁니다.
                    item.copy(answerList = listOf(FeedbackDetailAnswer(getString(R.string.thank_feedback))))
                } else {
                    item
                }
            } else {
                item
            }
        }


        // The status comes from the first item of the unpatched list.
        val lastStatus = mapStatusToCode(detailList.firstOrNull()?.status)

        adapter.setItems(updatedList)
        // Uses detailList, not updatedList, so a placeholder answer never counts. Example: the
        // first status is "CLOSED" (6) and the last item has an empty answerList that was patched
        // with thank-you text; lastHasResult stays false.
        val lastHasResult = (lastStatus == 6 && detailList.lastOrNull()?.answerList?.isNotEmpty() == true)
        dataProvider.setRemoveAllowed(lastHasResult)
        binding.historyDetailView.adapter = adapter
        // The guard keeps repeated loads from stacking extra rounded decorations.
        if (binding.historyDetailView.itemDecorationCount == 0) binding.historyDetailView.addItemDecoration(RoundedDecoration(activity, true))

        setupBottomBar()

        // Wait until it is drawn before showing it
        handler.postDelayed({ showOnly(binding.historyDetailView) }, 500)

        // Replace the previous scroll listener
        scrollListener?.let {
            binding.historyDetailView.removeOnScrollListener(it)
        }

        // The callback gets an adapter position. findViewHolderForAdapterPosition returns null for
        // a position that is not laid out, so only a bound HistoryDetailAdapter.ViewHolder is
        // animated.
        scrollListener = ScrollListenerFactory.create(
            target = binding.historyDetailView,
            layoutManager = (binding?.historyDetailView?.layoutManager) as LinearLayoutManager,
            statuses = listOf(0)
        ) { position ->
            val viewHolder = binding.historyDetailView.findViewHolderForAdapterPosition(position)
            if (viewHolder is HistoryDetailAdapter.ViewHolder) {
                viewHolder.startAnimation()
            }
        }
    }

    private fun refreshData() {
        binding.bottomNavigation.visibility = View.GONE
        binding.historyDetailView.recycledViewPool.clear()

        dataProvider.initRequests()
        dataProvider.requestDetail()
    }

    private fun setupBottomBar() {
        // Despite its name, this variable is the askAgain item view, not the bar itself.
        val bottomNavigation: View = binding.bottomNavigation.findViewById(R.id.askAgain)
        // When removal is allowed, the bar is shown and askAgain appears only for supported
        // products. Otherwise the whole bar is hidden.
        if (dataProvider.isRemoveAllowed) {
            binding.bottomNavigation.visibility = View.VISIBLE

            // Show ask again
            bottomNavigation.visibility =
                if (dataProvider.isSupportedProduct) View.VISIBLE else View.GONE
        } else {
            // Hide bottom bar
            binding.bottomNavigation.visibility = View.GONE
        }
        // Set on every load, so it replaces the earlier listener instead of adding another.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            if (activity != null) {
                val itemId = item.itemId
                if (itemId == R.id.askAgain) {
                    showAskAgainDialog()
                }
            }

            // Returning false tells BottomNavigationView not to mark the item as selected, so
            // askAgain can be tapped again.
            return@setOnNavigationItemSelectedListener false
        }
    }

    /**
     * Also reached from onNotFound when its dialog is dismissed. The caller receives RESULT_OK and
     * the screen closes.
     */
    override fun onRemoved() {
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        } ?: return
    }

    /**
     * The options menu exists only while the provider is answerable. onError clears that flag and
     * calls this again to drop the menu.
     */
    private fun updateMenuState() {
        title = dataProvider.getTitle()
        updateTitle()
        if (dataProvider.isAnswerable) {
            setHasOptionsMenu(true)
        } else {
            setHasOptionsMenu(false)
        }
    }

    /**
     * Exactly one of the three views is made visible. The others are set to INVISIBLE rather than
     * GONE, so they keep their layout space. A view that is not in the array leaves all three
     * hidden.
     */
    private fun showOnly(visibleView: View) {
        val contentViews = arrayOf(
            binding.historyDetailView,
            binding.errorLayout.root,
            binding.loadingView
        )
        for (i in contentViews.indices) {
            val view = contentViews[i]
            if (view == visibleView) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Connectivity is checked only after OK is tapped. When offline, a ConfirmDialogFragment is
     * shown instead of the report screen.
     */
    private fun showAskAgainDialog() {
        activity ?: return
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.feedback_ask_again_popup_header)
            .setMessage(R.string.feedback_ask_again_popup_body)
            .setPositiveButton(R.string.ok) { dialog, which ->
                if (!NetworkUtils.isConnected()) {
                    val confirmDialog = ConfirmDialogFragment()
                    confirmDialog.show(
                        requireActivity().supportFragmentManager,
                        ConfirmDialogFragment::class.java.name
                    )
                } else {
                    openReport()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Whether the user taps OK or dismisses the dialog another way, the dismiss listener runs
     * onRemoved and the activity finishes.
     */
    override fun onNotFound() {
        activity ?: return
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.feedback_has_been_deleted)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener {
                onRemoved()
            }
            .show()
    }

    /**
     * The deleting flag is set before the dialog opens so that onCreateView can reopen it after
     * recreation. The dismiss listener clears the flag again.
     */
    private fun showDeleteDialog() {
        activity ?: return
        viewModel.setDeleting(true)
        AlertDialog.Builder(requireActivity())
            .setTitle(dataProvider.getRemoveButtonText())
            .setMessage(R.string.feedback_delete_msg)
            .setPositiveButton(R.string.delete) { dialog, which ->
                dataProvider.requestRemove()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener {
                viewModel.setDeleting(false)
            }
            .setCancelable(true)
            .show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recycler setup is run again because it may depend on the new configuration.
        RecyclerUtils.setupRecycler(binding.historyDetailView)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated calls from adding the menu items twice.
        menu.clear()
        inflater.inflate(R.menu.menu_history_detail, menu)
        setMenuAccessible(menu)

        context?.let {
            // The delete icon is tinted with the menu text colour only when a context is attached.
            it.getDrawable(R.drawable.app_bar_ic_delete)?.let { deleteIcon ->
                deleteIcon.setTint(it.getColor(R.color.dreamMenuText))
                menu.findItem(R.id.action_delete).setIcon(deleteIcon)
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_history_detail,
            container, false
        )

        // Arguments that are missing keep these defaults: type NONE, an empty hash id, subType 0
        // and no category.
        var detailType: HistoryDetailType = HistoryDetailType.NONE
        var parentHashId = ""
        var subType = 0
        var productCategoryName: String? = null

        arguments?.let {
            if (it.containsKey("historyDetailType")) {
                detailType = HistoryDetailType.fromString(it.getString("historyDetailType"))
            }
            if (it.containsKey("parentHashId")) {
                parentHashId = it.getString("parentHashId", "")
            }
            if (it.containsKey("subType")) {
                subType = it.getInt("subType")
            }
            if (it.containsKey("productCategory")) {
                productCategoryName = it.getString("productCategory")
            }
        }

        var productCategory: ProductCategory? = null
        // valueOf throws for an unknown name. That error is logged and productCategory stays null.
        if (!TextUtils.isEmpty(productCategoryName)) {
            try {
                productCategory = ProductCategory.valueOf(productCategoryName!!)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }

        val mainType = HistoryDetailType.toMainType(detailType)

        Logger.d("$detailType, $mainType, $subType, $parentHashId")
        // A new provider is built each time the view is created, so flags such as removeAllowed
        // and answerable start fresh.
        dataProvider = HistoryDetailDataProvider(
            this,
            apiManager,
            configurationDataManager, mainType, subType, parentHashId, productCategory
        )

        val context = requireContext()
        val manager: RecyclerView.LayoutManager = object : LinearLayoutManager(context) {}
        binding.historyDetailView.layoutManager = manager
        RecyclerUtils.setupRecycler(binding.historyDetailView)
        binding.historyDetailView.seslSetGoToTopEnabled(true)
        // Sets the title and menu from the provider's initial state before any data arrives.
        updateMenuState()
        // Reopens the delete dialog when the view model says a deletion was pending when the
        // previous view was destroyed.
        if (viewModel.isDeleting()) {
            showDeleteDialog()
        }
        return binding.root
    }

    override fun onDestroyView() {
        dataProvider.registerCallback()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_delete) {
            ScreenEventLogger.logEvent(
                dataProvider.getPageType().mScreenId,
                dataProvider.getPageType().mEventDelete
            )
            showDeleteDialog()
            return true
        } else if (id == android.R.id.home) {
            ScreenEventLogger.logEvent(
                dataProvider.getPageType().mScreenId,
                dataProvider.getPageType().mEventBack
            )
            // With naviUpAsBack set, the default up handling applies and no history screen is
            // launched.
            if (arguments?.getBoolean("naviUpAsBack") == true) {
                return super.onOptionsItemSelected(item)
            }
            // OS beta subtypes win over the main type. Otherwise RETAIL maps to the retail
            // history, and every other main type maps to the feedbacks history.
            val feedbackHistoryType =
                when (dataProvider.getSubType()) {
                    SubType.OSBETA, SubType.OSBETA_APP -> FeedbackHistoryType.OS_BETA_HISTORY
                    else -> {
                        when (dataProvider.getMainType()) {
                            MainType.RETAIL -> FeedbackHistoryType.RETAIL_HISTORY
                            else -> FeedbackHistoryType.FEEDBACKS_HISTORY
                        }
                    }
                }
            val mainType = dataProvider.getMainType()
            val subType = dataProvider.getSubType()

            Logger.d("$mainType, $subType, $feedbackHistoryType")

            val bundle = Bundle()
            // Only the ordinal is passed, so reordering FeedbackHistoryType changes which history
            // the receiver opens.
            bundle.putInt("historyType", feedbackHistoryType.ordinal)
            ActionLauncher.launch(
                context,
                ActionUri.HISTORY, bundle
            )
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 5001 must match the request code used in openReport. Only the first grant result is
        // checked.
        if (requestCode == 5001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openReport()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, not only on the first show.
        ScreenEventLogger.logScreen(dataProvider.getPageType().mScreenId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here because it needs the provider created in onCreateView.
        adapter = HistoryDetailAdapter(
            dataProvider.isListEnabled(),
            requireActivity(),
            dataProvider,
            viewModel,
            configurationDataManager
        )

        // The loading view stays up until showDetailItems swaps views after its delay, or until
        // onError shows the error layout.
        showOnly(binding.loadingView)
        dataProvider.requestDetail()
    }

    override fun onError(errorCode: Int) {

        showOnly(binding.errorLayout.root)

        // Code 0 shows the empty-feedback text. Any other code is appended to the server error
        // text; for example, 500 gives the server_error string followed by " (500)".
        val errorText = if (errorCode == 0) {
            getString(R.string.empty_feedback)
        } else {
            getString(R.string.server_error) + " (" + errorCode + ")"
        }
        binding.errorLayout.errorText.text = errorText
        binding.errorLayout.errorText.visibility = View.VISIBLE
        dataProvider.setAnswerable(false)
        updateMenuState()
    }
}
