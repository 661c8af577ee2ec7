package com.samsung.android.rewards.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import unnamed.RewardsEarnLayoutBinding

/** The generated binding of rewards_earn_layout (its root tag names it). */
class RewardsEarnLayoutBindingImpl(component: DataBindingComponent?, root: View) : RewardsEarnLayoutBinding(component, root)
