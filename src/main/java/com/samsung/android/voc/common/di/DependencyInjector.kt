/*
 * Kotlin object giving one shared AppDependencyInjector instance for the whole process.
 */
package com.samsung.android.voc.common.di

object DependencyInjector : AppDependencyInjector()
