/*
 * Serves as an activity component that the listed activities and entry points are injected from.
 * It holds a fresh holder of activity providers and a reference to the one application component,
 * whose repositories every activity shares. The activity's own providers below are constructor
 * references, so each get() builds a new object and nothing is kept between calls.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A generated Hilt activity component: its holder of the activity-scoped providers, and the
 * application component (the inbox tab's entry point reads the repositories from it).
 */
public class ActivityComponentImpl implements CommunityMyPageActivityInjector, BadgeListActivityInjector,
        InboxTabEntryPoint, PrivateMessageDetailEntryPoint,
        PrivateMessageIgnoreEntryPoint,
        ContestListActivity_GeneratedInjector, ContestPostDetailActivity_GeneratedInjector, PrivateMessagePostingEntryPoint, SearchUserActivityInjector,
        GroupDetailComponent, ListComponent, DetailComponent, GalaxyGiftActivityInjector,
        CouponDetailActivityInjector, CouponDetailEnterCodeActivityInjector, CouponListActivityInjector,
        NewsAndTipsDetailComponent, SettingsComponentManager {
    /**
     * Each component gets its own holder; the holder's config repository provider is the
     * application component's, so that repository is still the app-wide one.
     */
    public ActivityComponentHolder componentHolder = new ActivityComponentHolder();
    /**
     * The static singleton, so anything read through it is the same object for every activity
     * component.
     */
    public ApplicationComponentImpl applicationComponent = ApplicationComponentImpl.INSTANCE;
    /** The forum post service's providers. */
    public Provider<Object> apiHelperProvider = ApiHelper::new;
    /**
     * Separate from the holder's post uploader provider; as both create a new PostUploader per
     * get(), the two never hand out a shared instance.
     */
    public Provider<Object> postUploaderProvider = PostUploader::new;
    /** The settings status page's providers, one per status. */
    public Provider<Object> accessibilityButtonProvider = SettingsStatusProvider::new;
    /**
     * Every status provider builds the same SettingsStatusProvider type; they differ only by
     * field, so a status is told apart by which field a caller reads, not by the object returned.
     */
    public Provider<Object> adaptiveColorToneProvider = SettingsStatusProvider::new;
    public Provider<Object> airplaneModeProvider = SettingsStatusProvider::new;
    public Provider<Object> animatorDurationScaleProvider = SettingsStatusProvider::new;
    public Provider<Object> batteryProtectionProvider = SettingsStatusProvider::new;
    public Provider<Object> colorCorrectionProvider = SettingsStatusProvider::new;
    public Provider<Object> colorInversionProvider = SettingsStatusProvider::new;
    public Provider<Object> dndProvider = SettingsStatusProvider::new;
    public Provider<Object> easyModeProvider = SettingsStatusProvider::new;
    public Provider<Object> extraDimProvider = SettingsStatusProvider::new;
    public Provider<Object> eyeComfortShieldProvider = SettingsStatusProvider::new;
    public Provider<Object> highContrastFontProvider = SettingsStatusProvider::new;
    public Provider<Object> mobileDataProvider = SettingsStatusProvider::new;
    public Provider<Object> mobileHotspotBandProvider = SettingsStatusProvider::new;
    public Provider<Object> mobileHotspotHiddenNetworkProvider = SettingsStatusProvider::new;
    public Provider<Object> muteAllSoundProvider = SettingsStatusProvider::new;
    public Provider<Object> powerSavingProvider = SettingsStatusProvider::new;
    public Provider<Object> privacyDisplayProvider = SettingsStatusProvider::new;
    public Provider<Object> reluminoOutLineProvider = SettingsStatusProvider::new;
    public Provider<Object> separateAppSoundProvider = SettingsStatusProvider::new;
    public Provider<Object> sleepModeProvider = SettingsStatusProvider::new;
    public Provider<Object> soundBalanceProvider = SettingsStatusProvider::new;
    public Provider<Object> talkbackProvider = SettingsStatusProvider::new;
    public Provider<Object> tapDurationProvider = SettingsStatusProvider::new;
    public Provider<Object> timeToTakeActionProvider = SettingsStatusProvider::new;
    public Provider<Object> touchAndHoldDelayProvider = SettingsStatusProvider::new;
    public Provider<Object> transitionAnimationScaleProvider = SettingsStatusProvider::new;
    public Provider<Object> wifiScanningProvider = SettingsStatusProvider::new;
    /**
     * This class reads none of these fields itself, so adding a status means adding a field here
     * for its callers.
     */
    public Provider<Object> windowAnimationScaleProvider = SettingsStatusProvider::new;

    /**
     * A new presenter on every call, so two callers never share one.
     */
    public PostPresenter postPresenter() {
        return new PostPresenter();
    }
}
