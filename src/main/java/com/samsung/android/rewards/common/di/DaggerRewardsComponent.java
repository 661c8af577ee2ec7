/*
 * Supplies four rewards view models with their dependencies through Dagger. The root component
 * holds two lazily created repositories, shared by everything it injects. Resource-provider
 * subcomponents are opened through a builder that must receive a RewardsResourceProviderModule
 * before build(). They reach back into the enclosing instance for the two repositories and ask
 * their own module for the rest on each injection. The needed call order is create(),
 * resourceProviderComponent(), rewardsResourceProviderModule(...), build(), then one of the
 * inject(...) methods.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.common.repository.GeneralRepository;
import com.samsung.android.rewards.common.repository.UserRepository;
import com.samsung.android.rewards.ui.RewardsMainViewModel;
import com.samsung.android.rewards.ui.RewardsMainViewModel_MembersInjector;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsListViewModel;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsListViewModel_MembersInjector;
import com.samsung.android.rewards.ui.earn.RewardsEarnViewModel;
import com.samsung.android.rewards.ui.earn.RewardsEarnViewModel_MembersInjector;
import com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel;
import com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRewardsComponent implements RewardsComponent {
  /**
   * DoubleCheck makes the first get() run the module method and makes every later get() return
   * that same GeneralRepository, so view models injected through any subcomponent of this instance
   * share one repository.
   */
  private Provider<GeneralRepository> provideGeneralRepositoryProvider;

  /**
   * Cached the same way as the general repository provider: one UserRepository per component
   * instance, created on first use.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build(), which never passes a null module.
   */
  private DaggerRewardsComponent(RewardsRepositoryModule rewardsRepositoryModuleParam) {
    initialize(rewardsRepositoryModuleParam);
  }

  /**
   * Builds with a default RewardsRepositoryModule, because build() fills in a module when none has
   * been set.
   */
  public static RewardsComponent create() {
    return new Builder().build();
  }

  /**
   * Only wraps the factories; no repository exists yet, and the module methods run on the first
   * get() made during an injection.
   */
  private void initialize(final RewardsRepositoryModule rewardsRepositoryModuleParam) {
    this.provideGeneralRepositoryProvider = DoubleCheck
        .provider(RewardsRepositoryModule_ProvideGeneralRepositoryFactory
            .create(rewardsRepositoryModuleParam));
    this.provideUserRepositoryProvider = DoubleCheck
        .provider(RewardsRepositoryModule_ProvideUserRepositoryFactory
            .create(rewardsRepositoryModuleParam));
  }

  /**
   * Returns a fresh builder on every call; subcomponents built from separate builders keep
   * separate resource modules but share this component's repositories.
   */
  @Override
  public RewardsResourceProviderComponent.Builder resourceProviderComponent() {
    return new RewardsResourceProviderComponentBuilder();
  }

  public static final class Builder {
    private RewardsRepositoryModule rewardsRepositoryModule;

    private Builder() {
    }

    public RewardsComponent build() {
      // Falls back to a default-constructed module while the field is null, so the constructor
      // always receives a non-null module.
      if (rewardsRepositoryModule == null) {
        this.rewardsRepositoryModule = new RewardsRepositoryModule();
      }
      return new DaggerRewardsComponent(rewardsRepositoryModule);
    }
  }

  /**
   * Declared as an inner, non-static class so it can read the enclosing component's cached
   * repository providers through DaggerRewardsComponent.this.
   */
  private final class RewardsResourceProviderComponentImpl implements
      RewardsResourceProviderComponent {
    /**
     * Never null, because the builder's checkBuilderRequirement rejects a missing module before
     * this constructor runs.
     */
    private final RewardsResourceProviderModule rewardsResourceProviderModule;

    private RewardsResourceProviderComponentImpl(
        RewardsResourceProviderModule rewardsResourceProviderModule) {
      this.rewardsResourceProviderModule = rewardsResourceProviderModule;
    }

    @Override
    public void inject(RewardsMainViewModel rewardsMainViewModel) {
      injectRewardsMainViewModel(rewardsMainViewModel);
    }

    @Override
    public void inject(RewardsCouponsListViewModel rewardsCouponsListViewModel) {
      injectRewardsCouponsListViewModel(rewardsCouponsListViewModel);
    }

    @Override
    public void inject(RewardsRedeemViewModel rewardsRedeemViewModel) {
      injectRewardsRedeemViewModel(rewardsRedeemViewModel);
    }

    @Override
    public void inject(RewardsEarnViewModel rewardsEarnViewModel) {
      injectRewardsEarnViewModel(rewardsEarnViewModel);
    }

    /**
     * Asks the module afresh for the property util, data publisher and resource provider on each
     * call, with no caching, but takes both repositories from the parent's cached providers. If a
     * module method returns null, checkNotNull throws a NullPointerException, and the fields set
     * before that point stay set.
     */
    private RewardsMainViewModel injectRewardsMainViewModel(
        RewardsMainViewModel rewardsMainViewModel) {
      RewardsMainViewModel_MembersInjector
          .injectPropertyPlainUtil(rewardsMainViewModel,
              RewardsResourceProviderModule_ProvidePropertyPlanUtilFactory
                  .providePropertyPlanUtil(rewardsResourceProviderModule));
      RewardsMainViewModel_MembersInjector
          .injectRewardsDataPublisher(rewardsMainViewModel,
              RewardsResourceProviderModule_ProvideRewardsDataPublishFactory
                  .provideRewardsDataPublish(rewardsResourceProviderModule));
      RewardsMainViewModel_MembersInjector
          .injectRewardsResourceProvider(rewardsMainViewModel,
              RewardsResourceProviderModule_ProviderRewardsResourceProviderFactory
                  .providerRewardsResourceProvider(rewardsResourceProviderModule));
      RewardsMainViewModel_MembersInjector
          .injectGeneralRepository(rewardsMainViewModel,
              DaggerRewardsComponent.this.provideGeneralRepositoryProvider.get());
      RewardsMainViewModel_MembersInjector
          .injectUserRepository(rewardsMainViewModel,
              DaggerRewardsComponent.this.provideUserRepositoryProvider.get());
      return rewardsMainViewModel;
    }

    /**
     * Needs only the shared GeneralRepository and takes nothing from the resource module.
     */
    private RewardsCouponsListViewModel injectRewardsCouponsListViewModel(
        RewardsCouponsListViewModel rewardsCouponsListViewModel) {
      RewardsCouponsListViewModel_MembersInjector
          .injectGeneralRepository(rewardsCouponsListViewModel,
              DaggerRewardsComponent.this.provideGeneralRepositoryProvider.get());
      return rewardsCouponsListViewModel;
    }

    /**
     * Mixes both sources: the repository is shared from the parent, while the redeem resource
     * provider is requested from the module on every injection.
     */
    private RewardsRedeemViewModel injectRewardsRedeemViewModel(
        RewardsRedeemViewModel rewardsRedeemViewModel) {
      RewardsRedeemViewModel_MembersInjector
          .injectGeneralRepository(rewardsRedeemViewModel,
              DaggerRewardsComponent.this.provideGeneralRepositoryProvider.get());
      RewardsRedeemViewModel_MembersInjector
          .injectResourceProvider(rewardsRedeemViewModel,
              RewardsResourceProviderModule_ProvideRewardsRedeemResourceProviderFactory
                  .provideRewardsRedeemResourceProvider(rewardsResourceProviderModule));
      return rewardsRedeemViewModel;
    }

    /**
     * Takes nothing from the parent component, only an earn resource provider requested from the
     * module on each call.
     */
    private RewardsEarnViewModel injectRewardsEarnViewModel(
        RewardsEarnViewModel rewardsEarnViewModel) {
      RewardsEarnViewModel_MembersInjector
          .injectResourceProvider(rewardsEarnViewModel,
              RewardsResourceProviderModule_ProvideRewardsEarnResourceProviderFactory
                  .provideRewardsEarnResourceProvider(rewardsResourceProviderModule));
      return rewardsEarnViewModel;
    }
  }

  private final class RewardsResourceProviderComponentBuilder implements
      RewardsResourceProviderComponent.Builder {
    /**
     * Stays null until rewardsResourceProviderModule(...) is called, and build() refuses to
     * proceed in that state.
     */
    private RewardsResourceProviderModule rewardsResourceProviderModule;

    @Override
    public RewardsResourceProviderComponentBuilder rewardsResourceProviderModule(
        RewardsResourceProviderModule rewardsResourceProviderModuleParam) {
      // Throws a NullPointerException at once for a null argument, so the failure shows up at the
      // setter rather than later at build().
      this.rewardsResourceProviderModule = Preconditions
          .checkNotNull(rewardsResourceProviderModuleParam);
      return this;
    }

    @Override
    public RewardsResourceProviderComponent build() {
      // Throws an IllegalStateException naming the module class if the setter was never called.
      Preconditions.checkBuilderRequirement(rewardsResourceProviderModule,
          RewardsResourceProviderModule.class);
      return new RewardsResourceProviderComponentImpl(rewardsResourceProviderModule);
    }
  }
}
