/*
 * Hosts the community screens in one container under a toolbar and routes launch extras to the
 * screen they ask for. onCreate builds the shared BaseActivityManager, wires the toolbar and
 * title, and on a fresh start passes the launch extras to handleDeepLink, while onNewIntent passes
 * each later intent's extras there too. handleDeepLink reads an integer launchType and either
 * swaps or stacks a fragment in R.id.container or starts another activity. The activity listens
 * for account updates while alive and finishes when the account is deleted, and back presses go to
 * the top back-stack fragment when there is one.
 */
package com.samsung.android.community.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.community.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.ui.detail.DetailFragment;
import com.samsung.android.voc.community.ui.detail.like.LikeActivity;
import com.samsung.android.voc.community.ui.follow.FollowActivity;
import com.samsung.android.community.ui.posting.PostingFragment;
import com.samsung.android.voc.common.account.SamsungAccount;
import com.samsung.android.voc.common.network.http.NetworkCache;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.viewer.PreviewFragment;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class MainActivity extends BaseActivity {
    private Toolbar mToolbar;
    static int mIndex = 0;
    private SamsungAccountObserver mSamsungAccountObserver = new SamsungAccountObserver();
    private BaseActivityManager mBaseActivityManager;
    public static Post sPostToEdit;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MLog.debug("onSaveInstanceState");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.debug("onNewIntent");

        // Uses the new intent's extras directly, since getIntent() still returns the original
        // intent at this point.
        final Bundle extras = intent.getExtras();
        handleDeepLink(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetsAbsolute(0, 0);

        createActivityManager();
        // The manager must exist before the toolbar is handed to it, which is why
        // createActivityManager runs first.
        mBaseActivityManager.setToolbar(mToolbar);
        mBaseActivityManager.setToolbarAsActionBar();
        mBaseActivityManager.setTitle(CategoryManager.getInstance().isBeta() ? getString(R.string.community_title_beta) : getString(R.string.community_title));

        // Skipped on recreation, so the fragments the system restores are not replaced by a second
        // copy of the deep-linked screen.
        if (savedInstanceState == null) {
            handleDeepLink(getIntent().getExtras());
        }

        // Paired with the unregister call in onDestroy; the observer reacts only to account
        // deletion, by finishing.
        SamsungAccount.getInstance().registerListener(mSamsungAccountObserver);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void handleDeepLink(Bundle extras) {
        if (extras == null)
            return;

        // A missing launchType reads as -1 and, like any value not matched below, opens nothing; 6
        // returns even before the debug logging.
        int launchType = extras.getInt("launchType", -1);
        if (launchType == 6)
            return;

        MLog.debug("launchType:" + launchType);
        MLog.debug("package: " + extras.getString("packageName", ""));
        MLog.debug("postId:" + extras.getInt("postId", -1));
        if (launchType == 1) {
        	// Types 1 and 3 replace the container content with a detail or posting fragment built
        	// from the same extras.
        	mBaseActivityManager.replaceFragment(R.id.container, DetailFragment.newInstance(extras));
        } 
        else if (launchType == 3) {
        	PostingFragment pf = PostingFragment.newInstance();
        	pf.setArguments(extras);
        	mBaseActivityManager.replaceFragment(R.id.container, pf);
		} 
        else if (launchType == 7) {
            // Type 7 adds the preview on top of the current fragment instead of replacing it; a
            // missing position reads as 0.
            int position = extras.getInt("preview_init_position");
            PreviewFragment fr = PreviewFragment.newInstance(extras.getStringArrayList("fileList"), position, extras.getInt("type"));
            mBaseActivityManager.addFragment(R.id.container, fr);
        } else if (launchType == 4) {
            // Type 4 leaves for a search screen opened by URI, while 10 and 11 forward every extra
            // unchanged to the follow and like activities.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/search?searchCategory=community")));
        } else if (launchType == 10) {
            Intent listIntent = new Intent(this, FollowActivity.class);
            listIntent.putExtras(extras);
            startActivity(listIntent);
        } else if (launchType == 11) {
            Intent listIntent = new Intent(this, LikeActivity.class);
            listIntent.putExtras(extras);
            startActivity(listIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLog.debug("");
        SamsungAccount.getInstance().unregisterListener(mSamsungAccountObserver);
        NetworkCache.closeDB();
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = getCurrentFragment();
        // The fragment handles back only while something is on the back stack; otherwise the
        // activity finishes after any return transition has run.
        if (fragment != null && fragment.getFragmentManager().getBackStackEntryCount() > 0) {
            fragment.onBackPressed();
        } else {
            supportFinishAfterTransition();
        }
    }

    private class SamsungAccountObserver implements SamsungAccount.AccountUpdateObserver {

        @Override
        public void added() {
        }

        @Override
        public void deleted() {
            finish();
        }

        @Override
        public void signOut() {
        }
    }

    /**
     * Creates the manager once and returns that same instance afterwards; synchronized so that two
     * concurrent first calls cannot create two managers.
     */
    public synchronized BaseActivityManager createActivityManager() {
        if (mBaseActivityManager == null) {
            mBaseActivityManager = new BaseActivityManager(this);
        }
        return mBaseActivityManager;
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Goes through lazy creation, so it never returns null, even before onCreate has run.
        return createActivityManager();
    }

    /**
     * Finds the fragment whose tag equals the name of the top back-stack entry, so only fragments
     * pushed under a name matching their tag are found; it returns null when the back stack is
     * empty, even if a fragment is showing.
     */
    public BaseFragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentTag;

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            FragmentManager.BackStackEntry bse = fragmentManager
                    .getBackStackEntryAt(backStackEntryCount - 1);
            fragmentTag = bse.getName();

            return (BaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        }
        return null;
    }
    
}
