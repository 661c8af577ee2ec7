/*
 * Screen that offers a remote-support app: it opens the app's page in the store, launches the app
 * if it is already installed, or otherwise downloads and installs it. A download click first
 * checks connectivity and asks for confirmation. It then asks mSamsungAppsProcess to check the
 * download, fetches the APK through requestDownload, validates its signature, and starts a silent
 * install. Each step writes a status into mSamsungAppsProcess, and updateProgressDialog and
 * showDialog read that status back to choose their widgets and buttons. So the status must be set
 * before the dialog is refreshed. Callbacks from the stub process and the engine drive the flow
 * and return early once the activity is finishing or destroyed.
 */
package com.samsung.android.voc.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.SamsungAppsStubProcess;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives two streams of callbacks. Engine callbacks carry the download result and progress, and
 * stub-process callbacks carry the download check and the install.
 */
public class SmartTutorFragment  extends BaseFragment implements VocEngine.IListener, SamsungAppsStubProcess.ISamsungAppsProcessListener{

    private static final String _TAG = SmartTutorFragment.class.getSimpleName();

    private View mRootView;
    private Button mDownloadButton;

    /**
     * Created lazily on the first download click. The dialog and callback code dereferences it
     * without a null check, so it assumes that click has happened.
     */
    private SamsungAppsStubProcess mSamsungAppsProcess;
    /**
     * Built once by showCustomProgressDialog and reused for later downloads. Its widget fields
     * below are only assigned at that point.
     */
    private AlertDialog mCustomProgressDialog 		= null;
    private TextView mProgressTextView				= null;

    /**
     * Only one progress style is shown at a time: this spinner for the check and install phases,
     * and the bar plus percentage text while bytes arrive.
     */
    private ProgressBar mProgressBarIndeterminate	= null;
    private ProgressBar mProgressBar				= null;
    private TextView mProgressText					= null;

    // Target apk data
    private String mLocalApkFilePath;

    // Connection Manager, Network Information Instance
    private ConnectivityManager mConnManager = null;
    /**
     * Replaced on every createNetworkResources call, so it reflects the network at the moment of
     * the last check.
     */
    private NetworkInfo mActiveNetwork = null;

    /**
     * Keyed by the engine's request id so the completion callback can find the file path and
     * expected signature belonging to that exact download. Entries are removed when the download
     * succeeds.
     */
    private final Map<Integer, String> mLocalApkPathMap = new HashMap<>();	// request id - local apk path key/value map
    private final Map<Integer, String> mLocalApkSigMap	= new HashMap<>();	// request id - local apk signature key/value map

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.smart_tutor_fragment, container, false);
        // Must be assigned before initView, which attaches its click listener.
        mDownloadButton = (Button) mRootView.findViewById(R.id.DownloadButton);
        initView();

        // _title is set before updateActionBar so the action bar picks up this screen's title.
        _title = VocApplication.getVocApplication().getResources().getString(R.string.smart_tutor_title);
        updateActionBar();
        return mRootView;
    }

    private void initView(){
        TextView link = (TextView) mRootView.findViewById(R.id.LinkTextView);
        TextView description = (TextView) mRootView.findViewById(R.id.DescriptionTextView);
        // Tablets get a different description string.
        description.setText(VocApplication.getVocApplication().getResources().getString(
                SecUtilityWrapper.isTabletDevice()? R.string.smart_tutor_description_tab: R.string.smart_tutor_description));

        // ORs in the underline flag so the TextView's existing paint flags are kept.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks that arrive while the fragment is detached or the activity is
                // closing, where getActivity() would be null or unusable.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    VocApplication.eventLog("S000P122", "S000E1208");
                    Intent intent = new Intent();
                    // Targets the store's main activity by explicit class name, with extras asking
                    // it to open the target app's page directly.
                    intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                    intent.putExtra("directcall", true);
                    intent.putExtra("CallerType", 1);
                    intent.putExtra("GUID", "com.rsupport.rs.activity.rsupport.aas2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    // startActivity throws if the store activity cannot be resolved. The exception
                    // is only logged, so the click silently does nothing.
                    try {
                        getActivity().startActivity(intent);
                    } catch(Exception e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }
                }

            }
        });

        mDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("S000P122", "S000E1162");
                // A null launch intent means the target package is not installed, which selects
                // the download path. Otherwise the installed app is started directly.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.rsupport.rs.activity.rsupport.aas2");
                if (intent == null) {

                    if (mSamsungAppsProcess == null) {
                        mSamsungAppsProcess = new SamsungAppsStubProcess(getActivity().getApplicationContext(), SmartTutorFragment.this);
                    }

                    startSmartTutorThings("com.rsupport.rs.activity.rsupport.aas2");
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Picks the confirmation wording by network type, or shows the shared network error dialog
     * when nothing is connected. The return value is always 0.
     */
    private int startSmartTutorThings(String packageName) {

        if (checkNetworkStatus()) {

            // Mobile and WiMAX count as metered. For example, a device on Wi-Fi gets the plain
            // message, while one on cellular data gets the commercial-network warning.
            if (mActiveNetwork.getType() == ConnectivityManager.TYPE_MOBILE || mActiveNetwork.getType() == ConnectivityManager.TYPE_WIMAX) {
                // commercial network
                showUserConfirmDialog(packageName, true);
            } else {
                showUserConfirmDialog(packageName, false);
            }
        } else {
            // No network connection
            DialogsCommon.showNetworkErrorDialog(getActivity());
        }

        return 0;
    }

    private boolean checkNetworkStatus() {
        // Short-circuit order matters: createNetworkResources refreshes mActiveNetwork before it
        // is null-checked and queried.
        return createNetworkResources() && mActiveNetwork != null && mActiveNetwork.isConnectedOrConnecting();
    }

    /**
     * Fetches the system ConnectivityManager once and caches it. Returns false when there is no
     * active network.
     */
    private boolean createNetworkResources() {
        if (mConnManager == null)
            mConnManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mActiveNetwork != null)
            mActiveNetwork = null;

        mActiveNetwork = mConnManager.getActiveNetworkInfo();

        return mActiveNetwork != null;
    }

    /**
     * Shows a cancelable dialog. Only the positive button continues the flow, and cancel or an
     * outside touch simply closes it.
     */
    private void showUserConfirmDialog(final String packageName, boolean isCommercialNetwork )
    {
        String message = VocApplication.getVocApplication().getResources().getString(R.string.download_confirm_description);

        if( isCommercialNetwork )
        {
            message = VocApplication.getVocApplication().getResources().getString(R.string.download_confirm_commercial_description);
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());

        aBuilder.setTitle(VocApplication.getVocApplication().getResources().getString(R.string.smart_tutor_title));
        aBuilder.setMessage(message);

        aBuilder.setPositiveButton(VocApplication.getVocApplication().getResources().getString(R.string.confirm_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation leads straight to the download check. Nothing is
                        // requested before the user agrees.
                        startDownloadCheck(packageName);
                    }
                });

        aBuilder.setNegativeButton(VocApplication.getVocApplication().getResources().getString(R.string.confirm_cancel), null);

        aBuilder.setCancelable(true);

        AlertDialog dialog = aBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows a result only after the progress dialog is gone, and does nothing at all if the
     * progress dialog was never built.
     */
    private void showResultDialog( final String title, final String message ) {

        if( mSamsungAppsProcess != null && mCustomProgressDialog != null ){
            if( mCustomProgressDialog.isShowing() ) {

                // Defers the result dialog until dismissal finishes, so the two dialogs never
                // overlap. The listener stays attached afterwards, which is why startApkDownload
                // clears it before its own dismiss.
                mCustomProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                    @Override
                    public void onDismiss( DialogInterface dialog ) {
                        showDialog(title, message);
                    }
                });

                mCustomProgressDialog.dismiss();
            }
            else{
                showDialog(title, message);
            }
        }
    }

    /**
     * Builds the result dialog. The buttons depend on the status held by mSamsungAppsProcess, so
     * callers set that status first.
     */
    private void showDialog(final String title, final String message) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
        aBuilder.setTitle( title );
        aBuilder.setMessage( message );

        // Only a finished install offers OK-to-launch plus Cancel. Every other status, including
        // failures, gets a single OK that just closes the dialog.
        switch( mSamsungAppsProcess.getStatus("com.rsupport.rs.activity.rsupport.aas2") ){
            case INSTALL_COMPLETE:
                aBuilder.setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        appExecution();
                        dialog.dismiss();
                    }
                });
                aBuilder.setNegativeButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;

            default:
                aBuilder.setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }

        AlertDialog alert = aBuilder.create();
        alert.show();
    }

    private void appExecution() {
        // Re-queries the launch intent and does nothing if the package still cannot be launched.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.rsupport.rs.activity.rsupport.aas2");
        if (intent != null)
            startActivity(intent);
    }

    private void startDownloadCheck( String packageName ) {
        // The status is set before the dialog appears so updateProgressDialog selects the
        // indeterminate spinner for the check phase.
        mSamsungAppsProcess.setStatus("com.rsupport.rs.activity.rsupport.aas2", SamsungAppsStubProcess.Status.APK_CHECK_STARTED);
        showCustomProgressDialog();
        // -2 lies outside 0..100, so only the message changes and the bar and percentage are left
        // untouched.
        updateProgressDialog(getActivity().getString(R.string.check_download),-2);
        mSamsungAppsProcess.startDownloadCheck(packageName);
    }

    /**
     * Inflates the custom layout and keeps references to its three progress widgets. Those
     * references are what updateProgressDialog toggles.
     */
    private void showCustomProgressDialog() {
        if( mCustomProgressDialog == null ) {

            ViewGroup viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.spug_downloading_view, null);
            mProgressTextView = (TextView) viewGroup.findViewById(R.id.downloading_text);

            viewGroup.measure(0, 0);

            // indeterminate progress bar
            mProgressBarIndeterminate = (ProgressBar)viewGroup.findViewById(R.id.downloading_progressbar);

            // progress bar with progress text
            mProgressBar = (ProgressBar)viewGroup.findViewById(R.id.progressBar);
            mProgressText = (TextView)viewGroup.findViewById(R.id.progress_textview);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

            dialogBuilder.setView(viewGroup);
            dialogBuilder.setCancelable(true);

            mCustomProgressDialog = dialogBuilder.create();
            // Window features must be requested before the dialog is shown.
            mCustomProgressDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            mCustomProgressDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = mCustomProgressDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);

            mCustomProgressDialog.setTitle( getActivity().getString(R.string.download_title) );
            // Called last, this overrides the builder's setCancelable(true). In Dialog,
            // outside-touch cancel also requires the dialog to be cancelable, so only code
            // dismisses it.
            mCustomProgressDialog.setCancelable(false);
        }

        // initial progress message
        updateProgressDialog(getActivity().getString(R.string.initial_progress_text),0);

        mCustomProgressDialog.show();
    }

    /**
     * First chooses the visible widgets from the current status, then applies the message and
     * value. The switch dereferences the widget fields unconditionally, so
     * showCustomProgressDialog must have run first.
     */
    private void updateProgressDialog( String strProgress, int nValue ){
        switch( mSamsungAppsProcess.getStatus("com.rsupport.rs.activity.rsupport.aas2") ){
            case DOWNLOAD_STARTED:
            case DOWNLOADING:
                // Download states switch to the determinate bar with its percentage label.
                if ( mProgressBarIndeterminate.getVisibility() != View.GONE ){
                    mProgressBarIndeterminate.setVisibility(View.GONE);
                }
                if ( mProgressBar.getVisibility() != View.VISIBLE ) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if ( mProgressText.getVisibility() != View.VISIBLE ) {
                    mProgressText.setVisibility(View.VISIBLE);
                }
                break;

            case INSTALL_COMPLETE:
            case APK_CHECK_STARTED:
            case APK_CHECKING:
            case APK_CHECK_COMPLETE:
            case DOWNLOAD_COMPLETE:
            case INSTALLING:
            case COMPLETE:
            case NONE:
                if ( mProgressBarIndeterminate.getVisibility() != View.VISIBLE ){
                    mProgressBarIndeterminate.setVisibility(View.VISIBLE);
                }
                if ( mProgressBar.getVisibility() != View.GONE ) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the label's space in the layout while it is
                // hidden.
                if ( mProgressText.getVisibility() != View.INVISIBLE ) {
                    mProgressText.setVisibility(View.INVISIBLE);
                }
                break;

            // Failure states hide both bars and leave only the message line.
            case APK_CHECK_FAILED:
            case DOWNLOAD_FAILED:
            case INSTALL_FAILED:
                if ( mProgressBarIndeterminate.getVisibility() != View.GONE ){
                    mProgressBarIndeterminate.setVisibility(View.GONE);
                }
                if ( mProgressBar.getVisibility() != View.GONE ) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if ( mProgressText.getVisibility() != View.INVISIBLE ) {
                    mProgressText.setVisibility(View.INVISIBLE);
                }
                break;
        }

        if( mProgressBar != null && mProgressTextView != null && mProgressText != null ) {

            // An empty string means "keep the current message", which lets progress-only updates
            // pass "".
            if( strProgress.length() > 0 ){
                if( !mProgressTextView.getText().equals(strProgress) ) {
                    mProgressTextView.setText(strProgress);
                }
            }

            // Values outside 0..100 act as "leave the bar alone". For example, a call with -1 from
            // install start changes only the text, while 100 fills the bar and shows "100 %".
            if( (nValue >= 0) && ( nValue <= 100 ) ){
                mProgressBar.setProgress( nValue );
                // The number is formatted for the current locale, and " %" is appended.
                mProgressText.setText(NumberDisplayUtil.convertNumberAsLocale(mContext, nValue) + " %");
            }
        }
    }

    /**
     * Runs after the check succeeds. It re-checks connectivity because the network may have
     * dropped while the check ran.
     */
    private void startApkDownload() {
        if( mSamsungAppsProcess != null ){
            if( !checkNetworkStatus() ){
                if( mCustomProgressDialog != null ) {
                    // Clears any deferred result dialog so dismissing the progress dialog here
                    // shows only the network error.
                    mCustomProgressDialog.setOnDismissListener(null);
                    mCustomProgressDialog.dismiss();
                }
                DialogsCommon.showNetworkErrorDialog(getActivity());
            }
            else{
                // Setting DOWNLOAD_STARTED before the first progress update makes
                // updateProgressDialog swap to the determinate bar.
                mSamsungAppsProcess.setStatus("com.rsupport.rs.activity.rsupport.aas2", SamsungAppsStubProcess.Status.DOWNLOAD_STARTED);

                // The URL and signature come from the completed download check.
                final String targetApkUrlPath = mSamsungAppsProcess.getTargetApkUrl();

                mLocalApkFilePath = mSamsungAppsProcess.getLocalPathFromWebTargetUrl(targetApkUrlPath);

                Log.d(_TAG, "targetApkUrlPath >> " + targetApkUrlPath + "\nlocalFilePath >> " + mLocalApkFilePath );

                // The returned request id ties the later engine callbacks to this download, so the
                // path and signature are stored under it.
                int nReqId = requestDownload( VocEngine.RequestType.BETA_APP_APK, targetApkUrlPath, mLocalApkFilePath, true);
                mLocalApkPathMap.put(nReqId, mLocalApkFilePath); // map <request_id, local path> for later use
                mLocalApkSigMap.put(nReqId, mSamsungAppsProcess.getTargetApkSignature());    // map <request_id, signature>
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VocApplication.pageLog("S000P122");

        // The button label is recomputed on every resume so it reflects installs or removals done
        // outside this screen.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.rsupport.rs.activity.rsupport.aas2");
        if (intent == null ) {
            mDownloadButton.setText(VocApplication.getVocApplication().getResources().getString(R.string.download));
        } else {
            mDownloadButton.setText(VocApplication.getVocApplication().getResources().getString(R.string.execute));
        }

    }

    @Override
    public void onStubResponse( int requestId, SamsungAppsStubProcess.RequestType requestType, int resultCode, int errorCode) {
        // Callbacks can arrive after the user has left, so this returns before any dialog or
        // activity access.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        switch (requestType) {
            case APK_DOWNLOAD_CHECK:
                // The status is marked complete before startApkDownload, which then moves it to
                // DOWNLOAD_STARTED.
                mSamsungAppsProcess.setStatus("com.rsupport.rs.activity.rsupport.aas2", SamsungAppsStubProcess.Status.APK_CHECK_COMPLETE);
                startApkDownload();
        }
    }

    @Override
    public void onStubException( int requestId, SamsungAppsStubProcess.RequestType requestType, int resultCode, String message ) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        switch( requestType ) {
            case APK_DOWNLOAD_CHECK:
                mSamsungAppsProcess.setStatus("com.rsupport.rs.activity.rsupport.aas2", SamsungAppsStubProcess.Status.APK_CHECK_FAILED);

                // The result code returned by the stub process is appended in parentheses to the
                // generic error text.
                showResultDialog(VocApplication.getVocApplication().getResources().getString(R.string.download_title), VocApplication.getVocApplication().getResources().getString(R.string.http_error_200) + " (" +resultCode+")");

                break;
        }
    }

    @Override
    public void onServerResponse(int requestId, VocEngine.RequestType requestType, int resultCode,
                                 List<Map<String, Object>> resultList){
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        switch (requestType) {
            case BETA_APP_APK:
                // The status is still DOWNLOADING here, so the bar is shown full before the status
                // moves to DOWNLOAD_COMPLETE.
                updateProgressDialog("",100);
                mSamsungAppsProcess.setStatus("com.rsupport.rs.activity.rsupport.aas2", SamsungAppsStubProcess.Status.DOWNLOAD_COMPLETE);
                // Download complete. Start installing if signature validation succeeds.
                String localApkFilePath = mLocalApkPathMap.remove(requestId);
                // The path and expected signature are removed from both maps under this request
                // id. The install starts only if the downloaded file matches the signature taken
                // from the check.
                File packageFile = new File(localApkFilePath);

                // signature validation
                if (mSamsungAppsProcess.validateSignature(packageFile.getAbsolutePath(), mLocalApkSigMap.remove(requestId))) {
                    mSamsungAppsProcess.startSilentInstall("com.rsupport.rs.activity.rsupport.aas2", packageFile.getAbsolutePath());
                } else {
                    // A signature mismatch shows an error with a fixed code of 1002, and no
                    // install is started.
                    showResultDialog(VocApplication.getVocApplication().getResources().getString(R.string.download_title),
                            VocApplication.getVocApplication().getResources().getString(R.string.apk_verification_error)+" (1002)");
                }
                break;
        }
        // Every response is also passed to the base class after this fragment's own handling.
        super.onServerResponse( requestId, requestType, resultCode, resultList );
    }

    @Override
    public void onException(int requestId, VocEngine.RequestType requestType, int resultCode, int exceptionType, String message) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        switch (requestType) {
            case BETA_APP_APK:
                // Resets the bar to 0 before the error is shown.
                updateProgressDialog("",0);
                showResultDialog(VocApplication.getVocApplication().getResources().getString(R.string.download_title),
                        VocApplication.getVocApplication().getResources().getString(R.string.http_error_200) + " (" +resultCode+")");
                break;
            default:
                // Engine errors for other request types are left to the base class.
                super.onException(requestId, requestType, resultCode, exceptionType, message);
                break;
        }
    }

    @Override
    public void onDownloadProgress(int requestId, long downloaded, long contentLength) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        mSamsungAppsProcess.setStatus("com.rsupport.rs.activity.rsupport.aas2", SamsungAppsStubProcess.Status.DOWNLOADING);
        // The percentage is computed in float, then truncated. For example, 2,500,000 of
        // 10,000,000 bytes gives 0.25 × 100 = 25, shown as "25 %".
        updateProgressDialog(VocApplication.getVocApplication().getResources().getString(R.string.downloading),
                (int)((float)downloaded/(float)contentLength * 100));

        super.onDownloadProgress(requestId, downloaded, contentLength);
    }

    @Override
    public void onApkInstallStart( final String packageName ) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        // -1 keeps the bar as it is and changes only the message. Visibility follows whatever
        // status the stub process has set.
        updateProgressDialog(VocApplication.getVocApplication().getResources().getString(R.string.installing),-1);
    }

    @Override
    public void onApkInstallComplete( final String packageName ) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        // INSTALL_COMPLETE must be set before showResultDialog so showDialog offers the launch
        // button.
        mSamsungAppsProcess.setStatus("com.rsupport.rs.activity.rsupport.aas2", SamsungAppsStubProcess.Status.INSTALL_COMPLETE);
        showResultDialog(VocApplication.getVocApplication().getResources().getString(R.string.complete),
                VocApplication.getVocApplication().getResources().getString(R.string.apk_install_complete));
        // The label change is posted to _handler instead of being done inline. From then on, the
        // button's click launches the app.
        _handler.post(new Runnable() {

            @Override
            public void run() {
                SmartTutorFragment.this.mDownloadButton.setText(VocApplication.getVocApplication().getResources().getString(R.string.execute));
            }
        });
    }

    @Override
    public void onApkInstallException(final String packageName, final int resultCode) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        // Install failures reuse the generic error text, followed by the installer's result code.
        showResultDialog(VocApplication.getVocApplication().getResources().getString(R.string.download_title),
                VocApplication.getVocApplication().getResources().getString(R.string.http_error_200)+" ("+resultCode+")");
    }

    @Override
    public void onDestroy() {
        VocApplication.eventLog("S000P122", "S000E1161");
        super.onDestroy();

        // Deletes the downloaded APK when the fragment is destroyed. Only the most recent download
        // path is tracked, so files from earlier downloads are not deleted here.
        if( mLocalApkFilePath != null && mLocalApkFilePath.length() > 0 ) {
            File file = new File(mLocalApkFilePath);
            if( file.exists() ) {
                file.delete();
            }
        }
    }
}
