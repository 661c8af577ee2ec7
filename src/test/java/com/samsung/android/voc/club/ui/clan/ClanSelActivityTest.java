/*
 * Checks ClanSelActivity under Robolectric with a local StandInServer. The city clans address
 * lists cities and tapping one starts ClanCityActivity for it; the list also survives being saved
 * and restored after the server is stopped. Each test points the CommonConfig base URLs at the
 * server before calling initClub. tearDown destroys the picker and stops the server if either is
 * still held, runs pending main-looper work in between, then restores the bases and calls initClub
 * again.
 */
package com.samsung.android.voc.club.ui.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClanSelActivityTest {
    private StandInServer server;
    private String[] bases;
    /**
     * Held so tearDown can destroy it; the restore test destroys it itself and sets the field to
     * null.
     */
    private ActivityController<ClanSelActivity> picker;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (picker != null) picker.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found every 20 ms for up to 10 seconds, running only main-looper tasks that are
     * already due, and returns null on time-out.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Returns the first shown TextView, searched depth-first, whose text equals text exactly, or
     * null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The city clans' address lists the cities that have clans; a city tapped opens its clans. */
    @Test
    public void cityClansLinkListsTheCitiesAndOpensOne() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/clan/allclan/city").route();
        picker = Robolectric.buildActivity(ClanSelActivity.class, intent).setup().visible();
        TextView city = await(() -> find(picker.get().getWindow().getDecorView(), "Guangzhou"));
        assertNotNull(city);
        // The city name carries no click listener itself, so the loop climbs to the nearest
        // ancestor that has one, which is the tapped row.
        View row = city;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(ClanCityActivity.class.getName(), opened.getComponent().getClassName());
        // The Guangzhou row passes guangzhou to the next page as the domain extra.
        assertEquals("guangzhou", opened.getStringExtra("domain"));
    }

    /**
     * The city list that the system kept in a parcel comes back with each of its cities when the
     * picker is made anew, with the club out of reach.
     */
    @Test
    public void cityListComesBackFromTheStateKeptForIt() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/clan/allclan/city").route();
        picker = Robolectric.buildActivity(ClanSelActivity.class, intent).setup().visible();
        assertNotNull(await(() -> find(picker.get().getWindow().getDecorView(), "Guangzhou")));

        // saveInstanceState fills saved through the activity's state callback before the activity
        // is torn down.
        Bundle saved = new Bundle();
        picker.saveInstanceState(saved).pause().stop().destroy();
        picker = null;
        // Both fields are cleared so tearDown neither stops nor destroys them a second time. With
        // the server down, the restored picker can get its cities only from kept.
        server.stop();
        server = null;
        // Writing the Bundle into a Parcel and reading it back pushes each value through its real
        // marshalling, as when the system keeps state across process death. Passing the Bundle as
        // is would hand back the same objects.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        // Rewinds to the start so readBundle reads what was just written.
        parcel.setDataPosition(0);
        // The test's class loader is passed so that custom Parcelable values in the bundle can be
        // resolved when they are read.
        Bundle kept = parcel.readBundle(getClass().getClassLoader());
        // setup(kept) hands the bundle to the activity as its saved state during create.
        picker = Robolectric.buildActivity(ClanSelActivity.class, intent).setup(kept).visible();
        assertNotNull(await(() -> find(picker.get().getWindow().getDecorView(), "Guangzhou")));
        parcel.recycle();
    }
}
