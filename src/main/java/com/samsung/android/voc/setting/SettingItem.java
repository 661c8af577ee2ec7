/*
 * Builds the data for each recommended setting row. `create` chooses the title, summary, button
 * text, icon and click-handling enabler for a SettingType. `Builder` turns string resource ids
 * into text through the Context as each call is made. The icon alone decides the row kind:
 * BRIGHTNESS and SCREEN_TIMEOUT get an icon and become button items, and every other supported
 * type gets none and becomes a toggle. Each item's enabler shares the EnableManager passed to
 * `create`, and that manager is what later applies a click to the system.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.samsung.android.voc.R;

/**
 * Data of a single recommended setting entry
 */
final class SettingItem {
    /**
     * Fixed at construction. It identifies which system setting this row controls.
     */
    final SettingManager.SettingType mType;
    /**
     * Drawable resource id. It stays 0 on toggle items because only the non-toggle constructor
     * assigns it.
     */
    @DrawableRes int mIcon;
    CharSequence mTitleCS;
    CharSequence mButtonTextCS;
    CharSequence mSummaryCS;
    /**
     * Neither constructor assigns it, so it starts as false.
     */
    boolean mState;
    /**
     * True only for items built without an icon, which go through the five-argument constructor.
     */
    final boolean mToggle;
    /**
     * Handles this row's clicks. It is null if the builder's enabler was never set, although every
     * case in `create` sets one.
     */
    final SettingEnabler mEnabler;

    /**
     * SettingItem constructor of non toggle item
     */
    private SettingItem(SettingManager.SettingType type, @DrawableRes int icon, CharSequence titleCS,
                        CharSequence summaryCS, CharSequence buttonTextCS, SettingEnabler enabler) {
        mType = type;
        mToggle = false;
        mEnabler = enabler;

        mIcon = icon;
        mTitleCS = titleCS;
        mButtonTextCS = buttonTextCS;
        mSummaryCS = summaryCS;
    }

    /**
     * SettingItem constructor of toggle item
     */
    private SettingItem(SettingManager.SettingType type, CharSequence titleCS,
                        CharSequence summaryCS, CharSequence buttonTextCS, SettingEnabler enabler) {
        mType = type;
        mToggle = true;
        mEnabler = enabler;

        mTitleCS = titleCS;
        mButtonTextCS = buttonTextCS;
        mSummaryCS = summaryCS;
    }

    /**
     * Maps a type to a fully built item. Strings are resolved from the context right away, so the
     * item holds text, not resource ids. The two button items get one-way enablers. BLUETOOTH,
     * SMART_STAY and AUTO_ROTATE get switch enablers. WIFI, WIFI_AP, NFC and AUTO_SYNC get their
     * own enabler classes.
     */
    static SettingItem create(Context context, EnableManager presenter, SettingManager.SettingType type) {
        switch (type) {
            case BRIGHTNESS:
                return new Builder(context, SettingManager.SettingType.BRIGHTNESS)
                        .title(R.string.setting_brightness)
                        .icon(R.drawable.ic_sound_setting)
                        .btnText(2131364586)
                        .summary(R.string.recommended_setting_summary_mode1)
                        .enabler(SettingEnabler.getOneWayEnabler(context, presenter))
                        .create();
            case SCREEN_TIMEOUT:
                // The summary is formatted with the argument 30. It is therefore passed as ready
                // text through the CharSequence overload of `summary`, not as a resource id.
                CharSequence summaryCS = context.getString(R.string.recommended_setting_summary_mode4, 30);
                return new Builder(context, SettingManager.SettingType.SCREEN_TIMEOUT)
                        .title(R.string.setting_screen_timeout)
                        .icon(R.drawable.ic_voice_setting)
                        .btnText(2131364587)
                        .summary(summaryCS)
                        .enabler(SettingEnabler.getOneWayEnabler(context, presenter))
                        .create();
            case BLUETOOTH:
                return new Builder(context, SettingManager.SettingType.BLUETOOTH)
                        .title(R.string.connection_bt)
                        .enabler(SettingEnabler.getSwitchEnabler(context, presenter))
                        .create();
            case WIFI:
                return new Builder(context, SettingManager.SettingType.WIFI)
                        .title(R.string.wifi)
                        .enabler(new WifiEnabler(context, presenter))
                        .create();
            case WIFI_AP:
                return new Builder(context, SettingManager.SettingType.WIFI_AP)
                        .title(R.string.setting_wifi_ap)
                        .enabler(new WifiAPEnabler(context, presenter))
                        .create();
            case SMART_STAY:
                return new Builder(context, SettingManager.SettingType.SMART_STAY)
                        .title(R.string.smart_stay)
                        .enabler(SettingEnabler.getSwitchEnabler(context, presenter))
                        .create();
            case NFC:
                return new Builder(context, SettingManager.SettingType.NFC)
                        .title(R.string.nfc)
                        .enabler(new NfcEnabler(context, presenter))
                        .create();
            case AUTO_SYNC:
                return new Builder(context, SettingManager.SettingType.AUTO_SYNC)
                        .title(R.string.auto_sync)
                        .enabler(new SyncEnabler(context, presenter))
                        .create();
            case AUTO_ROTATE:
                return new Builder(context, SettingManager.SettingType.AUTO_ROTATE)
                        .title(R.string.auto_rotate)
                        .enabler(SettingEnabler.getSwitchEnabler(context, presenter))
                        .create();
            // Reached only for a SettingType constant with no case above. Each of the nine current
            // constants has one.
            default:
                throw new UnsupportedOperationException("Not Supported Type :" + type);
        }
    }

    /**
     * SettingItem Builder to set parameter by calling method.
     */
    static class Builder {
        /**
         * Used by `title`, `summary` and `btnText` to resolve resources at the moment each is
         * called. The context must therefore be usable while building.
         */
        Context mContext;
        CharSequence mTitleCS;

        CharSequence mSummaryCs;
        private SettingEnabler mEnabler = null;
        /**
         * Zero until `icon` is called. `create` treats zero as no icon, so calling `icon(0)` still
         * produces a toggle item.
         */
        @DrawableRes
        int mIcon;
        CharSequence mBtnText;
        private SettingManager.SettingType mType;

        Builder(@NonNull Context context, SettingManager.SettingType type) {
            mContext = context;
            mType = type;
        }

        Builder title(@StringRes int titleRes) {
            mTitleCS = mContext.getString(titleRes);

            return this;
        }

        Builder summary(@StringRes int summaryRes) {
            mSummaryCs = mContext.getString(summaryRes);
            return this;
        }

        /**
         * Overload for text that is already formatted. A later call to either `summary` overload
         * replaces the earlier value.
         */
        Builder summary(@NonNull CharSequence summaryText) {
            mSummaryCs = summaryText;
            return this;
        }

        Builder enabler(SettingEnabler enabler) {
            mEnabler = enabler;
            return this;
        }

        Builder icon(@DrawableRes int iconRes) {
            mIcon = iconRes;
            return this;
        }

        Builder btnText(@StringRes int btnTextRes) {
            mBtnText = mContext.getString(btnTextRes);
            return this;
        }

        /**
         * Fields that were never set pass through as null, or 0 for the icon. For example, the
         * WIFI builder sets only title and enabler, so its item has a null summary, a null button
         * text and `mToggle` true.
         */
        SettingItem create() {
            // An item with an icon is a non-toggle item, otherwise it is a toggle item
            if (mIcon != 0) {
                return new SettingItem(mType, mIcon, mTitleCS, mSummaryCs, mBtnText, mEnabler);
            } else {
                return new SettingItem(mType, mTitleCS, mSummaryCs, mBtnText, mEnabler);
            }
        }
    }
}
