/*
 * Records feedback events for each message in the local database and manages the events waiting to
 * be uploaded. addFeedback skips an event equal to the last one stored for that mid, and also
 * skips an ignore that follows a click. Otherwise it stores the event and, if the store reports a
 * change, asks DataManager to upload. hasFeedbacksToSend reports whether any rows are pending, and
 * deleteFeedbacks removes the rows a JSON list names. Each method that opens a DBHandler closes it
 * before returning.
 */
package com.samsung.android.sdk.smp.feedback;

import android.content.Context;

import com.samsung.android.sdk.smp.common.SmpLog;
import com.samsung.android.sdk.smp.data.DataManager;
import com.samsung.android.sdk.smp.storage.DBHandler;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackManager {
    private static final String TAG = FeedbackManager.class.getSimpleName();
    public static final String STATUS_FEEDBACK_WAIT = "wait";
    public static final String STATUS_FEEDBACK_DONE = "done";

    public static void addFeedback(Context context, String mid, FeedbackEvent event, String extra) {
        SmpLog.i(TAG, mid, "==== << " + event + " >> ====");
        // A null context, mid or event aborts before the database is opened.
        if(context == null || mid == null || event == null) {
            SmpLog.e(TAG, mid, "fail to add feedback. invalid params");
            return;
        }

        DBHandler dbHandler = DBHandler.open(context);

        if(dbHandler == null) {
            SmpLog.e(TAG, mid, "fail to add feedback. db open fail.");
            return;
        }

        try {
            FeedbackEvent lastEvent = dbHandler.getLastFbid(mid);
            // Compares against the last stored event for this mid, so CLICKED sent twice is stored
            // once.
            if(event.equals(lastEvent)) {
                SmpLog.i(TAG, mid, "the feedback is already added");
                return;
            }

            if(FeedbackEvent.CLICKED.equals(lastEvent) && FeedbackEvent.IGNORED.equals(event)) {
                SmpLog.w(TAG, mid, "not add click/ignore feedback after click feedback");
                return;
            }

            // An upload is triggered only when addFeedbackData returns true.
            boolean updated = dbHandler.addFeedbackData(mid, event, extra);
            if(updated) {
                DataManager.triggerUploadClientsForFeedback(context);
            }
        }finally {
            dbHandler.close();
        }
    }

    public static boolean hasFeedbacksToSend(Context context){
        DBHandler dbHandler = DBHandler.open(context);
        boolean exist = false;

        if(dbHandler != null) {
            Map<String, JSONArray> feedbacks = dbHandler.getAllFeedbacksToSend();
            dbHandler.close();
            if(feedbacks.size() > 0) {
                exist = true;
            }
        }
        return exist;
    }

    /**
     * Each array element must be an object with a "mid" and a "feedback" string that itself parses
     * as a JSON array. A malformed element is logged and skipped, and the remaining elements are
     * still processed.
     */
    public static void deleteFeedbacks(Context context, JSONArray marketings){
        if(marketings == null) {
            SmpLog.e(TAG, "deleteFeedbacks. error : marketings empty");
            return;
        }
        DBHandler handler = DBHandler.open(context);
        if(handler == null) {
            SmpLog.e(TAG, "deleteFeedbacks. error : dbhandler null");
            return;
        }
        for(int i = 0; i < marketings.length(); i++) {
            try {
                JSONObject marketing = marketings.getJSONObject(i);
                String mid = marketing.getString("mid");
                String feedback = marketing.getString("feedback");
                JSONArray feedbacks = new JSONArray(feedback);
                handler.deleteFeedbacks(mid, feedbacks);
            }catch(Exception e) {
                SmpLog.e(TAG, "deleteFeedbacks. error : " + e.toString());
            }
        }

        handler.close();
    }

}
