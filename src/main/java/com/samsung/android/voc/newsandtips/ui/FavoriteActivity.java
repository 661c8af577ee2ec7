package com.samsung.android.voc.newsandtips.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.me2;
import unnamed.mf7;

public class FavoriteActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_toolbar_container);
        s(-1);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns null without an action bar, so the title is skipped.
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.favorites);
        }
        // Replace, not add, so a recreated activity does not stack a second fragment; allowing
        // state loss avoids an exception if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new me2()).commitAllowingStateLoss();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            mf7.w("SNT3", "ENT51", null);
        }
        // Home still reaches the superclass; the call above does not consume it.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mf7.X("SNT3");
    }
}
