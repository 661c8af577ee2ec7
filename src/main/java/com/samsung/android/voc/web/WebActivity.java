/*
 * Hosts a stack of WebFragment screens inside R.id.container. onCreate builds the FragmentStack
 * that addWebFragment and popWebFragment share and, on a fresh start, adds the first fragment from
 * the intent extras. addWebFragment hides the current fragment behind the new one and commits
 * synchronously. popWebFragment drops the top entry's saved state, then either pops or, on the
 * last entry, finishes. onResume opens a screen named by a SCREEN_ID extra and releases any
 * content view handed in through setContent.
 */
package com.samsung.android.voc.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.ratepopup.PopupType;
import com.samsung.android.voc.common.web.WebFragParam;

import java.util.HashMap;

import unnamed.ActivityInitializer;
import unnamed.BackPressCallback;
import unnamed.ContentHost;
import unnamed.ContentView;
import unnamed.DisplayUtils;
import unnamed.FragmentOp;
import unnamed.FragmentStack;
import unnamed.RatePopupHelper;
import unnamed.RestoredState;
import unnamed.ScreenRouter;
import unnamed.SecurityUtils;
import unnamed.SettingsFragmentFactory;
import unnamed.WebFragment;
import unnamed.WebFragmentManager;
import unnamed.r20;

public class WebActivity extends FragmentActivity implements ContentHost {
    public WebFragmentManager fragmentManager;
    public ContentView contentView;
    /**
     * Stays null until onCreate passes the launch check and the stack is built. addWebFragment and
     * popWebFragment dereference it, so they need onCreate to have got that far.
     */
    public FragmentStack fragmentStack = null;

    @Override
    public final void setContent(ContentView ct) {
        this.contentView = ct;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayUtils.updateLayout(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityInitializer.initialize(this);
        super.onCreate(savedInstanceState);

        // On a refused launch nothing below runs: there is no layout, no stack and no back
        // callback, and the activity is not finished here.
        if (!SecurityUtils.isLaunchAllowed(this)) {
            return;
        }

        setContentView(R.layout.activity_web);
        DisplayUtils.applyInsets(findViewById(R.id.container), getWindow());
        FragmentStack stack = new FragmentStack();
        stack.savedStates = new HashMap<>();
        stack.pendingState = null;
        stack.activity = this;
        fragmentStack = stack;
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        getWindow().setStatusBarColor(getResources().getColor(R.color.sep_background));
        DisplayUtils.updateLayout(this);

        // After recreation the fragment manager restores the existing fragments, so adding one
        // again would stack a duplicate. The new FragmentStack still starts with an empty map.
        if (savedInstanceState == null) {
            addWebFragment(intent.getExtras());
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            contentView.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            // SCREEN_ID is taken off the intent, so the screen opens once, not on every resume.
            if (intent.getExtras() != null && intent.getExtras().containsKey(WebFragParam.SCREEN_ID.toString())) {
                String screenID = intent.getExtras().getString(WebFragParam.SCREEN_ID.toString());
                intent.removeExtra(WebFragParam.SCREEN_ID.toString());
                if (screenID != null) {
                    ScreenRouter.openScreen(this, screenID);
                }
            }
        }
        // The field is not cleared after release, so onDestroy hides and releases the same view
        // again.
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            contentView.release();
        }
    }

    public final RestoredState addWebFragment(Bundle args) {
        WebFragmentManager fm = fragmentManager;
        r20 tx = new r20(fm);
        SettingsFragmentFactory webFragment = new WebFragment();
        if (args != null) {
            webFragment.setArguments(args);
        }
        // The identity hash code makes each tag unique per instance, for example
        // WebFragment_12345. The same tag goes to restoreOrCreate and to the transaction.
        String tag = WebFragment.class.getSimpleName() + "_" + webFragment.hashCode();
        RestoredState restoredState = fragmentStack.restoreOrCreate(args, tag);
        tx.i(R.id.container, webFragment, tag, 1);
        tx.c(tag);
        // Looked up before the transaction runs, so this is the fragment currently on top, not the
        // one just added.
        SettingsFragmentFactory replaceFragment = fragmentManager.findFragmentById(R.id.container);
        if (replaceFragment != null) {
            // Hiding is only allowed for a fragment owned by the same manager as this transaction
            WebFragmentManager attachedManager = replaceFragment.fragmentManager;
            if (attachedManager != null && attachedManager != tx.r) {
                throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                        + replaceFragment.toString() + " is already attached to a FragmentManager.");
            }
            tx.b(new FragmentOp(4, replaceFragment));
        }
        tx.g(true, true);
        fragmentManager.executePendingTransactions();
        return restoredState;
    }

    public final void popWebFragment() {
        // With three entries lastIndex is 2. When that equals the size of backStack, the record is
        // taken from pendingRecord instead, and a null pendingRecord throws.
        int lastIndex = fragmentManager.getBackStackEntryCount() - 1;
        WebFragmentManager fm = fragmentManager;
        r20 lastBackStackEntry;
        if (lastIndex == fm.backStack.size()) {
            lastBackStackEntry = fm.pendingRecord;
            if (lastBackStackEntry == null) {
                throw new IndexOutOfBoundsException();
            }
        } else {
            lastBackStackEntry = (r20) fm.backStack.get(lastIndex);
        }
        ((HashMap) fragmentStack.savedStates).remove(lastBackStackEntry.i);
        // On the last entry the activity finishes unless RatePopupHelper.shouldShow returns true
        // for NEWSNTIPS, in which case it stays open. With more entries the pop runs only while
        // state is not saved, so back does nothing after state has been saved.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            if (!RatePopupHelper.shouldShow(this, PopupType.NEWSNTIPS)) {
                finish();
            }
        } else if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackNow();
        }
    }
}
