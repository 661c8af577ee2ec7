/*
 * Describes one row of the recommended-settings screen: its type, whether it is a switch, its
 * display texts and the enabler that acts on clicks. The static factory maps each SettingType to
 * its string resources and enabler through the nested Builder. The Builder resolves resource ids
 * through the Context right away. Its create step decides the toggle flag from the type. Every
 * field except mState is fixed at construction; mState is left for callers to assign.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.recommended.SettingManager.SettingType;

final class SettingItem {

    final SettingType mType;
    /**
     * False only for BRIGHTNESS and SCREEN_TIMEOUT, the two types built with button text and a
     * summary; every other type is a switch.
     */
    final boolean mToggle;
    /**
     * Receives the row's clicks; the factory below always supplies one, though the constructor
     * accepts null.
     */
    final @Nullable SettingEnabler mEnabler;
    CharSequence mTitleCS; // Hybrid
    /**
     * Not set by the constructor, so it starts false until a caller writes the current on/off
     * value.
     */
    boolean mState; // On / Off
    @Nullable CharSequence mSummaryCS; // Hybrid + Grayed out, Toggle + Dialog Summary
    @Nullable CharSequence mBtnText; // Hybrid

    private SettingItem(SettingType type, boolean toggle
            , CharSequence title
            , @Nullable CharSequence summary
            , @Nullable CharSequence btnText
            , @Nullable SettingEnabler enabler) {
        mType = type;
        mToggle = toggle;
        mEnabler = enabler;
        mTitleCS = title;
        mSummaryCS = summary;
        mBtnText = btnText;
    }

    /**
     * Each of the seven SettingType constants has a case. BRIGHTNESS and SCREEN_TIMEOUT use a
     * one-way enabler, BLUETOOTH, SMART_STAY and AUTO_ROTATE a switch enabler, and NFC and
     * AUTO_SYNC their own enablers. Only those last two receive mainView, which they use to place
     * their dialogs.
     */
    static SettingItem create (Context context, EnableManager enableManager, SettingType type, ViewGroup mainView) {
        switch (type) {
            case BRIGHTNESS:
                return new Builder(context, SettingType.BRIGHTNESS)
                        .title(R.string.voc_recommended_settings_title_brightness)
                        .btnText(R.string.voc_recommended_settings_auto_brightness_btn_text)
                        .summary(R.string.voc_recommended_settings_auto_brightness_summary)
                        .enabler(SettingEnabler.getOneWayEnabler(context, enableManager))
                        .create();
            case SCREEN_TIMEOUT:
                // The literal 30 is passed as the format argument of the summary string, so the
                // summary is built here as text and handed to the CharSequence overload.
                String timeoutSummary = context.getString(R.string.voc_recommended_settings_screen_timeout_summary, 30);
                return new Builder(context, SettingType.SCREEN_TIMEOUT)
                        .title(R.string.voc_recommended_settings_screen_timeout_title)
                        .btnText(R.string.voc_recommended_settings_screen_timeout_btn_text)
                        .summary(timeoutSummary)
                        .enabler(SettingEnabler.getOneWayEnabler(context, enableManager))
                        .create();
            case BLUETOOTH:
                return new Builder(context, SettingType.BLUETOOTH)
                        .title(R.string.common_bluetooth)
                        .enabler(SettingEnabler.getSwitchEnabler(context, enableManager))
                        .create();
            case SMART_STAY:
                return new Builder(context, SettingType.SMART_STAY)
                        .title(R.string.voc_recommended_settings_smart_stay_title)
                        .enabler(SettingEnabler.getSwitchEnabler(context, enableManager))
                        .create();
            case NFC:
                return new Builder(context, SettingType.NFC)
                        .title(R.string.common_nfc)
                        .enabler(new NfcEnabler(context, enableManager, mainView))
                        .create();
            case AUTO_SYNC:
                return new Builder(context, SettingType.AUTO_SYNC)
                        .title(R.string.common_auto_sync_data)
                        .enabler(new SyncEnabler(context, enableManager, mainView))
                        .create();
            case AUTO_ROTATE:
                return new Builder(context, SettingType.AUTO_ROTATE)
                        .title(R.string.common_auto_rotate_screen)
                        .enabler(SettingEnabler.getSwitchEnabler(context, enableManager))
                        .create();
            // Reached only if a constant is added to SettingType without a matching case here.
            default:
                throw new UnsupportedOperationException("Not Supported Type :" + type);
        }
    }

    /**
     * Collects texts and the enabler, then hands them to the private constructor; the Context is
     * kept only to resolve string resources.
     */
    static class Builder {
        Context mContext;
        CharSequence mTitleCS; // Hybrid
        @Nullable
        CharSequence mSummaryCs;
        @Nullable
        CharSequence mBtnText; //Hybrid
        private SettingType mType;
        private @Nullable
        SettingEnabler mEnabler = null;

        Builder(Context context, SettingType type) {
            mContext = context;
            mType = type;
        }

        /**
         * Must be called before create(), otherwise the item's title stays null.
         */
        Builder title(@StringRes int titleResId) {
            mTitleCS = mContext.getString(titleResId);
            return this;
        }

        Builder summary(@StringRes int summaryResId) {
            mSummaryCs = mContext.getString(summaryResId);
            return this;
        }

        /**
         * Used when the summary is already formatted, as for the screen-timeout text with its
         * argument filled in.
         */
        Builder summary(@NonNull CharSequence summary) {
            mSummaryCs = summary;
            return this;
        }

        Builder enabler(@NonNull SettingEnabler enabler) {
            mEnabler = enabler;
            return this;
        }

        Builder btnText(@StringRes int btnTextResId) {
            mBtnText = mContext.getString(btnTextResId);
            return this;
        }

        /**
         * The type alone decides the toggle flag: for example BRIGHTNESS gives mToggle false,
         * while NFC gives true.
         */
        SettingItem create() {
            if (SettingType.BRIGHTNESS.equals(mType) || SettingType.SCREEN_TIMEOUT.equals(mType)) {
                return new SettingItem(mType, false, mTitleCS, mSummaryCs, mBtnText, mEnabler);
            } else {
                return new SettingItem(mType, true, mTitleCS, mSummaryCs, mBtnText, mEnabler);
            }
        }
    }
}
