/*
 * Static setters that assign a GeneralRepository and a RewardsRedeemResourceProvider directly to
 * the matching fields of a given RewardsRedeemViewModel instance.
 */
package com.samsung.android.rewards.redeem;

import com.samsung.android.rewards.common.repository.GeneralRepository;

public final class RewardsRedeemViewModel_MembersInjector {
    public static void injectGeneralRepository(RewardsRedeemViewModel instance, GeneralRepository generalRepository) {
        instance.generalRepository = generalRepository;
    }

    public static void injectResourceProvider(RewardsRedeemViewModel instance, RewardsRedeemResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }
}
