/*
 * Supplies the timing settings for each in-app notification type. A fixed table built in the
 * static block holds the defaults. getConfig first looks for a readable fixed-name .cfg file at
 * the root of external storage; when that file parses and has an entry for the type, the entry
 * takes precedence over the default. The file is read again on every call, so edits take effect on
 * the next lookup.
 */
package com.samsung.android.voc.common.inapppush;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.File;
import java.io.FileReader;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class InAppPushConfig {

    /**
     * Defaults keyed by notification type. A type missing here, such as NO_RECENT_USE, gets null
     * from getConfig unless the file supplies it.
     */
    private static final LinkedHashMap<InAppPushNotiType, TypeConfig> baseConfigMap = new LinkedHashMap<>();

    static {
        baseConfigMap.put(InAppPushNotiType.WELCOME_TO_SAMSUNG_MEMBERS, new TypeConfig(24, TimeUnit.HOURS, -1, 11, 13));
        baseConfigMap.put(InAppPushNotiType.GET_HELP, new TypeConfig(30, TimeUnit.DAYS, 7, 11, 13));
        baseConfigMap.put(InAppPushNotiType.AUTOMATIC_CHECKS, new TypeConfig(14, TimeUnit.DAYS, 3, 11, 13));
        baseConfigMap.put(InAppPushNotiType.INTERACTIVE_CHEKS, new TypeConfig(14, TimeUnit.DAYS, 5, 11, 13));
        baseConfigMap.put(InAppPushNotiType.REGISTER_PRODUCTS, new TypeConfig(7, TimeUnit.DAYS, -1, 11, 13));
    }

    /**
     * A null external storage directory or an unreadable file both give false, so getConfig falls
     * back to the defaults.
     */
    public static boolean hasConfigFile() {
        boolean result = false;
        File dir = Environment.getExternalStorageDirectory();
        if (dir != null) {
            File file = getConfigFile();
            result = file.canRead();
            if (result) {
                SCareLog.d("InAppPushConfig", "hasConfigFile");
            }
        }
        return result;
    }

    private static File getConfigFile() {
        File dir = Environment.getExternalStorageDirectory();
        return new File(dir, "SamsungMembersInAppTest.cfg");
    }

    public static TypeConfig getConfig(InAppPushNotiType type) {
        if (hasConfigFile()) {
            TypeConfig config = readFromFile(getConfigFile(), type);
            if(config != null) {
                return config;
            }
        }

        return baseConfigMap.get(type);
    }

    /**
     * The file must be a JSON object whose keys are enum constant names and whose values use
     * TypeConfig's field names, e.g. {"GET_HELP":{"eventTime":1,"eventUnit":"MINUTES",...}}. Any
     * failure while opening or parsing is logged and gives null, including an empty file that
     * parses to null.
     */
    private static TypeConfig readFromFile(File file, InAppPushNotiType type) {
        try (FileReader reader = new FileReader(file)){
            Gson gson = new Gson();
            LinkedHashMap<InAppPushNotiType, TypeConfig> map = gson.fromJson(reader, new TypeToken<LinkedHashMap<InAppPushNotiType, TypeConfig>>() {}.getType());
            return map.get(type);
        } catch (Exception e) {
            SCareLog.d("InAppPushConfig", "Error :" + type, e);
        }
        return null;
    }

    /**
     * Immutable timing settings for one type: an interval of eventTime in eventUnit (e.g. 30 DAYS
     * for GET_HELP), a notiDayOfWeek value, and an hour range from notiHourStart to notiHourEnd,
     * which the defaults set to 11 and 13 for every type. The job service passes these to
     * needToShow.
     */
    public static class TypeConfig {
        final long eventTime;
        final TimeUnit eventUnit;
        final int notiDayOfWeek;
        final int notiHourStart;
        final int notiHourEnd;

        public TypeConfig(long eventTime, TimeUnit unit, int notiDayOfWeek, int startHour, int endHour) {
            this.eventTime = eventTime;
            this.eventUnit = unit;
            this.notiDayOfWeek = notiDayOfWeek;
            this.notiHourStart = startHour;
            this.notiHourEnd = endHour;
        }
    }
}
