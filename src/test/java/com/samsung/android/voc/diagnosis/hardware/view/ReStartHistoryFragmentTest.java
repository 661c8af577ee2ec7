package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnosis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReStartHistoryFragmentTest {

    @Test
    public void aDeviceWithNoRestartLogShowsTheNoContentsText() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ReStartHistoryFragment()).commitNow();

        TextView noContents = activity.findViewById(R.id.no_contents);
        RecyclerView list = activity.findViewById(R.id.restart_list);
        assertEquals(View.VISIBLE, noContents.getVisibility());
        assertEquals("No restart history", noContents.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }
}
