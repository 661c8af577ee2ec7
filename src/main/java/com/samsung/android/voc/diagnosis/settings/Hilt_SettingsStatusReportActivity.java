package com.samsung.android.voc.diagnosis.settings;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.SettingsComponentManager;
import unnamed.SettingsContextAvailableListener;
import unnamed.SettingsStatusProvider;
import unnamed.a25;
import unnamed.z3c;

/**
 * Base for SettingsStatusReportActivity that fills its injected fields, including one status
 * provider for each settings status.
 */
public abstract class Hilt_SettingsStatusReportActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SettingsStatusReportActivity() {
        this.m(new SettingsContextAvailableListener(this, 2));
    }

    @Override
    public final void injectMembers() {
        // The flag limits injection to once per instance, so the provider map is built only on the
        // first call.
        if (!injected) {
            injected = true;
            SettingsComponentManager componentManager = (SettingsComponentManager) f();
            SettingsStatusReportActivity activity = (SettingsStatusReportActivity) this;
            // The per-status providers live on the component itself, not on its holder, so both
            // are needed below.
            ActivityComponentImpl component = (ActivityComponentImpl) componentManager;
            ActivityComponentHolder holder = component.componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            // Requested only so that the provider gets initialised; the value is not used.
            PostUploader postUploader = (PostUploader) holder.postUploaderProvider.get();
            // Map of every settings status to the provider that reads it.
            z3c.B(30, "expectedSize");
            // Both 30s equal the number of entries added below; adding or removing a status means
            // changing them together.
            a25 builder = new a25(30);
            // Every status provider is obtained here, at injection time, not when its status is
            // first read.
            builder.b(SettingsStatus.BatteryProtection, (SettingsStatusProvider) component.batteryProtectionProvider.get());
            builder.b(SettingsStatus.Dnd, (SettingsStatusProvider) component.dndProvider.get());
            builder.b(SettingsStatus.Talkback, (SettingsStatusProvider) component.talkbackProvider.get());
            builder.b(SettingsStatus.ColorInversion, (SettingsStatusProvider) component.colorInversionProvider.get());
            builder.b(SettingsStatus.HighContrastFont, (SettingsStatusProvider) component.highContrastFontProvider.get());
            builder.b(SettingsStatus.ExtraDim, (SettingsStatusProvider) component.extraDimProvider.get());
            builder.b(SettingsStatus.ReluminoOutLine, (SettingsStatusProvider) component.reluminoOutLineProvider.get());
            builder.b(SettingsStatus.ColorCorrection, (SettingsStatusProvider) component.colorCorrectionProvider.get());
            builder.b(SettingsStatus.MuteAllSound, (SettingsStatusProvider) component.muteAllSoundProvider.get());
            builder.b(SettingsStatus.SoundBalance, (SettingsStatusProvider) component.soundBalanceProvider.get());
            builder.b(SettingsStatus.TimeToTakeAction, (SettingsStatusProvider) component.timeToTakeActionProvider.get());
            builder.b(SettingsStatus.TapDuration, (SettingsStatusProvider) component.tapDurationProvider.get());
            builder.b(SettingsStatus.TouchAndHoldDelay, (SettingsStatusProvider) component.touchAndHoldDelayProvider.get());
            builder.b(SettingsStatus.SeparateAppSound, (SettingsStatusProvider) component.separateAppSoundProvider.get());
            builder.b(SettingsStatus.MobileData, (SettingsStatusProvider) component.mobileDataProvider.get());
            builder.b(SettingsStatus.EasyMode, (SettingsStatusProvider) component.easyModeProvider.get());
            builder.b(SettingsStatus.EyeComfortShield, (SettingsStatusProvider) component.eyeComfortShieldProvider.get());
            builder.b(SettingsStatus.TransitionAnimationScale, (SettingsStatusProvider) component.transitionAnimationScaleProvider.get());
            builder.b(SettingsStatus.AnimatorDurationScale, (SettingsStatusProvider) component.animatorDurationScaleProvider.get());
            builder.b(SettingsStatus.WindowAnimationScale, (SettingsStatusProvider) component.windowAnimationScaleProvider.get());
            builder.b(SettingsStatus.AirplaneMode, (SettingsStatusProvider) component.airplaneModeProvider.get());
            builder.b(SettingsStatus.AdaptiveColorTone, (SettingsStatusProvider) component.adaptiveColorToneProvider.get());
            builder.b(SettingsStatus.SleepMode, (SettingsStatusProvider) component.sleepModeProvider.get());
            builder.b(SettingsStatus.WifiScanning, (SettingsStatusProvider) component.wifiScanningProvider.get());
            builder.b(SettingsStatus.PowerSaving, (SettingsStatusProvider) component.powerSavingProvider.get());
            builder.b(SettingsStatus.MobileHotspotBand, (SettingsStatusProvider) component.mobileHotspotBandProvider.get());
            builder.b(SettingsStatus.MobileHotspotHiddenNetwork, (SettingsStatusProvider) component.mobileHotspotHiddenNetworkProvider.get());
            builder.b(SettingsStatus.AccessibilityButton, (SettingsStatusProvider) component.accessibilityButtonProvider.get());
            builder.b(SettingsStatus.PrivacyDisplay, (SettingsStatusProvider) component.privacyDisplayProvider.get());
            builder.b(SettingsStatus.EnhancedPrivacyProtection, (SettingsStatusProvider) component.privacyDisplayProvider.get());
            activity.statusProviders = builder.a(true);
        }
    }
}
