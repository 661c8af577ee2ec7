/*
 * Shows WordCaptchaDialog on a plain Robolectric activity with the club's v1 and v4 base addresses
 * pointed at a StandInServer, taps the captcha picture, and reads the verdict from the header's
 * text and colour or from the results listener. shownCaptcha does the setup each test needs and
 * leaves the server, activity and dialog in fields that tearDown releases. Taps are mapped from
 * the answer the server reports, given in bitmap pixels, to view coordinates, so the picture must
 * be laid out with a nonzero size first. await polls the views while idling the main looper,
 * because the picture and the verdict appear only after queued work runs.
 */
package com.samsung.android.voc.club.ui.wordcaptcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.util.ArrayList;
import java.util.List;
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
public class WordCaptchaDialogTest {
    private StandInServer server;
    /**
     * The base addresses as found before the test; CommonConfig keeps them in static fields shared
     * by every test in the process, so tearDown puts them back.
     */
    private String[] bases;
    /**
     * Null until shownCaptcha runs, which is why tearDown checks it before ending the activity.
     */
    private ActivityController<Activity> screen;
    private WordCaptchaDialog dialog;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        // The activity's lifecycle is ended and queued main-thread work is run before the server
        // stops; server is still null when a test fails before shownCaptcha.
        if (screen != null) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V4 = bases[1];
        // Rerun after the bases are restored, the same step shownCaptcha takes after pointing them
        // at the server, so later tests start from the original addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Calls found until it returns non-null or about 10 seconds pass, idling the main looper and
     * sleeping 20 ms between tries; on timeout it returns null, so callers assert that the result
     * is not null.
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
     * Sends ACTION_DOWN and then ACTION_UP at the same view-local point, with the same down and
     * event times, and recycles each event after it is dispatched.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Shows the dialog against the stand-in and waits for the club's picture, laid out as on a device. */
    private WordImageView shownCaptcha() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // Each base is the address StandInServer publishes in a system property plus "v1/" or
        // "v4/"; initClub runs only after both are set.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(Activity.class).setup().visible();
        dialog = new WordCaptchaDialog(screen.get());
        dialog.show();
        // findViewById is repeated on every try; a picture counts only once it has a drawable and
        // is visible.
        WordImageView picture = await(() -> {
            WordImageView shown = dialog.findViewById(R.id.wordImageView);
            return shown.getDrawable() != null && shown.getVisibility() == View.VISIBLE ? shown : null;
        });
        assertNotNull("the club's picture is shown", picture);
        View window = dialog.getWindow().getDecorView();
        if (picture.getWidth() == 0) {
            // Robolectric lays out no dialog window: as the device does, within the screen
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            // Laying out the decor view at its measured size gives the picture a nonzero width and
            // height, and the tap coordinates are scaled by these.
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
        return picture;
    }

    /**
     * text and colour are resource ids; the text is awaited because the verdict arrives later, and
     * the colour is compared only once the text matches.
     */
    private void assertHeader(int text, int colour) throws Exception {
        TextView header = dialog.findViewById(R.id.header);
        String expected = screen.get().getString(text);
        assertNotNull("header " + expected + ", not: " + header.getText(),
                await(() -> expected.equals(header.getText().toString()) ? header : null));
        assertEquals(screen.get().getColor(colour), header.getCurrentTextColor());
    }

    /** The dialog shows the club's captcha picture; two taps beside its words are sent and told wrong, in the error colour. */
    @Test
    public void tapsBesideTheWordsAreCheckedByTheClubAndToldWrong() throws Exception {
        WordImageView picture = shownCaptcha();
        // the corners lie outside every word the club drew
        tap(picture, 1, 1);
        // One pixel in from the width and height keeps the tap inside the view's bounds.
        tap(picture, picture.getWidth() - 1, picture.getHeight() - 1);
        assertHeader(R.string.text_captcha_error, R.color.samsung_miracast_error);
    }

    /** Taps on the two words the club names, in order, reach its check (a JSON body through the club's interceptor) and pass. */
    @Test
    public void tapsOnTheNamedWordsPass() throws Exception {
        WordImageView picture = shownCaptcha();
        // Four values, the bitmap x and y of the first word and then of the second, read as pairs
        // at 2*i and 2*i+1.
        int[] answer = server.newestCaptchaAnswer();
        Bitmap drawn = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        for (int i = 0; i < 2; i++) {
            // Adding 0.5 aims at the centre of the pixel, which is then scaled from bitmap size to
            // view size; for x 100 in a bitmap 300 wide shown 900 wide, the tap lands at
            // 100.5*900/300 = 301.5.
            tap(picture, (answer[2 * i] + 0.5f) * picture.getWidth() / drawn.getWidth(),
                    (answer[2 * i + 1] + 0.5f) * picture.getHeight() / drawn.getHeight());
        }
        assertHeader(R.string.text_captcha_correct, R.color.samsung_miracast_font);
    }

    /** Taps that pass tell the dialog's listener, with the id of the captcha passed. */
    @Test
    public void passingTapsTellTheListener() throws Exception {
        WordImageView picture = shownCaptcha();
        List<String> passed = new ArrayList<>();
        // Registered after the picture is shown and before any tap, so a passing result adds its
        // id to passed.
        dialog.setOnResultsListener(passed::add);
        int[] answer = server.newestCaptchaAnswer();
        Bitmap drawn = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        for (int i = 0; i < 2; i++) {
            tap(picture, (answer[2 * i] + 0.5f) * picture.getWidth() / drawn.getWidth(),
                    (answer[2 * i + 1] + 0.5f) * picture.getHeight() / drawn.getHeight());
        }
        // Waits until the listener has received at least one id and takes the first.
        String id = await(() -> passed.isEmpty() ? null : passed.get(0));
        assertNotNull("the listener is told the captcha passed", id);
        assertFalse(id.isEmpty());
    }
}
