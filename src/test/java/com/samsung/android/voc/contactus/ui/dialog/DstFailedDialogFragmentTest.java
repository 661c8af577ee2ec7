/*
 * Checks under Robolectric that DstFailedDialogFragment ignores a back press. After it is shown on
 * a FragmentActivity, its dialog stays showing and the host does not start finishing.
 */
package com.samsung.android.voc.contactus.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DstFailedDialogFragmentTest {

    @Test
    public void backLeavesTheDateTimeFailureDialogOpen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme is set before show(), so the dialog is built under it.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        DstFailedDialogFragment fragment = new DstFailedDialogFragment();
        fragment.show(host.getSupportFragmentManager(), DstFailedDialogFragment.class.getName());
        // show() commits the fragment transaction asynchronously, so the main looper has to be
        // drained before getDialog() returns the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        // Back is sent straight to the dialog. The looper is then drained so that any dismissal it
        // posted has run before the two checks.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertFalse(host.isFinishing());
    }
}
