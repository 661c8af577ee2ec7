package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    private static Contest activeContestOpened(long millisAgo) {
        Contest contest = new Contest("Photo contest", "c1");
        contest.contestStatus = "ACTIVE";
        contest.postingDateStart = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US)
                .format(new Date(System.currentTimeMillis() - millisAgo));
        return contest;
    }

    @Test
    public void contestShowsNewBadgeForTwoHoursAfterPostingOpens() {
        assertTrue(activeContestOpened(60 * 60 * 1000L).isNew());
        assertFalse(activeContestOpened(3 * 60 * 60 * 1000L).isNew());
    }
}
