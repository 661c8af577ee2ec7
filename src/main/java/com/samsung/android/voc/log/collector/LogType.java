/*
 * Lists the kinds of device log that can be collected and ties each to an optional factory for a
 * dumper. doDump builds that dumper on first use and runs it against a context, an output file and
 * a printer; constants with no factory do nothing. Types travel as their ordinal, both in a Parcel
 * and in the integer ids that intToType turns back into constants through a cached values array.
 * The static getDumper accessors return shared dumpers held by DumpCollector.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Printer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommandDumperFactory;
import unnamed.DumperFactory;
import unnamed.EnumCreator;
import unnamed.FileDumperFactory;
import com.samsung.android.voc.log.collector.DumpCollector.ILogDumper;

/**
 * Constant order matters: ordinals are written to parcels and matched by intToType, so inserting
 * or reordering constants changes the meaning of stored ids.
 */
public enum LogType implements Parcelable {

    FULLDUMP(new CommandDumperFactory(8)),
    MAIN(new CommandDumperFactory(10)),
    /**
     * A null factory leaves mDumper null, so doDump on this type returns without writing anything.
     */
    CP_DM(null),
    CP_INIT(null),
    SLEEPTRACE(null),
    SLEEPFAIL(null),
    RADIO(new CommandDumperFactory(22)),
    DROPBOX(new FileDumperFactory(4)),
    ANR(new FileDumperFactory(9)),
    TOMB(new FileDumperFactory(10)),
    PREV(new FileDumperFactory(12)),
    SEC(new FileDumperFactory(13)),
    /**
     * Constants with no arguments go through the no-arg constructor, which passes a null factory.
     */
    SSID,
    DATA_FOLDER,
    SDCARD_FOLDER,
    KERNEL(new FileDumperFactory(14)),
    SYSTEM(new FileDumperFactory(15)),
    SECURITY_STATUS(new CommandDumperFactory(19)),
    SYSTEM_JAVA(new FileDumperFactory(0)),
    SYSTEM_NATIVE(new FileDumperFactory(11)),
    SYSTEM_ANR(new FileDumperFactory(16)),
    CP_MODEM(new FileDumperFactory(17)),
    G_MANAGER(new FileDumperFactory(18)),
    PRE_DUMPPING(new FileDumperFactory(19)),
    BATTERY_STATS(new FileDumperFactory(20)),
    WIFI(new FileDumperFactory(21)),
    PAY_GEAR(new CommandDumperFactory(9)),
    CONTACT(new CommandDumperFactory(11)),
    NETWORK(new CommandDumperFactory(12)),
    FILE_SYSTEM(new CommandDumperFactory(13)),
    MUSIC(new CommandDumperFactory(14)),
    MEDIA_PROVIDER(new CommandDumperFactory(15)),
    EMAIL(new CommandDumperFactory(16)),
    ABOX(new CommandDumperFactory(17)),
    LIGHT_KERNEL(new CommandDumperFactory(18)),
    BIXBY_SEARCH(new CommandDumperFactory(20)),
    SFS(new CommandDumperFactory(21)),
    SMART_THINGS(new CommandDumperFactory(23)),
    S_PEN(new CommandDumperFactory(24)),
    IMS(new CommandDumperFactory(25)),
    EWLOGD(new CommandDumperFactory(26)),
    CALENDAR(new CommandDumperFactory(27)),
    GPS(new CommandDumperFactory(28)),
    FOTA(new CommandDumperFactory(29)),
    QMS(new FileDumperFactory(1)),
    LSI_BT(new FileDumperFactory(2)),
    SVC_AGENT(new FileDumperFactory(3)),
    FINGER_PRINT(new FileDumperFactory(5)),
    SENSOR(new FileDumperFactory(6)),
    AR_MANAGER(new FileDumperFactory(7)),
    HEALTH_MONITOR(new FileDumperFactory(8));

    /**
     * values() builds a new array on each call, so the array is built once here and reused by
     * intToType and getCachedValues.
     */
    private static final LogType[] ARRAY_CACHE = values();

    public static final Parcelable.Creator<LogType> CREATOR = new EnumCreator(15);

    /**
     * Not final, because doDump fills it in later; enum constants exist once per process, so every
     * caller shares the dumper stored here.
     */
    private ILogDumper mDumper;
    private final DumperFactory mFactory;

    LogType() {
        this(null);
    }

    LogType(DumperFactory dumperFactory) {
        this.mFactory = dumperFactory;
    }

    /**
     * These static accessors return shared dumpers from DumpCollector, separate from any constant's own
     * factory.
     */
    public static ILogDumper getDumperB() {
        return dumperB();
    }

    /**
     * Matches the exact, case-sensitive constant name; null or an unknown string returns false,
     * since name().equals(null) is false.
     */
    public static boolean contains(String value) {
        LogType[] values = LogType.values();
        int i = 0;
        int len = values.length;
        while (i < len) {
            if (values[i].name().equals(value)) {
                return true;
            } else {
                i++;
            }
        }
        return false;
    }

    public static ILogDumper getDumperG() {
        return dumperG();
    }

    public static ILogDumper getDumperC() {
        return dumperC();
    }

    public static ILogDumper getDumperE() {
        return dumperE();
    }

    public static ILogDumper getDumperD() {
        return dumperD();
    }

    /**
     * A null list is treated as empty and returns an empty list.
     */
    public static ArrayList<LogType> intToType(List<Integer> ids) {
        if (ids == null) {
            ids = new ArrayList<>(0);
        }
        ArrayList<LogType> types = new ArrayList<>(ids.size());
        int len = ARRAY_CACHE.length;
        for (Integer id : ids) {
            // Auto-unboxing turns each Integer into an int here.
            int val = id;
            // skip ids that do not map to a known type
            if (val >= 0 && val < len) {
                // For example, [0, 2, 51, -1] gives [FULLDUMP, CP_DM].
                types.add(ARRAY_CACHE[val]);
            }
        }
        return types;
    }

    public static ILogDumper getDumperF() {
        return dumperF();
    }

    private static ILogDumper dumperB() {
        return DumpCollector.fullDumper;
    }

    private static ILogDumper dumperC() {
        return DumpCollector.ANRDumper;
    }

    private static ILogDumper dumperD() {
        return DumpCollector.TombDumper;
    }

    private static ILogDumper dumperE() {
        return DumpCollector.PrevDumper;
    }

    private static ILogDumper dumperF() {
        return DumpCollector.SecDumper;
    }

    private static ILogDumper dumperG() {
        return DumpCollector.preDumper;
    }

    /**
     * Returns the shared cache itself, so callers must not write into it, because intToType reads
     * the same array.
     */
    public static LogType[] getCachedValues() {
        return ARRAY_CACHE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The work happens in the dumper the factory creates, and its output goes to the given file
     * and printer.
     */
    public void doDump(Context context, File file, Printer printer) {
        // the dumper is created lazily on first use
        if (this.mDumper == null && this.mFactory != null) {
            // If create returns null, mDumper stays null, so the factory is asked again on the
            // next call.
            this.mDumper = this.mFactory.create();
        }
        if (this.mDumper != null) {
            this.mDumper.dump(context, file, printer);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reading it back relies on the same constant order.
        dest.writeInt(ordinal());
    }
}
