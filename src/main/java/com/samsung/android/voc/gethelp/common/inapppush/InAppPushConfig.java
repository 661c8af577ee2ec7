/*
 * Supplies per-notification-type timing settings. getConfig first tries a readable test config
 * file in the root of external storage, parsing the whole JSON map with Gson on every call. It
 * falls back to the built-in map when the file is absent, unreadable or malformed, or when it
 * lacks the type. A type found in neither map gets null; NO_RECENT_USE, for one, has no built-in
 * entry.
 */
package com.samsung.android.voc.gethelp.common.inapppush;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class InAppPushConfig {
    /**
     * Built-in settings keyed by type; for example GET_HELP pairs 30 DAYS with 7 for the day of
     * week and 11 and 13 for the hour bounds.
     */
    private static final LinkedHashMap<InAppPushNotiType, TypeConfig> BASE_CONFIG_MAP = new LinkedHashMap<>();

    static {
        BASE_CONFIG_MAP.put(InAppPushNotiType.WELCOME_TO_SAMSUNG_MEMBERS, new TypeConfig(24, TimeUnit.HOURS, -1, 11, 13));
        BASE_CONFIG_MAP.put(InAppPushNotiType.GET_HELP, new TypeConfig(30, TimeUnit.DAYS, 7, 11, 13));
        BASE_CONFIG_MAP.put(InAppPushNotiType.AUTOMATIC_CHECKS, new TypeConfig(14, TimeUnit.DAYS, 3, 11, 13));
        BASE_CONFIG_MAP.put(InAppPushNotiType.INTERACTIVE_CHEKS, new TypeConfig(14, TimeUnit.DAYS, 5, 11, 13));
        BASE_CONFIG_MAP.put(InAppPushNotiType.REGISTER_PRODUCTS, new TypeConfig(7, TimeUnit.DAYS, -1, 11, 13));
    }

    public static boolean hasConfigFile() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir != null) {
            File configFile = new File(dir, "SamsungMembersInAppTest.cfg");
            // canRead is false both when the file is missing and when storage access has not been
            // granted.
            if (configFile.canRead()) {
                SCareLog.d("InAppPushConfig", "hasConfigFile");
                return true;
            }
        }
        return false;
    }

    private static File getConfigFile() {
        return new File(Environment.getExternalStorageDirectory(), "SamsungMembersInAppTest.cfg");
    }

    public static TypeConfig getConfig(InAppPushNotiType type) {
        if (hasConfigFile()) {
            TypeConfig configFromFile = readFromFile(getConfigFile(), type);
            return configFromFile != null ? configFromFile : BASE_CONFIG_MAP.get(type);
        }
        return BASE_CONFIG_MAP.get(type);
    }

    private static TypeConfig readFromFile(File configFile, InAppPushNotiType type) {
        try (FileReader reader = new FileReader(configFile)) {
            Gson gson = new Gson();
            Type mapType = new TypeToken<LinkedHashMap<InAppPushNotiType, TypeConfig>>() {
            }.getType();
            // Gson maps the JSON object's keys to enum constants by name; an empty file yields a
            // null map, so the get below throws and the catch returns null.
            LinkedHashMap<InAppPushNotiType, TypeConfig> configMap = gson.fromJson(reader, mapType);
            return configMap.get(type);
        } catch (Exception e) {
            SCareLog.d("InAppPushConfig", "Error :" + type, e);
        }
        return null;
    }

    /**
     * An amount of time with its unit, plus three integers kept as given; the built-in map uses -1
     * for notiDayOfWeek on two types.
     */
    public static class TypeConfig {
        final long eventTime;
        final TimeUnit eventUnit;
        final int notiDayOfWeek;
        final int notiHourStart;
        final int notiHourEnd;

        public TypeConfig(long eventTime, TimeUnit eventUnit, int notiDayOfWeek, int notiHourStart, int notiHourEnd) {
            this.eventTime = eventTime;
            this.eventUnit = eventUnit;
            this.notiDayOfWeek = notiDayOfWeek;
            this.notiHourStart = notiHourStart;
            this.notiHourEnd = notiHourEnd;
        }
    }
}
