/*
 * Shows the bookmark list as a toolbar screen titled with the bookmarks string that hosts one
 * BookmarkFragment, opened through the static startActivity helper and sending screen logs on
 * first creation and on back.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;

public class ArticleBookmarksActivity extends BaseActivity {
    static final String TAG = ArticleBookmarksActivity.class.getSimpleName();

    //region Life Cycle
    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent(context, ArticleBookmarksActivity.class);
        // SINGLE_TOP reuses the instance already at the top of the task instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.activity_toolbar_container);

        setActionBar();
        getSupportActionBar().setTitle(com.samsung.android.community.R.string.bookmarks);

        // On recreation the framework restores the saved fragment, so adding it again would
        // duplicate it and repeat the page log.
        if(null == savedInstanceState) {
            BookmarkFragment bookmarkFragment = new BookmarkFragment();
            attachFragmentAsSingle(bookmarkFragment);
            VocApplication.pageLog("513");
        }
    }
    //endregion

    //region Screen Log
    @Override
    public void onBackPressed() {
        VocApplication.eventLog("513", "5121");
        super.onBackPressed();
    }
    //endregion
}
