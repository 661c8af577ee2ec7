package com.samsung.android.voc.club.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.club.ui.mine.selectphoto.PickImageNewActivity;

import java.io.File;
import java.io.FileOutputStream;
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
public class LivePublishTest {
    /**
     * Null until the test starts the server, so tearDown stops one only if it was started.
     */
    private StandInServer server;
    /**
     * The base URLs saved before the test and restored in tearDown, since the test overwrites
     * these shared static fields.
     */
    private String[] bases;
    /** The editor opened, destroyed at the end as the system destroys a closed screen (its draft timer stops with it). */
    private ActivityController<PostMainActivity3> opened;
    /** The editor's drawer, which slides on the frames drawn: each wait's step draws one. */
    private View drawer;

    @Before
    public void setUp() {
        // The club module is initialised before the base URLs are saved, so the saved pair is the
        // one in force after init.
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // The editor is destroyed before the server it talks to is stopped.
        if (opened != null) opened.destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // Clearing the static PickImageNewActivity.instance keeps a picker built in this test from
        // carrying over into the next one.
        PickImageNewActivity.instance = null;
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // initClub runs after the URLs are restored, mirroring the call the test makes after
        // changing them.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the first non-null value found gives, or null once ten seconds of real time pass.
     * Each round runs 20 ms of looper time, advances the drawer's slide and sleeps 20 ms for other
     * threads.
     */
    private <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The test sets drawer only once the live form is up and clears it again before
            // opening the forum list, so waits outside that span only idle the looper.
            if (drawer != null) drawer.computeScroll();
            Thread.sleep(20);
        }
        return result;
    }

    /** The shown views under view that are of the type and id given (any id: 0), in order. */
    private static <T extends View> List<T> all(View view, Class<T> type, int id, List<T> found) {
        // A view is kept only when it and all its ancestors are shown, and an id of 0 accepts any
        // id.
        if (type.isInstance(view) && (id == 0 || view.getId() == id) && view.isShown()) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            // The depth-first walk in child order gives a pre-order list, so get(0) is the first
            // match met.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, id, found);
        }
        return found;
    }

    /**
     * Returns the first shown TextView whose text equals the string, or null, so it can serve as
     * an await condition.
     */
    private static TextView text(View view, String text) {
        for (TextView each : all(view, TextView.class, 0, new ArrayList<>())) {
            if (text.contentEquals(each.getText())) return each;
        }
        return null;
    }

    /** Picks the gallery's picture in the picker the editor opened. */
    private void pickThePicture() throws Exception {
        // getNextStartedActivity hands back the next start the application recorded and removes
        // it, so each picture's call sees the picker that its own button started.
        Intent pick = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PickImageNewActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the recorded intent, so it runs with the extras the editor put
        // there.
        PickImageNewActivity picker = Robolectric.buildActivity(PickImageNewActivity.class, pick).setup().visible().get();
        GridView grid = await(() -> {
            GridView shown = picker.findViewById(R.id.gv_image_uilib);
            // Exactly two cells are awaited, the camera tile and the one gallery picture, which
            // means the adapter has finished loading the gallery's rows.
            return shown.getAdapter() != null && shown.getChildCount() == 2 ? shown : null;
        });
        assertNotNull(grid);
        // Position 1 is the gallery picture; position 0 would be the camera tile.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        picker.findViewById(R.id.bt_confirm_uilib).performClick();
        // Confirming finishes the picker; the wait returns the picker only once isFinishing is
        // true.
        assertNotNull(await(() -> picker.isFinishing() ? picker : null));
    }

    /**
     * A live post written by an administrator (its kind chosen in the editor's head, its board in
     * the drawer, its titles, video codes and share words typed, its three pictures picked from the
     * gallery) is published and lists in its board.
     */
    @Test
    public void aLivePostPublishedListsInItsBoard() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        // initClub runs after both URLs point at the server, so the club sees those addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        // The member is marked as an administrator, the kind of member this live-post scenario is
        // written for.
        info.setAdmin(true);
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // An 80 by 45 PNG is written under a Camera folder in the app's external files directory
        // before it is registered, because Gallery.put reads the file's length and its folder
        // name.
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Camera");
        camera.mkdirs();
        File stage = new File(camera, "stage.png");
        try (FileOutputStream out = new FileOutputStream(stage)) {
            Bitmap.createBitmap(80, 45, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PhotoPostPictureTest's Gallery is installed under the media store authority, so the
        // picker's image query returns this one picture.
        Robolectric.setupContentProvider(PhotoPostPictureTest.Gallery.class, MediaStore.AUTHORITY).put(stage, 80, 45);
        // The image and video read permissions are granted up front, so the picker does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);

        // as the club's post button opens it; the head's kind chooser turns it to a live post
        PostMainActivity3 editor = (opened = Robolectric.buildActivity(PostMainActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMainActivity3.class)).setup().visible()).get();
        // The decor view is the root that all later searches for the live fields start from.
        View screen = editor.getWindow().getDecorView();
        // club_popwindow opens the kind chooser, and the application shadow's latest popup window
        // is that chooser.
        editor.findViewById(R.id.club_popwindow).performClick();
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Waits for the option whose text is the live-post string, then clicks its parent row.
        TextView live = await(() -> text(kinds.getContentView(), editor.getString(R.string.club_post_livetext)));
        ((View) live.getParent()).performClick();
        // Waits for the live form's pc title field to show; live is returned only as a non-null
        // marker.
        assertNotNull(await(() -> all(screen, EditText.class, R.id.et_club_fragment_live_pctitle, new ArrayList<>()).isEmpty() ? null : live));
        // The drawer layout is kept so every later wait also advances its slide.
        drawer = editor.findViewById(R.id.dlayout_club_activity_postcommon_main);

        // the board and its topic, from the drawer the board row opens
        editor.findViewById(R.id.tv_club_activity_postcommon_option).performClick();
        // In this form's drawer the group titles use tv_title; the loop returns the one reading
        // Photography.
        TextView group = await(() -> {
            for (TextView title : all(drawer, TextView.class, R.id.tv_title, new ArrayList<>())) {
                if ("Photography".contentEquals(title.getText())) return title;
            }
            return null;
        });
        ((View) group.getParent()).performClick();
        // The board is the Photography cell in any gv_options grid that has a measured height,
        // meaning it sits in the group that just unfolded.
        TextView board = await(() -> {
            for (GridView grid : all(drawer, GridView.class, R.id.gv_options, new ArrayList<>())) {
                TextView shown = text(grid, "Photography");
                if (shown != null && shown.getHeight() > 0) return shown;
            }
            return null;
        });
        // The cell's parent grid is clicked at the cell's own position, because a GridView reports
        // a cell tap through its item click rather than through the text view.
        GridView boards = (GridView) board.getParent();
        boards.performItemClick(board, boards.getPositionForView(board), 0);
        // Clicks the Night topic in topic_rv once it shows. await returns null on timeout, so a
        // missing topic fails here with a NullPointerException.
        await(() -> text(editor.findViewById(R.id.topic_rv), "Night")).performClick();
        // The condition is inverted, so a drawer no longer open at the END edge yields non-null;
        // that closing is what picking the topic should cause.
        assertNotNull(await(() -> ((androidx.drawerlayout.widget.DrawerLayout) drawer).isDrawerOpen(androidx.core.view.GravityCompat.END) ? null : drawer));

        // The six live fields and the typed texts are paired by index: the pc and mobile titles,
        // the pc and mobile codes, and the share title and share text.
        int[] fields = {R.id.et_club_fragment_live_pctitle, R.id.et_club_fragment_live_mobiletitle,
                R.id.et_club_fragment_live_pccode, R.id.et_club_fragment_live_mobilecode,
                R.id.et_club_fragment_live_sharetitle, R.id.et_club_fragment_live_sharecontent};
        String[] typed = {"Night sky live", "Night sky live", "<video src=\"/live/1\">", "<video src=\"/live/1\">",
                "Watch the night sky", "Tonight at nine"};
        for (int i = 0; i < fields.length; i++) ((EditText) editor.findViewById(fields[i])).setText(typed[i]);
        // Each pair holds a button that opens the picker and the image view that should then show
        // the picture, for the pc, mobile and photo slots.
        int[][] pictures = {{R.id.btn_club_fragment_live_submitpckv, R.id.iv_club_fragment_live_pckv},
                {R.id.btn_club_fragment_live_submitmobilekv, R.id.iv_club_fragment_live_mobilekv},
                {R.id.btn_club_fragment_live_submitphoto, R.id.iv_club_fragment_live_photo}};
        // The pictures are picked strictly one after another, each slot waiting for its drawable
        // before the next button is pressed, so every pickThePicture call takes the picker started
        // by its own button.
        for (int[] picture : pictures) {
            editor.findViewById(picture[0]).performClick();
            pickThePicture();
            ImageView shown = editor.findViewById(picture[1]);
            assertNotNull(await(() -> shown.getDrawable() != null ? shown : null));
        }

        // Publishing needs the board, topic, texts and all three pictures set above.
        editor.findViewById(R.id.btn_club_activity_postcomon_publishbtn).performClick();
        // The editor finishing marks success; on timeout the message carries the latest toast's
        // text.
        assertNotNull("publish: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                await(() -> editor.isFinishing() ? editor : null));

        // The Photography board's link with topic 2 is routed to get the intent for its forum list
        // screen.
        Intent photography = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/photo/photography?forumtopic=2").route();
        ForumListActivity list = Robolectric.buildActivity(ForumListActivity.class, photography).setup().visible().get();
        // drawer belongs to the finished editor; clearing it stops the waits below from advancing
        // a slide on a closed screen.
        drawer = null;
        // The list must show the live post's pc title, which only the server can return.
        assertNotNull(await(() -> text(list.getWindow().getDecorView(), "Night sky live")));
    }
}
