/*
 * Presents the earn list. requestEarnList shows the view's progress and returns an Observable that
 * turns each Earns response string from the shared RewardsDataPublisher into a
 * RewardsInformationResp, dropping expired entries through filterByEndTime. Parsing runs on the io
 * scheduler and results arrive on the main thread. This class never calls showProgress(false);
 * hiding the progress is left to whoever subscribes.
 */
package com.samsung.android.rewards.ui.earn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RewardsEarnPresenter extends BaseRewardsPresenter<RewardsEarnInterface> {

    /**
     * create presenter
     *
     * @param view the view of presenter.
     */
    RewardsEarnPresenter(RewardsEarnInterface view) {
        super(view);
        mCompositeDisposable = new CompositeDisposable();
    }

    Observable<RewardsInformationResp> requestEarnList() {
        RewardsEarnInterface earnFragment = getView();
        if (earnFragment != null) {
            earnFragment.showProgress(true);
        }
        // Nothing is parsed until the returned Observable is subscribed; each emission of the
        // Earns subject is mapped on its own.
        Observable<RewardsInformationResp> subjectRewardsInformation = RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Earns)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    RewardsInformationResp informationResp;
                    // An empty or null response skips parsing and yields a response with an empty,
                    // non-null earns list.
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        informationResp = gson.fromJson(response, RewardsInformationResp.class);
                        // The parsed list is filtered in place, so subscribers receive it with
                        // expired entries already removed.
                        filterByEndTime(informationResp.earns);
                    } else {
                        informationResp = new RewardsInformationResp();
                        informationResp.earns = new ArrayList<>();
                    }
                    return informationResp;
                })
                .observeOn(AndroidSchedulers.mainThread());
        return subjectRewardsInformation;
    }

    /**
     * Removes entries whose end time has passed; an end time of 0 means no end.
     */
    void filterByEndTime(List<RewardsInformationResp.EarnInformation> earns) {
        if (earns != null && !earns.isEmpty()) {
            long currentMillis = System.currentTimeMillis();
            // Walks backward so removing index i does not shift entries not yet visited: with
            // three entries where indexes 2 and 1 are expired, removing 2 leaves 1 at the same
            // index.
            for (int i = earns.size() - 1; i >= 0; i--) {
                RewardsInformationResp.EarnInformation info = earns.get(i);
                // An endDateTime of 0 is always kept, any nonzero time earlier than now is
                // removed, and a time in the future is kept.
                if (info.endDateTime < currentMillis && info.endDateTime != 0) {
                    earns.remove(i);
                    LogUtil.d(TAG, "filterByEndTime " + i);
                }
            }
        }
    }
}
