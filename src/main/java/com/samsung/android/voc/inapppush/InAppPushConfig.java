/*
 * Supplies the scheduling settings for each in-app push type: how long an event must be awaited,
 * which weekday and which hour window apply. When a readable test file sits at the root of
 * external storage, its JSON entries are used. Otherwise the built-in table below is used, and a
 * type the file lacks or cannot parse also falls back to it. The file is re-read on every
 * getConfig call, so edits take effect on the next check without a restart.
 */
package com.samsung.android.voc.inapppush;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class InAppPushConfig {
    /**
     * Built-in settings keyed by type, used whenever the external file is absent or yields
     * nothing; NO_RECENT_USE has no entry, so getConfig returns null for it unless the file
     * supplies one. A day of -1 is passed where no Calendar weekday constant is given.
     */
    private static final LinkedHashMap<InAppPushNotiType, TypeConfig> baseConfigMap = new LinkedHashMap<>();
    static {
        baseConfigMap.put(InAppPushNotiType.WELCOME_TO_SAMSUNG_MEMBERS, new TypeConfig(24, TimeUnit.HOURS, -1, 11, 13));
        baseConfigMap.put(InAppPushNotiType.GET_HELP, new TypeConfig(30, TimeUnit.DAYS, Calendar.SATURDAY, 11, 13));
        baseConfigMap.put(InAppPushNotiType.AUTOMATIC_CHECKS, new TypeConfig(14, TimeUnit.DAYS, Calendar.TUESDAY, 11, 13));
        baseConfigMap.put(InAppPushNotiType.INTERACTIVE_CHEKS, new TypeConfig(14, TimeUnit.DAYS, Calendar.THURSDAY, 11, 13));
        baseConfigMap.put(InAppPushNotiType.REGISTER_PRODUCTS, new TypeConfig(7, TimeUnit.DAYS, -1, 11, 13));
    }

    private InAppPushConfig() {
    }

    /**
     * Also read by InAppPushManager to switch the job to a shorter test period, so the file's mere
     * presence changes scheduling even if its content is unusable.
     */
    public static boolean hasConfigFile() {
        File rootStorage = Environment.getExternalStorageDirectory();
        if(rootStorage != null) {
            File configFile = new File(rootStorage, "SamsungMembersInAppTest.cfg");
            if (configFile.canRead()) {
                Log.d("InAppPushConfig", "hasConfigFile");
                return true;
            }
            return false;
        }

        return false;
    }

    @NonNull
    private static File getConfigFile() {
        return new File(Environment.getExternalStorageDirectory(), "SamsungMembersInAppTest.cfg");
    }

    /**
     * File entries win per type, and a null from the file means that type alone falls back to
     * baseConfigMap.
     */
    public static TypeConfig getConfig(InAppPushNotiType type) {
        if(hasConfigFile()) {
            TypeConfig config = readFromFile(getConfigFile(), type);
            if(config != null) {
                return config;
            }
        }
        return baseConfigMap.get(type);
    }

    /**
     * The file must be a JSON object keyed by enum constant names, each value holding TypeConfig's
     * field names, with eventUnit given as a TimeUnit constant name such as DAYS, which is how
     * Gson maps enums and fields by default.
     */
    private static TypeConfig readFromFile(@NonNull File configFile, InAppPushNotiType notiType) {
        try(FileReader fileReader = new FileReader(configFile)) {
            Gson gson = new Gson();
            Type type = new TypeToken<LinkedHashMap<InAppPushNotiType, TypeConfig>>() {}.getType();
            LinkedHashMap<InAppPushNotiType, TypeConfig> configMap = gson.fromJson(fileReader, type);
            return configMap.get(notiType);
        } catch (Exception e) {
            Log.d("InAppPushConfig", "Error :" + notiType, e);
            return null;
        }
    }

    /**
     * Immutable per-type settings read by the needToShow rules in InAppPushNotiType: eventTime
     * counted in eventUnit, plus the weekday and start and end hours for showing.
     */
    public static class TypeConfig {
        final int notiDayOfWeek;
        final int notiHourStart;
        final int notiHourEnd;
        final long eventTime;
        final TimeUnit eventUnit;

        public TypeConfig(long eventTime, TimeUnit eventUnit, int notiDayOfWeek, int notiHourStart, int notiHourEnd) {
            this.eventTime = eventTime;
            this.eventUnit = eventUnit;
            this.notiDayOfWeek = notiDayOfWeek;
            this.notiHourStart = notiHourStart;
            this.notiHourEnd = notiHourEnd;
        }
    }
}
