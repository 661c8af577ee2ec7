/*
 * Inflates the vibration usage history screen and uses the tablet description text on tablets. The
 * bottom navigation item and the underlined link both open the store product page for the same
 * package. Only the bottom button asks for the popup form, through extra intent data.
 */
package com.samsung.android.voc.diagnosis.hardware.view

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class VibrationUsageHistoryFragment : BaseGethelpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.diagnosis_vibration_usage_history, container, false);

        if (SecUtilityWrapper.isTabletDevice() == true) {
            view.findViewById<TextView>(R.id.desc).setText(R.string.diagnosis_vibration_usage_history_desc_tablet)
        }

        val bottomNavigationView = view.findViewById<BottomNavigationView>(R.id.bottomButton)
        val bottomButton = bottomNavigationView.getMenu().getItem(0)
        // The button label is a format string filled in with the app name string.
        bottomButton.title = String.format(getString(R.string.diagnosis_smart_tutor_install_button_ps), getString(R.string.diagnosis_nice_catch_app_name))
        // Any item selection opens the store in popup form. Returning true marks the selection as
        // handled.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            startGalaxyStoreIntent(true)
            true
        }

        val linkText = view.findViewById<TextView>(R.id.linkText)
        linkText.text = String.format(getString(R.string.diagnosis_smart_tutor_permission_details_for_ps), getString(R.string.diagnosis_nice_catch_app_name))
        // Adding the underline flag to the existing paint flags keeps the others set.
        linkText.setPaintFlags(linkText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        linkText.setOnClickListener(View.OnClickListener { v -> startGalaxyStoreIntent(false) })

        return view;
    }

    private fun startGalaxyStoreIntent(usePopupForm: Boolean) {
        val marketUri = Uri.parse("samsungapps://ProductDetail/com.samsung.android.app.goodcatch")
        val intent = Intent(Intent.ACTION_VIEW, marketUri)
        // The popup form sends "form" and "source" extras. The source is this app's package name,
        // and activity!! throws if the fragment is detached.
        if (usePopupForm) {
            intent.putExtra("form", "popup")
            intent.putExtra("source", activity!!.packageName)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        // The activity is started only when something on the device resolves the samsungapps URI,
        // which avoids ActivityNotFoundException when no store app is present.
        val info = context?.packageManager?.resolveActivity(intent, 0)
        if (info != null) {
            context?.startActivity(intent)
        }
    }

}
