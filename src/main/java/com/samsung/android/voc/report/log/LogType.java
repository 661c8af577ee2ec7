/*
 * Enumerates the kinds of log a report can request, attaching to each an optional factory for the
 * ILogDumper that writes it. doDump builds that dumper on first use and keeps it on the enum
 * constant for later calls. It dispatches to LogCollector.dump when the dumper needs a Context,
 * and to ILogDumper.doDump otherwise. Constants travel between components as their ordinals, both
 * in plain integer lists and through Parcel, and ARRAY_CACHE maps the ordinals back.
 */
package com.samsung.android.voc.report.log;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Printer;

import com.samsung.android.voc.report.log.collector.AboxCollector;
import com.samsung.android.voc.report.log.collector.BatteryStatCollector;
import com.samsung.android.voc.report.log.collector.BixbySearchCollector;
import com.samsung.android.voc.report.log.collector.CameraCollector;
import com.samsung.android.voc.report.log.collector.ContactCollector;
import com.samsung.android.voc.report.log.collector.DialerCollector;
import com.samsung.android.voc.report.log.collector.DropboxCollector;
import com.samsung.android.voc.report.log.collector.EmailCollector;
import com.samsung.android.voc.report.log.collector.FileSystemCollector;
import com.samsung.android.voc.report.log.collector.GearManagerCollector;
import com.samsung.android.voc.report.log.collector.ILogDumper;
import com.samsung.android.voc.report.log.collector.KnoxCollector;
import com.samsung.android.voc.report.log.collector.LightKernelCollector;
import com.samsung.android.voc.report.log.collector.LogCollector;
import com.samsung.android.voc.report.log.collector.MediaProviderCollector;
import com.samsung.android.voc.report.log.collector.ModemCollector;
import com.samsung.android.voc.report.log.collector.MusicCollector;
import com.samsung.android.voc.report.log.collector.NetworkCollector;
import com.samsung.android.voc.report.log.collector.PayGearCollector;
import com.samsung.android.voc.report.log.collector.SFSCollector;
import com.samsung.android.voc.report.log.collector.SilentLogCollector;
import com.samsung.android.voc.report.log.collector.SmartSwitchCollector;
import com.samsung.android.voc.report.log.collector.TraceLogCollector;
import com.samsung.android.voc.report.log.collector.WIFICollector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public enum LogType implements Parcelable {
    /**
     * Declaration order is part of the data format. Ordinals are the integers written by typeToInt
     * and writeToParcel and read back by intToType and CREATOR, so inserting or reordering
     * constants changes what already-stored integers decode to. These lambdas return whatever the
     * DumpCollector static field holds at the moment the factory first runs.
     */
    FULLDUMP(() -> DumpCollector.fullDumper),
    MAIN(() -> DumpCollector.MainDumper),
    /**
     * A null factory makes doDump return without writing anything. SSID, DATA_FOLDER and
     * SDCARD_FOLDER get the same result through the no-argument constructor.
     */
    CP_DM(null),
    CP_INIT(null),
    SLEEPTRACE(null),
    SLEEPFAIL(null),
    RADIO(() -> DumpCollector.RadioDumper),
    /**
     * Constructor references build a new collector the first time this type is dumped, and doDump
     * then caches it in mDumper.
     */
    DROPBOX(DropboxCollector::new),
    ANR(() -> DumpCollector.ANRDumper),
    TOMB(() -> DumpCollector.TombDumper),
    PREV(() -> DumpCollector.PrevDumper),
    SEC(() -> DumpCollector.SecDumper),
    SSID,
    DATA_FOLDER,
    SDCARD_FOLDER,
    KERNEL(() -> DumpCollector.KernelDumper),
    SYSTEM(() -> DumpCollector.SystemDumper),
    SECURITY_STATUS(() -> DumpCollector.SecurityStatusDumper),
    SYSTEM_JAVA(() -> DumpCollector.SystemJavaDumper),
    SYSTEM_NATIVE(() -> DumpCollector.SystemNativeDumper),
    SYSTEM_ANR(() -> DumpCollector.SystemANRDumper),
    CP_MODEM(ModemCollector::new),
    G_MANAGER(GearManagerCollector::new),
    PRE_DUMPPING(() -> DumpCollector.preDumper),
    INTERNAL_CPLOG(() -> DumpCollector.InternalCpCollector),
    BATTERY_STATS(BatteryStatCollector::new),
    WIFI(WIFICollector::new),
    PAY_GEAR(PayGearCollector::new),
    KNOX(KnoxCollector::new),
    CONTACT(ContactCollector::new),
    NETWORK(NetworkCollector::new),
    FILE_SYSTEM(FileSystemCollector::new),
    MUSIC(MusicCollector::new),
    MEDIA_PROVIDER(MediaProviderCollector::new),
    DIALER(DialerCollector::new),
    EMAIL(EmailCollector::new),
    ABOX(AboxCollector::new),
    SMART_SWITCH(SmartSwitchCollector::new),
    LIGHT_KERNEL(LightKernelCollector::new),
    BIXBY_SEARCH(BixbySearchCollector::new),
    CAMERA(CameraCollector::new),
    SFS(SFSCollector::new),
    TRACE(TraceLogCollector::new),
    SILENT(SilentLogCollector::new);

    interface DumpCollectorFactory {
        ILogDumper create();
    }

    /**
     * Filled lazily by doDump. An enum constant exists once per process, so this cached dumper is
     * shared by every report that dumps this type.
     */
    private ILogDumper mDumper;
    private final DumpCollectorFactory mFactory;
    LogType() {
        this(null);
    }
    LogType(DumpCollectorFactory factory) {
        mFactory = factory;
    }
    /**
     * If the factory yields null, mDumper stays null and nothing is written. The factory is then
     * asked again on the next call.
     */
    public void doDump(Context context, File outputDir, Printer out) {
        if(mDumper == null && mFactory != null) {
            mDumper = mFactory.create();
        }
        if(mDumper == null) {
            return;
        }
        // LogCollector instances need the Context, so they are routed to dump. Other dumpers
        // receive only the output directory and the printer.
        final ILogDumper dumper = mDumper;
        if(dumper instanceof LogCollector) {
            ((LogCollector) dumper).dump(context, outputDir, out);
        } else {
            dumper.doDump(outputDir, out);
        }
    }

    /**
     * Matches constant names exactly and case-sensitively, so "main" returns false while "MAIN"
     * returns true. A null name also returns false.
     */
    public static boolean contains(String name) {
        for (LogType value : values()) {
            if (value.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps ordinals back to constants and keeps both duplicates and order. A null list is treated
     * as empty, and indices outside 0..43 are dropped silently. Example: [0, 7, 99] gives
     * [FULLDUMP, DROPBOX].
     */
    public static ArrayList<LogType> intToType(List<Integer> intList) {
        if(intList == null) {
            intList = new ArrayList<>(0);
        }
        final ArrayList<LogType> result = new ArrayList<>(intList.size());
        final int count = ARRAY_CACHE.length;
        for (int index : intList) {
            if(index >= 0 && count > index){
                result.add(ARRAY_CACHE[index]);
            }
        }
        return result;
    }

    /**
     * The inverse of intToType: [FULLDUMP, DROPBOX] becomes [0, 7], and a null list gives an empty
     * list.
     */
    public static ArrayList<Integer> typeToInt(List<LogType> logList) {
        if(logList == null) {
            logList = new ArrayList<>(0);
        }
        final ArrayList<Integer> result = new ArrayList<>(logList.size());
        for (LogType logType : logList) {
            result.add(logType.ordinal());
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so the reading side must share the same constant order.
        dest.writeInt(ordinal());
    }

    public static final Creator<LogType> CREATOR = new Creator<LogType>() {
        @Override
        public LogType createFromParcel(Parcel source) {
            return ARRAY_CACHE[source.readInt()];
        }

        @Override
        public LogType[] newArray(int size) {
            return new LogType[size];
        }
    };

    /**
     * values() returns a fresh array on every call, so one copy is kept for index lookups. It is
     * assigned after CREATOR, but CREATOR reads it only when a parcel is decoded, and class
     * initialization has finished by then.
     */
    private static final LogType[] ARRAY_CACHE = values();
}
