/*
 * Stores feedback requests in the tb_feedback SQLite table and moves them between the OPEN,
 * PENDING and CLOSED sync states. Each write method runs its one statement inside a transaction.
 * It marks the transaction successful only when a row was inserted, updated or deleted, then ends
 * it, so a write that changes nothing commits nothing. Writes build their columns with
 * getFeedbackContentValues, and reads turn cursor rows back into Feedback objects with
 * buildFeedbackInfo, so the two must map the same columns with the same encodings. Most lookups
 * also skip rows whose request_expiry, in epoch milliseconds, is already before the current time.
 */
package br.org.elmetec.butler.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.org.elmetec.butler.communication.model.enums.ButlerType;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.communication.model.enums.EvaluationReason;
import br.org.elmetec.butler.communication.model.enums.FeedbackStatus;
import br.org.elmetec.butler.communication.model.enums.SupportLogSourceType;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.util.LogButler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackDAO {

    /**
     * These column names are shared by the insert, update and read paths, so each one must match a
     * column of tb_feedback.
     */
    private static final String TABLE_FEEDBACK = "tb_feedback";
    private static final String KEY_ID = "_id";
    private static final String KEY_DATE_TIME = "date_and_time";
    private static final String KEY_BUTLER_NAME = "butler_name";
    private static final String KEY_FEEDBACK_ID = "feedback_id";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_BUTLER_TYPE = "butler_type";
    private static final String KEY_TRACKING_ID = "tracking_id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_REQUEST_EXPIRY = "request_expiry";
    private static final String KEY_REQUEST_REMINDER = "request_reminder";
    /**
     * Status and sync status are stored as enum ordinals, as are butler type and type, so
     * reordering the constants of those enums changes what rows already on disk mean.
     */
    private static final String KEY_STATUS = "feedback_status";
    private static final String KEY_SYNC_STATUS = "sync_status";
    private static final String KEY_RATING = "rating";
    private static final String KEY_COMMENTS = "comments";
    private static final String KEY_SURVEY_INFO = "survey_info";
    private static final String KEY_SURVEY_RESPONSE = "survey_response";
    private static final String KEY_SURVEY_APPOINTMENT = "survey_appointment";
    private static final String KEY_SOURCE_TYPE = "sourceType";
    private static final String KEY_PROBLEM_SOLVED = "problem_solved";
    private static final String KEY_EVALUATION_REASON = "evaluation_reason";

    /**
     * The writable handle is opened once in the constructor and used by every method below; the
     * helper that opened it is not kept.
     */
    private SQLiteDatabase mDatabase;

    /* Constructor */
    public FeedbackDAO() {
        ButlerDatabaseHelper butlerDatabaseHelper = new ButlerDatabaseHelper();
        mDatabase = butlerDatabaseHelper.getWritableDatabase();
    }

    public FeedbackDAO(Context context) {
        ButlerDatabaseHelper butlerDatabaseHelper = new ButlerDatabaseHelper(context);
        mDatabase = butlerDatabaseHelper.getWritableDatabase();
    }

    /* CRUD operations */
    public long insertFeedback(Feedback feedback) {
        // Returns the new row id, or -1 when feedback is null, when no columns were built or when
        // the insert failed. In each of those cases the transaction ends without being marked
        // successful.
        long pk = -1;

        mDatabase.beginTransaction();

        if (feedback != null) {

            ContentValues contentValues = getFeedbackContentValues(feedback);

            if (contentValues.size() > 0) {
                pk = mDatabase.insert(TABLE_FEEDBACK, null, contentValues);
            }

            if (pk != -1) {
                mDatabase.setTransactionSuccessful();
            }
        }

        mDatabase.endTransaction();
        return pk;
    }

    /**
     * Matches on feedback_id, the support log id, not on the local _id, and rewrites every column
     * that getFeedbackContentValues produced. Returns true only when at least one row changed. A
     * null feedback yields empty values, so getSupportLogId is never reached for it.
     */
    public boolean updateFeedback(Feedback feedback) {
        boolean result = false;

        ContentValues contentValues = getFeedbackContentValues(feedback);

        mDatabase.beginTransaction();

        // If several rows share the same feedback_id, all of them receive the same values.
        if (contentValues.size() != 0) {
            String whereClause = KEY_FEEDBACK_ID + " = ? ";
            String whereArgs[] = {String.valueOf(feedback.getSupportLogId())};

            long pk = mDatabase.update(TABLE_FEEDBACK, contentValues, whereClause, whereArgs);
            if (pk > 0) {
                mDatabase.setTransactionSuccessful();

                result = true;
            }
        }

        mDatabase.endTransaction();
        return result;
    }

    /**
     * Closes every OPEN row whose feedback_id is absent from supportLogs. A null or empty list
     * closes all OPEN rows. Rows in any other sync state are never touched.
     */
    public void updateAllOpenFeedbackToClosed(List<SupportLog> supportLogs) {
        ContentValues values = new ContentValues();
        values.put(KEY_SYNC_STATUS, Feedback.SyncStatus.CLOSED.ordinal());

        String selectionArgs[] = {String.valueOf(Feedback.SyncStatus.OPEN.ordinal())};

        mDatabase.beginTransaction();

        if (supportLogs != null && supportLogs.size() != 0) {
            // Example: ids 12 and 34 build ('12', '34'), so the selection becomes feedback_id NOT
            // IN ('12', '34') AND sync_status = ?, with the OPEN ordinal bound as the only
            // argument.
            StringBuilder builder = new StringBuilder();
            builder.append("(");

            // Single quotes inside the ids are doubled so they stay inside the SQL literal
            boolean isFirstLog = true;
            for (SupportLog supportLog : supportLogs) {
                if (isFirstLog) {
                    builder.append("'");
                    builder.append(String.valueOf(supportLog.getSupportLogId()).replace("'", "''"));
                    builder.append("'");
                    isFirstLog = false;
                } else {
                    builder.append(", ");
                    builder.append("'");
                    builder.append(String.valueOf(supportLog.getSupportLogId()).replace("'", "''"));
                    builder.append("'");
                }
            }
            builder.append(")");

            String selection = KEY_FEEDBACK_ID + " NOT IN " + builder.toString();
            selection += " AND " + KEY_SYNC_STATUS + " = ? ";

            if (mDatabase.update(TABLE_FEEDBACK, values, selection, selectionArgs) > 0) {
                mDatabase.setTransactionSuccessful();
            }
        } else {
            String selection = KEY_SYNC_STATUS + " = ? ";
            if (mDatabase.update(TABLE_FEEDBACK, values, selection, selectionArgs) > 0) {
                mDatabase.setTransactionSuccessful();
            }
        }

        mDatabase.endTransaction();
    }

    /**
     * Deletes rows whose request_expiry is strictly before now in milliseconds. A row that expires
     * exactly now is kept, and it still passes the >= filters used by the getters.
     */
    public void removeExpiredFeedback() {
        mDatabase.beginTransaction();

        String whereClause = KEY_REQUEST_EXPIRY + " < ? ";
        long currentTimestamp = System.currentTimeMillis();
        String whereArgs[] = {String.valueOf(currentTimestamp)};

        if (mDatabase.delete(TABLE_FEEDBACK, whereClause, whereArgs) > 0) {
            mDatabase.setTransactionSuccessful();
        }

        mDatabase.endTransaction();
    }

    /**
     * Deletes every PENDING row whatever its expiry, and logs how many were removed under the
     * retry_service tag.
     */
    public void removePendingFeedback() {
        mDatabase.beginTransaction();

        String whereClause = KEY_SYNC_STATUS + " = ? ";
        String whereArgs[] = {String.valueOf(Feedback.SyncStatus.PENDING.ordinal())};

        int pendingFeedbackDeleted = mDatabase.delete(TABLE_FEEDBACK, whereClause, whereArgs);
        LogButler.print("retry_service", "pendingFeedbackDeleted:: " + pendingFeedbackDeleted);

        if (pendingFeedbackDeleted > 0) {
            mDatabase.setTransactionSuccessful();
        }

        mDatabase.endTransaction();
    }

    /**
     * A null where clause makes delete remove every row; the table itself stays.
     */
    public void removeAllData() {
        mDatabase.beginTransaction();

        if (mDatabase.delete(TABLE_FEEDBACK, null, null) > 0) {
            mDatabase.setTransactionSuccessful();
        }

        mDatabase.endTransaction();
    }

    /**
     * Looks up by the local primary key _id, not by feedback_id. It returns a Feedback only when
     * that row is OPEN and its request_expiry is not before now, and null otherwise.
     */
    public Feedback getOpenFeedbackById(long pk) {
        Feedback feedback = null;

        String selection = KEY_ID + " = ? ";
        selection += " AND " + KEY_SYNC_STATUS + " = ? ";
        selection += " AND " + KEY_REQUEST_EXPIRY + " >= ?";

        String orderBy = null;


        String syncStatus = String.valueOf(Feedback.SyncStatus.OPEN.ordinal());
        // Wrapping in a Date and calling getTime gives back the same millisecond value as
        // System.currentTimeMillis.
        long currentTimestamp = new Date(System.currentTimeMillis()).getTime();

        String[] selectionArgs = {String.valueOf(pk), syncStatus, String.valueOf(currentTimestamp)};

        Cursor cursor = mDatabase.query(TABLE_FEEDBACK, null, selection, selectionArgs, null, null, orderBy);

        if (cursor.moveToFirst()) {
            feedback = buildFeedbackInfo(cursor);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return feedback;
    }

    /**
     * Applies no sync status or expiry filter. When several rows share the id, only the first row
     * the cursor returns is built. A null supportLogId becomes the text "null" through
     * String.valueOf and is matched as that text.
     */
    public Feedback getFeedbackBySupportLogId(String supportLogId) {
        Feedback feedback = null;

        String selection = KEY_FEEDBACK_ID + " = ? ";

        String orderBy = null;

        String[] selectionArgs = {String.valueOf(supportLogId)};

        Cursor cursor = mDatabase.query(TABLE_FEEDBACK, null, selection, selectionArgs, null, null, orderBy);

        if (cursor.moveToFirst()) {
            feedback = buildFeedbackInfo(cursor);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return feedback;
    }

    /**
     * Closes one row by _id; when no row has that id, nothing is committed.
     */
    public void updateFeedbackToClosed(long id) {
        mDatabase.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_SYNC_STATUS, Feedback.SyncStatus.CLOSED.ordinal());

        String whereClause = KEY_ID + " = ? ";
        String whereArgs[] = {String.valueOf(id)};

        int rowsAffected = mDatabase.update(TABLE_FEEDBACK, values, whereClause, whereArgs);
        if (rowsAffected > 0) {
            mDatabase.setTransactionSuccessful();
        }

        mDatabase.endTransaction();
    }

    /**
     * Returns unexpired PENDING rows, or an empty list when there are none.
     */
    public List<Feedback> getPendingFeedback() {

        String selection = KEY_SYNC_STATUS + " = ? ";
        selection += " AND " + KEY_REQUEST_EXPIRY + " >= ?";

        String syncStatus = String.valueOf(Feedback.SyncStatus.PENDING.ordinal());
        long currentTimestamp = new Date(System.currentTimeMillis()).getTime();
        String[] selectionArgs = {syncStatus, String.valueOf(currentTimestamp)};

        return getFeedbackList(selection, selectionArgs);
    }

    /**
     * Returns the _id of the last row the cursor yields among unexpired PENDING rows, or -1 when
     * none match.
     */
    public int getLastPendingFeedbackId() {
        String selection = KEY_SYNC_STATUS + " = ? ";
        selection += " AND " + KEY_REQUEST_EXPIRY + " >= ?";

        String syncStatus = String.valueOf(Feedback.SyncStatus.PENDING.ordinal());
        long currentTimestamp = new Date(System.currentTimeMillis()).getTime();
        String[] selectionArgs = {syncStatus, String.valueOf(currentTimestamp)};

        Cursor cursor = mDatabase.query(TABLE_FEEDBACK, null, selection, selectionArgs, null, null, null);

        int pk = -1;
        if (cursor.moveToLast()) {
            pk = cursor.getInt(cursor.getColumnIndex(KEY_ID));
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return pk;
    }

    public List<Feedback> getOpenFeedbackList() {
        String selection = KEY_SYNC_STATUS + " = ? ";
        selection += " AND " + KEY_REQUEST_EXPIRY + " >= ?";

        String syncStatus = String.valueOf(Feedback.SyncStatus.OPEN.ordinal());
        long currentTimestamp = new Date(System.currentTimeMillis()).getTime();
        String[] selectionArgs = {syncStatus, String.valueOf(currentTimestamp)};

        return getFeedbackList(selection, selectionArgs);
    }

    /**
     * Uses the same filter as getPendingFeedback but only counts the matching rows: any count
     * above zero gives true.
     */
    public boolean hasPendingFeedback() {

        boolean hasPending = false;

        String selection = KEY_SYNC_STATUS + " = ? ";
        selection += " AND " + KEY_REQUEST_EXPIRY + " >= ?";

        String syncStatus = String.valueOf(Feedback.SyncStatus.PENDING.ordinal());
        long currentTimestamp = new Date(System.currentTimeMillis()).getTime();
        String[] selectionArgs = {syncStatus, String.valueOf(currentTimestamp)};

        Cursor cursor = mDatabase.query(TABLE_FEEDBACK, null, selection, selectionArgs, null, null, null);

        int cursorCount = cursor.getCount();
        if (cursorCount > 0) {
            hasPending = true;
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return hasPending;
    }

    /**
     * Moves from the first row until the cursor passes the last and builds one Feedback per row.
     * No match gives an empty list, never null.
     */
    private List<Feedback> getFeedbackList(String selection, String selectionArgs[]) {
        List<Feedback> feedbackList = new ArrayList<>();

        Cursor cursor = mDatabase.query(TABLE_FEEDBACK, null, selection, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                Feedback feedback = buildFeedbackInfo(cursor);

                feedbackList.add(feedback);

                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return feedbackList;
    }

    /**
     * A null feedback gives empty values, which insertFeedback and updateFeedback treat as nothing
     * to write. Butler type, type and source type are dereferenced directly, so each must be
     * non-null.
     */
    private android.content.ContentValues getFeedbackContentValues(Feedback feedback) {

        ContentValues contentValues = new ContentValues();

        if (feedback != null) {
            contentValues.put(KEY_DATE_TIME, feedback.getDateAndTime());
            contentValues.put(KEY_BUTLER_NAME, feedback.getButlerName());
            contentValues.put(KEY_FEEDBACK_ID, feedback.getSupportLogId());
            contentValues.put(KEY_DURATION, feedback.getDuration());
            contentValues.put(KEY_BUTLER_TYPE, feedback.getButlerType().ordinal());
            contentValues.put(KEY_TRACKING_ID, feedback.getTrackingId());
            contentValues.put(KEY_TYPE, feedback.getType().ordinal());
            contentValues.put(KEY_REQUEST_EXPIRY, feedback.getRequestExpiry());
            contentValues.put(KEY_REQUEST_REMINDER, feedback.getRequestReminder());
            contentValues.put(KEY_RATING, feedback.getRating());
            contentValues.put(KEY_COMMENTS, feedback.getComments());
            contentValues.put(KEY_SURVEY_INFO, feedback.getSurveyInfo());
            contentValues.put(KEY_SURVEY_RESPONSE, feedback.getSurveyResponses());
            contentValues.put(KEY_SURVEY_APPOINTMENT, feedback.getSurveyAppointment());
            contentValues.put(KEY_SOURCE_TYPE, feedback.getSourceType().toString());

            // Sync status is written only under the status null check. A feedback with a null
            // status therefore leaves both columns out, and on update the stored values of both
            // are kept.
            if (feedback.getStatus() != null) {
                contentValues.put(KEY_STATUS, feedback.getStatus().ordinal());
                contentValues.put(KEY_SYNC_STATUS, feedback.getSyncStatus().ordinal());
            }

            // True is stored as 1 and false as 0. A null value leaves the column out, so an update
            // keeps the previous value.
            if (feedback.isProblemSolved() != null) {
                if (feedback.isProblemSolved()) {
                    contentValues.put(KEY_PROBLEM_SOLVED, 1);
                } else {
                    contentValues.put(KEY_PROBLEM_SOLVED, 0);
                }
            }

            if (feedback.getEvaluationReason() != null) {
                contentValues.put(KEY_EVALUATION_REASON, feedback.getEvaluationReason().toString());
            }
        }

        return contentValues;
    }

    /**
     * Reads every column by name from the cursor's current row; the caller positions the cursor
     * and closes it afterwards.
     */
    private Feedback buildFeedbackInfo(Cursor cursor) {

        Feedback feedback = new Feedback();

        int indexId = cursor.getColumnIndex(KEY_ID);
        int indexDateTime = cursor.getColumnIndex(KEY_DATE_TIME);
        int indexButlerName = cursor.getColumnIndex(KEY_BUTLER_NAME);
        int indexFeedbackId = cursor.getColumnIndex(KEY_FEEDBACK_ID);
        int indexDuration = cursor.getColumnIndex(KEY_DURATION);
        int indexButlerType = cursor.getColumnIndex(KEY_BUTLER_TYPE);
        int indexTrackingId = cursor.getColumnIndex(KEY_TRACKING_ID);
        int indexType = cursor.getColumnIndex(KEY_TYPE);
        int indexRequestExpiry = cursor.getColumnIndex(KEY_REQUEST_EXPIRY);
        int indexRequestReminder = cursor.getColumnIndex(KEY_REQUEST_REMINDER);
        int indexStatus = cursor.getColumnIndex(KEY_STATUS);
        int indexSyncStatus = cursor.getColumnIndex(KEY_SYNC_STATUS);
        int indexRating = cursor.getColumnIndex(KEY_RATING);
        int indexComments = cursor.getColumnIndex(KEY_COMMENTS);
        int indexSurveyInfo = cursor.getColumnIndex(KEY_SURVEY_INFO);
        int indexSurveyResponse = cursor.getColumnIndex(KEY_SURVEY_RESPONSE);
        int indexSurveyAppointment = cursor.getColumnIndex(KEY_SURVEY_APPOINTMENT);
        int indexSourceType = cursor.getColumnIndex(KEY_SOURCE_TYPE);
        int indexIsProblemSolved = cursor.getColumnIndex(KEY_PROBLEM_SOLVED);
        int indexEvaluationReason = cursor.getColumnIndex(KEY_EVALUATION_REASON);

        int id = cursor.getInt(indexId);
        long dateAndTime = cursor.getLong(indexDateTime);
        String butlerName = cursor.getString(indexButlerName);
        String feedBackId = cursor.getString(indexFeedbackId);
        String duration = cursor.getString(indexDuration);
        String trackingId = cursor.getString(indexTrackingId);
        long requestExpiry = cursor.getLong(indexRequestExpiry);
        long requestReminder = cursor.getLong(indexRequestReminder);
        String comments = cursor.getString(indexComments);
        String surveyInfo = cursor.getString(indexSurveyInfo);
        String surveyResponse = cursor.getString(indexSurveyResponse);
        String surveyAppointment = cursor.getString(indexSurveyAppointment);
        String sourceType = cursor.getString(indexSourceType);
        int rating = cursor.getInt(indexRating);
        int isProblemSolved = cursor.getInt(indexIsProblemSolved);
        String evaluationReason = cursor.getString(indexEvaluationReason);

        ButlerType butlerType = ButlerType.valueOf(cursor.getInt(indexButlerType));
        CustomerSupportType type = CustomerSupportType.valueOf(cursor.getInt(indexType));
        FeedbackStatus status = FeedbackStatus.valueOf(cursor.getInt(indexStatus));
        Feedback.SyncStatus syncStatus = Feedback.SyncStatus.valueOf(cursor.getInt(indexSyncStatus));

        feedback.setId(id);
        feedback.setDateAndTime(dateAndTime);
        feedback.setButlerName(butlerName);
        feedback.setSupportLogId(feedBackId);
        feedback.setTrackingId(trackingId);
        feedback.setDuration(duration);
        feedback.setButlerType(butlerType);
        feedback.setRequestExpiry(requestExpiry);
        feedback.setRequestReminder(requestReminder);
        feedback.setComments(comments);
        feedback.setSurveyInfo(surveyInfo);
        feedback.setSurveyResponses(surveyResponse);
        feedback.setSurveyAppointment(surveyAppointment);
        // The source type was written with toString, so the stored string must be one that
        // SupportLogSourceType.valueOf accepts.
        feedback.setSourceType(SupportLogSourceType.valueOf(sourceType));

        feedback.setRating(rating);
        feedback.setType(type);
        feedback.setStatus(status);
        feedback.setSyncStatus(syncStatus);

        // A stored -1 leaves problemSolved unset on the Feedback. A 1 sets it true, and any other
        // value, such as 0, sets it false.
        if (isProblemSolved != -1) {
            if (isProblemSolved == 1) {
                feedback.setProblemSolved(true);
            } else {
                feedback.setProblemSolved(false);
            }
        }

        // The reason was stored with toString. It is turned back into an EvaluationReason through
        // getReason, and a row without a reason passes null here.
        EvaluationReason evalReason = EvaluationReason.getReason(evaluationReason);

        feedback.setEvaluationReason(evalReason);

        return feedback;

    }
}
