/*
 * Injects shared dependencies and a map of settings-status readers into a
 * SettingsStatusReportActivity, once per instance. The activity creates its own
 * ActivityComponentImpl, which generatedComponent returns. inject casts that object to
 * SettingsComponentManager and ActivityComponentImpl. It then reads shared values from the
 * component's holder and per-status providers from the component itself. The constructor registers
 * a ContextAvailableListener over this activity through addOnContextAvailableListener.
 * setToolbarTitle needs the content view to be set first so that the toolbar lookup can find the
 * view.
 */
package com.samsung.android.voc.diagnosis.settings;

import com.google.common.collect.ImmutableMap;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.PostUploader;
import unnamed.SettingsComponentManager;
import unnamed.SettingsStatusProvider;

public abstract class Hilt_SettingsStatusReportActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    public BadgeListViewModel badgeListViewModel;
    public ImageLoader imageLoader;
    public ConfigRepository configRepository;
    /**
     * Built with the activity and returned unchanged by generatedComponent. inject needs this same
     * object to also be a SettingsComponentManager, or the cast there throws ClassCastException.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_SettingsStatusReportActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 2));
    }

    public final Object generatedComponent() {
        return component;
    }

    /**
     * Each call returns a fresh BaseActivityManager. The three calls in setToolbarTitle therefore
     * run on three separate manager instances that wrap the same activity, so they share no
     * manager-held state.
     */
    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }

    /** The layout's toolbar as the action bar, titled by titleRes. */
    protected void setToolbarTitle(int titleRes) {
        // The toolbar is installed before it is made the action bar, and the title is set last.
        // findViewById searches the current content view, so setContentView must already have run
        // with a layout that contains R.id.toolbar.
        getBaseActivityManager().setToolbar(findViewById(R.id.toolbar));
        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(titleRes);
    }

    /**
     * Guarded by injected, which is set before any provider is read. Repeat calls do nothing, and
     * a failure partway through is not retried.
     */
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            SettingsComponentManager componentManager = (SettingsComponentManager) generatedComponent();
            SettingsStatusReportActivity activity = (SettingsStatusReportActivity) this;
            // The same object as componentManager, viewed as ActivityComponentImpl. The status
            // providers hang off it directly, while the shared values come through its
            // componentHolder.
            ActivityComponentImpl component = (ActivityComponentImpl) componentManager;
            ActivityComponentHolder holder = component.componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            // Requested only so that the provider gets initialised; the value is not used.
            PostUploader postUploader = (PostUploader) holder.postUploaderProvider.get();
            // Map of every settings status to the provider that reads it.
            // The 30 equals the number of entries added below; adding or removing a status means
            // changing it too.
            ImmutableMap.Builder<SettingsStatus, SettingsStatusProvider> builder = ImmutableMap.builderWithExpectedSize(30);
            // ImmutableMap keeps insertion order, so statusProviders iterates in the order of
            // these put calls.
            builder.put(SettingsStatus.BatteryProtection, (SettingsStatusProvider) component.batteryProtectionProvider.get());
            builder.put(SettingsStatus.Dnd, (SettingsStatusProvider) component.dndProvider.get());
            builder.put(SettingsStatus.Talkback, (SettingsStatusProvider) component.talkbackProvider.get());
            builder.put(SettingsStatus.ColorInversion, (SettingsStatusProvider) component.colorInversionProvider.get());
            builder.put(SettingsStatus.HighContrastFont, (SettingsStatusProvider) component.highContrastFontProvider.get());
            builder.put(SettingsStatus.ExtraDim, (SettingsStatusProvider) component.extraDimProvider.get());
            builder.put(SettingsStatus.ReluminoOutLine, (SettingsStatusProvider) component.reluminoOutLineProvider.get());
            builder.put(SettingsStatus.ColorCorrection, (SettingsStatusProvider) component.colorCorrectionProvider.get());
            builder.put(SettingsStatus.MuteAllSound, (SettingsStatusProvider) component.muteAllSoundProvider.get());
            builder.put(SettingsStatus.SoundBalance, (SettingsStatusProvider) component.soundBalanceProvider.get());
            builder.put(SettingsStatus.TimeToTakeAction, (SettingsStatusProvider) component.timeToTakeActionProvider.get());
            builder.put(SettingsStatus.TapDuration, (SettingsStatusProvider) component.tapDurationProvider.get());
            builder.put(SettingsStatus.TouchAndHoldDelay, (SettingsStatusProvider) component.touchAndHoldDelayProvider.get());
            builder.put(SettingsStatus.SeparateAppSound, (SettingsStatusProvider) component.separateAppSoundProvider.get());
            builder.put(SettingsStatus.MobileData, (SettingsStatusProvider) component.mobileDataProvider.get());
            builder.put(SettingsStatus.EasyMode, (SettingsStatusProvider) component.easyModeProvider.get());
            builder.put(SettingsStatus.EyeComfortShield, (SettingsStatusProvider) component.eyeComfortShieldProvider.get());
            builder.put(SettingsStatus.TransitionAnimationScale, (SettingsStatusProvider) component.transitionAnimationScaleProvider.get());
            builder.put(SettingsStatus.AnimatorDurationScale, (SettingsStatusProvider) component.animatorDurationScaleProvider.get());
            builder.put(SettingsStatus.WindowAnimationScale, (SettingsStatusProvider) component.windowAnimationScaleProvider.get());
            builder.put(SettingsStatus.AirplaneMode, (SettingsStatusProvider) component.airplaneModeProvider.get());
            builder.put(SettingsStatus.AdaptiveColorTone, (SettingsStatusProvider) component.adaptiveColorToneProvider.get());
            builder.put(SettingsStatus.SleepMode, (SettingsStatusProvider) component.sleepModeProvider.get());
            builder.put(SettingsStatus.WifiScanning, (SettingsStatusProvider) component.wifiScanningProvider.get());
            builder.put(SettingsStatus.PowerSaving, (SettingsStatusProvider) component.powerSavingProvider.get());
            builder.put(SettingsStatus.MobileHotspotBand, (SettingsStatusProvider) component.mobileHotspotBandProvider.get());
            builder.put(SettingsStatus.MobileHotspotHiddenNetwork, (SettingsStatusProvider) component.mobileHotspotHiddenNetworkProvider.get());
            builder.put(SettingsStatus.AccessibilityButton, (SettingsStatusProvider) component.accessibilityButtonProvider.get());
            builder.put(SettingsStatus.PrivacyDisplay, (SettingsStatusProvider) component.privacyDisplayProvider.get());
            builder.put(SettingsStatus.EnhancedPrivacyProtection, (SettingsStatusProvider) component.privacyDisplayProvider.get());
            // buildOrThrow throws IllegalArgumentException if any SettingsStatus key was put
            // twice, and ImmutableMap rejects a null provider with NullPointerException. Every key
            // must therefore be distinct and every get() must return a value.
            activity.statusProviders = builder.buildOrThrow();
        }
    }
}
