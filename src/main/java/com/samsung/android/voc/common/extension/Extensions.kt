package com.samsung.android.voc.common.extension

import kotlinx.serialization.json.Json

/** The Json the app decodes server bodies with: fields the classes don't name are skipped. */
val defaultJsonBuilder: Json = Json { ignoreUnknownKeys = true }
