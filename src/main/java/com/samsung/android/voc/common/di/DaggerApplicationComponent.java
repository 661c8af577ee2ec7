/*
 * Builds the application-wide dependency graph and fills the fields of three holder classes from
 * it. The nested Builder collects four modules, and build() passes them to the constructor, whose
 * initialize() wires one Provider field per dependency. The inject methods then read those fields.
 * Most providers are wrapped in Dagger's DoubleCheck, so one component hands out a single lazily
 * created instance of each. The four ObjectModule providers are left unwrapped and build a new
 * object on every get(). A component must be built through builder() with a DataModule before any
 * inject call.
 */
package com.samsung.android.voc.common.di;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.AppIconBadgeHelper;
import com.samsung.android.voc.badge.AppUpdateChecker;
import com.samsung.android.voc.common.referrer.StoreInstallReferrer;
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.community.category.CategoryManager;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.auth.AuthDatabase;
import com.samsung.android.voc.data.care.auth.CareAuthDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager;
import com.samsung.android.voc.data.common.di.DataDependencies;
import com.samsung.android.voc.data.common.di.DataDependencies_MembersInjector;
import com.samsung.android.voc.data.common.di.DataModule;
import com.samsung.android.voc.data.common.di.DataModule_ProvideAppContextFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideCareAuthDataManagerFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideCareUserProfileDataManagerFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideCommunityBanUserHelperFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideConfigurationDataManagerFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideGlobalDataManagerFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideLithiumAuthDataManagerFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideLithiumUserInfoDataManagerFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideLogDumpDatabaseFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideSamsungAuthDataManagerFactory;
import com.samsung.android.voc.data.common.di.DataModule_ProvideUsAuthDbFactory;
import com.samsung.android.voc.data.common.di.ObjectDependencies;
import com.samsung.android.voc.data.common.di.ObjectDependencies_MembersInjector;
import com.samsung.android.voc.data.common.di.ObjectModule;
import com.samsung.android.voc.data.common.di.ObjectModule_ProvideIntentFactory;
import com.samsung.android.voc.data.common.di.ObjectModule_ProvideJsonObjectFactory;
import com.samsung.android.voc.data.common.di.ObjectModule_ProvideLocalBroadcastManagerFactory;
import com.samsung.android.voc.data.common.di.ObjectModule_ProvideUriIdlingResourceFactory;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.log.LogDumpDatabase;
import com.samsung.android.voc.data.userblock.CommunityBanUserHelper;
import com.samsung.android.voc.libnetwork.v2.network.mock.BannerMockServer;
import com.samsung.android.voc.myproduct.common.ProductDataManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.json.JSONObject;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Each provider field is assigned exactly once in initialize() and only read afterwards, so it
     * holds the component's shared state: the DoubleCheck caches that keep one instance per
     * component.
     */
    private Provider<ApiManager> provideApiManagerProvider;

    /**
     * Root of the graph: most other providers take this cached Context as input, so it is the
     * first field initialize() sets.
     */
    private Provider<Context> provideAppContextProvider;

    private Provider<AppIconBadgeHelper> provideAppIconBadgeProvider;

    private Provider<AppUpdateChecker> provideAppUpdateCheckerProvider;

    private Provider<BannerMockServer> provideBannerMockServerProvider;

    private Provider<CareAuthDataManager> provideCareAuthDataManagerProvider;

    private Provider<CareUserProfileDataManager> provideCareUserProfileDataManagerProvider;

    private Provider<CategoryManager> provideCategoryManagerProvider;

    private Provider<CommunityBanUserHelper> provideCommunityBanUserHelperProvider;

    private Provider<ConfigurationDataManager> provideConfigurationDataManagerProvider;

    /**
     * Handed to AppDependencies as a Provider rather than an instance, and also fed into the
     * StoreInstallReferrer factory, so both see the same cached SharedPreferences.
     */
    private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

    private Provider<GlobalDataManager> provideGlobalDataManagerProvider;

    /**
     * Not cached, unlike the fields above: this and the next three ObjectModule providers return a
     * fresh object on each get().
     */
    private Provider<Intent> provideIntentProvider;

    private Provider<JSONObject> provideJsonObjectProvider;

    private Provider<LithiumAuthDataManager> provideLithiumAuthDataManagerProvider;

    private Provider<LithiumUserInfoDataManager> provideLithiumUserInfoDataManagerProvider;

    private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

    private Provider<LogDumpDatabase> provideLogDumpDatabaseProvider;

    private Provider<ProductDataManager> provideProductDataManagerProvider;

    private Provider<SamsungAccountAuthDataManager> provideSamsungAuthDataManagerProvider;

    private Provider<StoreInstallReferrer> provideStoreInstallReferrerProvider;

    private Provider<UriIdlingResource> provideUriIdlingResourceProvider;

    private Provider<AuthDatabase> provideUsAuthDbProvider;

    private Provider<IUsabilityLogManager> provideUsabilityLogManagerProvider;

    private Provider<DIUsabilityLogger> provideUsabilityLoggerProvider;

    /**
     * Collects modules before the component exists; only DataModule has no default, the other
     * three fall back to no-argument instances in build().
     */
    private static final class Builder implements ApplicationComponent.Builder {
        private AppModule appModule;

        private DataModule dataModule;

        private LogModule logModule;

        private ObjectModule objectModule;

        @Override
        public DaggerApplicationComponent.Builder moduleApp(AppModule module) {
            // checkNotNull throws NullPointerException on a null module, so passing null cannot be
            // used to clear a module back to its default.
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerApplicationComponent.Builder moduleData(DataModule module) {
            this.dataModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerApplicationComponent.Builder moduleObject(ObjectModule module) {
            this.objectModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerApplicationComponent.Builder moduleLog(LogModule module) {
            this.logModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ApplicationComponent build() {
            // A module left unset is created here, so calling moduleApp, moduleObject or moduleLog
            // is optional.
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            // If moduleData was never called this throws IllegalStateException naming DataModule,
            // so build() fails instead of yielding a graph with no app Context source.
            Preconditions.checkBuilderRequirement(this.dataModule, DataModule.class);
            if (this.objectModule == null) {
                this.objectModule = new ObjectModule();
            }
            if (this.logModule == null) {
                this.logModule = new LogModule();
            }
            // The modules are fixed from here on; calling a setter again after build() only
            // affects the next build() on this Builder.
            return new DaggerApplicationComponent(this.appModule, this.dataModule, this.objectModule, this.logModule);
        }
    }

    /**
     * Each call returns a new Builder, and each component it builds owns its own DoubleCheck
     * caches, so two components never share singletons.
     */
    public static ApplicationComponent.Builder builder() {
        return new Builder();
    }

    private DaggerApplicationComponent(AppModule appModuleParam, DataModule dataModuleParam, ObjectModule objectModuleParam, LogModule logModuleParam) {
        initialize(appModuleParam, dataModuleParam, objectModuleParam, logModuleParam);
    }

    /**
     * Fields are assigned in dependency order: each factory receives the current value of the
     * provider fields it needs, so moving a line above the one that sets its input would hand that
     * factory null and fail on its first get().
     */
    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam, final ObjectModule objectModuleParam, final LogModule logModuleParam) {
        // DoubleCheck defers the call into DataModule until the first get(), then returns the same
        // Context on every later call.
        this.provideAppContextProvider = DoubleCheck.provider(DataModule_ProvideAppContextFactory.create(dataModuleParam));
        // Needs provideAppContextProvider already set; the six managers on the following lines all
        // take this provider, so they share one GlobalDataManager.
        this.provideGlobalDataManagerProvider = DoubleCheck.provider(DataModule_ProvideGlobalDataManagerFactory.create(dataModuleParam, this.provideAppContextProvider));
        this.provideSamsungAuthDataManagerProvider = DoubleCheck.provider(DataModule_ProvideSamsungAuthDataManagerFactory.create(dataModuleParam, this.provideGlobalDataManagerProvider));
        this.provideCareAuthDataManagerProvider = DoubleCheck.provider(DataModule_ProvideCareAuthDataManagerFactory.create(dataModuleParam, this.provideGlobalDataManagerProvider));
        this.provideCareUserProfileDataManagerProvider = DoubleCheck.provider(DataModule_ProvideCareUserProfileDataManagerFactory.create(dataModuleParam, this.provideGlobalDataManagerProvider));
        this.provideConfigurationDataManagerProvider = DoubleCheck.provider(DataModule_ProvideConfigurationDataManagerFactory.create(dataModuleParam, this.provideGlobalDataManagerProvider));
        this.provideLithiumAuthDataManagerProvider = DoubleCheck.provider(DataModule_ProvideLithiumAuthDataManagerFactory.create(dataModuleParam, this.provideGlobalDataManagerProvider));
        this.provideLithiumUserInfoDataManagerProvider = DoubleCheck.provider(DataModule_ProvideLithiumUserInfoDataManagerFactory.create(dataModuleParam, this.provideGlobalDataManagerProvider));
        // These three take the Context directly rather than the global data manager.
        this.provideCommunityBanUserHelperProvider = DoubleCheck.provider(DataModule_ProvideCommunityBanUserHelperFactory.create(dataModuleParam, this.provideAppContextProvider));
        this.provideUsAuthDbProvider = DoubleCheck.provider(DataModule_ProvideUsAuthDbFactory.create(dataModuleParam, this.provideAppContextProvider));
        this.provideLogDumpDatabaseProvider = DoubleCheck.provider(DataModule_ProvideLogDumpDatabaseFactory.create(dataModuleParam, this.provideAppContextProvider));
        this.provideDefaultSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideDefaultSharedPreferencesFactory.create(appModuleParam, this.provideAppContextProvider));
        this.provideBannerMockServerProvider = DoubleCheck.provider(AppModule_ProvideBannerMockServerFactory.create(appModuleParam));
        // The log manager must be set before the logger, whose factory captures this provider.
        this.provideUsabilityLogManagerProvider = DoubleCheck.provider(LogModule_ProvideUsabilityLogManagerFactory.create(logModuleParam, this.provideAppContextProvider));
        // Because the logger's factory reads the cached manager provider, the logger wraps the
        // same IUsabilityLogManager instance that AppDependencies receives.
        this.provideUsabilityLoggerProvider = DoubleCheck.provider(LogModule_ProvideUsabilityLoggerFactory.create(logModuleParam, this.provideUsabilityLogManagerProvider));
        this.provideApiManagerProvider = DoubleCheck.provider(AppModule_ProvideApiManagerFactory.create(appModuleParam, this.provideAppContextProvider));
        this.provideProductDataManagerProvider = DoubleCheck.provider(AppModule_ProvideProductDataManagerFactory.create(appModuleParam));
        this.provideCategoryManagerProvider = DoubleCheck.provider(AppModule_ProvideCategoryManagerFactory.create(appModuleParam));
        this.provideAppUpdateCheckerProvider = DoubleCheck.provider(AppModule_ProvideAppUpdateCheckerFactory.create(appModuleParam, this.provideAppContextProvider));
        this.provideAppIconBadgeProvider = DoubleCheck.provider(AppModule_ProvideAppIconBadgeFactory.create(appModuleParam));
        // Set last among the cached providers because it needs both the preferences and the logger
        // providers from above. For example, its first get() creates the SharedPreferences and,
        // through the logger, the log manager and Context if they do not exist yet.
        this.provideStoreInstallReferrerProvider = DoubleCheck.provider(AppModule_ProvideStoreInstallReferrerFactory.create(appModuleParam, this.provideDefaultSharedPreferencesProvider, this.provideUsabilityLoggerProvider));
        // No DoubleCheck here, so every get() on these ObjectModule providers calls into the
        // module again.
        this.provideIntentProvider = ObjectModule_ProvideIntentFactory.create(objectModuleParam);
        this.provideJsonObjectProvider = ObjectModule_ProvideJsonObjectFactory.create(objectModuleParam);
        // The LocalBroadcastManager provider is uncached itself, but each call reuses the one
        // cached Context.
        this.provideLocalBroadcastManagerProvider = ObjectModule_ProvideLocalBroadcastManagerFactory.create(objectModuleParam, this.provideAppContextProvider);
        this.provideUriIdlingResourceProvider = ObjectModule_ProvideUriIdlingResourceFactory.create(objectModuleParam);
    }

    @Override
    public void inject(DataDependencies dataDependencies) {
        injectDataDependencies(dataDependencies);
    }

    @Override
    public void inject(AppDependencies appDependencies) {
        injectAppDependencies(appDependencies);
    }

    @Override
    public void inject(ObjectDependencies objectDependencies) {
        injectObjectDependencies(objectDependencies);
    }

    /**
     * Calls get() on every data provider, so the first injection constructs the Context,
     * GlobalDataManager and every data manager and database. Later injections, into any holder,
     * reuse those cached objects.
     */
    private DataDependencies injectDataDependencies(DataDependencies instance) {
        DataDependencies_MembersInjector.injectAppContext(instance, this.provideAppContextProvider.get());
        DataDependencies_MembersInjector.injectGlobalDataManager(instance, this.provideGlobalDataManagerProvider.get());
        DataDependencies_MembersInjector.injectSamsungAuthDataManager(instance, this.provideSamsungAuthDataManagerProvider.get());
        DataDependencies_MembersInjector.injectCareAuthDataManager(instance, this.provideCareAuthDataManagerProvider.get());
        DataDependencies_MembersInjector.injectCareProfileDataManager(instance, this.provideCareUserProfileDataManagerProvider.get());
        DataDependencies_MembersInjector.injectConfigDataManager(instance, this.provideConfigurationDataManagerProvider.get());
        DataDependencies_MembersInjector.injectLithiumAuthDataManager(instance, this.provideLithiumAuthDataManagerProvider.get());
        DataDependencies_MembersInjector.injectLithiumUserDataManager(instance, this.provideLithiumUserInfoDataManagerProvider.get());
        DataDependencies_MembersInjector.injectCommunityBanUserHelper(instance, this.provideCommunityBanUserHelperProvider.get());
        DataDependencies_MembersInjector.injectUsAuthDatabase(instance, this.provideUsAuthDbProvider.get());
        DataDependencies_MembersInjector.injectLogDumpDatabase(instance, this.provideLogDumpDatabaseProvider.get());
        return instance;
    }

    /**
     * Preferences and the banner mock server are passed as Providers, so their creation waits
     * until the holder calls get(). Everything else is resolved here.
     */
    private AppDependencies injectAppDependencies(AppDependencies instance) {
        AppDependencies_MembersInjector.injectProviderDefaultSharedPrefs(instance, this.provideDefaultSharedPreferencesProvider);
        AppDependencies_MembersInjector.injectProviderBannerMockServer(instance, this.provideBannerMockServerProvider);
        AppDependencies_MembersInjector.injectUsabilityLogManager(instance, this.provideUsabilityLogManagerProvider.get());
        // The logger received here wraps the same manager instance injected on the line above.
        AppDependencies_MembersInjector.injectUsabilityLogger(instance, this.provideUsabilityLoggerProvider.get());
        AppDependencies_MembersInjector.injectApiManager(instance, this.provideApiManagerProvider.get());
        AppDependencies_MembersInjector.injectProductDataManager(instance, this.provideProductDataManagerProvider.get());
        AppDependencies_MembersInjector.injectCategoryManager(instance, this.provideCategoryManagerProvider.get());
        AppDependencies_MembersInjector.injectAppUpdateChecker(instance, this.provideAppUpdateCheckerProvider.get());
        AppDependencies_MembersInjector.injectAppIconBadge(instance, this.provideAppIconBadgeProvider.get());
        // Resolving the referrer creates the cached SharedPreferences as a side effect, even
        // though the holder was only given that dependency as a Provider.
        AppDependencies_MembersInjector.injectStoreInstallReferrer(instance, this.provideStoreInstallReferrerProvider.get());
        return instance;
    }

    /**
     * Only providers are injected, so nothing is built here; each later get() on them in the
     * holder yields a new Intent, JSONObject, LocalBroadcastManager lookup or UriIdlingResource.
     */
    private ObjectDependencies injectObjectDependencies(ObjectDependencies instance) {
        ObjectDependencies_MembersInjector.injectProviderIntent(instance, this.provideIntentProvider);
        ObjectDependencies_MembersInjector.injectProviderJsonObject(instance, this.provideJsonObjectProvider);
        ObjectDependencies_MembersInjector.injectProviderLocalBroadcastManager(instance, this.provideLocalBroadcastManagerProvider);
        ObjectDependencies_MembersInjector.injectProviderUriIdlingResource(instance, this.provideUriIdlingResourceProvider);
        return instance;
    }
}
