package com.samsung.android.voc.faq.category

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.faq.category.FaqCategoryViewModel.EventType
import com.samsung.android.voc.faq.databinding.FragmentFaqCategoryBinding
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.gethelp.common.util.DialogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import stubs.platform.SeslRecyclerView

class FaqCategoryFragment : BaseGethelpFragment() {
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * the same instance for every fragment of that activity.
     */
    private var viewModel: FaqCategoryViewModel? = null
    private var fragmentBinding: FragmentFaqCategoryBinding? = null
    /**
     * Holds the event subscription. clear() disposes it but keeps the container usable, so a later
     * onCreateView can add a new one.
     */
    private val disposable = CompositeDisposable()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentFaqCategoryBinding: FragmentFaqCategoryBinding? =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_faq_category,
                container,
                false
            )
        // Scoped to the activity, so category data already loaded survives when the fragment's
        // view is re-created.
        viewModel = ViewModelProvider(requireActivity())[FaqCategoryViewModel::class.java]
        Utility.setListWidth(fragmentFaqCategoryBinding!!.scrollView)
        fragmentBinding = fragmentFaqCategoryBinding
        setHasOptionsMenu(true)
        // The "parentTitle" argument, when present, overrides this default. A click with device
        // data sets that argument for the next screen.
        title = getString(R.string.faqs)
        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey("parentTitle")) {
                title = arguments.getString("parentTitle")
            }
        }
        updateActionBar()
        // The observer is attached before initViewModel starts loading, so load results reach this
        // fragment.
        initEventObserver(viewModel)
        if (viewModel != null) {
            viewModel!!.initViewModel(this.arguments)
        }
        return fragmentFaqCategoryBinding.root
    }

    private fun initEventObserver(faqCategoryViewModel: FaqCategoryViewModel?) {
        if (faqCategoryViewModel == null) {
            return
        }
        // Handlers touch views and show dialogs, so events are delivered on the main thread. The
        // subscription is held in disposable and cleared in onDestroyView.
        disposable.add(
            faqCategoryViewModel.getEventSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { event: Pair<EventType, Any?> ->
                    if (isActivityFinished) {
                        // Events that arrive while the activity is finishing are dropped, so no
                        // views are touched and no dialogs are shown on a closing screen.
                        return@Consumer
                    }
                    val enumType = event.first
                    if (null != enumType) {
                        when (enumType as EventType?) {
                            // A non-empty list builds the adapter. An empty list only reveals the
                            // empty text view, and no adapter is set.
                            EventType.CATEGORY_LOADED -> if (faqCategoryViewModel.getCategoryList().size > 0) {
                                setupCategoryAreaLayout(faqCategoryViewModel)
                            } else {
                                val fragmentFaqCategoryBinding = fragmentBinding
                                val textView: TextView? =
                                    fragmentFaqCategoryBinding?.emptyTextView
                                textView?.setVisibility(View.VISIBLE)
                            }
                            // event.second must be an Int error code here, or the cast throws.
                            EventType.API_ERROR -> DialogUtils.errorDialog(context, event.second as Int)
                            // Passes the device's product category and model name along with the
                            // clicked id. It also passes the selected symptom title, which becomes
                            // the next screen's title.
                            EventType.CLICK_WITH_DEVICE_DATA -> {
                                val faqCategoryBundle = Bundle()
                                faqCategoryBundle.putString("productCategory", faqCategoryViewModel!!.getProductCategory())
                                faqCategoryBundle.putString("modelName", faqCategoryViewModel.getModelName())
                                // event.second must be a boxed Long. An Int payload would fail
                                // this cast.
                                faqCategoryBundle.putLong("id", event.second as Long)
                                if (faqCategoryViewModel.getSelectedSymptomTitle() != null) {
                                    faqCategoryBundle.putString("parentTitle", faqCategoryViewModel.getSelectedSymptomTitle())
                                }
                                performActionLink(
                                    "voc://view/category",
                                    faqCategoryBundle
                                )
                            }
                            // Only the id is forwarded. The next screen gets no device data and
                            // keeps its default title.
                            EventType.CLICK_WITHOUT_DEVICE_DATA -> {
                                val bundle = Bundle()
                                bundle.putLong("id", event.second as Long)
                                performActionLink(
                                    "voc://view/category",
                                    bundle
                                )
                            }
                            // Shows the same error dialog as API_ERROR, with the fixed code 12.
                            EventType.NO_NETWORK -> DialogUtils.errorDialog(context, 12)
                            else -> SCareLog.d("event.first: null")
                        }
                    }
                })
        )
    }

    /**
     * Each call sets a new adapter and adds another DividerItemDecoration without removing the
     * earlier ones.
     */
    private fun setupCategoryAreaLayout(faqCategoryViewModel: FaqCategoryViewModel?) {
        if (faqCategoryViewModel == null) {
            return
        }
        val fragmentFaqCategoryBinding = fragmentBinding
        if (fragmentFaqCategoryBinding != null) {
            // Enables the go-to-top control on the category list.
            SeslRecyclerView.seslSetGoToTopEnabled(fragmentFaqCategoryBinding.categoryIconArea, true)
            fragmentFaqCategoryBinding.categoryIconArea.adapter =
                FaqCategoryAdapter(faqCategoryViewModel)
            fragmentFaqCategoryBinding.categoryIconArea
                .addItemDecoration(
                    DividerItemDecoration(
                        getContext(),
                        LinearLayoutManager.VERTICAL
                    )
                )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first leaves only this fragment's menu items, dropping any the activity or
        // earlier fragments added.
        menu.clear()
        menuInflater.inflate(R.menu.menu_step_by_step, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Search is handled here and consumed by returning true. Every other item falls through to
        // super.
        if (menuItem.itemId == R.id.search) {
            val bundle = Bundle()
            bundle.putString("searchCategory", "faq")
            UsabilityLogger.eventLog("SFQ1", "EFQ2", null)
            val intent = Intent()
            // Targets the search activity by explicit component name. FLAG_ACTIVITY_NEW_TASK
            // starts it in a new task when no existing task for it is found.
            intent.setComponent(ComponentName("com.samsung.android.voc", "com.samsung.android.voc.club.ui.search.NewSearchActivity"))
            intent.putExtras(bundle)
            intent.putExtra("search_layout_type", 3)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // Page views are logged on every resume, including a return from the search or category
        // screens.
        UsabilityLogger.pageLog("SFQ1")
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:常见问题")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops event delivery once the view is gone, so handlers never touch a destroyed binding.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing again is harmless, because clear() on an already emptied CompositeDisposable
        // does nothing.
        disposable.clear()
    }
}
