package com.samsung.android.voc.diagnosis.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class GateItemListAdapterTest {

    private ActivityController<GateActivity> controller;

    @After
    public void closeTheHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aLongerListLaidOutBeforeItsDiffArrivesBindsWithoutError() throws Exception {
        controller = Robolectric.buildActivity(GateActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.item_list);
        assertNotNull(list);
        GateItemListAdapter adapter = new GateItemListAdapter(PublishSubject.create());
        list.setAdapter(adapter);
        DiagnosisType[] types = DiagnosisType.values();

        adapter.submitList(Arrays.asList(GateListItem.createHeader(), GateListItem.create(types[0], 0)));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // The differ works the new list out on its own thread; the grid is laid out before that.
        List<GateListItem> longer = Arrays.asList(GateListItem.createHeader(), GateListItem.create(types[0], 1),
                GateListItem.create(types[1], 0), GateListItem.create(types[2], 2));
        adapter.submitList(longer);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        for (int i = 0; i < 50 && adapter.getItemCount() != longer.size(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(longer.size(), list.getChildCount());
    }
}
