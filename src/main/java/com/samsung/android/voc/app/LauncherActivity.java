/*
 * Entry screen that uses the incoming intent and the stored intro state to choose one of three
 * paths: finish at once, hand a deep link straight to DeepLinkDispatcher, or move on to the screen
 * PermissionActivity picks. onCreate filters intents that arrive on a task which already has a
 * root. It then notifies the socket server, sets up shortcuts and runs init. init and onNewIntent
 * both end in proceedToNext, which records some launch intents on VocApplication, starts the next
 * screen and finishes.
 */
package com.samsung.android.voc.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.socketfdclient.SocketFdClient;
import com.samsung.android.voc.app.deeplink.DeepLinkDispatcher;
import com.samsung.android.voc.app.initialize.InitializeType;
import com.samsung.android.voc.app.permission.PermissionActivity;
import com.samsung.android.voc.app.shortcut.VocShortcutManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.extension.IntentExtensionKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.OnceData;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.devicesettings.ISettingsGuideFlag;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class LauncherActivity extends AppCompatActivity implements ISettingsGuideFlag {
    private static final String TAG = LauncherActivity.class.getSimpleName();
    private SocketFdClient mSocketFdClient;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UsabilityLogger.pageLog("SSPC1");
        // This block runs only when the activity is launched onto an existing task; as task root,
        // onCreate goes straight on to the setup below.
        if (!isTaskRoot() && getIntent() != null) {
            Pair parseIntent = InitializeType.parseIntent(getIntent());
            // Intent types other than 0 and 4 stop here when the packageName extra is absent or
            // names this app. Example: type 2 without that extra finishes at once, while type 2
            // with another package's name falls through.
            if (((Integer) parseIntent.second).intValue() != 4 && ((Integer) parseIntent.second).intValue() != 0) {
                String stringExtra = getIntent().getStringExtra("packageName");
                if (stringExtra == null || getPackageName().equals(stringExtra)) {
                    finish();
                    return;
                }
            }
            // Type 0 with the intro already accepted skips the setup flow and dispatches a copy of
            // the intent directly. If a get-help link still needs the secondary disclaimer, the
            // intent goes on through init like a normal launch.
            if (CommonData.getInstance().isIntroChecked() && ((Integer) parseIntent.second).intValue() == 0 && !needToShowSecondaryDisclaimer(getIntent())) {
                DeepLinkDispatcher.getInstance().dispatchIfHasVocLink(this, copyDataOrCreateNewIntent(this, getIntent()));
                finish();
                return;
            }
        }
        SCareLog.d(TAG, "onCreate");
        SocketFdClient socketFdClient = new SocketFdClient(this);
        this.mSocketFdClient = socketFdClient;
        socketFdClient.sendDataToSocketFdServer();
        generateDynamicVocShortcut(DeviceInfo.isBetaBinary());
        init();
    }

    @SuppressLint({"ObsoleteSdkInt"})
    private void generateDynamicVocShortcut(boolean isOsBeta) {
        if (CommonData.getInstance().isSupportGetHelp()) {
            VocShortcutManager.getInstance().attach(this, isOsBeta);
        }
    }

    private void init() {
        // Finish early here, without starting the next screen.
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER") && TextUtils.equals(getIntent().getAction(), "android.intent.action.MAIN")) {
            finish();
            return;
        }
        if (SecUtilityWrapper.isJPDevice()) {
            Configuration configuration = new Configuration();
            configuration.mcc = 440;
            // The new Configuration has only mcc set, so updateConfiguration changes just that
            // field and mcc-qualified resources resolve for 440 from here on.
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        proceedToNext();
    }

    /**
     * proceedToNext reads getIntent(). The intent passed here is stored with setIntent.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        proceedToNext();
    }

    /**
     * Runs for the first intent and for every later one. saveLaunchIntent comes first so the
     * intent is stored before the next screen starts, and finishing after startActivity keeps this
     * screen out of the back stack.
     */
    private void proceedToNext() {
        saveLaunchIntent();
        startActivity(PermissionActivity.getNextActivityIntent(this, getIntent()));
        finish();
    }

    private boolean needToShowSecondaryDisclaimer(Intent intent) {
        if (CommonData.getInstance().isSecondaryIntroChecked()) {
            return false;
        }
        if (!CommonData.getInstance().isGetHelpDeepLink(intent)) {
            return false;
        }
        return true;
    }

    /**
     * Example: data containing contactUs extracts the cid and stores the intent; other data only
     * extracts the cid; no data with action APP_ERROR stores the intent; an APP_ERROR intent that
     * carries data follows the data branch.
     */
    private void saveLaunchIntent() {
        Intent intent = getIntent();
        String dataString = intent.getDataString();
        if (!TextUtils.isEmpty(dataString)) {
            OnceData.getInstance().extractCid(dataString);
            if (dataString.contains("contactUs")) {
                VocApplication.getVocApplication().setLaunchIntent(getIntent());
            }
        } else if ("android.intent.action.APP_ERROR".equals(intent.getAction())) {
            VocApplication.getVocApplication().setLaunchIntent(getIntent());
        }
    }

    /**
     * The dispatcher gets a separate Intent filled by deepCloneFrom rather than the activity's own
     * intent.
     */
    private static Intent copyDataOrCreateNewIntent(Activity activity, Intent intent) {
        Intent newIntent = new Intent();
        IntentExtensionKt.deepCloneFrom(newIntent, intent);
        if (intent != null) {
            String dataString = intent.getDataString();
            // FORWARD_RESULT passes the caller's pending result on to the activity the dispatcher
            // starts, because this one finishes right away. It is added only for contactUs links
            // that were started for a result.
            if (!TextUtils.isEmpty(dataString) && dataString.contains("contactUs") && activity.getCallingActivity() != null) {
                newIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
        }
        return newIntent;
    }
}
