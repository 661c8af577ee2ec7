package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.voc.common.util.DeviceUtil;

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
    private static ArrayList<String> CommunicationList = new ArrayList();
    private static HashMap<String, String> param = new HashMap();
    private Context mContext;
    private static String NFC_ERROR = "false";
    private static int NFC_ERROR_CNT = 0;
    private static String PROVIDER_URI = "content://com.samsung.android.dqagent.csprovider/getdata";
    private static Queue<SimpleLog> list = new LinkedBlockingQueue();
    private static String TAG = "MainReportDatabaseManager";

    public MainReportDatabaseManager(Context context) {
        this.mContext = context;
    }

    public static ArrayList<String> getCommunicationBigData() {
        return CommunicationList.isEmpty() ? null : CommunicationList;
    }

    public static HashMap<String, String> getStrToMap(String data, char paramSeparator, char keyValueSeparator) {
        String[] split = data.split(String.valueOf(paramSeparator)); // List of params
        HashMap<String, String> c_param = new HashMap();
        String functionName = null;
        String timestamp = null;
        for (int i = split.length - 1; i >= 0; i--) {
            String[] split2 = split[i].split(String.valueOf(keyValueSeparator), 2);
            if (split2[0].equals("ftn")) {
                functionName = split2[1];
            }
            if (split2[0].equals("ts")) {
                Long elem = Long.valueOf(split2[1]);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                timestamp = simpleDateFormat.format(elem);
            }
        } // Get Failed function name
        for (int i = split.length - 1; i >= 0; i--) {
            String pair = split[i];
            String[] split3 = pair.split(String.valueOf(keyValueSeparator), 2);
            if (split3[0].equals("nlg")) {
                String nlgValue = split3[1];
                if (functionName != null && functionName.contains("CRSH")) {
                    CommunicationList.add(timestamp + "\t" + functionName +  "\t" + nlgValue);
                } // Add communicaton information to list
                if (valid_json(nlgValue)) {
                    for (String splitedColon : nlgValue.replaceAll("\\{|\\}|\"", "").split(",")) {
                        if (splitedColon.contains(":")) {
                            String[] split4 = splitedColon.split(":", 2);
                            param.put(functionName + "+" + split4[0], split4[1]);
                            if ("CE_FWE".equals(split4[0]) && "POSF".equals(functionName)) { // NFC Errors
                                NFC_ERROR_CNT++;
                                if (NFC_ERROR_CNT > 1000) {
                                    NFC_ERROR = "true";
                                    param.put(functionName + "+" + "NFC_ERROR", NFC_ERROR);
                                }
                                param.put(functionName + "+" + "NFC_ERROR_CNT", Integer.toString(NFC_ERROR_CNT));
                            }
                        }
                    }
                }
            }
            if (split3.length < 2) {
                c_param.put(pair, null);
            } else {
                c_param.put(split3[0], split3[1]);
            }
        }
        return c_param;
    }

    public static boolean valid_json(String json) {
        if (json == null) {
            return false;
        }
        try {
            if (new JSONObject(json).has("")) {
                return false;
            }
        } catch (JSONException unused) {
            try {
                new JSONArray(json);
            } catch (JSONException unused2) {
                return false;
            }
        }
        return true;
    }

    public static String getDataValue(String key) {
        String value;
        if (!param.isEmpty()) {
            if (param.containsKey(key)) {
                value = param.get(key).toString();
            } else {
                value = "not exist yet";
            }
        } else {
            value = "not support";
        }
        Log.i(TAG, "_BC_ getDataValue -" + key + " : " + value);
        return value;
    }

    public void getDataDQA() {
        Uri providerUri = Uri.parse(PROVIDER_URI);
        try {
            Cursor probeCursor = this.mContext.getContentResolver().query(providerUri, null, null, null, null);
            try {
                if (probeCursor != null) {
                    Log.i(TAG, "cursor getCount = " + probeCursor.getCount());
                } else {
                    Log.i(TAG, "cursor is null");
                    if (probeCursor != null) {
                        probeCursor.close();
                        return;
                    }
                    return;
                } // Cursor is null, return
            } catch (Throwable th4) {
                try {
                    throw th4;
                } catch (Throwable th5) {
                    if (probeCursor != null) {
                        try {
                            probeCursor.close();
                        } catch (Throwable th6) {
                            th4.addSuppressed(th6);
                        }
                    }
                    throw th5;
                }
            }

            if (probeCursor != null) {
                probeCursor.close();
            }
        } catch (Exception e3) {
            Log.i(TAG, e3.toString());
            return;
        }

        DeviceUtil.shellCommand("dumpsys HqmManagerService HWParam trigger");

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Log.i(TAG, e.toString());
            Thread.currentThread().interrupt();
        }

        try {
            Cursor cursor = this.mContext.getContentResolver().query(providerUri, null, null, null, null);
            try {
                list.clear();
                CommunicationList.clear();
                param.clear();
                NFC_ERROR_CNT = 0;
                NFC_ERROR = "false";
                while (cursor.moveToNext()) {
                    SimpleLog simpleLog = new SimpleLog();
                    simpleLog.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    simpleLog.setData(cursor.getString(cursor.getColumnIndex("data")));
                    simpleLog.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    list.add(simpleLog);
                }
                while (!list.isEmpty()) {
                    try {
                        getStrToMap(list.element().getData(), '\u0002', '\u0003');
                    } catch (RuntimeException e) {
                        Log.i(TAG, e.toString());
                    }
                    list.poll();
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable th3) {
                            th.addSuppressed(th3);
                        }
                    }
                    throw th2;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e2) {
            Log.i(TAG, e2.toString());
        }
    }

    public static class SimpleLog {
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
}
