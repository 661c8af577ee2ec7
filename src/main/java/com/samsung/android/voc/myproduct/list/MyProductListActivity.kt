/*
 * Hosts the product list screen: onCreate sets up the toolbar, resolves the selected product id
 * through ProductDataManager and attaches the list fragment under a fixed tag. Up navigation opens
 * the main screen on its get help tab, and back is routed through the fragment's list view model.
 */
package com.samsung.android.voc.myproduct.list

import android.os.Bundle
import android.view.MenuItem

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.MyProductListFragment
import unnamed.ProductDataManager

@AndroidEntryPoint
class MyProductListActivity : Hilt_MyProductListActivity() {
    private val TAG_MY_PRODUCT_LIST: String = "MyProductListFragment"

    @Inject
    lateinit var productDataManager: ProductDataManager
    /**
     * Read once from the launching intent; -1 when the extra is absent.
     */
    private val selectedProductId: Long by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra("extra_selected_id", -1L)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.my_products)
        setContentView(R.layout.activity_toolbar_container)
        setupToolbar(-1)
        supportActionBar?.setTitle(R.string.my_products)
        // The fragment receives this resolved id rather than the raw intent extra.
        val h = productDataManager.resolveSelectedProductId(this.selectedProductId)
        // After recreation the fragment manager restores the tagged fragment itself, so this check
        // stops a second copy being added.
        if (supportFragmentManager.findFragmentByTag(TAG_MY_PRODUCT_LIST) == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            val bundle = Bundle()
            bundle.putLong("extra_selected_id", h)
            val myProductListFragment = MyProductListFragment()
            myProductListFragment.setArguments(bundle)
            beginTransaction.replace(R.id.container, myProductListFragment, TAG_MY_PRODUCT_LIST)
            beginTransaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            val bundle = Bundle()
            bundle.putString("tab", "GETHELP")
            // Super still runs afterwards, so the result comes from the default handling.
            ActionUri.MAIN_ACTIVITY.perform(this, bundle)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val myProductListFragment =
            supportFragmentManager.findFragmentByTag(TAG_MY_PRODUCT_LIST) as MyProductListFragment
        // Back first leaves edit mode and only finishes the activity once the list is already in
        // normal mode.
        if (!myProductListFragment.getListViewModel().isNormalMode()) {
            myProductListFragment.getListViewModel().setEditMode(false)
        } else {
            myProductListFragment.activity?.finish()
        }
    }
}
