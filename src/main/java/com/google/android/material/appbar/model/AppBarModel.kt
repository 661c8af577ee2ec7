/*
 * Builds a ModuleView of type T by reflection and then runs the init hook on it, which subclasses
 * override to fill the view from their own data.
 */
package com.google.android.material.appbar.model

import android.content.Context
import kotlin.reflect.KClass
import unnamed.ModuleView

open class AppBarModel<T : ModuleView>(private val kclazz: KClass<*>, private val context: Context) {

    interface OnClickListener {
        fun onClick()
    }

    open fun create(): T {
        // The class's first constructor must accept a (Context, null) call. If it doesn't, the
        // reflective call throws.
        val constructor = kclazz.constructors.first()
        @Suppress("UNCHECKED_CAST")
        return init(constructor.call(context, null) as T)
    }

    open fun init(moduleView: T): T {
        return moduleView
    }

}
