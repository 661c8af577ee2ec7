/*
 * Shows the enrolment dialog in a bare FragmentActivity and checks that each of its two views runs
 * only its own action. The calls are counted in atomic counters set through the dialog's function
 * setters; each lambda returns Unit.INSTANCE, as a Kotlin () -> Unit expects.
 */
package com.samsung.android.rewards.ui.members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.rewards.R;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The enrolment dialog: its continue button runs the continue action, its terms link the terms action. */
@RunWith(RobolectricTestRunner.class)
public class RewardsUsEnrollDialogTest {

    @Test
    public void buttonsRunTheDialogsActions() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger continued = new AtomicInteger();
        AtomicInteger terms = new AtomicInteger();
        RewardsUsEnrollDialog dialog = new RewardsUsEnrollDialog();
        dialog.setContinueClickAction(() -> {
            continued.incrementAndGet();
            return Unit.INSTANCE;
        });
        dialog.setTncClickAction(() -> {
            terms.incrementAndGet();
            return Unit.INSTANCE;
        });
        // showNow adds the fragment at once, and idling the looper lets its view be ready before
        // requireView is called.
        dialog.showNow(activity.getSupportFragmentManager(), "enroll");
        shadowOf(Looper.getMainLooper()).idle();

        // After continue, the continue counter is 1 and the terms counter 0. The terms link then
        // adds one to terms only.
        dialog.requireView().findViewById(R.id.enroll_dialog_continue).performClick();
        assertEquals(1, continued.get());
        assertEquals(0, terms.get());
        dialog.requireView().findViewById(R.id.enroll_dialog_tnc).performClick();
        assertEquals(1, terms.get());
    }
}
