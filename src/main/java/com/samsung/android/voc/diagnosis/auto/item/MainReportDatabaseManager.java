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

    public static HashMap<String, String> getStrToMap(String str, char c, char c2) {
        String[] split = str.split(String.valueOf(c)); // List of params
        HashMap<String, String> c_param = new HashMap();
        String s = null;
        String s2 = null;
        for (int i = split.length - 1; i >= 0; i--) {
            String[] split2 = split[i].split(String.valueOf(c2), 2);
            if (split2[0].equals("ftn")) {
                s = split2[1];
            }
            if (split2[0].equals("ts")) {
                Long elem = Long.valueOf(split2[1]);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                s2 = simpleDateFormat.format(elem);
            }
        } // Get Failed function name
        for (int i3 = split.length - 1; i3 >= 0; i3--) {
            String str2 = split[i3];
            String[] split3 = str2.split(String.valueOf(c2), 2);
            if (split3[0].equals("nlg")) {
                String str3 = split3[1];
                if (s != null && s.contains("CRSH")) {
                    CommunicationList.add(s2 + "\t" + s +  "\t" + str3);
                } // Add communicaton information to list
                if (valid_json(str3)) {
                    for (String splitedColon : str3.replaceAll("\\{|\\}|\"", "").split(",")) {
                        if (splitedColon.contains(":")) {
                            String[] split4 = splitedColon.split(":", 2);
                            param.put(s + "+" + split4[0], split4[1]);
                            if ("CE_FWE".equals(split4[0]) && "POSF".equals(s)) { // NFC Errors
                                NFC_ERROR_CNT++;
                                if (NFC_ERROR_CNT > 1000) {
                                    NFC_ERROR = "true";
                                    param.put(s + "+" + "NFC_ERROR", NFC_ERROR);
                                }
                                param.put(s + "+" + "NFC_ERROR_CNT", Integer.toString(NFC_ERROR_CNT));
                            }
                        }
                    }
                }
            }
            if (split3.length < 2) {
                c_param.put(str2, null);
            } else {
                c_param.put(split3[0], split3[1]);
            }
        }
        return c_param;
    }

    public static boolean valid_json(String str) {
        if (str == null) {
            return false;
        }
        try {
            if (new JSONObject(str).has("")) {
                return false;
            }
        } catch (JSONException unused) {
            try {
                new JSONArray(str);
            } catch (JSONException unused2) {
                return false;
            }
        }
        return true;
    }

    public static String getDataValue(String str) {
        String str2;
        if (!param.isEmpty()) {
            if (param.containsKey(str)) {
                str2 = param.get(str).toString();
            } else {
                str2 = "not exist yet";
            }
        } else {
            str2 = "not support";
        }
        Log.i(TAG, "_BC_ getDataValue -" + str + " : " + str2);
        return str2;
    }

    public void getDataDQA() {
        Uri parse = Uri.parse(PROVIDER_URI);
        try {
            Cursor query = this.mContext.getContentResolver().query(parse, null, null, null, null);
            try {
                if (query != null) {
                    Log.i(TAG, "cursor getCount = " + query.getCount());
                } else {
                    Log.i(TAG, "cursor is null");
                    if (query != null) {
                        query.close();
                        return;
                    }
                    return;
                } // Cursor is null, return
            } catch (Throwable th4) {
                try {
                    throw th4;
                } catch (Throwable th5) {
                    if (query != null) {
                        try {
                            query.close();
                        } catch (Throwable th6) {
                            th4.addSuppressed(th6);
                        }
                    }
                    throw th5;
                }
            }

            if (query != null) {
                query.close();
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
            Cursor query2 = this.mContext.getContentResolver().query(parse, null, null, null, null);
            try {
                list.clear();
                CommunicationList.clear();
                param.clear();
                NFC_ERROR_CNT = 0;
                NFC_ERROR = "false";
                while (query2.moveToNext()) {
                    SimpleLog simpleLog = new SimpleLog();
                    simpleLog.setId(query2.getString(query2.getColumnIndex("_id")));
                    simpleLog.setData(query2.getString(query2.getColumnIndex("data")));
                    simpleLog.setTimestamp(query2.getLong(query2.getColumnIndex("timestamp")));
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
                    if (query2 != null) {
                        try {
                            query2.close();
                        } catch (Throwable th3) {
                            th.addSuppressed(th3);
                        }
                    }
                    throw th2;
                }
            }
            if (query2 != null) {
                query2.close();
            }
        } catch (Exception e2) {
            Log.i(TAG, e2.toString());
        }
    }

    public static class SimpleLog {
        private String _id;
        private String data;
        private long timestamp;

        public void setId(String str) {
            this._id = str;
        }

        public void setTimestamp(long j) {
            this.timestamp = j;
        }

        public String getData() {
            return this.data;
        }

        public void setData(String str) {
            this.data = str;
        }
    }
}
