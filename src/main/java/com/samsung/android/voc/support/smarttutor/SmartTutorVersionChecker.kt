/*
 * Asks an app-store stub process whether an update exists for one package, passing the version
 * code read from a hidden APK file, and relays the stub's answers as integers through an Rx
 * stream. The check starts inside construction, and a PublishSubject does not replay, so an answer
 * delivered before anyone subscribes to observable is lost.
 */
package com.samsung.android.voc.support.smarttutor

import android.content.Context
import com.samsung.android.voc.samsungappsstub.SamsungAppsStubProcess
import com.samsung.android.voc.samsungappsstub.constant.RequestType
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SmartTutorVersionChecker private constructor(context: Context) {
    private val stubProcess: SamsungAppsStubProcess
    private val stubSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * hide() lets callers subscribe without being able to push values into the subject.
     */
    val observable: Observable<Int>
        get() = stubSubject.hide()

    init {
        stubProcess = SamsungAppsStubProcess(context, object : SamsungAppsStubProcess.ISamsungAppsProcessListener {
            override fun onStubResponse(requestId: Int, requestType: RequestType?, resultCode: Int, versionCode: Int, versionName: String) {
                stubSubject.onNext(versionCode)
            }

            override fun onStubException(requestId: Int, requestType: RequestType?, errorCode: Int, message: String?) {
                // Any stub error is emitted as the constant 3 rather than a version code.
                stubSubject.onNext(3)
            }

            override fun onStubCancelled() {}
        })
        val hiddenSmartTutorApkPath = SmartTutorUtil.hiddenSmartTutorApkPath
        // With no APK path or an unreadable archive, no check starts and the stream never emits.
        if (hiddenSmartTutorApkPath != null) {
            val packageArchiveInfo = context.packageManager.getPackageArchiveInfo(hiddenSmartTutorApkPath, 0)
            if (packageArchiveInfo != null) {
                // longVersionCode is narrowed with toInt(), keeping only its low 32 bits.
                stubProcess.checkUpdate("com.rsupport.rs.activity.rsupport.aas2", packageArchiveInfo.longVersionCode.toInt())
            }
        }
    }

    companion object {
        fun create(context: Context): SmartTutorVersionChecker {
            return SmartTutorVersionChecker(context)
        }
    }
}
