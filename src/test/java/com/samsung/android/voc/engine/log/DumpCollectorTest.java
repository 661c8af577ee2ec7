package com.samsung.android.voc.engine.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.StringBuilderPrinter;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DumpCollectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void requestedLogTypesAreDumpedAndZippedBesideTheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File savedDir = new File(folder.getRoot(), "123");
        StringBuilder out = new StringBuilder();
        List<LogType> types = new ArrayList<>(Arrays.asList(LogType.SSID));

        File zip = new DumpCollector(app).generateLogs(app, types, savedDir, new StringBuilderPrinter(out));

        assertEquals(new File(folder.getRoot(), "dumpState_123.zip"), zip);
        assertTrue(zip.isFile());
        assertTrue(new File(savedDir, "SSID").isDirectory());
        assertTrue(out.toString(), out.toString().contains("{SSID}"));
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("SSID/", entry.getName());
        }
    }
}
