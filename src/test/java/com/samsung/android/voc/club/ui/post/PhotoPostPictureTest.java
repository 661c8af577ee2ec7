/*
 * Checks that a picture picked from the gallery in the photo post editor survives a draft round
 * trip: it is saved on leaving, listed in the drafts, and brought back when the draft is reopened.
 * The reopened picture is then fetched from the server at its original size. Gallery stands in for
 * the device media store here and in LivePublishTest, serving the pictures put into it as cursor
 * rows. Both editors opened go through opened, so tearDown destroys them all. await, the two find
 * overloads and pictures are the helpers for waiting and for locating views and picture rows.
 */
package com.samsung.android.voc.club.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.mine.MyDraftActivity;
import com.samsung.android.voc.club.ui.mine.selectphoto.PickImageNewActivity;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.EditPhotographBean2;
import com.samsung.android.voc.club.ui.post.photo.PhotoFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoPostPictureTest {
    /**
     * Null until the test starts the server, so tearDown stops one only when it exists.
     */
    private StandInServer server;
    /**
     * The base URLs saved in setUp and written back in tearDown, since the test overwrites these
     * static fields.
     */
    private String[] bases;

    /** The device's media store as the gallery app fills it: the pictures put in it, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Each row holds values in COLUMNS order, with the newest at index 0 because put inserts
         * at the front.
         */
        private final java.util.List<Object[]> pictures = new java.util.ArrayList<>();
        /**
         * Every cursor has these columns, in the same order as the values put writes.
         */
        private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT};

        /**
         * The id is the count before the add plus one, so ids run 1, 2, 3 in the order put is
         * called. Both date columns get the current time in seconds. The bucket is the parent
         * folder's name, for example Camera for a file in a Camera folder. The size is the file's
         * length at call time, so the file must already be written.
         */
        public void put(File picture, int width, int height) {
            long now = System.currentTimeMillis() / 1000;
            pictures.add(0, new Object[] {pictures.size() + 1, picture.getPath(), picture.length(), picture.getName(),
                    picture.getParentFile().getName(), now, now, width, height});
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, which is all it needs since the rows
            // live in memory.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // All COLUMNS come back whatever projection, selection, arguments or order the caller
            // passes, and the rows are never filtered or sorted.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            // Only paths starting with /external/images get rows, so a video or other media query
            // sees an empty cursor.
            if (uri.getPath().startsWith("/external/images")) pictures.forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // An insert into the gallery throws instead of storing a row.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // delete and update report zero rows changed and leave the list untouched.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The editors opened, destroyed at the end as the system destroys a closed screen (their draft timers stop with them). */
    private final java.util.List<ActivityController<PostMainActivity3>> editors = new java.util.ArrayList<>();

    /**
     * Records the controller for tearDown and returns its activity, so an editor can be opened and
     * registered in one expression.
     */
    private PostMainActivity3 opened(ActivityController<PostMainActivity3> editor) {
        editors.add(editor);
        return editor.get();
    }

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // Both the first editor and the one reopened from the drafts are destroyed.
        editors.forEach(ActivityController::destroy);
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        PickImageNewActivity.instance = null;
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the first non-null value found gives, or null after ten seconds of real time. Each
     * round runs 20 ms of main-looper time and sleeps 20 ms for other threads; there is no drawer
     * to advance here.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * A depth-first search that returns the first shown view with the id, or null. The cast is
     * unchecked, so the caller's declared type must match the view's real type or the assignment
     * throws.
     */
    private static <T extends View> T find(View view, int id) {
        if (view.getId() == id && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // A TextView matches only when its text equals the string exactly and it is shown; the
        // first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The picture rows of the photo post's editor. */
    private static java.util.List<EditPhotographBean2> pictures(PostMainActivity3 editor) {
        // The photo form is the fragment tagged pubphoto; its rows without image data are dropped,
        // so the count is of pictures only.
        PhotoFragment photo = (PhotoFragment) editor.getSupportFragmentManager().findFragmentByTag("pubphoto");
        java.util.List<EditPhotographBean2> found = new java.util.ArrayList<>();
        for (EditPhotographBean2 row : photo.getDataList()) {
            if (row.hasImgData()) found.add(row);
        }
        return found;
    }

    /**
     * A picture picked from the gallery in the photo post's editor is uploaded with the draft saved
     * on leaving, and the draft opened again from the drafts shows it.
     */
    @Test
    public void aPicturePickedFromTheGalleryComesBackWithTheDraft() throws Exception {
        // The server starts and the base URLs are built from its CLUB_PROPERTY system property
        // before initClub runs, so the club sees those addresses.
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // A member with a token, id 7 and a name is signed in through LoginUtils; tearDown clears
        // it.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // a picture in the gallery, which the member lets the app read
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Camera");
        camera.mkdirs();
        // A 60 by 40 PNG is written first, because Gallery.put reads the file's length and folder
        // name; the same 60 and 40 are checked against the upload at the end.
        File harbour = new File(camera, "harbour.png");
        try (FileOutputStream out = new FileOutputStream(harbour)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider is installed under the media store authority, and the picture is registered
        // with its true size.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY).put(harbour, 60, 40);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);

        // as the post button's photo entry opens the editor; its add-picture button opens the picker
        PostMainActivity3 editor = opened(Robolectric.buildActivity(PostMainActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMainActivity3.class).putExtra("ENTRY_CODE", PostMainActivity3.PHOTO))
                .setup().visible());
        // The add-picture button is searched among shown views only, so the wait lasts until the
        // photo form is laid out.
        View add = await(() -> find(editor.getWindow().getDecorView(), R.id.bt_add_img));
        add.performClick();
        // The next recorded start is the picker the add button launched, and the assert checks its
        // class.
        Intent pick = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PickImageNewActivity.class.getName(), pick.getComponent().getClassName());
        PickImageNewActivity picker = Robolectric.buildActivity(PickImageNewActivity.class, pick).setup().visible().get();
        // the camera's tile, then the gallery's picture
        GridView grid = await(() -> {
            GridView shown = picker.findViewById(R.id.gv_image_uilib);
            // The grid is ready once its adapter is set and both cells are laid out.
            return shown.getAdapter() != null && shown.getChildCount() == 2 ? shown : null;
        });
        assertNotNull(grid);
        // Position 1 is the harbour picture.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // The picker's title is checked against its exact text after one pick, confirming the
        // click counted as a selection before it is confirmed.
        assertEquals("选择照片1/9", ((TextView) picker.findViewById(R.id.tv_title_uilib)).getText().toString());
        picker.findViewById(R.id.bt_confirm_uilib).performClick();
        assertNotNull(await(() -> picker.isFinishing() ? picker : null));
        // Once the picker closes, the editor must hold exactly one picture row.
        assertNotNull(await(() -> pictures(editor).size() == 1 ? editor : null));

        // The title typed here is what identifies the draft in the drafts list later.
        EditText title = find(editor.getWindow().getDecorView(), R.id.club_post_photo_et_title);
        title.setText("Harbour at dusk");
        // The exit button, with a picture and a title present, brings up the leave prompt.
        editor.findViewById(R.id.llayout_club_activity_postcommon_exit).performClick();
        // The latest dialog is that prompt; its confirm button saves the draft, after which the
        // editor finishes.
        Dialog ask = await(ShadowDialog::getLatestDialog);
        ask.findViewById(R.id.ll_common_dialog_confirm).performClick();
        assertNotNull(await(() -> editor.isFinishing() ? editor : null));

        // The drafts screen is opened fresh, so its list has to come back from the server.
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class)).setup().visible().get();
        // The draft is found by the title typed before leaving.
        View row = await(() -> find(drafts.getWindow().getDecorView(), "Harbour at dusk"));
        assertNotNull(row);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The click goes to the item's root view, the direct child of the RecyclerView that the
        // loop climbed up to, not to the title text.
        row.performClick();
        // The drafts screen starts an editor for the draft, and that intent is built into a second
        // editor that is also registered for tearDown.
        Intent edit = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PostMainActivity3 reopened = opened(Robolectric.buildActivity(PostMainActivity3.class, edit).setup().visible());
        // the picture, as the club holds it, fetched again for the editor
        EditPhotographBean2 picture = await(() -> pictures(reopened).size() == 1
                && pictures(reopened).get(0).getImgData().getIv_img().getLocalPath() != null ? pictures(reopened).get(0) : null);
        // The wait ends only once the single picture row's image has a local path, not when the
        // row first appears, so the fetch has finished.
        assertNotNull(picture);
        // The reopened editor must also show the saved title.
        assertNotNull(await(() -> {
            EditText shown = find(reopened.getWindow().getDecorView(), R.id.club_post_photo_et_title);
            return shown != null && "Harbour at dusk".contentEquals(shown.getText()) ? shown : null;
        }));
        Bitmap uploaded;
        // The image URL the draft carries is read directly, so the bytes checked are the ones the
        // server holds.
        try (InputStream in = new URL(picture.getImgData().getIv_img().getImageUrl()).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // A 60 by 40 decode shows that the stored picture has the gallery file's size.
        assertEquals(60, uploaded.getWidth());
        assertEquals(40, uploaded.getHeight());
    }
}
