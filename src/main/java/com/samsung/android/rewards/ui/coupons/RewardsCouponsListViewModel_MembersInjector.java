/*
 * Sets the general repository field on a coupons list view model by writing the given reference
 * straight into the instance.
 */
package com.samsung.android.rewards.ui.coupons;

import com.samsung.android.rewards.common.repository.GeneralRepository;

public final class RewardsCouponsListViewModel_MembersInjector {
  public static void injectGeneralRepository(RewardsCouponsListViewModel instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }
}
