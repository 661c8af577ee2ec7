package com.samsung.android.rewards.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import unnamed.RewardsRedeemBinding

/** The generated binding of the newest redeem screen's rewards_redeem_layout (its root tag names it). */
class RewardsRedeemLayoutBindingImpl(component: DataBindingComponent?, root: View) : RewardsRedeemBinding(component, root)
