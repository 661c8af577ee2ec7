package com.samsung.android.voc.search.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.samsung.android.voc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTitleVHTest {

    @Test
    public void userCountTitleIsSetOnlyForAPositiveCount() {
        Application app = RuntimeEnvironment.getApplication();
        TextView title = new TextView(app);
        title.setText("before");
        SearchTitleVH holder = new SearchTitleVH(title);

        holder.bind(0);
        assertEquals("before", title.getText().toString());

        holder.bind(3);
        assertEquals(String.format(app.getString(R.string.users_search_count), 3), title.getText().toString());
    }
}
