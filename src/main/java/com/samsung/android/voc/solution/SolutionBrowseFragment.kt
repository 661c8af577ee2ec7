/*
 * Shows a paged list of solution items for one category and model, opened from the arguments
 * bundle that newInstance builds. The category and model values are read lazily and handed to the
 * view model through a custom factory. onCreateView binds the view model before onViewCreated
 * wires the list. LiveData from the view model then drives the adapter: items are submitted,
 * hasMore toggles the progress row, and emptyList reveals the list. After an error, a paging
 * helper retries loading. Tapping an item logs it and launches it from the hosting activity.
 */
package com.samsung.android.voc.solution

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.ui.SearchableActivity
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.SolutionBrowseFragmentBinding
import com.samsung.android.voc.solution.viewmodels.SolutionBrowseViewModel
import com.samsung.android.voc.ui.paging.attachPagingHelper
import kotlin.LazyThreadSafetyMode

class SolutionBrowseFragment : Fragment() {

    private lateinit var binding: SolutionBrowseFragmentBinding
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { tag = "SolutionBrowseFragment" }
    }

    /**
     * Both arguments are force-unwrapped, so the fragment needs a bundle holding both keys, as
     * newInstance builds. Otherwise the first access throws. The category value also becomes the
     * toolbar title.
     */
    private val categoryId: String by lazy(LazyThreadSafetyMode.NONE) { arguments!!.getString(EXTRA_CATEGORY_NAME)!! }
    private val modelName: String by lazy(LazyThreadSafetyMode.NONE) { arguments!!.getString(EXTRA_MODEL_NAME)!! }

    /**
     * The factory passes the lazily read arguments into the constructor. The unchecked cast holds
     * only because get requests SolutionBrowseViewModel. The provider reuses an instance already
     * in this fragment's store, so the factory runs only when none exists.
     */
    private val viewModel: SolutionBrowseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return SolutionBrowseViewModel(application(), categoryId, modelName) as T
            }
        }).get(SolutionBrowseViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding's lifecycle owner is the view lifecycle, so binding expressions stop
        // observing when the view is destroyed while the view model lives on.
        binding = DataBindingUtil.inflate<SolutionBrowseFragmentBinding>(inflater, R.layout.solution_browse_fragment, container, false).apply {
            viewmodel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.apply {
            // The toolbar from this fragment's layout becomes the action bar only when the host is
            // an AppCompatActivity. Other hosts keep their own bar and title.
            setSupportActionBar(view.findViewById(R.id.toolbar))
            (supportActionBar)?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
                title = categoryId
            }
        }
        Utility.setListWidth(binding.solutionBrowseList)
        val adapter = SolutionListAdapter { item ->
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "doOnItemClick() - title: ${item.title}")
            }
            // A click that arrives while the fragment is detached is ignored. The same "SFQ7"
            // string goes to the event log and to launch.
            activity?.let {
                UsabilityLogger.eventLog("SFQ7", "EFQ071")
                item.launch(it, null, "SFQ7")
            }
        }
        binding.solutionBrowseList.apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                ContextCompat.getDrawable(context!!, R.drawable.solutions_divider)?.let { drawable ->
                    it.setDrawable(drawable)
                }
            })
            this.adapter = adapter
        }

        // The list is made visible the first time emptyList reports false.
        viewModel.emptyList.observe(viewLifecycleOwner, Observer {
            if (it.not()) binding.solutionBrowseList.visibility = View.VISIBLE
        })

        viewModel.items.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        viewModel.hasMore.observe(viewLifecycleOwner, Observer {
            adapter.setShowProgress(it)
        })

        // The helper is created lazily, so no paging hook is attached until the first error. Later
        // errors reuse the same instance.
        val pagingHelper by lazy(LazyThreadSafetyMode.NONE) { binding.solutionBrowseList.attachPagingHelper(viewLifecycleOwner, false) }
        // After an error, retry loading once the list is scrolled further
        viewModel.error.observe(viewLifecycleOwner, Observer { exception ->
            pagingHelper.setEnabled(true)
            pagingHelper.doOnLoadMore {
                viewModel.retryIfNecessary()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog("SFQ7")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so only the step-by-step menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.menu_step_by_step, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            (activity as? SearchableActivity)?.openSearchView()
        }
        // A search tap still falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        internal const val EXTRA_CATEGORY_NAME = "extra_category_name"
        internal const val EXTRA_MODEL_NAME = "extra_model_name"

        /**
         * contentId is stored under the category key, so it is the value read back as categoryId.
         */
        fun newInstance(contentId: String, modelName: String): SolutionBrowseFragment {
            return newInstance(Bundle().apply {
                putString(EXTRA_CATEGORY_NAME, contentId)
                putString(EXTRA_MODEL_NAME, modelName)
            })
        }

        fun newInstance(args: Bundle): SolutionBrowseFragment {
            return SolutionBrowseFragment().also { it.arguments = args }
        }
    }
}
