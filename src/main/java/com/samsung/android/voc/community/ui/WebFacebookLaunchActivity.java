/*
 * Opens a Facebook share page for a community post and then closes itself. It reads the post id
 * from the "postId" extra, builds the sharer URL from that post's web community address, and
 * launches it with a VIEW intent.
 */
package com.samsung.android.voc.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.R;
import com.samsung.android.voc.community.network.http.BaseUrl;

public class WebFacebookLaunchActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.community_webfacebook_activity);
        int id = getIntent().getIntExtra("postId", -1);
        // -1 is the default returned when the extra is missing; in that case nothing is launched.
        if (id != -1) {
            String str = "https://www.facebook.com/sharer/sharer.php?u=" + BaseUrl.COMMUNITY_WEB.getWebCommunityUrl(id);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            startActivity(intent);
        }
        // Reached on both paths, so this activity never stays on screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
