/*
 * onCreateView inflates the binding, and onViewCreated then uses it to wire the adapter, the
 * paging helper and the view model's observers, and subscribes to the unignore broadcast;
 * onDestroyView disposes that subscription. binding is lateinit and is set only in onCreateView,
 * so onViewCreated depends on running after it. Observers are bound to viewLifecycleOwner, so they
 * stop when the view goes, and a recreated view starts a new set with a new adapter.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.voc.R
import com.samsung.android.voc.community.privatemessage.ignore.PrivateMessageIgnoreAdapter
import com.samsung.android.voc.community.privatemessage.ignore.PrivateMessageIgnoreViewModel
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.databinding.PrivateMessageIgnoreFragmentBinding
import com.samsung.android.voc.ui.paging.attachPagingHelper
import io.reactivex.disposables.Disposable

/**
 * The list of users whose messages are ignored. Its view model is the activity's, which the
 * unignore dialog shares; an unignored user's broadcast reloads the list, and the total count goes
 * into the screen's title.
 */
class IgnoreListFragment : Fragment() {
    /**
     * lazy defers requireActivity until first use in onViewCreated, after attach; asking the
     * activity's provider returns the same instance the unignore dialog gets.
     */
    private val viewModel: PrivateMessageIgnoreViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PrivateMessageIgnoreViewModel::class.java)
    }
    private lateinit var binding: PrivateMessageIgnoreFragmentBinding
    private var unignoredDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrivateMessageIgnoreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view; the cast throws ClassCastException if the host is
        // not an AppCompatActivity.
        val adapter = PrivateMessageIgnoreAdapter(requireActivity() as AppCompatActivity)
        binding.ignoredList.layoutManager = LinearLayoutManager(requireContext())
        binding.ignoredList.adapter = adapter
        // Load-more requests from the paging helper go to retryIfNecessary, which decides whether
        // another page is asked for.
        binding.ignoredList.attachPagingHelper(viewLifecycleOwner, false).apply {
            setEnabled(true)
            doOnLoadMore { viewModel.retryIfNecessary() }
        }
        with(viewModel) {
            items.observe(viewLifecycleOwner) { adapter.submitList(it) }
            loading.observe(viewLifecycleOwner) { binding.loading.isVisible = it }
            // hasMore switches the adapter's progress row on and off.
            hasMore.observe(viewLifecycleOwner) { adapter.showProgress = it }
            // The empty view and the list are set to opposite visibility, so exactly one of them
            // shows.
            emptyList.observe(viewLifecycleOwner) {
                binding.emptyView.isVisible = it
                binding.ignoredList.isVisible = !it
            }
            // The total count goes both to the adapter and into the title's format string.
            totalCount.observe(viewLifecycleOwner) {
                adapter.totalCount = it
                (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.ignore_list_title, it)
            }
        }
        // The subscription is kept so that onDestroyView can dispose it; each unignore broadcast
        // reloads the view model's list.
        unignoredDisposable = LocalBroadcastHelper.register(requireContext(), CommunityActions.ACTION_USER_UNIGNORED)
            .subscribe { viewModel.refresh() }
    }

    override fun onDestroyView() {
        // Disposing before super stops refreshes once the view is gone; without it every recreated
        // view would add another live subscription.
        unignoredDisposable?.dispose()
        super.onDestroyView()
    }
}
