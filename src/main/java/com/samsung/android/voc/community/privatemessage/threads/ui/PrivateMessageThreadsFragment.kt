/*
 * Shows the user's private message threads as a list with pull-to-refresh, a post button and a
 * bottom bar for deleting. These are wired to a PrivateMessageThreadsViewModel built for the
 * current community id. The model's LiveData drive the loading spinner, the empty view, the list
 * contents and error retry. Local broadcasts about ignoring users, thread changes and replies mark
 * the model stale and queue one refresh for when the fragment is resumed. Multi-select deletion
 * runs through ActionModeImpl, whose create and destroy callbacks move the bar, notify the post
 * button and toggle pull-to-refresh. The delete dialog ends action mode through the model's
 * command LiveData.
 */
package com.samsung.android.voc.community.privatemessage.threads.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.espresso.idling.CountingIdlingResource
import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getLithiumUserDataManager
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.community.privatemessage.PrivateMessageAccessDeniedDialogFragment
import com.samsung.android.voc.community.privatemessage.threads.actionmode.ActionModeImpl
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.PrivateMessageThreadsBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper
import com.samsung.android.voc.ui.paging.attachPagingHelper

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Job
import stubs.platform.SeslRecyclerView

/**
 * While this is false, the view model is built without the idling resource.
 */
internal const val DEBUG = false

class PrivateMessageThreadsFragment : CommunityBaseFragment() {

    private lateinit var binding: PrivateMessageThreadsBinding
    private lateinit var postButton: PrivateMessageThreadPostButton
    /**
     * Set to true each time a broadcast-triggered refresh actually runs.
     */
    var isRefreshed = false

    // Pending refresh launched once the fragment is resumed
    private var refreshRequest: Job? = null

    private val logger by lazy { Logger().apply { tag = "PrivateMessageThreads" } }
    private val myInfo = getLithiumUserDataManager().data
    private val broadcastDisposable = CompositeDisposable()

    /**
     * Built lazily on first use. Each item's id is its thread id as a Long. Action mode may start
     * only while no pull-to-refresh is running. Its menu create and destroy callbacks drive the
     * bottom bar, the post button and the refresh layout.
     */
    internal val actionModeDelegate: ActionModeImpl<MessageThreadWrapper> by lazy {
        ActionModeImpl(
            requireActivity() as AppCompatActivity,
            threadRecyclerView,
            itemToId = { it.thread.threadId.toLong() },
            onCanStartActionModeCallback = { !threadRefreshLayout.isRefreshing },
            onCreateCallback = { _, _ -> onActionModeCreateOptionsMenu() },
            onDestroyCallback = { onActionModeDestroyOptionsMenu() }
        )
    }

    private val communityId: String
        get() = LithiumNetworkData.getCommunityId() ?: ""

    val isActionMode: Boolean
        get() = actionModeDelegate.isActionMode

    val idlingResource = CountingIdlingResource("MessageThread")

    internal val threadRecyclerView by lazy { binding.messageThreadList }
    internal val threadRefreshLayout by lazy { binding.refreshLayout }
    /**
     * The bar's translation is the bar height in pixels, and the refresh layout is the view whose
     * bottom margin follows it. Tapping delete opens the confirmation dialog.
     */
    private val bottomBar by lazy {
        PrivateMessageThreadsBottomBar(
            binding.bottomBar,
            threadRefreshLayout,
            getDimension(R.dimen.community_message_thread_bottom_bar_height)
        ) {
            deleteMessageThreads()
        }
    }

    private val adapter by lazy {
        PrivateMessageThreadsAdapter(viewLifecycleOwner, actionModeDelegate) {
            // The clicked view carries its thread in the R.id.item tag. A view without such a tag
            // is ignored, so no screen opens and nothing is logged.
            val thread = it.getTag(R.id.item) as? MessageThreadWrapper ?: return@PrivateMessageThreadsAdapter
            ActionUri.COMMUNITY_MESSAGE_DETAIL.perform(
                it.context,
                bundleOf(
                    "threadId" to thread.thread.threadId,
                    "nickname" to thread.thread.conversant.nickname
                )
            )
            usabilityLog(
                InteractionObjectID.MESSAGE_THREAD_SELECT_ITEM
            )
        }
    }

    private val threadVm by lazy {
        // A custom factory is needed because the view model takes constructor arguments. Scoping
        // it to this fragment lets the delete dialog, whose target is this fragment, get the same
        // instance.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PrivateMessageThreadsViewModel(
                    communityId = communityId,
                    idlingResource = if (DEBUG) idlingResource else null
                ) as T
            }
        }).get(PrivateMessageThreadsViewModel::class.java)
    }

    private fun getDimension(@DimenRes id: Int) = resources.getDimensionPixelSize(id).toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrivateMessageAccessDeniedDialogFragment.showIfNecessary(
            requireActivity(),
            myInfo = myInfo,
            userInfo = myInfo
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting lifecycleOwner lets LiveData bound in the layout follow the view lifecycle.
        binding = DataBindingUtil.inflate<PrivateMessageThreadsBinding>(
            inflater,
            R.layout.private_message_threads,
            container,
            false
        ).also {
            it.lifecycleOwner = viewLifecycleOwner
        }

        // threadRecyclerView lazily reads binding, so it must be used only after binding has been
        // assigned above.
        postButton = PrivateMessageThreadPostButton(binding.post, threadRecyclerView) {
            usabilityLog(
                InteractionObjectID.MESSAGE_THREAD_COMPOSE
            )
            ActionUri.COMMUNITY_MESSAGE_COMPOSER.perform(it.context)
        }

        setHasOptionsMenu(true)

        setUpList()
        setUpAdapter()
        setUpMessageThreads()
        setUpRefreshLayout()
        setUpLocalBroadcastObserver()
        setUpActionMode()

        return binding.root
    }

    private fun setUpList() {
        Utility.setListWidth(binding.contentRoot)

        threadRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(createDividerItemDecoration())
            SeslRecyclerView.seslSetGoToTopEnabled(this, true)
        }
    }

    private fun createDividerItemDecoration(): DividerItemDecoration {
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(createDividerDrawable())
        }
    }

    private fun createDividerDrawable(): Drawable {
        // The theme's listDivider drawable is read and the typed array is recycled once the inset
        // drawable is built. The inset sits on the start side. With a 72 px margin, left-to-right
        // gives left 72 and right 0, and right-to-left gives left 0 and right 72.
        val typedArray = requireActivity().obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val margin = resources.getDimensionPixelSize(R.dimen.community_message_thread_item_divider_margin_start)
        val left = if (Utility.isRTL()) 0 else margin
        val right = if (Utility.isRTL()) margin else 0
        return InsetDrawable(typedArray.getDrawable(0), left, 0, right, 0).also {
            typedArray.recycle()
        }
    }

    private fun setUpAdapter() = threadRecyclerView.setAdapter(adapter)

    private fun setUpLocalBroadcastObserver() {
        broadcastDisposable.add(
            LocalBroadcastHelper.register(
                requireContext(),
                CommunityActions.ACTION_USER_IGNORED,
                CommunityActions.ACTION_USER_UNIGNORED,
                CommunityActions.ACTION_MESSAGE_THREAD_CREATED,
                CommunityActions.ACTION_MESSAGE_THREAD_DELETED,
                CommunityActions.ACTION_MESSAGE_NOTE_REPLIED,
                CommunityActions.ACTION_MESSAGE_NOTE_UPDATED
            ).subscribe {
                // The stale flag also lets onResume refresh. Cancelling any pending job folds a
                // burst of broadcasts into one refresh. launchWhenResumed waits until the fragment
                // is resumed before running.
                threadVm.needToRefresh = true
                refreshRequest?.cancel()
                refreshRequest = lifecycleScope.launchWhenResumed {
                    isRefreshed = true
                    // Cleared when the job runs, so a later broadcast does not cancel a refresh
                    // that is already in progress.
                    refreshRequest = null
                    threadVm.refresh()
                }
            }
        )
    }

    private fun setUpMessageThreads() {
        with(threadVm) {
            initialLoading.observe(viewLifecycleOwner) {
                // The centre spinner is shown only when pull-to-refresh is not running, so the two
                // indicators never appear together.
                if (!threadRefreshLayout.isRefreshing) binding.loading.visibility = if (it) View.VISIBLE else View.GONE
                threadRecyclerView.isVisible = true
            }
            emptyList.observe(viewLifecycleOwner) {
                // The stub is inflated the first time the list is empty. After that, viewStub is
                // null and only root's visibility is toggled.
                if (it) binding.noItemsStub.viewStub?.inflate()
                binding.noItemsStub.root?.visibility = if (it) View.VISIBLE else View.GONE
            }
            items.observe(viewLifecycleOwner) {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "submit threads: $it")
                }
                // Each list delivery stores the current time under "latest_read_time" in the
                // default shared preferences.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putLong("latest_read_time", System.currentTimeMillis())
                    .apply()
                // Any new list ends the pull-to-refresh indicator.
                threadRefreshLayout.isRefreshing = false
                adapter.submitList(it)
            }
            loading.observe(viewLifecycleOwner) { adapter.setLoading(it) }
            error.observe(viewLifecycleOwner) {
                threadRefreshLayout.isRefreshing = false
                // After an error, a paging helper is attached so that reaching the end of the list
                // calls retryIfNecessary.
                threadRecyclerView.attachPagingHelper(viewLifecycleOwner, false).apply {
                    setEnabled(true)
                    doOnLoadMore { retryIfNecessary() }
                }
            }
        }
    }

    private fun setUpRefreshLayout() = threadRefreshLayout.setOnRefreshListener {
        // A pull started during action mode is stopped at once and does not refresh.
        if (isActionMode) {
            threadRefreshLayout.isRefreshing = false
        } else {
            threadVm.refresh()
        }
    }

    private fun setUpActionMode() {
        observeActionModeCommand()
        observeActionModeSelectedCount()
    }

    private fun observeActionModeCommand() = with(threadVm) {
        // LiveData delivers its current value to a new observer. Resetting it to null stops a
        // command left from an earlier view from replaying, and the observer skips null.
        actionModeCommandLiveData.value = null
        actionModeCommandLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it) {
                actionModeDelegate.startActionMode()
            } else {
                actionModeDelegate.finishActionMode()
            }
        }
    }

    private fun observeActionModeSelectedCount() {
        actionModeDelegate.selectedCountLiveData.observe(viewLifecycleOwner) {
            onActionModeSelectedItemChanged(it)
        }
    }

    private fun deleteMessageThreads() {
        // The selected ids are converted to a LongArray and spread into the dialog's vararg
        // parameter.
        PrivateMessageThreadsDeleteDialog.show(
            requireActivity(), this@PrivateMessageThreadsFragment,
            communityId,
            *actionModeDelegate.selectedItemIdSet.toLongArray()
        )
    }

    override fun onResume() {
        super.onResume()
        usabilityLog()
        // Refreshes again on resume while the model is still marked stale.
        if (threadVm.needToRefresh) {
            threadVm.refresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_commnity_message_threads_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The delete item is shown only when ActionModeImpl allows starting, which includes its
        // not-refreshing check.
        menu.findItem(R.id.action_delete)?.isVisible = actionModeDelegate.canStartActionMode()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                usabilityLog(
                    InteractionObjectID.MESSAGE_THREAD_NAVIGATE_UP
                )
                requireActivity().finish()
                return true
            }
            R.id.action_delete -> {
                usabilityLog(
                    InteractionObjectID.MESSAGE_THREAD_MENU_DELETE
                )
                // Delete from the menu starts multi-select; the actual deletion goes through the
                // bottom bar and the dialog.
                actionModeDelegate.startActionMode()
                return true
            }
            R.id.action_ignore -> {
                usabilityLog(
                    InteractionObjectID.MESSAGE_THREAD_MENU_IGNORE
                )
                ActionUri.COMMUNITY_MESSAGE_IGNORED_USERS.perform(requireContext())
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun updateActionbar() {
    }

    override fun getUserEventLogScreenID() = ScreenID.MESSAGE_THREAD

    /**
     * Called from the action mode create callback: the bar slides in, and pull-to-refresh is
     * turned off so the list cannot reload under the selection.
     */
    internal fun onActionModeCreateOptionsMenu() {
        bottomBar.onActionModeStarted()
        postButton.onActionModeStarted()
        threadRefreshLayout.isEnabled = false
    }

    private fun onActionModeSelectedItemChanged(selectedItemCount: Int) {
        bottomBar.onActionModeSelectedItemChanged(selectedItemCount)
    }

    /**
     * Called from the action mode destroy callback, which undoes the three changes made at start.
     */
    internal fun onActionModeDestroyOptionsMenu() {
        bottomBar.onActionModeFinished()
        postButton.onActionModeFinished()
        threadRefreshLayout.isEnabled = true
    }

    override fun onDestroy() {
        // Disposes the broadcast subscriptions added in setUpLocalBroadcastObserver, so no further
        // refreshes are queued.
        broadcastDisposable.dispose()
        super.onDestroy()
    }
}
