/*
 * Shows the user search results and, when only message recipients are being picked, a second list
 * of previously chosen users. Both lists are driven by a SearchUserViewModel scoped to the hosting
 * activity, which is built from the activity's SearchViewModel, its messageRecipientSearchOnly
 * flag and the private message user history DAO. Both adapters report selections, removals and
 * clear-all through one shared SearchHistoryAction. A selected user is either returned to the
 * calling activity as a result or opens that user's profile, and the selection is then cleared.
 */
package com.samsung.android.voc.search.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.samsung.android.voc.R
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.FragmentSearchResultBinding
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.SearchViewModel
import com.samsung.android.voc.search.history.SearchHistoryAction
import com.samsung.android.voc.search.setupObservers
import kotlinx.coroutines.launch
import java.io.Serializable
import stubs.platform.SeslRecyclerView

class SearchUserFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment using the same activity owner gets this same
     * instance.
     */
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity())[SearchViewModel::class.java]
    }
    internal val userViewModel: SearchUserViewModel by lazy {
        // The factory runs only when the activity has no SearchUserViewModel yet, and an existing
        // instance keeps the arguments it was first built with. The activity's SearchViewModel
        // must also be a SearchContainerViewModel, or the cast throws.
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchUserViewModel(
                    viewModel as SearchContainerViewModel,
                    viewModel.messageRecipientSearchOnly,
                    AppDatabase.getInstance(application()).privateMessageUserHistoryDao
                ) as T
            }
        })[SearchUserViewModel::class.java]
    }

    /**
     * Removal and clear-all run in lifecycleScope coroutines, so they are cancelled if the
     * fragment is destroyed before they finish.
     */
    private val action = object : SearchHistoryAction<UserInfo> {
        override fun onItemSelected(item: UserInfo) = userViewModel.selectUser(item)
        override fun onItemRemoved(item: UserInfo) {
            lifecycleScope.launch { userViewModel.historyViewModel.removeHistoryItem(item) }
        }

        override fun onClearAll() {
            lifecycleScope.launch { userViewModel.historyViewModel.clearHistory() }
        }
    }

    private val userAdapter: SearchUserAdapter by lazy {
        SearchUserAdapter(userViewModel, action)
    }

    /**
     * Shares the view model and action with userAdapter and differs only by isHistoryList.
     */
    private val historyAdapter: SearchUserAdapter by lazy {
        SearchUserAdapter(userViewModel, action, isHistoryList = true)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSearchResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        // Ties LiveData used by the binding expressions to the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        Utility.setListWidth(binding.content)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adapters are attached before the observers below can push lists into them.
        initRecyclerView()
        binding.viewModel = userViewModel
        userViewModel.items.observe(viewLifecycleOwner) {
            SearchUtil.updateList(binding.result.list, userAdapter, it)
        }
        userViewModel.setupObservers(
            requireContext(), viewLifecycleOwner, binding, userAdapter, R.string.users_search_count
        )
        // Resetting the value to null after handling stops LiveData from redelivering the same
        // user when the view is recreated. The null check skips the null emitted by that reset.
        userViewModel.selectedUser.observe(viewLifecycleOwner) {
            it?.let {
                if (viewModel.messageRecipientSearchOnly) {
                    notifySelectedUserAndFinish(it)
                } else {
                    SearchUtil.openUserProfile(view, it.userId)
                }
                userViewModel.selectUser(null)
            }
        }
        if (viewModel.messageRecipientSearchOnly) {
            binding.noResultFound.text.text = getString(R.string.message_posting_no_members_found)
            userViewModel.historyViewModel.historyItems.observe(viewLifecycleOwner) {
                SearchUtil.updateList(binding.userHistory.list, historyAdapter, it)
                // Refreshes the position right after the last history entry, for example position
                // 3 when there are three entries.
                historyAdapter.notifyItemChanged(it.size)
            }
        }
    }

    /**
     * Hands the user back under the "userInfo" extra with RESULT_OK, then closes the activity. The
     * cast throws if the UserInfo instance is not Serializable.
     */
    private fun notifySelectedUserAndFinish(it: UserInfo) {
        val intent = Intent()
        intent.putExtra("userInfo", it as Serializable)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private fun initRecyclerView() {
        val resultList = binding.result.list
        resultList.adapter = userAdapter
        // Turns off item change animations for this list.
        resultList.itemAnimator = null
        SeslRecyclerView.seslSetGoToTopEnabled(resultList, true)
        ItemDecorationUtil.addDividerWithCallback(
            resultList,
            userAdapter,
            SearchUtil.getUserDividerDrawable(resultList.context)
        )
        if (viewModel.messageRecipientSearchOnly) {
            binding.userHistory.title.setText(R.string.message_posting_user_history_title)
            val userHistoryList = binding.userHistory.list
            userHistoryList.adapter = historyAdapter
            userHistoryList.itemAnimator = null
            userHistoryList.overScrollMode = View.OVER_SCROLL_NEVER
            ItemDecorationUtil.addDividerWithCallback(
                userHistoryList,
                historyAdapter,
                SearchUtil.getUserDividerDrawable(userHistoryList.context)
            )
        }
    }

    companion object {
        fun newInstance(): SearchUserFragment {
            return SearchUserFragment().apply {
                // The Bundle is empty; this class reads nothing from its arguments.
                arguments = Bundle()
            }
        }
    }
}
