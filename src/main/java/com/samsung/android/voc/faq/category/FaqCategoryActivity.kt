/*
 * Hosts `FaqCategoryFragment` in a toolbar container and passes the launching intent's extras to
 * it as arguments. It also records usability and analytics events when the toolbar's home button
 * is tapped, before the default handling runs.
 */
package com.samsung.android.voc.faq.category

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

class FaqCategoryActivity : BaseGethelpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()
        // Clears the window background drawable, so the window itself draws no background behind
        // the layout.
        window.setBackgroundDrawable(null)
        val bundle = intent.extras
        val fragment: Fragment = FaqCategoryFragment()
        // When the intent has no extras, the fragment gets null arguments and keeps its default
        // title.
        fragment.arguments = bundle
        // The new fragment is attached in place of any fragment already in the container.
        attachFragmentAsSingle(fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Logging is added only for the home item, and the result still comes from super, so
        // navigation behaves as in the base activity.
        if (item.itemId == android.R.id.home) {
            UsabilityLogger.eventLog("SFQ1", "EFQ1")
            val hashMap = HashMap<String, Any>()
            hashMap["app.button"] = "返回"
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题", hashMap)
        }
        return super.onOptionsItemSelected(item)
    }
}
