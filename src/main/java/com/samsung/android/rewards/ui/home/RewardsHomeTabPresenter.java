/*
 * Supplies the home tab's data as Rx streams. Both methods read the cached Greeting response from
 * RewardsDataPublisher and parse it with Gson into HomeInfoResp. hasNewBadge counts pending items
 * once on a computation thread. observeExpirePoint maps each Greeting emission to an
 * expiring-points flag. Both deliver results on the main thread.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RewardsHomeTabPresenter extends BaseRewardsPresenter<RewardsHomeTabInterface> {


    RewardsHomeTabPresenter(RewardsHomeTabInterface view) {
        super(view);
        mCompositeDisposable = new CompositeDisposable();
    }


    /**
     * Counts 0 to 2 badge reasons: a pending update flag, and a notice timestamp newer than the
     * last notice read time. Example: needUpdate true, notice 500 and read time 400 emits 2.
     * Malformed JSON becomes an error, not a count.
     */
    Single<Integer> hasNewBadge(Context context) {
        return Single.<Integer>create(emitter -> {
            String jsonData = RewardsDataPublisher.getInstance().getCachedData(RequestId.Greeting);
            int newNotification = 0;
            boolean needUpdate = PropertyPlainUtil.getInstance(context).getNeedUpdate();
            if (needUpdate) {
                newNotification++;
            }
            try {
                HomeInfoResp homeCard = new Gson().fromJson(jsonData, HomeInfoResp.class);
                long readTime = PropertyPlainUtil.getInstance().getNoticeReadTime();
                // A missing cache entry or missing timestamps count no notice.
                if (homeCard != null && homeCard.timestamps != null && homeCard.timestamps.notice > readTime) {
                    newNotification++;
                }
                emitter.onSuccess(newNotification);
            } catch (JsonSyntaxException e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits true only when the response's point.hasExpiringPoint equals "Y". A parse failure or
     * missing point object is caught and becomes false, so the stream does not end on bad data.
     */
    Observable<Boolean> observeExpirePoint() {
        return RewardsDataPublisher.getInstance().getSubject(RequestId.Greeting)
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    Gson gson = new Gson();
                    try {
                        String mhasExpiringPoint = gson.fromJson(s, HomeInfoResp.class).point.hasExpiringPoint;
                        return TextUtils.equals("Y", mhasExpiringPoint);
                    } catch (Exception e) {
                        // nothing to do
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }


}
