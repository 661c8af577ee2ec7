/*
 * Shows one coupon's details in two Compose views inside a floating toolbar layout, backed by
 * CouponDetailViewModel. Both views draw from the same lazily created ContentHolderFactory, the
 * content view with argument 0 and the bottom view with 2. Both floating layouts share one
 * scrollable adapter. Picking mark_as_used logs a button event and opens a confirm dialog;
 * confirming tells the view model and closes the screen. The window is made secure while the view
 * model asks for it, and a result for request 100 with RESULT_OK triggers a refresh.
 */
package com.samsung.android.voc.benefit.coupon

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager

import androidx.activity.viewModels

import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.ActivityUtils
import unnamed.CouponDetailViewModel
import unnamed.CouponStatus
import unnamed.CouponType
import unnamed.ContentHolderFactory
import unnamed.BindingUtils
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding as FloatingToolbarComposeBinding
import unnamed.FloatingScrollState as FloatingScrollAdapterHolder
import unnamed.UsabilityEventLogger

@AndroidEntryPoint
class CouponDetailActivity : Hilt_CouponDetailActivity() {
    @Inject
    lateinit var usabilityLogger: UsabilityEventLogger
    /**
     * Activity-scoped through viewModels(), so it outlives configuration changes and is the one
     * instance read by the menu, dialog and result handlers.
     */
    private val viewModel: CouponDetailViewModel by viewModels()
    private lateinit var binding: FloatingToolbarComposeBinding
    /**
     * Created on first access from inside a setContent block; that one instance then serves both
     * compose views.
     */
    private val lazyHolder = lazy {
        ContentHolderFactory(0)
    }
    /**
     * One holder whose scrollableAdapter is given to both the toolbar layout and the bottom
     * layout.
     */
    private val floatingScrollAdapterHolder: FloatingScrollAdapterHolder = FloatingScrollAdapterHolder()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtils.setContentView(
            R.layout.common_activity_floating_toolbar_compose_container,
            this
        )
        setToolbarTitleRes(R.string.coupon_details)
        binding.seslFloatingToolbarLayout.attach(this)
        binding.seslFloatingBottomLayout.attach(this)
        binding.contentComposeView.apply {
            setContent {
                this@CouponDetailActivity.lazyHolder.value.content(
                    0
                )
            }
        }
        this.binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(floatingScrollAdapterHolder.scrollableAdapter)
        binding.bottomComposeView.apply {
            setContent {
                this@CouponDetailActivity.lazyHolder.value.content(
                    2
                )
            }
        }
        binding.seslFloatingBottomLayout.setFloatingScrollableAdapter(floatingScrollAdapterHolder.scrollableAdapter)
    }

    private fun getDetailViewModel(): CouponDetailViewModel {
        return viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The refresh runs before the superclass call, and only for request 100 with RESULT_OK; a
        // cancelled result leaves the detail as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            getDetailViewModel().refresh(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        ActivityUtils.applyCommonSettings(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.my_coupon_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the secure flag that onPrepareOptionsMenu may have set; a null window is
        // skipped.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mark_as_used -> {
                usabilityLogger.logButton(
                    "RW037",
                    "RW0189",
                    topLevelDestination = "benefit"
                )
                alertDialog("MyCouponsMarkAsUsed") {
                    configure {
                        it.setTitle(R.string.mark_as_used_dialog_title).setMessage(R.string.mark_as_used_dialog_body)
                            .setPositiveButton(R.string.dialog_ok, null).setNegativeButton(R.string.cancel, null)
                    }
                    // Only the positive action is customised. The dialog is cancelled first, then
                    // markCouponAsUsed is called, and finish follows as soon as that call returns.
                    actionPositive = { _, dialogInterface: DialogInterface ->
                        dialogInterface.cancel()
                        getDetailViewModel().markCouponAsUsed()
                        finish()
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?) : Boolean {
        menu?.findItem(R.id.mark_as_used)?.apply {
            val couponDetails = getDetailViewModel().detailLiveData.value
            // Hidden while the detail value is still null, e.g. before the first load arrives.
            // Otherwise it is shown only for an AVAILABLE coupon whose type is not
            // REDEEM_BUTTON_CONFIRM_CODE.
            this.isVisible = couponDetails != null
                    && couponDetails.status == CouponStatus.AVAILABLE
                    && couponDetails.type != CouponType.REDEEM_BUTTON_CONFIRM_CODE
        }
        // In this activity the secure flag is set only here, so it takes effect the next time the
        // menu is prepared after isSecureWindow becomes true, and it is cleared only in onDestroy.
        if (getDetailViewModel().isSecureWindow) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
