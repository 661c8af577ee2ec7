/*
 * Opens a Facebook share page for a community post through an ACTION_VIEW intent, then closes
 * itself at once.
 */
package com.samsung.android.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.community.R;
import com.samsung.android.community.network.http.BaseUrl;

public class WebFacebookLaunchActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_webfacebook_activity);
        Intent intent = getIntent();
        // -1 marks a missing postId extra. In that case nothing is launched and the activity just
        // finishes.
        int id = intent.getIntExtra("postId", -1);

        if (id != -1) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=";

            String postLink = BaseUrl.COMMUNITY_WEB.getWebCommunityUrl(id);

            // The post's web address is appended as-is after u=.
            sharerUrl += postLink;
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            startActivity(webIntent);
        }
        // finish runs in both branches, so this screen never stays open.
        finish();
    }
}
