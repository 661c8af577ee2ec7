/*
 * Loads a contact-us configuration from the repository for the app id and package name held in
 * contactUsData, parses its JSON body into contactUsData, and may then fetch FAQ entries for the
 * configured contents tag. initFromBundle must run first, since loadData and setPreloadBody read
 * the lateinit contactUsData. Finished loads are reported as a status code on status, and server
 * failures as an error code on error. A loading flag and a reload flag are combined into
 * buttonStateLiveData.
 */
package com.samsung.android.voc.contactus.vm

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.contactus.data.ContactUsData
import com.samsung.android.voc.contactus.data.ContactUsType
import com.samsung.android.voc.contactus.ui.button.ContactUsFeedbackButton
import com.samsung.android.voc.contactus.vo.ApplicationConfiguration
import com.samsung.android.voc.contactus.vo.Configuration
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.newsandtips.vo.ArticlePost
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.ApiManagerServerException
import unnamed.ContactUsRepository
import unnamed.DeviceInfo
import unnamed.FaqEntry
import unnamed.Logger

class ContactUsViewModel(private val repository: ContactUsRepository) : ViewModel() {

    companion object

    private val logger: Logger
    by lazy { Logger().apply { setClassName("ContactUsViewModel") } }

    /**
     * Set only by initFromBundle; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contactUsData: ContactUsData
    private val activityEmbeddedLiveData = MutableLiveData<Boolean>(false)
    private val activityEmbeddedState: LiveData<Boolean> = activityEmbeddedLiveData
    private val reloadRequestFlags = MutableLiveData<Boolean>()

    /**
     * BehaviorSubject replays the latest status code to each new subscriber. Serializing lets
     * emissions from several threads reach observers one at a time.
     */
    val status: Subject<Int> = BehaviorSubject.create<Int>().toSerialized()
    /**
     * PublishSubject delivers error codes only to subscribers present at emission time.
     */
    val error: Subject<Int> = PublishSubject.create<Int>().toSerialized()

    fun loadData() {
        val log = logger
        if (Logger.isDebugEnabled()) {
            Log.d(log.tag, log.prefix + "loadData()")
        }
        // postValue queues the update for the main thread, so loadData may be called from any
        // thread.
        loadingFlags.postValue(true)
        viewModelScope.launch {
            val result = try {
                // CancellationException is rethrown below so coroutine cancellation still
                // propagates; every other Throwable becomes Result.failure.
                Result.success(repository.getConfiguration(contactUsData.appId, contactUsData.packageName))
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {

                it.let { contactUsConfig ->
                    loadingFlags.postValue(false)

                    // With an empty or null body there is nothing to parse, so only the status
                    // code is reported.
                    if (contactUsConfig.body.isNullOrEmpty()) {
                        status.onNext(contactUsConfig.statusCode)
                        return@launch
                    }

                    val appInfoResult: ApplicationConfiguration? = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create().fromJson(contactUsConfig.body, object : TypeToken<ApplicationConfiguration>() {}.type)

                    val appVO = appInfoResult?.applicationVo
                    if (appVO == null) {
                        status.onNext(contactUsConfig.statusCode)
                        return@launch
                    }

                    // The same body is parsed a second time for articles; if this yields null,
                    // articleList keeps its previous value.
                    val configuration = GsonBuilder().registerTypeAdapterFactory(ArticlePost.TypeAdapterFactory.create()).create().fromJson(contactUsConfig.body, Configuration::class.java)
                    configuration?.let { contactUsData.articleList = it.articles }

                    // The type is set only when applicationType exactly matches a ContactUsType
                    // constant name. This line runs outside the try above.
                    ContactUsType.values().firstOrNull { type -> type.name == appVO.applicationType }?.let { type -> contactUsData.contactUsType = type }
                    // Only String elements are kept, and an empty result or a non-ArrayList value
                    // gives null. For example, ["a", 3] becomes ["a"], while [3] becomes null.
                    contactUsData.logList = (appVO.logTypes as? ArrayList<*>)?.filterIsInstance<String>()?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }
                    contactUsData.wifiLogList = (appVO.logTypesForWifi as? ArrayList<*>)?.filterIsInstance<String>()?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }
                    // `also` returns its non-null receiver, so the elvis branch runs only when
                    // contentsFeature is null.
                    appVO.contentsFeature?.also {
                        contactUsData.contentsFeature = it
                        contactUsData.contentsTag = appVO.contentsTag
                        // With the flag true, loadFaq emits the status once FAQ loading ends.
                        // Otherwise it is emitted directly.
                        if (it) loadFaq(contactUsConfig.statusCode) else status.onNext(contactUsConfig.statusCode)
                    } ?: status.onNext(contactUsConfig.statusCode)

                }
            }.onFailure {
                val log = logger
                Log.e(log.tag, log.prefix + "loadData() failed: " + it)
                loadingFlags.postValue(false)

                // Only ApiManagerServerException carries a code; other failures end here and emit
                // neither error nor status.
                var code = (it as? ApiManagerServerException)?.errorCode ?: return@onFailure
                // Code 4040 switches the type to APPBETA and marks the beta as finished, and the
                // code is still sent on error afterwards.
                if (code == 4040){
                    contactUsData.contactUsType = ContactUsType.APPBETA
                    contactUsData.isAppBetaFinished = true
                }

                error.onNext(code)
            }
        }
    }

    /**
     * Every path emits configApiStatusCode exactly once unless the coroutine is cancelled, so
     * observers of status learn that loading has finished.
     */
    private suspend fun loadFaq(configApiStatusCode: Int) {
        val log = logger
        if (Logger.isDebugEnabled()) {
            Log.d(log.tag, log.prefix + "loadFaq()")
        }
        if (DeviceInfo.isFaqDisabled() || TextUtils.isEmpty(contactUsData.contentsTag)) {
            status.onNext(configApiStatusCode)
        } else {
            val result = try {
                Result.success(repository.getFaq(1, 3, contactUsData.contentsTag))
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                it?.let { faqVO ->
                    val faqList = ArrayList<FaqEntry>()
                    // Entries without a title are skipped, and faqList is replaced even when it
                    // ends up empty. On failure the previous faqList is kept.
                    faqVO.faqList?.forEach { sfaFaq ->
                        sfaFaq.title?.let { it ->
                            faqList.add(FaqEntry(sfaFaq.faqId, it))
                        }
                    }
                    contactUsData.faqList = faqList
                }
            }.run { status.onNext(configApiStatusCode) }
        }
    }

    private val loadingFlags = MutableLiveData<Boolean>()
    val buttonStateLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        // The button state is false only while not loading and a reload has been requested. For
        // example, loading=false with reload=true gives false, and loading=true gives true. A null
        // flag counts as "not requested" or "loading".
        buttonStateLiveData.addSource(loadingFlags) { loading ->
            buttonStateLiveData.value = loading || reloadRequestFlags.value == null || !reloadRequestFlags.value!!
        }
        buttonStateLiveData.addSource(reloadRequestFlags) { reloadRequested ->
            buttonStateLiveData.value = loadingFlags.value == null || loadingFlags.value == true || reloadRequested != true
        }
    }

    /**
     * setValue must run on the main thread. The LiveData is always updated, but contactUsData only
     * once it exists.
     */
    fun setActivityEmbedded(activityEmbedded: Boolean) {
        activityEmbeddedLiveData.value = activityEmbedded
        if (::contactUsData.isInitialized) {
            contactUsData.isActivityEmbedded = activityEmbedded
        }
    }

    fun getActivityEmbeddedState(): LiveData<Boolean> {
        return activityEmbeddedState
    }

    fun initFromBundle(data: Bundle?) {
        // Later calls and null bundles are ignored, so the data built from the first bundle is
        // kept for the lifetime of the view model.
        if (::contactUsData.isInitialized || data == null) return

        contactUsData = ContactUsData(data)
    }

    fun requestReload() {
        // Only ever set to true here; this drives buttonStateLiveData through its second source.
        reloadRequestFlags.value = true
    }

    fun setPreloadBody(contactUsFeedbackButton: ContactUsFeedbackButton, preloadBody: String?) {
        // Buttons other than these three leave the preload bodies unchanged.
        when (contactUsFeedbackButton) {
            ContactUsFeedbackButton.ASK -> contactUsData.askPreloadBody = preloadBody
            ContactUsFeedbackButton.ERROR_REPORT -> contactUsData.errorPreloadBody = preloadBody
            ContactUsFeedbackButton.SUGGESTION -> contactUsData.opinionPreloadBody = preloadBody
            else -> {}
        }
    }

}
