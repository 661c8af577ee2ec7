/*
 * Shows one solution article, picked by the "extra_content_id" argument, through a data-bound
 * layout and a view model built from that id. The fragment asks the model to load, then reacts to
 * it through observers. Like state sets the like and unlike buttons, errors go to a network error
 * view, and loaded content stores the title and writes a page log. Related items are bound to a
 * list whose clicks launch them. The stored title lets onResume log the page again on return.
 * Arguments must be set through newInstance before any lazy field is read.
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
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.di.extension.pageLog
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.ui.SearchableActivity
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ui.GoToTopUtil
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.SolutionDetailFragmentBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailContent
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike
import com.samsung.android.voc.solution.viewmodels.SolutionDetailViewModel
import com.samsung.android.voc.solution.viewmodels.isLike
import com.samsung.android.voc.solution.viewmodels.isUnLike
import com.samsung.android.voc.ui.NetworkUiController
import kotlin.LazyThreadSafetyMode.NONE
import org.json.JSONObject

class SolutionDetailFragment : Fragment() {
    private lateinit var binding: SolutionDetailFragmentBinding
    private val logger by lazy(NONE) {
        Logger().apply {
            tag = "SolutionDetailFragment"
        }
    }
    private lateinit var networkUiController: NetworkUiController

    /**
     * Read on first use and throws if the arguments or the id are missing, so the fragment must be
     * built through newInstance.
     */
    private val contentId: String by lazy(NONE) {
        arguments!!.getString("extra_content_id")!!
    }

    /**
     * May be null; when it is, the page log JSON gets no "referer" key.
     */
    private val referer by lazy(NONE) {
        arguments!!.getString("extra_refer_id")
    }

    /**
     * Stays null until content loads, so onResume logs nothing before the first load.
     */
    private var title : String? = null

    /**
     * The factory passes the content id into the model's constructor. ViewModelProvider reuses an
     * existing instance for this fragment, so the factory only runs when none exists yet.
     */
    private val solutionDetailViewModel by lazy(NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SolutionDetailViewModel(this@SolutionDetailFragment.application(), contentId) as T
            }
        }).get(SolutionDetailViewModel::class.java)
    }
    private var goToTopListener: GoToTopUtil.WeakScrollViewGoToTopClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.solution_detail_fragment, container, false)
        binding.viewModel = solutionDetailViewModel
        // Ties the layout's LiveData to the view lifecycle, so the layout stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let { act ->
            act.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            act.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
                title = getString(R.string.solutions)
            }
        }

        Utility.setListWidth(binding.solutionDetailScrollview)

        // The same call is the retry action handed to the network controller below.
        solutionDetailViewModel.loadIfNecessary()

        networkUiController = NetworkUiController(viewLifecycleOwner, context!!, binding.noNetworkContainer) {
            solutionDetailViewModel.loadIfNecessary()
        }

        solutionDetailViewModel.userLike.observe(viewLifecycleOwner,
            Observer<UserContentLike> {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + " userLike $it")
                }
                binding.userLikeLayout.let { userLike ->
                    userLike.isLike = it.isLike()
                    userLike.isUnLike = it.isUnLike()
                }
            })

        solutionDetailViewModel.error.observe(viewLifecycleOwner, Observer {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "load fail")
            }
            // Only a server error carries a code; for any other error type the code passed on is
            // null.
            val errorCode =  (it as? ResultWrapper.ServerError)?.errorBody?.errorCode?.toString()
            networkUiController.showError(errorCode, getString(R.string.no_contents))

            // Sets the same flag the web view's page-finished callback sets, so a failed load also
            // ends in the finished state.
            binding.webviewPageFinished = true
        })

        solutionDetailViewModel.loading.observe(viewLifecycleOwner, Observer {
            // Only true hides the error; false leaves a shown error in place.
            if (it) {
                networkUiController.hideError()
            }
        })

        solutionDetailViewModel.contentData.observe(viewLifecycleOwner, Observer<SolutionDetailContent> {
            // Kept so onResume can repeat the page log with the same label.
            title = it.title
            JSONObject().apply {
                // put can throw; the catch still logs whatever keys were added before the failure.
                try {
                    put("id", contentId)
                    referer?.let {
                        put("referer", it)
                    }
                    put("label", title)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.let {
                pageLog("SFQ8", it.toString())
            }

        })

        binding.webview.setOnPageFinished {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "finishedCallback")
            }
            binding.webviewPageFinished = true
        }

        binding.userLikeLayout.likeClick = View.OnClickListener {
            activity?.let {
                UsabilityLogger.eventLog("SFQ8", "EFQ081")
                // The usage event is logged on every click, but the like request is sent only when
                // the account precheck passes.
                if (SamsungAccountHelper2.precheckAccountState(it)) {
                    solutionDetailViewModel.clickContentUserLike("Y")
                }
            }
        }
        // Same flow as like, sending "N" and its own event id.
        binding.userLikeLayout.unlikeClick = View.OnClickListener {
            activity?.let {
                UsabilityLogger.eventLog("SFQ8", "EFQ082")
                if (SamsungAccountHelper2.precheckAccountState(it)) {
                    solutionDetailViewModel.clickContentUserLike("N")
                }
            }
        }

        // The returned listener is kept so onDestroyView can clear it.
        goToTopListener = GoToTopUtil.setGoToTopEventForScrollView(binding.solutionDetailScrollview, binding.goToTop, null)

        SolutionItemView(binding.solutionDetailScrollview).bind(
                viewLifecycleOwner,
                solutionDetailViewModel.relatedContent
        ) {
            // Only the activity is passed, so for non-"tsg" items refer falls back to "SFQ7".
            it.launch(activity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items already added by the host or other fragments, so only this menu shows.
        menu.clear()
        inflater.inflate(R.menu.menu_step_by_step, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Search opens only when the host is a SearchableActivity; the item still goes on to
            // super.
            R.id.search -> {
                (activity as? SearchableActivity)?.openSearchView()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Inside the referer let, it is the referer; the label uses the outer it, which is the
        // title.
        title?.let {
            JSONObject().apply {
                try {
                    put("id", contentId)
                    referer?.let {
                        put("referer", it)
                    }
                    put("label", it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.let {
                pageLog("SFQ8", it.toString())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the listener is cleared and dropped here.
        goToTopListener?.clear()
        goToTopListener = null
    }

    companion object {
        /**
         * The private overload sets this bundle as the arguments that the lazy fields read.
         */
        fun newInstance(contentId: String, referId: String?): SolutionDetailFragment {
            return newInstance(Bundle().apply {
                putString("extra_content_id", contentId)
                putString("extra_refer_id", referId)
            })
        }

        private fun newInstance(args: Bundle): SolutionDetailFragment {
            return SolutionDetailFragment().apply {
                arguments = args
            }
        }
    }
}
