/*
 * Runs the app's first-launch flow. onCreate inflates the splash layout, gets InitializeViewModel,
 * and subscribes to its state and event streams on the main thread. It also starts a first
 * configuration request or a refresh while the model is in SPLASH, sends the install log once, and
 * on SDK 36 and later checks for a child account. Permission and activity results lead back either
 * to viewModel.proceed() or to finish(). onInitializeCompleted either forwards to a pending next
 * intent or launches a sign-in coroutine for the intent's data.
 */
package com.samsung.android.voc.initialize.datainitialize;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.permission.PermissionHelper;
import com.samsung.android.voc.common.util.permission.PermissionUtil$NotificationPopupType;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.AppConfig;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import unnamed.ActivityRef;
import unnamed.BindingBase;
import unnamed.Callback;
import unnamed.CancellableJob;
import unnamed.ChildAccountUtils;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.CommonUtils;
import unnamed.ConfigChecker;
import unnamed.ConfigConsumer;
import unnamed.ConfigLoader;
import unnamed.ConfigSubscriber;
import unnamed.CoroutineLauncher;
import unnamed.DataBinding;
import unnamed.DisplayUtils;
import unnamed.EventLogger;
import unnamed.EventLogs;
import unnamed.InitializeBaseActivity;
import unnamed.InitializeBinding;
import unnamed.InstallLog;
import unnamed.InstallLogWorker;
import unnamed.LaunchFlags;
import unnamed.LogManager;
import unnamed.Logger;
import unnamed.ModelAction;
import unnamed.ModelError;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProviderImpl;
import unnamed.ModelStore;
import unnamed.ParentalCareTask;
import unnamed.PendingActions;
import unnamed.PostUploader;
import unnamed.RefAnchor;
import unnamed.ResultListener;
import unnamed.ScopeUtils;
import unnamed.SignInCoroutine;
import unnamed.SourceFactory;
import unnamed.StateConsumer;
import unnamed.ThemeHelper;
import unnamed.VocInitializer;

public class InitializeActivity extends InitializeBaseActivity {
    public static final int defaultState = 0;
    /**
     * Read in onCreate on SDK 36 and later. It must be set before that check runs, because
     * getData() is called on it without a null check.
     */
    public PostUploader accountViewModel;
    /**
     * Set in onCreate and cleared to null in onDestroy. onResume checks it for null before reading
     * sbsReady.
     */
    public InitializeBinding binding;
    /**
     * Holds the state and event subscriptions made in onCreate. It is cleared in onDestroy so no
     * consumer runs against the destroyed activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Owns the install-log send job and the pending log. The same cancel-then-release steps run in
     * both onInitializeCompleted and onDestroy.
     */
    public final VocInitializer initializer = VocInitializer.create();
    /**
     * True while a sign-in started by onInitializeCompleted is outstanding, which stops a second
     * launch. It is saved across recreation and reset when request 2000 returns.
     */
    public boolean requestingLogIn = false;
    /**
     * Fallback data URI that onInitializeCompleted uses when the launching intent has no data. It
     * starts empty, so that fallback is skipped until a value is stored.
     */
    public String pendingUri = "";
    public InitializeViewModel viewModel;

    public final void showPermissionProgress() {
        CommonUtils.sendEventLog("SBS1", "EBS1", null, true, 16);
        // The value 0 is View.VISIBLE. The progress view is shown before the model is told to
        // proceed.
        this.binding.rootView.findViewById(com.samsung.android.voc.R.id.permission_progress).setVisibility(0);
        this.viewModel.proceed();
    }

    public final void onInitializeCompleted() {
        // A next intent passed in this extra takes priority. It is started, this activity
        // finishes, and the sign-in path below never runs.
        Intent intent = (Intent) getIntent().getParcelableExtra("nextIntentAfterInitialize");
        if (intent != null) {
            Log.i("VocInitializer", "First run flow finished, starting the pending intent");
            startActivity(intent);
            finish();
            return;
        }
        Intent intent2 = getIntent();
        String stringExtra = intent2.getDataString();
        // Applies only when the intent carries no data and a pending URI exists. The URI is copied
        // into the intent's data so that needSignIn and the coroutine below see it. The
        // install-log job is then cancelled and its pending log released.
        if (TextUtils.isEmpty(stringExtra) && !TextUtils.isEmpty(this.pendingUri)) {
            stringExtra = this.pendingUri;
            // Any exception here is swallowed. The intent's data stays unset, but stringExtra
            // still holds the URI for the final log line.
            try {
                intent2.setData(Uri.parse(stringExtra));
            } catch (Exception ignored) {
            }
            VocInitializer vocInitializer = this.initializer;
            CancellableJob sendJob = vocInitializer.sendJob;
            if (sendJob != null) {
                sendJob.cancel(null);
            }
            vocInitializer.sendJob = null;
            InstallLog pendingLog = vocInitializer.pendingLog;
            if (pendingLog != null) {
                vocInitializer.release(pendingLog);
            }
        }
        // Cleared on every path that gets past the next-intent check.
        LaunchFlags.redirectPending.set(false);
        // Skipped while a sign-in is already pending, so calling this again does not start a
        // second coroutine.
        if (!this.requestingLogIn) {
            boolean needSignIn = ActionUri.needSignIn(this, intent2.getDataString());
            CoroutineLauncher.launch(ScopeUtils.lifecycleScope(this), null, null, new SignInCoroutine(this, intent2, !needSignIn, null, 2), 3);
            // If no sign-in is needed the flag stays false. Otherwise it stays true until
            // onActivityResult handles request 2000.
            if (!needSignIn) {
                Log.i("VocInitializer", "InitializeActivity finish() requested");
                this.requestingLogIn = false;
            } else {
                this.requestingLogIn = true;
            }
        }
        Log.i("VocInitializer", "onInitializeCompleted : " + stringExtra + ", isRequestingLogIn : " + this.requestingLogIn);
    }

    public final void checkNotificationPermission() {
        PermissionHelper.prepare(this);
        // The value 0 is PackageManager.PERMISSION_GRANTED. If the permission is already held the
        // flow advances at once, and the progress view appears only in the PERMISSION state.
        // Otherwise the first-run notification popup is shown instead.
        if (CommonUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            if (this.viewModel.state.getValue() == InitializeViewModel.State.PERMISSION) {
                showPermissionProgress();
                return;
            } else {
                this.viewModel.proceed();
                return;
            }
        }
        PermissionHelper.showNotificationPopup(this, null, null, PermissionUtil$NotificationPopupType.FIRST_RUN);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("VocInitializer", "onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode);
        // For request 2000, RESULT_OK (-1) restarts the app and any other result finishes the
        // activity. Either way the log-in flag is reset.
        if (requestCode == 2000) {
            if (resultCode == -1) {
                ActionUri.restartApp(this);
            } else {
                finish();
            }
            this.requestingLogIn = false;
            return;
        }
        // For request 200, any result other than RESULT_CANCELED (0) marks the pending actions
        // consumed and runs the stored callback, if there is one. A cancel logs event FCI999 and
        // finishes.
        if (requestCode == 200) {
            if (resultCode != 0) {
                Callback callback = (Callback) PendingActions.pendingCallback.get();
                if (callback != null) {
                    PendingActions.setConsumed(true);
                    callback.invoke();
                    return;
                }
                return;
            }
            EventLogger logger = EventLogs.eventLogger();
            EventLogger.log(logger, 3, "FCI999", null, null, null, null, true, 44);
            finish();
            return;
        }
        // For the child-account request, a non-cancel result runs that callback without marking
        // anything consumed, and a cancel finishes.
        if (requestCode == ChildAccountUtils.requestCode) {
            if (resultCode != 0) {
                Callback callback2 = (Callback) ChildAccountUtils.pendingCallback.get();
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                }
                return;
            }
            finish();
            return;
        }
        // On success, the returned extras are merged into this activity's intent before
        // onInitializeCompleted reads it, so a nextIntentAfterInitialize extra in the result takes
        // effect. On cancel the redirect flag is cleared and the activity finishes.
        if (requestCode == 1002) {
            if (resultCode != 0) {
                if (data != null && data.getExtras() != null) {
                    getIntent().putExtras(data.getExtras());
                }
                PendingActions.setConsumed(true);
                onInitializeCompleted();
                return;
            }
            LaunchFlags.redirectPending.set(false);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in effect when the window and layout
        // are created.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        LaunchFlags.firstRunDone.set(false);
        InitializeBinding inflate = (InitializeBinding) DataBinding.inflate(com.samsung.android.voc.R.layout.activity_initialize, this);
        this.binding = inflate;
        inflate.setLifecycleOwner(this);
        this.binding.splashIcon.setImageDrawable(getDrawable(com.samsung.android.voc.R.drawable.members_splash_icon_85));
        DisplayUtils.setupWindow(this.binding.rootView, getWindow());
        // Restores the log-in flag after recreation. With no saved state it keeps its default of
        // false.
        if (savedInstanceState != null) {
            this.requestingLogIn = savedInstanceState.getBoolean("state_requesting_log_in", false);
            Log.i("VocInitializer", "restoreInstanceState isRequestingLogIn : " + this.requestingLogIn);
        }
        ModelStore store = getViewModelStore();
        ModelFactory factory = getDefaultViewModelProviderFactory();
        ModelExtras extras = getDefaultViewModelCreationExtras();
        // The lookup key is the default-key prefix joined to the class's qualified name.
        // Recreation from the same store therefore returns the same InitializeViewModel instance.
        ModelProviderImpl provider = new ModelProviderImpl(store, factory, extras);
        ClassRef modelClass = ClassRefs.kotlinClass(InitializeViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be formed for them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        InitializeViewModel initializeViewModel = (InitializeViewModel) provider.getViewModel(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        this.viewModel = initializeViewModel;
        Flowable flowableHide = initializeViewModel.state.hide();
        // distinct() drops any state value already delivered, so each state reaches StateConsumer
        // at most once per subscription, even if the model returns to that state.
        this.disposables.add(flowableHide.distinct().observeOn(AndroidSchedulers.mainThread()).subscribe(new StateConsumer(this, 0)));
        Flowable flowableHide2 = this.viewModel.events.hide();
        // Events are not deduplicated, so repeated events are all delivered.
        this.disposables.add(flowableHide2.observeOn(AndroidSchedulers.mainThread()).subscribe(new StateConsumer(this, 1)));
        // On the splash state, request the first configuration or refresh the existing one.
        InitializeViewModel model = this.viewModel;
        // Configuration work starts only in SPLASH. A recreated activity whose model has moved
        // past SPLASH requests nothing again.
        if (model.state.getValue() == InitializeViewModel.State.SPLASH) {
            if (!AppConfig.getInstance().hasConfiguration()) {
                Log.i("InitializeViewModel", "isFirst = true, request first configuration");
                // With no configuration, a Completable built by SourceFactory(23) runs first only
                // if ConfigChecker is enabled and no config is cached. Otherwise it completes at
                // once. The Single then runs on the io scheduler, and its result goes to
                // ConfigSubscriber.
                Disposable disposable = (ConfigChecker.isEnabled() && AppConfig.getCachedConfig() == null
                        ? Completable.create(new SourceFactory(23))
                        : Completable.complete()).andThen(Single.create(new SourceFactory(24)))
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new ConfigSubscriber(model));
                // Stored in the model's disposables, so this request follows the view model's
                // lifetime rather than this activity's.
                model.disposables.add(disposable);
            } else {
                // With a configuration already present, it is refreshed on io and observed on the
                // main thread. Completion goes to ModelAction and errors go to ModelError through
                // ConfigConsumer.
                Completable completable = ConfigLoader.load(AppConfig.getInstance().context.getApplicationContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ModelAction action = new ModelAction(model, 4);
                ModelError error = new ModelError(model, 0);
                model.addDisposable(completable.subscribe(action, new ConfigConsumer(error, 28)));
            }
        }
        // Sends the install log unless it was already sent; otherwise the listener is called right away.
        Context applicationContext = getApplicationContext();
        ResultListener listener = new ResultListener(this, 29);
        VocInitializer vocInitializer = this.initializer;
        if (vocInitializer.preferences.getBoolean("key_sent_install_log", false)) {
            Logger logger = vocInitializer.getLogger();
            if (Logger.enabled) {
                String tag = logger.getTag();
                LogManager.debug(logger.name, "No first app launch !", tag);
            }
            listener.invoke("");
        } else {
            // Any earlier job is cancelled before a new one is launched, so sendJob holds at most
            // one running job.
            CancellableJob sendJob = vocInitializer.sendJob;
            if (sendJob != null) {
                sendJob.cancel(null);
            }
            vocInitializer.sendJob = CoroutineLauncher.launch(vocInitializer.scope, vocInitializer.dispatcher, null,
                    new InstallLogWorker(vocInitializer, applicationContext, listener, null, 6), 2);
        }
        // The parental-care check runs only on SDK 36 and later and only when account data exists.
        // A non-child account is just logged.
        if (Build.VERSION.SDK_INT >= 36) {
            AccountData tmpData = this.accountViewModel.getData();
            if (tmpData != null) {
                if (!ChildAccountUtils.isChildAccount(this, tmpData)) {
                    Log.i("VocInitializer", "Not child account - No work for parental care!");
                } else {
                    ParentalCareTask task = new ParentalCareTask(this);
                    InitializeTasks.execute(task);
                }
            }
        }
        WeakReference initialRef = ActivityRef.initial;
        // Both static references are weak, so they do not keep this activity alive after it is
        // destroyed.
        ActivityRef.current = new WeakReference<>(this);
        RefAnchor anchor = PendingActions.anchor;
        PendingActions.activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A callback still pending when the activity is destroyed is run here.
        Callback callback = (Callback) PendingActions.pendingCallback.get();
        if (callback != null) {
            callback.invoke();
        }
        VocInitializer vocInitializer = this.initializer;
        // Same cleanup as in onInitializeCompleted: cancel the send job, drop it, and release any
        // pending log.
        CancellableJob sendJob = vocInitializer.sendJob;
        if (sendJob != null) {
            sendJob.cancel(null);
        }
        vocInitializer.sendJob = null;
        InstallLog pendingLog = vocInitializer.pendingLog;
        if (pendingLog != null) {
            vocInitializer.release(pendingLog);
        }
        this.disposables.clear();
        // Unbound and then nulled, so later null checks on binding, such as the one in onResume,
        // see no binding.
        BindingBase initializeBinding = this.binding;
        if (initializeBinding != null) {
            initializeBinding.unbind();
        }
        this.binding = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent means later getIntent() calls in onInitializeCompleted and
        // onActivityResult read the newest intent.
        setIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 10001 is handled. After the helper records the result, the branching is the
        // same as for a permission that is already granted.
        if (requestCode == 10001) {
            PermissionHelper.onPermissionResult(grantResults, permissions);
            if (this.viewModel.state.getValue() == InitializeViewModel.State.PERMISSION) {
                showPermissionProgress();
            } else {
                this.viewModel.proceed();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen log is sent only when a binding exists and sbsReady is exactly TRUE. A null
        // value counts as not ready.
        if (this.binding == null || !Boolean.TRUE.equals(this.binding.sbsReady)) {
            return;
        }
        CommonUtils.sendScreenLog(this, "SBS1", null, true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back, which keeps a pending sign-in from
        // being launched twice after recreation.
        outState.putBoolean("state_requesting_log_in", this.requestingLogIn);
        Log.i("VocInitializer", "saveInstanceState isRequestingLogIn : " + this.requestingLogIn);
    }
}
