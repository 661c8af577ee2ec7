/*
 * Dagger singleton component that joins the app, data, object and log modules into one graph. Its
 * three inject overloads fill the three dependency holders. The builder takes module instances
 * explicitly, so callers can pass configured or subclassed modules.
 */
package com.samsung.android.voc.common.di

import com.samsung.android.voc.data.common.di.DataDependencies
import com.samsung.android.voc.data.common.di.DataModule
import com.samsung.android.voc.data.common.di.ObjectDependencies
import com.samsung.android.voc.data.common.di.ObjectModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, DataModule::class, ObjectModule::class, LogModule::class])
interface ApplicationComponent {
    fun inject(dependencies: AppDependencies)
    fun inject(dependencies: ObjectDependencies)
    fun inject(dependencies: DataDependencies)

    @Component.Builder
    interface Builder {
        fun moduleApp(module: AppModule): Builder
        fun moduleObject(module: ObjectModule): Builder
        fun moduleData(module: DataModule): Builder
        fun moduleLog(module: LogModule): Builder
        fun build(): ApplicationComponent
    }
}
