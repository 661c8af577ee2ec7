/*
 * Maps each home card type to a fixed integer card id, read through getCardId.
 */
package com.samsung.android.voc.bixby.homecard.constant;

public enum HomeCardType {
    FEEDBACK(459041245),
    BENEFITS(80702),
    NEWS_AND_TIPS(80703);

    private final int mCardId;

    HomeCardType(int cardId) {
        mCardId = cardId;
    }

    public int getCardId() {
        return mCardId;
    }
}
