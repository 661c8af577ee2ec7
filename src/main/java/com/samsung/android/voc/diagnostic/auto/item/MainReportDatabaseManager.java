/*
 * Pulls rows from a DQA content provider and parses each row's delimited record into two static
 * stores that other classes read afterwards. getDataDQA probes the provider, runs a shell trigger,
 * waits three seconds and queries again. It stages the rows in a queue and passes each row's data
 * to getStrToMap. getStrToMap adds lines for records whose ftn contains CRSH to CommunicationList
 * and adds flattened nlg fields to param, which getCommunicationBigData and getDataValue read. All
 * state is static, so getDataDQA must run before those readers can see data.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.voc.common.log.SCareLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainReportDatabaseManager {
    /**
     * Holds lines of the form "<time>    <ftn>    <nlg>" for records whose ftn contains CRSH.
     * getDataDQA clears it before each reparse.
     */
    private static ArrayList<String> CommunicationList = new ArrayList();
    /**
     * Holds flattened nlg fields keyed as ftn + "+" + field name, for example "X+a". getDataDQA
     * does not clear it, so keys from an earlier run stay until a new record overwrites them.
     */
    private static HashMap<String, String> param = new HashMap();
    private static String PROVIDER_URI = "content://com.samsung.android.dqagent.csprovider/getdata";
    /**
     * Staging queue for provider rows. It is filled from the cursor and then drained one row at a
     * time by getDataDQA.
     */
    private static Queue<SimpleLog> list = new LinkedBlockingQueue();
    private static String TAG = "MainReportDatabaseManager";
    private static boolean isDqaModel = false;
    private Context mContext;

    /**
     * Holds one provider row. Only data is read back, by getDataDQA.
     */
    public class SimpleLog {
        private String _id;
        private String data;
        private long timestamp;

        public void setId(String id) {
            this._id = id;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getData() {
            return this.data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public MainReportDatabaseManager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null rather than an empty list when no line was collected. Otherwise it returns the
     * static list itself, which the next getDataDQA clears.
     */
    public static ArrayList<String> getCommunicationBigData() {
        if (CommunicationList.isEmpty()) {
            return null;
        }
        return CommunicationList;
    }

    /**
     * Parses one record whose fields are separated by div1, each a key and value split at the
     * first div2. The first pass picks ftn and ts and iterates backwards, so the first occurrence
     * in the record wins. ts is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm in
     * the default locale. A field named ftn or ts with no div2 throws
     * ArrayIndexOutOfBoundsException, and a non-numeric ts throws NumberFormatException.
     */
    public static HashMap<String, String> getStrToMap(String mapstr, char div1, char div2) {
        String divResult1;
        HashMap<String, String> map = new HashMap<>();
        String[] arrayMap = mapstr.split(String.valueOf(div1));
        String ftn = null;
        String ts = null;
        String converttime = null;
        for (int i = arrayMap.length - 1; i >= 0; i--) {
            String[] divBuffer = arrayMap[i].split(String.valueOf(div2), 2);
            if (divBuffer[0].equals("ftn")) {
                ftn = divBuffer[1];
            }
            if (divBuffer[0].equals("ts")) {
                ts = divBuffer[1];
                converttime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(Long.valueOf(ts).longValue()));
            }
        }
        for (int i = arrayMap.length - 1; i >= 0; i--) {
            String field = arrayMap[i];
            String[] divResult = field.split(String.valueOf(div2), 2);
            if (divResult[0].equals("nlg")) {
                String nlg = divResult[1];
                // If the record has no ts, converttime is null and the added line starts with the
                // text null.
                if (ftn != null && ftn.contains("CRSH")) {
                    CommunicationList.add(converttime + "    " + ftn + "    " + nlg);
                }
                if (valid_json(nlg)) {
                    // Strips braces and quotes, splits on commas, then splits each entry at its
                    // first colon. With ftn X, {"a":"1","b":"2"} yields param X+a=1 and X+b=2.
                    String[] nlgdata = nlg.replaceAll("\\{|\\}|\"", "").split(",");
                    for (String entry : nlgdata) {
                        if (entry.contains(":")) {
                            String[] divResult2 = entry.split(":", 2);
                            param.put(ftn + "+" + divResult2[0], divResult2[1]);
                        }
                    }
                }
            }
            // A field without div2 is kept with a null value. The returned map holds every field,
            // whether or not it is nlg.
            if (divResult.length < 2) {
                divResult1 = field;
                map.put(divResult1, null);
            } else {
                divResult1 = divResult[0];
                map.put(divResult1, divResult[1]);
            }
        }
        return map;
    }

    /**
     * Returns true when text parses as a JSONObject with no empty key, or else as a JSONArray.
     * "[1,2]" is true; "abc" and null are false.
     */
    public static boolean valid_json(String text) {
        if (text == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("")) {
                return false;
            }
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    /**
     * Has three outcomes: "not support" while param is empty, "not exist yet" for an unknown key,
     * and otherwise the stored value. Keys take the form ftn+field.
     */
    public static String getDataValue(String dataName) {
        String dataValue;
        if (!param.isEmpty()) {
            if (param.containsKey(dataName)) {
                dataValue = param.get(dataName).toString();
            } else {
                dataValue = "not exist yet";
            }
        } else {
            dataValue = "not support";
        }
        SCareLog.d(TAG, "_BC_ getDataValue -" + dataName + " : " + dataValue);
        return dataValue;
    }

    public void getDataDQA() {
        try {
            // This first query only probes the provider. A null cursor or any exception ends the
            // method before the trigger runs, and a non-null cursor is closed either way.
            Cursor probeCursor = this.mContext.getContentResolver().query(Uri.parse(PROVIDER_URI), null, null, null, null);
            try {
                if (probeCursor == null) {
                    SCareLog.d(TAG, "cursor is null");
                    return;
                }
                SCareLog.d(TAG, "cursor getCount = " + probeCursor.getCount());
            } catch (Throwable th) {
                if (probeCursor != null) {
                    probeCursor.close();
                }
                throw th;
            }
            probeCursor.close();
        } catch (Exception e3) {
            SCareLog.d(TAG, e3.toString());
            return;
        }
        Utils.shellCommand("dumpsys HqmManagerService HWParam trigger");
        try {
            // Blocks the calling thread for three seconds. An interrupt sets the interrupt flag
            // again, and the second query still runs.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            SCareLog.d(TAG, e.toString());
            Thread.currentThread().interrupt();
        }
        try {
            Cursor cursor = this.mContext.getContentResolver().query(Uri.parse(PROVIDER_URI), null, null, null, null);
            try {
                // Both staging stores are reset so the results reflect only this query.
                list.clear();
                CommunicationList.clear();
                // Column indexes are looked up by name on every row. _id and timestamp are stored,
                // but only data is used below.
                while (cursor.moveToNext()) {
                    SimpleLog simpleLog = new SimpleLog();
                    simpleLog.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    simpleLog.setData(cursor.getString(cursor.getColumnIndex("data")));
                    simpleLog.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    list.add(simpleLog);
                }
                // A row that fails to parse is logged and skipped, and the remaining rows are
                // still processed.
                while (!list.isEmpty()) {
                    try {
                        // The head is read with element and removed by poll only after parsing.
                        // Separators are the control characters 2 (div1) and 3 (div2).
                        getStrToMap(list.element().getData(), (char) 2, (char) 3);
                    } catch (RuntimeException e) {
                        SCareLog.d(TAG, e.toString());
                    }
                    list.poll();
                }
            } catch (Throwable th2) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th2;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e2) {
            SCareLog.d(TAG, e2.toString());
        }
    }
}
