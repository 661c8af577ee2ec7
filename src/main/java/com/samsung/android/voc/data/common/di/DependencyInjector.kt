/*
 * A process-wide registry of Dependencies holders, keyed by their exact runtime class. create
 * replaces the whole contents of the map. findDependencies then looks up the Java class of the
 * requested KClass and casts the entry to that type.
 */
package com.samsung.android.voc.data.common.di

import kotlin.reflect.KClass

/**
 * Usage
 * DependencyInjector.findDependencies(DataDependencies::class)
 */
object DependencyInjector {
    private val dependencies = mutableMapOf<Class<out Dependencies>, Dependencies>()

    fun create(vararg dependenciesList: Dependencies): DependencyInjector {
        // Clearing first means a second create drops every holder that was registered before it.
        dependencies.clear()
        putList(dependenciesList)
        return this
    }

    private fun putList(dependenciesList: Array<out Dependencies>) {
        dependenciesList.forEach {
            // The key is the exact runtime class, so an instance of a subclass is found only under
            // that subclass. If two arguments share a class, the later one wins.
            dependencies[it.javaClass] = it
        }
    }

    fun <T : Dependencies> findDependencies(kclass: KClass<T>): T =
        synchronized(DependencyInjector::class) {
            dependencies[kclass.java] as T
        }
}
