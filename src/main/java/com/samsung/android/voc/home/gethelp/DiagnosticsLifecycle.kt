/*
 * Builds and refreshes a diagnostics card inside a fragment, showing the stored automatic-check
 * and interactive-check results for the device. The class is attached as a LifecycleCallback. In
 * onViewCreated it gets the card's data binding and observes the product held by an
 * activity-scoped GetHelpProductViewModel. Each product change, and each resume once a product is
 * known, runs initDiagnostics. That method shows the card only when the product is the default
 * product, then rebuilds it in makeCard, which reads DiagnosisDataManager and sets icons, texts,
 * progress and click handlers that open the check screens and log events.
 */
package com.samsung.android.voc.home.gethelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.common.di.extension.productDataManager
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.databinding.CardGethelpDiagnosticsBinding
import com.samsung.android.voc.diagnosis.DiagnosticsPerformerFactory
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.myproduct.common.ProductData
import com.samsung.android.voc.ui.LifecycleCallback

class DiagnosticsLifecycle : LifecycleCallback{
    private lateinit var activity : FragmentActivity
    private lateinit var rootView : View
    /**
     * Assigned only in changeProduct, so once it is initialized a product has arrived and
     * diagnosticsBinding was already set before the observer was registered.
     */
    private lateinit var currentProductData: ProductData
    private lateinit var diagnosticsBinding: CardGethelpDiagnosticsBinding

    override fun onCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onCreated(fragment, savedInstanceState)
    }

    override fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onActivityCreated(fragment, savedInstanceState)
    }

    override fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        super.setUserVisibleHint(fragment, isVisibleToUser)
    }

    override fun onStarted(fragment: Fragment) {
        super.onStarted(fragment)
    }

    /**
     * Rebuilds the card on every resume so it reflects whatever DiagnosisDataManager holds at that
     * moment. It is skipped until the first product arrives, because isDefaultDevice reads
     * currentProductData and would throw on an uninitialized lateinit.
     */
    override fun onResumed(fragment: Fragment) {
        super.onResumed(fragment)
        if (this::currentProductData.isInitialized) {
            initDiagnostics()
        }
    }

    override fun onPaused(fragment: Fragment) {
        super.onPaused(fragment)
    }

    override fun onStopped(fragment: Fragment) {
        super.onStopped(fragment)
    }

    override fun onDestroyed(fragment: Fragment) {
        super.onDestroyed(fragment)
    }

    /**
     * Each early return happens before the observer is registered, so if the view, activity or
     * binding is missing the card is never filled. The ViewModel comes from the activity's store,
     * so it outlives this fragment's view. Observing with viewLifecycleOwner stops updates once
     * the view is destroyed.
     */
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        val rootView = fragment.view?: return
        this.rootView = rootView
        this.activity = fragment.activity?: return
        val view = fragment.view!!
        // The binding is looked up on an already inflated layout, and getBinding yields null when
        // that view has no binding.
        diagnosticsBinding = DataBindingUtil.getBinding(view.findViewById(R.id.gethelp_diagnostics_layout))?: return
        val productViewModel = ViewModelProvider(activity, createViewModelFactory(fragment)).get(GetHelpProductViewModel :: class.java)
        productViewModel.product.observe(fragment.viewLifecycleOwner, object : Observer<ProductData> {
            override fun onChanged(productData: ProductData?) {
                changeProduct(productData)
            }
        })
    }

    override fun onViewDestroyed(fragment: Fragment) {
        super.onViewDestroyed(fragment)
    }

    override fun onSaveInstanceState(fragment: Fragment, outState: Bundle) {
        super.onSaveInstanceState(fragment, outState)
    }

    /**
     * Shows and rebuilds the card only for the default product. For any other product the card is
     * set to GONE, so it takes no layout space.
     */
    private fun initDiagnostics(){
        if (isDefaultDevice()) {
            diagnosticsBinding.root.visibility = View.VISIBLE
            makeCard()
        } else if (!isDefaultDevice()) {
            diagnosticsBinding.root.visibility = View.GONE
        }
    }

    /**
     * The container is cleared first because this runs on every resume and product change; without
     * that, each call would stack another icon. Layouts are inflated with attachToRoot false so
     * the container's layout params apply, and each view is then added once explicitly.
     */
    private fun setAutoCheckIcon(autoCheckResult : Int){
        diagnosticsBinding.automaticGradeLayout.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        val environmentIcon : View
        when(autoCheckResult){
            0 -> { //GOOD
                environmentIcon = inflater.inflate(R.layout.view_diagnosis_good, diagnosticsBinding.automaticGradeLayout, false)
                diagnosticsBinding.automaticGradeLayout.addView(environmentIcon)
            }

            1 -> { //WARNING
                environmentIcon = inflater.inflate(R.layout.view_diagnosis_warning, diagnosticsBinding.automaticGradeLayout, false)
                diagnosticsBinding.automaticGradeLayout.addView(environmentIcon)
            }

            2 -> { //CAUTION
                environmentIcon = inflater.inflate(R.layout.view_diagnosis_caution, diagnosticsBinding.automaticGradeLayout, false)
                diagnosticsBinding.automaticGradeLayout.addView(environmentIcon)
            }
            else ->{ //NULL
                environmentIcon = inflater.inflate(R.layout.view_diagnosis_caution, diagnosticsBinding.automaticGradeLayout, false)
                diagnosticsBinding.automaticGradeLayout.addView(environmentIcon)
            }
        }
    }

    /**
     * Interactive codes are offset by one from the automatic ones: here 1, 2 and 3 mean good,
     * warning and caution. Any other value, 0 included, falls back to the warning text.
     */
    private fun setInteractiveResultText(interactiveResult: Int){
        when (interactiveResult) {
            1 -> {
                diagnosticsBinding.interactiveExplain.setText(R.string.diagnosis_status_good)
            }
            2 -> {
                diagnosticsBinding.interactiveExplain.setText(R.string.diagnosis_status_warning)
            }
            3 -> {
                diagnosticsBinding.interactiveExplain.setText(R.string.diagnosis_status_caution)
            }
            else -> {
                diagnosticsBinding.interactiveExplain.setText(R.string.diagnosis_status_warning)
            }
        }
    }

    /**
     * Automatic codes 0, 1 and 2 map to good, warning and caution, and any other value shows the
     * warning text.
     */
    private fun setAutoCheckResultText(autoCheckResult : Int){
        when (autoCheckResult) {
            0 -> {
                diagnosticsBinding.automaticExplain.setText(R.string.diagnosis_status_good)
            }
            1 -> {
                diagnosticsBinding.automaticExplain.setText(R.string.diagnosis_status_warning)
            }
            2 -> {
                diagnosticsBinding.automaticExplain.setText(R.string.diagnosis_status_caution)
            }
            else ->{
                diagnosticsBinding.automaticExplain.setText(R.string.diagnosis_status_warning)
            }
        }
    }

    private fun makeCard() {
        val autoCheckData = DiagnosisDataManager.getAutoCheckResult()
        val interactiveData = DiagnosisDataManager.getInteractiveResult()
        // Each lookup uses !!, so a map lacking one of these keys throws NullPointerException and
        // the card is not built. The values are Longs, narrowed with toInt where the views need
        // ints.
        val autoCheckResult = autoCheckData["AutoCheckResult"]!!
        val autoCheckTime = autoCheckData["AutoCheckTime"]!!
        val interactiveResult = interactiveData["InteractiveResult"]!!
        val interactiveTime = interactiveData["InteractiveTime"]!!
        val interactiveRemain = interactiveData["InteractiveRemain"]!!
        val interactiveTotal = interactiveData["InteractiveTotal"]!!

        // Heading and button texts switch to tablet wording when SecUtilityWrapper reports a
        // tablet. The button listener is replaced on each rebuild.
        val phoneCareText = if(SecUtilityWrapper.isTabletDevice()) R.string.diagnosis_heading_phone_care_tablet else R.string.diagnosis_heading_phone_care
        diagnosticsBinding.howText.setText(phoneCareText)
        val phoneCareButton = if(SecUtilityWrapper.isTabletDevice()) R.string.button_phone_care_tablet else R.string.button_phone_care
        diagnosticsBinding.phoneCareButton.setText(phoneCareButton)
        diagnosticsBinding.phoneCareButton.setOnClickListener(phoneCareClickListener())

        if (autoCheckTime > 0) {  //자동체크를 한번이라도 진행 한 적이 있으면
            setAutoCheckIcon(autoCheckResult.toInt())
            setAutoCheckResultText(autoCheckResult.toInt())
        } else {
            // A time of zero or less counts as never run, so code 2 gives the caution icon and a
            // get-started prompt replaces the result text.
            setAutoCheckIcon(2)
            diagnosticsBinding.automaticExplain.text = getString(R.string.auto_check_get_started)
        }
        if (interactiveTime > 0) { //인터랙티브 체크를 한번이라도 진행 한 적이 있으면
            // For example, a total of 10 with 3 remaining gives max 10 and progress 7, so the bar
            // shows completed items.
            diagnosticsBinding.interactiveProgress.max = interactiveTotal.toInt()
            diagnosticsBinding.interactiveProgress.progress = interactiveTotal.toInt() - interactiveRemain.toInt()
            if (interactiveRemain == 0L) {//인터랙티브 체크 결과 로직
                setInteractiveResultText(interactiveResult.toInt())
            } else {//인터랙티브 체크가 진행 중이고 남은 항목이 있는 경우
                // The remaining count both picks the plural form and fills the format argument,
                // for example "3" when three items are left.
                diagnosticsBinding.interactiveExplain.text = activity.resources.getQuantityString(R.plurals.diagnosis_interactive_check_text_need_more_progress, interactiveRemain.toInt(), interactiveRemain.toInt())
            }
        } else { //인터랙티브 한번도 안했을 경우
            // Only progress is reset here, so max keeps whatever value an earlier rebuild set.
            diagnosticsBinding.interactiveProgress.progress = 0
            diagnosticsBinding.interactiveExplain.text = getString(R.string.get_started)
        }
        AccessibilityUtil.setAccessibilityElementTypeToButton(diagnosticsBinding.automaticLayout)
        AccessibilityUtil.setAccessibilityElementTypeToButton(diagnosticsBinding.interactiveLayout)
        // Both handlers follow the same order: they show the landscape toast, open the check
        // screen through DiagnosticsPerformerFactory using the tapped view's context, then log an
        // event pair.
        diagnosticsBinding.automaticLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                ToastUtil.showLandscapeToast(activity)
                DiagnosticsPerformerFactory.action(view.context, ActionUri.DIAGNOSIS_QUICK_CHECKS_ACTIVITY, null)
                eventLog("SGH1", "EGH8")
            }
        })
        diagnosticsBinding.interactiveLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                ToastUtil.showLandscapeToast(activity)
                DiagnosticsPerformerFactory.action(view.context, ActionUri.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY, null)
                eventLog("SGH1", "EGH9")
            }
        })
    }

    /**
     * Receives observer updates. It ignores them until onViewCreated has stored the activity, and
     * it ignores null products, which leaves the previous product and card unchanged.
     */
    private fun changeProduct(productData: ProductData?) {
        if(!this::activity.isInitialized) return
        if(productData != null) {
            currentProductData = productData
            initDiagnostics()
        }
    }

    /**
     * Compares by productId against the default id from productDataManager. It requires
     * currentProductData to be set, otherwise the lateinit access throws.
     */
    private fun isDefaultDevice(): Boolean{
        return currentProductData.productId == productDataManager.defaultProductId
    }
}
