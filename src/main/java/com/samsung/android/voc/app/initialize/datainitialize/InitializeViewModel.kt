/*
 * Runs the initialize screen: it decides whether to show an ad, races a network ad against the
 * cached one, and tells the view which step comes next. initData either finishes at once or
 * subscribes initResultObserver to requestAdData. The list that observer collects in mAdBeans is
 * posted to adData on completion. advertShowComplete, like finishInitImmediately, posts the stored
 * initialize type to nextProcess. Each ad fetch saves the first ad to SharedPreferences so a later
 * launch can fall back to it.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.samsung.android.voc.app.home.HomeController
import com.samsung.android.voc.app.initialize.zircle.ClubApiService
import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.club.bean.splash.AdverBean
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.utils.SharedPreferencesUtils
import com.samsung.android.voc.common.Callback
import com.samsung.android.voc.common.base.BaseViewModel
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class InitializeViewModel : BaseViewModel() {
    val loading = ObservableBoolean(false)
    val zhLang = ObservableBoolean(true)
    val adData = MutableLiveData<List<AdverBean>>()
    val toastMessage = MutableLiveData<String>()
    val uiEvent = MutableLiveData<Int>()
    val nextProcess = MutableLiveData<Int>()
    /**
     * Collects ads emitted to initResultObserver. It is cleared at the start of each initData run
     * and posted whole to adData on completion.
     */
    private val mAdBeans = ArrayList<AdverBean>()
    /**
     * Passed unchanged into nextProcess. Once initData has run, the value posted is the one from
     * its latest call.
     */
    private var mInitializeType = 5

    private val mCompositeDisposable = CompositeDisposable()
    private val initializeRepository by lazy { InitializeRepository() }

    fun initData(initializeType: Int, startFromLauncher: Boolean) {
        mInitializeType = initializeType
        // The ad path is taken exactly when startFromLauncher is true. Any other start goes
        // straight to nextProcess.
        val shouldShowAdv: Boolean = isAdActive(startFromLauncher)
        SCareLog.d(TAG, "shouldShowAdv-> $shouldShowAdv")
        loading.set(true)
        mAdBeans.clear()
        if (shouldShowAdv) {
            requestAdData().subscribe(initResultObserver)
        } else {
            finishInitImmediately()
        }
    }

    fun requestSupportZCircleModels(apiService: ClubApiService, currentDevModel: String) {
        HomeController.getInstance().requestSupportZCircleModels(viewModelScope, apiService, currentDevModel)
    }

    /**
     * One observer instance serves every initData call. Its Disposable is kept in
     * mCompositeDisposable so that onCleared can stop a pending ad race.
     */
    private val initResultObserver = object : Observer<List<AdverBean>> {
        override fun onComplete() {
            loading.set(false)
            adData.postValue(mAdBeans)
        }
        override fun onSubscribe(d: Disposable) {
            mCompositeDisposable.add(d)
        }

        override fun onNext(adBeans: List<AdverBean>) {
            mAdBeans.addAll(adBeans)
        }

        // Only loading is reset here. Neither adData nor nextProcess is posted on this path.
        override fun onError(e: Throwable) {
            SCareLog.e(TAG, "initData onError " + e.message)
            loading.set(false)
        }
    }

    /**
     * 直接结束初始化过程
     */
    private fun finishInitImmediately() {
        loading.set(false)
        nextProcess.postValue(mInitializeType)
    }

    /**
     * 结束广告展示
     */
    fun advertShowComplete() {
        SCareLog.d(TAG, "advertShowComplete()")
        nextProcess.postValue(mInitializeType)
    }

    /**
     * 获取闪屏广告
     */
    fun adInitialize(): Observable<List<AdverBean>> {
        SCareLog.d(TAG, "adInitialize()")
        return object : Observable<List<AdverBean>>() {

            // Each subscription starts a new getAppAds request. When the callback fires, it emits
            // exactly one list and then completes, while onMessage only posts a toast.
            override fun subscribeActual(observer: Observer<in List<AdverBean>>) {
                initializeRepository.getAppAds(object : Callback<List<AdverBean>>() {
                    override fun onCallback(data: List<AdverBean>?) {
                        // Example: with two ads returned, only data[0] is saved as JSON, but both
                        // go downstream. Null or empty data clears the saved ad and emits an empty
                        // list, which still wins the race if it arrives before the cache.
                        if (data != null && data.size > 0) {
                            val bean = data[0]
                            SharedPreferencesUtils.saveData(CommonData.getInstance().appContext, "adPreference",
                                    "adBeanData", GsonBuilder().create().toJson(bean))
                            observer.onNext(data)
                        } else {
                            SharedPreferencesUtils.clearData(CommonData.getInstance().appContext, "adPreference",
                                    "adBeanData")
                            observer.onNext(ArrayList())
                        }
                        observer.onComplete()
                    }

                    override fun onMessage(message: String?) {
                        toastMessage.postValue(message)
                    }
                })
            }
        }
    }

    /**
     * 使用缓存好的闪屏广告
     */
    private fun useLastTimeAd(): Observable<List<AdverBean>> {
        SCareLog.d(TAG, "useLastTimeAd()")
        return object : Observable<List<AdverBean>>() {

            // Reads back the single ad saved by adInitialize. A missing or empty entry yields an
            // empty list, not an error.
            override fun subscribeActual(observer: Observer<in List<AdverBean>>) {
                val adBeanData = SharedPreferencesUtils.getData(CommonData.getInstance().appContext,
                        "adPreference", "adBeanData")
                val list = ArrayList<AdverBean>()
                if (!TextUtils.isEmpty(adBeanData)) {
                    list.add(GsonBuilder().create().fromJson(adBeanData, AdverBean::class.java))
                }
                observer.onNext(list)
                observer.onComplete()
            }
        }
    }

    /**
     * 获取UserBean
     */
    fun checkPolicyUpdate(callback: Callback<UserLoginBean>) {
        initializeRepository.getLoginUserInfo(object : Callback<UserLoginBean>() {
            override fun onCallback(data: UserLoginBean?) {
                callback.onCallback(data)
            }
        })
    }

    fun updatePolicyTime(map: Map<String, Any>, callback: Callback<ResponseData<Any>>) {
        initializeRepository.updatePolicyTime(map, object : Callback<ResponseData<Any>>() {
            override fun onCallback(data: ResponseData<Any>?) {
                callback.onCallback(data)
            }
        })
    }

    private fun isAdActive(startFromLauncher: Boolean): Boolean {
        return startFromLauncher
    }

    // 网络广告与延迟1秒的缓存广告竞争，取先到者
    private fun requestAdData(): Observable<List<AdverBean>> {
        SCareLog.d(TAG, "initAdData ")
        val initAdBeanRx: Observable<List<AdverBean>>
        // Both branches build the same race. With a stored token, the user profile is also fetched
        // and, if non-null, stored in LoginUtils, independently of the ad result.
        if (TextUtils.isEmpty(LoginUtils.getUserToken(CommonData.getInstance().appContext))) {
            // ambArray keeps whichever source signals first and disposes the other. Example: if
            // the network answers in 300 ms, its list is used. If it takes 1500 ms, the cached
            // list emitted at 1000 ms wins.
            initAdBeanRx = Observable.ambArray(
                    adInitialize(),
                    useLastTimeAd().delay(1000, TimeUnit.MILLISECONDS)
            )
        } else {
            initializeRepository.getLoginUserInfo(object : Callback<UserLoginBean>() {
                override fun onCallback(data: UserLoginBean?) {
                    if (data != null) {
                        LoginUtils.setmUserBean(data)
                    }
                }
            })
            initAdBeanRx = Observable.ambArray(
                    adInitialize(),
                    useLastTimeAd().delay(1000, TimeUnit.MILLISECONDS)
            )
        }
        return initAdBeanRx
    }

    /**
     * The click handlers only post event codes to uiEvent, and resetUiEvent later overwrites the
     * last code with -1.
     */
    fun advClick(view: View) {
        uiEvent.postValue(2)
    }

    fun skipClick(view: View) {
        uiEvent.postValue(3)
    }

    fun resetUiEvent() {
        uiEvent.postValue(-1)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any ad race still running, so initResultObserver receives nothing after the
        // view model is cleared.
        mCompositeDisposable.clear()
        HomeController.getInstance().onDestroy()
    }

    class InitializeViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only InitializeViewModel can be created here, and any other class throws. That check
            // is what makes the unchecked cast to T hold.
            if (modelClass != InitializeViewModel::class.java) {
                throw IllegalArgumentException("mismatch modelClass $modelClass")
            }
            return InitializeViewModel() as T
        }
    }

    companion object {
        private const val TAG = "InitializeViewModel"
    }
}
