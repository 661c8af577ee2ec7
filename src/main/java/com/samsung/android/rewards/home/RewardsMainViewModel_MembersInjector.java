/*
 * Sets five dependencies on an already built RewardsMainViewModel by writing each field directly,
 * with one static method per field. Nothing here checks for null or enforces an order between the
 * calls. The view model therefore sees whatever value was passed, and a field keeps its previous
 * value until its own method runs.
 */
package com.samsung.android.rewards.home;

import com.samsung.android.rewards.common.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.repository.GeneralRepository;
import com.samsung.android.rewards.common.repository.UserRepository;

public final class RewardsMainViewModel_MembersInjector {

    /**
     * Each method overwrites its field on every call, so injecting twice leaves the last value.
     */
    public static void injectPropertyPlainUtil(RewardsMainViewModel instance,
            PropertyPlainUtil propertyPlainUtil) {
        instance.propertyPlainUtil = propertyPlainUtil;
    }

    public static void injectRewardsDataPublisher(RewardsMainViewModel instance,
            RewardsDataPublisher rewardsDataPublisher) {
        instance.rewardsDataPublisher = rewardsDataPublisher;
    }

    public static void injectRewardsResourceProvider(RewardsMainViewModel instance,
            RewardsResourceProvider rewardsResourceProvider) {
        instance.rewardsResourceProvider = rewardsResourceProvider;
    }

    public static void injectGeneralRepository(RewardsMainViewModel instance,
            GeneralRepository generalRepository) {
        instance.generalRepository = generalRepository;
    }

    public static void injectUserRepository(RewardsMainViewModel instance,
            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
