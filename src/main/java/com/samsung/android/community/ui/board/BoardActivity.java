/*
 * Hosts one board fragment in a toolbar screen and passes the launching intent's extras to it as
 * arguments. The toolbar becomes the support action bar with a custom up icon. Pressing up logs
 * through the fragment and, unless the caller extra is "home", opens a deep link to the beta
 * community or the normal home tab before finishing.
 */
package com.samsung.android.community.ui.board;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.community.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.base.CommunityBaseActivity;

public class BoardActivity extends CommunityBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_activity_toolbar_container);

        setActionBar();

        // On recreation the fragment manager restores the existing fragment, so a new one is made
        // only without saved state; otherwise it would replace the restored one.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            BoardFragment boardFragment = new BoardFragment();
            boardFragment.setArguments(intent.getExtras());
            attachFragmentAsSingle(boardFragment);
        }
    }

    protected void attachFragmentAsSingle(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For example BoardFragment_12345, giving each instance its own tag.
        String tag = fragment.getClass().getSimpleName() + "_" + fragment.hashCode();
        transaction.replace(R.id.container, fragment, tag);
        // Allowing state loss avoids a throw after state is saved, and executing pending
        // transactions attaches the fragment before this returns.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }


    protected void setActionBar() {
        Toolbar actionBar = findViewById(R.id.toolbar);
        if (actionBar != null) {
            actionBar.setContentInsetsAbsolute(0, 0);
            setSupportActionBar(actionBar);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        if (bar != null) {
            bar.setHomeAsUpIndicator(R.drawable.actionbar_up_button);
            bar.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The cast expects the container to hold the BoardFragment placed there by
            // attachFragmentAsSingle.
            BoardFragment boardFragment = (BoardFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (boardFragment != null) {
                boardFragment.logNavigateUpEvent();
            }
            String action_link_caller = "";
            if (getIntent() != null) {
                action_link_caller = getIntent().getStringExtra("action_link_caller");
            }

            // A missing extra yields null, which also counts as not home.
            if (!"home".equals(action_link_caller)) {
                Intent i;

                if(CategoryManager.getInstance().isBeta()) {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/osBetaCommunity"));
                } else {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/normalMain?tab=HOME"));

                }
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



}
