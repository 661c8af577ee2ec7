/*
 * Exposes a protobuf-backed DataStore on Context, kept in the file wearableDeviceData.pb and
 * encoded by WearableDeviceDataSerializer.
 */
@file:JvmName("WearableDeviceDataSerializerKt")

package com.samsung.android.voc.diagnosis.wearable.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.samsung.android.voc.WearableDiagnosticsData

val Context.wearableDeviceDataStore: DataStore<WearableDiagnosticsData> by dataStore(
    fileName = "wearableDeviceData.pb",
    serializer = WearableDeviceDataSerializer
)
