/*
 * Writes the given earn resource provider straight into the view model's resourceProvider field.
 */
package com.samsung.android.rewards.ui.earn;

public final class RewardsEarnViewModel_MembersInjector {
  public static void injectResourceProvider(RewardsEarnViewModel instance,
      RewardsEarnResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
