/*
 * Assigns a resource provider directly into the field of an already constructed
 * RewardsEarnViewModel, outside its constructor.
 */
package com.samsung.android.rewards.earn;

public final class RewardsEarnViewModel_MembersInjector {

    public static void injectResourceProvider(RewardsEarnViewModel instance,
            RewardsEarnResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }
}
