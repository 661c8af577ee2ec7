/*
 * Reads an app's interactive guide and operand resources from asset files, and looks up localized
 * guide text. Each asset file name comes from the app's manifest metadata, with a fixed default
 * when no value is set. getOperandResources parses its JSON into an OperandResource.
 * getMatchOperandString then searches that object by resource name and the context's primary
 * locale. getGuideContentString instead resolves an Android string resource by name at runtime.
 */
package com.samsung.android.sdk.bixby2.labs.util

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.samsung.android.sdk.bixby2.LogUtil
import com.samsung.android.sdk.bixby2.labs.data.OperandResource
import java.io.IOException

private const val TAG = "ResourceUtils"

private const val DEFAULT_GUIDE_FILE_NAME = "iug_guide.json"
private const val KEY_METADATA_GUIDE_FILE_NAME = "com.samsung.android.sdk.bixby2.interactiveGuideFileName"

private const val DEFAULT_OPERAND_RESOURCE_FILE_NAME = "iug_operand_resource.json"
private const val KEY_METADATA_RESOURCE_FILE_NAME = "com.samsung.android.sdk.bixby2.interactiveResourceFileName"

/**
 * Only the first configured locale is used, as a language tag such as "en-US".
 */
private fun Context.getContextLocale(): String = this.resources.configuration.locales[0].toLanguageTag()

@Throws(IOException::class)
fun Context.getInteractiveUserGuide(): String {
    // A failed package lookup leaves appInfo null, so the default file name is used.
    val appInfo = try {
        packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
    } catch (e: PackageManager.NameNotFoundException) {
        LogUtil.e(TAG, "exception : $e")
        null
    }
    val key = appInfo?.metaData?.getString(KEY_METADATA_GUIDE_FILE_NAME) ?: DEFAULT_GUIDE_FILE_NAME
    LogUtil.c(TAG, "UserGuide fileName : $key")
    // Unlike getOperandResources, a missing asset here throws IOException to the caller.
    return assets.open(key).bufferedReader().use { it.readText() }
}

fun Context.getOperandResources(): OperandResource? {
    val appInfo = try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    } catch (e: PackageManager.NameNotFoundException) {
        LogUtil.e(TAG, "exception : $e")
        null
    }
    val key =
        appInfo?.metaData?.getString(KEY_METADATA_RESOURCE_FILE_NAME)
            ?: DEFAULT_OPERAND_RESOURCE_FILE_NAME
    LogUtil.c(TAG, "Operand fileName : $key")
    // Missing or malformed asset files yield null instead of an exception
    val jsonElement: JsonElement? = runCatching {
        JsonParser.parseString(assets.open(key).bufferedReader().use { it.readText() })
    }.getOrNull()
    return jsonElement?.let { Gson().fromJson(it, OperandResource::class.java) }
}

fun Context.getMatchOperandString(operandResource: OperandResource?, resourceName: String): String? {
    LogUtil.c(TAG, "getMatchOperandString : $resourceName")
    // Yields null when operandResource is null, no resource has this name, or no localization
    // matches the locale. The first match wins on duplicates, and the locale comparison is exact,
    // so "en" never matches "en-US".
    val text = operandResource?.resources?.firstOrNull {
        it.resourceName == resourceName
    }
        ?.localization
        ?.firstOrNull { it.locale == getContextLocale() }
        ?.text
    LogUtil.c(TAG, "text = $text")
    return text
}

fun Context.getGuideContentString(resourceName: String): String? {
    LogUtil.c(TAG, "getGuideContentString : $resourceName")
    // getIdentifier returns 0 for an unknown name, and getString(0) throws; the failure is logged
    // and turned into null.
    val content = runCatching {
        resources?.let {
            getString(
                it.getIdentifier(
                    resourceName,
                    "string",
                    packageName
                )
            )
        }
    }.onFailure {
        LogUtil.e(TAG, "Failed to get resource : $it")
    }
    return content.getOrNull().also {
        LogUtil.c(TAG, "guideContent = $it")
    }
}
