/*
 * Coordinates the feedback composer screens: startPreProc pushes a GateFragment through the
 * activity's IExternalBridge, and onEvent reacts to typed events whose arguments arrive as
 * fixed-length positional arrays. Depending on the event, onEvent builds argument bundles and
 * pushes an AskAndReportFragment, pops the current fragment, starts a pre-dump, or records dump
 * state. The static MessageHandler receives dump service messages, keeps the service id in static
 * state shared by all instances, and forwards each finished dump path to the most recently
 * constructed model through mThis. startPreProc stores composerListener, so it must run before the
 * selection events if the pushed fragments are to receive a send listener.
 */
package com.samsung.android.voc.composer.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.voc.MainActivity;
import com.samsung.android.voc.MainActivity.ComposerFragmentOpenType;
import com.samsung.android.voc.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.composer.AskAndReportFragment;
import com.samsung.android.voc.composer.external.ExternalBridgeCallType;
import com.samsung.android.voc.composer.external.IExternalBridge;
import com.samsung.android.voc.composer.gate.BundleKey;
import com.samsung.android.voc.composer.gate.GateFragment;
import com.samsung.android.voc.composer.model.interfaces.CvEventType;
import com.samsung.android.voc.composer.model.interfaces.IComposerModel;
import com.samsung.android.voc.composer.model.interfaces.ModelEventType;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.log.DumpUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComposerModel implements IComposerModel {

    private static final String TAG = ComposerModel.class.getSimpleName();
    /**
     * Bundle key constant filled by a static initializer from the decryptedStrings cache, so it is
     * set once when the class loads.
     */
    public static final String BUNDLE_DUMP_PATH;

    /**
     * Message types that MessageHandler compares against the int read from the message bundle; any
     * other value is ignored.
     */
    public static final int MSG_TYPE_DUMP_SERVICE_STARTED = 0;
    public static final int MSG_TYPE_DUMP_COMPLETE = 1;
    public static final String BUNDLE_DUMP_SERVICE_PROCESS_ID;
    public static final String BUNDLE_MESSAGE_TYPE;
    private VocApplication vocApplication = null;
    private IExternalBridge iExternalBridge = null;
    private VocEngine vocEngine = null;
    private GateFragment gateFragment = null;
    private AskAndReportFragment askAndReportFragment = null;
    /**
     * Reset to -1 with sendLogToServer when a dynamic category is chosen without account dump
     * consent, and overwritten when posting completes.
     */
    private int reportId = -1;
    private int categoryId = -1;
    private boolean sendLogToServer = false;
    private List<Integer> logTypeOrdinalList = null;
    private ArrayList<String> targetLogTypes = null;
    /**
     * Defaults to REPORT until a COMPOSER_POSTING_COMPLETED event supplies the type actually used.
     */
    private ComposerFragmentOpenType composerFragmentOpenType = ComposerFragmentOpenType.REPORT;
    /**
     * Set from DUMP_LOGGING_COMPLETED, which MessageHandler raises with the absolute path of a
     * finished dump.
     */
    private String targetDumpFile = "";
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private MainActivity _mainActivity = null;
    /**
     * Static link that MessageHandler uses to reach a model instance; each constructor call
     * replaces it, so dump results go to the newest model.
     */
    private static ComposerModel mThis = null;
    /**
     * Captured in startPreProc and handed to every AskAndReportFragment that onEvent creates; it
     * stays null if those events run first.
     */
    private AskAndReportFragment.ISendListener composerListener = null;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * loads the class.
     */
    public static Handler messageHandler = new MessageHandler();
    /**
     * Sentinel meaning no dump service id is known; dumpServiceId starts here and
     * BACKPRESSED_ON_GATE returns it here.
     */
    private static int INVALID_DUMP_SERVICE_ID = -1000000;
    /**
     * Static, so it is shared by every ComposerModel and is written by MessageHandler without any
     * instance.
     */
    private static int dumpServiceId = INVALID_DUMP_SERVICE_ID;
    
    /**
     * Lazy cache of key and message strings: each slot is computed on first access, interned and
     * reused afterwards. Slots 0 to 2 hold the startPreProc log texts and slots 3 to 5 hold the
     * bundle key constants.
     */
    public static final String []decryptedStrings = new String[6];

    static { char[] obj = "".toCharArray(); char[] kk = new char[]{}; BUNDLE_DUMP_PATH = decryptedStrings[3] == null ? (decryptedStrings[3] = new String(xorDecrypt(obj, kk)).intern()) : decryptedStrings[3]; }

    static { char[] obj = "".toCharArray(); char[] kk = new char[]{}; BUNDLE_DUMP_SERVICE_PROCESS_ID = decryptedStrings[4] == null ? (decryptedStrings[4] = new String(xorDecrypt(obj, kk)).intern()) : decryptedStrings[4]; }

    static { char[] obj = "".toCharArray(); char[] kk = new char[]{}; BUNDLE_MESSAGE_TYPE = decryptedStrings[5] == null ? (decryptedStrings[5] = new String(xorDecrypt(obj, kk)).intern()) : decryptedStrings[5]; }

    /**
     * Works in place: each char is XORed with the key char at a cycling index, and the same array
     * is returned. With an input of length 5 and a key of length 2, the key indices used are 0, 1,
     * 0, 1, 0.
     */
    static char[] xorDecrypt(char[] original, final char[] key)
    {
        int j = 0;
        for (int k = 0; k < original.length; k++)
        {
            original[k] = (char) (key[j] ^ original[k]);
            j++;
            
            // Wraps the key index so a key shorter than the input is reused from its start.
            if(j >= key.length)
            {
                j = 0;
            }
            
        }
        
        return original;
    }

    public ComposerModel(VocApplication application, MainActivity mainActivity, VocEngine engine) {
        // Publishes this instance for the static MessageHandler, which needs a model before a
        // dump-complete message arrives.
        mThis = this;
        vocEngine = engine;
        vocApplication = application;
        _mainActivity = mainActivity;
        // The cast requires the activity to implement IExternalBridge, otherwise construction
        // fails with ClassCastException.
        iExternalBridge = (IExternalBridge) mainActivity;
        try
        {
            vocApplication.getClass();
        }
        catch(NullPointerException ex)
        {

        }
    }

    /**
     * Each case checks the exact argument count and the runtime types by position, and returns or
     * breaks silently on a mismatch, so callers must pass arguments in the documented order.
     */
    @Override
    public void onEvent(CvEventType eventType, Object... objects) {
        boolean localReportLog;
        boolean samsungAccountDumpConsent;
        switch (eventType) {
            case COMPOSER_POSTING_COMPLETED:
                // Expects exactly seven arguments; index 4 is not type-checked and may be null.
                if (objects == null || objects.length != 7) {
                    return;
                }
                if (
                        objects[0] instanceof Integer
                        && objects[1] instanceof Integer
                        && objects[2] instanceof Boolean
                        && objects[3] instanceof List
                        && objects[5] instanceof Boolean
                        && objects[6] instanceof ComposerFragmentOpenType
                    ) {
                    localReportLog = ((Boolean)objects[5]).booleanValue();

                    // The casts unbox the Integer and Boolean values already checked with
                    // instanceof above, so they cannot fail here.
                    reportId = (int)objects[0];
                    categoryId = (int)objects[1];
                    sendLogToServer = (boolean)objects[2];
                    logTypeOrdinalList = (List<Integer>)objects[3];
                    if (objects[4] != null) {
                        ArrayList<String> logList = (ArrayList) objects[4];
                    }
                    composerFragmentOpenType = (ComposerFragmentOpenType)objects[6];

                    if(iExternalBridge != null)
                    {
                        // Only after the state is recorded does the bridge pop the current
                        // fragment, so any later event sees the new reportId and open type.
                        iExternalBridge.extBridgeCall(ExternalBridgeCallType.POP_FRAGMENT, null);
                    }
                }
                break;
            case DYNAMIC_CATEGORY_TYPE_SELECTED_AT_GATE_SCREEN:
                // Six arguments: open type ordinal, category id, subtitle, dump consent,
                // dump-started flag and log-attach-this-time flag.
                if (objects == null || objects.length != 6) {
                    return;
                }
                if (
                        objects[0] instanceof Integer
                        && objects[1] instanceof Integer
                        && objects[2] instanceof String
                        && objects[3] instanceof Boolean
                        && objects[4] instanceof Boolean
                        && objects[5] instanceof Boolean
                    ) {
                    samsungAccountDumpConsent = ((Boolean)objects[3]).booleanValue();
                    boolean dumpStartedAtThisScreenSet = ((Boolean)objects[4]).booleanValue();
                    boolean checkLogAttachAtThisTimeOnly = ((Boolean)objects[5]).booleanValue();

                    int selectedCategoryId = (int)objects[1];
                    Bundle bundle = new Bundle();
                    bundle.putInt("categoryId", selectedCategoryId);
                    bundle.putInt("FragmentOpenType",  (int)objects[0]);
                    bundle.putString("SubTitle", (String)objects[2]);
                    bundle.putBoolean("DumpControlPermission", samsungAccountDumpConsent);
                    bundle.putBoolean("DumpStartedAtThisScreenSet", dumpStartedAtThisScreenSet);
                    bundle.putBoolean("CheckLogAttachAtThisTimeOnly", checkLogAttachAtThisTimeOnly);

                    // Without dump consent, the report id and server log upload state left by an
                    // earlier posting are cleared so they do not carry over.
                    if(!samsungAccountDumpConsent)
                    {
                        reportId = -1;
                        sendLogToServer = false;
                    }
                    // Each selection creates a new fragment and replaces the stored reference. It
                    // gets this model as its interface and the listener captured by startPreProc.
                    askAndReportFragment = new AskAndReportFragment();
                    askAndReportFragment.setArguments(bundle);
                    askAndReportFragment.setModelInterface(this);
                    askAndReportFragment.setSendListener(composerListener);

                    // Relies on the bridge that the constructor set from the activity.
                    iExternalBridge.extBridgeCall(ExternalBridgeCallType.PUSH_FRAGMENT, askAndReportFragment);
                }
                break;
            case FIXED_CATEGORY_TYPE_SELECTED_AT_GATE_SCREEN:
                // Nine arguments: open type ordinal, category ordinal, predefined log type list,
                // app id, package name, app name and three flags.
                if (objects == null || objects.length != 9) {
                    return;
                }
                if (
                        objects[0] instanceof Integer
                        && objects[1] instanceof Integer
                        && objects[2] instanceof ArrayList
                        && objects[3] instanceof String
                        && objects[4] instanceof String
                        && objects[5] instanceof String
                        && objects[6] instanceof Boolean
                        && objects[7] instanceof Boolean
                        && objects[8] instanceof Boolean
                    ) {
                    int ft = (int)objects[0];
                    int ct = (int)objects[1];

                    ArrayList<? extends Number> summary = (ArrayList<? extends Number>)objects[2];
                    String appId = (String) objects[3];
                    String packageName = (String) objects[4];
                    String appName = (String) objects[5];
                    boolean checkLogAttached = ((Boolean) objects[6]).booleanValue();
                    boolean visibleAskOpinion = ((Boolean) objects[7]).booleanValue();
                    boolean spinnerEnable = ((Boolean) objects[8]).booleanValue();

                    Bundle bundle = new Bundle();
                    bundle.putString("packageName", packageName);
                    bundle.putString("appId", appId);
                    bundle.putString("appName", appName);

                    // Maps the gate open type to a feedbackType string: GATE_ASK gives an empty
                    // string, GATE_REPORT gives "error" and GATE_OPINION gives "opinion". Any
                    // other ordinal leaves the key out of the bundle.
                    if (ft == ComposerFragmentOpenType.GATE_ASK.ordinal()) {
                        bundle.putString("feedbackType", "");
                    } else if (ft == ComposerFragmentOpenType.GATE_REPORT.ordinal()) {
                        bundle.putString("feedbackType", "error");
                    }else if (ft == ComposerFragmentOpenType.GATE_OPINION.ordinal()) {
                        bundle.putString("feedbackType", "opinion");
                    }

                    // The list was only checked to be an ArrayList, so this unchecked cast assumes
                    // it holds Integer values.
                    bundle.putIntegerArrayList("PreDefinedLogTypes", (ArrayList<Integer>)summary);
                    // The three flags reuse the dynamic-category bundle keys by position:
                    // checkLogAttached, visibleAskOpinion and spinnerEnable fill the consent,
                    // dump-started and log-attach-this-time keys.
                    bundle.putBoolean("DumpControlPermission", checkLogAttached);
                    bundle.putBoolean("DumpStartedAtThisScreenSet", visibleAskOpinion);
                    bundle.putBoolean("CheckLogAttachAtThisTimeOnly", spinnerEnable);
                    // The composer always opens as APP_FEEDBACK here, whatever ft was; ft only
                    // selects the feedbackType.
                    bundle.putInt("FragmentOpenType", ComposerFragmentOpenType.APP_FEEDBACK.ordinal());

                    askAndReportFragment = new AskAndReportFragment();
                    askAndReportFragment.setArguments(bundle);
                    askAndReportFragment.setModelInterface(this);
                    askAndReportFragment.setSendListener(composerListener);

                    iExternalBridge.extBridgeCall(ExternalBridgeCallType.PUSH_FRAGMENT, askAndReportFragment);
                }
                break;
            case ERROR_REPORT_TYPE_SELECTED:
                // Does nothing while a DumpUploader is still alive, so a second report type
                // selection cannot start a second pre-dump.
                if (DumpUploader.isAlive(vocApplication)) {
                    return;
                }

                // Account login hash, user id, access token and server URL are read from the
                // application's engine and passed to the pre-dump as extras.
                Map<String, String> samsungAccountExtrasInfo = new HashMap<>();
                VocEngine engine = VocApplication.getVocApplication().getEngine();
                samsungAccountExtrasInfo.put("login_id_hash", engine.getSamsungAccountLoginIDHash());
                samsungAccountExtrasInfo.put("user_id", engine.getSamsungAccountUserId());
                samsungAccountExtrasInfo.put("access_token", engine.getSamsungAccountAccessToken());
                samsungAccountExtrasInfo.put("api_server_url", engine.getSamsungAccountServerUrl());
                Toast.makeText(vocApplication, vocApplication.getString(R.string.predump_start_toast_message), Toast.LENGTH_SHORT).show();
                DumpUploader.preDump(_mainActivity, engine.getSessionKey(), samsungAccountExtrasInfo);
                // The gate is told the pre-dump started only if startPreProc already created it.
                if(gateFragment != null)
                {
                    gateFragment.modelEvent(ModelEventType.PRE_DUMP_STARTED, null);
                }
                break;
            case DUMP_LOGGING_COMPLETED:
                // Expects one String, the dump file path; other shapes are ignored.
                if(objects == null || objects.length != 1)
                {
                    break;
                }
                if(objects[0] instanceof String)
                {
                    targetDumpFile = (String)objects[0];
                    Log.d(TAG, "Target Dump File : " + targetDumpFile);
                }
                break;
            case BACKPRESSED_ON_GATE:
                if(objects == null || objects.length != 1)
                {
                    break;
                }

                if(!(objects[0] instanceof Boolean))
                {
                    break;
                }
                boolean flag = ((Boolean)objects[0]).booleanValue();

                // Only a true flag with a positive recorded service id resets it to the sentinel.
                // For example, a stored id of 4321 becomes -1000000, while zero or negative ids
                // are left unchanged.
                if(flag)
                {
                    if(dumpServiceId > 0)
                    {
                        dumpServiceId = INVALID_DUMP_SERVICE_ID;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops on the first null among the application, the engine and the bridge: it logs a cached
     * message and returns before composerListener or gateFragment change. Calling getClass on a
     * null reference throws NullPointerException, which is what each check catches.
     */
    public void startPreProc(boolean enableDumpCheck, AskAndReportFragment.ISendListener listener) {
        VocApplication localApplication = vocApplication;
        try
        {
            localApplication.getClass();
        }
        catch(NullPointerException ex)
        {
            Log.d(TAG,decryptedStrings[0] == null ? (decryptedStrings[0] = new String(xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedStrings[0]);
            return;
        }

        VocEngine localEngine = vocEngine;
        try
        {
            localEngine.getClass();
        }
        catch(NullPointerException ex)
        {
            Log.d(TAG,decryptedStrings[1] == null ? (decryptedStrings[1] = new String(xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedStrings[1]);
            return;
        }

        IExternalBridge localExternalBridge = iExternalBridge;
        try
        {
            localExternalBridge.getClass();
        }
        catch(NullPointerException ex)
        {
            Log.d(TAG,decryptedStrings[2] == null ? (decryptedStrings[2] = new String(xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedStrings[2]);
            return;
        }

        composerListener = listener;

        Bundle bundle = new Bundle();
        // The caller's enableDumpCheck is passed to the gate under the SUGGEST_TYPE_DISPLAY_OPTION
        // key.
        bundle.putBoolean(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), enableDumpCheck);

        gateFragment = new GateFragment();
        gateFragment.setArguments(bundle);
        // Registers this model as the gate's model interface, the same interface that declares
        // onEvent.
        gateFragment.setModelInterface(this);
        iExternalBridge.extBridgeCall(ExternalBridgeCallType.PUSH_FRAGMENT, gateFragment);

    }

    /**
     * Reads the message type and payload from the message's data bundle, using keys cached lazily
     * in decryptedKeys. A service-started message stores the service id in dumpServiceId, and a
     * dump-complete message forwards the dump path to mThis.
     */
    public static class MessageHandler extends Handler
    {
        public static final String []decryptedKeys = new String[3];

        public void handleMessage(Message msg) 
        {
            // Only slot 0 is used; it holds the message type widened to a long.
            long[] msgReceiveProcess= {0, 1};
            Bundle bundle = msg.getData();
            try
            {
                bundle.getClass();
            }
            catch(NullPointerException ex)
            {
                return;
            }

            if (bundle.containsKey(decryptedKeys[0] == null ? (decryptedKeys[0] = new String(ComposerModel.xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedKeys[0])) 
            {
                // the message type is carried in the low 32 bits
                msgReceiveProcess[0] = (long) bundle.getInt(decryptedKeys[0] == null ? (decryptedKeys[0] = new String(ComposerModel.xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedKeys[0]) << 32 >>> 32;
                // The arithmetic shift and cast undo the zero-extension above and give back the
                // original int. For example, -1 is stored as 4294967295 and becomes -1 again,
                // while 0 and 1 pass through unchanged.
                switch ((int) (msgReceiveProcess[0] << 32 >> 32)) 
                {
                    case ComposerModel.MSG_TYPE_DUMP_SERVICE_STARTED:
                    {
                        try
                        {
                            bundle.getClass();
                        }
                        catch(NullPointerException ex)
                        {
                            break;
                        }
                        if (bundle.containsKey(decryptedKeys[1] == null ? (decryptedKeys[1] = new String(ComposerModel.xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedKeys[1])) 
                        {
                            // Overwrites any earlier id; BACKPRESSED_ON_GATE later resets it only
                            // if it is positive.
                            dumpServiceId = bundle.getInt(decryptedKeys[1] == null ? (decryptedKeys[1] = new String(ComposerModel.xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedKeys[1]);
                        }
                        break;
                    }
                    case ComposerModel.MSG_TYPE_DUMP_COMPLETE:
                    {
                        try
                        {
                            bundle.getClass();
                        }
                        catch(NullPointerException ex)
                        {
                            break;
                        }
                        if (bundle.containsKey(decryptedKeys[2] == null ? (decryptedKeys[2] = new String(ComposerModel.xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedKeys[2])) 
                        {
                            String dumpPath = bundle.getString(decryptedKeys[2] == null ? (decryptedKeys[2] = new String(ComposerModel.xorDecrypt("".toCharArray(),new char[]{})).intern()) : decryptedKeys[2]);
                            // Converted to an absolute path before forwarding, so targetDumpFile
                            // always receives an absolute path string.
                            File dumpFile = new File(dumpPath);
                            try
                            {
                                dumpFile.getClass();
                            }
                            catch(NullPointerException ex)
                            {
                                break;
                            }
                            // Requires that some ComposerModel has been constructed, since mThis
                            // is read without a null check.
                            mThis.onEvent(CvEventType.DUMP_LOGGING_COMPLETED, dumpFile.getAbsoluteFile().toString());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
