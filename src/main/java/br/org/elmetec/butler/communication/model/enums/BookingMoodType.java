/*
 * Mood ratings for a booking, each carrying a fixed integer code that getBookingMoodType returns:
 * VERY_ANGRY through VERY_HAPPY use 1 to 5, and CREATED_BY_CUSTOMER uses 6.
 */
package br.org.elmetec.butler.communication.model.enums;

import java.util.Map;

/**
 * enum that represent types of booking mood
 */
public enum BookingMoodType {
    VERY_ANGRY(1), ANGRY(2), NORMAL(3), HAPPY(4), VERY_HAPPY(5), CREATED_BY_CUSTOMER(6);
    private int mBookingMoodType;
    public static final Object mLock = new Object();

    BookingMoodType(int type)
    {
        mBookingMoodType = type;
    }

    public int getBookingMoodType()
    {
        return mBookingMoodType;
    }

    private static Map<Integer,BookingMoodType> mBookingMoodTypeMap = null;

}
