package com.samsung.android.voc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatedBindingMapsItsViewsAndShowsWhatItIsGiven() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));

        HeaderViewMoreLayoutBinding header =
                DataBindingUtil.inflate(inflater, R.layout.header_view_more_layout, null, false);
        assertSame(header.getRoot(), header.subHeader);
        assertEquals(R.id.title_name, header.titleName.getId());
        assertSame(header, DataBindingUtil.getBinding(header.getRoot()));
        header.setTitle("Notices");
        header.executePendingBindings();
        assertEquals("Notices", header.titleName.getText().toString());
        assertEquals(View.GONE, header.viewMore.getVisibility());
        assertFalse(header.subHeader.isClickable());

        ActionModeActionBarBinding bar =
                DataBindingUtil.inflate(inflater, R.layout.action_mode_action_bar, null, false);
        bar.setLifecycleOwner(new StartedOwner());
        MutableLiveData<Integer> count = new MutableLiveData<>(2);
        MutableLiveData<Boolean> all = new MutableLiveData<>(false);
        bar.setSelectedCount(count);
        bar.setIsSelectedAll(all);
        bar.executePendingBindings();
        assertEquals("2 selected", bar.selectedCountText.getText().toString());
        assertFalse(bar.selectAllCheckBox.isChecked());

        count.setValue(5);
        all.setValue(true);
        assertTrue(bar.hasPendingBindings());
        bar.executePendingBindings();
        assertEquals("5 selected", bar.selectedCountText.getText().toString());
        assertTrue(bar.selectAllCheckBox.isChecked());

        DialogVideoAutoPlayBinding dialog =
                DataBindingUtil.inflate(inflater, R.layout.dialog_video_auto_play, null, false);
        dialog.setTitles(Arrays.asList("Never", "Wi-Fi only", "Wi-Fi or mobile data"));
        dialog.executePendingBindings();
        assertEquals("Wi-Fi only", dialog.wifiOnly.title.getText().toString());
        assertEquals("Wi-Fi or mobile data", dialog.wifiOrMobile.title.getText().toString());
    }

    private static class StartedOwner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        StartedOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
