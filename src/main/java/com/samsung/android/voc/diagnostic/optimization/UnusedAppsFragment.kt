/*
 * Shows the apps that the optimizer's app check reports as unused, lets the user tick them, and
 * sends each ticked package to the system uninstaller. onViewCreated registers a listener and
 * starts the check. The listener posts the result to handler, and setUnusedApps then fills the
 * shared map, list and checked set. Each selection change ends in refresh, which updates the
 * adapter, the select-all box, the count text and the uninstall item from those same collections.
 * onResume drops packages that are no longer installed, and onDestroyView unregisters the
 * listener.
 */
package com.samsung.android.voc.diagnostic.optimization

import android.app.usage.StorageStatsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.storage.StorageManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView

import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.diagnostic.R
import com.samsung.android.voc.diagnostic.optimization.optimizer.OptimizationManager
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase
import com.samsung.android.voc.diagnostic.route.DiagnosticController

/**
 * The unused apps list that UnusedAppsActivity hosts: the apps the optimizer's app check finds
 * unused, to select and uninstall. ListAdapter reads the lists below and calls the update
 * functions when a row's box changes.
 */
class UnusedAppsFragment : BaseFragment() {
    class AppData {
        var _name: String? = null
        var _packageName: String? = null
        /** -1 while the size is unknown. */
        var _size: Long = -1
        /** -1 for an app that was never used. */
        var _unusedDays: Int = 0
    }

    /**
     * Maps a package name to its row's data. Entries are added here and never removed, so a
     * package that leaves the list keeps its entry.
     */
    val _packageNameAppDataMap = HashMap<String, AppData>()
    /**
     * Holds the package names the user ticked. Because it is a set, ticking the same app twice
     * counts once, and the select-all box and uninstall item read its size.
     */
    val _checkedAppSet = HashSet<String>()
    /**
     * Sets the list order. setUnusedApps clears and refills it, so a second check result replaces
     * the first.
     */
    val _unusedAppList = ArrayList<String>()
    lateinit var _listView: ListView
    private lateinit var listAdapter: ListAdapter
    private lateinit var allCheckBox: CheckBox
    private lateinit var countText: TextView
    private var uninstallItem: MenuItem? = null

    /**
     * Ticking select-all adds every listed app to the selection, and unticking empties the whole
     * set.
     */
    private val allCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) _checkedAppSet.addAll(_unusedAppList) else _checkedAppSet.clear()
        refresh()
    }

    private val optimizationManagerListener = object : OptimizationManager.IListener {
        override fun onChecked(optimizerType: OptimizerBase.Type, data: Bundle) {
            // The listener is shared by all optimizers, so it ignores results for any type other
            // than APP.
            if (optimizerType == OptimizerBase.Type.APP) {
                // A missing inactiveAppList entry becomes an empty list. That still hides the
                // progress and shows the empty view.
                @Suppress("UNCHECKED_CAST")
                val apps = data.getSerializable("inactiveAppList") as List<Map<String, Any>>?
                handler.post { setUnusedApps(apps.orEmpty()) }
            }
        }

        override fun onOptimized(optimizerType: OptimizerBase.Type, data: Bundle) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.diagnostic_fragment_unused_apps, container, false)
        setHasOptionsMenu(true)
        title = getString(R.string.diagnostic_unused_apps)
        listAdapter = ListAdapter(this)
        _listView = view.findViewById(R.id.unused_apps_list)
        _listView.adapter = listAdapter
        // Tapping anywhere on a row toggles its check box through the ViewHolder stored as the
        // row's tag. A row without that tag is ignored.
        _listView.setOnItemClickListener { _, row, _, _ ->
            (row.tag as ListAdapter.ViewHolder?)?._checkBox?.toggle()
        }
        countText = view.findViewById(R.id.unused_apps_count)
        allCheckBox = view.findViewById(R.id.unused_apps_all)
        allCheckBox.setOnCheckedChangeListener(allCheckedListener)
        // Runs before any result arrives, so the count starts at zero.
        updateSelectedCount()
        updateActionBar()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = DiagnosticController.getInstance()
        controller.registerOptimizationManagerListener(optimizationManagerListener)
        // Without an app optimizer the list is filled as empty at once, so the progress is hidden
        // instead of waiting for a result.
        if (controller.optimizationManager.isOptimizerAvailable(OptimizerBase.Type.APP)) {
            controller.optimizationManager.check(OptimizerBase.Type.APP)
        } else {
            setUnusedApps(emptyList())
        }
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog("SPC4")
        // The apps the system's uninstaller removed meanwhile leave the list.
        val pm = safeContext.packageManager
        // getApplicationInfo throws NameNotFoundException for a package that is gone, and that
        // marks it as removed. For example, three listed apps with one uninstalled give a
        // one-element removed list.
        val removed = _unusedAppList.filter {
            try {
                pm.getApplicationInfo(it, 0)
                false
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }
        }
        // refresh runs only when something left, so a resume with no change does not redraw.
        if (removed.isNotEmpty()) {
            _unusedAppList.removeAll(removed)
            _checkedAppSet.removeAll(removed)
            refresh()
        }
    }

    override fun onDestroyView() {
        // Unregisters the listener with the view. A result already posted before this still meets
        // the null view check in setUnusedApps.
        DiagnosticController.getInstance().unregisterOptimizationManagerListener(optimizationManagerListener)
        listAdapter.clearCache()
        super.onDestroyView()
    }

    private fun setUnusedApps(apps: List<Map<String, Any>>) {
        // Returns without changes once the view is destroyed.
        val view = view ?: return
        val pm = safeContext.packageManager
        val storageStats = safeContext.getSystemService(StorageStatsManager::class.java)
        _unusedAppList.clear()
        for (app in apps) {
            // Skips any map without a package name.
            val packageName = app["packageName"] as String? ?: continue
            val appData = AppData()
            appData._packageName = packageName
            // A missing unusedDays becomes -1, the never-used value.
            appData._unusedDays = app["unusedDays"] as Int? ?: -1
            try {
                // A package that is no longer installed throws NameNotFoundException here and is
                // skipped before it enters the map or the list.
                appData._name = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString()
                val stats = storageStats.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle())
                // Adds app, data and cache bytes, so 40 MB + 10 MB + 2 MB gives 52 MB. If the
                // query throws SecurityException, _size keeps -1 but the app is still listed with
                // its name.
                appData._size = stats.appBytes + stats.dataBytes + stats.cacheBytes
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            } catch (e: SecurityException) {
                // no usage access: the size stays unknown
            }
            _packageNameAppDataMap[packageName] = appData
            _unusedAppList.add(packageName)
        }
        view.findViewById<View>(R.id.unused_apps_progress).visibility = View.GONE
        // The empty view is attached only now, so the progress rather than the empty text shows
        // while the check runs.
        _listView.emptyView = view.findViewById(R.id.unused_apps_empty)
        refresh()
    }

    private fun refresh() {
        listAdapter.notifyDataSetChanged()
        updateDeleteAllCheckBox()
        updateSelectedCount()
        updateOptionsMenu()
    }

    fun updateDeleteAllCheckBox() {
        // Detaches the listener while setting the box, so this update does not trigger the add-all
        // or clear in allCheckedListener.
        allCheckBox.setOnCheckedChangeListener(null)
        // The box is ticked only for a non-empty selection as large as the list. For example, 0 of
        // 0 stays unticked, and 3 of 3 is ticked.
        allCheckBox.isChecked = _checkedAppSet.isNotEmpty() && _checkedAppSet.size == _unusedAppList.size
        allCheckBox.setOnCheckedChangeListener(allCheckedListener)
    }

    fun updateSelectedCount() {
        countText.text = getString(R.string.diagnostic_unused_apps_selected, _checkedAppSet.size)
    }

    fun updateOptionsMenu() {
        // Before onCreateOptionsMenu the item is null and this does nothing, so
        // onCreateOptionsMenu calls it again.
        uninstallItem?.isVisible = _checkedAppSet.isNotEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.diagnostic_unused_apps_menu, menu)
        uninstallItem = menu.findItem(R.id.diagnostic_unused_apps_uninstall)
        updateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.diagnostic_unused_apps_uninstall) {
            return super.onOptionsItemSelected(item)
        }
        UsabilityLogger.eventLog("SPC4", "EPC53")
        // The system's uninstaller asks for each selected app in turn.
        for (packageName in _checkedAppSet) {
            // Starts one delete intent per ticked package and leaves the set unchanged here.
            // onResume later removes the packages that were actually uninstalled.
            startActivity(Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)))
        }
        RatePopup.checkStatus(RatePopup.PopupType.UNINSTALL)
        return true
    }
}
