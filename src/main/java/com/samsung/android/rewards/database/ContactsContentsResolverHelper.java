/*
 * Reads phone rows from the Android contacts provider into RewardsContactVO objects, dropping the
 * device's own number and any number already collected. getModifiedMobilePhoneContactsData builds
 * a filter on number and last-update time and passes it to getAllContactsData, which delegates to
 * the private reader that walks the cursor. Results keep the cursor's order, so the sort order
 * decides which row survives among duplicates.
 */
package com.samsung.android.rewards.database;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.utils.RewardsUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactsContentsResolverHelper {
    /**
     * Any projection passed here must include _id, contact_id, display_name, data4 and
     * photo_thumb_uri, because the reader looks each column up by name.
     */
    public static ArrayList<RewardsContactVO> getAllContactsData(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return getAllContactDataPhase1(context, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns contacts updated after timeStamp whose number fits the pattern, newest first; since
     * the reader keeps the first row per number, the most recently updated contact wins a
     * duplicate.
     */
    public static ArrayList<RewardsContactVO> getModifiedMobilePhoneContactsData(Context context, long timeStamp) {
        String selection = "data4 LIKE ? AND contact_last_updated_timestamp>?";
        // Each underscore in a LIKE pattern matches exactly one character, so only values of
        // "+821" followed by exactly nine characters qualify.
        String[] selectionArgs = new String[]{"+821_________", Long.toString(timeStamp)};
        String sortOrder = "contact_last_updated_timestamp DESC";
        return getAllContactsData(context, RewardsContactDBConstants.REWARDS_GIFT_POINT_CONTACTS_PROJECTION, selection, selectionArgs, sortOrder);
    }

    private static ArrayList<RewardsContactVO> getAllContactDataPhase1(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ArrayList<RewardsContactVO> contactsList = new ArrayList<>();
        // try-with-resources accepts a null resource, so the early return below closes nothing and
        // yields an empty list.
        try (Cursor phoneNumberCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, sortOrder)) {
            if (phoneNumberCursor == null) {
                return contactsList;
            }
            // When the own number is empty, the self check is skipped and no row is dropped as the
            // user's own.
            String myPhoneNumber = RewardsUtils.getPhoneNumber(context, null);
            boolean bHasPhoneNumber;
            if (TextUtils.isEmpty(myPhoneNumber)) {
                bHasPhoneNumber = false;
            } else {
                bHasPhoneNumber = true;
            }
            if (phoneNumberCursor.getCount() != 0) {
                phoneNumberCursor.moveToFirst();
                do {
                    RewardsContactVO rewardsContactVO = new RewardsContactVO();
                    rewardsContactVO._id = phoneNumberCursor.getInt(phoneNumberCursor.getColumnIndex("_id"));
                    rewardsContactVO.contactId = phoneNumberCursor.getInt(phoneNumberCursor.getColumnIndex("contact_id"));
                    rewardsContactVO.displayName = phoneNumberCursor.getString(phoneNumberCursor.getColumnIndex("display_name"));
                    rewardsContactVO.realName = "";
                    // data4 is the normalized number of a phone row in the contacts provider, and
                    // it is the value both the self and duplicate checks compare.
                    rewardsContactVO.phoneNumber = phoneNumberCursor.getString(phoneNumberCursor.getColumnIndex("data4"));
                    rewardsContactVO.photoThumbnailUri = phoneNumberCursor.getString(phoneNumberCursor.getColumnIndex("photo_thumb_uri"));
                    rewardsContactVO.isNewMember = "1";

                    // Skip the user's own number and numbers already collected
                    boolean empty = false;

                    if (bHasPhoneNumber && TextUtils.equals(myPhoneNumber, rewardsContactVO.phoneNumber)) {
                        empty = true;
                    } else {
                        // Linear scan over rows kept so far; for rows A, B, C where B repeats A's
                        // number and C is the own number, only A is kept.
                        Iterator<RewardsContactVO> it = contactsList.iterator();
                        while (it.hasNext()) {
                            RewardsContactVO info = it.next();
                            if (rewardsContactVO.phoneNumber.equals(info.phoneNumber)) {
                                empty = true;
                            }
                        }
                    }
                    if (!empty) {
                        contactsList.add(rewardsContactVO);
                    }
                } while (phoneNumberCursor.moveToNext());
            }
        }

        return contactsList;
    }
}
