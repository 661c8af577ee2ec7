package com.samsung.android.community.ui.forumchooser;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;

import java.util.ArrayList;

/**
 * Class representing the forum chooser activity.
 * Child fragment of this activity is responsible to show available board info and get user selected board.
 */
public class ForumChooserActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs again here because this callback fires only when the activity is kept rather than
        // recreated, so the call in onCreate does not repeat.
        Utility.setStatusBarVisibility(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);
        Utility.setStatusBarVisibility(this);

        initToolBar();
        initFragment();
    }

    private void initFragment() {
        // After recreation the fragment manager restores the existing fragment. A new one is added
        // only when the container holds no ForumChooserFragment, so a second copy is never
        // stacked.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(fragment instanceof ForumChooserFragment)) {
            Intent intent = getIntent();
            fragment = new ForumChooserFragment();
            // The launch extras become the fragment arguments unchanged, so the keys set in
            // startForumChooser are exactly the ones the fragment reads.
            fragment.setArguments(intent.getExtras());
            try {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment, fragment.getClass().getName())
                        .commit();
            } catch (Exception e) {
                // A failed commit is only logged, and the activity then shows just the toolbar
                // container.
                MLog.error(e);
            }
        }
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An action bar that the theme already supplies is kept. The layout's toolbar is installed
        // only when there is none.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.actionbar_up_button);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(false);

            // Without extras neither branch matches and the default title stays.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showFavorite", false))
                setTitle(R.string.add_forums_header);
            else if (getIntent().getExtras() != null)
                setTitle(R.string.select_forums);
        }
    }

    /**
     * start forum chooser page
     *
     * @param fragment       from
     * @param showAll        to show the recent list
     * @param categories     current selected category
     * @param labels         current selected labels
     * @param showFavorite   to show the favorite list
     * @param rootCategoryId categoryId to be shown as root
     * @param showLabels     to show labels or not
     */
    public static void startForumChooser(Fragment fragment, boolean showAll, ArrayList<String> categories,
                                         ArrayList<String> labels, boolean showFavorite, String rootCategoryId, boolean showLabels) {
        // A detached fragment has no activity to launch from, so the call does nothing.
        if (!fragment.isAdded()) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), ForumChooserActivity.class);
        intent.putStringArrayListExtra("categoryId", categories);
        intent.putStringArrayListExtra("labels", labels);
        intent.putExtra("showRecent", showAll);
        intent.putExtra("showLabel", showLabels);
        intent.putExtra("rootCategory", rootCategoryId);
        intent.putExtra("showFavorite", showFavorite);
        // Callers must check this request code in onActivityResult. The fragment replies with
        // "categoryId" and "labels" extras.
        fragment.startActivityForResult(intent, 10110);
    }

    /**
     * create forum chooser with single categoryId
     *
     * @param fragment       from
     * @param showAll        to show the recent list
     * @param categoryId     current selected category
     * @param labels         current selected labels
     * @param showLabels     to show labels or not
     */
    public static void startForumChooser(Fragment fragment, boolean showAll, String categoryId,
                                         ArrayList<String> labels, boolean showLabels) {
        // A null id gives an empty list rather than a list holding null. Favorites are off and no
        // root category is passed.
        ArrayList<String> categoryList = new ArrayList<>();
        if (categoryId != null)
            categoryList.add(categoryId);
        startForumChooser(fragment, showAll, categoryList, labels, false, null, showLabels);
    }
}
