/*
 * Shows a new WarrantyCareFaqDetailFragment in a layout without a toolbar, calling H0 on it with
 * the intent's extras before setFragment. On each start it registers the container view with
 * FullBrowseHolder.
 */
package com.samsung.android.voc.warrantycare

import android.os.Bundle
import android.view.View
import com.samsung.android.voc.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FullBrowseHolder
import unnamed.WarrantyCareFaqDetailFragment

@AndroidEntryPoint
class WarrantyCareFaqDetailActivity : Hilt_WarrantyCareFaqDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_toolbar_container)
        val fragment = WarrantyCareFaqDetailFragment()
        fragment.H0(intent.extras)
        setFragment(fragment)
    }

    override fun onStart() {
        super.onStart()
        // findViewById can return null here, and in that case registration is skipped.
        findViewById<View>(R.id.container)?.let { FullBrowseHolder.setCurrentContainer(this, it) }
    }
}
