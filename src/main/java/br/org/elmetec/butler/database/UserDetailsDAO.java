/*
 * Stores one user profile in tb_user_details and that user's day periods in tb_day_period, linked
 * by user_id. Personal text fields pass through CipherUtil encryption before they are written and
 * through decryption after they are read. Gender, the day counts and the expiration date are
 * stored in plain form. Inserting or updating the user row is followed by writing the day-period
 * rows, and getUserDetails joins both back into one UserDetails. These steps are separate
 * statements with no transaction around them.
 */
package br.org.elmetec.butler.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.Gender;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.CipherUtil;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserDetailsDAO {

    private static final String TABLE_USER_DETAILS = "tb_user_details";
    private static final String TABLE_DAY_PERIOD = "tb_day_period";
    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_BIRTHDATE = "birthdate";
    private static final String KEY_CPF = "cpf";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_SAMSUNG_ACCOUNT_ID = "samsung_account_id";
    private static final String KEY_SERIAL_NUMBER = "serial_number";
    private static final String KEY_DAY_TO_EXPIRE = "day_to_expire";
    private static final String KEY_EXPIRATION_DATE = "expiration_date";
    private static final String KEY_DAYS_TO_WARNING = "days_to_warning";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_DAY_PERIOD = "day_period";

    private SQLiteDatabase mDatabase;

    /* Constructor */
    public UserDetailsDAO() {
        ButlerDatabaseHelper butlerDatabaseHelper = new ButlerDatabaseHelper();
        mDatabase = butlerDatabaseHelper.getWritableDatabase();
    }

    public UserDetailsDAO(Context context) {
        ButlerDatabaseHelper butlerDatabaseHelper = new ButlerDatabaseHelper(context);
        mDatabase = butlerDatabaseHelper.getWritableDatabase();
    }

    /* CRUD operations */
    public long insertUserDetails(UserDetails userDetails) {
        // Returns the new user row id, or -1. The day periods are inserted under that id only
        // after the user row was written. A null userDetails builds no values and returns -1.
        long pk = -1;

        ContentValues contentValues = getUserInfoContentValues(userDetails);

        if (contentValues.size() > 0) {
            pk = mDatabase.insert(TABLE_USER_DETAILS, null, contentValues);

            if (pk != -1) {
                insertDayPeriod(pk, userDetails.getDayPeriodList());
            }
        }

        return pk;
    }

    /**
     * A null userDetails gives empty values, and getGender must be non-null. A null expiration
     * date is replaced by DateUtil.DEFAULT_DATE, so the column always receives a string in the
     * DATE format, which getUserDetails parses with that same format.
     */
    private ContentValues getUserInfoContentValues(UserDetails userDetails) {

        ContentValues contentValues = new ContentValues();

        if (userDetails != null) {

            contentValues.put(KEY_NAME, encrypt(userDetails.getName()));
            contentValues.put(KEY_EMAIL, encrypt(userDetails.getEmail()));
            contentValues.put(KEY_BIRTHDATE, encrypt(userDetails.getBirthdate()));
            contentValues.put(KEY_CPF, encrypt(userDetails.getCPF()));
            contentValues.put(KEY_PHONE, encrypt(userDetails.getPhone()));
            contentValues.put(KEY_GENDER, userDetails.getGender().ordinal());
            contentValues.put(KEY_IMEI, encrypt(userDetails.getIMEI()));
            contentValues.put(KEY_SAMSUNG_ACCOUNT_ID, encrypt(userDetails.getSamsungAccountID()));
            contentValues.put(KEY_SERIAL_NUMBER, encrypt(userDetails.getSerialNumber()));
            contentValues.put(KEY_DAY_TO_EXPIRE, userDetails.getDayToExpire());

            if (userDetails.getExpirationDate() != null) {
                contentValues.put(KEY_EXPIRATION_DATE, DateUtil.format(userDetails.getExpirationDate(), DateUtil.TypeFormatDate.DATE));
            } else {
                contentValues.put(KEY_EXPIRATION_DATE, DateUtil.format(DateUtil.DEFAULT_DATE, DateUtil.TypeFormatDate.DATE));
            }

            contentValues.put(KEY_DAYS_TO_WARNING, userDetails.getDaysToWarning());
        }

        return contentValues;
    }

    public UserDetails getUserDetails() {

        UserDetails userDetails = null;

        // Only the row with the lowest _id is read, so when several users are stored the first one
        // inserted wins. An empty table returns null.
        String orderBy = KEY_ID + " ASC";

        Cursor cursor = mDatabase.query(TABLE_USER_DETAILS, null, null, null, null, null, orderBy, null);
        if (cursor.moveToFirst()) {

            int indexId = cursor.getColumnIndex(KEY_ID);
            int indexName = cursor.getColumnIndex(KEY_NAME);
            int indexEmail = cursor.getColumnIndex(KEY_EMAIL);
            int indexBirthDate = cursor.getColumnIndex(KEY_BIRTHDATE);
            int indexCPF = cursor.getColumnIndex(KEY_CPF);
            int indexPhone = cursor.getColumnIndex(KEY_PHONE);
            int indexGender = cursor.getColumnIndex(KEY_GENDER);
            int indexIMEI = cursor.getColumnIndex(KEY_IMEI);
            int indexSamsungAccountId = cursor.getColumnIndex(KEY_SAMSUNG_ACCOUNT_ID);
            int indexSerialNumber = cursor.getColumnIndex(KEY_SERIAL_NUMBER);
            int indexDayToExpire = cursor.getColumnIndex(KEY_DAY_TO_EXPIRE);
            int indexExpDate = cursor.getColumnIndex(KEY_EXPIRATION_DATE);
            int indexDaysToWarning = cursor.getColumnIndex(KEY_DAYS_TO_WARNING);

            int id = cursor.getInt(indexId);
            String name = cursor.getString(indexName);
            String email = cursor.getString(indexEmail);
            String birthDate = cursor.getString(indexBirthDate);
            String cpf = cursor.getString(indexCPF);
            String phone = cursor.getString(indexPhone);
            Gender gender = Util.intToGender(cursor.getInt(indexGender), Gender.male);
            String imei = cursor.getString(indexIMEI);
            String simNumber = cursor.getString(indexSerialNumber);
            String samsungAccountId = cursor.getString(indexSamsungAccountId);

            int dayToExpire = cursor.getInt(indexDayToExpire);

            Date expDate = DateUtil.parse(cursor.getString(indexExpDate), DateUtil.TypeFormatDate.DATE);

            int daysToWarning = cursor.getInt(indexDaysToWarning);

            // Decryption happens after all columns are read. The eight columns decrypted here are
            // the same eight that getUserInfoContentValues encrypts.
            name = decrypt(name);
            email = decrypt(email);
            birthDate = decrypt(birthDate);
            cpf = decrypt(cpf);
            phone = decrypt(phone);
            imei = decrypt(imei);
            samsungAccountId = decrypt(samsungAccountId);
            simNumber = decrypt(simNumber);

            List<DayPeriod> dayPeriodList = getDayPeriod(id);

            // The eighth argument is always an empty string, and no column backs it.
            userDetails = new UserDetails(id, samsungAccountId, name, email, birthDate, cpf, phone, "", gender, dayPeriodList, imei, simNumber, dayToExpire, expDate, daysToWarning);
        }

        cursor.close();

        return userDetails;
    }

    /**
     * Rewrites the row whose _id matches. Only when a row changed are the day periods replaced, by
     * deleting all of that user's rows and then inserting the new list, so a null list leaves the
     * user with none.
     */
    public void updateUserDetails(UserDetails userDetails) {

        ContentValues contentValues = getUserInfoContentValues(userDetails);

        if (contentValues.size() != 0) {
            String whereClause = KEY_ID + " = ?";
            String whereArgs[] = {String.valueOf(userDetails.getId())};

            long pk = mDatabase.update(TABLE_USER_DETAILS, contentValues, whereClause, whereArgs);
            if (pk > 0) {
                removeDayPeriod(userDetails.getId());
                insertDayPeriod(userDetails.getId(), userDetails.getDayPeriodList());

            }
        }
    }

    /**
     * One ContentValues object is reused, and each put overwrites both keys, so each list entry
     * writes exactly one row. Duplicate entries become duplicate rows, and failed inserts are
     * ignored.
     */
    private void insertDayPeriod(long userId, List<DayPeriod> dayPeriodList) {
        if (dayPeriodList != null) {
            ContentValues contentValues = new ContentValues();
            for (DayPeriod dayPeriod : dayPeriodList) {
                contentValues.put(KEY_USER_ID, userId);
                contentValues.put(KEY_DAY_PERIOD, dayPeriod.ordinal());

                mDatabase.insert(TABLE_DAY_PERIOD, null, contentValues);
            }
        }
    }

    private void removeDayPeriod(int userId) {
        String whereClause = KEY_USER_ID + " = ?";
        String[] whereArgs = {String.valueOf(userId)};

        mDatabase.delete(TABLE_DAY_PERIOD, whereClause, whereArgs);
    }

    /**
     * Returns an empty list when the user has no periods. On SQLiteException the error is logged
     * and the periods gathered before it are returned, while finally closes the cursor.
     */
    private List<DayPeriod> getDayPeriod(int userId) {

        List<DayPeriod> dayPeriodList = new ArrayList<>();
        Cursor cursor = null;

        try {
            String selection = KEY_USER_ID + " = ?";
            String[] whereArgs = {String.valueOf(userId)};

            cursor = mDatabase.query(TABLE_DAY_PERIOD, null, selection, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    int indexDayPeriod = cursor.getColumnIndex(KEY_DAY_PERIOD);
                    DayPeriod dayPeriod = Util.intToDayPeriod(cursor.getInt(indexDayPeriod), DayPeriod.morning);

                    dayPeriodList.add(dayPeriod);

                    cursor.moveToNext();
                } while (!cursor.isAfterLast());
            }
        } catch (SQLiteException sqle) {
            LogButler.printError("Error while get DayPeriod", sqle);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dayPeriodList;
    }

    /**
     * Day periods are cleared first, then users, and each delete removes every row of its table.
     */
    public void removerUserInformation() {
        mDatabase.delete(TABLE_DAY_PERIOD, null, null);
        mDatabase.delete(TABLE_USER_DETAILS, null, null);
    }

    /**
     * Both helpers go through the CipherUtil singleton, so getUserDetails only reads back values
     * that encrypt produced here.
     */
    private String decrypt(String value) {
        return CipherUtil.getInstance().decrypt(value);
    }

    private String encrypt(String value) {
        return CipherUtil.getInstance().encrypt(value);
    }
}
