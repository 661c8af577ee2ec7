/*
 * Shows a sign-in prompt for the product list and closes itself once a Samsung account is signed
 * in. onCreate binds the layout, sets the toolbar title, styles the description text and wires the
 * bottom menu's register item. Without a sign-in, that item opens the add-account dialog;
 * otherwise it shows a success toast and finishes. onActivityResult shows the same toast and
 * finishes when request 2000 comes back with RESULT_OK.
 */
package com.samsung.android.voc.myproduct.register

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.util.SamsungAccountUtils
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.myproduct.R
import com.samsung.android.voc.myproduct.databinding.MyproductActivitySaLoginBinding

class ProductLoginActivity : BaseActivity() {
    private lateinit var activityBinding: MyproductActivitySaLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = DataBindingUtil.setContentView(this, R.layout.myproduct_activity_sa_login)

        setUpToolBar()

        // Highlight the first 11 characters of the description
        val description = SpannableString(baseContext.getString(R.string.myproduct_list_not_signed_description))
        // The size is 32 dp because the second argument is true; both spans need the localized
        // string to have at least 11 characters, or setSpan throws.
        description.setSpan(AbsoluteSizeSpan(32, true), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        description.setSpan(ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.app_primary_dark)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activityBinding.saDescription.text = description

        activityBinding.saProductButton.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_product_register -> {
                    // The sign-in state is read again on every tap, so a user who signed in
                    // elsewhere leaves at once.
                    if (!SamsungAccountUtils.isSignIn(baseContext)) {
                        SamsungAccountUtils.startAddSamsungAccountDialog(this)
                    } else {
                        SMToast.makeText(baseContext, baseContext.getString(R.string.myproduct_login_success), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
            // Returning true marks the tapped item as selected for every menu id, including ids
            // with no branch.
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any other request code, or a result other than RESULT_OK, leaves this screen open.
            2000 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        SMToast.makeText(baseContext, baseContext.getString(R.string.myproduct_login_success), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun setUpToolBar() {
        setActionBar()

        supportActionBar?.let {
            // The title is replaced only when the DISPLAY_SHOW_TITLE bit is already set in
            // displayOptions.
            if (it.displayOptions and ActionBar.DISPLAY_SHOW_TITLE > 0) {
                it.title = getString(R.string.myproduct_home_icon_my_products)
            }
        }
    }

    /**
     * Each call builds a new BaseActivityManager bound to this activity.
     */
    override fun getBaseActivityManager(): BaseActivityManager {
        return BaseActivityManager(this)
    }
}
