/*
 * Entry point for delivery info. It sends the user to the address editor or to the address list,
 * depending on whether any saved addresses exist, and offers a delete menu item. The add and
 * delete activities are started for result with separate request codes. When either returns,
 * onActivityResult shows the list again whatever the result code, so even a cancelled add lands on
 * the list.
 */
package com.samsung.android.rewards.setting.delivery

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.PermissionRequester
import unnamed.PermissionUtils
import com.samsung.android.rewards.R
import com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoFragment as RewardsDeliveryInfoListFragment
import unnamed.RewardsLogger

@AndroidEntryPoint
class RewardsDeliveryInfoActivity : Hilt_RewardsDeliveryInfoActivity() {
    companion object {
        const val REQUEST_SHOW_ADD_ADDRESS = 1333
        /**
         * 1333 + 2 gives 1335, a code distinct from the add request.
         */
        const val REQUEST_SHOW_MANAGE_ADDRESS = REQUEST_SHOW_ADD_ADDRESS + 2
    }

    /**
     * viewModels() scopes this view model to the activity.
     */
    val viewModel: RewardsAddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on first creation only: with no saved addresses the user goes straight to the editor,
        // otherwise to the list.
        if (savedInstanceState != null) return
        if (viewModel.loadAddresses(applicationContext).size == 0) {
            openAddressEditor()
        } else {
            showAddressList()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delivery_info_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_delete_address) {
            openDeleteAddress()
            // Only the delete item is consumed here; any other item falls through to the default
            // handling.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun showAddressList() {
        // The event is logged every time the list is shown, including after returning from a child
        // activity.
        RewardsLogger.logEvent("RW029", "RW0213")

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RewardsDeliveryInfoListFragment())
            .commit()
    }

    fun openAddressEditor() {
        // The permission request does not pause this method; the editor is started in the same
        // call.
        if (PermissionUtils.needsPermission(this)) {
            PermissionRequester.requestPermission(this)
        }
        RewardsLogger.logEvent("RW040", "RW0215")

        val intent = Intent(this, RewardsDeliveryAddressActivity::class.java).apply {
            // -1 is the index sent for an add request.
            putExtra("address_index", -1)
        }
        startActivityForResult(intent, REQUEST_SHOW_ADD_ADDRESS)
    }

    fun openDeleteAddress() {
        val intent = Intent(this, RewardsDeliveryInfoDeleteAddressActivity::class.java)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_SHOW_MANAGE_ADDRESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // resultCode and data are ignored for both requests.
            REQUEST_SHOW_MANAGE_ADDRESS, REQUEST_SHOW_ADD_ADDRESS -> {
                showAddressList()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
