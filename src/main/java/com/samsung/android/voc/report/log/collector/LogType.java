/*
 * Lists the log categories a report can request and binds each to an optional factory for the
 * ILogDumper that collects it. Callers convert names, ordinals or constants with stringToInt,
 * intToType and typeToInt, then call doDump on each constant. doDump builds that constant's dumper
 * on first use and keeps it. Constants cross process boundaries as their ordinal, so ARRAY_CACHE,
 * createFromParcel and writeToParcel all rely on declaration order staying fixed.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Printer;

import androidx.annotation.NonNull;

import com.samsung.android.voc.diagnosis.faq.FaqLogTypeConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Constants declared with no factory or with null never get a dumper, so doDump on them does
 * nothing. The factory integer is not unique across the two factory kinds: RADIO and PRE_DUMPPING
 * both pass 14.
 */
public enum LogType implements Parcelable {
    FULLDUMP(new LogFileFactory(0)),
    MAIN(new LogFileFactory(2)),
    CP_DM(null),
    CP_INIT(null),
    SLEEPTRACE(null),
    SLEEPFAIL(null),
    RADIO(new LogFileFactory(14)),
    DROPBOX(new LogFileFactory(26)),

    ANR(new LogDirFactory(5)),
    TOMB(new LogDirFactory(6)),
    PREV(new LogDirFactory(7)),
    SEC(new LogDirFactory(8)),
    SSID(),
    DATA_FOLDER(),
    SDCARD_FOLDER(),
    KERNEL(new LogDirFactory(9)),
    SYSTEM(new LogDirFactory(10)),
    SECURITY_STATUS(new LogFileFactory(11)),
    SYSTEM_JAVA(new LogFileFactory(22)),
    SYSTEM_NATIVE(new LogDirFactory(3)),
    SYSTEM_ANR(new LogDirFactory(11)),
    CP_MODEM(new LogDirFactory(12)),
    G_MANAGER(new LogDirFactory(13)),
    PRE_DUMPPING(new LogDirFactory(14)),
    BATTERY_STATS(new LogDirFactory(15)),
    WIFI(new LogDirFactory(16)),

    PAY_GEAR(new LogFileFactory(1)),
    KNOX(new LogFileFactory(3)),
    CONTACT(new LogFileFactory(4)),
    NETWORK(new LogFileFactory(5)),
    FILE_SYSTEM(new LogFileFactory(6)),
    MUSIC(new LogFileFactory(7)),
    MEDIA_PROVIDER(new LogFileFactory(8)),
    EMAIL(new LogFileFactory(9)),
    ABOX(new LogFileFactory(10)),
    LIGHT_KERNEL(new LogFileFactory(12)),
    BIXBY_SEARCH(new LogFileFactory(13)),
    CAMERA(new LogFileFactory(15)),
    SFS(new LogFileFactory(16)),
    S_HEALTH(new LogFileFactory(17)),
    SMART_THINGS(new LogFileFactory(18)),
    S_PEN(new LogFileFactory(19)),
    IMS(new LogFileFactory(20)),
    ANDROID_AUTO(new LogFileFactory(21)),
    EWLOGD(new LogFileFactory(23)),
    CALENDAR(new LogFileFactory(24)),
    GPS(new LogFileFactory(25)),
    FOTA(new LogFileFactory(27)),
    QMS(new LogFileFactory(28)),
    LSI_BT(new LogFileFactory(29)),

    SVC_AGENT(new LogDirFactory(0)),
    TRACE(new LogDirFactory(1)),
    SILENT(new LogDirFactory(2)),
    SYLINCOM(new LogDirFactory(4));

    private final DumpCollectorFactory mFactory;
    /**
     * Set by the first successful factory call and then kept on the constant, so every later
     * doDump in the process reuses the same dumper.
     */
    private ILogDumper mDumper;
    /**
     * Taken once so ordinal lookups avoid the array copy that values() returns on each call.
     */
    private static final LogType[] ARRAY_CACHE = values();
    public static final Creator<LogType> CREATOR = new Creator<LogType>() {
        @Override // android.os.Parcelable.Creator
        public LogType[] newArray(int i) {
            return new LogType[i];
        }

        @Override // android.os.Parcelable.Creator
        public LogType createFromParcel(Parcel parcel) {
            // Reads the ordinal written by writeToParcel. A value outside 0 to length minus one
            // throws ArrayIndexOutOfBoundsException.
            return LogType.getValuesCache()[parcel.readInt()];
        }
    };

    public interface DumpCollectorFactory {
        ILogDumper create();
    }

    LogType() {
        this(null);
    }

    LogType(DumpCollectorFactory factory) {
        this.mFactory = factory;
    }

    /**
     * Scans linearly for an exact, case-sensitive name match; null or unknown strings return
     * false.
     */
    public static boolean contains(String str) {
        for (LogType logType : values()) {
            if (logType.name().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These return the shared DumpCollector constants, not the per-constant dumpers that doDump
     * builds.
     */
    public static ILogDumper getFullDumper() {
        return DumpCollector.FULL_DUMPER;
    }

    public static ILogDumper getAnrDumper() {
        return DumpCollector.ANR_DUMPER;
    }

    public static ILogDumper getTombstoneDumper() {
        return DumpCollector.TOMBSTONE_DUMPER;
    }

    public static ILogDumper getPrevLogDumper() {
        return DumpCollector.PREV_LOG_DUMPER;
    }

    public static ILogDumper getSecLogDumper() {
        return DumpCollector.SEC_LOG_DUMPER;
    }

    public static ILogDumper getBugreportDumper() {
        return DumpCollector.BUGREPORT_DUMPER;
    }

    /**
     * A null list is treated as empty, and ordinals outside the cache range are dropped silently.
     * For example, [1, 99, -1] yields [MAIN]. A null element fails on intValue.
     */
    public static ArrayList<LogType> intToType(List<Integer> list) {
        if (list == null) {
            list = new ArrayList<>(0);
        }
        ArrayList<LogType> arrayList = new ArrayList<>(list.size());
        int length = ARRAY_CACHE.length;
        for (Integer num : list) {
            int intValue = num.intValue();
            if (intValue >= 0 && length > intValue) {
                arrayList.add(ARRAY_CACHE[intValue]);
            }
        }
        return arrayList;
    }

    public static LogType[] getValuesCache() {
        return ARRAY_CACHE;
    }

    /**
     * The contains check keeps valueOf from throwing on unknown names, so ["MAIN", "foo"] yields
     * [1].
     */
    public static ArrayList<Integer> stringToInt(List<String> list) {
        if (list == null) {
            list = new ArrayList<>(0);
        }
        ArrayList<Integer> arrayList = new ArrayList<>(list.size());
        for (String str : list) {
            if (contains(str)) {
                arrayList.add(Integer.valueOf(valueOf(str).ordinal()));
            }
        }
        return arrayList;
    }

    /**
     * Each constant goes to FaqLogTypeConverter.addOrdinal, which decides what is appended; a null
     * list gives an empty result.
     */
    public static ArrayList<Integer> typeToInt(List<LogType> list) {
        if (list == null) {
            list = new ArrayList<>(0);
        }
        ArrayList<Integer> arrayList = new ArrayList<>(list.size());
        for (LogType logType : list) {
            FaqLogTypeConverter.addOrdinal(logType, arrayList);
        }
        return arrayList;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The factory is called again on every doDump until it returns a non-null dumper. A
     * LogCollector receives collect with all three arguments; any other dumper receives
     * dumpAnrLogs, which gets no context.
     */
    public void doDump(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        if (this.mDumper == null) {
            DumpCollectorFactory dumpCollectorFactory = this.mFactory;
            if (dumpCollectorFactory != null) {
                this.mDumper = dumpCollectorFactory.create();
            }
        }
        ILogDumper iLogDumper = this.mDumper;
        if (iLogDumper != null) {
            if (iLogDumper instanceof LogCollector) {
                ((LogCollector)iLogDumper).collect(context, outputPath, printer);
            } else {
                iLogDumper.dumpAnrLogs(outputPath, printer);
            }
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Only the ordinal is written, so adding or reordering constants changes which constant a
        // stored number maps to.
        parcel.writeInt(ordinal());
    }
}
