/*
 * Registers the GetHelp card callbacks once per fragment instance and forwards each lifecycle step
 * to them. The view binding exists only between onCreateView and onDestroyView. After the view is
 * created, it wires the support data, the maintenance and FAQ cards and the go-to-top helper, each
 * observing the view lifecycle so they stop with the view.
 */
package com.samsung.android.voc.app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.FragmentGetHelpBinding
import com.samsung.android.voc.app.home.gethelp.AddonGetHelpLifecycle
import com.samsung.android.voc.app.home.gethelp.ContactUsLifecycle
import com.samsung.android.voc.app.home.gethelp.FastServiceLifecycle
import com.samsung.android.voc.app.home.gethelp.MaintenanceModeGetHelpCard
import com.samsung.android.voc.app.home.gethelp.QuickServiceLifecycle
import com.samsung.android.voc.app.home.model.OneHomeViewModel
import com.samsung.android.voc.common.util.ui.GoToTopManager
import com.samsung.android.voc.common.util.ui.HomeGoToTopUtil
import com.samsung.android.voc.common.util.ui.LifecycleManager
import com.samsung.android.voc.diagnosis.common.diagnostics.DiagnosticsLifecycle
import com.samsung.android.voc.diagnosis.entry.WearableDiagnosisLifecycle
import com.samsung.android.voc.faq.symptom.FaqSymptomAdapter
import com.samsung.android.voc.faq.symptom.FaqSymptomCardRepository
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel

/**
 * The main screen's GetHelp tab (HomeTab.GetHelp): hosts this version's GetHelp cards, laid out by
 * FragmentGetHelpBinding (its wearable diagnosis card a ComposeView; and the maintenance mode and FAQ cards, which bind from their views). Each card is a LifecycleCallback that gets this fragment's lifecycle
 * events through the LifecycleManager (0 onCreate, 1 onViewCreated, 2 onActivityCreated, 3 onStart,
 * 4 onResume, 5 onPause, 6 onStop, 7 onDestroyView, 8 onDestroy) and binds its card from the view.
 */
class HomeGetHelpFragment : Fragment(), GoToTopManager {
    /**
     * Lives as long as the fragment, so the callbacks survive view recreation.
     */
    private val lifecycleManager = LifecycleManager()
    /**
     * Null outside the view's lifetime, which is why later uses go through binding?.
     */
    private var binding: FragmentGetHelpBinding? = null
    private var homeGoToTopUtil: HomeGoToTopUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every callback is added before the first notify, so each one receives event 0.
        lifecycleManager.addCallback(QuickServiceLifecycle())
        lifecycleManager.addCallback(DiagnosticsLifecycle(R.id.diagnostics_card))
        lifecycleManager.addCallback(WearableDiagnosisLifecycle(R.id.wearable_diagnosis_card))
        lifecycleManager.addCallback(AddonGetHelpLifecycle())
        lifecycleManager.addCallback(FastServiceLifecycle())
        lifecycleManager.addCallback(ContactUsLifecycle())
        lifecycleManager.notify(0, this, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGetHelpBinding.inflate(inflater, container, false)
        binding.productViewModel = GetHelpProductViewModel.fetchInstance(this)
        // Lets the layout's LiveData expressions update only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleManager.notify(1, this, savedInstanceState)
        // The home answer's support part (the same activity-scoped OneHomeViewModel the cards read).
        val oneHomeViewModel = ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            // The view model is activity-scoped, so when one already exists this factory is not
            // called and the same instance is read. The factory only builds one when none exists
            // yet.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OneHomeViewModel() as T
        }).get(OneHomeViewModel::class.java)
        // Observing with the view owner stops updates at onDestroyView.
        oneHomeViewModel.supportData.observe(viewLifecycleOwner) { binding?.supportModel = it }

        binding?.let {
            // shown where the device care's maintenance mode is supported
            MaintenanceModeGetHelpCard().init(it.maintenanceCard)
            initFaqCard(it)
            // The helper observes the view lifecycle, and the field is cleared in onDestroyView.
            homeGoToTopUtil = HomeGoToTopUtil(it.goToTop, null, it.scrollView, true, "SGH1").also { util ->
                viewLifecycleOwner.lifecycle.addObserver(util)
            }
        }
    }

    /**
     * The FAQ card (the faq module's, as its own page FaqFacadeFragment binds it): the symptoms or
     * the FAQ entry of the page's product; a tap opens that product's FAQ.
     */
    private fun initFaqCard(binding: FragmentGetHelpBinding) {
        // A repository is built on every call. When the fragment already holds a
        // FaqSymptomCardViewModel, though, the factory is skipped and the first repository stays
        // in use.
        val repository = FaqSymptomCardRepository(ApiManager.getInstance())
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FaqSymptomCardViewModel(repository) as T
        })[FaqSymptomCardViewModel::class.java]
        val card = binding.faqCard
        // The nested card binding needs its own owner for its LiveData expressions.
        card.lifecycleOwner = viewLifecycleOwner
        card.vm = viewModel
        val symptomAdapter = FaqSymptomAdapter()
        card.faqSymptomView.recyclerView.adapter = symptomAdapter
        viewModel.content.observe(viewLifecycleOwner) {
            // Null content is skipped. Each list is submitted with whatever product is current at
            // that moment.
            it?.let { symptoms -> symptomAdapter.submitList(symptoms, viewModel.product.value) }
        }
        // This does nothing when productViewModel is null. Null products are skipped, and each
        // other product is passed to changeProduct.
        binding.productViewModel?.product?.observe(viewLifecycleOwner) { it?.let(viewModel::changeProduct) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycleManager.notify(2, this, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        lifecycleManager.notify(3, this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleManager.notify(4, this)
    }

    override fun onPause() {
        // Teardown events are sent before super, and setup events after it, so callbacks always
        // see the fragment in its state before it leaves.
        lifecycleManager.notify(5, this)
        super.onPause()
    }

    override fun onStop() {
        lifecycleManager.notify(6, this)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleManager.notify(7, this)
        // Drops references to the destroyed view while the fragment itself may live on.
        binding = null
        homeGoToTopUtil = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleManager.notify(8, this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so callbacks write into the same bundle.
        lifecycleManager.saveState(this, outState)
    }

    override fun goToTop() {
        // Does nothing until a view has created the helper.
        homeGoToTopUtil?.goToTopNow(false, false)
    }
}
