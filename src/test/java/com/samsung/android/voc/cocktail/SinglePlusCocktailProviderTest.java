/*
 * Calls SinglePlusCocktailProvider.onReceive with a remote click on a news row whose link has its
 * own query string. It checks that the started activity's data carries the whole link and the view
 * type as query parameters. getQueryParameter decodes its value, so getting the link back with
 * both ? and & shows it was encoded into the opened address and not split.
 */
package com.samsung.android.voc.cocktail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SinglePlusCocktailProviderTest {
    /** Tapping a news row whose link carries its own query opens the detail page with the whole link. */
    @Test
    public void aNewsRowWhoseLinkHasAQueryOpensTheDetailWithTheWholeLink() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle row = new Bundle();
        // The row bundle carries the fields a news row's click hands the provider: id, title, view
        // type, content type and link.
        row.putInt("id", 7);
        row.putString("detailPageTitle", "TIP");
        row.putString("viewType", "INAPP");
        row.putString("contentType", "EXTERNAL");
        row.putString("url", "https://news.example/tips?page=2&lang=en");
        Intent click = new Intent("com.samsung.android.voc.cocktail.action.ACTION_REMOTE_CLICK")
                .putExtra("id", 2131297632) // the top news row
                .putExtra("bundle", row);

        // The provider is called directly, as the system would deliver the broadcast, and the
        // activity it starts is recorded by the application's shadow.
        new SinglePlusCocktailProvider().onReceive(app, click);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://news.example/tips?page=2&lang=en", opened.getData().getQueryParameter("url"));
        assertEquals("INAPP", opened.getData().getQueryParameter("viewType"));
    }
}
