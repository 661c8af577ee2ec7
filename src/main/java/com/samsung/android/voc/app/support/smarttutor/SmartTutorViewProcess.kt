/*
 * States of the download and install flow: None, ApkChecking, Downloading, Installing and
 * InstallComplete, with DownloadFail, DownloadFailNetworkError and DownloadCancelled ending an
 * attempt early.
 */
package com.samsung.android.voc.app.support.smarttutor

sealed class SmartTutorViewProcess {
    object None : SmartTutorViewProcess()
    object ApkChecking : SmartTutorViewProcess()
    class Downloading : SmartTutorViewProcess(){
        var rate: Int = 0
    }
    class DownloadFail(val statusCode: Int) : SmartTutorViewProcess()
    class DownloadFailNetworkError : SmartTutorViewProcess()
    class DownloadCancelled() : SmartTutorViewProcess()
    object Installing : SmartTutorViewProcess()
    object InstallComplete : SmartTutorViewProcess()
}
