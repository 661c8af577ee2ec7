package unnamed;

import com.samsung.android.voc.log.collector.DumpCollector;

/** Makes the dumper of one of the older generation's log types (log.collector.LogType). */
public interface DumperFactory {
    DumpCollector.ILogDumper create();
}
