/*
 * These tests drive ZmePostActivity, opened through the /zmepost?topicid=71 link, as a member with
 * fold authentication set. The first test attaches a gallery image through PickImageNewActivity,
 * picks the "Night sky" category, publishes, and then checks that TopicActivity for the same topic
 * lists the post. The second taps post with only the pre-filled topic text and expects the
 * ten-characters dialog. Each test points the V1, V2 and V4 base URLs at the server from
 * StandInServer. tearDown ends all three activities, clears the static
 * PickImageNewActivity.instance and restores the URLs.
 */
package com.samsung.android.voc.club.ui.zircle.post;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.mine.selectphoto.PickImageNewActivity;
import com.samsung.android.voc.club.ui.post.PhotoPostPictureTest;
import com.samsung.android.voc.club.ui.zircle.topic.TopicActivity;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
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
public class ZmePostActivityTest {
    private StandInServer server;
    private String[] bases;
    private ActivityController<ZmePostActivity> editor;
    /**
     * Robolectric does not launch activities that another activity starts, so the picker and the
     * topic page are built by hand and held here for teardown.
     */
    private ActivityController<PickImageNewActivity> picker;
    private ActivityController<TopicActivity> topic;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Index 0 is V1, index 1 is V2 and index 2 is V4, matching the order tearDown restores
        // them in.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        // The activities are ended last-opened first: topic, then picker, then editor.
        if (topic != null) topic.pause().stop().destroy();
        if (picker != null) picker.pause().stop().destroy();
        if (editor != null) editor.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // The picker keeps a static reference to itself, and clearing it keeps one test's picker
        // from leaking into the next.
        PickImageNewActivity.instance = null;
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Unlike a plain idle, idleFor advances the main looper's clock by 20 ms on each round, so
     * delayed posts also fire. It gives up after 10 seconds and returns null.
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
     * The cast is unchecked, so the caller's target type must match the view's real class. Unlike
     * findViewById, it skips views that are not shown.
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

    /**
     * Returns the first shown TextView, depth-first, whose text contains the string as a
     * substring.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A fold community member writes a post from the topic's post link: with a picture from the
     * gallery and a star space category picked, the post is published under the topic, and the
     * topic's page lists it.
     */
    @Test
    public void aPostWrittenUnderATopicListsOnTheTopicsPage() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        // initClub is re-run after the URLs change, so the club reads the server's addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        info.setAuthenticationFoldImei(true);
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // as the sign-in stores it
        SharedPreferencesUtils.saveData(RuntimeEnvironment.getApplication(), "user_info", "user_token", "member-token");
        // Writes a 60 by 40 PNG into a Camera folder under the app's external files, giving the
        // gallery a real file to list.
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Camera");
        camera.mkdirs();
        File hinge = new File(camera, "hinge.png");
        try (FileOutputStream out = new FileOutputStream(hinge)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers PhotoPostPictureTest.Gallery as the MediaStore provider and adds the file with
        // its 60 by 40 size.
        Robolectric.setupContentProvider(PhotoPostPictureTest.Gallery.class, MediaStore.AUTHORITY).put(hinge, 60, 40);
        // Grants both the media and the older storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zmepost?topicid=71").route();
        assertEquals(ZmePostActivity.class.getName(), intent.getComponent().getClassName());
        editor = Robolectric.buildActivity(ZmePostActivity.class, intent).setup().visible();
        View page = editor.get().getWindow().getDecorView();
        // the topic, as the club names it, heads the text
        EditText text = find(page, R.id.et_club_z_zme_post_txt);
        // The lambda returns the field once it holds the topic name, or null to keep polling.
        assertNotNull(await(() -> text.getText().toString().contains("Half-open shots") ? text : null));

        View add = await(() -> find(page, R.id.rl_club_item_zme_post_choose_image));
        add.performClick();
        // getNextStartedActivity returns null until the editor has started something, so it is
        // awaited.
        Intent pick = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PickImageNewActivity.class.getName(), pick.getComponent().getClassName());
        picker = Robolectric.buildActivity(PickImageNewActivity.class, pick).setup().visible();
        // Waits until the grid has an adapter and exactly two laid-out cells before clicking.
        GridView grid = await(() -> {
            GridView shown = picker.get().findViewById(R.id.gv_image_uilib);
            return shown.getAdapter() != null && shown.getChildCount() == 2 ? shown : null;
        });
        assertNotNull(grid);
        // Selects the cell at position 1, the second one, with item id 0.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        picker.get().findViewById(R.id.bt_confirm_uilib).performClick();
        // The attached picture's thumbnail shows up in the editor after the picker confirms.
        assertNotNull(await(() -> find(page, R.id.iv_club_item_zme_post_show_image)));

        // the row opens nothing until the categories' own request has come
        PopupWindow categories = await(() -> {
            // The click is repeated on every poll, and the latest popup is taken as soon as one
            // exists.
            page.findViewById(R.id.club_txt_star_space_category).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        });
        TextView night = await(() -> find(categories.getContentView(), "Night sky"));
        assertNotNull(night);
        ((View) night.getParent()).performClick();
        assertEquals("Night sky", ((TextView) page.findViewById(R.id.club_txt_star_space_category)).getText().toString());

        // Appending keeps the pre-filled topic text at the head of the post.
        text.append("Folded over the bay at night");
        page.findViewById(R.id.btn_club_z_zme_post).performClick();
        // Publishing finishes the editor, so isFinishing is the signal that the post went through.
        assertNotNull(await(() -> editor.get().isFinishing() ? editor : null));

        Intent topicLink = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/topiclist?topicid=71").route();
        // The topic page is built from the routed topiclist link for the same topic id, 71.
        topic = Robolectric.buildActivity(TopicActivity.class, topicLink).setup().visible();
        assertNotNull(await(() -> find(topic.get().getWindow().getDecorView(), "Folded over the bay at night")));
    }

    /**
     * A member who taps post under a topic whose name holds a space, before writing anything, is
     * asked for at least ten characters.
     */
    @Test
    public void aPostUnderATopicNamedWithASpaceAsksForTenCharacters() throws Exception {
        // Same member and URLs as the first test, but with no picture or gallery set up.
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        info.setAuthenticationFoldImei(true);
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        SharedPreferencesUtils.saveData(RuntimeEnvironment.getApplication(), "user_info", "user_token", "member-token");

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zmepost?topicid=71").route();
        editor = Robolectric.buildActivity(ZmePostActivity.class, intent).setup().visible();
        View page = editor.get().getWindow().getDecorView();
        EditText text = find(page, R.id.et_club_z_zme_post_txt);
        assertNotNull(await(() -> text.getText().toString().contains("Half-open shots") ? text : null));
        PopupWindow categories = await(() -> {
            page.findViewById(R.id.club_txt_star_space_category).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        });
        TextView night = await(() -> find(categories.getContentView(), "Night sky"));
        ((View) night.getParent()).performClick();

        // Taps post while the field holds only the pre-filled topic text.
        page.findViewById(R.id.btn_club_z_zme_post).performClick();
        String tenCharacters = editor.get().getString(R.string.club_zme_post_Input_more_than_the_ten_number_of_words);
        // getLatestDialog is null until a dialog opens; after that, the message is looked for in
        // that dialog's window.
        assertNotNull(await(() -> ShadowDialog.getLatestDialog() == null ? null
                : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tenCharacters)));
    }
}
