/*
 * Logs an error through LogDump, sets up LogDumpProvider under its authority, and calls the
 * provider's dump again and again on a fresh thread until the output carries the logged message.
 * The test fails if, after 30 s, the dump lacks the tag-and-message line.
 */
package com.samsung.android.voc.report.debug;

import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.data.log.LogDump;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogDumpProviderTest {
    @Test
    public void anErrorTheProgramLoggedIsInTheProvidersDump() throws Exception {
        // Sets the application context before anything is logged.
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        LogDump.errorLog("SAAuthService", "FAIL_TO_CONNECT");
        LogDumpProvider provider = Robolectric.setupContentProvider(LogDumpProvider.class, "com.samsung.android.voc.logdump");

        // As the system's dumpsys asks it, off the main thread; the insert runs on its own.
        String dump = "";
        // Each round writes to a new StringWriter, so dump holds only the latest output. The loop
        // ends on the first dump that contains the message, or after 30 s.
        for (long end = System.currentTimeMillis() + 30000; !dump.contains("FAIL_TO_CONNECT") && System.currentTimeMillis() < end; ) {
            StringWriter out = new StringWriter();
            Thread dumper = new Thread(() -> provider.dump(new FileDescriptor(), new PrintWriter(out), new String[0]));
            dumper.start();
            // Joining the thread makes the output complete before it is read.
            dumper.join();
            dump = out.toString();
            Thread.sleep(50);
        }
        // The expected line joins tag and message with " | " and continues past the message.
        assertTrue(dump, dump.contains("SAAuthService | FAIL_TO_CONNECT | "));
    }
}
