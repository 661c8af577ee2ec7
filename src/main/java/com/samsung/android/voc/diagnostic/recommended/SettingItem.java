/*
 * Holds the display data and the click handler for one recommended-setting row. create maps each
 * SettingType to a Builder chain that loads title, summary, button text and icon from resources
 * and attaches an enabler. Builder.create then picks the constructor by whether an icon was set:
 * rows with an icon become button rows with mToggle false, and rows without one become switch rows
 * with mToggle true.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType;

import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.AUTO_ROTATE;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.AUTO_SYNC;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.BLUETOOTH;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.BRIGHTNESS;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.NFC;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.SCREEN_TIMEOUT;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.SMART_STAY;

final class SettingItem {

    final SettingType mType;

    /**
     * Last on/off value shown for the row; written by the presenter's updateUI.
     */
    boolean mState;

    /**
     * Fixed by the constructor used: false for icon rows, true for switch rows.
     */
    final boolean mToggle;

    /**
     * Items built by create always have one; a Builder that is never given an enabler leaves it
     * null.
     */
    final SettingEnabler mEnabler;

    int mIcon;

    CharSequence mTitleCS;

    CharSequence mButtonTextCS;

    CharSequence mSummaryCS;

    /**
     * Button-row constructor, used for brightness and screen timeout, the only types given an
     * icon.
     */
    private SettingItem(@NonNull SettingType type, @DrawableRes int icon,
                        CharSequence title, CharSequence summary, CharSequence btnText,
                        SettingEnabler enabler) {
        mType = type;
        mToggle = false;
        mEnabler = enabler;

        mIcon = icon;
        mTitleCS = title;
        mButtonTextCS = btnText;
        mSummaryCS = summary;
    }

    /**
     * Switch-row constructor; mIcon stays 0.
     */
    private SettingItem(@NonNull SettingType type,
                        CharSequence title, CharSequence summary, CharSequence buttonText,
                        SettingEnabler enabler) {
        mType = type;
        mToggle = true;
        mEnabler = enabler;

        mTitleCS = title;
        mButtonTextCS = buttonText;
        mSummaryCS = summary;
    }

    static SettingItem create(Context context, @NonNull EnableManager presenter, SettingType type, ViewGroup viewGroup) {
        // Every SettingType has a case, so the throw below is reached only for a value not listed
        // here.
        switch (type) {
            case BRIGHTNESS:
                return new Builder(context, BRIGHTNESS).title(R.string.diagnostic_brightness_optimization).icon(R.drawable.diagnostic_ic_brightness).btnText(R.string.diagnostic_screen_brightness_tab_btn).summary(R.string.diagnostic_screen_brightness_summary).enabler(SettingEnabler.getOneWayEnabler(context, presenter)).create();

            case SCREEN_TIMEOUT: {
                // The summary is formatted with 30, matching the 30 seconds ScreenTimeoutSetting
                // restores when disabling.
                String summary = context.getString(R.string.diagnostic_screen_timeout_summary, 30);
                return new Builder(context, SCREEN_TIMEOUT).title(R.string.diagnostic_screen_timeout_title).icon(R.drawable.diagnostic_ic_display).btnText(R.string.diagnostic_screen_timeout_tab_btn).summary(summary).enabler(SettingEnabler.getOneWayEnabler(context, presenter)).create();
            }

            case BLUETOOTH:
                return new Builder(context, BLUETOOTH).title(R.string.diagnostic_bluetooth).enabler(SettingEnabler.getSwitchEnabler(context, presenter)).create();

            case SMART_STAY:
                return new Builder(context, SMART_STAY).title(R.string.diagnostic_smart_stay).enabler(SettingEnabler.getSwitchEnabler(context, presenter)).create();

            case NFC:
                // NFC and sync get their own enablers, which also receive the ViewGroup passed to
                // the presenter.
                return new Builder(context, NFC).title(R.string.diagnostic_nfc).enabler(new NfcEnabler(context, presenter, viewGroup )).create();

            case AUTO_SYNC:
                return new Builder(context, AUTO_SYNC).title(R.string.diagnostic_auto_sync_title).enabler(new SyncEnabler(context, presenter, viewGroup)).create();

            case AUTO_ROTATE:
                return new Builder(context, AUTO_ROTATE).title(R.string.diagnostic_auto_rotate_title).enabler(SettingEnabler.getSwitchEnabler(context, presenter)).create();
        }
        throw new UnsupportedOperationException("Not Supported Type :" + type);
    }

    /**
     * Collects row fields; string resources are resolved at once through the context, so the
     * context must be usable when each setter is called.
     */
    static class Builder {

        Context mContext;
        private SettingType mType;
        private SettingEnabler mEnabler = null;
        CharSequence mTitleCS;
        CharSequence mSummaryCs;
        int mIcon;
        CharSequence mBtnText;

        Builder(Context context, SettingType type) {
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
         * Overload for a summary already formatted, as the screen timeout row needs.
         */
        Builder summary(CharSequence summary) {
            mSummaryCs = summary;
            return this;
        }

        Builder enabler(SettingEnabler enabler) {
            mEnabler = enabler;
            return this;
        }

        Builder icon(@DrawableRes int icon) {
            mIcon = icon;
            return this;
        }

        Builder btnText(@StringRes int button_text) {
            mBtnText = mContext.getString(button_text);
            return this;
        }

        SettingItem create() {
            // An icon of 0 selects the switch constructor; BLUETOOTH, for example, sets no icon
            // and gets mToggle true.
            return mIcon != 0 ?
                    new SettingItem(mType, mIcon, mTitleCS, mSummaryCs, mBtnText, mEnabler) :
                    new SettingItem(mType, mTitleCS, mSummaryCs, mBtnText, mEnabler);

        }
    }
}
