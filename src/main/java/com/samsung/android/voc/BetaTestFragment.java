/*
 * Shows the beta-test apps fetched from the server and lets the user apply to join, download,
 * install, update, cancel or launch each one. Creating the view requests the list, and
 * onServerResponse checks each document, keeps only apps whose test window contains the current
 * time, and indexes them by project id, package name and transaction id. Each row's state is
 * worked out again on every getView from three things: the server apply status, the installed
 * version reported by PackageManager and the download state held by BetaTestManager. Download
 * progress, install results and push broadcasts arrive through listeners registered in onAttach
 * and removed in onDetach, and most of them end by refreshing the adapter.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.engine.VocEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.samsung.android.voc.common.devicesettings.SettingsType;

/**
 * Acts as the BetaTestManager listener for this screen, so download-progress and install-result
 * callbacks arrive here between onAttach and onDetach.
 */
public class BetaTestFragment extends FragmentBase implements BetaTestManager.IBetaTestListener {
    private static final String _TAG = BetaTestFragment.class.getSimpleName();

    /**
     * Keys that every server document must contain. checkBetaAppInfoDocumentValidity tests each
     * document against this list, and onServerResponse then reads and casts exactly these keys. A
     * key read there must also be listed here, or a document without it passes the check and fails
     * during parsing.
     */
    protected final List<String> _betaAppInfoJsonNodeList = new ArrayList<String>();
    {
        _betaAppInfoJsonNodeList.add("projectId");
        _betaAppInfoJsonNodeList.add("name");
        _betaAppInfoJsonNodeList.add("pkgName");
        _betaAppInfoJsonNodeList.add("apkPath");
        _betaAppInfoJsonNodeList.add("iconPath");
        _betaAppInfoJsonNodeList.add("status");
        _betaAppInfoJsonNodeList.add("version");
        _betaAppInfoJsonNodeList.add("revisionId");
        _betaAppInfoJsonNodeList.add("startDate");
        _betaAppInfoJsonNodeList.add("endDate");
        _betaAppInfoJsonNodeList.add("appDesc");
    }

    /**
     * Set in onCreateView to the inflated layout, which is returned as the fragment's view.
     */
    protected View _rootView = null;

    /**
     * These views are looked up in onCreateView from the inflated layout and stay null until then.
     */
    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;
    protected ViewGroup _progressLayout;
    protected ListView _listView;
    protected ListAdapter _listAdapter;

    /**
     * Rows in display order, backing ListAdapter. It holds only apps whose test window contained
     * the time of the last list response. Positions from indexOf on this list are turned into
     * on-screen child views by subtracting the first visible position.
     */
    protected final List<BetaAppItemInfo> _betaAppItemList = new ArrayList<BetaAppItemInfo>();
    /**
     * Maps engine or BetaTestManager transaction ids to the app they act on, so asynchronous
     * responses, progress and errors can find their row. Entries are added on apply, download and
     * update clicks, and when a list response finds a download still tracked for the package. They
     * are removed when an APK response or an APK or apply error arrives.
     */
    protected final Map<Integer, BetaAppItemInfo> _transactionIdBetaAppInfoMap = new HashMap<Integer, BetaAppItemInfo>();
    /**
     * Looked up by package name in onInstallResult, to put the app title in front of the failure
     * toast.
     */
    protected final Map<String, BetaAppItemInfo> _packageNameBetaAppInfoMap = new HashMap<String, BetaAppItemInfo>();
    /**
     * Looked up by project id when a "beta" push broadcast arrives, to mark that app as confirmed.
     */
    protected final Map<Integer, BetaAppItemInfo> _idBetaAppInfoMap = new HashMap<Integer, BetaAppItemInfo>();

    /**
     * Result of comparing the installed package's versionCode, as a decimal string, with the
     * server's version string.
     */
    protected enum PackageInstallationStatus {
        INSTALLED,
        NEED_TO_UPDATE,
        NOT_INSTALLED
    }

    /**
     * Display state of one row, chosen in getView. Each value decides which body group and which
     * action button are visible.
     */
    protected enum AppStatus {
        APPLIABLE,
        WAITING,
        DOWNLOADABLE,
        DOWNLOADING,
        INSTALLING,
        RUNNABLE,
        UPDATABLE
    }

    /**
     * Participation state from the server status field: 1 gives READY, 2 REQUEST and 3 CONFIRMED,
     * and any other value keeps READY. It also changes locally, to REQUEST on an apply click and
     * to CONFIRMED on a push broadcast.
     */
    protected enum BetaAppItemUserApplyStatus {
        READY, REQUEST, CONFIRMED
    }

    /**
     * One server document reduced to what a row needs. Every field except the apply status is
     * final. The status is the only thing the fragment changes in place, and the change shows
     * after the adapter is notified.
     */
    protected class BetaAppItemInfo {
        protected final int _projectId;
        protected final String _title;
        protected final String _description;
        protected final String _apkUrl;
        protected final String _iconUrl;
        protected final String _packageName;
        protected final String _appVersion;
        protected final int _appRevisionId;
        protected BetaAppItemUserApplyStatus _betaAppItemUserApplyStatus;

        /**
         * The argument order differs from the field order: status comes between iconUrl and
         * packageName, and description comes third. Callers must follow this order.
         */
        public BetaAppItemInfo(final int id, final String title, final String description, final String apkUrl,
                final String iconUrl, final BetaAppItemUserApplyStatus status, final String packageName, final String appVersion,
                final int appRevisionId) {
            super();

            this._projectId = id;
            this._title = title;
            this._description = description;
            this._apkUrl = apkUrl;
            this._iconUrl = iconUrl;
            this._packageName = packageName;
            this._appVersion = appVersion;
            this._appRevisionId = appRevisionId;
            this._betaAppItemUserApplyStatus = status;
        }

        public int getProjectId() {
            return this._projectId;
        }

        public String getTitle() {
            return this._title;
        }

        public String getDescription() {
            return this._description;
        }

        public String getApkUrl() {
            return this._apkUrl;
        }

        public String getIconUrl() {
            return this._iconUrl;
        }

        public String getPackageName() {
            return this._packageName;
        }

        public String getAppVersion() {
            return this._appVersion;
        }

        public BetaAppItemUserApplyStatus getBetaAppItemUserApplyStatus() {
            return this._betaAppItemUserApplyStatus;
        }

        public int getAppRevisionId() {
            return this._appRevisionId;
        }

        /**
         * Called from the apply button with REQUEST and from the push receiver with CONFIRMED.
         * Nothing is redrawn here; callers notify the adapter afterwards.
         */
        public void setBetaAppItemUserApplyStatus(final BetaAppItemUserApplyStatus status) {
            this._betaAppItemUserApplyStatus = status;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this._rootView = inflater.inflate(R.layout.fragment_beta_test, container, false);

        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        this._title = this._mainActivity.getString(R.string.beta_test_fragment_title);

        this._emptyTextView = (TextView) this._rootView.findViewById(R.id.emptyTextView);
        // Initial text only. onServerResponse and onException replace it depending on how the list
        // request ends.
        this._emptyTextView.setText(this._mainActivity.getString(R.string.server_empty));

        this._openWifiConfigTextView = (TextView) this._rootView.findViewById(R.id.openWifiConfigTextView);

        this._progressLayout = (ViewGroup) this._rootView.findViewById(R.id.progressLayout);

        this._listAdapter = new ListAdapter();
        this._listView = (ListView) this._rootView.findViewById(R.id.listView);
        this._listView.setAdapter(this._listAdapter);
        // Keeps the empty message in step with the list. Whenever the ListView adds or removes a
        // child row, the message is hidden if the adapter has any item and shown otherwise.
        this._listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                BetaTestFragment.this._emptyTextView.setVisibility(
                        BetaTestFragment.this._listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                BetaTestFragment.this._emptyTextView.setVisibility(
                        BetaTestFragment.this._listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });

        // Every creation of the view, including a return from the back stack, sends a fresh list
        // request. Its response clears and rebuilds all four collections.
        requestBetaAppInfoList();

        return this._rootView;
    }

    /**
     * Shows the spinner and hides both messages, then asks for page 1 with a page size of 20. No
     * other page is requested here.
     */
    protected void requestBetaAppInfoList() {
        this._progressLayout.setVisibility(View.VISIBLE);
        this._emptyTextView.setVisibility(View.GONE);
        this._openWifiConfigTextView.setVisibility(View.GONE);

        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("pgSize", "20");
        parameterMap.put("pgNum", "1");
        // The result comes back through onServerResponse with BETA_APP_LIST, or through
        // onException if the request fails.
        request(VocEngine.RequestType.BETA_APP_LIST, parameterMap);
    }

    @Override
    public void updateActionBar() {
        // Shows the up arrow and the title. The base update runs only when an action bar exists.
        final ActionBar actionBar = this._mainActivity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            super.updateActionBar();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Removes any items already in the menu before delegating, so the base class builds from
        // an empty menu.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws all rows on return, so install-dependent states are recomputed in getView, for
        // example after an app was installed or removed outside this screen.
        this._listAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the installed package. A missing PackageManager or a package that is not installed
     * gives NOT_INSTALLED; otherwise the installed versionCode is compared as a string with the
     * server version. For example, versionCode 12 against "12" gives INSTALLED, while against "13"
     * or "12.0" it gives NEED_TO_UPDATE, so only an exact decimal match counts. It runs for every
     * row on every getView and again before launching.
     */
    protected PackageInstallationStatus checkPackageInstallationStatus(final String packageName, final String version) {
        final PackageManager pm = this._mainActivity.getPackageManager();
        if (pm != null) {
            try {
                final PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (pi != null) {
                    final String versionCode = Integer.toString(pi.versionCode);
                    return versionCode.equals(version) ? PackageInstallationStatus.INSTALLED
                            : PackageInstallationStatus.NEED_TO_UPDATE;
                }
            } catch (final PackageManager.NameNotFoundException e) {
                // A package that is not installed throws here and falls through to NOT_INSTALLED.
                Log.e(BetaTestFragment._TAG, e.getMessage(), e);
            }
        }

        return PackageInstallationStatus.NOT_INSTALLED;
    }

    /**
     * Returns false if any document lacks any required key. It keeps scanning after the first miss
     * so all missing names go into one log line. Only the presence of a key is tested, not the
     * type or a null value.
     */
    protected boolean checkBetaAppInfoDocumentValidity(final List<Map<String, Object>> parameterMapList) {
        boolean result = true;
        final StringBuilder stringBuilder = new StringBuilder();
        final String spacer = ", ";
        for (int i = 0; i < parameterMapList.size(); i++) {
            final Map<String, Object> document = parameterMapList.get(i);
            for (int j = 0; j < this._betaAppInfoJsonNodeList.size(); j++) {
                if (document.containsKey(this._betaAppInfoJsonNodeList.get(j)) == false) {
                    result = false;
                    if (j == 0) {
                        stringBuilder.append("parameterMapList.No.").append(i).append(" >> ");
                    }

                    stringBuilder.append(this._betaAppInfoJsonNodeList.get(j));
                    if (j != this._betaAppInfoJsonNodeList.size() - 1) {
                        stringBuilder.append(spacer);
                    }
                }
            }
        }

        Log.e(BetaTestFragment._TAG, "Beta app info json node doesn't exist : " + stringBuilder.toString());

        return result;
    }

    @Override
    public void onServerResponse(final int transactionId, final VocEngine.RequestType requestType, final int statusCode,
            final List<Map<String, Object>> parameterMapList) {
        switch (requestType) {
            case BETA_APP_LIST: {
                // All four collections are cleared together, so a new list never mixes with
                // entries from an earlier response. This includes pending transaction mappings,
                // which are rebuilt below only for downloads that BetaTestManager still tracks.
                this._betaAppItemList.clear();
                this._idBetaAppInfoMap.clear();
                this._packageNameBetaAppInfoMap.clear();
                this._transactionIdBetaAppInfoMap.clear();

                if (parameterMapList == null || parameterMapList.size() == 0) {
                    this._emptyTextView.setText(this._mainActivity.getString(R.string.server_empty));
                }

                // The spinner is hidden whether the response turns out empty, invalid or filled.
                this._progressLayout.setVisibility(View.GONE);

                // A single missing key in any document rejects the whole response, so the list
                // stays empty and the empty message is shown.
                if (parameterMapList == null || parameterMapList.size() == 0
                        || checkBetaAppInfoDocumentValidity(parameterMapList) == false) {
                    this._emptyTextView.setText(this._mainActivity.getString(R.string.beta_test_fragment_empty_message));
                    this._emptyTextView.setVisibility(View.VISIBLE);
                    break;
                }

                for (final Map<String, Object> document : parameterMapList) {
                    // The values are unboxed by cast, so each must already be the Integer, String
                    // or Long shown here. A value of another type throws ClassCastException, and a
                    // null number throws NullPointerException.
                    final int projectId = (Integer) document.get("projectId");
                    final String appTitle = (String) document.get("name");
                    final String packageName = (String) document.get("pkgName");
                    final String apkUrl = (String) document.get("apkPath");
                    final String iconUrl = (String) document.get("iconPath");
                    final int status = (Integer) document.get("status");
                    final String appVersion = (String) document.get("version");
                    final int appRevisionId = (Integer) document.get("revisionId");
                    final long betaTestStartDate = (Long) document.get("startDate");
                    final long betaTestEndDate = (Long) document.get("endDate");
                    final String appDesc = (String) document.get("appDesc");
                    BetaAppItemUserApplyStatus betaAppItemUserApplyStatus = BetaAppItemUserApplyStatus.READY;
                    // Unknown status values keep the READY default set just above.
                    switch (status) {
                        case 1:
                            betaAppItemUserApplyStatus = BetaAppItemUserApplyStatus.READY;
                            break;
                        case 2:
                            betaAppItemUserApplyStatus = BetaAppItemUserApplyStatus.REQUEST;
                            break;
                        case 3:
                            betaAppItemUserApplyStatus = BetaAppItemUserApplyStatus.CONFIRMED;
                            break;
                    }

                    // Arguments follow the constructor's order, with description third and the
                    // apply status before the package name.
                    final BetaAppItemInfo betaAppItemInfo = new BetaAppItemInfo(projectId, appTitle, appDesc, apkUrl,
                            iconUrl, betaAppItemUserApplyStatus, packageName, appVersion, appRevisionId);

                    // Only apps whose test window strictly contains the current time are shown and
                    // indexed. For example, with startDate 1000 and endDate 2000, the app is kept
                    // only while now is from 1001 to 1999. Both dates are compared directly with
                    // System.currentTimeMillis.
                    long today = System.currentTimeMillis();
                    if (today > betaTestStartDate && today < betaTestEndDate) {
                        this._betaAppItemList.add(betaAppItemInfo);
                        this._idBetaAppInfoMap.put(projectId, betaAppItemInfo);
                        this._packageNameBetaAppInfoMap.put(packageName, betaAppItemInfo);
                    } else {
                        Log.d(BetaTestFragment._TAG, "Beta app service date is over : " + packageName);
                    }

                    // Reattaches a download that BetaTestManager still runs for this package, so
                    // later progress and APK responses find the new BetaAppItemInfo; 0 means none.
                    // This runs even for apps outside their test window.
                    int previousTransactionId = this._betaTestManager.findTransactionIdByPackageName(packageName);
                    if (previousTransactionId != 0) {
                        this._transactionIdBetaAppInfoMap.put(previousTransactionId, betaAppItemInfo);
                    }
                }

                // Reached when every document was valid but no app was inside its test window.
                if (this._betaAppItemList.size() <= 0) {
                    this._emptyTextView.setText(this._mainActivity.getString(R.string.beta_test_fragment_empty_message));
                    this._emptyTextView.setVisibility(View.VISIBLE);
                }

                this._listAdapter.notifyDataSetChanged();
                break;
            }
            case BETA_APP_APK: {
                // The APK response ends the download phase. Removing the mapping means any later
                // progress for this transaction is ignored.
                final BetaAppItemInfo betaAppItemInfo = this._transactionIdBetaAppInfoMap.remove(transactionId);

                final int index = this._betaAppItemList.indexOf(betaAppItemInfo);
                // ListView children cover only the visible rows, so the list index is shifted by
                // the first visible position. A row off screen gives null and is skipped, and the
                // refresh below redraws it later.
                final View listItem = this._listView.getChildAt(index - this._listView.getFirstVisiblePosition());
                if (listItem != null) {
                    final TextView installStatusTextView = (TextView) listItem.findViewById(R.id.installStatusTextView);
                    // Marks the visible row as installing, with an indeterminate bar, until
                    // onInstallResult reports.
                    installStatusTextView.setText(R.string.beta_test_fragment_installing);

                    final ProgressBar installStatusProgressBar = (ProgressBar) listItem
                            .findViewById(R.id.installStatusProgressBar);
                    installStatusProgressBar.setIndeterminate(true);
                }

                this._listAdapter.notifyDataSetChanged();
                break;
            }
            // Nothing changes on success. The REQUEST status set by the click stays until a push
            // broadcast confirms the app or the list is reloaded.
            case BETA_TEST_PARTICIPATION_APPLY:
                break;
            default:
                // Any other request type goes to the base handler.
                super.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
                break;
        }
    }

    @Override
    public void onException(final int transactionId, final VocEngine.RequestType requestType, final int statusCode,
            final int errorCode, final String errorMessage) {
        // Account errors: show a dialog and leave the screen
        if (errorCode == 4010 || errorCode == 4013) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this._mainActivity);
            builder.setTitle(this._mainActivity.getString(R.string.beta_test_fragment_account_error_dialog_title));
            builder.setMessage(this._mainActivity.getString(R.string.beta_test_fragment_account_error_dialog_text));
            builder.setPositiveButton(this._mainActivity.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            dialogInterface.dismiss();
                        }
                    });
            builder.setCancelable(true);

            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // The fragment is popped right after show(). The dialog is built on the activity, not
            // on this fragment's view.
            this._mainActivity.popFragment();
            return;
        }

        // Errors other than account errors are handled by request type. Types not listed here are
        // ignored.
        switch (requestType) {
            case BETA_APP_LIST:
                this._progressLayout.setVisibility(View.GONE);
                this._emptyTextView.setVisibility(View.VISIBLE);
                // Error code 4016 shows the server-empty text; every other code shows the generic
                // server-error text.
                switch (errorCode) {
                    case 4016:
                        this._emptyTextView.setText(this._mainActivity.getString(R.string.server_empty));
                        break;
                    default:
                        this._emptyTextView.setText(this._mainActivity.getString(R.string.server_error));
                        break;
                }
                // Checked after the error code, so status 12 replaces whichever text was chosen
                // above.
                switch (statusCode) {
                    // Network unavailable: offer a link to the Wi-Fi settings
                    case 12:
                        this._emptyTextView.setText(this._mainActivity.getString(R.string.network_error_dialog_body));
                        this._openWifiConfigTextView.setVisibility(View.VISIBLE);
                        // Adds the underline flag to the current paint flags instead of replacing
                        // them.
                        this._openWifiConfigTextView
                                .setPaintFlags(this._openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        this._openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                BetaTestFragment.this._mainActivity.openSetting(SettingsType.WIFI);
                            }
                        });
                        break;
                }
                break;
            case IMAGE_DOWNLOAD:
                super.onException(transactionId, requestType, statusCode, errorCode, errorMessage);
                break;
            case BETA_APP_APK: {
                // Drops the failed download's mapping so further progress for it is ignored, then
                // redraws so the row follows BetaTestManager's state.
                this._transactionIdBetaAppInfoMap.remove(transactionId);

                this._listAdapter.notifyDataSetChanged();

                super.onException(transactionId, requestType, statusCode, errorCode, errorMessage);
                break;
            }
            case BETA_TEST_PARTICIPATION_APPLY: {
                // Only the mapping is dropped here. The item keeps the REQUEST status set on
                // click.
                this._transactionIdBetaAppInfoMap.remove(transactionId);

                super.onException(transactionId, requestType, statusCode, errorCode, errorMessage);
                break;
            }
        }
    }

    @Override
    public void onDownloadProgress(final int transactionId, final long receivedSoFar, final long totalSize) {
        // Percentage of bytes received, computed in float and truncated to an int. For example,
        // 2,500 of 10,000 bytes gives 25.0 and then 25, while 9,999 of 10,000 gives 99, so 100
        // appears only when the two counts are equal.
        int progressInt = (int) (((float) receivedSoFar) / ((float) totalSize) * 100.0f);

        // Progress for a transaction with no mapping is ignored.
        final BetaAppItemInfo betaAppItemInfo = this._transactionIdBetaAppInfoMap.get(transactionId);
        if (betaAppItemInfo != null) {
            final int index = this._betaAppItemList.indexOf(betaAppItemInfo);
            // Same shift from list index to visible child as for APK responses; a row off screen
            // is skipped.
            final View listItem = this._listView.getChildAt(index - this._listView.getFirstVisiblePosition());
            if (listItem != null) {
                String totalSizeString = Utility.getHumanFriendlySizeString(totalSize);
                String currentSizeString = Utility.getHumanFriendlySizeString(receivedSoFar);

                final TextView installStatusTextView = (TextView) listItem.findViewById(R.id.installStatusTextView);
                // The text is "(received / total) N%", with the sizes formatted by Utility.
                installStatusTextView.setText(
                        "(" + currentSizeString + " / " + totalSizeString + ") " + String.format("%d", progressInt)
                                + "%");

                final ProgressBar installStatusProgressBar = (ProgressBar) listItem
                        .findViewById(R.id.installStatusProgressBar);
                installStatusProgressBar.setProgress(progressInt);
                // Switches the bar from the indeterminate state set when the download started to a
                // determinate one.
                installStatusProgressBar.setIndeterminate(false);
            }
        }
    }

    /**
     * Adapter over _betaAppItemList. Row state is recomputed from scratch on every bind, so
     * notifyDataSetChanged is how the fragment refreshes rows after any state change.
     */
    protected class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return BetaTestFragment.this._betaAppItemList.size();
        }

        @Override
        public Object getItem(final int position) {
            return BetaTestFragment.this._betaAppItemList.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The position is used as the id, so ids are not kept across list reloads.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;

            ViewHolder viewHolder;
            // New rows are inflated and their child views cached in a ViewHolder stored as the
            // tag; recycled rows reuse that tag. Because rows are recycled, every visibility and
            // listener below is set on every call.
            if (view == null) {
                LayoutInflater listItemLayoutInflater = (LayoutInflater) BetaTestFragment.this._mainActivity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // The ListView is passed as parent so layout params are resolved, but the row is
                // not attached; the ListView attaches it.
                view = listItemLayoutInflater
                        .inflate(R.layout.listitem_beta_test_item, BetaTestFragment.this._listView, false);

                viewHolder = new ViewHolder();
                viewHolder._iconImageView = (ImageView) view.findViewById(R.id.iconImageView);
                viewHolder._titleTextView = (TextView) view.findViewById(R.id.titleTextView);
                viewHolder._subTitleTextView = (TextView) view.findViewById(R.id.subTitleTextView);
                viewHolder._bodyTextViewGroup = (ViewGroup) view.findViewById(R.id.bodyTextViewGroup);
                viewHolder._bodyProgressViewGroup = (ViewGroup) view.findViewById(R.id.bodyProgressViewGroup);
                viewHolder._installStatusProgressBar = (ProgressBar) view.findViewById(R.id.installStatusProgressBar);
                viewHolder._participationApplyingCompleteViewGroup = (ViewGroup) view
                        .findViewById(R.id.participationApplyingCompleteViewGroup);
                viewHolder._installStatusTextView = (TextView) view.findViewById(R.id.installStatusTextView);
                viewHolder._applyButton = (Button) view.findViewById(R.id.applyButton);
                viewHolder._progressingButton = (Button) view.findViewById(R.id.progressingButton);
                viewHolder._downloadButton = (Button) view.findViewById(R.id.downloadButton);
                viewHolder._cancelButton = (Button) view.findViewById(R.id.cancelButton);
                viewHolder._launchButton = (Button) view.findViewById(R.id.launchButton);
                viewHolder._updateButton = (Button) view.findViewById(R.id.updateButton);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final BetaAppItemInfo betaAppItemInfo = (BetaAppItemInfo) getItem(position);
            final String imageUrl = betaAppItemInfo.getIconUrl();
            // A non-null path means the engine has a local file for the icon URL. If that file
            // does not decode, the image is requested again for this position, and the null
            // drawable clears any icon left from the row's earlier use.
            final String imagePath = BetaTestFragment.this._engine.getLocalResourcePathFromUrl(imageUrl, true);
            if (imagePath != null) {
                Drawable imageDrawable = Drawable.createFromPath(imagePath);

                if (imageDrawable == null) {
                    BetaTestFragment.this.requestImage(BetaTestFragment.this._listView, R.id.iconImageView, position,
                            imageUrl);
                }

                viewHolder._iconImageView.setImageDrawable(imageDrawable);
            }
            viewHolder._titleTextView.setText(betaAppItemInfo.getTitle());
            viewHolder._subTitleTextView.setText(betaAppItemInfo.getDescription());

            String packageName = betaAppItemInfo.getPackageName();
            String strVersion = betaAppItemInfo.getAppVersion();
            // The row state is worked out in three steps: the participation status and installed
            // version give a base state, BetaTestManager's download state can override it, and the
            // result picks the visible views.
            PackageInstallationStatus packageInstallationStatus = BetaTestFragment.this.checkPackageInstallationStatus(
                    packageName, strVersion);
            AppStatus appStatus = AppStatus.APPLIABLE;

            // REQUEST always waits. CONFIRMED and READY both turn a matching installed version
            // into RUNNABLE and a different one into UPDATABLE. They differ only when the app is
            // not installed: CONFIRMED offers download and READY offers apply. For example, READY
            // with versionCode 5 installed and server version "6" gives UPDATABLE.
            switch (betaAppItemInfo.getBetaAppItemUserApplyStatus()) {
                case REQUEST:
                    appStatus = AppStatus.WAITING;
                    break;
                case CONFIRMED:
                    switch (packageInstallationStatus) {
                        case INSTALLED:
                            appStatus = AppStatus.RUNNABLE;
                            break;
                        case NEED_TO_UPDATE:
                            appStatus = AppStatus.UPDATABLE;
                            break;
                        case NOT_INSTALLED:
                            appStatus = AppStatus.DOWNLOADABLE;
                            break;
                    }
                    break;
                case READY:
                    switch (packageInstallationStatus) {
                        case INSTALLED:
                            appStatus = AppStatus.RUNNABLE;
                            break;
                        case NEED_TO_UPDATE:
                            appStatus = AppStatus.UPDATABLE;
                            break;
                        case NOT_INSTALLED:
                            appStatus = AppStatus.APPLIABLE;
                            break;
                    }
                    break;
            }

            // An active download or install overrides any state chosen above. A null status or any
            // other value leaves it unchanged.
            BetaTestManager.Status betaTestAppStatus = BetaTestFragment.this._betaTestManager.getStatus(packageName);
            if (betaTestAppStatus != null) {
                switch (betaTestAppStatus) {
                    case DOWNLOADING:
                        appStatus = AppStatus.DOWNLOADING;
                        break;
                    case INSTALLING:
                        appStatus = AppStatus.INSTALLING;
                        break;
                }
            }

            // Each state sets every group and button explicitly, because a recycled row may still
            // show the views of another state.
            switch (appStatus) {
                case APPLIABLE:
                    viewHolder._bodyTextViewGroup.setVisibility(View.VISIBLE);
                    viewHolder._bodyProgressViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._participationApplyingCompleteViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._applyButton.setVisibility(View.VISIBLE);
                    viewHolder._progressingButton.setVisibility(View.INVISIBLE);
                    viewHolder._downloadButton.setVisibility(View.INVISIBLE);
                    viewHolder._cancelButton.setVisibility(View.INVISIBLE);
                    viewHolder._launchButton.setVisibility(View.INVISIBLE);
                    viewHolder._updateButton.setVisibility(View.INVISIBLE);
                    break;
                case WAITING:
                    viewHolder._bodyTextViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._bodyProgressViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._participationApplyingCompleteViewGroup.setVisibility(View.VISIBLE);
                    viewHolder._applyButton.setVisibility(View.INVISIBLE);
                    viewHolder._progressingButton.setVisibility(View.VISIBLE);
                    viewHolder._downloadButton.setVisibility(View.INVISIBLE);
                    viewHolder._cancelButton.setVisibility(View.INVISIBLE);
                    viewHolder._launchButton.setVisibility(View.INVISIBLE);
                    viewHolder._updateButton.setVisibility(View.INVISIBLE);
                    break;
                case DOWNLOADABLE:
                    viewHolder._bodyTextViewGroup.setVisibility(View.VISIBLE);
                    viewHolder._bodyProgressViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._participationApplyingCompleteViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._applyButton.setVisibility(View.INVISIBLE);
                    viewHolder._progressingButton.setVisibility(View.INVISIBLE);
                    viewHolder._downloadButton.setVisibility(View.VISIBLE);
                    viewHolder._cancelButton.setVisibility(View.INVISIBLE);
                    viewHolder._launchButton.setVisibility(View.INVISIBLE);
                    viewHolder._updateButton.setVisibility(View.INVISIBLE);
                    break;
                case DOWNLOADING:
                    viewHolder._bodyTextViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._bodyProgressViewGroup.setVisibility(View.VISIBLE);
                    viewHolder._participationApplyingCompleteViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._applyButton.setVisibility(View.INVISIBLE);
                    viewHolder._progressingButton.setVisibility(View.INVISIBLE);
                    viewHolder._downloadButton.setVisibility(View.INVISIBLE);
                    viewHolder._cancelButton.setVisibility(View.VISIBLE);
                    // Cancel is enabled only while downloading. During install it is shown but
                    // disabled.
                    viewHolder._cancelButton.setEnabled(true);
                    viewHolder._launchButton.setVisibility(View.INVISIBLE);
                    viewHolder._updateButton.setVisibility(View.INVISIBLE);
                    break;
                case INSTALLING:
                    viewHolder._bodyTextViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._bodyProgressViewGroup.setVisibility(View.VISIBLE);
                    viewHolder._participationApplyingCompleteViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._applyButton.setVisibility(View.INVISIBLE);
                    viewHolder._progressingButton.setVisibility(View.INVISIBLE);
                    viewHolder._downloadButton.setVisibility(View.INVISIBLE);
                    viewHolder._cancelButton.setVisibility(View.VISIBLE);
                    viewHolder._cancelButton.setEnabled(false);
                    viewHolder._launchButton.setVisibility(View.INVISIBLE);
                    viewHolder._updateButton.setVisibility(View.INVISIBLE);
                    break;
                case RUNNABLE:
                    viewHolder._bodyTextViewGroup.setVisibility(View.VISIBLE);
                    viewHolder._bodyProgressViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._participationApplyingCompleteViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._applyButton.setVisibility(View.INVISIBLE);
                    viewHolder._progressingButton.setVisibility(View.INVISIBLE);
                    viewHolder._downloadButton.setVisibility(View.INVISIBLE);
                    viewHolder._cancelButton.setVisibility(View.INVISIBLE);
                    viewHolder._launchButton.setVisibility(View.VISIBLE);
                    viewHolder._updateButton.setVisibility(View.INVISIBLE);
                    break;
                case UPDATABLE:
                    viewHolder._bodyTextViewGroup.setVisibility(View.VISIBLE);
                    viewHolder._bodyProgressViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._participationApplyingCompleteViewGroup.setVisibility(View.INVISIBLE);
                    viewHolder._applyButton.setVisibility(View.INVISIBLE);
                    viewHolder._progressingButton.setVisibility(View.INVISIBLE);
                    viewHolder._downloadButton.setVisibility(View.INVISIBLE);
                    viewHolder._cancelButton.setVisibility(View.INVISIBLE);
                    viewHolder._launchButton.setVisibility(View.INVISIBLE);
                    viewHolder._updateButton.setVisibility(View.VISIBLE);
                    break;
            }

            // Listeners are replaced on every bind so they capture this row's item, not the item
            // the recycled view showed before.
            viewHolder._applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    int projectId = betaAppItemInfo.getProjectId();
                    Map<String, Object> parameterMap = new HashMap<String, Object>();
                    parameterMap.put("projectId", projectId);

                    // The status is set before the request so the refresh below already shows the
                    // row as WAITING.
                    betaAppItemInfo.setBetaAppItemUserApplyStatus(BetaAppItemUserApplyStatus.REQUEST);

                    int transactionId = request(VocEngine.RequestType.BETA_TEST_PARTICIPATION_APPLY, parameterMap);
                    // The returned id links the later response or error back to this item.
                    BetaTestFragment.this._transactionIdBetaAppInfoMap.put(transactionId, betaAppItemInfo);

                    BetaTestFragment.this._listAdapter.notifyDataSetChanged();
                }
            });

            viewHolder._downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // BetaTestManager starts the download and returns its transaction id. The
                    // mapping lets onDownloadProgress and the APK response find this row.
                    int transactionId = BetaTestFragment.this._betaTestManager.requestAppDownload(
                            betaAppItemInfo.getPackageName(), betaAppItemInfo.getAppRevisionId(),
                            betaAppItemInfo.getApkUrl());

                    BetaTestFragment.this._transactionIdBetaAppInfoMap.put(transactionId, betaAppItemInfo);

                    final int index = BetaTestFragment.this._betaAppItemList.indexOf(betaAppItemInfo);
                    final View view = BetaTestFragment.this._listView.getChildAt(
                            index - BetaTestFragment.this._listView.getFirstVisiblePosition());

                    if (view != null) {
                        final TextView installStatusTextView = (TextView) view.findViewById(R.id.installStatusTextView);
                        // Resets the visible row to a please-wait text and an indeterminate bar
                        // until the first progress callback arrives.
                        installStatusTextView.setText(R.string.please_wait);

                        final ProgressBar installStatusProgressBar = (ProgressBar) view
                                .findViewById(R.id.installStatusProgressBar);
                        installStatusProgressBar.setProgress(0);
                        installStatusProgressBar.setIndeterminate(true);
                    }

                    BetaTestFragment.this._listAdapter.notifyDataSetChanged();
                }
            });

            viewHolder._cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Cancellation is keyed by package name, and this click leaves the transaction
                    // mapping in place.
                    BetaTestFragment.this._betaTestManager.cancelAppDownload(betaAppItemInfo.getPackageName());

                    BetaTestFragment.this._listAdapter.notifyDataSetChanged();
                }
            });

            viewHolder._launchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Log.d(BetaTestFragment._TAG, betaAppItemInfo.getPackageName());
                    String packageName = betaAppItemInfo.getPackageName();
                    String strVersion = betaAppItemInfo.getAppVersion();
                    // The installed version is checked again at click time, because the app may
                    // have changed since the row was drawn. A mismatch does nothing.
                    if (BetaTestFragment.this.checkPackageInstallationStatus(packageName, strVersion)
                            == PackageInstallationStatus.INSTALLED) {
                        final PackageManager packageManager = BetaTestFragment.this._mainActivity.getPackageManager();
                        if (packageManager != null) {
                            final Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                            try {
                                // Any exception from starting the activity is logged and reported
                                // with the activity-not-found dialog.
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.e(_TAG, e.getMessage(), e);

                                BetaTestFragment.this._mainActivity.showActivityNotFoundDialog();
                            }
                        }
                    }
                }
            });

            viewHolder._updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Follows the same path as download, through BetaTestManager with transaction
                    // tracking. Unlike the download button, it does not reset the visible row's
                    // progress views first.
                    int transactionId = BetaTestFragment.this._betaTestManager.requestAppDownload(
                            betaAppItemInfo.getPackageName(), betaAppItemInfo.getAppRevisionId(),
                            betaAppItemInfo.getApkUrl());

                    BetaTestFragment.this._transactionIdBetaAppInfoMap.put(transactionId, betaAppItemInfo);

                    BetaTestFragment.this._listAdapter.notifyDataSetChanged();
                }
            });

            return view;
        }

        /**
         * Caches the child views of one row view; it is stored as that view's tag.
         */
        protected class ViewHolder {
            protected ImageView _iconImageView;
            protected TextView _titleTextView;
            protected TextView _subTitleTextView;
            protected ViewGroup _bodyTextViewGroup;
            protected ViewGroup _bodyProgressViewGroup;
            protected ProgressBar _installStatusProgressBar;
            protected TextView _installStatusTextView;
            protected ViewGroup _participationApplyingCompleteViewGroup;
            protected Button _applyButton;
            protected Button _progressingButton;
            protected Button _downloadButton;
            protected Button _cancelButton;
            protected Button _launchButton;
            protected Button _updateButton;
        }
    }

    /**
     * Taken from the application object in onAttach, where this fragment registers as its
     * listener.
     */
    protected BetaTestManager _betaTestManager;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        IntentFilter intentFilter = new IntentFilter("updateMain");
        // Receives "updateMain" broadcasts while the fragment is attached. With no permission and
        // no handler given, onReceive runs on the main thread.
        this._mainActivity.registerReceiver(this._pushMessageReceiver, intentFilter, null, null);

        VocApplication vocApplication = (VocApplication) this._mainActivity.getApplication();
        this._betaTestManager = vocApplication.getBetaTestManager();
        this._betaTestManager.registerListener(this);
    }

    @Override
    public void onDetach() {
        // Undoes both registrations from onAttach before the base detach runs.
        this._betaTestManager.unregisterListener(this);
        this._mainActivity.unregisterReceiver(this._pushMessageReceiver);

        super.onDetach();
    }

    /**
     * Called by BetaTestManager when an install finishes for a package.
     */
    @Override
    public void onInstallResult(final String packageName, final int returnCode) {
        // Return codes 1 and 2 are not reported as failures
        switch (returnCode) {
            case 1:
                break;
            case 2:
                break;
            default: {
                String title = "";
                // The failure template takes the return code as its argument.
                String message = String.format(getResources().getString(R.string.beta_install_failed_message),
                        returnCode);

                // For a listed package, the app title goes in front of the message. For an unknown
                // package, newlines are removed and the message stands alone with an empty title.
                final BetaAppItemInfo betaAppItemInfo = this._packageNameBetaAppInfoMap.get(packageName);
                if (betaAppItemInfo != null) {
                    title = betaAppItemInfo.getTitle();
                } else {
                    message = message.replace("\n", "");
                }

                message = title + message;

                Toast.makeText(this._mainActivity, message, Toast.LENGTH_SHORT).show();

                // Clears the manager's download state for the failed package, so the row no longer
                // shows as downloading or installing.
                this._betaTestManager.cancelAppDownload(packageName);
                break;
            }
        }

        // Redraws after every result, including codes 1 and 2, so the row leaves the installing
        // state.
        this._listAdapter.notifyDataSetChanged();
    }

    /**
     * Handles "updateMain" broadcasts. The extras must hold "type" and may hold "id" as a decimal
     * string: a non-numeric id drops the broadcast, and a missing id leaves it 0.
     */
    protected final BroadcastReceiver _pushMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null || intent.getExtras() == null) {
                return;
            }

            final Bundle extras = intent.getExtras();
            if (extras.containsKey("type") == false) {
                return;
            }

            int id = 0;
            String idString = (String) extras.get("id");
            if (idString != null) {
                try {
                    id = Integer.parseInt(idString);
                } catch (final NumberFormatException e) {
                    Log.e(BetaTestFragment._TAG, e.getMessage(), e);
                    return;
                }
            }

            final String type = (String) extras.get("type");
            if (type == null) {
                return;
            }

            switch (type) {
                case "beta":
                    // Only type "beta" with a positive id has an effect. The app with that project
                    // id becomes CONFIRMED, which getView then shows as download, launch or update
                    // depending on the install. An id not in the current list still triggers a
                    // redraw.
                    if (id > 0) {
                        BetaAppItemInfo betaAppItemInfo = BetaTestFragment.this._idBetaAppInfoMap.get(id);
                        if (betaAppItemInfo != null) {
                            betaAppItemInfo.setBetaAppItemUserApplyStatus(BetaAppItemUserApplyStatus.CONFIRMED);
                        }

                        BetaTestFragment.this._listAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Reads the int stored under the package name in the default shared preferences, or -1 if
     * nothing is stored.
     */
    public int loadCurrentRevisionId(final String packageName) {
        return PreferenceManager.getDefaultSharedPreferences(this._mainActivity.getApplicationContext())
                .getInt(packageName, -1);
    }
}
