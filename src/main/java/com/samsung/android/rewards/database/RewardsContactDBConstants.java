/*
 * Column list for reading phone rows from the contacts provider, shaped for the contact reader.
 */
package com.samsung.android.rewards.database;

public class RewardsContactDBConstants {
    public static final String[] REWARDS_GIFT_POINT_CONTACTS_PROJECTION = new String[]{"_id", "contact_id", "display_name", "data4", "contact_last_updated_timestamp", "photo_thumb_uri"};

}
