/*
 * Models an app bar backed by a ViewPagerAppBarView and holds a list of other AppBarModels. The
 * view is created reflectively by AppBarModel.create.
 */
package com.google.android.material.appbar.model

import android.content.Context
import com.google.android.material.appbar.model.view.ViewPagerAppBarView
import kotlin.reflect.KClass
import unnamed.ModuleView

open class ViewPagerAppBarModel<T : ViewPagerAppBarView>(
    kclazz: KClass<*>,
    context: Context,
    private val appBarModels: List<AppBarModel<out ModuleView>> = listOf()
) :
    AppBarModel<T>(kclazz, context) {

    /**
     * Returns the created view as is, with no fields applied.
     */
    override fun init(moduleView: T): T {
        return moduleView
    }

    class Builder(context: Context) {

    }
}
