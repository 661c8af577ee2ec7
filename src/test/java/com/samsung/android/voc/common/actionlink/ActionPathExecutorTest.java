package com.samsung.android.voc.common.actionlink;

import static org.junit.Assert.assertEquals;

import com.samsung.android.voc.common.actionperformer.Performer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionPathExecutorTest {
    private static int performed;

    @ActionPath("probe")
    public static Performer getProbePerformer() {
        return (context, actionLinkUri, options) -> performed++;
    }

    /** A link with the scheme and host but no path is only logged; a link with a path still runs its performer. */
    @Test
    public void linkWithoutPathIsIgnoredAndLinkWithPathRuns() {
        performed = 0;

        ActionPathExecutor.action(ActionPathExecutorTest.class, RuntimeEnvironment.getApplication(), "voc://activity", null);
        assertEquals(0, performed);

        ActionPathExecutor.action(ActionPathExecutorTest.class, RuntimeEnvironment.getApplication(), "voc://activity/probe", null);
        assertEquals(1, performed);
    }
}
