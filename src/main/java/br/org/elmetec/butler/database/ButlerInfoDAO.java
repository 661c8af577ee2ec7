package br.org.elmetec.butler.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.org.elmetec.butler.communication.model.enums.WeekDay;
import br.org.elmetec.butler.communication.model.response.registration.WorkingPeriod;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.util.LogButler;

import java.util.ArrayList;

/**
 * Save and retrieve butler information for local persistence.
 *
 */
public class ButlerInfoDAO {


    private SQLiteDatabase mDatabase;

    /**
     * Default constructor.
     */
    public ButlerInfoDAO() {
        // Opening the writable database here may run onCreate or onUpgrade on first use.
        mDatabase = new ButlerDatabaseHelper().getWritableDatabase();
    }

    /**
     * Constructor.
     *
     * @param mContext The application context.
     */
    public ButlerInfoDAO(final Context mContext) {
        mDatabase = new ButlerDatabaseHelper(mContext).getWritableDatabase();
    }


    /**
     * Persist in local database the butlerInfo list to be used off-line.
     *
     * @param butlerInfoList Butler list.
     * @return <code>true</code> if persisted without any error or
     * <code>false</code> if the list is empty or an insertion failed.
     */
    public boolean insertButler(final ArrayList<ButlerInfo> butlerInfoList) {
        // An empty list counts as a failure, not as a no-op success.
        if (butlerInfoList.isEmpty()) {
            return false;
        }

        boolean status = false;
        for (ButlerInfo butlerInfo : butlerInfoList) {
            ContentValues value = new ContentValues();

            // Without a working period, the time and weekday columns are left unset for this row.
            if (butlerInfo.getWorkingPeriod() != null) {
                WorkingPeriod butlerPeriod = butlerInfo.getWorkingPeriod();

                value.put("end_time", butlerPeriod.getEndTime());
                value.put("start_time", butlerPeriod.getStartTime());
                // This is stored as text and read back with WeekDay.valueOf, so it has to match a
                // constant name or reading falls back to mon.
                value.put("weekday", butlerPeriod.getWeekDay().toString());
            }

            value.put("name", butlerInfo.getName());
            value.put("phone_number", butlerInfo.getPhoneNumber());
            value.put("default_butler", butlerInfo.isDefault());

            // There is no transaction, so rows inserted before a failure stay in the table. The
            // loop stops at the first failed insert and returns false.
            status = mDatabase.insert("tb_butler_info", null, value) != -1;
            if (!status) {
                break;
            }
        }

        return status;
    }
    /**
     * Persist in local database the butlerInfo to be used off-line.
     *
     * @param butlerInfo Butler.
     * @return <code>true</code> if persisted without any error or there is no butler to persist or
     * <code>false</code> otherwise.
     */
    public boolean insertCallCenterInfo(final ButlerInfo butlerInfo) {
        // A null butler inserts nothing and still reports success.
        boolean status = true;

        if (butlerInfo != null) {
            final ContentValues value = new ContentValues();
            value.put("phone_number", butlerInfo.getPhoneNumber());
            value.put("default_butler", butlerInfo.isDefault());
            value.put("butler_type", "1");
            value.put("business_hours", butlerInfo.getBusinessHour());

            status = mDatabase.insert("tb_butler_info", null, value) != -1;
        }

        return status;
    }

    /**
     * Update local Butler information.
     *
     * @param butler Butler.
     *
     * @return <code>true</code> contact center information was updated or <code>false</code>
     * otherwise.
     */
    public boolean updateCallCenterInfo(final ButlerInfo butler) {
        mDatabase.beginTransaction();

        final String[] selectionArgs = {"1"};
        // The delete and the insert commit together. If the insert fails, the transaction is not
        // marked successful and the old row is restored. A null butler commits the delete alone,
        // leaving no contact center row.
        mDatabase.delete("tb_butler_info", "butler_type = ? ", selectionArgs);

        boolean status = insertCallCenterInfo(butler);
        if (status) {
            mDatabase.setTransactionSuccessful();
        }

        mDatabase.endTransaction();

        return status;
    }

    /**
     * Retrieve the assigned Butler from local database.
     *
     * @return The Butler when there is an assigned Butler, <code>null</code> otherwise.
     */
    public ButlerInfo getAssignedButler() {
        ButlerInfo butlerInfo = null;

        // This matches default_butler != 1 and butler_type = 0. Only the first matching row is
        // returned.
        final String[] selectionArgs = {"1", "0"};
        Cursor cursor = mDatabase.query("tb_butler_info", null,
                "default_butler != ?  AND butler_type = ? ", selectionArgs, null, null, null);
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                butlerInfo = buildButlerInfo(cursor, true);
            }

            cursor.close();
        }

        return butlerInfo;
    }

    /**
     * Get the contact center information.
     *
     * @return The contact center information.
     */
    public ButlerInfo getContactCenterInfo() {
        ButlerInfo butlerInfo = null;

        final String[] selectionArgs = {"1"};
        final Cursor cursor = mDatabase.query("tb_butler_info", null,
                "butler_type = ? ", selectionArgs, null, null, null);
        // Passing true makes buildButlerInfo close the cursor, so only the empty case closes it
        // here.
        if (cursor.moveToFirst()) {
            butlerInfo = buildButlerInfo(cursor, true);
        } else {
            cursor.close();
        }

        return butlerInfo;
    }

    /**
     * Build a Butler from the cursor.
     *
     * @param cursor The butler cursor.
     * @param closeCursor <code>true</code> if must close cursor after use or
     *                    <code>false</code> otherwise.
     *
     * @return The ButlerInfo.
     */
    private ButlerInfo buildButlerInfo(Cursor cursor, boolean closeCursor) {
        ButlerInfo butlerInfo = new ButlerInfo();

        final int mNameCol = cursor.getColumnIndex("name");
        final int mWeekdayCol = cursor.getColumnIndex("weekday");
        final int mPhoneNumberCol = cursor.getColumnIndex("phone_number");
        final int mStartTimeCol = cursor.getColumnIndex("start_time");
        final int mEndTimeCol = cursor.getColumnIndex("end_time");
        final int mDefaultCol = cursor.getColumnIndex("default_butler");
        final int mButlerTypeCol = cursor.getColumnIndex("butler_type");
        final int mBusinessHourCol = cursor.getColumnIndex("business_hours");

        String name = cursor.getString(mNameCol);
        String weekday = cursor.getString(mWeekdayCol);
        WeekDay weekDay;
        try {
            // A row with no name or no weekday gets mon as a placeholder day.
            weekDay = (name == null || name.equals("") || weekday == null)
                    ? WeekDay.mon
                    : WeekDay.valueOf(weekday);
        } catch (IllegalArgumentException e) {
            LogButler.printError("invalid butler weekday", e);
            weekDay = WeekDay.mon;
        }

        String startTime = cursor.getString(mStartTimeCol);
        String endTime = cursor.getString(mEndTimeCol);
        WorkingPeriod butlerWorkingPeriod = new WorkingPeriod();
        butlerWorkingPeriod.setWeekDay(weekDay);
        butlerWorkingPeriod.setStartTime(startTime);
        butlerWorkingPeriod.setEndTime(endTime);

        String phoneNumber = cursor.getString(mPhoneNumberCol);
        int butlerType = cursor.getInt(mButlerTypeCol);
        String businessHour = cursor.getString(mBusinessHourCol);
        if (cursor.getInt(mDefaultCol) != 0) {
            butlerInfo.setIsDefault(true);
        }

        butlerInfo.setName(name);
        butlerInfo.setWorkingPeriod(butlerWorkingPeriod);
        butlerInfo.setPhoneNumber(phoneNumber);
        butlerInfo.setButlerType(butlerType);
        butlerInfo.setBusinessHour(businessHour);

        if (closeCursor && !cursor.isClosed()) {
            cursor.close();
        }

        return butlerInfo;
    }

    /**
     * Remove all butlers of type 0 except the default butler.
     */
    public void removeButlerInfo() {
        // This matches default_butler = 0 and butler_type = 0, so default rows and contact center
        // rows (type 1) are kept.
        String[] selectionArgs = {"0", "0"};
        mDatabase.delete("tb_butler_info", "default_butler = ?  AND butler_type = ? ", selectionArgs);
    }

    public void updateButlerDefaultPhoneNumber(String phoneNumber) {
        mDatabase.beginTransaction();

        String[] whereArgs = {
                "1"
        };
        ContentValues values = new ContentValues();
        values.put("phone_number", phoneNumber);

        // The change commits only if at least one default row was updated.
        int rowAffected = mDatabase.update("tb_butler_info", values, "default_butler = ? ", whereArgs);
        if (rowAffected > 0) {
            mDatabase.setTransactionSuccessful();
        }

        mDatabase.endTransaction();
    }
}
