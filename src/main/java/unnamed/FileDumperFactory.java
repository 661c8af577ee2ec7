package unnamed;

import com.samsung.android.voc.log.collector.BatteryStatCollector;
import com.samsung.android.voc.log.collector.DropboxCollector;
import com.samsung.android.voc.log.collector.DumpCollector;
import com.samsung.android.voc.log.collector.GearManagerCollector;
import com.samsung.android.voc.log.collector.HealthCollector;
import com.samsung.android.voc.log.collector.KernelCollector;
import com.samsung.android.voc.log.collector.ModemCollector;
import com.samsung.android.voc.log.collector.SystemAnrCollector;
import com.samsung.android.voc.log.collector.SystemCollector;
import com.samsung.android.voc.log.collector.SystemJavaCollector;
import com.samsung.android.voc.log.collector.SystemNativeCollector;
import com.samsung.android.voc.log.collector.WIFICollector;
import com.samsung.android.voc.report.log.collector.QmsCollector;
import com.samsung.android.voc.report.log.collector.SvcAgentCollector;

/**
 * The dumpers of the older log types (log.collector.LogType) that copy log files or folders, by
 * the number each type passes. A type whose collector this generation lacks takes the report
 * module's collector of that name; one that no generation has a collector for has no dumper.
 */
public final class FileDumperFactory implements DumperFactory {
    private final int id;

    public FileDumperFactory(int id) {
        this.id = id;
    }

    @Override
    public DumpCollector.ILogDumper create() {
        switch (id) {
            case 0: return new SystemJavaCollector();
            case 1: return (context, dir, printer) -> new QmsCollector().dump(context, dir, printer);
            case 2: return (context, dir, printer) -> new com.samsung.android.voc.report.log.collector.LsiBtCollector().dump(context, dir, printer);
            case 3: return (context, dir, printer) -> new SvcAgentCollector().dump(context, dir, printer);
            case 4: return new DropboxCollector();
            case 8: return new HealthCollector();
            case 9: return DumpCollector.ANRDumper;
            case 10: return DumpCollector.TombDumper;
            case 11: return new SystemNativeCollector();
            case 12: return DumpCollector.PrevDumper;
            case 13: return DumpCollector.SecDumper;
            case 14: return new KernelCollector();
            case 15: return new SystemCollector();
            case 16: return new SystemAnrCollector();
            case 17: return new ModemCollector();
            case 18: return new GearManagerCollector();
            case 19: return DumpCollector.preDumper;
            case 20: return new BatteryStatCollector();
            case 21: return new WIFICollector();
            default: return null; // FINGER_PRINT, SENSOR, AR_MANAGER (5-7): no collector in any generation
        }
    }
}
