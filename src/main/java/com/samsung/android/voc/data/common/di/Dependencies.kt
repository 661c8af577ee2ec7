/*
 * A marker interface with no members that bounds what DependencyInjector will store.
 */
package com.samsung.android.voc.data.common.di

interface Dependencies
