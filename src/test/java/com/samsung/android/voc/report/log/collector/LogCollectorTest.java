package com.samsung.android.voc.report.log.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.StringBuilderPrinter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LogCollectorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void collectorCalledThroughDumpReportsTheMissingLogDirectory() throws Exception {
        File out = tmp.newFolder("dump");
        StringBuilder log = new StringBuilder();

        LogCollector collector = new KernelCollector();
        collector.dump(RuntimeEnvironment.getApplication(), out, new StringBuilderPrinter(log));

        assertTrue(log.toString(), log.toString().contains("Not exist /data/log"));
        assertEquals(0, out.list().length);
    }
}
