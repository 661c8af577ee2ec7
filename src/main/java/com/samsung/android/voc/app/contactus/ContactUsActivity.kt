/*
 * Starts a Contact Us screen. On creation it gets the contact view model for this activity, asks
 * it to request supported-model data through an API service for this device's model, then runs a
 * version-update check. When the base activity calls showNormalPage, the launching intent's extras
 * go to a new contact fragment. Resource lookups cap the font scale at 1.2.
 */
package com.samsung.android.voc.app.contactus

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.samsung.android.voc.app.contactus.ui.ContactUsFragment
import com.samsung.android.voc.app.contactus.vm.ContactViewModel
import com.samsung.android.voc.app.initialize.zircle.ClubApiCallImpl
import com.samsung.android.voc.app.initialize.zircle.ClubApiService
import com.samsung.android.voc.club.utils.VersionUpdateUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.gethelp.common.ui.BaseDelayLoadingActivity

class ContactUsActivity : BaseDelayLoadingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = ContactViewModel.fetchInstance(viewModelStore)
        val callService = ClubApiCallImpl.instance.callApi(ClubApiService::class.java)
        val deviceId = DeviceUtil.getDeviceModel()
        // This only starts the request. Nothing here waits for its result before the version check
        // below runs.
        vm.requestSupportZCircleModels(callService, deviceId)
        checkVersionUpdate()
    }

    override fun showNormalPage(srcIntent: Intent) {
        val myFragment: Fragment = ContactUsFragment().apply {
            // The extras are passed on unchanged, so every value the launching route put in them
            // reaches the fragment.
            arguments = srcIntent.extras
        }
        attachFragmentAsSingle(myFragment)
    }

    /**
     * If the font scale size is equal or greater than 1.2f, change it to 1.2f.
     */
    override fun getResources(): Resources? {
        val resources: Resources? = super.getResources()
        resources?.let {
            val configuration: Configuration? = it.configuration
            configuration?.let { config: Configuration ->
                if (config.fontScale >= 1.2f) {
                    config.fontScale = 1.2f
                    resources.updateConfiguration(config, resources.displayMetrics)
                }
            }
        }
        return resources
    }

    private fun checkVersionUpdate() {
        // The version code is passed to the checker as text.
        VersionUpdateUtil(this).checkVersionUpdate(CommonData.getVersionCode().toString())
    }
}
