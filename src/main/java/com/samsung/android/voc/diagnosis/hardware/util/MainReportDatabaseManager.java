/*
 * Collects device quality log records from the DQA agent and parses them into static lookup
 * results. getDataDQA picks a source: the DeviceData request API for newer agents, or one of three
 * content provider URIs for older ones. Each record's data string goes through the static queue
 * list into getStrToMap, with char 2 separating fields and char 3 separating name from value.
 * getStrToMap fills param, the NFC counters and CommunicationList, which getDataValue and
 * getCommunicationBigData read afterwards. On the DeviceData path, parsing happens in a callback
 * after getDataDQA has returned, so callers should read results only after the LiveData given to
 * the constructor receives true.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.devicedata.DataRequestBuilder;
import com.samsung.android.devicedata.DeviceData;
import com.samsung.android.devicedata.data.BigData;
import com.samsung.android.devicedata.data.DeviceQualityData;
import com.samsung.android.devicedata.result.Result;
import com.samsung.android.devicedata.result.ResultHandler;
import com.samsung.android.voc.common.data.CommonData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.platform.SemActivityManager;

/**
 * All parsed results live in static fields, so every instance shares them and a new getDataDQA
 * call discards what any earlier call produced.
 */
public class MainReportDatabaseManager {
    private static String TAG = MainReportDatabaseManager.class.getSimpleName();
    /**
     * Holds one line for each nlg field whose ftn contains CRSH, built as formatted time, four
     * spaces, ftn, four spaces and the raw nlg value.
     */
    private static ArrayList<String> CommunicationList = new ArrayList<String>();

    /**
     * Keys are "<ftn>+<field>". getDataDQA clears this map, so it holds only the latest run's
     * entries.
     */
    private static HashMap<String, String> param = new HashMap<>();
    /**
     * Kept as a String because it is stored as a value in param under "<ftn>+NFC_ERROR".
     */
    private static String NFC_ERROR = "false";
    /**
     * This counts CE_FWE fields seen under POSF in the latest run. getDataDQA resets it.
     */
    private static int NFC_ERROR_CNT = 0;

    /**
     * getDataDQA uses PROVIDER_URI_DATA for agent versionCode 130000000 to 130700000 inclusive,
     * PROVIDER_URI_REPAIR in repair mode, and PROVIDER_URI otherwise.
     */
    private static String PROVIDER_URI = "content://com.samsung.android.dqagent.csprovider/getdb";
    private static String PROVIDER_URI_DATA = "content://com.samsung.android.dqagent.csprovider/getdata";
    /**
     * The 0@ prefix is the platform's form for addressing a provider as user 0.
     */
    private static String PROVIDER_URI_REPAIR = "content://0@com.samsung.android.dqagent.decsprovider/getdb";
    /**
     * Records wait here until parsed; each path fills and drains it within one run, taking element
     * before poll so a record leaves the queue only after its parse attempt.
     */
    private static Queue<SimpleLog> list = new LinkedBlockingQueue<>();

    private Context mContext = CommonData.getInstance().getAppContext();
    /**
     * postValue is used because results can arrive on a DeviceData callback thread rather than the
     * main thread.
     */
    private final MutableLiveData<Boolean> dqaObserver;

    /**
     * Only data is read back; id and timestamp are set from cursor rows but have no getter.
     */
    public static class SimpleLog {
        private String _id;
        private long timestamp;
        private String data;

        public void setId(String id) {
            this._id = id;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public MainReportDatabaseManager(MutableLiveData<Boolean> repositoryObserver) {
        this.dqaObserver = repositoryObserver;
    }

    /**
     * Returns null, not an empty list, when no crash line was collected; otherwise it returns the
     * static list itself, which the next getDataDQA clears.
     */
    public static ArrayList<String> getCommunicationBigData() {
        if (CommunicationList.isEmpty()) {
            return null;
        }

        return CommunicationList;
    }

    /**
     * Scans the fields twice, both from last to first, so ftn and ts are known before any nlg
     * field is handled, wherever they sit. With A and B standing for the two separators, "ftnBPOSF
     * A nlgB{"CE_FWE":"1"}" returns {ftn=POSF, nlg={"CE_FWE":"1"}} and adds "POSF+CE_FWE" = "1"
     * and "POSF+NFC_ERROR_CNT" = "1" to param.
     */
    public static HashMap<String, String> getStrToMap(String data, char splitter_intermediate, char splitter_final) {
        HashMap<String, String> map = new HashMap<>();
        // String.split takes a regex, so each separator char acts as a one-character pattern.
        String[] intermediate_array = data.split(String.valueOf(splitter_intermediate));
        String log_ts = null;
        String key = null;

//        split from the bottom, ts & ftn should be filtered first
        for (int i = intermediate_array.length - 1; i >= 0; i--) {
            // The limit of 2 keeps any later name separator inside the value.
            String[] split_str = intermediate_array[i].split(String.valueOf(splitter_final), 2);
            if (split_str[0].equals("ftn")) {
                // With several ftn fields, the last assignment wins, which is the one nearest the
                // start of the string.
                key = split_str[1];
            }
            if (split_str[0].equals("ts")) {
                // A non-numeric ts throws NumberFormatException, and a field with no value throws
                // an index error; either leaves this method, and getDataDQA catches it and moves
                // to the next record.
                long timestamp = Long.parseLong(split_str[1]);
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                // DateFormat.format given a Long treats it as epoch milliseconds; log_ts stays
                // null when no ts field exists.
                log_ts = simpledateformat.format(timestamp);
            }
        }
        for (int i = intermediate_array.length - 1; i >= 0; i--) {
            String val = intermediate_array[i];
            String[] split_str = val.split(String.valueOf(splitter_final), 2);

            if (split_str[0].equals("nlg")) {
                String value = split_str[1];
                // The crash line is recorded before the JSON check, so non-JSON nlg values are
                // listed too.
                if (key != null && key.contains("CRSH")) {
                    String log_en = log_ts + "    " + key + "    " + value;
                    CommunicationList.add(log_en);
                }

                // Only JSON values are broken into param entries; other values reach the returned
                // map only.
                boolean check_json = valid_json(value);
                if (check_json) {
                    // Flattening is textual: {"a":"1","b":"2"} becomes a:1,b:2 and yields a=1 and
                    // b=2, while an array such as [1,2] yields pieces without a colon, which are
                    // skipped.
                    value = value.replaceAll("\\{|\\}|\"", "");
                    String[] value_array = value.split(",");
                    for (String element : value_array) {
                        if (element.contains(":")) {
                            String[] temp_param = element.split(":", 2);
                            // Duplicate field names under the same ftn overwrite, so the entry
                            // processed last is kept.
                            param.put(key + "+" + temp_param[0], temp_param[1]);

                            // NFC_ERROR turns "true" once the count passes 1000. getDataDQA sets it
                            // back.
                            if ("CE_FWE".equals(temp_param[0]) && "POSF".equals(key)) {
                                NFC_ERROR_CNT++;
                                if (NFC_ERROR_CNT > 1000) {
                                    NFC_ERROR = "true";
                                    param.put(key + "+" + "NFC_ERROR", NFC_ERROR);
                                }
                                // The count is stored on every CE_FWE occurrence; the flag entry
                                // first appears on the 1001st occurrence in one run, as the count
                                // never falls during a run.
                                param.put(key + "+" + "NFC_ERROR_CNT", Integer.toString(NFC_ERROR_CNT));
                            }
                        }
                    }
                }
            }

            // A field without a name separator is stored whole as a key with a null value; for a
            // repeated name, the occurrence nearest the start wins because the loop runs
            // backwards.
            if (split_str.length < 2) {
                map.put(val, null);
            } else {
                map.put(split_str[0], split_str[1]);
            }
        }

        return map;
    }

    /**
     * Returns true when the text parses as a JSONObject that passes the has check, or else as a
     * JSONArray; null and unparseable text give false.
     */
    public static boolean valid_json(String value) {
        if (value == null) {
            return false;
        }
        try {
            JSONObject jobj = new JSONObject(value);
            final String key = "";
            if (jobj.has(key)) {
                return false;
            }
        } catch (JSONException e) {
            try {
                JSONArray jobj_arr = new JSONArray(value);
            } catch (JSONException exc) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keys have the form "<ftn>+<field>", for example "POSF+NFC_ERROR_CNT". "not support" means
     * nothing was parsed at all; "not exist yet" means parsing produced entries but not this key.
     */
    public static String getDataValue(String key) {
        String ret = null;

        if (!param.isEmpty()) {
            if (param.containsKey(key)) {
                ret = param.get(key).toString();
            } else {
                ret = "not exist yet";
            }
        } else {
            ret = "not support";
        }
        Log.i(TAG, "_BC_ getDataValue -" + key + " : " + ret);
        return ret;
    }

    /**
     * Chooses the data source by the DQA agent's versionCode. Every path ends by posting to
     * dqaObserver: true after parsing, false on any early exit. The parsed results are reset
     * here first.
     */
    public void getDataDQA() {
        Cursor cursor = null;
        PackageInfo packageInfo = null;
        int code = 0;
        PackageManager packageMgr = mContext.getPackageManager();
        // Clearing before the agent lookup means every early exit below leaves empty results, so
        // getDataValue answers "not support" afterwards.
        list.clear();
        CommunicationList.clear();
        param.clear();
        NFC_ERROR_CNT = 0;
        NFC_ERROR = "false";

        try {
            // Flags 0 are passed; when the agent package is absent the thrown exception ends the
            // run with false.
            packageInfo = packageMgr.getPackageInfo("com.samsung.android.dqagent", code);
        } catch (Exception | Error e) {
            Log.e(TAG, e.getMessage());
            dqaObserver.postValue(false);
            return;
        }

        Log.i(TAG, "DQA version = " + packageInfo.versionCode);
        // At versionCode 320400000 or above, the DeviceData API is used; mode 1 is set only when
        // the device is in repair mode.
        if (packageInfo.versionCode >= 320400000) {
            if (isDeviceUserRepairMode(mContext)) {
                // requestData is asynchronous: getDataDQA returns at once and the handler posts
                // the outcome later.
                DeviceData.getDeviceData(mContext).requestData(new DataRequestBuilder()
                        .setModule("DQA")
                        .setMode(1)
                        .setResultHandler(new ResultHandler() {
                                              @Override
                                              public void onSuccess(Result result) {
                                                  List resultData = result.getResultData();
                                                  if (resultData != null) {
                                                      // Each item is cast to DeviceQualityData, so only
                                                      // its data string is kept.
                                                      for (BigData bigData : (List<BigData>) resultData) {
                                                          DeviceQualityData log = (DeviceQualityData) bigData;
                                                          SimpleLog Loginfo = new SimpleLog();
                                                          Loginfo.setData(log.getData());
                                                          list.add(Loginfo);
                                                      }
                                                  }
                                                  // A record whose parse throws is logged and dropped,
                                                  // so one malformed record does not stop the rest.
                                                  while (!list.isEmpty()) {
                                                      String logData = list.element().getData();
                                                      try {
                                                          getStrToMap(logData, (char) 2, (char) 3);
                                                      } catch (RuntimeException e) {
                                                          Log.i(TAG, e.toString());
                                                      }
                                                      list.poll();
                                                  }

                                                  if (resultData != null) {
                                                      Log.i(TAG, "list getCount = " + resultData.size());
                                                  }

                                                  Log.i(TAG, "getDataDQA finished normally.");
                                                  dqaObserver.postValue(true);
                                              }

                                              @Override
                                              public void onFail(Result result) {
                                                  super.onFail(result);
                                                  dqaObserver.postValue(false);
                                              }
                                          }
                        ).build());
            } else {
                // Same handling as the repair-mode request, without setting a mode.
                DeviceData.getDeviceData(mContext).requestData(new DataRequestBuilder()
                        .setModule("DQA")
                        .setResultHandler(new ResultHandler() {
                                              @Override
                                              public void onSuccess(Result result) {
                                                  List resultData = result.getResultData();
                                                  if (resultData != null) {
                                                      for (BigData bigData : (List<BigData>) resultData) {
                                                          DeviceQualityData log = (DeviceQualityData) bigData;
                                                          SimpleLog Loginfo = new SimpleLog();
                                                          Loginfo.setData(log.getData());
                                                          list.add(Loginfo);
                                                      }
                                                  }
                                                  while (!list.isEmpty()) {
                                                      String logData = list.element().getData();
                                                      try {
                                                          getStrToMap(logData, (char) 2, (char) 3);
                                                      } catch (RuntimeException e) {
                                                          Log.i(TAG, e.toString());
                                                      }
                                                      list.poll();
                                                  }

                                                  if (resultData != null) {
                                                      Log.i(TAG, "list getCount = " + resultData.size());
                                                  }

                                                  Log.i(TAG, "getDataDQA finished normally.");
                                                  dqaObserver.postValue(true);
                                              }

                                              @Override
                                              public void onFail(Result result) {
                                                  super.onFail(result);
                                                  dqaObserver.postValue(false);
                                              }
                                          }
                        ).build());
            }
        } else {
            // In this version range the getdata URI is used whether or not the device is in repair
            // mode.
            if (packageInfo != null && (packageInfo.versionCode <= 130700000 && packageInfo.versionCode >= 130000000)) {
                cursor = mContext.getContentResolver().query(Uri.parse(PROVIDER_URI_DATA), null, null, null, null);
                Log.i(TAG, "URI = " + PROVIDER_URI_DATA);
            } else {
                if (isDeviceUserRepairMode(mContext)) {
                    // The repair provider is read only for versionCode from 300600000 up to, but
                    // not including, 320400000.
                    if (packageInfo.versionCode < 300600000 ||
                            packageInfo.versionCode >= 320400000) {
                        Log.i(TAG, "checkDQACopyResult not support");
                        dqaObserver.postValue(false);
                        return;
                    }

                    // The repair provider is queried only after the copy result reports exactly 1.
                    int ret = checkDQACopyResult();
                    if (ret != 1) {
                        Log.i(TAG, "checkDQACopyResult Fail");
                        dqaObserver.postValue(false);
                        return;
                    }
                    cursor = mContext.getContentResolver().query(Uri.parse(PROVIDER_URI_REPAIR), null, null, null, null);
                    Log.i(TAG, "URI = " + PROVIDER_URI_REPAIR);
                } else {
                    cursor = mContext.getContentResolver().query(Uri.parse(PROVIDER_URI), null, null, null, null);
                    Log.i(TAG, "URI = " + PROVIDER_URI);
                }
            }

            // ContentResolver.query returns null when the provider cannot be reached.
            if (cursor == null) {
                Log.i(TAG, "cursor getCount null");
                dqaObserver.postValue(false);
                return;
            }

            Log.i(TAG, "cursor getCount = " + cursor.getCount());
            // Records are queued first and the cursor closed before any parsing begins.
            list.clear();
            while (cursor.moveToNext()) {
                SimpleLog log = new SimpleLog();
                log.setId(cursor.getString(cursor.getColumnIndex("_id")));
                log.setData(cursor.getString(cursor.getColumnIndex("data")));
                log.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));

                list.add(log);
            }
            cursor.close();

            while (!list.isEmpty()) {
                String logData = list.element().getData();
                try {
                    getStrToMap(logData, (char) 2, (char) 3);
                } catch (RuntimeException e) {
                    Log.i(TAG, e.toString());
                }
                list.poll();
            }

            Log.i(TAG, "getDataDQA finished normally.");
            dqaObserver.postValue(true);
        }
    }

    /**
     * Returns the result column of the first row, or 0 when the cursor is null or anything throws.
     * On an empty cursor, moveToFirst fails, getInt throws, the finally block closes the cursor
     * and the outer catch returns 0.
     */
    public int checkDQACopyResult() {
        Log.i(TAG, "checkDQACopyResult");
        try {
            Uri uri = Uri.parse("content://0@com.samsung.android.dqagent.decsprovider/copyresult");
            Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);

            int result = 0;
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex("result");
                    result = cursor.getInt(index);
                    Log.i(TAG, "checkDQACopyResult result : " + result);
                } finally {
                    cursor.close();
                }
            }
            return result;
        } catch (Exception | Error e) {
            Log.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Returns true only when SemActivityManager reports the current user as 0x4d. A null context,
     * a missing activity service or any thrown exception or error gives false.
     */
    public boolean isDeviceUserRepairMode(Context context) {
        Log.i(TAG, "repair mode: isDeviceUserRepairMode");
        if (context == null) {
            Log.i(TAG, "repair mode: context is null");
            return false;
        }

        try {
            ActivityManager activitymanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activitymanager == null) {
                Log.i(TAG, "repair mode: activitymanager is null");
                return false;
            }

            if (SemActivityManager.semGetCurrentUser(activitymanager) == 0x4d) {
                Log.i(TAG, "repair mode: true");
                return true;
            } else {
                Log.i(TAG, "repair mode: false");
                return false;
            }
        } catch (Exception | Error e) {
            Log.e(TAG, e.getMessage());
            Log.i(TAG, "repair mode: false");
        }
        return false;
    }
}
