/*
 * Replaces UsabilityLogManager's static instance with an IUsabilityLogManager whose sendLog only
 * records each LoggingData, then checks what UserEventLog passes on. setUp saves the previous
 * instance and tearDown restores it, so the replacement is seen only within the test. Four calls
 * are made and three records are expected. The first comes from the call with a null interaction
 * id and key/value arrays. One of the three calls that pass an interaction id is expected to send
 * nothing.
 */
package com.samsung.android.voc.common.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.util.UserEventLog.InteractionObjectID;
import com.samsung.android.voc.common.util.UserEventLog.ScreenID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** common.util.UserEventLog hands page and event records to the usability log manager. */
@RunWith(RobolectricTestRunner.class)
public class UserEventLogTest {
    private final List<LoggingData> sent = new ArrayList<>();
    private Field instanceField;
    /**
     * The instance in place before setUp, restored in tearDown; it may be null.
     */
    private Object previous;

    @Before
    public void setUp() throws Exception {
        instanceField = UsabilityLogManager.class.getDeclaredField("sInstance");
        instanceField.setAccessible(true);
        previous = instanceField.get(null);
        // Only sendLog does anything; the other methods return fixed values or do nothing, so any
        // of them UserEventLog calls has no effect.
        instanceField.set(null, new IUsabilityLogManager() {
            public String getTransactionId() { return "t"; }
            public void setEnable(boolean value) { }
            public void initializeAnalyticsModule(AnalyticsModuleType type, Application app, Bundle bundle) { }
            public String addWebRefererAndCid(String extra) { return extra; }
            public void sendLog(LoggingData data, boolean sendNow) { sent.add(data); }
            public void setWebReferer(String src) { }
            public void setCid(String cid) { }
            public void trackLifeCycle(Application app, Lifecycle.Event event) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        instanceField.set(null, previous);
    }

    @Test
    public void pageLogAndFilteredEventLogs() {
        UserEventLog log = UserEventLog.getInstance();
        // A null interaction id with parallel key and value arrays; the record's extra data is
        // expected as the JSON object {"k":"v"}.
        log.addUserEventLog(ScreenID.HOME_SCREEN, null, new String[]{"k"}, new String[]{"v"});
        log.addUserEventLog(ScreenID.HOME_SCREEN, InteractionObjectID.NONE);
        log.addUserEventLog(ScreenID.HOME_SCREEN, InteractionObjectID.HOME_EVENT_DETAIL);
        log.addUserEventLog(ScreenID.HOME_SCREEN, InteractionObjectID.COMMUNITY_LIST_BACK);

        assertEquals(3, sent.size());
        // The first record is expected with type 1 and page id 101, and the later event record
        // with type 2.
        assertEquals(1, sent.get(0).getType());
        assertEquals("101", sent.get(0).getPageId());
        assertEquals("{\"k\":\"v\"}", sent.get(0).getExtraData());
        assertEquals("3005", sent.get(1).getEventId());
        assertEquals(2, sent.get(1).getType());
        assertEquals("ECM1", sent.get(2).getEventId());
    }
}
