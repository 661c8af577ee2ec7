/*
 * Shows one private-message thread as a list with a reply box, and sends replies through the
 * Lithium API. The thread id comes from the arguments and keys a view model whose LiveData streams
 * (loading, parent, notes, paging, errors) drive the list, title and send button. A reply goes out
 * on an IO thread; on success the view model refreshes, the reply box is cleared and a replied
 * broadcast goes out. The fragment registers a local receiver in onViewCreated and unregisters it
 * in onDestroyView; a user-ignored or thread-deleted broadcast finishes the host activity. The
 * adapter's report-dialog and note state is saved and restored across recreation.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.lithiumUserDataManager
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.ui.MembersProgressBar
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.community.privatemessage.PrivateMessageAccessDeniedDialogFragment
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.PrivateMessageDetailFragmentBinding
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.SendReplyResp
import com.samsung.android.voc.ui.paging.attachPagingHelper
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import stubs.platform.SeslRecyclerView

class PrivateMessageDetailFragment : CommunityBaseFragment() {
    private val log = Logger().apply { tag = TAG }
    /**
     * Read once when the fragment is constructed; onPrepareOptionsMenu reads the user data manager
     * again instead of using this value.
     */
    private val myInfo: UserInfo? = lithiumUserDataManager.data
    /**
     * newInstance leaves the key out for a zero id, and Bundle.getInt then returns its default of
     * 0, so a zero id still reads back as 0. This throws if the fragment was created without any
     * arguments bundle.
     */
    internal val threadId by lazy(LazyThreadSafetyMode.NONE) {
        arguments!!.getInt(KEY_THREAD_ID)
    }
    /**
     * The first access happens on the main thread during onViewCreated, so the lazy needs no
     * locking. ViewModelProvider returns the instance already held by this fragment's store, so
     * the factory only runs when none exists yet.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PrivateMessageDetailViewModel(
                    application(),
                    threadId
                ) as T
            }
        }).get(PrivateMessageDetailViewModel::class.java)
    }
    private lateinit var progressBar: MembersProgressBar
    private lateinit var binding: PrivateMessageDetailFragmentBinding
    private lateinit var privateMessageAdapter: PrivateMessageDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrivateMessageAccessDeniedDialogFragment.showIfNecessary(
            requireActivity(),
            false,
            myInfo,
            myInfo
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = PrivateMessageDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reads the adapter created in onViewCreated, so it relies on the view having been created.
     * onViewCreated puts these three values back into the new adapter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            KEY_REPORT_DIALOG_VISIBLE,
            privateMessageAdapter.reportDialogVisible
        )
        outState.putInt(KEY_NOTE_POSITION, privateMessageAdapter.notePosition)
        outState.putInt(KEY_NOTE_ID, privateMessageAdapter.noteId)
    }

    private lateinit var ignoreReceiver: BroadcastReceiver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both registered actions lead here, and either one closes the whole host activity, not
        // just this fragment.
        ignoreReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                activity?.finish()
            }
        }
        // Any gain of focus, including a tap, schedules the delayed keyboard request in
        // showKeyboard.
        binding.replyEdittext.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    showKeyboard(v)
                }
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(
            context!!
        )
        val filter = IntentFilter()
        filter.addAction(CommunityActions.ACTION_USER_IGNORED.actionName)
        filter.addAction(CommunityActions.ACTION_MESSAGE_THREAD_DELETED.actionName)
        localBroadcastManager.registerReceiver(
            ignoreReceiver,
            IntentFilter(
                filter
            )
        )

        privateMessageAdapter = PrivateMessageDetailAdapter()
        // The report flag is copied only when it was saved as true, so the adapter's default stays
        // otherwise. The note position and id fall back to 0 if their keys are missing.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_REPORT_DIALOG_VISIBLE) && savedInstanceState.getBoolean(
                    KEY_REPORT_DIALOG_VISIBLE
                )
            ) {
                privateMessageAdapter.reportDialogVisible =
                    savedInstanceState.getBoolean(KEY_REPORT_DIALOG_VISIBLE)
            }
            privateMessageAdapter.notePosition = savedInstanceState.getInt(KEY_NOTE_POSITION)
            privateMessageAdapter.noteId = savedInstanceState.getInt(KEY_NOTE_ID)
        }
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 10 dp of horizontal inset on both sides of every item, converted to pixels
                // for the activity's density.
                outRect.left = Utility.dp2px(activity, 10)
                outRect.right = Utility.dp2px(activity, 10)
            }
        }
        val recyclerView = binding.recyclerView
        recyclerView.addItemDecoration(itemDecoration)
        SeslRecyclerView.seslSetGoToTopEnabled(recyclerView, false)
        recyclerView.adapter = privateMessageAdapter


        binding.replySendButton.setOnClickListener {
            usabilityLog(InteractionObjectID.MESSAGE_DETAIL_SEND)
            hideKeyboard(activity, this@PrivateMessageDetailFragment.view)
            // Newlines are sent as <br> tags, for example "hi\nthere" becomes "hi<br>there". The
            // text is read when the button is tapped, so edits made while the request is pending
            // are not included.
            val replyText = binding.replyEdittext.text.toString().replace("\n", "<br>")
            LithiumAPIClient.getService()
                .sendReply(LithiumNetworkData.communityId, threadId, replyText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SendReplyResp> {
                    // Raising isReplySending here disables the send button through the observer
                    // below until onSuccess or onError lowers it again.
                    override fun onSubscribe(d: Disposable) {
                        provideUriIdlingResource()?.beginLoad("")
                        viewModel.isReplySending.value = true
                    }

                    // refresh reloads the thread so the new note appears. setReplyDone feeds
                    // replyDone, whose observer clears the reply box. The broadcast is skipped if
                    // the fragment has lost its activity by the time the response arrives.
                    override fun onSuccess(sendReplyResp: SendReplyResp) {
                        provideUriIdlingResource()?.endLoad("")
                        viewModel.isReplySending.value = false
                        viewModel.refresh()
                        viewModel.setReplyDone()
                        if (activity != null) {
                            LocalBroadcastHelper.broadcast(
                                application(),
                                CommunityActions.ACTION_MESSAGE_NOTE_REPLIED
                            )
                        }
                    }

                    // Errors other than LithiumApiException map to UNKNOWN_ERROR, which
                    // showErrorToast shows as the generic server-error toast. The typed text is
                    // kept so the user can resend it.
                    override fun onError(e: Throwable) {
                        provideUriIdlingResource()?.endLoad("")
                        viewModel.isReplySending.value = false
                        MLog.error(e)
                        showErrorToast((e as? LithiumApiException)?.errorCode ?: ErrorCode.UNKNOWN_ERROR)
                    }
                })
        }

        binding.replyEdittext.apply {
            // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen editor in
            // landscape, so the thread stays visible while typing.
            imeOptions = (imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI)
            addTextChangedListener(object :
                TextLimitWatcher(activity, 10000, this) {
                // The base watcher's handling runs first. The button is then enabled only when
                // isReplySending is exactly false (a null value keeps it off) and the text is not
                // blank after trimming. For example, "  \n " trims to empty and leaves the button
                // disabled.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    binding.replySendButton.isEnabled =
                        (false == viewModel.isReplySending.value && !TextUtils.isEmpty(s.toString().trim { it <= ' ' }))
                }
            })
        }
        progressBar = binding.loading
        viewModel.isReplySending.observe(viewLifecycleOwner, Observer {
            binding.replySendButton.isEnabled = !it
        })
        // replyDone is a reactive-streams publisher; LiveDataReactiveStreams turns it into
        // LiveData bound to the view lifecycle, so the clear only happens while the view exists.
        LiveDataReactiveStreams.fromPublisher(viewModel.replyDone).observe(viewLifecycleOwner, Observer {
            binding.replyEdittext.text.clear()
        })

        // Re-evaluates the send button whenever loading changes: it stays off while loading or
        // while a reply is in flight, and here the text is checked without trimming.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            progressBar.visibility = if (it) View.VISIBLE else View.GONE
            recyclerView.visibility = View.VISIBLE
            binding.replySendButton.isEnabled = with(viewModel) {
                false == isReplySending.value && !it && binding.replyEdittext.text.isNotEmpty()
            }
        })

        // Until the conversant is known nothing is shown. Once it is, the action bar title becomes
        // the conversant's nickname and the adapter gets a subject item built from the user id,
        // avatar URL and subject.
        viewModel.parent.observe(viewLifecycleOwner, Observer { parent ->
            parent.conversant ?: return@Observer
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar?.title = parent.conversant!!.nickname
            privateMessageAdapter.setSubject(
                PrivateMessageDetailAdapter.SubjectItem(
                    parent.conversant!!.userId,
                    parent.conversant!!.avatarUrl,
                    parent.subject
                ))
        })
        viewModel.emptyList.observe(viewLifecycleOwner, Observer {
            recyclerView.visibility = if (it) View.GONE else View.VISIBLE
        })
        // The update runs on GlobalScope, so it is not cancelled when the view goes away; a
        // missing note id is passed as 0. The updated broadcast is sent only when updateLatestNote
        // reports true. After the list is submitted, the view scrolls to position 0, where the
        // newest note sits.
        viewModel.firstLoad.observe(viewLifecycleOwner, Observer {
            if (it.size > 0) {
                GlobalScope.launch {
                    // mark the newest note of this thread as the latest one read
                    if (viewModel.updateLatestNote(threadId, it[0]?.noteId ?: 0)) {
                        LocalBroadcastHelper.broadcast(
                            application(),
                            CommunityActions.ACTION_MESSAGE_NOTE_UPDATED
                        )
                    }
                }
            }
            privateMessageAdapter.submitList(it)
            recyclerView.scrollToPosition(0)
        })
        // hasMore controls whether the adapter shows its loading row for further pages.
        viewModel.hasMore.observe(viewLifecycleOwner, Observer {
            privateMessageAdapter.setShowProgress(it)
        })
        // Each error emission attaches a paging helper to the list, so scrolling to load more
        // calls retryIfNecessary and lets the view model decide whether to fetch again.
        viewModel.error.observe(viewLifecycleOwner, Observer {
            val pagingHelper = recyclerView.attachPagingHelper(viewLifecycleOwner, false)
            pagingHelper.setEnabled(true)
            pagingHelper.doOnLoadMore {
                viewModel.retryIfNecessary()
            }
        })
        viewModel.totalCount.observe(viewLifecycleOwner, Observer {
            if (Logger.ENABLED) {
                Log.d(
                    log.tagInfo,
                    log.preLog + "totalCount previousTotalCount:${viewModel.previousTotalCount}, totalCount:$it"
                )
            }
        })
    }


    /**
     * A null code and any code other than the two named ones fall into the generic server-error
     * toast.
     */
    fun showErrorToast(errorCode: ErrorCode?) {
        when (errorCode) {
            ErrorCode.NETWORK_ERROR -> ToastUtil.show(
                context,
                R.string.community_network_error_detail,
                Toast.LENGTH_LONG
            )
            ErrorCode.FLOOD_PROTECTION_THRESHOLD -> ToastUtil.show(
                activity,
                R.string.message_flood_protection_error,
                Toast.LENGTH_LONG
            )
            else -> ToastUtil.show(
                context,
                R.string.community_server_error_occurred,
                Toast.LENGTH_LONG
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_message_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The ignore item is hidden when the conversant's id equals the signed-in user's id. If both
     * are null, for example before the thread loads and with no user data, they compare equal and
     * the item is hidden. If only the conversant is still null, the item stays visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuIgnore = menu.findItem(R.id.ignore_member)
        val isMyself = viewModel.parent.value?.conversant?.userId == lithiumUserDataManager.data?.userId
        if (null != menuIgnore) {
            menuIgnore.isVisible = !isMyself
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "onOptionsItemSelected item:$item")
        }
        when (item.itemId) {
            R.id.delete -> {
                usabilityLog(InteractionObjectID.MESSAGE_DETAIL_MENU_DELETE)
                // The first callback shows the progress bar when deletion starts. The second sends
                // the thread-deleted broadcast and hides the bar; this fragment's own receiver
                // catches that broadcast and finishes the activity.
                val dialog =
                    PrivateMessageDetailDeleteDialog.newInstance(threadId, {
                        progressBar.visibility = View.VISIBLE
                    }) {
                        LocalBroadcastHelper.broadcast(
                            appContext(),
                            CommunityActions.ACTION_MESSAGE_THREAD_DELETED
                        )
                        progressBar.visibility = View.GONE
                    }
                dialog.show(fragmentManager!!, TAG)
            }
            R.id.ignore_member -> {
                usabilityLog(InteractionObjectID.MESSAGE_DETAIL_MENU_IGNORE_MEMBER)
                // The ignore dialog opens only after the thread's parent and its conversant have
                // loaded; otherwise the tap does nothing.
                viewModel.parent.value?.let {
                    it.conversant?.let { conversant ->
                        PrivateMessageDetailUserIgnoreDialog.show(activity!!, conversant)
                    }
                }
            }
        }
        // Falls through to the base implementation even for handled items, so its result is what
        // gets returned.
        return super.onOptionsItemSelected(item)
    }

    override fun getUserEventLogScreenID(): ScreenID {
        return ScreenID.MESSAGE_DETAIL
    }

    /**
     * Waits 200 ms after focus, then runs on the fragment's lifecycleScope. That ties the request
     * to the fragment's lifecycle before it takes focus and asks the input method to show.
     */
    private fun showKeyboard(editTextView: View) {
        editTextView.postDelayed({
            lifecycleScope.launch {
                editTextView.requestFocus()
                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.showSoftInput(editTextView, 0)
            }
        }, 200)
    }

    /**
     * Does nothing when the activity or the fragment's view is already gone; otherwise it hides
     * the keyboard using the view's window token.
     */
    internal fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) {
            return
        }
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Pairs with the registration in onViewCreated, so a recreated view registers a fresh receiver
     * without leaving the old one behind.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(
            context!!
        ).unregisterReceiver(ignoreReceiver)
    }

    override fun updateActionbar() {
        // skip re-render topappbar
    }

    /**
     * Reloads the thread through the view model and, while the fragment is attached to a context,
     * broadcasts that the unread dot state should update.
     */
    fun refresh() {
        viewModel.refresh()
        context?.let {
            LocalBroadcastHelper.broadcast(
                it,
                CommunityActions.ACTION_MESSAGE_DOT_UPDATED
            )
        }
    }

    companion object {
        private const val TAG = "PrivateMessageDetailFragment"
        private const val KEY_THREAD_ID = "threadId"
        private const val KEY_REPORT_DIALOG_VISIBLE = "reportDialogVisible"
        private const val KEY_NOTE_POSITION = "notePosition"
        private const val KEY_NOTE_ID = "noteId"

        /**
         * A zero thread id is not stored, which leaves the arguments bundle empty.
         */
        fun newInstance(threadId: Int): PrivateMessageDetailFragment {
            return PrivateMessageDetailFragment().apply {
                val bundle = Bundle()
                if (0 != threadId) {
                    bundle.putInt(KEY_THREAD_ID, threadId)
                }
                arguments = bundle
            }
        }
    }
}
