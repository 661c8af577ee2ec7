/*
 * Builds the Dagger graph once per process, injects the data, object and app holders, and
 * registers them with DependencyInjector. Later calls return without doing anything.
 */
package com.samsung.android.voc.common.di

import android.content.Context
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.common.di.DataDependencies
import com.samsung.android.voc.data.common.di.DataModule
import com.samsung.android.voc.data.common.di.DependencyInjector
import com.samsung.android.voc.data.common.di.ObjectDependencies
import com.samsung.android.voc.data.common.di.ObjectModule
import java.util.concurrent.atomic.AtomicBoolean

object DependencyInjectorFactory {
    private val isCreated = AtomicBoolean()

    fun create(context: Context) {
        // Locks on the DependencyInjector class, so the check and the build happen together and
        // two racing threads build the graph only once.
        synchronized(DependencyInjector::class.java) {
            // The flag is set only after registration, so an exception while building leaves it
            // false and a later call tries again.
            if (isCreated.get()) return

            val dData = DataDependencies()
            val dApp = AppDependencies()
            val dObject = ObjectDependencies()

            DaggerApplicationComponent.builder()
                .moduleApp(AppModule())
                .moduleData(DataModule(context.applicationContext))
                .moduleObject(ObjectModule())
                .moduleLog(LogModule())
                .build()
                .apply {
                    inject(dData)
                    inject(dObject)
                    inject(dApp)
                }

            // Registration comes after all three holders are injected, so their lateinit fields
            // are already set when DependencyInjector receives them.
            DependencyInjector.create(dData, dApp, dObject)
            isCreated.set(true)
            MLog.debug("Dependency Injector Created")
        }
    }
}
