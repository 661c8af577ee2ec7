/*
 * Filters a list of contacts by a search keyword, either directly or through an RxJava Observable
 * that runs the search when subscribed. A contact matches on its formatted phone number or its
 * display name, and falls back to its masked real name with the '*' characters removed. The
 * keyword is matched as given against the first two and with '*' removed against the last.
 */
package com.samsung.android.rewards.model.helper;

import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.utils.RewardsUtils;
import com.samsung.android.rewards.utils.RewardsStringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class RewardsContactVOHelper {
    private static final String TAG = RewardsContactVOHelper.class.getSimpleName();

    public static Observable<ArrayList<RewardsContactVO>> searchContactDataObservable(
            final ArrayList<RewardsContactVO> contacts, final String keyword) {
        // contacts must be non-null; its size is read here, when the Observable is built, not at
        // subscription.
        LogUtil.d(TAG, "searchContactDataObservable. targetsize : " + contacts.size() + ", keyword : " + keyword);
        return Observable.create(new ObservableOnSubscribe<ArrayList<RewardsContactVO>>() {
            public void subscribe(ObservableEmitter<ArrayList<RewardsContactVO>> observableEmitter) {
                // Runs on whatever thread subscribes, and the result is emitted once, skipped if
                // the subscriber has already disposed.
                ArrayList<RewardsContactVO> searchContactData = RewardsContactVOHelper.searchContactData(contacts, keyword);
                if (!observableEmitter.isDisposed()) {
                    observableEmitter.onNext(searchContactData);
                }
            }
        });
    }

    public static boolean matchSearchData(RewardsContactVO rewardsContactVO, String keyword) {
        // The keyword is passed unchanged as both arguments, so a '*' in it is not removed; for
        // example "*" is not empty here and is matched literally.
        return matchSearchData(rewardsContactVO, keyword, keyword);
    }

    /**
     * keyword is matched against the formatted phone number and the display name. unmaskedKeyword
     * decides the empty case and is matched against the masked real name with '*' removed. For
     * example, the keyword "*" gives an empty unmaskedKeyword, so every contact matches.
     */
    public static boolean matchSearchData(RewardsContactVO rewardsContactVO, String keyword,
                                           String unmaskedKeyword) {
        if (TextUtils.isEmpty(unmaskedKeyword)) {
            return true;
        }
        // Checked first: the keyword must appear in the phone number as makePhoneNumber formats
        // it.
        if (RewardsUtils.makePhoneNumber(rewardsContactVO.getPhoneNumber()).contains(keyword)) {
            return true;
        }
        RewardsStringUtil.StringMatchInfo matchInfo = RewardsStringUtil.getMatchInfo(rewardsContactVO.getDisplayName(), keyword);
        // A null match info means the display name did not match, and only then is the real name
        // tried.
        if (matchInfo == null) {
            String hidePartOfHangulStr = RewardsStringUtil.hidePartOfHangulStr(rewardsContactVO.getRealName());
            if (!TextUtils.isEmpty(hidePartOfHangulStr)) {
                matchInfo = RewardsStringUtil.getMatchInfo(hidePartOfHangulStr.replace("*", ""), unmaskedKeyword);
            }
        }
        if (matchInfo != null) {
            return true;
        }
        return false;
    }

    public static ArrayList<RewardsContactVO> searchContactData(ArrayList<RewardsContactVO> contacts,
                                                                String keyword) {
        ArrayList<RewardsContactVO> matches = new ArrayList<>();
        // Computed once for the whole loop, and keyword must be non-null; for example "a*b"
        // becomes "ab".
        String unmaskedKeyword = keyword.replace("*", "");
        for (RewardsContactVO rewardsContactVO : contacts) {
            if (matchSearchData(rewardsContactVO, keyword, unmaskedKeyword)) {
                // Each match is added as a new RewardsContactVO built from the original, not the
                // original instance, and an empty contact list gives an empty result.
                matches.add(new RewardsContactVO(rewardsContactVO));
            }
        }
        LogUtil.d(TAG, "searchContactData thread name : " + Thread.currentThread().getName());
        LogUtil.d(TAG, "searchContactData result size : " + matches.size() + ", keyword : " + keyword);
        return matches;
    }
}
