/*
 * Models one sub-button of the home floating action menu: an icon, a title and a FabType that
 * clickItem maps to a screen or flow. Most types just fire an ActionUri. NEW_TOPIC first checks
 * for an Activity context, the network, the account state and community sign-in before it opens
 * the composer. The sign-in helper and the customer-center listener come in through the
 * constructor with defaults, so they can be swapped out.
 */
package com.samsung.android.voc.home.model

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.samsung.android.loyalty.R
import com.samsung.android.voc.common.CustomerCenterListener
import com.samsung.android.voc.common.DialogsCommon
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.lithiumUserDataManager
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.community.signin.CommunitySignIn
import com.samsung.android.voc.community.signin.ICommunitySignInListener
import com.samsung.android.voc.data.common.di.extension.provideBundle
import com.samsung.android.voc.data.data.ConfigDataWrapper
import com.samsung.android.voc.data.GlobalData
import com.samsung.android.voc.home.constant.FabType

/**
 * callCustomerFactory is invoked on every CALL_CUSTOMER_SERVICE click, so each tap builds a fresh
 * listener from the current customer-center list.
 */
class SubFabModel(val icon: Int, val title: Int, private var type: FabType?, private val communitySignIn: CommunitySignIn = CommunitySignIn.getInstance(), private val callCustomerFactory: () -> CustomerCenterListener = { CustomerCenterListener(appContext(), GlobalData.getInstance().customerCenters)}) {
    fun clickItem(view: View) {
        // A null type makes the item do nothing.
        if (type == null) return
        val context = view.context

        // type is a mutable property, so it can't be smart-cast; the check above makes the !!
        // hold.
        when (type!!) {
            FabType.ASK_QUESRION -> {
                ActionUri.GATE_ASK.perform(context)
            }
            FabType.NEW_TOPIC -> {
                // A non-Activity context is ignored without feedback, because the account precheck
                // needs an Activity.
                if (view.context is Activity) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // When the precheck returns false, nothing further happens here.
                        if (SamsungAccountHelper2.precheckAccountState(context as Activity)) {
                            if (communitySignIn.isSignedIn) {
                                ActionUri.COMMUNITY_COMPOSER.perform(context)
                                val data= lithiumUserDataManager.getData()
                                // Moderators still reach the composer, but they also get a long
                                // toast with the maintenance message.
                                if(data!=null && data.moderatorFlag){
                                    showToast(context, R.string.dp_log_this_site_is_under_maintenance)
                                }
                            } else {
                                // Only failure is reported. After a successful sign-in the
                                // composer is not opened, so the user must tap again.
                                communitySignIn.startSignIn(object : ICommunitySignInListener {
                                    override fun onAbort() {}
                                    override fun onFail() {
                                        showToast(context, R.string.server_error)
                                    }

                                    override fun onSuccess() {}
                                })
                            }
                        }
                    } else {
                        DialogsCommon.showNetworkErrorDialog(context)
                    }
                }
            }
            FabType.CALL_CUSTOMER_SERVICE -> {
                callCustomerFactory().onClick(view)
            }
            FabType.TEXT_CHAT -> {
                val uri = ActionUri.CHAT
                val bundle = provideBundle()
                // The chat screen reads its address from the chatURL bundle key.
                bundle.putString("chatURL", ConfigDataWrapper.getChatUrl())
                uri.perform(context,bundle)

            }

            FabType.PICKUP_SERVICE -> {
                ActionUri.GENERAL.perform(context, ConfigDataWrapper.getPickupServiceUrl(), null)
            }
            FabType.ERROR_REPORT -> {
                ActionUri.GATE_ERROR.perform(context)
            }
            FabType.PHONE_CARE -> {
                ActionUri.OPTIMIZATION.perform(view.context)
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun setDescription(fab: FloatingActionButton?, description: Int) {
            // Zero means no string resource, so the existing description is kept.
            if (description == 0 || fab == null) return
            fab.contentDescription = fab.resources.getString(description)
        }

        @JvmStatic
        fun setDescription(fab: FloatingActionButton, description: String?) {
            fab.contentDescription = description
        }
    }


    fun showToast(context: Context, strResId: Int) {
        Toast.makeText(context, strResId, Toast.LENGTH_LONG).show()
    }
}
