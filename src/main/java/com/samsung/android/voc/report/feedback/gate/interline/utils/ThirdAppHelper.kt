/*
 * Builds a list of installed non-system apps, saves each app's icon as a PNG in the cache
 * directory, and keeps the list as JSON in shared preferences. init moves the stored list into
 * mOldAppInfos and clears the stored JSON. query then runs queryInfo on the schedulers from
 * bindSchedulers and passes the result to the registered listeners. queryInfo returns the stored
 * list when it is non-empty and the icon directory exists. Otherwise it rebuilds, either reusing
 * old entries whose icon files still exist (REFRESH) or regenerating every icon (INIT). Each
 * rebuild writes the new list back and sets the backup flag.
 */
package com.samsung.android.voc.report.feedback.gate.interline.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.extension.bindSchedulers
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.text.Collator
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

object ThirdAppHelper {
    private const val KEY_THIRD_INFOS = "KEY_THIRD_INFOS"
    private const val KEY_BACKUPED = "KEY_BACKUPED"

    /**
     * Icon directory path, computed once on first access under a lock.
     */
    val PATH_IMG_THIRD_INFO: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        File(CommonData.getGlobalContext().cacheDir, "img_third_info").absolutePath
    }

    /**
     * Initialized with LazyThreadSafetyMode.NONE, so the first access takes no lock.
     */
    private val mSp : SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        CommonData.getGlobalContext().getSharedPreferences("third_app_info", Context.MODE_PRIVATE)
    }

    /**
     * Entries from the previously stored list, keyed by package name. clearSaveInfo fills it,
     * refreshLocalImgs drains it, and it is emptied after each refresh.
     */
    internal var mOldAppInfos = HashMap<String, ThirdAppInfo>()

    enum class InitStatus{
        INIT, REFRESH
    }

    /**
     * Order matters: clearSaveInfo empties the stored JSON so queryInfo rebuilds instead of
     * returning the stale list, and it leaves the previous entries in mOldAppInfos for a REFRESH
     * rebuild.
     */
    fun init(){
        clearSaveInfo()
        query()
    }

    /**
     * Listeners are notified in registration order; one added twice is notified twice.
     */
    private val mListRefreshListener = ArrayList<OnThirdAppInfoListener>()

    fun register(listener: OnThirdAppInfoListener){
        mListRefreshListener.add(listener)
    }

    fun unRegister(listener: OnThirdAppInfoListener){
        mListRefreshListener.remove(listener)
    }

    fun query(){
        // Emits a single list; an exception thrown inside queryInfo is routed to onError by
        // Observable.create.
        val query: Observable<List<ThirdAppInfo>> = Observable.create { emitter -> emitter.onNext(queryInfo()) }
        query.bindSchedulers().subscribe(object : Observer<List<ThirdAppInfo>> {
            override fun onNext(list: List<ThirdAppInfo>) {
                notifyListeners(list)
            }

            override fun onSubscribe(d: Disposable) {
                SCareLog.i("ThirdAppUntils", "onSubscribe")
            }

            override fun onError(e: Throwable) {
                SCareLog.i("ThirdAppUntils", "onError")
                // On failure the listeners still receive a result, an empty list.
                notifyListeners(ArrayList(0))
            }

            override fun onComplete() {
                SCareLog.i("ThirdAppUntils", "onComplete")
            }
        })
    }

    /**
     * Locks on the ThirdAppHelper object, so only one thread reads or rebuilds the cache at a
     * time.
     */
    @Synchronized
    fun queryInfo(): List<ThirdAppInfo> {
        var appInfos: List<ThirdAppInfo>? = null
        try {
            // The "[]" default parses to an empty list when nothing is stored, which falls through
            // to a rebuild.
            val json = mSp.getString(KEY_THIRD_INFOS, "[]")
            appInfos = Gson().fromJson(json, object : TypeToken<List<ThirdAppInfo>>() {}.type)
            if(appInfos != null
                    && !appInfos.isEmpty()){
                val dir = File(PATH_IMG_THIRD_INFO)
                // The cached list is used only while the icon directory exists; if the cache
                // directory was wiped, the icon files would be gone, so the list is rebuilt.
                if(dir.exists()){
                    return appInfos
                }
            }
        } catch (t: Exception) {
            // Unparseable JSON is reset to an empty list, and the rebuild below replaces it.
            mSp.edit().putString(KEY_THIRD_INFOS, "[]").commit()
        }
        return refreshAfterCheckStatus()
    }

    private fun refreshAfterCheckStatus(): List<ThirdAppInfo>{
        val existed = getBackupStatus()
        // REFRESH needs the backup flag, an existing icon directory and some old entries. For
        // example, on first launch the flag is false, so INIT runs; after init with an intact
        // cache, the flag is true and mOldAppInfos is filled, so REFRESH runs.
        return queryAppInfoByStatus(if(existed && mOldAppInfos.isNotEmpty()) InitStatus.REFRESH else InitStatus.INIT)
    }

    internal fun notifyListeners(infos: List<ThirdAppInfo>){
        if(mListRefreshListener.size > 0){
            for(listener in mListRefreshListener){
                listener.onRefresh(infos)
            }
        }
    }


    private fun queryAppInfoByStatus(onInitStatus: InitStatus): List<ThirdAppInfo>{
        return when(onInitStatus){
            InitStatus.INIT -> backupAllThirdAppInfo()
            else -> refreshLocalImgs()
        }
    }

    private fun refreshLocalImgs(): List<ThirdAppInfo> {
        val dir = File(PATH_IMG_THIRD_INFO)
        if(!dir.exists()){
            dir.mkdirs()
        }
        val appInfos = queryFilterAppInfo(object : IRefreshLocalImg{
            override fun refresh(
                pm: PackageManager,
                packageInfo: PackageInfo,
                appInfos: MutableList<ThirdAppInfo>
            ) {
                // An old entry is reused only if its icon file is still on disk. Otherwise a new
                // entry is built, and it is kept only if its icon saves.
                val oldInfo = mOldAppInfos[packageInfo.packageName]
                val fileExisted = oldInfo != null && File(PATH_IMG_THIRD_INFO, oldInfo.localFileName).exists()
                if(oldInfo == null
                    || !fileExisted) {
                    val appInfo = ThirdAppHelper.getAppInfo(pm, packageInfo)
                    appInfo?.also {
                        if(ThirdAppHelper.saveSingleImgLocal(it.localFileName, packageInfo, pm)) {
                            appInfos.add(appInfo)
                        }
                    }
                }else{
                    // Only the version is updated from the installed package; the name and icon
                    // file name come from the old entry.
                    oldInfo.versionName = packageInfo.versionName
                    appInfos.add(oldInfo)
                    // Removing matched entries leaves only packages that are no longer installed
                    // or no longer pass filterThirdApp.
                    mOldAppInfos.remove(packageInfo.packageName)
                }
            }
        })
        // Deletes the icon files of those leftover packages.
        if(mOldAppInfos.size > 0){
            for((_,value) in mOldAppInfos.entries.iterator()){
                try{
                    value?.also {
                        val file = File(PATH_IMG_THIRD_INFO, value.localFileName)
                        SCareLog.d("删除缓存中已卸载的 ${it.appName} 的图标")
                        if(file.exists()){
                            file.delete()
                        }
                    }
                }catch(t: Exception){
                    SCareLog.e("删除缓存中已卸载的app的图标时报错，可能已经删除了")
                }
            }
        }
        // Cleared so a later refresh does not treat these entries as old data.
        mOldAppInfos.clear()
        return appInfos
    }

    private fun backupAllThirdAppInfo(): List<ThirdAppInfo> {
        val dir = File(PATH_IMG_THIRD_INFO)
        if(!dir.exists()){
            dir.mkdirs()
        }
        return queryFilterAppInfo(object : IRefreshLocalImg{
            override fun refresh(
                pm: PackageManager,
                packageInfo: PackageInfo,
                appInfos: MutableList<ThirdAppInfo>
            ) {
                val appInfo = ThirdAppHelper.getAppInfo(pm, packageInfo)
                appInfo?.also {
                    // Every icon is rewritten; saveSingleImgLocal deletes an existing file first.
                    if(ThirdAppHelper.saveSingleImgLocal(appInfo.localFileName, packageInfo, pm)) {
                        appInfos.add(appInfo)
                    }
                }
            }
        })
    }


    /**
     * 是否已经缓存过三方应用信息， 是：true， 否：false
     */
    private fun getBackupStatus(): Boolean{
        val exist = mSp.getBoolean(KEY_BACKUPED, false)
        // The flag counts only while the icon directory exists: a flag of true with a deleted
        // directory gives false.
        return if(exist && !File(PATH_IMG_THIRD_INFO).exists()) false else exist
    }

    /**
     * Called once per package that passes the filter; each implementation decides whether to
     * append to appInfos.
     */
    interface IRefreshLocalImg{
        fun refresh(pm: PackageManager, packageInfo: PackageInfo, appInfos: MutableList<ThirdAppInfo>)
    }

    /**
     * Shared driver for both rebuild modes. It lists installed packages, keeps those passing
     * filterThirdApp and lets the callback fill the list. It then sorts the list by app name,
     * stores it as JSON and sets the backup flag.
     */
    private fun queryFilterAppInfo(listener: IRefreshLocalImg): List<ThirdAppInfo>{
        val start = System.currentTimeMillis()
        val pm = CommonData.getGlobalContext().packageManager
        // Retrieve all known applications.
        val mInstalledApps = pm.getInstalledPackages(0)
        val appInfos = mutableListOf<ThirdAppInfo>()
        appInfos.clear()
        mInstalledApps.forEach {
            if(it != null && filterThirdApp(it)){
                listener.refresh(pm, it, appInfos)
            }
        }
        if (appInfos.size > 1) {
            // Sort the list.
            Collections.sort(appInfos, DisplayNameComparator())
        }
        // commit writes synchronously and blocks until the value is stored.
        mSp.edit().putString(KEY_THIRD_INFOS, Gson().toJson(appInfos)).commit()
        if(!mSp.getBoolean(KEY_BACKUPED, false)){
            mSp.edit().putBoolean(KEY_BACKUPED, true).commit()
        }
        SCareLog.d("ThirdAppUntils", "检索耗时： ${System.currentTimeMillis() - start}_ms， 数量：${appInfos.size} 个")
        return appInfos
    }

    internal fun saveSingleImgLocal(fileName: String, packageInfo: PackageInfo, pm: PackageManager): Boolean {
        // An app with no icon yields false, so its entry is left out of the list.
        val drawable = packageInfo.applicationInfo.loadIcon(pm) ?: return false
        val file = File(PATH_IMG_THIRD_INFO, fileName)
        var fos: FileOutputStream? = null
        try {
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 is ignored.
            drawableToBitmap(drawable)
                .compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
            SCareLog.e("保存图片出错")
            return false
        } finally {
            // Runs on both success and failure; an exception from close is not caught here.
            fos?.close()
        }
        return true
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Intrinsic size is -1 for drawables without one. createBitmap then throws, which
        // saveSingleImgLocal catches and reports as false.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * There is no catch, so a parse error propagates to init, but the finally block still resets
     * the stored JSON.
     */
    private fun clearSaveInfo(){
        try {
            val json = mSp.getString(KEY_THIRD_INFOS, "[]")
            val list: List<ThirdAppInfo>? = Gson().fromJson(json, object : TypeToken<List<ThirdAppInfo>>() {}.type)
            if(list != null && !list.isEmpty()){
                list.forEach {
                    // With a duplicate package name, the later entry wins.
                    mOldAppInfos[it.packageName] = it
                }
            }

        } finally {
            mSp.edit().putString(KEY_THIRD_INFOS, "[]").commit()
        }
    }

    interface OnThirdAppInfoListener{
        fun onRefresh(data: List<ThirdAppInfo>)
    }

    /**
     * True if the app is a thirdapp.
     */
    private fun filterThirdApp(item: PackageInfo): Boolean{
        val flag = item.applicationInfo.flags
        val systemApp = flag and ApplicationInfo.FLAG_SYSTEM
        val updatedApp = flag and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
        // Third app: filter
        return !((systemApp > 0) && updatedApp == 0)
    }

    // Comparator for the app names.
    class DisplayNameComparator() : Comparator<com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo> {
        /**
         * The collator uses the default locale at construction, so names sort by that locale's
         * rules rather than by raw character codes.
         */
        private val sCollator = Collator.getInstance()
        override fun compare(
            info1: com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo,
            info2: com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
        ): Int {
            return sCollator.compare(info1.appName, info2.appName)
        }
    }

    /**
     * Any null package name, label or version name makes a !! throw, which is caught and returns
     * null, so that package is skipped.
     */
    internal fun getAppInfo(pm: PackageManager?, packageInfo: PackageInfo?): ThirdAppInfo?{
        try {
            val packageName = packageInfo?.packageName
            val name = packageInfo?.applicationInfo?.loadLabel(pm)?.toString()
            val versionName = packageInfo?.versionName
            return ThirdAppInfo(packageName!!, name!!, versionName!!)
        } catch (t: Exception) {
            SCareLog.e("ThirdAppUntils", "获取第三方应用名称失败")
        }
        return null
    }
}
