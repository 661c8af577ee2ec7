/*
 * Composes and sends a private message. A recipient can come from the fragment arguments, from
 * inline search results or from a separate user search activity, and every path goes through
 * model.selectUser. Two activity-scoped view models work together: the posting model holds the
 * query, selected recipient and send state, and the user search model takes that query as its own
 * search query and feeds the recipient list adapter. Observers on both models move keyboard focus,
 * close the activity after a send, and auto-select a lone search match. Sending needs account and
 * community sign-in and a recipient, subject and body; if a field is missing, its hint turns to an
 * alert colour until the next edit.
 */
package com.samsung.android.voc.community.privatemessage.posting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.lifecycle.EventObserver
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.ui.posting.PostingDraftDialog
import com.samsung.android.voc.community.ui.posting.PostingDraftDialog.DraftDialogContainer
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.PrivateMessagePostingFragmentBinding
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchUserActivity
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.setupCommonObservers
import com.samsung.android.voc.search.history.SearchHistoryAction
import com.samsung.android.voc.search.user.SearchUserAdapter
import com.samsung.android.voc.search.user.SearchUserViewModel
import com.samsung.android.voc.common.database.AppDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.SignInUseCase

class PrivateMessagePostingFragment : CommunityBaseFragment(), DraftDialogContainer {

    /**
     * Scoped to the activity, so the view model outlives view recreation and is shared within that
     * activity. The factory ignores modelClass and always builds a PrivateMessagePostingViewModel,
     * which is why the cast is unchecked. The first access must come after the fragment is
     * attached, because requireActivity throws before that.
     */
    private val model by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PrivateMessagePostingViewModel(
                    PrivateMessageRepository(),
                    AppDatabase.getInstance(application()).privateMessageUserHistoryDao,
                    SignInUseCase(),
                    DispatcherProvider()
                ) as T
            }
        }).get(PrivateMessagePostingViewModel::class.java)
    }

    private val userViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Exposes model.query as the search query, so model.setQuery in this fragment is
                // what drives the user search. Reading userViewModel therefore also initialises
                // model. Nothing here sets currentSearchCategory.
                val searchContainerViewModel = object : SearchContainerViewModel {
                    override val searchQuery: LiveData<String> = model.query
                    override val currentSearchCategory: MutableLiveData<SearchResultType> =
                        MutableLiveData()
                }
                return SearchUserViewModel(
                    searchContainerViewModel, true,
                    AppDatabase.getInstance(application()).privateMessageUserHistoryDao
                ) as T
            }
        }).get(SearchUserViewModel::class.java)
    }

    /**
     * Tapping a result row logs the event and makes that user the recipient; removing an item and
     * clearing all do nothing here.
     */
    private val userAdapter by lazy {
        SearchUserAdapter(
            userViewModel, object : SearchHistoryAction<UserInfo> {
                override fun onItemSelected(item: UserInfo) {
                    usabilityLog(InteractionObjectID.MESSAGE_POSTING_ENTER_RECIPIENT_COMPOSER)
                    model.selectUser(item)
                }

                override fun onItemRemoved(item: UserInfo) {
                }

                override fun onClearAll() {
                }
            }, R.layout.search_user_title_subheader_layout
        )
    }

    /**
     * Assigned in onCreateView; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PrivateMessagePostingFragmentBinding

    /**
     * Holds the most recent pending hide; only hideKeyboard assigns it, and showKeyboard cancels
     * it.
     */
    private var hideKeyboardJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = PrivateMessagePostingFragmentBinding.inflate(inflater, container, false)
        Utility.setListWidth(binding.scrollView)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(model)
            setUserViewModel(this@PrivateMessagePostingFragment.userViewModel)
        }

        // On recreation the activity-scoped model already holds the current recipient, so the
        // argument user is applied only on a first creation and cannot overwrite a later choice.
        if (savedInstanceState == null) {
            setInitialUser()
        }

        // Listeners, watchers and list setup attach to the newly inflated binding, so they are
        // registered again each time the view is created.
        setEventListener()
        addTextWatcher()
        initUserList()

        return binding.root
    }

    private fun initUserList() {
        binding.userList.run {
            adapter = userAdapter
            // With no item animator, result list updates appear without item animations.
            itemAnimator = null
            ItemDecorationUtil.addDividerWithCallback(
                this,
                userAdapter,
                SearchUtil.getUserDividerDrawable(context)
            )
            // Starting a drag on the results in landscape schedules a hide of the keyboard,
            // leaving more of the short screen for the list.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboardIfLandscape()
                    }
                }
            })
        }
    }

    /**
     * Does nothing in portrait. In landscape the hide runs 2000 ms later unless a showKeyboard
     * call cancels it first.
     */
    internal fun hideKeyboardIfLandscape() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideKeyboard(binding.nicknameEdit)
        }
    }

    private fun setEventListener() {
        binding.bodyBottomPadding.setOnClickListener {
            binding.body.showKeyboard()
        }

        // The IME search key runs the same search as the button. Returning true consumes that
        // action; any other action returns false so default handling continues.
        binding.nicknameEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startUserSearch()
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        binding.nicknameSearchButton.setOnClickListener {
            startUserSearch()
        }

        // Clearing the query also clears the user search, because its query LiveData is
        // model.query.
        binding.userListCloseButton.setOnClickListener {
            model.setQuery("")
            binding.nicknameEdit.setText("")
            binding.nicknameEdit.showKeyboard()
        }

        // Removing the chosen recipient sets the selection to null, so the selectedUser observer
        // moves focus back to the nickname field.
        binding.searchedUserInfo.deleteButton.setOnClickListener {
            model.selectUser(null)
            model.setQuery("")
            binding.nicknameEdit.setText("")
        }
    }

    private fun addTextWatcher() {
        binding.title.addTextChangedListener(TextLimitWatcher(activity, 80, binding.title))
        // One less than the resource value. For example, a resource of 1000 would cap the body at
        // 999 characters.
        val contentLimit =
            resources.getInteger(R.integer.private_message_body_max_length)
                .minus(1)
        binding.body.addTextChangedListener(TextLimitWatcher(activity, contentLimit, binding.body))
        binding.nicknameEdit.addTextChangedListener(TextLimitWatcher(activity, 20, binding.nicknameEdit))
    }

    private fun setInitialUser() {
        // 상대방 선택 받아와서 설정.
        arguments?.let {
            // The safe cast yields null when the key is missing or holds another type, and then no
            // recipient is preselected. Unlike the other call sites, this one passes false as the
            // second argument.
            val user = it.getSerializable(KEY_USER_INFO) as? UserInfo
            user?.let {
                model.selectUser(user, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        Utility.addResizeFullscreenOnSoftInput(activity.window)
        // Each new message id broadcasts the thread-created action, shows the sent toast, and puts
        // the id in the result intent under RESULT_THREAD_ID before finishing the activity.
        model.newMessageId.observe(viewLifecycleOwner, Observer {
            MLog.info("message sent. id: $it")
            LocalBroadcastHelper.broadcast(
                application(),
                CommunityActions.ACTION_MESSAGE_THREAD_CREATED
            )
            ToastUtil.show(requireContext(), R.string.message_posting_sent, Toast.LENGTH_SHORT)
            val activity = requireActivity()
            val intent = Intent().apply {
                putExtra(RESULT_THREAD_ID, it)
            }
            activity.setResult(Activity.RESULT_CANCELED, intent)
            activity.finish()
        })
        model.error.observe(viewLifecycleOwner, EventObserver {
            MLog.error("error: $it")
            // Only a LithiumApiException with NETWORK_ERROR gets the network message; every other
            // error shows the generic send failure text. Both cases use the same dialog tag.
            val messageId = if (it is LithiumApiException && it.errorCode == ErrorCode.NETWORK_ERROR) {
                R.string.network_error_dialog_body
            } else {
                R.string.message_posting_error_send_message
            }
            this@PrivateMessagePostingFragment.alertDialog("NetworkError") {
                actionBuilder = { builder ->
                    builder.setMessage(messageId)
                        .setPositiveButton(R.string.ok, null)
                }
            }
        })
        model.sending.observe(viewLifecycleOwner, Observer {
            MLog.info("sending $it")
        })
        // LiveData delivers its current value on observe, so this also runs when the view is
        // created. A null recipient sends focus to the nickname field; otherwise focus goes to the
        // title.
        model.selectedUser.observe(viewLifecycleOwner, Observer {
            MLog.debug("selected: ${it?.nickname}")
            if (it == null) {
                binding.nicknameEdit.showKeyboard()
            } else {
                binding.title.showKeyboard()
            }
        })
        // Initial focus follows the same rule as the observer above: the nickname field when no
        // recipient is chosen, otherwise the title.
        if (model.nickname.isEmpty()) {
            binding.nicknameEdit.showKeyboard()
        } else {
            binding.title.showKeyboard()
        }

        setupUserListObserver()

        // Captures the nickname field's normal hint colours before any alert changes them, so the
        // watcher can restore all three fields. This must run before the watcher's first callback,
        // because hintTextColor is lateinit.
        textWatcher.hintTextColor = binding.nicknameEdit.hintTextColors
    }

    private fun setupUserListObserver() {
        val vm = userViewModel
        vm.items.observe(viewLifecycleOwner, Observer {
            // Results are applied only while a query is set, so late results that arrive after the
            // query was cleared are not shown.
            if (vm.queryText.isNotEmpty()) {
                SearchUtil.updateList(binding.userList, userAdapter, it)
            }
        })
        vm.totalCount.observe(viewLifecycleOwner, Observer {
            if (vm.queryText.isNotEmpty()) {
                userAdapter.setTotalCount(it)
                // A single match is selected automatically. If totalCount arrives before the
                // adapter holds that item, a one-off data observer waits for the first insertion,
                // selects it, and then unregisters itself. For example, a query matching one user
                // whose list is submitted after the count is still selected once that list is
                // inserted.
                if (it == 1) {
                    if (!selectFirstAdapterItem()) {
                        userAdapter.registerAdapterDataObserver(
                            object : RecyclerView.AdapterDataObserver() {
                                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                                    if (itemCount > 0) {
                                        if (selectFirstAdapterItem()) {
                                            userAdapter.unregisterAdapterDataObserver(this)
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        })
        // A true event means the search found nobody: a short toast appears and the nickname field
        // regains focus for another try.
        vm.emptyUserEvent.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                ToastUtil.show(
                    context, R.string.message_posting_no_members_found,
                    Toast.LENGTH_SHORT
                )
                binding.nicknameEdit.showKeyboard()
            }
        })
        // When results appear in landscape with a query set, the keyboard is scheduled to hide so
        // the list is visible.
        vm.showList.observe(viewLifecycleOwner, Observer {
            if (vm.queryText.isNotEmpty()) {
                if (it == true) {
                    hideKeyboardIfLandscape()
                }
            }
        })
        vm.setupCommonObservers(viewLifecycleOwner, userAdapter, requireContext())
    }

    /**
     * Returns true without touching the adapter when a recipient is already chosen, so no observer
     * is registered in that case. Otherwise it selects item 0 when a list exists and that item is
     * non-null. It returns false so the caller can wait for data.
     */
    internal fun selectFirstAdapterItem(): Boolean {
        return if (model.nickname.isNotEmpty()) {
            true
        } else if (userAdapter.getCurrentList() != null) {
            val userInfo = userAdapter.getItem(0)
            if (userInfo != null) {
                model.selectUser(userInfo)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    private fun startUserSearch() {
        usabilityLog(InteractionObjectID.MESSAGE_POSTING_SEARCH_RECIPIENT)
        val query = binding.nicknameEdit.text.toString()

        // A blank or whitespace-only entry, such as "  ", opens the separate user search activity
        // for a result. Any other text becomes the inline query.
        if (query.isBlank()) {
            hideKeyboard(binding.nicknameEdit)
            val intent = Intent(requireContext(), SearchUserActivity::class.java)
            startActivityForResult(intent, REQUEST_SELECT_USER)
        } else {
            model.setQuery(query)
            resetUserList()
        }
    }

    /**
     * Scrolls to the top and drops the old results, so the new results are inserted into an empty
     * list. That insertion is what the one-off auto-select observer listens for.
     */
    private fun resetUserList() {
        binding.userList.scrollToPosition(0)
        userAdapter.submitList(null)
    }

    /**
     * Only the user search request is handled. OK with a UserInfo extra selects that user, cancel
     * returns focus to the nickname field, and any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SELECT_USER) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let { intent ->
                    (intent.getSerializableExtra(KEY_USER_INFO) as? UserInfo)?.let {
                        usabilityLog(InteractionObjectID.MESSAGE_POSTING_ENTER_RECIPIENT_SEARCH)
                        model.selectUser(it)
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                binding.nicknameEdit.showKeyboard()
            }
        }
    }

    /**
     * Cancels any pending hide, then focuses the view and asks the input method to show, after 200
     * ms. The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
     * is destroyed first.
     */
    private fun View.showKeyboard() {
        hideKeyboardJob?.cancel()
        lifecycleScope.launch {
            delay(200)
            requestFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                this@showKeyboard,
                0
            )
        }
    }

    private fun hideKeyboard(view: View) {
        // The previous hide job is replaced in the field without being cancelled.
        hideKeyboardJob = lifecycleScope.launch {
            // Hiding waits 2000 ms, longer than the 200 ms show delay. A showKeyboard issued
            // during that wait cancels the pending hide.
            delay(2000)
            view.clearFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_private_message_posting, menu)
        // Gives the send action view a spoken label and marks it as a button for accessibility
        // services.
        menu.findItem(R.id.action_send)?.actionView?.run {
            contentDescription = getString(R.string.message_send)
            AccessibilityUtil.setAccessibilityElementTypeToButton(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_send -> {
                // While a send is in progress, the tap falls through to super. Otherwise it is
                // consumed with true, even when sign-in or field validation stops the send.
                if (!model.isSending) {
                    if (checkCommunitySignIn()) {
                        usabilityLog(InteractionObjectID.MESSAGE_POSTING_SEND)
                        hideKeyboard(binding.title)
                        val subject = binding.title.text.toString()
                        // Line breaks become "<br>" before validation and sending. For example,
                        // "Hi\nthere" is sent as "Hi<br>there".
                        val content = binding.body.text.toString().replace("\n", "<br>")
                        if (canSendRequest(model.nickname, subject, content)) {
                            model.sendMessage(subject, content)
                        } else {
                            showEmptyFieldAlert()
                        }
                    }
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Check if the user signed in his account, samsung account and community sign-in.
     * If not signed in to the community, community sign-in is started.
     * If false. It will block the action.
     * @return true when accounts logged-in.
     * false when not logged account.
     */
    private fun checkCommunitySignIn(): Boolean {
        if (!SamsungAccountHelper2.precheckAccountState(requireActivity())) return false
        if (!CommunitySignIn.getInstance().isSignedIn) {
            // Sign-in is only started here, so the tap that triggered it sends nothing; the user
            // has to tap send again afterwards.
            CommunitySignIn.getInstance().startSignIn(null)
            return false
        }
        return true
    }

    /**
     * Checks the chosen recipient rather than the nickname text, then the title, then the body,
     * and recolours the hint of each blank field. Focus goes to the first blank field in that
     * order. For example, with a recipient chosen, a blank title and a body of "x", only the title
     * hint changes, focus goes to the title, and the fill-in-all-fields toast appears.
     */
    private fun showEmptyFieldAlert() {
        val context = requireContext()
        val hintTextColor = ContextCompat.getColor(context, R.color.empty_field_alert)
        var focusTo: View? = null
        var message: Int
        if (model.nickname.isBlank()) {
            binding.nicknameEdit.setHintTextColor(hintTextColor)
            focusTo = binding.nicknameEdit
            usabilityLog(InteractionObjectID.MESSAGE_POSTING_EMPTY_RECIPIENT)
        }
        if (binding.title.text.isBlank()) {
            binding.title.setHintTextColor(hintTextColor)
            focusTo = focusTo ?: binding.title
            usabilityLog(InteractionObjectID.MESSAGE_POSTING_EMPTY_SUBJECT)
        }
        if (binding.body.text.isBlank()) {
            binding.body.setHintTextColor(hintTextColor)
            focusTo = focusTo ?: binding.body
            usabilityLog(InteractionObjectID.MESSAGE_POSTING_EMPTY_MESSAGE)
        }
        // Removing before adding keeps the shared watcher registered only once per field when the
        // alert is shown repeatedly.
        removeTextWatcherForEmptyAlert(textWatcher)
        addTextWatcherForEmptyAlert(textWatcher)

        // The toast depends only on the recipient: without one the user is told to search for a
        // recipient, otherwise to fill in all fields.
        message = if (model.nickname.isBlank()) {
            R.string.message_posting_search_user_to_send_message
        } else {
            usabilityLog(InteractionObjectID.MESSAGE_POSTING_FILL_IN_ALL_FIELDS)
            R.string.message_posting_enter_all_text_fields
        }
        ToastUtil.show(
            context, message,
            Toast.LENGTH_LONG
        )
        focusTo?.let {
            it.showKeyboard()
        }
    }

    private fun addTextWatcherForEmptyAlert(textWatcher: TextWatcher) {
        binding.nicknameEdit.addTextChangedListener(textWatcher)
        binding.title.addTextChangedListener(textWatcher)
        binding.body.addTextChangedListener(textWatcher)
    }

    internal fun removeTextWatcherForEmptyAlert(textWatcher: TextWatcher) {
        binding.nicknameEdit.removeTextChangedListener(textWatcher)
        binding.title.removeTextChangedListener(textWatcher)
        binding.body.removeTextChangedListener(textWatcher)
    }

    private fun canSendRequest(
        recipient: String?,
        subject: String,
        content: String
    ): Boolean {
        // The recipient only needs to be non-empty, while the subject and content must contain a
        // non-whitespace character.
        return !recipient.isNullOrEmpty() && !subject.isBlank() && !content.isBlank()
    }

    override fun getUserEventLogScreenID(): ScreenID = ScreenID.MESSAGE_POSTING

    /**
     * Of the draft dialog callbacks, only discard has an effect; dismiss and save leave the screen
     * as it is.
     */
    override fun onDraftDismiss() {
        // do nothing
    }

    override fun onDraftSave() {
        // do nothing
    }

    /**
     * If nothing has been entered, the activity finishes at once. Otherwise a discard confirmation
     * is shown, and choosing discard reaches onDraftDiscard, which finishes the activity.
     */
    fun showDiscardDialog() {
        if (contentChanged) {
            PostingDraftDialog.newInstance(
                true,
                R.string.message_posting_discard_message,
                R.string.ok
            )
                .show(childFragmentManager, PostingDraftDialog::class.java.simpleName)
        } else {
            requireActivity().finish()
        }
    }

    override fun onDraftDiscard() {
        activity?.finish()
    }

    /**
     * True if any of the chosen recipient, typed nickname, title or body is non-empty; whitespace
     * counts as content.
     */
    private val contentChanged: Boolean
        get() = model.nickname.isNotEmpty() || binding.nicknameEdit.text.isNotEmpty()
                || binding.title.text.isNotEmpty() || binding.body.text.isNotEmpty()

    /**
     * Recomputes the list width and the soft-input resize mode for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utility.setListWidth(binding.scrollView)
        Utility.updateResizeFullScreenOnSoftInput(
            requireActivity().window,
            newConfig.orientation
        )
    }

    override fun updateActionbar() {
        // do nothing
    }

    /**
     * One lazily created instance is shared by all three fields. The first text change in any of
     * them restores every hint colour and detaches the watcher from all three, so the alert
     * colouring lasts only until the next edit.
     */
    private val textWatcher by lazy {
        object : TextWatcher {
            lateinit var hintTextColor: ColorStateList
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                binding.run {
                    nicknameEdit.setHintTextColor(hintTextColor)
                    title.setHintTextColor(hintTextColor)
                    body.setHintTextColor(hintTextColor)
                }

                removeTextWatcherForEmptyAlert(this)
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        }
    }

    companion object {
        /**
         * The same key carries the preselected user in the fragment arguments and the chosen user
         * in the search activity's result.
         */
        private const val KEY_USER_INFO = "userInfo"
        private const val RESULT_THREAD_ID = "posted_message_thread_id"
        /**
         * Request code matched in onActivityResult to recognise the user search result.
         */
        private const val REQUEST_SELECT_USER = 100

        /**
         * A null user gives an empty arguments bundle, so setInitialUser selects nobody.
         */
        fun newInstance(userInfo: UserInfo?) = PrivateMessagePostingFragment().apply {
            arguments = Bundle().apply {
                userInfo?.let {
                    putSerializable(KEY_USER_INFO, userInfo)
                }
            }
        }
    }
}
