/*
 * Builds a component that fills a RewardsMainViewModel's four dependencies from a
 * RewardsViewModelModule. Callers get a Builder, pass the module, call build, then call inject for
 * each view model. Every inject call runs the module's provider methods again through the static
 * factory helpers, so this class keeps no instances between calls.
 */
package com.samsung.android.rewards.ui.di;

import com.samsung.android.rewards.ui.RewardsMainViewModel;
import com.samsung.android.rewards.ui.RewardsMainViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerRewardsViewModelComponent implements RewardsViewModelComponent {
  /**
   * Set once by build and never null afterwards; every injection reads its providers from this
   * module.
   */
  private final RewardsViewModelModule rewardsViewModelModule;

  private DaggerRewardsViewModelComponent(RewardsViewModelModule rewardsViewModelModuleParam) {

    this.rewardsViewModelModule = rewardsViewModelModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RewardsMainViewModel viewModel) {
    injectRewardsMainViewModel(viewModel);
  }

  /**
   * Sets the data publisher, resource provider, general repository and user repository in that
   * order; a provider returning null throws before the later fields are set.
   */
  private RewardsMainViewModel injectRewardsMainViewModel(RewardsMainViewModel instance) {
    RewardsMainViewModel_MembersInjector.injectRewardsDataPublisher(instance, RewardsViewModelModule_ProvideRewardsDataPublishFactory.provideRewardsDataPublish(rewardsViewModelModule));
    RewardsMainViewModel_MembersInjector.injectRewardsResourceProvider(instance, RewardsViewModelModule_ProviderRewardsResourceProviderFactory.providerRewardsResourceProvider(rewardsViewModelModule));
    RewardsMainViewModel_MembersInjector.injectGeneralRepository(instance, RewardsViewModelModule_ProviderRewardsGeneralRepositoryFactory.providerRewardsGeneralRepository(rewardsViewModelModule));
    RewardsMainViewModel_MembersInjector.injectUserRepository(instance, RewardsViewModelModule_ProviderRewardsUserRepositoryFactory.providerRewardsUserRepository(rewardsViewModelModule));
    return instance;
  }

  public static final class Builder {
    private RewardsViewModelModule rewardsViewModelModule;

    private Builder() {
    }

    public Builder rewardsViewModelModule(RewardsViewModelModule rewardsViewModelModule) {
      this.rewardsViewModelModule = Preconditions.checkNotNull(rewardsViewModelModule);
      return this;
    }

    public RewardsViewModelComponent build() {
      // Throws IllegalStateException if rewardsViewModelModule was never called.
      Preconditions.checkBuilderRequirement(rewardsViewModelModule, RewardsViewModelModule.class);
      return new DaggerRewardsViewModelComponent(rewardsViewModelModule);
    }
  }
}
