/*
 * Reads restart records from a fixed system file, one record per line with fields split by '|',
 * and sorts them into restart types. getStartData turns lines into ReStartData, taking the date
 * from the last 24 characters of the first field, then the event, reset reason and log text.
 * getRestartList maps each record's log text to a RestartType by substring, and haveRebootData
 * checks whether any record was classified. An unreadable file yields an empty list and therefore
 * false.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReStartUtil {

    public enum RestartType {
        FOTA_UPDATE,
        RESCUE_PARTY,
        BATTERY_DISCHARGE,
    }

    public static class RestartHistoryItem {
        public RestartType restartHistory;
        public Date date;

        public RestartType getHistory() {
            return restartHistory;
        }

        public Date getDateTime() {
            return date;
        }
    }

    /**
     * Filled only by getStartData; fields missing from a line stay null.
     */
    public static class ReStartData {
        Date date;
        String event;
        String resetReson;
        String log;
    }

    public static ArrayList<RestartHistoryItem> getRestartList() {
        ArrayList<ReStartUtil.RestartHistoryItem> RestartList = new ArrayList<>();
        ArrayList<ReStartUtil.ReStartData> reStartDataList = getStartData();
        // Records with no log text, or with log text matching none of the substrings, are dropped.
        for (ReStartData data : reStartDataList) {
            if (data == null || TextUtils.isEmpty(data.log)) {
                continue;
            }
            // "recovery-update" must be tested before "recovery", which it contains; otherwise an
            // update log would be classed as RESCUE_PARTY.
            if (data.log.contains("recovery-update")) {
                ReStartUtil.RestartHistoryItem fotaUpdate = new ReStartUtil.RestartHistoryItem();
                fotaUpdate.restartHistory = ReStartUtil.RestartType.FOTA_UPDATE;
                fotaUpdate.date = data.date;
                RestartList.add(fotaUpdate);
            } else if (data.log.contains("recovery")) {
                ReStartUtil.RestartHistoryItem rescuParty = new ReStartUtil.RestartHistoryItem();
                rescuParty.restartHistory = ReStartUtil.RestartType.RESCUE_PARTY;
                rescuParty.date = data.date;
                RestartList.add(rescuParty);
            } else if (data.log.contains("no power")) {
                ReStartUtil.RestartHistoryItem batteryDischarge = new ReStartUtil.RestartHistoryItem();
                batteryDischarge.restartHistory = ReStartUtil.RestartType.BATTERY_DISCHARGE;
                batteryDischarge.date = data.date;
                RestartList.add(batteryDischarge);
            }
        }
        return RestartList;
    }

    public static ArrayList<ReStartUtil.ReStartData> getStartData() {
        ArrayList<ReStartUtil.ReStartData> ds = new ArrayList<>();

        // A missing or unreadable file raises an IOException, which is caught below; records read
        // before a mid-file failure are still returned.
        try (FileInputStream fi = new FileInputStream("/data/system/users/service/data/eRR.p");
             InputStreamReader is = new InputStreamReader(fi, StandardCharsets.UTF_8);
             BufferedReader br = new BufferedReader(is)) {

            String line;
            while ((line = br.readLine()) != null) {
                // Lines starting with LOGM and blank lines carry no record.
                if (line.startsWith("LOGM") || line.isEmpty() || line.trim().isEmpty()) {
                    continue;
                }
                ReStartUtil.ReStartData restartData = new ReStartUtil.ReStartData();
                // split drops trailing empty strings, so a line with fewer than four non-empty
                // trailing fields gives fewer items; a line made only of '|' gives none and is
                // added with every field null.
                String[] items = line.split("\\|");

                int len = items.length;
                if (len >= 1 && items[0] != null) {
                    items[0] = items[0].trim();
                    if (items[0].isEmpty()) {
                        continue;
                    }
                    // The pattern's text is 24 characters: 10 for the date, 1 space, 8 for the
                    // time and 5 for a zone offset such as +0900, so shorter first fields are
                    // skipped.
                    if (items[0].length() - 24 < 0) {
                        continue;
                    }
                    try {
                        items[0] = items[0].substring(items[0].length() - 24);
                    } catch (StringIndexOutOfBoundsException e) {
                        android.util.Log.i("ReStartUtil", "date parsing 1", e);
                        continue;
                    }
                    // The format uses the default locale; a first field that does not parse causes
                    // the whole line to be skipped.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ssZ");
                    Date date = null;
                    try {
                        date = format.parse(items[0]);
                        android.util.Log.i("ReStartUtil", "date:" + date);
                    } catch (ParseException e) {
                        android.util.Log.i("ReStartUtil", "date parsing 2", e);
                        continue;
                    }
                    restartData.date = date;
                }
                if (len >= 2 && items[1] != null) {
                    restartData.event = items[1].trim();
                }
                if (len >= 3 && items[2] != null) {
                    restartData.resetReson = items[2].trim();
                }

                if (len >= 4 && items[3] != null) {
                    restartData.log = items[3].trim();
                }
                ds.add(restartData);
            }
        } catch (IOException | NumberFormatException e) {
            android.util.Log.i("ReStartUtil", "getStartData", e);
        }
        return ds;
    }

    /**
     * check reboot data exist.
     */
    public static boolean haveRebootData() {
        // The file is reread and reparsed on every call.
        return getRestartList().size() > 0;
    }
}
