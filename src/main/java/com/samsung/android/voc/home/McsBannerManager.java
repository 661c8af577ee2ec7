/*
 * Loads home banners from a remote MCS service and turns them into the list the banner pager
 * shows. getMcsBanner fills bannerInitData with MCS banners followed by any survey banners, then
 * updates state and emits LOADED or ERROR on a subject that callers observe through
 * getBannerResult. When the request fails, the stored survey models alone become the banners if
 * there are any. getTransformedBanner wraps the list with copies of its last and first items, and
 * clear resets the fetched data and counters.
 */
package com.samsung.android.voc.home;

import android.util.Log;

import com.samsung.android.voc.home.model.BannerModel;
import com.samsung.android.voc.home.model.HomeSurveyModel;
import com.samsung.android.voc.home.model.MCSBannerModel;
import com.samsung.android.voc.home.model.SurveyBannerModel;
import com.samsung.android.voc.libnetwork.network.mcs.McsAPIService;
import com.samsung.android.voc.libnetwork.network.mcs.McsState;
import com.samsung.android.voc.libnetwork.network.mcs.vo.McsBannerDataVO;
import com.samsung.android.voc.libnetwork.network.mcs.vo.McsBannerResponseVO;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;

public class McsBannerManager {
	private static final String TAG = McsBannerManager.class.getSimpleName();

	private int rollingInterval = 8;
	public int totalHomeBanner;
	private ArrayList<BannerModel> bannerInitData = new ArrayList<>();
	private ArrayList<HomeSurveyModel> homeSurveyModels = new ArrayList<>();

	/**
	 * A PublishSubject only delivers events emitted after subscription, so observers must
	 * subscribe before the request finishes or read getState for the last outcome.
	 */
	private Subject<McsState> bannerResultObservable = PublishSubject.create();
	private final CompositeDisposable disposable = new CompositeDisposable();

	private McsState state = McsState.INITIAL;

	public McsState getState() {
		return state;
	}

	public Observable<McsState> getBannerResult() {
		return bannerResultObservable.hide();
	}

	public void getMcsBanner(String deviceModel, String deviceRegion) {
		state = McsState.IN_PROGRESS;
		// Both schedulers are io, so the result callbacks and the onNext emissions run on an io
		// thread, and observers have to switch threads themselves before touching views.
		disposable.add(McsAPIService.getMcsBannerList(deviceModel, deviceRegion)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(result -> {
										   // A null or empty result list emits nothing and leaves
										   // state at IN_PROGRESS.
										   if (result.resultList != null && !result.resultList.isEmpty()) {
											   totalHomeBanner = 0;
											   bannerInitData.clear();
											   setMcsBannerData(result);
											   state = McsState.LOADED;
											   bannerResultObservable.onNext(McsState.LOADED);
										   }
									   },
						throwable -> {
							// On error, stored survey models still count as a successful load;
							// ERROR is emitted only when there are none.
							if(!homeSurveyModels.isEmpty()){
								totalHomeBanner = 0;
								bannerInitData.clear();
								setSurveyBannerData();
								state = McsState.LOADED;
								bannerResultObservable.onNext(McsState.LOADED);
							}else {
								state = McsState.ERROR;
								bannerResultObservable.onNext(McsState.ERROR);
							}
						}));
	}

    public void updateSurveyModels(ArrayList<HomeSurveyModel> homeSurveyModels) {
		this.homeSurveyModels.clear();
        this.homeSurveyModels = homeSurveyModels;
    }

	public ArrayList<BannerModel> getTransformedBanner() {
		ArrayList<BannerModel> transformedBannerList = new ArrayList<>();
		// Example: with banners A, B, C and totalHomeBanner 3, the result is C, A, B, C, A; one
		// banner gives just that banner, and 0 gives an empty list.
		if (totalHomeBanner == 1) {
			transformedBannerList.addAll(bannerInitData);
		} else if (totalHomeBanner > 1) {
			transformedBannerList.add(bannerInitData.get(totalHomeBanner - 1));
			transformedBannerList.addAll(bannerInitData);
			transformedBannerList.add(bannerInitData.get(0));
		}
		return transformedBannerList;
	}

	public int getRollingInterval() {
		return rollingInterval;
	}

	private void setSurveyBannerData() {
		if (homeSurveyModels != null && !homeSurveyModels.isEmpty()) {
			// Survey banners are appended after whatever is already in bannerInitData, and the
			// count grows by the same number.
			this.totalHomeBanner += homeSurveyModels.size();
			for (HomeSurveyModel item : homeSurveyModels) {
				SurveyBannerModel homeSurveyBannerModel = new SurveyBannerModel(item);
				bannerInitData.add(homeSurveyBannerModel);
			}
		}
	}

	public void setMcsBannerData(McsBannerResponseVO mcsBannerEntity) {
		bannerInitData.clear();
		// Only the first entry of resultList is read, so the caller must have checked that the
		// list is not empty.
		McsBannerResponseVO.McsBannerListVO mcsBannerListVO = mcsBannerEntity.resultList.get(0);
		// The count comes from the server's totalCount, not from the size of banners.
		totalHomeBanner = mcsBannerListVO.totalCount;
		try {
			// A missing or non-numeric interval keeps the previous value, which is 8 after
			// construction or clear.
			rollingInterval = Integer.parseInt(mcsBannerListVO.rollingInterval.trim());
		} catch (Exception e) {
			e.getStackTrace();
		}
		for (McsBannerDataVO item : mcsBannerListVO.banners) {
			MCSBannerModel mcsBannerModel = new MCSBannerModel();
			mcsBannerModel.setData(item);
			bannerInitData.add(mcsBannerModel);
		}
		setSurveyBannerData();
	}

	public static void sendMcsLog(String url) {
		// The Completable is subscribed without keeping its Disposable, so the request cannot be
		// cancelled here; completion logs the URL and an error only prints a stack trace.
		McsAPIService.sendMcsLog(url)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new CompletableObserver() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onComplete() {
						Log.d(TAG, "Send MCS Log complete url=" + url);
					}

					@Override
					public void onError(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	public void clear() {
		// clear, unlike dispose, leaves the CompositeDisposable usable, so getMcsBanner can still
		// add a new request afterwards.
		disposable.clear();
		this.totalHomeBanner = 0;
		this.rollingInterval = 8;
		this.bannerInitData.clear();
		this.homeSurveyModels.clear();
	}
}
