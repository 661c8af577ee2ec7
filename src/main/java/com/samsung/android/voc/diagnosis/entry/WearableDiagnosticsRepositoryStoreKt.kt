/*
 * Switches that make the default repository creator return fake repositories.
 */
@file:JvmName("WearableDiagnosticsRepositoryStoreKt")

package com.samsung.android.voc.diagnosis.entry

val ENABLE_FAKE_BUDS = false
val ENABLE_FAKE_WATCH = false
