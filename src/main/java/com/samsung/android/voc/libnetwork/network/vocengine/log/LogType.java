/*
 * Lists the kinds of diagnostic log that can be requested and ties each one to the code that
 * collects it. Most constants carry a factory. doDump builds the collector from that factory on
 * first use, keeps it in the constant and runs it. A LogCollector subclass is run with a Context;
 * any other dumper gets only the output location and Printer. Ordinals also serve as the exchange
 * format: intToType and the Parcelable code both map integers to constants by position, so the
 * order of the constants must not change.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.AboxCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.BatteryStatCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.BixbySearchCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.CameraCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.ContactCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.DialerCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.DropboxCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.EmailCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.FileSystemCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.GearManagerCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.HealthCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.KnoxCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.LightKernelCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.MediaProviderCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.ModemCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.MusicCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.NetworkCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.PayGearCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.SFSCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.SmartSwitchCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.SmartThingsCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.SystemCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.WIFICollector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public enum LogType implements Parcelable {
    /**
     * Lambda entries return a shared dumper held in a DumpCollector field. Method-reference
     * entries build a new collector object. Either way, the result is stored in mDumper on the
     * first dump.
     */
    FULLDUMP(() -> DumpCollector.fullDumper),
    MAIN(() -> DumpCollector.MainDumper),
    /**
     * Constants built through the no-argument constructor have no factory, so doDump does nothing
     * for them and logs nothing.
     */
    CP_DM,
    CP_INIT,
    SLEEPTRACE,
    SLEEPFAIL,
    RADIO(() -> DumpCollector.RadioDumper),
    DROPBOX(DropboxCollector::new),
    ANR(() -> DumpCollector.ANRDumper),
    TOMB(() -> DumpCollector.TombDumper),
    PREV(() -> DumpCollector.PrevDumper),
    SEC(() -> DumpCollector.SecDumper),
    SSID,
    DATA_FOLDER,
    SDCARD_FOLDER,
    KERNEL(() -> DumpCollector.KernelDumper),
    SYSTEM(SystemCollector::new),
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
    S_HEALTH(HealthCollector::new),
    SMART_THINGS(SmartThingsCollector::new);


    /**
     * Stays null until doDump first runs with a factory. An enum constant lives for the whole
     * process, so this same instance is reused on every later dump of this type.
     */
    private DumpCollector.ILogDumper mDumper;
    private final DumpCollectorFactory mFactory;
    LogType(){
        this(null);
    }

    LogType(DumpCollectorFactory factory){
        mFactory = factory;
    }
    void doDump(Context context, File output, Printer log){
        if(mDumper == null && mFactory != null){
            mDumper = mFactory.create();
        }

        if(mDumper != null){
            // The LogCollector check must come first. Such an object is also an ILogDumper and
            // would otherwise take the path that receives no Context.
            if(mDumper instanceof DumpCollector.LogCollector){
                ((DumpCollector.LogCollector)mDumper).dump(context, output, log);
            } else{
                mDumper.doDump(output, log);
            }
        }
    }

    /**
     * Called only while mDumper is still null. A factory that returns null is therefore asked
     * again on the next dump.
     */
    interface DumpCollectorFactory{
        DumpCollector.ILogDumper create();
    }

    /**
     * Compares against the exact, case-sensitive constant names, so "MAIN" matches but "main" does
     * not. A null type matches nothing and returns false.
     */
    public static boolean contains(String type){
        LogType[] values = LogType.values();
        for(LogType lt : values){
            if(lt.name().equals(type)) return true;
        }
        return false;
    }

    /**
     * values() returns a new array on every call, so this single copy is kept for the ordinal
     * lookups below.
     */
    private static final LogType[] ARRAY_CACHE = LogType.values();

    /**
     * Keeps input order and duplicates, silently drops values outside 0..43 (there are 44
     * constants), and treats a null list as empty. Example: [7, 0, 99, -1, 7] gives [DROPBOX,
     * FULLDUMP, DROPBOX].
     */
    public static ArrayList<LogType> intToType(List<Integer> types){
        if(types == null){
            types = new ArrayList<>(0);
        }
        ArrayList<LogType> list = new ArrayList<>(types.size());
        final int arrCount = ARRAY_CACHE.length;
        for(int type : types){
            if(type < 0 || arrCount <= type) continue;
            list.add(ARRAY_CACHE[type]);
        }
        return list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written. Reordering or inserting constants would change which type a
        // stored number reads back as.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<LogType> CREATOR = new Parcelable.Creator<LogType>() {
        public LogType[] newArray(int size) {
            return new LogType[size];
        }

        public LogType createFromParcel(Parcel source) {
            // Inverse of writeToParcel: the stored ordinal indexes the cached array directly.
            return ARRAY_CACHE[source.readInt()];
        }
    };
}
