/*
 * Downloads an app package and installs it silently, reporting each stage through the
 * installStatus LiveData of SmartTutorViewProcess. downloadSmartTutor creates fresh
 * SmartTutorDownloadingData, builds both listeners and the stub process if they are missing, then
 * asks the stub for a download check. When the stub listener gets the APK_DOWNLOAD_CHECK response,
 * startApkDownload takes the path and signature from the stub and starts the file download. When
 * the API listener gets the BETA_APP_APK response, it checks the signature and starts the silent
 * install, whose callbacks report Installing, InstallComplete or DownloadFail. downloadData is the
 * state shared by all these callbacks and by cancelDownloading, and onClear deletes the downloaded
 * file.
 */
package com.samsung.android.voc.app.support.smarttutor

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.samsung.android.voc.app.samsungappsstub.SamsungAppsStubProcess
import com.samsung.android.voc.common.base.BaseRepository
import com.samsung.android.voc.common.data.device.DeviceIdManager
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine

import java.io.File

/**
 * The stub process may be passed as null; downloadSmartTutor then creates one the first time it
 * runs.
 */
class SmartTutorRepository(
    private val apiManager: ApiManager,
    private var samsungAppsStubProcess: SamsungAppsStubProcess?
) : BaseRepository() {
    companion object {
        const val TAG = "SmartTutorRepository"
    }

    /**
     * Holds the state of one download attempt: transaction ids, APK path, signature and cancel
     * flag. It is null until the first download and replaced on each call, so callbacks always
     * read the newest attempt.
     */
    private var downloadData: SmartTutorDownloadingData? = null

    private val requestType: MutableLiveData<SamsungAppsStubProcess.RequestType> = MutableLiveData(SamsungAppsStubProcess.RequestType.NONE)
    val installStatus: MutableLiveData<SmartTutorViewProcess> = MutableLiveData(SmartTutorViewProcess.None)

    /**
     * Both listeners are built together by initListener and stay null until the first
     * downloadSmartTutor call.
     */
    private var mApiListener: VocEngine.IListener? = null
    private var stubListener: SamsungAppsStubProcess.ISamsungAppsProcessListener? = null

    private fun initListener() {
        initApiListener()
        initSubListener()
    }

    private fun initApiListener() {
        mApiListener = object : VocEngine.IListener {
            override fun onServerResponse(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                parameterMapList: List<Map<String, Any>>?
            ) {
                // A finished file download sets the rate to 100 just before the install step; this
                // class sets no progress values in between.
                if (requestType == VocEngine.RequestType.BETA_APP_APK) {
                    installStatus.value = SmartTutorViewProcess.Downloading().apply { rate = 100 }
                    downloadData?.run {
                        val file = File(apkPath)

                        // The file installs only if it matches apkSignature, the value taken from
                        // the stub in startApkDownload; on a mismatch the fixed code 1002 is
                        // reported.
                        if (samsungAppsStubProcess?.validateSignature(file.absolutePath, apkSignature) == true) {
                            samsungAppsStubProcess?.startSilentInstall("com.rsupport.rs.activity.mcn.sec", file.absolutePath)
                        } else {
                            installStatus.value = SmartTutorViewProcess.DownloadFail(1002)
                        }
                    }
                }
            }

            override fun onException(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                errorCode: Int,
                errorMessage: String?
            ) {
                SCareLog.d(TAG, "onException $errorMessage")
                if(requestType == VocEngine.RequestType.BETA_APP_APK) {
                    // status code 10 means the download was cancelled
                    if(statusCode != 10) {
                        installStatus.value = SmartTutorViewProcess.DownloadFail(statusCode)
                    }else {
                        installStatus.value = SmartTutorViewProcess.DownloadCancelled()
                    }
                }
            }

            override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {

            }
        }
    }


    private fun initSubListener() {
        stubListener = object : SamsungAppsStubProcess.ISamsungAppsProcessListener {

            override fun onStubResponse(transactionId: Int, type: SamsungAppsStubProcess.RequestType, statusCode: Int, result: Int) {
                SCareLog.d(TAG, "onStubResponse  $statusCode")
                // A successful download check moves on to the real download, using whatever
                // downloadData is current at that moment.
                if (type == SamsungAppsStubProcess.RequestType.APK_DOWNLOAD_CHECK) {
                    startApkDownload(downloadData)
                }
            }

            override fun onStubException(transactionId: Int, type: SamsungAppsStubProcess.RequestType, statusCode: Int, errorMessage: String?) {
                SCareLog.d(TAG, "onStubException  $statusCode  $errorMessage")
                if(type == SamsungAppsStubProcess.RequestType.APK_DOWNLOAD_CHECK) {
                    installStatus.value = SmartTutorViewProcess.DownloadFail(statusCode)
                }
            }

            override fun onStubCancelled() {
                SCareLog.d(TAG, "onStubCancelled")

            }


            override fun onApkInstallStart(packageName: String?) {
                SCareLog.d(TAG, "onApkInstallStart $packageName")
                installStatus.value = SmartTutorViewProcess.Installing
            }

            override fun onApkInstallComplete(packageName: String?) {
                SCareLog.d(TAG, "onApkInstallComplete $packageName")
                // postValue queues the update for the main thread, unlike the direct value
                // assignments in the other callbacks.
                installStatus.postValue(SmartTutorViewProcess.InstallComplete)
            }


            override fun onApkInstallException(packageName: String?, returnCode: Int) {
                SCareLog.d(TAG, "onApkInstallException $packageName")
                installStatus.value = SmartTutorViewProcess.DownloadFail(returnCode)
            }

        }
    }

    /**
     * Fills apkPath and apkSignature on the given data from the stub, then requests the download
     * into apkPath. It does nothing if the data, the stub or the API listener is null.
     */
    private fun startApkDownload(downloadingData: SmartTutorDownloadingData?) {
        // This check runs first, so an offline device ends in DownloadFailNetworkError before any
        // state is changed.
        if (!NetworkUtil.isNetworkAvailable()) {
            installStatus.value = SmartTutorViewProcess.DownloadFailNetworkError()
            return
        }

        downloadingData?.run {
            samsungAppsStubProcess?.let { stub ->
                val targetApkUrl: String = stub.targetApkUrl
                // The stub works out the local path from the URL, and this same path is the file
                // that removeApkFile deletes later.
                apkPath = stub.getLocalPathFromWebTargetUrl(targetApkUrl)
                apkSignature = stub.targetApkSignature

                SCareLog.d(TAG, "targetApkUrlPath >> $targetApkUrl\nlocalFilePath >> $apkPath")
                // The returned id is stored so that cancelDownloading can cancel this request.
                mApiListener?.let { listener ->
                    apiTransactionId = ApiManagerImpl.getInstance().requestDownload(
                        listener, VocEngine.RequestType.BETA_APP_APK,
                        targetApkUrl, apkPath, true)
                }
            }
        }
    }

    fun downloadSmartTutor(context: Context) {
        // Each attempt starts from fresh state, which drops the ids, path and cancel flag of the
        // previous attempt.
        downloadData = SmartTutorDownloadingData()
        if(stubListener == null || mApiListener == null) {
            initListener()
        }

        // The stub is built after the listeners so it receives a non-null stubListener.
        if(samsungAppsStubProcess == null) {
            samsungAppsStubProcess = SamsungAppsStubProcess(context, stubListener, DeviceIdManager.getInstance())
        }

        samsungAppsStubProcess?.let {
            downloadData?.run {
                // The stub transaction id is kept so cancelDownloading can cancel the check.
                stubTransactionId = it.startDownloadCheck("com.rsupport.rs.activity.mcn.sec")
            }
        }
    }

    /**
     * Marks the attempt cancelled and cancels both the stub check and the file download. It does
     * nothing if no download was ever started.
     */
    fun cancelDownloading(){
        downloadData?.run {
            setDownloadCancelled(true)
            samsungAppsStubProcess?.cancelRequest(stubTransactionId)
            apiManager.cancelRequest(apiTransactionId)
        }
    }

    override fun onClear() {
        super.onClear()
        removeApkFile()
    }

    /**
     * Deletes only the file of the current downloadData; if there is no path or no file, nothing
     * happens.
     */
    private fun removeApkFile() {
        downloadData?.apply {
            apkPath?.run {
                val file = File(this)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

}
