/*
 * Hosts the country and region screen: on creation it inflates the layout, sets up its toolbar,
 * then places a new fragment in the layout's container.
 */
package com.samsung.android.rewards.setting.country

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.samsung.android.rewards.base.RewardsBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.rewards.R
import unnamed.RewardsCountryAndRegionFragment

@AndroidEntryPoint
class RewardsCountryAndRegionActivity : Hilt_RewardsCountryAndRegionActivity() {
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The layout must be set before the toolbar lookup below, or findViewById finds no view.
      setContentView(R.layout.activity_rewards_country_and_region)
      setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
      // Show the country and region fragment in its container
      supportFragmentManager.beginTransaction()
         .replace(R.id.fragment_container, RewardsCountryAndRegionFragment())
         .commit()
   }
}
