/*
 * Publishes this app's settings screens to the system settings search through a read-only content
 * provider. attachInfo registers two UriMatchers on the provider's authority, one for settings/
 * paths and one for sec_settings/ paths, and refuses to attach unless the manifest entry is
 * exported, grants URI permissions and requires READ_SEARCH_INDEXABLES. query first copies
 * displayId and isDexMode parameters into the shared queryExtras bundle, then serves sec_settings
 * paths itself and passes every other URI to querySettings. For the raw-data path, querySettings
 * builds a MatrixCursor of visible SettingData rows and attaches the current locale as cursor
 * extras. call answers version, locale, fingerprint and availability requests by writing into the
 * caller's bundle.
 */
package com.samsung.android.voc.search.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.samsung.android.voc.R
import com.samsung.android.voc.data.config.AppConfig
import com.samsung.android.voc.data.config.Feature

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.BaseGlideModule
import unnamed.ChildAccountChecker
import unnamed.FeatureChecker
import unnamed.IterableUtils
import unnamed.PostTimeFormatter

class GlobalSettingSearchProvider : ContentProvider() {
    // authority of the settings indexing content provider
    private var settingsAuthority : String? = null
    // UriMatcher to match setting indexed data uris
    private var settingsUriMatcher : UriMatcher? = null

    // authority of SEC settings search indexing content provider
    private var secSettingsAuthority : String? = null
    // UriMatcher to match sec setting indexed data uris
    private lateinit var secSettingsUriMatcher: UriMatcher

    /**
     * Shared state written by both query (displayId, isDexMode) and call (isDexMode); it is never
     * cleared, so a value stays until a later request overwrites it.
     */
    private var queryExtras: Bundle = Bundle()

    override fun onCreate(): Boolean {
        return false
    }


    /**
     * initSettingsUris must run first because it is what calls super.attachInfo, which sets the
     * context that getContext() reads next; if the context is still null or the fingerprint is
     * empty, attaching fails with ClassCastException.
     */
    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        initSettingsUris(context, info)
        if (TextUtils.isEmpty(getContext()?.getFingerprint()))
            throw ClassCastException("secQueryGetFingerprint must implement")
        // Both matchers use the same info.authority, so they differ only by path prefix; info is
        // already known non-null here because initSettingsUris dereferenced it.
        secSettingsAuthority = info!!.authority
        // -1 is UriMatcher.NO_MATCH, so unregistered URIs fall to the else branches in getType and
        // query.
        secSettingsUriMatcher = UriMatcher(-1)

        secSettingsUriMatcher.addURI(secSettingsAuthority, "sec_settings/sec_variable_raw_data", 301)
        secSettingsUriMatcher.addURI(secSettingsAuthority, "sec_settings/sec_non_indexables_key", 300)
    }

    /**
     * Registers match codes 1 to 6 under settings/, then checks in order exported,
     * grantUriPermissions and readPermission; super.attachInfo runs only when all three pass,
     * otherwise a SecurityException names the first missing requirement.
     */
    private fun initSettingsUris(context: Context?, info: ProviderInfo?) {
        this.settingsAuthority = info!!.authority
        this.settingsUriMatcher = UriMatcher(-1)

        this.settingsUriMatcher!!.addURI(this.settingsAuthority, "settings/indexables_xml_res", RESOURCES)
        this.settingsUriMatcher!!.addURI(this.settingsAuthority, "settings/indexables_raw", RAW_DATA)
        this.settingsUriMatcher!!.addURI(this.settingsAuthority, "settings/non_indexables_key", NON_INDEXABLES_KEYS)
        this.settingsUriMatcher!!.addURI(this.settingsAuthority, "settings/site_map_pairs", SITE_MAP_PAIRS)
        this.settingsUriMatcher!!.addURI(this.settingsAuthority, "settings/slice_uri_pairs", SLICE_URI_PAIRS)
        this.settingsUriMatcher!!.addURI(this.settingsAuthority, "settings/dynamic_indexables_raw", DYNAMIC_INDEX)
        if (info.exported) {
            if (info.grantUriPermissions) {
                if ("android.permission.READ_SEARCH_INDEXABLES" == info.readPermission) {
                    super.attachInfo(context, info)
                } else {
                    throw java.lang.SecurityException("Provider must be protected by READ_SEARCH_INDEXABLES")
                }
            } else {
                throw java.lang.SecurityException("Provider must grantUriPermissions")
            }
        } else {
            throw java.lang.SecurityException("Provider must be exported")
        }
    }


    /**
     * SITE_MAP_PAIRS and SLICE_URI_PAIRS are registered but have no branch here, so, like unknown
     * URIs, they reach the IllegalArgumentException.
     */
    private fun getSettingsMimeType(uri: Uri) : String {
        return when (this.settingsUriMatcher?.match(uri)) {
            RAW_DATA, DYNAMIC_INDEX -> "vnd.android.cursor.dir/indexables_raw"
            NON_INDEXABLES_KEYS -> "vnd.android.cursor.dir/non_indexables_key"
            RESOURCES -> "vnd.android.cursor.dir/indexables_xml_res"
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }


    /**
     * The sec_settings codes are checked first; any other URI, including a no-match (-1), is
     * resolved by getSettingsMimeType, so unknown URIs end in IllegalArgumentException.
     */
    override fun getType(uri: Uri) : String {
        return when (secSettingsUriMatcher.match(uri)) {
            301 -> {
                "vnd.android.cursor.dir/sec_variable_raw_data"
            }
            300 -> {
                "vnd.android.cursor.dir/sec_non_indexables_key"
            }
            else -> {
                getSettingsMimeType(uri)
            }
        }
    }


    /**
     * Step one records display parameters; step two picks the result by path. Example:
     * ?displayId=2&isDexMode=x stores displayId 2 and isDexMode -1, because "x" fails to parse and
     * the default is used.
     */
    override fun query(uri: Uri?, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        queryExtras.apply {
            uri ?: return@apply
            uri.queryParameterNames?.let { params ->
                if (params.isEmpty()) {
                    // nothing
                } else {
                    // Only displayId (default 0) and isDexMode (default -1) are kept; other
                    // parameter names are ignored here.
                    params.iterator().forEach { key ->
                        when (key) {
                            "displayId" -> {
                                putInt("displayId", getQueryParameterAsInt(uri, "displayId", 0))
                            }
                            "isDexMode" -> {
                                putInt("isDexMode", getQueryParameterAsInt(uri, "isDexMode", -1))
                            }
                        }
                    }
                }
            }
        }
        // Both sec_settings paths return no cursor; every other URI is answered by querySettings.
        return when (secSettingsUriMatcher.match(uri)) {
            300 -> {
                uri ?: return null
                uri.queryParameterNames?.let { params ->
                    if (params.isEmpty()) {
                        // nothing
                    } else {
                        Bundle().apply {

                            params.iterator().forEach { key ->
                                putString(key, uri.getQueryParameter(key))
                            }

                        }
                    }
                }
                null
            }
            301 -> {
                null
            }
            else -> {
                querySettings(uri, projection, selection, selectionArgs, sortOrder)
            }
        }
    }


    /**
     * The index is read-only: insert, update and delete all throw UnsupportedOperationException.
     */
    override fun insert(uri: Uri?, values: ContentValues?): Uri {
        throw UnsupportedOperationException("Insert not supported")
    }

    override fun update(uri: Uri?, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Update not supported")
    }

    override fun delete(uri: Uri?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Delete not supported")
    }


    /**
     * Results are written into the caller's bundle, or into a new one when none is given, and that
     * bundle is returned; unrecognised methods go to ContentProvider.call.
     */
    override fun call(method: String, arg: String?, _extras: Bundle?): Bundle? {
        if (_extras != null) {
            // A supplied bundle without isDexMode stores -1, overwriting any value that query
            // recorded earlier.
            queryExtras.putInt("isDexMode", _extras.getInt("isDexMode", -1))
        }
        val extras: Bundle = _extras ?: Bundle()
        when (method) {
            "secGetVersion" -> extras.putString("key_version", 1.toString())
            "secCheckLocale" -> {
                extras.putString("key_locale", getCurrentLocaleString())
            }
            "secGetFingerprint" -> {
                extras.putString("key_fingerprint", getContext()?.getFingerprint() ?: "")
            }

            "secGetAvailability" -> {
                // 0 when available, 1 when no preference key is given
                var availability = 0

                extras.apply {
                    // The "" default makes a missing key and an empty key behave alike. Example:
                    // no preference_key gives availability 1, while "abc" gives 0.
                    if (TextUtils.isEmpty(getString("preference_key", ""))) {
                        availability = 1
                    }
                    else if (containsKey("requiringConfigInfo")) {
                    }

                    putInt("availability", availability)
                }
            }

            else -> return super.call(method, arg, extras)
        }
        return extras
    }


    /**
     * Returns the configuration's LocaleList as text; if the context is missing or the lookup
     * throws, the literal "null" string is returned and the failure is logged.
     */
    private fun getCurrentLocaleString(): String {
        val context = getContext()
        var locale = "null"
        var packageName = "null"
        try {
            packageName = context!!.packageName
            locale = context.resources.configuration.locales.toString()
        } catch (e: Exception) {
            Log.w("SecSearchIndexablesProvider", "getCurrentLocale() uri : $packageName / $e")
        }
        Log.w("SecSearchIndexablesProvider", "getCurrentLocale() uri : $packageName / locale : $locale")
        return locale
    }


    /**
     * Appends the default Locale to the AppConfig base, so the fingerprint changes with the device
     * language. Example: base "B" and locale en_US give "Ben_US".
     */
    private fun Context.getFingerprint(): String {
        return "${AppConfig.getFingerprintBase(this)}${Locale.getDefault()}"
    }


    /**
     * Only RAW_DATA yields rows. DYNAMIC_INDEX passes a null cursor and so returns null. The other
     * registered codes return null directly.
     */
    private fun querySettings(uri: Uri?, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) : Cursor? {
        try {
            var cursor : MatrixCursor?
            when (this.settingsUriMatcher?.match(uri)) {
                RAW_DATA -> {
                    cursor = buildSettingsCursor()
                    return cursor.addLocaleToCursor(uri)
                }
                DYNAMIC_INDEX -> return addLocaleToCursor(uri, null)
                NON_INDEXABLES_KEYS, RESOURCES, SITE_MAP_PAIRS, SLICE_URI_PAIRS -> return null
                else -> throw java.lang.UnsupportedOperationException("Unknown Uri $uri")
            }
        } catch (e1: java.lang.UnsupportedOperationException) {
            throw e1
        } catch (e: Exception) {
            Log.e(TAG, "Provider querying exception:", e)
            return null
        }
    }


    private fun MatrixCursor.addLocaleToCursor(uri: Uri?) : Cursor? {
        return addLocaleToCursor(uri, this)
    }


    /**
     * A null cursor is logged and returned as null. Otherwise a "locale" extra is set, and because
     * the return sits in finally, the cursor is still returned when setting the extras throws.
     */
    private fun addLocaleToCursor(uri: Uri?, cursor: MatrixCursor?) : Cursor? {
        cursor ?: return null.also { Log.w(TAG, "addLocaleIfNeeded() cursor is null. uri : $uri") }
        try {
            cursor.setExtras(Bundle().apply { putString("locale", context!!.resources.configuration.locales.toString().also { Log.w(TAG, "addLocaleIfNeeded() uri : $uri / locale : $it") }) })
        } catch (ex: Exception) {
            Log.e(TAG, "addLocaleIfNeeded() uri : $uri [Exception occured] $ex")
        } finally {
            return cursor
        }
    }


    /**
     * Each row has 16 values: title at index 1 and screenTitle through key at indexes 6 to 12, the
     * rest null. The column array must therefore hold exactly 16 names in that order, or
     * MatrixCursor.addRow throws.
     */
    private fun buildSettingsCursor(): MatrixCursor {
        val columns = PostTimeFormatter.columns
        val answerCursor = MatrixCursor(columns)

        // row columns: title, screenTitle, className, icon, intentAction, targetPackage, targetClass, key
        val settings = ArrayList<SettingData>()

        // Without a context the list stays empty and an empty cursor with the columns is returned.
        context?.let { context ->
            settings.add(SettingData(context, "top_level_members_settings_main_screen", context.getString(R.string.app_settings, IterableUtils.getAppName(context)), R.mipmap.app_icon_new))

            AtomicBoolean(false)
            settings.add(SettingData(context, context.getString(R.string.preference_key_account), context.getString(R.string.setting_fragment_account_setting)))

            // When the beta config data is null, the beta entry is hidden.
            val betaVisibility = BaseGlideModule.getInstance().getBetaProgramConfigData()?.joinedBetaPool ?: false
            settings.add(SettingData(context, context.getString(R.string.preference_key_beta), context.getString(R.string.beta_program_settings), isVisible = betaVisibility))

            settings.add(SettingData(context, context.getString(R.string.preference_key_notification), context.getString(R.string.setting_fragment_notification_setting)))

            settings.add(SettingData(context, context.getString(R.string.preference_key_video_auto_play), context.getString(R.string.setting_video_auto_play)))

            settings.add(SettingData(context, context.getString(R.string.preference_key_error_report), context.getString(R.string.setting_fragment_sendlog_title), isVisible = FeatureChecker.isErrorReportEnabled()))

            settings.add(SettingData(context, context.getString(R.string.preference_key_privacy_notice), context.getString(R.string.privacy_agreement)))

            settings.add(SettingData(context, context.getString(R.string.preference_key_permissions), context.getString(R.string.app_info_fragment_permissions)))

            AtomicBoolean(false)
            settings.add(SettingData(context, context.getString(R.string.preference_key_about), context.getString(R.string.app_info_fragment_title)))

            settings.add(SettingData(context, context.getString(R.string.preference_key_diagnostics_reminder_notification), context.getString(R.string.push_diagnostics_reminder_title)))

            // The coupon reminder entry is visible only when the BNF feature is enabled and
            // ChildAccountChecker reports a child account.
            var isChildAccount = false
            BaseGlideModule.getInstance().run {
                if (isFeatureEnabled(Feature.BNF) && ChildAccountChecker.isChildAccount(context))
                    isChildAccount = true
            }
            settings.add(SettingData(context, context.getString(R.string.preference_key_coupon_reminder_notification), context.getString(R.string.push_coupon_reminder_title), isVisible = isChildAccount))
        }

        // Entries with isVisible false never reach the cursor, so search cannot index them.
        settings.forEach {
            if (it.isVisible) {
                answerCursor.addRow(arrayOf<Any?>(
                        null, it.title, null, null, null, null, it.screenTitle, it.className, it.iconResId, it.intentAction, it.targetPackage, it.targetClass, it.key, null, null, null))
            }
        }
        return answerCursor
    }


    /**
     * Match codes for the settings/ matcher; the sec_settings/ matcher uses its own codes 300 and
     * 301.
     */
    companion object {
        private const val TAG = "SearchIndexablesProvider"

        private const val RESOURCES = 1
        private const val RAW_DATA = 2
        private const val NON_INDEXABLES_KEYS = 3
        private const val SITE_MAP_PAIRS = 4
        private const val SLICE_URI_PAIRS = 5
        private const val DYNAMIC_INDEX = 6
    }


    /**
     * A missing parameter makes getQueryParameter return null, and Integer.parseInt(null) throws
     * NumberFormatException; a null uri throws NullPointerException. Both are logged and return
     * def.
     */
    private fun getQueryParameterAsInt(uri: Uri?, key: String, def: Int) : Int {
        return try {
            Integer.parseInt(uri!!.getQueryParameter(key))
        }
        catch (e: NumberFormatException) {
            Log.e("SecSearchIndexablesProvider", "getValueAsInt() $uri / $e")
            def
        }
        catch (e: NullPointerException) {
            Log.e("SecSearchIndexablesProvider", "getValueAsInt() $uri / $e")
            def
        }
    }
}
