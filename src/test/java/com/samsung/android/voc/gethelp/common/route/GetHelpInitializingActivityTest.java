/*
 * Opens GetHelpInitializingActivity with no route and checks the intro fragment placed in its
 * container. The agree button stays disabled while only the pdc checkbox is ticked, and becomes
 * enabled once pd is ticked too. Agree-to-all then shows as checked.
 */
package com.samsung.android.voc.gethelp.common.route;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpIntroFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetHelpInitializingActivityTest {

    @Test
    public void introShowsAndAgreeWaitsForBothMandatoryTerms() {
        GetHelpInitializingActivity activity = Robolectric.buildActivity(GetHelpInitializingActivity.class,
                GetHelpInitializingActivity.createIntentWithoutRoute(RuntimeEnvironment.getApplication())).setup().get();
        // Idling lets the fragment transaction commit before the container is searched.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof GetHelpIntroFragment);
        View root = fragment.requireView();
        View agree = root.findViewById(R.id.btn_agree);
        assertFalse(agree.isEnabled());

        // Ticking only one of the two mandatory terms must leave agree disabled; each click is
        // followed by an idle so the fragment's listeners have updated the button.
        root.findViewById(R.id.chk_text_pdc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agree.isEnabled());
        root.findViewById(R.id.chk_text_pd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agree.isEnabled());
        // with no optional terms, "agree to all" follows the mandatory ones
        assertTrue(((CompoundButton) root.findViewById(R.id.chk_all)).isChecked());
    }
}
