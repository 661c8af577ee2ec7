/*
 * Converts SplashAdDTO to and from JSON through Moshi, handing each of the four fields to a nested
 * adapter built once in the constructor. fromJson walks the object and records which keys
 * appeared. It builds the DTO from data, then copies code, error and status onto it. toJson writes
 * the same four keys in a fixed order.
 */
package com.samsung.android.voc.app.initialize.bean

import com.samsung.android.voc.club.bean.splash.AdverBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SplashAdDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SplashAdDTO>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "code",
      "error",
      "status")

  private val nullableListOfAdverBeanAdapter: JsonAdapter<List<AdverBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdverBean::class.java), emptySet(),
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "status")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SplashAdDTO").append(')') }

  override fun fromJson(reader: JsonReader): SplashAdDTO {
    var data: List<AdverBean>? = null
    var code: Int? = null
    var error: String? = null
    var status: Boolean? = null
    // These flags tell an absent key apart from a key given as JSON null, since both leave the
    // matching value variable null.
    var dataSet: Boolean = false
    var codeSet: Boolean = false
    var errorSet: Boolean = false
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableListOfAdverBeanAdapter.fromJson(reader)
          dataSet = true
        }
        1 -> {
          code = nullableIntAdapter.fromJson(reader)
          codeSet = true
        }
        2 -> {
          error = nullableStringAdapter.fromJson(reader)
          errorSet = true
        }
        3 -> {
          status = nullableBooleanAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Passing data only when its key appeared keeps the constructor default: {"code":0} gives an
    // empty list, while {"data":null} gives null.
    val result = if (dataSet) {
        SplashAdDTO(
        
        data = data
        )
      } else {
        SplashAdDTO(
        
        )
      }
    // The other three are assigned after construction and only when present, so an absent key
    // leaves whatever value the new instance already holds.
    result.apply {
      if (codeSet) {
        this.code = code
      }
      if (errorSet) {
        this.error = error
      }
      if (statusSet) {
        this.status = status
      }
    }
    return result
  }
  /**
   * A null value is rejected with an exception rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SplashAdDTO?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfAdverBeanAdapter.toJson(writer, value.data)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value.code)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.name("status")
    nullableBooleanAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
