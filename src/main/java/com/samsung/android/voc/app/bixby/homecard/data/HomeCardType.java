/*
 * Card types on the Bixby home card, each tied to a fixed id from getCardId.
 */
package com.samsung.android.voc.app.bixby.homecard.data;

public enum HomeCardType {
    FEEDBACK(459041245),
    BENEFITS(80702),
    NEWS_AND_TIPS(80703);

    private int mCardId;

    HomeCardType(int cardId) {
        mCardId = cardId;
    }

    public int getCardId() {
        return mCardId;
    }
}
