/*
 * Fills in the Get Help diagnostics card from the automatic and interactive check results that
 * DiagnosisDataManager returns, and shows the card only when the chosen product is the default
 * product. onViewCreated takes the fragment's activity and the card's existing data binding, then
 * observes the product from GetHelpProductViewModel. Each non-null product goes through
 * changeProduct into initDiagnostics, which sets visibility and, if visible, calls makeCard.
 * onResumed runs initDiagnostics again once a product is known, so the card is rebuilt on every
 * resume. The lateinit fields activity, diagnosticsBinding and currentProductData are shared by
 * all of these, and reading one before it is set throws.
 */
package com.samsung.android.voc.app.home.gethelp

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.samsung.android.voc.app.databinding.CardGethelpDiagnosticsBinding
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.diagnostic.R
import com.samsung.android.voc.diagnostic.hardware.DiagnosisDataManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.myproduct.ProductData
import com.samsung.android.voc.myproduct.ProductDataManager
import java.text.SimpleDateFormat
import java.util.Locale

class DiagnosticsLifecycle : LifecycleCallback {

    private var rootView: View? = null
    /**
     * Set only in onViewCreated, and only when contentRoot already carries a binding;
     * initDiagnostics, makeCard and isVisibility all depend on it.
     */
    private lateinit var diagnosticsBinding: CardGethelpDiagnosticsBinding

    /**
     * The product the card currently describes, set by changeProduct or replaced in
     * initDiagnostics.
     */
    private lateinit var currentProductData: ProductData

    private lateinit var activity: FragmentActivity

    /**
     * Each nested let skips the whole setup when the view or activity is null, so no fields are
     * set and no observer is added.
     */
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        SCareLog.d(TAG, "onViewCreated() - ${savedInstanceState?.hashCode()}")

        fragment.view?.let { Rootview ->
            rootView = Rootview

            fragment.activity?.let { activity1 ->
                activity = activity1

                val root = fragment.view!!
                // getBinding does not inflate; it returns null unless the view was bound
                // elsewhere, and then no product observer is registered.
                DataBindingUtil.getBinding<CardGethelpDiagnosticsBinding>(root.findViewById(R.id.contentRoot))?.let { it ->
                    diagnosticsBinding = it
                    TextUtility.setFontScaleLarge(diagnosticsBinding.interactiveChecksTitle)
                    TextUtility.setFontScaleLarge(diagnosticsBinding.automaticChecksTitle)
                    TextUtility.setFontScaleLarge(diagnosticsBinding.phoneCareButton)

                    // Tied to viewLifecycleOwner, so updates stop when the fragment's view is
                    // destroyed.
                    GetHelpProductViewModel.fetchInstance(fragment).product.observe(
                        fragment.viewLifecycleOwner,
                        object : Observer<ProductData?> {
                            override fun onChanged(value: ProductData?) {
                                changeProduct(value)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onActivityCreated(fragment, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Needs activity and diagnosticsBinding set first, which onViewCreated does before any product
     * can arrive.
     */
    fun initDiagnostics() {

        // When VocEngine.isOpenMyProduct is false, the observed product is replaced by the default
        // product, or by dummy data if there is no default.
        if (!VocEngine.isOpenMyProduct(activity.applicationContext)) {
            currentProductData =
                if (ProductDataManager.getInstance().defaultProduct != null) ProductDataManager.getInstance().defaultProduct else ProductData.getDummyData()
        }

        // A hidden card skips makeCard, so its contents keep whatever was drawn last.
        if (isDefaultDevice()) {
            diagnosticsBinding.root.visibility = View.VISIBLE
            makeCard()
        } else {
            diagnosticsBinding.root.visibility = View.GONE
        }
    }

    /**
     * Clears the container first so repeated calls replace the icon instead of stacking. The grade
     * maps 0 to the grade-three layout, 1 to grade-two and any other value to grade-one; for
     * example, grade 1 inflates diagnostic_automatic_grade_two.
     */
    private fun setAutoCheckIcon(result: Int) {
        diagnosticsBinding.automaticGradeLayout.removeAllViews()
        val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

        val res = when (result) {
            0 -> R.layout.diagnostic_automatic_grade_three
            1 -> R.layout.diagnostic_automatic_grade_two
            else -> R.layout.diagnostic_automatic_grade_one
        }

        val icon: View = layoutInflater.inflate(res, diagnosticsBinding.automaticGradeLayout, false)
        diagnosticsBinding.automaticGradeLayout.addView(icon)
    }

    private fun makeCard() {
        // Each lookup below uses !!, so a missing key throws a NullPointerException while the card
        // is built.
        val autoCheckResult: HashMap<String?, Long> = DiagnosisDataManager.getAutoCheckResult()
        val interactiveResult: HashMap<String?, Long> = DiagnosisDataManager.getInteractiveResult()
        val autoCheckGrade: Long = autoCheckResult["AutoCheckResult"]!!
        val autoCheckTime: Long = autoCheckResult["AutoCheckTime"]!!
        val todayAM: Long = interactiveResult["InteractiveTime"]!!
        val passTestCount: Long = interactiveResult["InteractiveRemain"]!!
        val fullTestCount: Long = interactiveResult["InteractiveTotal"]!!
        // The skeleton is turned into the locale's own order and separators for month, day and
        // year.
        val sdf =
            SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy"), Locale.getDefault())
        val today =
            if (SecUtilityWrapper.isTabletDevice()) R.string.diagnostic_phone_card_tablet_today else R.string.diagnostic_phone_card_phone_today
        diagnosticsBinding.howText.setText(today)

        //set Phone Care
        val text =
            if (SecUtilityWrapper.isTabletDevice()) R.string.diagnostic_phonecare_card_tablet else R.string.diagnostic_phonecare_card_phone
        diagnosticsBinding.phoneCareButton.setText(text)
        diagnosticsBinding.phoneCareButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Opens the screen by deep link through LinkCenter, then logs the click event.
                LinkCenter.route(v.context, "voc://view/optimization", null)
                UsabilityLogger.eventLog("SGH1", "EGH7")
            }
        })

        //Automatic Checks
        if (autoCheckTime > 0) {
            setAutoCheckIcon(autoCheckGrade.toInt())
            diagnosticsBinding.automaticExplain.setText(sdf.format(autoCheckTime))
        } else {
            setAutoCheckIcon(2)
            diagnosticsBinding.automaticExplain.setText(StringUtil.getString(R.string.diagnostic_automatic_card_explain))
        }

        //Interactive Checks
        if (todayAM > 0) {
            // InteractiveRemain is the count of tests still left, so progress is total minus
            // remaining; with 10 total and 3 left the bar shows 7 of 10 and the plural text gets
            // 3.
            diagnosticsBinding.interactiveProgress.max = fullTestCount.toInt()
            diagnosticsBinding.interactiveProgress.progress = (fullTestCount - passTestCount).toInt()
            // No tests left means the run is complete, so the date of the run is shown instead of
            // a count.
            if (passTestCount == 0L) {
                diagnosticsBinding.interactiveExplain.setText(sdf.format(todayAM))
            } else {
                diagnosticsBinding.interactiveExplain.setText(
                    activity.resources.getQuantityString(
                        R.plurals.diagnostic_interactive_card_remain_explain,
                        passTestCount.toInt(),
                        passTestCount.toInt()
                    )
                )
            }
        } else {
            // Only progress is reset; max keeps its earlier value.
            diagnosticsBinding.interactiveProgress.progress = 0
            diagnosticsBinding.interactiveExplain.setText(StringUtil.getString(R.string.diagnostic_interactive_card_explain))
        }
        // Marks both layouts as buttons for accessibility services, since they act as tap targets.
        AccessibilityUtil.setAccessibilityElementTypeToButton(diagnosticsBinding.automaticLayout)
        AccessibilityUtil.setAccessibilityElementTypeToButton(diagnosticsBinding.interactiveLayout)
        diagnosticsBinding.automaticLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The landscape toast comes before the route to the checks screen.
                ToastUtil.showLandscapeToast(activity)
                LinkCenter.route(view.context, "voc://view/diagnosisQuickChecks", null)
                UsabilityLogger.eventLog("SGH1", "EGH8")
            }
        })
        diagnosticsBinding.interactiveLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                ToastUtil.showLandscapeToast(activity)
                LinkCenter.route(view.context, "voc://view/interactiveChecks", null)
                UsabilityLogger.eventLog("SGH1", "EGH9")
            }
        })
    }

    /**
     * Returns early while activity is unset because initDiagnostics reads it. A null product is
     * ignored and the card keeps its previous state.
     */
    private fun changeProduct(productData: ProductData?) {
        if (!::activity.isInitialized) {
            return
        }
        productData?.let {
            currentProductData = it
            initDiagnostics()
        }
    }

    /**
     * True only when the current product's ID equals the default product ID held by
     * ProductDataManager.
     */
    private fun isDefaultDevice(): Boolean {
        return currentProductData.productId == ProductDataManager.getInstance().defaultProductId
    }

    override fun onPaused(fragment: Fragment) {
        super.onPaused(fragment)
    }

    override fun onResumed(fragment: Fragment) {
        super.onResumed(fragment)
        // Skips the refresh until a product has been set, since initDiagnostics may read
        // currentProductData.
        if (::currentProductData.isInitialized) {
            initDiagnostics()
        }
    }

    override fun onSaveInstanceState(fragment: Fragment, outState: Bundle) {
        super.onSaveInstanceState(fragment, outState)
    }

    override fun onStarted(fragment: Fragment) {
        super.onStarted(fragment)
    }

    override fun onStopped(fragment: Fragment) {
        super.onStopped(fragment)
    }

    override fun onCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onCreated(fragment, savedInstanceState)
    }

    override fun onViewDestroyed(fragment: Fragment) {
        super.onViewDestroyed(fragment)
    }

    override fun onDestroyed(fragment: Fragment) {
        super.onDestroyed(fragment)
    }

    override fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        super.setUserVisibleHint(fragment, isVisibleToUser)
    }

    /**
     * Reads the binding, so it throws if onViewCreated never set it.
     */
    val isVisibility: Boolean
        get() = diagnosticsBinding.root.visibility == View.VISIBLE

    companion object {
        private const val TAG = "DiagnosticsLifecycle"
    }
}
