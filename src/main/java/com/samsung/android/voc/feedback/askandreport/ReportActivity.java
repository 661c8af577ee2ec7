/*
 * Hosts an AskAndReportFragment inside a floating-toolbar container, after first checking that the
 * account is allowed. onCreate either adds a new fragment or, after recreation, finds the existing
 * one by tag. It then restarts the shared DumpCollectNotificationChecker timer. Activity results
 * are passed to the fragment before super handles them. The home button logs a back event and then
 * closes directly or shows an exit dialog. onStart logs the screen, and injectMembers fills the
 * inherited dependency fields once.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.AccountRestrictionLauncher;
import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.AskAndReportFragment;
import unnamed.BackPressHandler;
import unnamed.BadgeListViewModel;
import unnamed.ChildAccountUtils;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.DumpCollectNotificationChecker;
import unnamed.DumpCollectNotificationCheckerHolder;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.ReportComponentManager;
import unnamed.ScreenLogger;
import unnamed.r20;
import unnamed.x64;

public class ReportActivity extends BaseActivity {
    /**
     * Set in onCreate, either to a new fragment or to the result of the tag lookup. It stays null
     * when onCreate returns early for a restricted account, and onActivityResult checks for that
     * case.
     */
    public AskAndReportFragment reportFragment;
    public boolean injected = false;

    public ReportActivity() {
        this.m(new ContextAvailableListener(this, 20));
    }

    @Override
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            // The unqualified fields assigned below are not declared in this class, so they are
            // inherited from BaseActivity or its supertypes.
            ActivityComponentHolder holder = ((ActivityComponentImpl) (ReportComponentManager) f()).componentHolder;
            badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            // Requested only so that the provider gets initialised; the value is not used.
            PostUploader postUploader = (PostUploader) holder.postUploaderProvider.get();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees the result before super.onActivityResult runs.
        if (reportFragment != null) {
            reportFragment.b0(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For a disallowed account, the restriction screen is shown and the activity finishes. The
        // early return skips the layout, the fragment and the timer restart.
        if (!ChildAccountUtils.isAllowed(this.getApplicationContext())) {
            AccountRestrictionLauncher.show(this);
            this.finish();
            return;
        }

        this.setContentView(R.layout.activity_floating_toolbar_container);
        this.initToolbar(-1);
        // The same simple-name tag is used to add the fragment and to look it up after recreation,
        // so the two must match.
        String tag = AskAndReportFragment.class.getSimpleName();
        // A null bundle means a fresh start, so the fragment is created and given the launching
        // intent's extras through H0. Otherwise the existing fragment is fetched by tag, and no
        // second one is added.
        if (savedInstanceState == null) {
            this.reportFragment = new AskAndReportFragment();
            this.reportFragment.H0(this.getIntent().getExtras());
            x64 fragmentManager = this.q();
            r20 transaction = new r20(fragmentManager);
            transaction.l(R.id.container, this.reportFragment, tag);
            transaction.g(true, true);
            this.q().D();
        } else {
            this.reportFragment = (AskAndReportFragment)this.q().F(tag);
        }

        DumpCollectNotificationChecker checker = DumpCollectNotificationCheckerHolder.instance;
        Log.i("DumpCollectNotificationChecker", "startTimer");
        // removeCallbacksAndMessages(null) drops everything still pending on that handler. Each
        // onCreate therefore restarts the timer rather than adding a second run.
        checker.handler.removeCallbacksAndMessages(null);
        // timerDelay is static, so this value applies to the shared checker as a whole, not only
        // to this activity.
        DumpCollectNotificationChecker.timerDelay = 10;
        checker.handler.post(checker.timerRunnable);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            // The back event is logged on every home press, whether the screen then closes or
            // shows the dialog.
            BackPressHandler backPressHandler = this.reportFragment.viewModel.backPressHandler;
            backPressHandler.sendLog(((AskAndReportEvenLogType)backPressHandler.logType).back);
            // Close directly when nothing has been entered, otherwise ask first.
            if (this.reportFragment.form.content.length() == 0 && this.reportFragment.viewModel.getItemCount() == 0) {
                this.reportFragment.close(false);
            } else {
                this.reportFragment.showExitDialog();
            }
            // Returning true consumes the home press, so super.onOptionsItemSelected is not called
            // for it.
            return true;
        }
    }

    @Override
    public final void onStart() {
        // Runs on every start, so coming back to this activity logs the screen again.
        super.onStart();
        ScreenLogger.logScreen(this);
    }
}
