/*
 * Lets a DataStore persist WearableDiagnosticsData as protobuf bytes. Reads parse the stream,
 * writes emit the message's serialized form, and an empty store yields the default instance.
 */
package com.samsung.android.voc.diagnosis.wearable.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.samsung.android.voc.WearableDiagnosticsData
import java.io.InputStream
import java.io.OutputStream

object WearableDeviceDataSerializer : Serializer<WearableDiagnosticsData> {
    override val defaultValue: WearableDiagnosticsData = WearableDiagnosticsData.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): WearableDiagnosticsData {
        return try {
            WearableDiagnosticsData.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException makes DataStore treat unparseable file contents as
            // corruption rather than as a generic I/O failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: WearableDiagnosticsData, output: OutputStream) = t.writeTo(output)
}
