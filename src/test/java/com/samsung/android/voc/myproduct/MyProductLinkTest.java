package com.samsung.android.voc.myproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.LinkCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * This version has retired my products: a product registration link, as the club's message page and the first
 * product dialog route it, opens no screen and shows the program's "no longer available" toast.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProductLinkTest {
    @Test
    public void registerLinkShowsTheRetiredFeatureToast() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("productId", 7L);
        LinkCenter.route(from, "voc://view/myproduct/register/manual", args);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(from).getNextStartedActivity());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.center_text_view);
        assertEquals(from.getString(R.string.deprecated_feature_description), text.getText().toString());
    }
}
