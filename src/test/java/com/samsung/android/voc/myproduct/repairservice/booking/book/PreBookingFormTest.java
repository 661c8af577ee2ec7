package com.samsung.android.voc.myproduct.repairservice.booking.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductFragmentPreBookingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The booking form opens for the product its host is handed (no date, no centre row, booking off),
 * and a picked date shows in the form and opens the service centre row; booking stays off until
 * a centre, a time and a phone number are given.
 */
@RunWith(RobolectricTestRunner.class)
public class PreBookingFormTest {
    @Test
    public void pickedDateShowsAndOpensTheCentreRow() {
        // On a device the search index provider creates the data manager as the process starts.
        if (!GlobalDataManager.isCreated()) {
            GlobalDataManager.create(RuntimeEnvironment.getApplication());
        }
        Intent intent = new Intent().putExtra("productId", 7L).putExtra("modelName", "SM-T100");
        PreBookingActivity activity = Robolectric.buildActivity(PreBookingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreBookingFragment fragment = (PreBookingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PreBookingFragment.class.getSimpleName());
        MyproductFragmentPreBookingBinding binding = androidx.databinding.DataBindingUtil.getBinding(fragment.getView());
        binding.executePendingBindings();

        assertEquals(activity.getString(R.string.myproduct_booking_select_date_guide), binding.dataTv.getText().toString());
        assertEquals(View.GONE, binding.timeSlotLayout.getVisibility());
        assertFalse(binding.bookButton.isEnabled());

        Calendar day = Calendar.getInstance();
        day.set(2027, Calendar.MARCH, 4);
        new ViewModelProvider(fragment).get(PreBookingViewModel.class).updateDate(day);
        binding.executePendingBindings();

        assertEquals("2027-03-04", binding.dataTv.getText().toString());
        assertEquals(View.VISIBLE, ((View) binding.serviceCenterTv.getParent()).getVisibility());
        assertEquals(activity.getString(R.string.myproduct_booking_find_center_guide), binding.serviceCenterTv.getText().toString());
        assertFalse(binding.bookButton.isEnabled());
    }
}
