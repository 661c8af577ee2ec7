/*
 * Holds the home screen's header survey list. requestSurvey loads banners off the main thread and
 * keeps only those whose link URL contains "surveyCode". It passes them to toHeaderBeanList, which
 * maps each one to a HeaderBean and publishes the list through the LiveData returned by
 * getHeaderSurveyListData.
 */
package com.samsung.android.voc.club.ui.main.home

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.club.bean.home.HeaderBean
import com.samsung.android.voc.club.bean.home.HomeSurveyModel
import com.samsung.android.voc.club.bean.home.toHeaderBean
import com.samsung.android.voc.gethelp.common.banner.BannerRepository
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.HomeBanners
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeFramentViewModel : ViewModel() {

    private val headerSurveyDataList: MutableLiveData<List<HeaderBean>> = MutableLiveData<List<HeaderBean>>()

    fun getHeaderSurveyListData(): LiveData<List<HeaderBean>> {
        return headerSurveyDataList
    }

    fun toHeaderBeanList(list: List<HomeSurveyModel>) {
        // Setting value must happen on the main thread; requestSurvey meets this by observing on
        // the main thread.
        headerSurveyDataList.value = list.map { it.toHeaderBean() }
    }

    @SuppressLint("CheckResult")
    fun requestSurvey(context: Context) {
        // Loading runs on the io scheduler and results arrive on the main thread; errors reach an
        // empty handler and leave the list unchanged.
        BannerRepository(context).loadBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ homeBanner: HomeBanners? ->
                    if (homeBanner == null) return@subscribe
                    val banners = homeBanner.banners
                    if (banners != null) {
                        val surveyBanners = ArrayList<HomeSurveyModel>()
                        for (banner in banners) {
                            // A null link URL counts as no match, because null == true is false.
                            if (banner.bannerImage.linkUrl?.contains("surveyCode") == true) {
                                surveyBanners.add(HomeSurveyModel(banner))
                            }
                        }
                        // When no banner matches, the earlier list stays published instead of
                        // being cleared.
                        if (surveyBanners.size > 0) {
                            toHeaderBeanList(surveyBanners)
                        }
                    }
                }, { })
    }
}
