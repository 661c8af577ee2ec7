package com.samsung.android.voc.diagnosis.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.IContentService;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.voc.diagnosis.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class RecommendedSettingsFragmentTest {

    private Field contentService;
    private Object heldContentService;

    /**
     * The presenter listens for sync status through the platform's content service, which the
     * host does not run here: a service that takes listeners and answers no sync stands in for it.
     */
    @Before
    public void standInForTheContentService() throws Exception {
        contentService = ContentResolver.class.getDeclaredField("sContentService");
        contentService.setAccessible(true);
        heldContentService = contentService.get(null);
        contentService.set(null, Proxy.newProxyInstance(IContentService.class.getClassLoader(),
                new Class<?>[] {IContentService.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null));
    }

    @After
    public void restoreTheContentService() throws Exception {
        contentService.set(null, heldContentService);
    }

    @Test
    public void theScreenTimeoutRowAppliesTheRecommendedTimeoutAndShowsItOptimized() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RecommendedSettingsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View row = activity.findViewById(R.id.setting_item_screen_time_out);
        TextView title = row.findViewById(R.id.title);
        Button button = row.findViewById(R.id.button);
        assertEquals("Screen timeout", title.getText().toString());
        assertEquals("Optimize", button.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals("Optimized", button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
