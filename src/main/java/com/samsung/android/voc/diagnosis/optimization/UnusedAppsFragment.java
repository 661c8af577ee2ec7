/*
 * Lists the apps that the app optimizer reports as unused, lets the user check them, and
 * uninstalls the checked ones after a confirmation dialog. onCreateView builds the list, registers
 * _optimizationManagerListener and starts a thread that runs each queued optimizer check and then
 * waits on _optimizationLock until onChecked reports. onChecked posts work to _handler that fills
 * _unusedAppList and _packageNameAppDataMap, and the size queries started there refresh the list
 * as their results arrive. _checkedAppSet is the selection state: the select-all box, the header
 * count, the delete action and uninstallSelectedPackages all read it. onDestroyView unregisters
 * the listener and empties the collections, so the next onCreateView starts from an empty state.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.ui.AnchorViewKt;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.GoToTopUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.diagnosis.optimization.optimizer.OptimizationManager;
import com.samsung.android.voc.diagnosis.optimization.optimizer.OptimizerBase;
import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Semaphore;

public class UnusedAppsFragment extends BaseFragment
{
    /**
     * Treats a missing reference and a cleared referent the same way, so a single call covers
     * both. The size callback in generateAppDataMap uses it to drop a result once the entry, the
     * handler or the adapter is gone.
     */
    static <T> boolean isWeakNull(WeakReference<T> weakReference) {
        return weakReference == null || weakReference.get() == null;
    }

    /**
     * Delete action in the options menu. It stays null until onCreateOptionsMenu runs, which is
     * why updateOptionsMenu checks it before use.
     */
    protected MenuItem _deleteMenuItem;
    /**
     * Shown while the uninstall worker runs. The runnable posted after uninstallSelectedPackages
     * returns dismisses it and sets it back to null.
     */
    protected ProgressDialog _deleteProgressDialog;

    protected TextView _headerCountTextView;
    protected TextView _headerTextView;
    protected View _headerView;
    protected ListAdapter _listAdapter;
    protected ListView _listView;
    protected ViewGroup _rootView;
    protected OptimizationManager _optimizationManager;
    protected PackageManager _packageManager;
    protected CheckBox _allCheckBox;
    protected ViewGroup _noUnusedAppsLayout;

    /**
     * Display data for one package, filled in by generateAppDataMap. _size stays -1 until the
     * asynchronous size query reports, so -1 means the size is not yet known. _name and
     * _unusedDays stay unset if the package lookup fails.
     */
    protected static class AppData {
        protected String _name;
        protected String _packageName;
        protected long _size = -1;
        protected int _unusedDays;
    }

    /**
     * Keyed by package name. generateAppDataMap skips names already present, so a repeated check
     * result does not start a second size query for the same package.
     */
    protected final Map<String, AppData> _packageNameAppDataMap = new HashMap<>();
    /**
     * Package names the user has checked. The select-all state, the header count and the
     * visibility of the delete action are all derived from it, and uninstallSelectedPackages walks
     * it.
     */
    protected final Set<String> _checkedAppSet = new HashSet<>();
    /**
     * Package names from the latest check result, in the order received. setUnusedAppList replaces
     * the whole list, and packages that are really removed are taken out of it after an uninstall.
     */
    protected final List<String> _unusedAppList = new ArrayList<>();
    /**
     * Optimizer types still waiting to be checked. The main thread fills it before starting the
     * check thread, and that thread drains it.
     */
    protected final Queue<OptimizerBase.Type> _optimizationQueue = new LinkedList<>();

    /**
     * Monitor that the check thread waits on and the listener notifies. Reads and writes of
     * _isOptimizationCheckFinished happen under it.
     */
    protected final Object _optimizationLock = new Object();

    private static final String _TAG = UnusedAppsFragment.class.getSimpleName();

    /**
     * Checking the box adds every listed package to the selection, and unchecking it empties the
     * selection. In both cases the rows redraw and the delete action follows.
     * updateDeleteAllCheckBox detaches this listener while it sets the box, so setting the box
     * from code leaves the set untouched.
     */
    CompoundButton.OnCheckedChangeListener allBtnCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            DIUsabilityLogKt.eventLog("SPC4", "EPC52");
            if (isChecked) {
                _checkedAppSet.addAll(_unusedAppList);
            } else {
                _checkedAppSet.clear();
            }
            _listAdapter.notifyDataSetChanged();
            updateOptionsMenu();
        }
    };

    public UnusedAppsFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        _rootView = (ViewGroup)layoutInflater.inflate(R.layout.fragment_app_optimizer, viewGroup, false);
        // Applies the list width for the current configuration. onConfigurationChanged repeats
        // this call for the new configuration.
        Utility.setListWidth(_rootView.findViewById(R.id.list_container));
        setHasOptionsMenu(true);

        // isInstalled and generateAppDataMap both use this package manager, so it must be set
        // before any check result can arrive.
        _packageManager = mContext.getPackageManager();
        _packageNameAppDataMap.clear();
        _listAdapter = new ListAdapter(this);

        _noUnusedAppsLayout = (ViewGroup)_rootView.findViewById(R.id.no_unused_app_layout);
        // The empty-state layout stays hidden until refreshListView finds that the adapter has no
        // rows.
        _noUnusedAppsLayout.setVisibility(View.GONE);

        _listView = (ListView)_rootView.findViewById(R.id.list);
        _listView.setAdapter(_listAdapter);

        // Long-press and drag multi-selection are set up only above Android M with a SEM_INT of at
        // least 2402. Each setup is wrapped in catch (Error), so a device without these list
        // methods still gets the plain list.
        boolean supportMDPIOption = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) && (Build.VERSION.SEM_INT >= 2402);
        if (supportMDPIOption) {
            try{
                _listView.semSetLongPressMultiSelectionEnabled(true);
                _listView.semSetLongPressMultiSelectionListener(new AdapterView.SemLongPressMultiSelectionListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // single selection
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                        // Flipping the row's check box gives the same result as a tap, which flips
                        // the same box through the item click listener.
                        checkBox.setChecked(!checkBox.isChecked());
                    }

                    @Override
                    public void onLongPressMultiSelectionStarted(int x, int y) {
                    }

                    @Override
                    public void onLongPressMultiSelectionEnded(int x, int y) {
                    }
                });
            } catch (Error e) {
                e.printStackTrace();
            }
            try {
                _listView.semSetMultiSelectionListener(new AdapterView.SemMultiSelectionListener() {
                    @Override
                    public void onMultiSelectionStarted(int x, int y) {
                        // multi selection
                        mSelectionStartPosition = _listView.pointToPosition(x, y);
                    }

                    @Override
                    public void onMultiSelectionEnded(int x, int y) {
                        // Runs from the stored start position up to the position under (x, y)
                        // inclusive and records it as the end. If it is below the start, no item
                        // is visited.
                        for (int i = mSelectionStartPosition; i <= (mSelectionEndPosition = _listView.pointToPosition(x, y)); i++) {
                            // Positions the adapter reports as disabled are skipped. The child
                            // index is the list position minus the first visible position, because
                            // getChildAt counts only the rows currently laid out.
                            if (_listAdapter.isEnabled(i)) {
                                _listView.performItemClick(_listView.getChildAt(i - _listView.getFirstVisiblePosition()), i, _listView.getItemIdAtPosition(i));
                            }
                        }
                    }
                });
            } catch (Error e) {
                e.printStackTrace();
            }
        }

        _headerView = layoutInflater.inflate(R.layout.app_item_header, _listView, false);
        _headerTextView = (TextView) _headerView.findViewById(R.id.title);
        _headerCountTextView = (TextView) _headerView.findViewById(R.id.count);
        // The header is added as not selectable, so it cannot be clicked as an item. It holds the
        // title, the selected count and the select-all area, and list positions count it as the
        // first row.
        _listView.addHeaderView(_headerView, null, false);
        _listView.setHeaderDividersEnabled(false);

        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (view != null) {
                    // The row's tag holds its ListAdapter.ViewHolder. A null view, or a view
                    // without a holder, is ignored.
                    ListAdapter.ViewHolder holder = (ListAdapter.ViewHolder) view.getTag();
                    if (holder != null) {
                        holder._checkBox.setChecked(!holder._checkBox.isChecked());
                    }
                }
            }
        });

        // Returning false declines every drag event that reaches the list.
        _listView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) { return false; }
        });

        _listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Returning true consumes the long click, so it does not also go through as a
                // normal item click.
                return true;
            }
        });

        final View goToTopButton = _rootView.findViewById(R.id.go_to_top);
        GoToTopUtil.setGoToTopEventForListView(_listView, goToTopButton, null);

        // A tap anywhere in the select-all area flips the box, and that fires
        // allBtnCheckedListener.
        _headerView.findViewById(R.id.header_select_all_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _allCheckBox.setChecked(!_allCheckBox.isChecked());
            }
        });

        // _allCheckBox is assigned after the click listener above is set, but that listener reads
        // it only when tapped, by which time it is set.
        _allCheckBox =(CheckBox)_headerView.findViewById(com.samsung.android.loyalty.R.id.all_checkbox);
        _allCheckBox.setOnCheckedChangeListener(allBtnCheckedListener);

        final VocApplication app = (VocApplication)(getActivity().getApplication());
        // Registered with each new view, before the check thread starts, so the result of the
        // check reaches this listener.
        app.registerOptimizationManagerListener(_optimizationManagerListener);
        _optimizationManager = app.getOptimizationManager();
        if (_optimizationManager != null) {

            // Only an available APP optimizer is queued. Otherwise the queue stays empty, and the
            // thread below ends at once without running a check.
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.APP)) {
                _optimizationQueue.add(OptimizerBase.Type.APP);
            } else {
                Log.d(_TAG, "app optimizer is not available");
            }

            // start new thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!_optimizationQueue.isEmpty()) {
                        final OptimizerBase.Type type = _optimizationQueue.poll();
                        _isOptimizationCheckFinished = false;
                        Log.d(_TAG, "start check : " + type.name());
                        _optimizationManager.check(type);
                        try {
                            synchronized (_optimizationLock) {
                                while (!_isOptimizationCheckFinished) {
                                    _optimizationLock.wait();
                                }
                            }
                        } catch (InterruptedException e) {
                            Log.e(_TAG, e.getMessage(), e);
                            Thread.currentThread().interrupt();
                        }
                    }
                    Log.d(_TAG, "Job finished: Optimization check");
                }
            }).start();
        } else {
            Log.d(_TAG, "optimizationManager = null");
        }

        _title = getActivity().getString(R.string.optimizer_app_management);
        updateActionBar();
        // The progress bar stays visible until the task posted for an APP result hides it.
        progressBar = _rootView.findViewById(R.id.progressBar);

        return _rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SPC4");
    }

    /**
     * Sets the select-all box to match the selection without firing its listener. The box is
     * checked only when the set is non-empty and has as many names as the list. For example, 4
     * checked out of 4 listed gives checked, while 0 out of 0 gives unchecked.
     */
    protected void updateDeleteAllCheckBox() {
        _allCheckBox.setOnCheckedChangeListener(null);
        _allCheckBox.setChecked(!_checkedAppSet.isEmpty() && (_checkedAppSet.size() == _unusedAppList.size()));
        _allCheckBox.setOnCheckedChangeListener(allBtnCheckedListener);
    }

    protected void updateSelectedCount() {
        // When anything is checked, the header shows the count in the locale's number format.
        // Otherwise it shows a fixed label string.
        if (!_checkedAppSet.isEmpty()) {
            _headerCountTextView.setText(NumberDisplayUtil.convertNumberAsLocale(getActivity(), _checkedAppSet.size()));
        } else {
            _headerCountTextView.setText(R.string.selected_items_ucc);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first keeps items from an earlier inflation from piling up. The delete action
        // is the action_next item, and updateOptionsMenu controls whether it is visible.
        menu.clear();
        menuInflater.inflate(R.menu.custom_menu_next_btn, menu);
        _deleteMenuItem = menu.findItem(R.id.action_next);
        setMenuAccessible(menu);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId) {
            // The title and message use plural strings with the checked count. For example, 2
            // checked apps selects the plural form for 2 and fills in 2. On confirm, a progress
            // dialog appears and uninstallSelectedPackages runs on a new thread. Its dismissal is
            // posted through _handler so the dialog is touched on the main thread.
            case R.id.action_next:
                DIUsabilityLogKt.eventLog("SPC4", "EPC53");
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getResources().getQuantityString(R.plurals.delete_app, _checkedAppSet.size(), _checkedAppSet.size()))
                    .setMessage(String.format(getResources().getQuantityString(R.plurals.msg_do_you_want_to_delete, _checkedAppSet.size()), _checkedAppSet.size()))
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            _deleteProgressDialog = ProgressDialog.show(
                                    getActivity(),
                                    mContext.getString(R.string.optimizer_app_deleting_title),
                                    mContext.getResources().getQuantityString(R.plurals.optimizer_app_deleting, _checkedAppSet.size(), _checkedAppSet.size()),
                                    true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    uninstallSelectedPackages();
                                    _handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            _deleteProgressDialog.dismiss();
                                            _deleteProgressDialog = null;
                                        }
                                    });
                                }
                            }).start();
                        }
                    })
                    .setNegativeButton(R.string.psd_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .create();

                alertDialog.setCanceledOnTouchOutside(true);
                // The dialog is shown through the anchor-toolbar helper with the root view, not
                // with a plain show() call.
                AnchorViewKt.showAnchorToolbar(alertDialog, _rootView.getRootView());
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sends a menu item click to onOptionsItemSelected and returns false whatever that call
     * returns.
     */
    MenuItem.OnMenuItemClickListener onMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            UnusedAppsFragment.this.onOptionsItemSelected(item);
            return false;
        }
    };

    protected void uninstallSelectedPackages(){
        // The semaphore starts at zero and gets exactly one permit per selected package on every
        // path: not installed, the uninstall callback, or an exception. The acquire below waits
        // for all of them. For example, 3 selected packages need 3 releases before acquire(3)
        // returns.
        final Semaphore _deleteWaitSemaphore = new Semaphore(0);
        final List<String> _uninstalledPackageList = new ArrayList<String>();

        PackageManagerWrapper packageManagerWrapper = new PackageManagerWrapper(CommonData.getInstance().getAppContext());
        // Each package in the loop releases exactly one permit, whichever of the three branches it
        // takes.
        for (final String packageName : _checkedAppSet) {
            try {
                // A package that is no longer installed is counted as removed without an uninstall
                // call.
                if (!isInstalled(packageName)) {
                    _uninstalledPackageList.add(packageName);
                    _deleteWaitSemaphore.release();
                } else {
                    packageManagerWrapper.uninstallPackage(packageName, 1,
                            new PackageManagerInterface.IPackageUninstallListener() {
                                @Override
                                public void packageDeleted(String packageName, int returnCode, boolean isSystem) {
                                    // The name is taken from the callback, and it is recorded
                                    // only if it is no longer installed.
                                    if (!isInstalled(packageName)) {
                                        _uninstalledPackageList.add(packageName);
                                    }
                                    _deleteWaitSemaphore.release();
                                }
                            });
                }
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
                // After a failure, the package is counted as removed only if it is no longer
                // installed. The permit is released either way so the wait can end.
                if (!isInstalled(packageName)) {
                    _uninstalledPackageList.add(packageName);
                }
                _deleteWaitSemaphore.release();
            }
        }

        // wait for uninstalling apps
        try {
            // The acquire count is read from the set again here. It matches the number of releases
            // only while _checkedAppSet keeps the size it had during the loop above. An interrupt
            // is logged, and the method goes on without waiting further.
            _deleteWaitSemaphore.acquire(_checkedAppSet.size());
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        // check for rate popup
        RatePopup.checkStatus(RatePopup.PopupType.UNINSTALL);

        // The list and view updates go through _handler because this method runs on the worker
        // thread started from the delete dialog.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // Removing each removed package from both the list and the selection keeps the two
                // consistent. Packages that are still installed stay listed and checked, and the
                // select-all box, count, menu and rows are then recomputed from the updated sets.
                for (final String packageName : _uninstalledPackageList) {
                    _unusedAppList.remove(packageName);
                    _checkedAppSet.remove(packageName);
                }
                updateDeleteAllCheckBox();
                updateSelectedCount();
                updateOptionsMenu();
                refreshListView();
            }
        });
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception becomes false here.
     */
    private boolean isInstalled(String packageName) {
        try {
            _packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void updateOptionsMenu()
    {
        // The delete action is visible only while something is checked. Before the menu exists
        // this does nothing.
        if (_deleteMenuItem != null)
            _deleteMenuItem.setVisible(!_checkedAppSet.isEmpty());
    }

    /**
     * Creates one AppData per new package from the check result, fills in its name and unused
     * days, and starts an asynchronous size query for it. A null list or null entries are skipped.
     * A failed lookup leaves the entry in the map with its fields unset, and the size query still
     * runs for it. An exception elsewhere skips that package without stopping the loop.
     */
    protected void generateAppDataMap(List<Map<String, Object>> inactiveAppList) {
        if (inactiveAppList == null) {
            return;
        }

        final PackageManagerWrapper packageManagerWrapper = new PackageManagerWrapper(CommonData.getInstance().getAppContext());
        for (Map<String, Object> inactiveApp : inactiveAppList) {
            if (inactiveApp == null) {
                continue;
            }
            try {
                final AppData appData = new AppData();
                final String pkgName = (String) inactiveApp.get("packageName");
                if (_packageNameAppDataMap.containsKey(pkgName)) {
                    continue;
                }
                _packageNameAppDataMap.put(pkgName, appData);
                try {
                    final PackageInfo appInfo = _packageManager.getPackageInfo(pkgName, 0);
                    appData._packageName = pkgName;
                    appData._name = appInfo.applicationInfo.loadLabel(_packageManager).toString();
                    // The Integer is unboxed. A missing value throws, and the inner catch logs it.
                    appData._unusedDays = (Integer) inactiveApp.get("unusedDays");
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                // Weak references let the callback skip its work once the entry, the handler or
                // the adapter has been collected, instead of keeping them reachable.
                final WeakReference<AppData> weakAppData = new WeakReference<AppData>(appData);
                final WeakReference<Handler> weakHandler = new WeakReference<Handler>(_handler);
                final WeakReference<ListAdapter> weakAdapter = new WeakReference<ListAdapter>(_listAdapter);

                Log.d(_TAG, "SDK_INT = " +android.os.Build.VERSION.SDK_INT);
                packageManagerWrapper.getPackageSizeInfo(mContext, pkgName, new PackageManagerInterface.IPackageStatsListener() {
                    @Override
                    public void onGetStatsCompleted(PackageManagerInterface.PackageStatsData pStats, boolean succeeded) {
                        if (isWeakNull(weakAppData) || isWeakNull(weakHandler) || isWeakNull(weakAdapter)) {
                            return;
                        }
                        // The size is data plus code plus cache, for example 10000 + 2000 + 500 =
                        // 12500.
                        weakAppData.get()._size = pStats.mDataSize + pStats.mCodeSize + pStats.mCacheSize;

                        Handler h = weakHandler.get();
                        if (h != null) {
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Refresh it for each size calculation.
                                    ListAdapter adapter = weakAdapter.get();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }

        // One refresh is posted after every size query has been started, so rows appear before the
        // sizes arrive.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                refreshListView();
            }
        });
    }

    /**
     * Redraws the rows and switches between the header and the empty state based on the adapter
     * count. Zero rows hides the header, and the posted task then shows the empty layout. Any rows
     * show the header, and the empty layout stays hidden.
     */
    protected void refreshListView() {
        if (_listAdapter != null) {
            _listAdapter.notifyDataSetChanged();

            if (_headerTextView != null) {
                if (_listAdapter.getCount() == 0) {
                    _headerTextView.setText(R.string.no_apps_to_uninstall_ucc);
                    _headerView.setVisibility(View.GONE);
                } else {
                    _headerTextView.setText(SecUtilityWrapper.isTabletDevice() ? R.string.apps_not_been_used_for_3_or_more_days_tablet : R.string.apps_not_been_used_for_3_or_more_days);
                    _headerView.setVisibility(View.VISIBLE);
                }
            }

            if (_noUnusedAppsLayout != null && _headerView != null) {
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        _noUnusedAppsLayout.setVisibility(_listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            updateActionBar();
        }
    }

    public void setUnusedAppList(List<Map<String, Object>> unusedAppList)
    {
        // Replaces the list with the package names of the non-null entries, in input order. The
        // checked set is left as it is.
        _unusedAppList.clear();
        for (final Map<String, Object> inactiveApp : unusedAppList) {
            if (inactiveApp != null) {
                final String inactivePackageName = (String) inactiveApp.get("packageName");
                _unusedAppList.add(inactivePackageName);
                MLog.debug(_TAG, "inactiveApp=" + inactivePackageName);
            }
        }
        _listAdapter.notifyDataSetChanged();
    }

    /**
     * Guarded by _optimizationLock. It is false while a check runs and is set to true by
     * onChecked, either early when the activity is finishing or after the type switch.
     */
    private boolean _isOptimizationCheckFinished = false;
    private View progressBar = null;

    /**
     * For an APP result, the list update is posted to _handler. For every type, the flag is then
     * set and the lock notified, so the check thread moves on without waiting for the posted task
     * to run.
     */
    protected final OptimizationManager.IListener _optimizationManagerListener = new OptimizationManager.IListener() {
        @Override
        public void onChecked(final OptimizerBase.Type type, final Bundle bundle) {
            // Once the activity is finishing, the callback signals the waiting thread and returns
            // before posting any work.
            if (isActivityFinished()) {
                synchronized (_optimizationLock) {
                    _isOptimizationCheckFinished = true;
                    _optimizationLock.notifyAll();
                }
                return;
            }

            switch (type) {
                case APP:
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list holds maps whose "packageName" and "unusedDays" keys are
                            // read downstream. If the list is missing, the rows stay as they are,
                            // but the progress bar is still hidden.
                            final List<Map<String, Object>> inactiveAppList = (List<Map<String, Object>>) bundle.getSerializable("inactiveAppList");
                            Log.d(_TAG, "onChecked, type=" + type);
                            if (inactiveAppList != null) {
                                setUnusedAppList(inactiveAppList);
                                generateAppDataMap(inactiveAppList);
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                    break;
                default:
                    break;
            }

            synchronized (_optimizationLock) {
                _isOptimizationCheckFinished = true;
                _optimizationLock.notifyAll();
            }

        }

        @Override
        public void onOptimized(OptimizerBase.Type type, Bundle bundle) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Utility.setListWidth(_rootView.findViewById(R.id.list_container));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        final VocApplication app = (VocApplication)(getActivity().getApplication());
        // Unregistering pairs with the registration in onCreateView, so check results stop
        // reaching this fragment once its view is gone.
        app.unregisterOptimizationManagerListener(_optimizationManagerListener);

        final View goToTopButton = _rootView.findViewById(R.id.go_to_top);
        GoToTopUtil.removeGoToTopEventForListView(_listView, goToTopButton);
        // Emptying the map means generateAppDataMap will query every package again after the view
        // is recreated.
        _packageNameAppDataMap.clear();
        _checkedAppSet.clear();
        _unusedAppList.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_listAdapter != null) {
            // The adapter cache is cleared only when the fragment itself is destroyed, not each
            // time its view is.
            _listAdapter.clearCache();
        }
    }

    /**
     * Holds the list position recorded when a multi-selection starts. The end handler reads it as
     * its first position.
     */
    private int mSelectionStartPosition = 0;
    /**
     * The multi-selection end handler writes the last position it visits here.
     */
    private int mSelectionEndPosition = 0;

}
