/*
 * Sets up a toolbar with an up arrow and puts one SelectFavoriteForumFragment in the container,
 * passing the launching intent's extras as its arguments.
 */
package com.samsung.android.community.ui.forumchooser.favorite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.samsung.android.community.R;

/**
 * Shows the favourite forum chooser of a forum; the intent's extras (the root forum) are its
 * arguments, and the chooser sets the result.
 */
public class SelectFavoriteForumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.actionbar_up_button);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After a recreation such as rotation the fragment manager restores the fragment itself,
        // so a new one is added only when the container holds none; replacing it would drop the
        // restored one's state.
        if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof SelectFavoriteForumFragment)) {
            Fragment fragment = new SelectFavoriteForumFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
