/*
 * Supplies the URL and cookies for InsideBrowserFragment and turns results from child screens into
 * page actions. On an OK result, request code 3 passes the returned reply id to the JS handle, and
 * request code 0 reloads the view. goBackRefreshMyProduction tells the fragment whether to
 * broadcast a refresh when it is destroyed.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragmentPresenter;
import com.samsung.android.voc.common.util.Log;

public class InsideBrowserFragmentPresenter extends HybirdWebBaseFragmentPresenter {
    @Override
    public void initUrl(Bundle savedInstanceState) {
        super.initUrl(savedInstanceState);
        // Cookies are synced after the base URL setup.
        syncCookie();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.error("onActivityResult------------->");
        // Without a JS handle nothing happens. Otherwise the cookie is set again for every result,
        // before the result code is checked.
        if (getJsHandle() == null) {
            return;
        }
        getJsHandle().setCookie();
        // Only RESULT_OK with non-null data is acted on. Other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 3:
                    Log.verbose("regex H5交互-------", "" + data.getStringExtra("key_reply_id"));
                    getJsHandle().onPostReply(true, data.getStringExtra("key_reply_id"));
                    break;
                case 0:
                    mView.reload();
                    break;

            }
        }
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 0:
                    mView.reload();
                    break;
            }
        }
    }

    public Bundle goBackRefreshMyProduction() {
        Bundle bundle = getJsHandle().getRefreshvValue();
        // Returns null when nothing changed: comment and browse both -1 and delete false. A bundle
        // with, for example, comment 2 is returned so it can be posted.
        if (bundle.getInt("comment") == -1 && bundle.getInt("browse") == -1 && !bundle.getBoolean("delete")) {
            return null;
        }
        return bundle;
    }
}
