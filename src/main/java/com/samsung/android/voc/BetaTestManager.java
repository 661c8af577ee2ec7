/*
 * Downloads beta app APKs, installs them through PackageManagerWrapper and reports each stage to
 * registered listeners. requestAppDownload starts a download through the application and records
 * the package, revision id and local file path under the returned transaction id. For a
 * BETA_APP_APK response, onServerResponse removes those entries and passes them to
 * startSilentInstall, which reports the result on the main thread. A download error or
 * cancelAppDownload removes the same entries and deletes the file. A package's status goes from
 * DOWNLOADING to INSTALLING and is cleared once the download fails or the install callback runs.
 */
package com.samsung.android.voc;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BetaTestManager implements VocEngine.IListener {
    private static final String _TAG = BetaTestManager.class.getSimpleName();

    /**
     * A package with no entry in the status map is idle, and getStatus returns null for it.
     */
    public enum Status {
        DOWNLOADING,
        INSTALLING,
    }

    static public interface IBetaTestListener extends VocEngine.IListener {
        void onInstallResult(String packageName, int result);
    }

    protected final Context _context;
    protected final String _basePath;
    /**
     * Every engine callback and install result is forwarded to each listener in this list, in
     * registration order.
     */
    protected final List<IBetaTestListener> _listenerList;
    /**
     * Filled only when an install starts, and used by the install callback to find the APK it must
     * delete.
     */
    protected final Map<String, String> _packageNameFilePathMap;
    /**
     * The four transaction-keyed maps below are filled together in requestAppDownload and emptied
     * together when that transaction's download succeeds, fails or is cancelled.
     */
    protected final Map<Integer, String> _transactionIdPackageNameMap;
    protected final Map<Integer, Integer> _transactionIdRevisionIdMap;
    protected final Map<String, Integer> _packageNameTransactionIdMap;
    protected final Map<Integer, String> _transactionIdApkFilePathMap;
    protected final Map<String, Status> _packageNameStatusMap;
    protected final Handler _handler;

    public BetaTestManager(Context context) {
        _listenerList = new ArrayList<>();
        _packageNameFilePathMap = new HashMap<>();
        _transactionIdPackageNameMap = new HashMap<>();
        _transactionIdRevisionIdMap = new HashMap<>();
        _packageNameTransactionIdMap = new HashMap<>();
        _transactionIdApkFilePathMap = new HashMap<>();
        _packageNameStatusMap = new HashMap<>();
        // Tied to the main looper, so install results reach listeners on the main thread.
        _handler = new Handler(Looper.getMainLooper());
        _context = context;
        // Downloaded APKs are saved directly under the app's internal files directory.
        _basePath = _context.getFilesDir().getAbsolutePath();
    }

    public void registerListener(IBetaTestListener listener) {
        _listenerList.add(listener);
    }

    public void unregisterListener(IBetaTestListener listener) {
        _listenerList.remove(listener);
    }

    public int findTransactionIdByPackageName(String packageName) {
        Integer transactionIdInteger = _packageNameTransactionIdMap.get(packageName);
        // Returns 0 when no download for the package is pending.
        return transactionIdInteger == null ? 0 : transactionIdInteger.intValue();
    }

    public int requestAppDownload(String packageName, int revisionId, String targetApkUrl) {
        // Stays -1, and nothing is recorded, when either the package name or the URL is null.
        int transactionId = -1;
        if (packageName != null && targetApkUrl != null) {
            String apkFilePath = getLocalPathFromWebTargetUrl(targetApkUrl);
            VocApplication vocApplication = (VocApplication) _context.getApplicationContext();
            transactionId = vocApplication.requestDownload(this, VocEngine.RequestType.BETA_APP_APK, targetApkUrl, apkFilePath, true);
            _transactionIdPackageNameMap.put(transactionId, packageName);
            _transactionIdRevisionIdMap.put(transactionId, revisionId);
            _packageNameTransactionIdMap.put(packageName, transactionId);
            _transactionIdApkFilePathMap.put(transactionId, apkFilePath);
            _packageNameStatusMap.put(packageName, Status.DOWNLOADING);
        }
        return transactionId;
    }

    public void cancelAppDownload(String packageName) {
        // The package-keyed entry is removed first, so a second cancel for the same package finds
        // nothing and does nothing.
        Integer transactionIdInteger = _packageNameTransactionIdMap.remove(packageName);
        if (transactionIdInteger != null) {
            int transactionId = transactionIdInteger.intValue();
            VocApplication vocApplication = (VocApplication) _context.getApplicationContext();
            vocApplication.cancelRequest(transactionId);
            _transactionIdPackageNameMap.remove(transactionId);
            _transactionIdRevisionIdMap.remove(transactionId);
            String filePath = _transactionIdApkFilePathMap.remove(transactionId);
            if (filePath != null) {
                File file = new File(filePath);
                // Deletes whatever part of the APK has already been written.
                if (file.exists()) file.delete();
            }
            _packageNameStatusMap.remove(packageName);
        }
    }

    protected String getLocalPathFromWebTargetUrl(String targetApkUrl) {
        // The file name is the last path segment of the URL: a URL ending in "/dir/app.apk" gives
        // "app.apk". Because split drops trailing empty strings, a trailing slash on "a/b/" still
        // gives "b".
        String[] strUrlSplitArray = targetApkUrl.split("/");
        String fileNameAndExtension = strUrlSplitArray[strUrlSplitArray.length - 1];
        String strLocalPath = _basePath + "/" + fileNameAndExtension;
        return strLocalPath;
    }

    public Status getStatus(String packageName) {
        return _packageNameStatusMap.get(packageName);
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
        // Listeners see every response before any install starts.
        for (IBetaTestListener listener : _listenerList) {
            listener.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
        }
        switch (requestType) {
            case BETA_APP_APK:
                String packageName = _transactionIdPackageNameMap.remove(transactionId);
                int revisionId = 0;
                // The key is checked first because unboxing the null that a missing key returns
                // into an int would throw.
                if (_transactionIdRevisionIdMap.containsKey(transactionId)) {
                    revisionId = _transactionIdRevisionIdMap.remove(transactionId);
                }
                if (packageName != null) {
                    _packageNameTransactionIdMap.remove(packageName);
                }
                String apkFilePath = _transactionIdApkFilePathMap.remove(transactionId);
                // If this transaction was not started here, or was already cancelled, the package
                // name is null and startSilentInstall returns without doing anything.
                startSilentInstall(packageName, revisionId, apkFilePath);
                break;
        }
    }

    protected void startSilentInstall(final String packageName, final int revisionId, String apkFilePath) {
        if (packageName == null || apkFilePath == null) return;
        Uri uri = Uri.fromFile(new File(apkFilePath));
        // Recorded so the install callback, which only receives the captured package name, can
        // find and delete the APK.
        _packageNameFilePathMap.put(packageName, apkFilePath);
        final File apkDir = new File(_basePath);
        // Makes the files directory executable, and the APK readable, for all users before the
        // install request, so that something other than this app can reach the file.
        apkDir.setExecutable(true, false);
        final File apkFile = new File(apkFilePath);
        apkFile.setReadable(true, false);
        _packageNameStatusMap.put(packageName, Status.INSTALLING);

        new PackageManagerWrapper(_context).installPackage(uri, new PackageManagerInterface.IPackageInstallListener() {
            @Override
            public void onPackageInstalled(String installedPackageName, final int returnCode) {
                // Only these two return codes store the new revision id; any other code still
                // clears the status and deletes the file.
                if (returnCode == PackageManagerWrapper.INSTALL_SUCCEEDED || returnCode == PackageManagerWrapper.INSTALL_REPLACE_EXISTING) {
                    saveCurrentRevisionId(packageName, revisionId);
                }
                _packageNameStatusMap.remove(packageName);
                String filePath = _packageNameFilePathMap.remove(packageName);
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) file.delete();
                }
                // Runs after the APK has been deleted, whatever the install result.
                apkDir.setExecutable(true, true);
                // Posting to the main-looper handler makes listeners run on the main thread,
                // whichever thread delivered the install callback.
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (IBetaTestListener listener : _listenerList) {
                            listener.onInstallResult(packageName, returnCode);
                        }
                    }
                });
            }
        }, 0x00000002, packageName);
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int errorCode, int requestStatus, String errorMessage) {
        // Listeners are told about the error first; then, for an APK download, all state for the
        // transaction is dropped and any partial file is deleted.
        for (IBetaTestListener listener : _listenerList) {
            listener.onException(transactionId, requestType, errorCode, requestStatus, errorMessage);
        }
        switch (requestType) {
            case BETA_APP_APK:
                String packageName = _transactionIdPackageNameMap.remove(transactionId);
                _transactionIdRevisionIdMap.remove(transactionId);
                if (packageName != null) {
                    _packageNameTransactionIdMap.remove(packageName);
                }
                String filePath = _transactionIdApkFilePathMap.remove(transactionId);
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) file.delete();
                }
                if (packageName != null) {
                    _packageNameStatusMap.remove(packageName);
                }
                break;
        }
    }

    @Override
    public void onUploadProgress(int transactionId, long value, long total) {
        for (IBetaTestListener listener : _listenerList) {
            listener.onUploadProgress(transactionId, value, total);
        }
    }

    @Override
    public void onDownloadProgress(int transactionId, long value, long total) {
        for (IBetaTestListener listener : _listenerList) {
            listener.onDownloadProgress(transactionId, value, total);
        }
    }

    /**
     * Saved under the package name as its key; apply() writes to disk asynchronously.
     */
    public void saveCurrentRevisionId(String packageName, int revisionId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context.getApplicationContext());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt(packageName, revisionId);
        sharedPreferencesEditor.apply();
    }
}
