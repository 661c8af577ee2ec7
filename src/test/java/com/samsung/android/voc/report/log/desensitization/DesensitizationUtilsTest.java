package com.samsung.android.voc.report.log.desensitization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DesensitizationUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void collectedLogIsWrittenWithAddressesMasked() throws Exception {
        File raw = tmp.newFile("main_log.txt");
        File out = new File(tmp.getRoot(), "main_log.log");
        Files.write(raw.toPath(), "connected to 192.168.100.200 mac: aa:bb:cc:dd:ee:ff\nplain line\n".getBytes(StandardCharsets.UTF_8));

        DesensitizationUtils.eraseSensitiveTagsInFile(raw.getAbsolutePath(), out.getAbsolutePath());

        String log = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertFalse(log, log.contains("192.168.100.200"));
        assertFalse(log, log.contains("aa:bb:cc:dd"));
        assertTrue(log, log.contains("plain line"));
    }
}
