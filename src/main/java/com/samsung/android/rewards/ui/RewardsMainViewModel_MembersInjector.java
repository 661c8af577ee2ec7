/*
 * Assigns each dependency of a RewardsMainViewModel straight into its matching field, with one
 * static method per field. The methods hold no state and check nothing, so a null argument is
 * stored as is. The fields must be visible from this package for the assignments to compile.
 */
package com.samsung.android.rewards.ui;

import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.repository.GeneralRepository;
import com.samsung.android.rewards.common.repository.UserRepository;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

public final class RewardsMainViewModel_MembersInjector {
  /**
   * Each method only overwrites its own field, so calling several of them in any order gives the
   * same result.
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
