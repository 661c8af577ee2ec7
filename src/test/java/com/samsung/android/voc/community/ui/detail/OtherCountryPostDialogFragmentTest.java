/*
 * Shows the dialog fragment in a FragmentActivity and checks that cancelling its dialog, as the
 * back key would, finishes the host activity.
 */
package com.samsung.android.voc.community.ui.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other-country post dialog: backing out of it closes its host, as its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class OtherCountryPostDialogFragmentTest {

    @Test
    public void cancellingTheDialogFinishesTheHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstnce is the factory's name as it stands; the URL is the post link the dialog is
        // built with.
        OtherCountryPostDialogFragment fragment = OtherCountryPostDialogFragment.newInstnce("https://example.com/t5/post/123");
        // showNow commits the fragment at once, so requireDialog works right after it.
        fragment.showNow(activity.getSupportFragmentManager(), "otherCountry");
        shadowOf(Looper.getMainLooper()).idle();
        // The host must not be finishing before the cancel, or the final assertion would show
        // nothing.
        assertFalse(activity.isFinishing());

        fragment.requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
