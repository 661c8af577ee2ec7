/*
 * Keeps a fixed set of home notification models and decides which of them the home screen shows
 * through one StateFlow. Normally emitTopModels first waits once for the models to prepare, then
 * picks at most one least recently shown model per group, and that result is forwarded into the
 * shown list. In developer mode a user-edited override list, persisted as JSON in a preference
 * store, is forwarded instead. onDeveloperModeChanged swaps the forwarding coroutine, and models
 * report changes back through onNotificationChanged, which drops disabled models.
 */
package com.samsung.android.voc.home.notification

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.samsung.android.voc.common.constant.NotificationId
import com.samsung.android.voc.home.common.HomeFeatures
import com.samsung.android.voc.home.notification.model.DefaultNotificationModel
import com.samsung.android.voc.home.notification.model.NotificationModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DashBoardNotificationModel
import unnamed.DeleteAppNotificationModel
import unnamed.DescriptionDetailNDoNotificationModel
import unnamed.DescriptionSettingShortcutNotificationModel
import unnamed.DiagnosticsSuggestionNotificationModel
import unnamed.DispatcherProvider
import unnamed.FallDownNotificationModel
import unnamed.HomeAKeyNotificationModel
import unnamed.HomeBcsNotificationModel
import unnamed.HomeBixbyNotificationModel
import unnamed.HomeChnDepSurveyNotificationModel
import unnamed.HomeCommunityNotificationModel
import unnamed.HomeCouponNotificationModel
import unnamed.HomeEvaluationNotificationModel
import unnamed.HomeKnoxNotificationModel
import unnamed.HomeSurveyNotificationModel
import unnamed.Logger
import unnamed.ModelPriorityPolicy
import unnamed.NxSurveyNotificationModel
import unnamed.PreferenceStore
import unnamed.SiteSurveyNotificationModel
import unnamed.SnoteNotificationModel
import unnamed.ULogger
import unnamed.booleanPreference
import unnamed.stringPreference

class DiscoverNotifications(private val context: Context, private val dispatchers: DispatcherProvider, private val uLogger: ULogger, private val homeFeatures: HomeFeatures) {

    /**
     * The coroutine currently copying either the override list or the top-models list into
     * modelsFlow.
     */
    private var job: Job? = null
    private val logger = Logger().apply { tag = "DiscoverNotifications" }
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; no dispatcher is given, so
     * launches without one run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * each [NotificationModel] is grouped by [ModelPriorityPolicy.group] and ordered by [ModelPriorityPolicy.priority]
     */
    private val models = listOf<NotificationModel>(
            HomeSurveyNotificationModel(context, ModelPriorityPolicy(0, 1), homeFeatures),        /** 0 */
            DashBoardNotificationModel(context, ModelPriorityPolicy(0, 2), homeFeatures),            /** 1 */
            DefaultNotificationModel(context, ModelPriorityPolicy(1, 3), homeFeatures),       /** 2 */
            HomeAKeyNotificationModel(context, ModelPriorityPolicy(2, 4), homeFeatures),          /** 3 */
            HomeKnoxNotificationModel(context, ModelPriorityPolicy(2, 5), homeFeatures),       /** 4 */
            HomeBixbyNotificationModel(context, ModelPriorityPolicy(2, 6), homeFeatures),     /** 5 */
            HomeChnDepSurveyNotificationModel(context, ModelPriorityPolicy(2, 7), homeFeatures),    /** 6 */
            HomeCouponNotificationModel(context, ModelPriorityPolicy(2, 8), homeFeatures),          /** 7 */
            DiagnosticsSuggestionNotificationModel(context, ModelPriorityPolicy(3, 9), homeFeatures), /** 8 */
            DescriptionDetailNDoNotificationModel(context, ModelPriorityPolicy(3, 10), homeFeatures),   /** 9 */
            DescriptionSettingShortcutNotificationModel(context, ModelPriorityPolicy(3, 11), homeFeatures), /** 10 */
            FallDownNotificationModel(context, ModelPriorityPolicy(3, 12), homeFeatures),        /** 11 */
            HomeCommunityNotificationModel(context, ModelPriorityPolicy(3, 13), homeFeatures),         /** 12 */
            HomeEvaluationNotificationModel(context, ModelPriorityPolicy(3, 14), homeFeatures),        /** 13 */
            HomeBcsNotificationModel(context, ModelPriorityPolicy(4, 15), homeFeatures),       /** 14 */
            SiteSurveyNotificationModel(context, ModelPriorityPolicy(4, 16), homeFeatures),          /** 15 */
            NxSurveyNotificationModel(context, ModelPriorityPolicy(4, 17), homeFeatures),   /** 16 */
            SnoteNotificationModel(context, ModelPriorityPolicy(4, 18), homeFeatures), /** 17 */
            DeleteAppNotificationModel(context, ModelPriorityPolicy(4, 19), homeFeatures),/** 18 */
    )

    /**
     * Insertion order follows models; a repeated notificationId would keep only the later model.
     */
    private val modelMap: Map<NotificationId, NotificationModel> = LinkedHashMap<NotificationId, NotificationModel>().apply {
        models.forEach { model ->
            model.setULogger(uLogger)
            val id = model.notificationId
            model.setOnNotificationChangedListener(::onNotificationChanged)
            put(id, model)
        }
    }

    private val dataStore = PreferenceStore(context, "discover-notifications")
    /**
     * Delegated preference, so every read and write goes to the store and the flag survives
     * restarts.
     */
    private var isDeveloperModeOn: Boolean by dataStore.booleanPreference(KEY_DEVELOPER_MODE_ENABLED)

    /**
     * Starts with the flag stored at construction; onDeveloperModeChanged updates both.
     */
    private val enabledStateFlow = MutableStateFlow(isDeveloperModeOn)
    private val enabledStateReadOnly: StateFlow<Boolean> = enabledStateFlow

    /**
     * Holds the JSON written by saveOverrideModels: an object whose key_json_override_models entry
     * is a list of ids as strings.
     */
    var jsonOverrideModels: String? by dataStore.stringPreference(KEY_JSON_OVERRIDE_MODELS)
        private set
    private val overrideModelsFlow = MutableStateFlow<List<NotificationModel>>(emptyList())
    private val overrideModelsReadOnly: StateFlow<List<NotificationModel>> = overrideModelsFlow

    /**
     * Latest emitTopModels result; forwarded to modelsFlow only while developer mode is off.
     */
    private val prioritizedModelsFlow = MutableStateFlow<List<NotificationModel>>(emptyList())
    private val modelsFlow = MutableStateFlow<List<NotificationModel>>(emptyList())
    private val modelsReadOnly: StateFlow<List<NotificationModel>> = modelsFlow

    private var hasOverrideModels = false
    /**
     * Becomes true once prepareModels finishes; until then onDeveloperModeChanged and
     * onNotificationChanged return at once.
     */
    private var initialized = false

    /**
     * groupBy keeps groups in the order of models, which is ascending by group, and minByOrNull
     * keeps the earlier model on ties. Example: prepared, enabled HomeSurvey (time 100), DashBoard
     * (50), AKey, FallDown and Bcs give groups 0, 2, 3, 4; DashBoard wins group 0 and group 4 is
     * cut by the limit of 3. Only chosen models are marked shown.
     */
    suspend fun emitTopModels() {
        prepareModels()
        // one model per group, at most LIMIT_TOP_MODEL of them
        models
                .asSequence()
                .filter { it.preparedFlow.value }
                .filter { it.isEnabled }
                .groupBy { it.priorityPolicy.group }
                .map { (_, groupModels) ->
                    groupModels.minByOrNull { it.lastShownTime }
                }
                .filterNotNull()
                .take(LIMIT_TOP_MODEL)
                .onEach { it.markShown() }
                .also { topModels ->
                    prioritizedModelsFlow.emit(topModels.toList())
                }
    }

    /**
     * Waits for each model in turn, so 19 stalled models take about 57 seconds; preparedSet only
     * feeds the log, while emitTopModels filters on preparedFlow itself.
     */
    private suspend fun prepareModels() {
        if (initialized) return
        val preparedSet = LinkedHashSet<NotificationId>()
        models.forEach { model ->
            val prepared = withTimeoutOrNull(TIMEOUT_PREPARE_MODEL) {
                model.preparedFlow
                        .first { it }
            }
            if (prepared == true) {
                preparedSet.add(model.notificationId)
            }
            if (Logger.isDebugEnabled) {
                Log.d(logger.tag, logger.prefix + "${model.notificationId} prepared:$prepared")
            }
        }
        // Set before onDeveloperModeChanged, which would otherwise return without starting any
        // forwarding job.
        initialized = true
        onDeveloperModeChanged(isDeveloperModeOn)

        if (Logger.isDebugEnabled) {
            Log.d(logger.tag, logger.prefix + "prepare completed! failed list-[${models.map { it.notificationId }.filterNot { it in preparedSet }}]")
        }
    }

    /**
     * Ids with no model in modelMap are skipped; models refresh one after another.
     */
    fun refreshModels(vararg ids: NotificationId) {
        scope.launch(dispatchers.io) {
            ids.forEach {
                modelMap[it]?.refresh()
            }
        }
    }

    /**
     * Works on a copy so the list the flow holds is never changed; the result is emitted and saved
     * even if the model was absent.
     */
    fun removeModel(model: NotificationModel) {
        scope.launch(dispatchers.main) {
            overrideModelsFlow
                    .value
                    .let { models ->
                        CopyOnWriteArrayList(models)
                    }.apply {
                        remove(model)
                    }.also { newList ->
                        overrideModelsFlow.emit(newList)
                        saveOverrideModels()
                    }
        }
    }

    /**
     * Stores only the ids, in list order, which loadOverrideModels maps back through
     * NotificationId.valueOf and modelMap.
     */
    private fun saveOverrideModels(): Job = scope.launch {
        JSONArray()
                .also { jsonArray ->
                    overrideModelsFlow.value.forEach { jsonArray.put("${it.notificationId}") }
                }
                .let { jsonArray ->
                    JSONObject()
                            .apply {
                                put(KEY_JSON_OVERRIDE_MODELS, jsonArray)
                            }
                            .let { jsonObject ->
                                jsonOverrideModels = jsonObject.toString()
                            }
                }
    }

    fun onDeveloperModeChanged(isOn: Boolean) {
        if (initialized.not()) return
        scope.launch {
            isDeveloperModeOn = isOn
            enabledStateFlow.emit(isOn)
            // the shown list follows the override models in developer mode, the top models otherwise
            synchronized(this@DiscoverNotifications) {
            // emitAll on a StateFlow never finishes, so each job runs until cancelled here; the
            // lock keeps two concurrent calls from leaving two jobs writing modelsFlow.
            job = if (isOn) {
                job?.cancel()
                launch {
                    modelsFlow.emitAll(overrideModelsReadOnly)
                }
            } else {
                job?.cancel()
                launch {
                    modelsFlow.emitAll(prioritizedModelsFlow)
                }
            }
            }
        }
    }

    /**
     * Sorting after each add keeps the override list in priority order. Example: priorities [9,
     * 15] plus a model of priority 4 give [4, 9, 15].
     */
    fun addModel(model: NotificationModel) {
        scope.launch(dispatchers.main) {
            overrideModelsFlow.value
                    .let { models ->
                        CopyOnWriteArrayList(models)
                    }
                    .apply {
                        add(model)
                        if (size > 1) {
                            sortWith(compareBy { it.priorityPolicy.priority })
                        }
                    }
                    .also { newList ->
                        overrideModelsFlow.emit(newList)
                        saveOverrideModels()
                    }
        }
    }

    /**
     * Only the models are reset; the override and shown lists stay as they are.
     */
    fun resetModels() {
        models.forEach {
            it.reset()
        }
    }

    fun getModel(notificationId: NotificationId): NotificationModel? {
        return modelMap[notificationId]
    }

    fun getEnabledModelsFlow() = enabledStateReadOnly

    fun getModels() = models

    fun getModelsStateFlow() = modelsReadOnly

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadOverrideModels() {
        try {
            val overrideModels = (ObjectMapper()
                    .readValue(jsonOverrideModels, OverrideModelsTypeReference())[KEY_JSON_OVERRIDE_MODELS] as? List<String>)
                    ?.map { modelMap[NotificationId.valueOf(it)] }
                    ?: return
            overrideModelsFlow.emit(overrideModels as List<NotificationModel>)
            hasOverrideModels = overrideModels.isNotEmpty()
        } catch (e: Exception) {
            hasOverrideModels = false
        }

        if (Logger.isDebugEnabled) {
            Log.d(logger.tag, logger.prefix + "loadOverrideModels has:$hasOverrideModels")
        }
    }

    /**
     * In developer mode it looks in the override list, otherwise in the shown list, and ignores
     * ids not there. A still-enabled model only pushes a fresh copy of the override list in
     * developer mode. A disabled model is filtered out of the shown list, and in developer mode
     * that filtered list also replaces the override list.
     */
    private fun onNotificationChanged(notificationId: NotificationId) {
        if (initialized.not()) return
        val currentModels = (if (isDeveloperModeOn) overrideModelsReadOnly else modelsReadOnly).value
        (currentModels.filter { model ->
            model.notificationId == notificationId
        }).also {
            if (it.isEmpty()) return
            if (it[0].isEnabled) {
                if (isDeveloperModeOn) {
                    scope.launch {
                        modelsFlow.emit(CopyOnWriteArrayList(currentModels))
                    }
                }
            } else {
                scope.launch {
                    modelsReadOnly.value.filterNot { model ->
                        model.notificationId == notificationId
                    }
                            .let { filtered ->
                                CopyOnWriteArrayList<NotificationModel>(filtered)
                            }
                            .also { newList ->
                                if (isDeveloperModeOn) {
                                    overrideModelsFlow.emit(CopyOnWriteArrayList(newList))
                                }
                                // With developer mode off, a later emitTopModels result reaches
                                // modelsFlow through the forwarding job and replaces this list.
                                modelsFlow.emit(CopyOnWriteArrayList(newList))
                                if (Logger.isDebugEnabled) {
                                    Log.d(logger.tag, logger.prefix + "emitted newList:$newList")
                                }
                            }
                }
            }
        }

    }

    /**
     * Captures the generic Map type for Jackson, which a plain class literal cannot express.
     */
    private class OverrideModelsTypeReference : TypeReference<Map<String, Any>>()

    companion object {
        private const val KEY_DEVELOPER_MODE_ENABLED = "key_developer_mode_enabled"
        private const val KEY_JSON_OVERRIDE_MODELS = "key_json_override_models"
        /**
         * Milliseconds per model in prepareModels.
         */
        private const val TIMEOUT_PREPARE_MODEL =
                3000L
        private const val LIMIT_TOP_MODEL = 3
    }

    /**
     * Placed after all property initializers, so the store and flows exist when loading starts; it
     * runs concurrently and may finish after prepareModels begins.
     */
    init {
        scope.launch {
            loadOverrideModels()
        }
    }
}
