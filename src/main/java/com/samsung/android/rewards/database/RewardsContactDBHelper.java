/*
 * Keeps one SQLite database, rewards.db at schema version 1, with a table of rewards contacts and
 * a table of contact ids and phone numbers, and offers insert, update, query and clear operations
 * on them. getInstance builds one shared helper, whose constructor also makes sure an Android
 * Keystore key exists under a fixed alias, choosing the RSA key-pair path or an AES key by
 * platform level and a stored flag. Operations open the writable database through SQLiteOpenHelper
 * on demand. Methods returning a Cursor leave closing it to the caller.
 */
package com.samsung.android.rewards.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.KeyGenerator;
import javax.security.auth.x500.X500Principal;

public class RewardsContactDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "RewardsContactDBHelper";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile RewardsContactDBHelper mInstance = null;
    /**
     * Set only when onUpgrade rebuilds the tables.
     */
    private boolean bNeedToSync;

    /**
     * Only the first call's context builds the instance; later calls return that same helper
     * whatever context they pass.
     */
    public static RewardsContactDBHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RewardsContactDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new RewardsContactDBHelper(context);
                }
            }
        }
        return mInstance;
    }

    private RewardsContactDBHelper(Context context) {
        super(context, "rewards.db", null, 1);
        // KeyGenParameterSpec needs API 23 (M), so older devices record the flag and take the
        // key-pair path; once set, the flag keeps a device that later runs M or above on that path
        // instead of switching to the AES key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PropertyPlainUtil.getInstance(context).setInitUnderMos(true);
            initKeyPair();
        } else if (PropertyPlainUtil.getInstance(context).getInitUnderMos()) {
            initKeyPair();
        } else {
            initSecretKey();
        }
    }

    private void initSecretKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // A key is generated only when the alias is absent, so later runs reuse the existing
            // AES-GCM key; failures are logged and swallowed, so construction still succeeds.
            if (!keyStore.containsAlias("RewardsAlias")) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(new KeyGenParameterSpec.Builder("RewardsAlias", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).build());
                if (keyGenerator.generateKey() == null) {
                    LogUtil.w(TAG, "Could not generate key");
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "initKeyStore fail " + e);
        }
    }

    private void initKeyPair() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Runs only when the alias is missing; the serial number comes from the alias string's
            // hash, so it is the same on every device.
            if (!keyStore.containsAlias("RewardsAlias2")) {
                GregorianCalendar start = new GregorianCalendar();
                GregorianCalendar end = new GregorianCalendar();
                // The certificate is valid for 30 years from now.
                end.add(Calendar.YEAR, 30);
                KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").initialize(new KeyPairGeneratorSpec.Builder(CommonLib.getApplicationContext()).setAlias("RewardsAlias2").setKeySize(1024).setSubject(new X500Principal("CN=RewardsAlias2")).setStartDate(start.getTime()).setEndDate(end.getTime()).setSerialNumber(BigInteger.valueOf((long) Math.abs("RewardsAlias2".hashCode()))).build());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initKeyPair fail " + e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SQLiteDatabase sQLiteDatabase;
        // A null db falls back to opening rewards.db by name directly.
        if (db == null) {
            LogUtil.d(TAG, "CREATE DB!!!!");
            sQLiteDatabase = SQLiteDatabase.openOrCreateDatabase("rewards.db", null);
        } else {
            sQLiteDatabase = db;
        }
        // IF NOT EXISTS lets onUpgrade call this again after dropping the tables, and this
        // transaction nests inside any already open on the database.
        sQLiteDatabase.beginTransaction();
        try {
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS rewards_contacts(_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, real_name TEXT, phone_number TEXT, photo_thumbnail_uri TEXT, is_new_member TEXT);");
            // contact_id is the key here, so a second insert for the same contact fails instead of
            // adding a row.
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS rewards_all_contacts(contact_id INTEGER PRIMARY KEY,phone_number TEXT);");
            sQLiteDatabase.setTransactionSuccessful();
        } finally {
            sQLiteDatabase.endTransaction();
        }
    }

    /**
     * Clears only rewards_contacts; rewards_all_contacts keeps its rows.
     */
    public void deleteRewardsContactAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("rewards_contacts", null, null);
    }

    public void clearData() {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            // One transaction, so both tables are emptied together, or neither if a delete throws.
            db.beginTransaction();
            try {
                LogUtil.d(TAG, "reset All() start");
                db.delete("rewards_contacts", null, null);
                db.delete("rewards_all_contacts", null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates both tables, discarding stored contacts, and flags that a sync is
        // needed.
        if (oldVersion < 1) {
            LogUtil.d(TAG, "DB migration to 1 from " + oldVersion);
            this.bNeedToSync = true;
            db.beginTransaction();
            try {
                db.execSQL("DROP TABLE IF EXISTS rewards_contacts");
                db.execSQL("DROP TABLE IF EXISTS rewards_all_contacts");
                onCreate(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public long insertRewardsContact(RewardsContactVO contactVO) {
        ContentValues newValues = new ContentValues();
        newValues.put("_id", Integer.valueOf(contactVO._id));
        newValues.put("contact_id", Integer.valueOf(contactVO.contactId));
        newValues.put("display_name", contactVO.displayName);
        newValues.put("real_name", contactVO.realName);
        newValues.put("phone_number", contactVO.phoneNumber);
        newValues.put("photo_thumbnail_uri", contactVO.photoThumbnailUri);
        newValues.put("is_new_member", contactVO.isNewMember);
        // Returns the new row id, or -1 if the insert fails, such as when the _id already exists.
        return getWritableDatabase().insert("rewards_contacts", null, newValues);
    }

    public long updateRewardsContactRealName(String realName, int contactID) {
        ContentValues newValue = new ContentValues();
        newValue.put("real_name", realName);
        LogUtil.d(TAG, "updateRewardsContactRealName: " + realName + contactID);
        // Updates every row sharing the contact id and returns how many changed, 0 when none
        // match.
        return (long) getWritableDatabase().update("rewards_contacts", newValue, "contact_id=" + contactID, null);
    }

    public ArrayList<RewardsContactVO> getAllRewardsContactRows() {
        ArrayList<RewardsContactVO> rewardsContactInfoList = new ArrayList<>();
        RewardsContactVO rewardsContactInfo;
        // try-with-resources closes the cursor even if a read throws; rows come back in the order
        // set by getAllRewardsUserRows.
        try (Cursor cursor = getAllRewardsUserRows()) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    rewardsContactInfo = new RewardsContactVO();
                    rewardsContactInfo._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    rewardsContactInfo.contactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
                    rewardsContactInfo.displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                    rewardsContactInfo.realName = cursor.getString(cursor.getColumnIndex("real_name"));
                    rewardsContactInfo.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
                    rewardsContactInfo.photoThumbnailUri = cursor.getString(cursor.getColumnIndex("photo_thumbnail_uri"));
                    rewardsContactInfo.isNewMember = cursor.getString(cursor.getColumnIndex("is_new_member"));
                    rewardsContactInfoList.add(rewardsContactInfo);
                } while (cursor.moveToNext());
            }
        }
        return rewardsContactInfoList;
    }

    public Cursor getAllRewardsUserRows() {
        // is_new_member sorts ascending, so rows holding "0" come before "1", then by display name
        // under the locale's collation; the caller must close the cursor.
        return getWritableDatabase().rawQuery("SELECT * FROM rewards_contacts ORDER BY is_new_member ASC, display_name COLLATE LOCALIZED asc;", null);
    }

    public void insertAllContactInfo(RewardsContactVO rewardsContactInfo) {
        ContentValues newValues = new ContentValues();
        newValues.put("contact_id", Integer.valueOf(rewardsContactInfo.contactId));
        newValues.put("phone_number", rewardsContactInfo.phoneNumber);
        // The insert result is dropped, so a repeated contact_id is silently not added.
        getWritableDatabase().insert("rewards_all_contacts", null, newValues);
    }

    public void updateNewMembersAsNonNewMember() {
        ContentValues newVal = new ContentValues();
        // Turns rows whose is_new_member is 0 into "1", the same value the contacts reader gives
        // every row it builds.
        newVal.put("is_new_member", "1");
        getWritableDatabase().update("rewards_contacts", newVal, "is_new_member = 0", null);
    }

    public Cursor getAllMatchedRowsByName(String searchWord) {
        LogUtil.v(TAG, "getAllMatchedRowsByName: " + searchWord);
        // The word is bound as an argument but wrapped in %, so it matches anywhere in the name; %
        // or _ inside it still act as wildcards, and an empty word matches every non-null name.
        return getWritableDatabase().rawQuery("SELECT * FROM rewards_contacts WHERE display_name like ?", new String[]{"%" + searchWord + "%"});
    }
}
