/*
 * Maps a log-type number to the dumper that collects that type. The number is fixed at
 * construction, and create() picks the dumper by it. For some numbers every call returns the same
 * shared dumper, for others a new collector. The report module's collectors are wrapped in lambdas
 * that create the collector when the dump runs.
 */
package unnamed;

import com.samsung.android.voc.log.collector.ContactCollector;
import com.samsung.android.voc.log.collector.DumpCollector;
import com.samsung.android.voc.log.collector.EmailCollector;
import com.samsung.android.voc.log.collector.FileSystemCollector;
import com.samsung.android.voc.log.collector.MusicCollector;
import com.samsung.android.voc.log.collector.PayGearCollector;
import com.samsung.android.voc.log.collector.SecurityStatusCollector;
import com.samsung.android.voc.log.collector.SmartThingsCollector;
import com.samsung.android.voc.log.collector.SpenCollector;
import com.samsung.android.voc.report.log.collector.EWLogCollector;
import com.samsung.android.voc.report.log.collector.FotaCollector;
import com.samsung.android.voc.report.log.collector.GpsCollector;
import com.samsung.android.voc.report.log.collector.IMSCollector;

/**
 * The dumpers of the older log types (log.collector.LogType) that run a command or a service's
 * dump, by the number each type passes. A type whose collector this generation lacks takes the
 * report module's collector of that name.
 */
public final class CommandDumperFactory implements DumperFactory {
    /**
     * The log-type number that create() switches on; create() handles 8–26, 28 and 29.
     */
    private final int id;

    public CommandDumperFactory(int id) {
        this.id = id;
    }

    @Override
    public DumpCollector.ILogDumper create() {
        // Any number without a case (27, below 8, or above 29) gives null, so a caller must check
        // the result before dumping.
        switch (id) {
            // Numbers 8, 10 and 22 return a shared static dumper of DumpCollector, so each call
            // gets the same object; every other case builds a new one.
            case 8: return DumpCollector.fullDumper;
            case 9: return new PayGearCollector();
            case 10: return DumpCollector.MainDumper;
            case 11: return new ContactCollector();
            case 12: return new com.samsung.android.voc.log.collector.NetworkCollector();
            case 13: return new FileSystemCollector();
            case 14: return new MusicCollector();
            case 15: return new com.samsung.android.voc.log.collector.MediaProviderCollector();
            case 16: return new EmailCollector();
            case 17: return new com.samsung.android.voc.log.collector.AboxCollector();
            case 18: return new com.samsung.android.voc.log.collector.LightKernelCollector();
            case 19: return new SecurityStatusCollector();
            case 20: return new com.samsung.android.voc.log.collector.BixbySearchCollector();
            case 21: return new com.samsung.android.voc.log.collector.SFSCollector();
            case 22: return DumpCollector.RadioDumper;
            case 23: return new SmartThingsCollector();
            case 24: return new SpenCollector();
            // The lambda implements ILogDumper's single three-argument dump and builds a new
            // IMSCollector on each dump, not when create() is called; cases 26, 28 and 29 do the
            // same.
            case 25: return (context, dir, printer) -> new IMSCollector().dump(context, dir, printer);
            case 26: return (context, dir, printer) -> new EWLogCollector().dump(context, dir, printer);
            case 28: return (context, dir, printer) -> new GpsCollector().dump(context, dir, printer);
            case 29: return (context, dir, printer) -> new FotaCollector().dump(context, dir, printer);
            default: return null; // CALENDAR (27): its collector is out of the build
        }
    }
}
