/*
 * Assigns a general repository and a redeem resource provider to a redeem view model; each method
 * writes one field directly, so the two calls can run in either order.
 */
package com.samsung.android.rewards.ui.redeem;

import com.samsung.android.rewards.common.repository.GeneralRepository;

public final class RewardsRedeemViewModel_MembersInjector {
  public static void injectGeneralRepository(RewardsRedeemViewModel instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }

  public static void injectResourceProvider(RewardsRedeemViewModel instance,
      RewardsRedeemResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
