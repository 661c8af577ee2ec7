/*
 * Dagger module providing the usability log manager and a logger that wraps it, both as singletons
 * per component.
 */
package com.samsung.android.voc.common.di

import android.content.Context
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager
import com.samsung.android.voc.usabilitylog.Uploader
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class LogModule {
    @Provides
    @Singleton
    open fun provideUsabilityLogger(usabilityLogManager: IUsabilityLogManager): DIUsabilityLogger {
        return DIUsabilityLogger(usabilityLogManager)
    }

    @Provides
    @Singleton
    open fun provideUsabilityLogManager(context: Context): IUsabilityLogManager {
        // UsabilityLogManager.create receives the context and a new Uploader before getInstance
        // supplies the bound value. @Singleton keeps this to one run per component.
        val uploader = Uploader()
        UsabilityLogManager.create(context, uploader)
        return UsabilityLogManager.getInstance()
    }
}
