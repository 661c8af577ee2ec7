/*
 * Backs a version settings screen by tracking the app update check as a LiveData state and turning
 * menu clicks into one-shot VersionViewEvent values or direct activity launches. When get-help
 * support is on, it subscribes to the update checker's observable at construction, starts a check
 * and maps each emitted status code to a VMState. The update button then either asks the view to
 * open the store or retries a failed check, depending on that state. resetEventSubject puts the
 * event back to None after the view has handled one.
 */
package com.samsung.android.voc.app.setting.version

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.club.ui.analytics.AnalyticsActivity
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.lifecycle.DisposableAndroidViewModel
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.umeng.umzid.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VersionViewModel(private val supportGetHelp: Boolean, private val appUpdateChecker: SamsungAppsUpdateChecker?,
                       private val ctxApplication: Application) : DisposableAndroidViewModel(ctxApplication) {

    /**
     * Starts as CHECKING and stays there when get-help support is off, since no check ever runs
     * then.
     */
    val checkUpdateState: MutableLiveData<VersionEvent.VMState> = MutableLiveData(VersionEvent.VMState.CHECKING)
    val eventSubject = MutableLiveData<VersionViewEvent>(VersionViewEvent.None())

    init {
        // The subscription is set up before checkUpdate so that the observer is already in place
        // when the check starts.
        if (supportGetHelp) {
            bindingViewEvent(appUpdateChecker)
            appUpdateChecker?.checkUpdate()
        }
    }

    private fun bindingViewEvent(updateChecker: SamsungAppsUpdateChecker?) {
        if (supportGetHelp && updateChecker != null) {
            // The subscriber maps status codes: 2 gives UPDATE_AVAILABLE; 0, 1 and 1002 give
            // LATEST_VERSION; every other value, null included, gives CHECK_FAILED.
            bind(updateChecker.getObservable()
                    .observeOn(Schedulers.io())
                    .doOnSubscribe { checkUpdateState.setValue(VersionEvent.VMState.CHECKING) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { i: Int? ->
                        if (i == 2) {
                            checkUpdateState.setValue(VersionEvent.VMState.UPDATE_AVAILABLE)
                        } else if (i == 1 || i == 0 || i == 1002) {
                            checkUpdateState.setValue(VersionEvent.VMState.LATEST_VERSION)
                        } else if (i == 1000 || i == 3) {
                            checkUpdateState.setValue(VersionEvent.VMState.CHECK_FAILED)
                        } else {
                            checkUpdateState.setValue(VersionEvent.VMState.CHECK_FAILED) // checked failed;
                        }
                    })
        }
    }

    //when the privacy policy menu is clicked
    fun onPPClicked() {
        val ppUrl = GlobalData.getPrivacyPolicyUrl()
        // A missing or empty privacy policy URL is only logged, and no event is posted.
        if (ppUrl.isNullOrEmpty()) {
            SCareLog.d(VersionViewModel::class.java.simpleName, "pp link is empty")
            return
        }
        eventSubject.value = VersionViewEvent.ShowActionLink(ctxApplication.getString(R.string.setting_privacy_policy), ppUrl)
    }

    //when the EULA menu is clicked
    fun onEULAClicked() {
        eventSubject.value = VersionViewEvent.ShowActionLink(ctxApplication.getString(R.string.eula_title),
                "https://terms.account.example/contents/legal/chn/zho/general.html")
    }

    //when the OpenSource menu is clicked
    fun onOpenSourceClicked() {
        eventSubject.value = VersionViewEvent.ShowOpenSource("voc://view/license")
    }

    //when the FSM menu is clicked
    fun onFSMClicked() {
        eventSubject.value = VersionViewEvent.ShowFSM()
    }

    //when the update button is clicked
    fun onUpdateClicked() {
        if (!supportGetHelp) {
            return
        }
        val state = checkUpdateState.value
        // Only UPDATE_AVAILABLE and CHECK_FAILED act; while CHECKING, at LATEST_VERSION or with a
        // null state, a tap does nothing. A failed check is set back to CHECKING before the
        // recheck, so observers see the new check at once.
        when (state) {
            VersionEvent.VMState.UPDATE_AVAILABLE -> eventSubject.setValue(VersionViewEvent.ShowGalaxyApps())
            VersionEvent.VMState.CHECK_FAILED -> {
                checkUpdateState.setValue(VersionEvent.VMState.CHECKING)
                appUpdateChecker?.checkUpdate()
            }
            else -> {
            }
        }
    }

    //when the analytics menu is clicked
    fun onAnalyticsClicked() {
        ActivityUtils.callupActivity(ContextProvider.getApplication(), AnalyticsActivity::class.java)
    }

    //when the permission menu is clicked
    fun onPermissionClicked() {
        val args = Bundle()
        args.putBoolean("isFromVersionFragment", true)
        // Both launches go through the application context rather than an activity, and the
        // permission screen gets isFromVersionFragment set to true.
        ActivityUtils.callupActivity(ContextProvider.getApplication(), SettingPermissionActivity::class.java, args)
    }

    //reset Event subject
    fun resetEventSubject() {
        // LiveData hands its latest value to any new observer, so leaving a handled event in place
        // would replay it, for example after a rotation.
        eventSubject.value = VersionViewEvent.None()
    }

    class VersionViewModelFactory(private val isSupportGetHelp: Boolean, private val updateChecker: SamsungAppsUpdateChecker?, private val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
        /**
         * Returns a VersionViewModel built from the stored arguments whatever modelClass is
         * requested, through an unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VersionViewModel(isSupportGetHelp, updateChecker, application) as T
        }
    }

    companion object
}
