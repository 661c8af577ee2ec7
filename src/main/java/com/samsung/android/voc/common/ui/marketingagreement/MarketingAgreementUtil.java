/*
 * Keeps marketing-agreement state in the app's default shared preferences and decides when to
 * offer the agreement dialog again. A listener registered through init receives each answer via
 * updateMarketingAgreement, which first records that an answer was given. The re-prompt logic runs
 * only after a first rejection has been stored. From then on, each call to
 * showMarketingPopupWhenItNeeded for a signed-in user advances a persisted counter, and the dialog
 * is shown once, on the call that brings the counter to seven. clearMarketingData removes all
 * three keys, which restarts the whole cycle.
 */
package com.samsung.android.voc.common.ui.marketingagreement;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.CommonData;

public class MarketingAgreementUtil {
    private static final String KEY_FIRST_REJECTION = "isFirstRejection";
    private static final String KEY_AGREEMENT_ANSWERED = "marketingAgreementAnswered";
    private static final String KEY_READ_CONTENTS_COUNT = "readContentsCount";
    private static final int DEFAULT_READ_CONTENTS_COUNT = 0;
    private static final int MAX_NEVER_ASK_MARKETING_POPUP_COUNT = 7;

    /**
     * Single shared listener; it is null until init runs, and each later init call replaces it.
     */
    public static IMarketingAgreementNotification marketingAgreementNotification;

    public static void init(IMarketingAgreementNotification marketingAgreementPopupAnswer) {
        marketingAgreementNotification = marketingAgreementPopupAnswer;
    }

    /**
     * With no listener registered, this does nothing at all: the answered flag is not written
     * either. Otherwise the flag is written before the listener is told.
     */
    public static void updateMarketingAgreement(boolean onAgree) {
        if (marketingAgreementNotification != null) {
            setMarketingAgreementAnswered();
            marketingAgreementNotification.updateMarketingAgreement(onAgree);
        }
    }

    /**
     * Only the key's presence counts, not its stored value; clearMarketingData is the only shown
     * code that removes it.
     */
    public static boolean isMarketingAgreementAnswered() {
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).contains(KEY_AGREEMENT_ANSWERED);
    }

    public static void setMarketingAgreementAnswered() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.putBoolean(KEY_AGREEMENT_ANSWERED, true);
        editor.apply();
    }

    /**
     * The key's presence is what marks the first rejection, as with the answered flag.
     */
    public static boolean isMarketingAgreementFirstRejection() {
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).contains(KEY_FIRST_REJECTION);
    }

    public static void setMarketingAgreementFirstRejection() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.putBoolean(KEY_FIRST_REJECTION, true);
        editor.apply();
    }

    public static void clearMarketingData() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.remove(KEY_AGREEMENT_ANSWERED);
        editor.remove(KEY_READ_CONTENTS_COUNT);
        editor.remove(KEY_FIRST_REJECTION);
        editor.apply();
    }

    public static void showMarketingPopupWhenItNeeded(FragmentManager fragmentManager) {
        // Because of the short-circuit, the read counter advances only for signed-in users.
        if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext()) && MarketingAgreementUtil.showMarketingAgreementPopupIfNeeded()) {
            MarketingAgreeDialogFragment.show(fragmentManager, false);
        }
    }

    /**
     * Besides answering, this increments the stored counter. For example, a stored 6 becomes 7 and
     * the method returns true. The next call sees 7 >= 7 and returns false without writing, so the
     * dialog appears once until clearMarketingData resets the count.
     */
    private static boolean showMarketingAgreementPopupIfNeeded() {
        // Without a stored first rejection, return false and leave the counter untouched.
        if (!isMarketingAgreementFirstRejection()) {
            return false;
        }

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        int contentsReadCount = sharedPrefs.getInt(KEY_READ_CONTENTS_COUNT, DEFAULT_READ_CONTENTS_COUNT);
        if (contentsReadCount >= MAX_NEVER_ASK_MARKETING_POPUP_COUNT) {
            return false;
        }

        SharedPreferences.Editor editor = sharedPrefs.edit();
        contentsReadCount += 1;
        editor.putInt(KEY_READ_CONTENTS_COUNT, contentsReadCount);
        editor.apply();

        return contentsReadCount == MAX_NEVER_ASK_MARKETING_POPUP_COUNT;
    }
}
