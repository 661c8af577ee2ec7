/*
 * Starts the club module when the application is created, but only once the shared common data
 * marks the intro as checked.
 */
package com.samsung.android.voc.club.lifecycle

import android.app.Application

import com.samsung.android.voc.club.init.ClubInitializer
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.lifecycle.ModuleLifecycleAware

class ClubLifecycleAware : ModuleLifecycleAware {
    override fun onApplicationCreated(application: Application) {
        if (CommonData.getInstance().isIntroChecked) {
            // When the intro is unchecked, neither initializer runs from here.
            ClubInitializer.init(application)
            ClubInitializer.initClub(application)
        }


    }
}
