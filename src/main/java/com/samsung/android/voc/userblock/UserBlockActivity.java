/*
 * Reacts to an integer blockType taken from its launch extras with a dialog, a reload, an app
 * restart or an account flow; anything it cannot handle makes it finish. onCreate calls
 * AppInit.init, sets up the component, obtains a UserBlockViewModel and observes its state, raises
 * the shared BlockStateHolder.isBlocking flag and then calls showBlockDialog. onDestroy lowers
 * that flag, dismisses whatever dialog is held in the dialog field and clears pending
 * subscriptions. onNewIntent swaps the screen only for a fixed set of new block types, and
 * onActivityResult handles request code 2000, which it logs as addAccount.
 */
package com.samsung.android.voc.userblock;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.data.configmode.Config;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccountLauncher;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsLogger;
import unnamed.AppInit;
import unnamed.BlockDialogListener;
import unnamed.BlockStateHolder;
import unnamed.BlockStateObserver;
import unnamed.ChildAccountUtils;
import unnamed.CommunityBanUserDialogFragment;
import unnamed.ComponentManager;
import unnamed.ComponentOwner;
import unnamed.ComponentSetup;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.CreationExtras;
import unnamed.DeviceInfo;
import unnamed.DialogDismissListener;
import unnamed.DialogTracker;
import unnamed.DisplayUtils;
import unnamed.ErrorCancelListener;
import unnamed.ExitClickListener;
import unnamed.FormatKt;
import unnamed.FragmentManager;
import unnamed.KClass;
import unnamed.ModelUtils;
import unnamed.PostUploader;
import unnamed.PreferenceUtils;
import unnamed.ProgressDismissListener;
import unnamed.PropertyChecks;
import unnamed.Reflection;
import unnamed.StringFormatKt;
import unnamed.UpdateDialogListener;
import unnamed.UserBlockObserver;
import unnamed.UserBlockViewModel;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProvider;
import unnamed.ViewModelProviderImpl;
import unnamed.ViewModelStore;
import unnamed.ViewModelUtils;

public class UserBlockActivity extends AppCompatActivity implements BlockStateHolder, ComponentOwner
{
    /**
     * Last block type read by showBlockDialog; starts at 0 and is compared in onNewIntent so that
     * receiving the same type again is ignored.
     */
    public int blockType;
    public static final int UNSET_BLOCK_TYPE = 0;
    public UserBlockViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    /**
     * Its reload() is called by block types 4, 5, 9, 14, 15 and 17 before anything is shown or
     * loaded, so it has to be set by the time showBlockDialog runs those cases.
     */
    public ConfigRepository stateController;
    /**
     * Used only in onActivityResult, where request 2000 with result 0 or 1 calls upload(null).
     */
    public PostUploader postUploader;

    public final Object componentLock =  new Object();
    public volatile ComponentManager componentManager;

    public ComponentSetup componentSetup;
    public boolean injected = false;

    /**
     * Holds the subscription started for block type 8; cleared in onDestroy so its observer no
     * longer receives results after the activity is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one dialog the activity currently owns, replaced by each case that shows an AlertDialog
     * and by showProgressDialog; onDestroy and onNewIntent dismiss it. The ban dialog fragment of
     * type 16 is not stored here.
     */
    public Dialog dialog = null;

    /**
     * Double-checked lazy creation: the volatile field lets the first unsynchronized read see a
     * fully built manager, and the second check inside componentLock stops two threads from each
     * creating one.
     */
    public final ComponentManager getComponentManager()
    {
        if (componentManager == null) {
            synchronized (componentLock)
            {
                if (componentManager == null)
                {
                    componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final DialogDismissListener dismissListener = new DialogDismissListener(this, 15);

    public UserBlockActivity() {
        this.blockType = 0;
        addOnContextAvailableListener(new ContextAvailableListener(this, 8));
    }

    // Shows the dialog for the block type in the extras; finishes when nothing is shown.
    public final void showBlockDialog(Bundle bundle) {
        // Three paths reach finish(): a null bundle, a bundle without blockType, or a type whose
        // case leaves handled false (2, 3 and any unlisted value).
        if (bundle != null) {
            if (bundle.containsKey("blockType")) {
                this.blockType = bundle.getInt("blockType");
                Log.i("UserBlockActivity", "blockType = " + this.blockType);
                // An activity already finishing or destroyed returns here without showing anything
                // and without calling finish() again, so no dialog is attached to a window that is
                // going away.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                boolean handled = false;
                switch (this.blockType) {
                    // Type 1 shows a non-cancelable update dialog with update and cancel buttons;
                    // the analytics notice goes out only the first time, guarded by the
                    // HAS_FORCE_UPDATE_DIALOG_SHOWN preference, which apply() writes
                    // asynchronously.
                    case 1:
                        if (!isFinishing()) {
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                            alertDialogBuilder.setTitle(R.string.update_check);
                            DialogTracker.track();
                            alertDialogBuilder.P.mMessage = getString(R.string.new_version_found_update_now);
                            alertDialogBuilder.setPositiveButton(R.string.update_now, new UpdateDialogListener(this, 1))
                                    .setNegativeButton(R.string.cancel, new UpdateDialogListener(this, 2));
                            alertDialogBuilder.P.mCancelable = false;
                            this.dialog = alertDialogBuilder.show();
                            SharedPreferences prefs = PreferenceUtils.getPreferences();
                            if (!prefs.getBoolean("HAS_FORCE_UPDATE_DIALOG_SHOWN", false)) {
                                AnalyticsLogger.sendLogWithNotice(this, "SBS10", null, true);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("HAS_FORCE_UPDATE_DIALOG_SHOWN", true);
                                editor.apply();
                            }
                        }
                        handled = true;
                        break;
                    // Types 2 and 3 leave handled false, so the activity just finishes.
                    case 2:
                    case 3:
                        break;
                    case 4:
                        this.stateController.reload();
                        if (!isFinishing()) {
                            DialogTracker.track();
                            String message = getString(R.string.server_maintenance_dialog_body_contains_schedule);
                            // With both times present, the format argument is a newline followed
                            // by two epoch-millisecond values printed as yyyy-MM-dd HH:mm and
                            // joined by " ~ "; for example 0 and 3600000 with a UTC default time
                            // zone give "1970-01-01 00:00 ~ 1970-01-01 01:00".
                            if (bundle.containsKey("startTime") && bundle.containsKey("endTime")) {
                                message = String.format(message, "\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bundle.getLong("startTime"))) + " ~ " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bundle.getLong("endTime"))));
                            } else {
                                // Without both times the placeholder is filled with an empty
                                // string and every ":" in the formatted text is removed.
                                message = String.format(message, "").replace(":", "");
                            }
                            AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(this);
                            alertDialogBuilder2.setTitle(R.string.server_maintenance_title);
                            alertDialogBuilder2.P.mMessage = message;
                            alertDialogBuilder2.setPositiveButton(R.string.ok, new BlockDialogListener(this, 3));
                            alertDialogBuilder2.P.mCancelable = false;
                            this.dialog = alertDialogBuilder2.show();
                        }
                        handled = true;
                        break;
                    // Types 5 and 9 show nothing here; they reload the config and ask the view
                    // model to load, and the outcome reaches the state observer registered in
                    // onCreate before this method ran.
                    case 5:
                        this.stateController.reload();
                        this.viewModel.load();
                        handled = true;
                        break;
                    // Type 8 shows a blocking progress dialog and subscribes to
                    // observeUserBlock("UserBlock") on the io scheduler, with results delivered to
                    // BlockStateObserver on the main thread; the subscription is kept in
                    // disposables so onDestroy can clear it.
                    case 8:
                        showProgressDialog();
                        this.disposables.add(PreferenceUtils.observeUserBlock("UserBlock").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BlockStateObserver(this, 17)));
                        handled = true;
                        break;
                    case 9:
                        this.stateController.reload();
                        this.viewModel.load();
                        handled = true;
                        break;
                    case 10:
                        // Type 10 is the only cancelable AlertDialog here; a missing errorMessage
                        // defaults to an empty string, leaving the body text followed by a bare
                        // newline.
                        String errorMessage = bundle.getString("errorMessage", "");
                        String message2 = getString(R.string.server_error_dialog_body) + "\n" + errorMessage;
                        AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(this);
                        alertDialogBuilder3.setTitle(R.string.server_error_dialog_title);
                        alertDialogBuilder3.P.mMessage = message2;
                        alertDialogBuilder3.P.mCancelable = true;
                        alertDialogBuilder3.P.mOnCancelListener = new ErrorCancelListener(this, 22);
                        this.dialog = alertDialogBuilder3.setPositiveButton(R.string.ok, new UpdateDialogListener(this, 3)).show();
                        handled = true;
                        break;
                    case 11:
                        // Type 11 restarts the app; handled is true, so this method does not call
                        // finish() itself.
                        ActionUri.restartApp(this);
                        handled = true;
                        break;
                    case 12:
                        // Child accounts get no account setup, but both branches count as handled,
                        // so the activity stays open either way.
                        if (!ChildAccountUtils.isChildAccount(getApplicationContext())) {
                            AccountLauncher.startAccountSetup(this);
                        }
                        handled = true;
                        break;
                    case 13:
                        AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(this);
                        alertDialogBuilder4.P.mCancelable = false;
                        alertDialogBuilder4.setTitle("Validation Failed");
                        alertDialogBuilder4.P.mMessage = "Can't customizing configuration. Please contact administrator.";
                        this.dialog = alertDialogBuilder4.setPositiveButton(R.string.ok, new BlockDialogListener(this, 0)).show();
                        handled = true;
                        break;
                    case 14:
                    // Types 14 and 17 share the same non-cancelable popup built from the
                    // frozen_popup strings, with a close button.
                    case 17:
                        this.stateController.reload();
                        AlertDialogBuilder alertDialogBuilder5 = new AlertDialogBuilder(this);
                        alertDialogBuilder5.P.mCancelable = false;
                        alertDialogBuilder5.setTitle(getString(R.string.frozen_popup_title));
                        alertDialogBuilder5.P.mMessage = getString(R.string.frozen_popup_body);
                        this.dialog = alertDialogBuilder5.setPositiveButton(R.string.close, new BlockDialogListener(this, 1)).show();
                        handled = true;
                        break;
                    case 15:
                        this.stateController.reload();
                        AlertDialogBuilder alertDialogBuilder6 = new AlertDialogBuilder(this);
                        alertDialogBuilder6.P.mCancelable = false;
                        alertDialogBuilder6.setMessage(R.string.gdpr_delete_popup_body);
                        this.dialog = alertDialogBuilder6.setPositiveButton(R.string.ok, new BlockDialogListener(this, 2)).show();
                        handled = true;
                        break;
                    case 16:
                        final FragmentManager fragmentManager = getSupportFragmentManager();
                        // A fragment already present under this tag, for example one restored
                        // after recreation, is not added a second time; the case still counts as
                        // handled.
                        if (fragmentManager.findFragmentByTag("CommunityBanUserDialogFragment") != null) {
                            handled = true;
                            break;
                        }
                        CommunityBanUserDialogFragment dialog2 = new CommunityBanUserDialogFragment();
                        dialog2.setArguments(bundle);
                        dialog2.setCancelable(false);
                        dialog2.show(fragmentManager, "CommunityBanUserDialogFragment");
                        handled = true;
                        break;
                    case 19:
                        new AtomicBoolean(false);
                        int block19NotSupportedTitleResId;
                        // Picks the title resource: desktop when the ro.build.characteristics
                        // property matches "desktop", otherwise tablet when the
                        // ForceTabletDeviceForStringCheck config value lowercases to "true" or the
                        // device reports a tablet, else phone.
                        if (PropertyChecks.propertyMatches(DeviceInfo.INSTANCE, "ro.build.characteristics", "", "desktop")) {
                            block19NotSupportedTitleResId = R.string.os_not_supported_desktop;
                        } else {
                            new AtomicBoolean(false);
                            Config config = Config.ForceTabletDeviceForStringCheck;
                            String forceTabletValue = StringFormatKt.getConfigValue(config, "target", false, config);
                            boolean isTabletTarget = (forceTabletValue != null && PropertyChecks.lowerCaseMatches(forceTabletValue, Locale.ROOT, "toLowerCase(...)", "true")) || DeviceInfo.isTablet();
                            block19NotSupportedTitleResId = isTabletTarget ? R.string.os_not_supported_tablet : R.string.os_not_supported_phone;
                        }
                        // The chosen string takes the device name as its format argument and gets
                        // " (19)" appended before DisplayUtils.formatMessage processes it.
                        String bodyMessage = DisplayUtils.formatMessage(getString(block19NotSupportedTitleResId, ModelUtils.getDeviceName(this)) + " (19)");
                        AlertDialogBuilder alertDialogBuilder7 = new AlertDialogBuilder(this);
                        alertDialogBuilder7.setTitle(R.string.ono_on_one_saver_dialog_title);
                        alertDialogBuilder7.P.mMessage = bodyMessage;
                        alertDialogBuilder7.setPositiveButton(R.string.exit, new ExitClickListener(15));
                        alertDialogBuilder7.P.mCancelable = false;
                        this.dialog = alertDialogBuilder7.show();
                        handled = true;
                        break;
                    // Unknown types only log; handled stays false and control falls through to
                    // finish().
                    default:
                        Log.i("UserBlockActivity", "Not supported type : " + this.blockType);
                        break;
                }
                if (handled) {
                    return;
                }
            } else {
                Log.i("UserBlockActivity", "Don`t contains block type");
            }
        } else {
            Log.i("UserBlockActivity", "Bundle is null");
        }
        finish();
    }

    /**
     * Called from onCreate in place of a direct super call, so super.onCreate runs first here; the
     * component setup receives the default creation extras only when isReady() returns true.
     */
    public final void setupComponent(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.componentSetup = getComponentManager().createComponentSetup();
        if(this.componentSetup.isReady())
        {
            this.componentSetup.setup(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Called from onDestroy: runs super.onDestroy, then clears the setup's owner so it no longer
     * refers to this activity; a null componentSetup is skipped.
     */
    public final void releaseComponent()
    {
        super.onDestroy();
        if(this.componentSetup != null) this.componentSetup.owner = null;
    }

    /**
     * Non-cancelable, indeterminate wait dialog stored in dialog so onDestroy or onNewIntent can
     * dismiss it; its dismiss listener receives both the activity and the dialog.
     */
    public final void showProgressDialog()
    {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        progressDialog.setOnDismissListener(new ProgressDismissListener(this, progressDialog));
        progressDialog.show();
        dialog = progressDialog;
    }

    /**
     * Delegates to the lazily created ComponentManager, so the first call also creates the
     * manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Wraps the framework's default factory with ViewModelUtils.createSavedStateFactory, so the
     * view model obtained in onCreate is created through that wrapper.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelUtils.createSavedStateFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Every path calls finish() except request 2000 with result -1, which restarts the app
     * instead. Request 2000 with result 0 or 1 runs postUploader.upload(null) before finishing;
     * other results for 2000, and any other request code, only log and finish.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("UserBlockActivity", "onActivityResult[" + hashCode() + "]");
        switch (requestCode) {
            case 2000:
                FormatKt.logResult(resultCode, "addAccount resultCode : ", "UserBlockActivity");
                if (resultCode == -1) {
                    ActionUri.restartApp(this);
                    return;
                } else if (resultCode == 0 || resultCode == 1) {
                    this.postUploader.upload(null);
                    break;
                }
                break;
            default:
                Log.i("UserBlockActivity", "Request : " + requestCode + " Result : " + resultCode);
                break;
        }
        finish();
    }

    /**
     * AppInit.init runs before setupComponent, and so before super.onCreate; the observer is
     * registered before showBlockDialog so that loads started by types 5 and 9 report back through
     * it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppInit.init(this);
        setupComponent(savedInstanceState);
        Log.i("UserBlockActivity", "onCreate[" + hashCode() + "]");
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(UserBlockViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Keyed by the prefix plus the qualified class name, so recreating the activity on the
        // same ViewModelStore returns the existing instance instead of building a new one.
        UserBlockViewModel viewModel = (UserBlockViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        this.viewModel = viewModel;
        viewModel.state.observe(this, new UserBlockObserver(this, 11));

        // Raised before the first dialog is shown and lowered again in onDestroy.
        BlockStateHolder.isBlocking.set(true);
        showBlockDialog(getIntent().getExtras());
    }

    @Override
    public final void onDestroy() {
        // releaseComponent runs super.onDestroy first; the held dialog is then dismissed so it is
        // not left attached to the destroyed activity, and clear() disposes pending subscriptions
        // while keeping the container usable.
        releaseComponent();
        BlockStateHolder.isBlocking.set(false);
        Log.i("UserBlockActivity", " onDestroy[" + hashCode() + "] : " + this.blockType);
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.disposables.clear();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as 0; only a type different from the current one is acted on, so
        // delivering the same type again does nothing.
        int blockType = intent.getIntExtra("blockType", 0);
        Log.i("UserBlockActivity", "onNewIntent[" + hashCode() + "] + // blockType : " + blockType);
        if (blockType != this.blockType) {
            switch (blockType) {
                // Only these eight types replace the current screen: the old dialog is dismissed
                // first, then showBlockDialog runs with the new extras and updates blockType. Any
                // other new type, including 8 and 16, returns here and keeps the current screen.
                case 1:
                case 4:
                case 9:
                case 11:
                case 13:
                case 14:
                case 15:
                case 19:
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    showBlockDialog(intent.getExtras());
                    return;
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 10:
                case 12:
                case 16:
                case 17:
                case 18:
                default:
                    return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("UserBlockActivity", "onResume[" + hashCode() + "]");
    }
}
