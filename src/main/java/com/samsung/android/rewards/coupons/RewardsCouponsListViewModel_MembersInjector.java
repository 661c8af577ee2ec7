/*
 * Assigns a GeneralRepository to the generalRepository field of an already created
 * RewardsCouponsListViewModel.
 */
package com.samsung.android.rewards.coupons;

import com.samsung.android.rewards.common.repository.GeneralRepository;

public final class RewardsCouponsListViewModel_MembersInjector {
  public static void injectGeneralRepository(
      RewardsCouponsListViewModel instance, GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }
}
