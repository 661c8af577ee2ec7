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

    /**
     * The list must be non-null, because its size is logged before the Observable is created. The
     * search runs on the subscribing scheduler and emits exactly one list. No onComplete is sent.
     */
    public static Observable<ArrayList<RewardsContactVO>> searchContactDataObservable(
            final ArrayList<RewardsContactVO> arrayList, final String str) {
        LogUtil.d(TAG, "searchContactDataObservable. targetsize : " + arrayList.size() + ", keyword : " + str);
        return Observable.create(new ObservableOnSubscribe<ArrayList<RewardsContactVO>>() {
            public void subscribe(ObservableEmitter<ArrayList<RewardsContactVO>> observableEmitter) {
                ArrayList<RewardsContactVO> searchContactData = RewardsContactVOHelper.searchContactData(arrayList, str);
                if (!observableEmitter.isDisposed()) {
                    observableEmitter.onNext(searchContactData);
                }
            }
        });
    }

    /**
     * Single-keyword form: the same string is used for matching and for the empty-keyword check.
     */
    public static boolean matchSearchData(RewardsContactVO rewardsContactVO, String str) {
        return matchSearchData(rewardsContactVO, str, str);
    }

    /**
     * str is matched against the formatted phone number and the display name. str2 decides the
     * empty case and is matched against the masked real name with '*' removed. For example, the
     * keyword "*" gives an empty str2, so every contact matches.
     */
    public static boolean matchSearchData(RewardsContactVO rewardsContactVO, String str,
                                           String str2) {
        if (TextUtils.isEmpty(str2)) {
            return true;
        }
        if (RewardsUtils.makePhoneNumber(rewardsContactVO.getPhoneNumber()).contains(str)) {
            return true;
        }
        RewardsStringUtil.StringMatchInfo matchInfo = RewardsStringUtil.getMatchInfo(rewardsContactVO.getDisplayName(), str);
        if (matchInfo == null) {
            // The real name is only consulted when the display name gives no match.
            String hidePartOfHangulStr = RewardsStringUtil.hidePartOfHangulStr(rewardsContactVO.getRealName());
            if (!TextUtils.isEmpty(hidePartOfHangulStr)) {
                matchInfo = RewardsStringUtil.getMatchInfo(hidePartOfHangulStr.replace("*", ""), str2);
            }
        }
        if (matchInfo != null) {
            return true;
        }
        return false;
    }

    public static ArrayList<RewardsContactVO> searchContactData(ArrayList<RewardsContactVO> arrayList,
                                                                String str) {
        ArrayList<RewardsContactVO> arrayList2 = new ArrayList<>();
        // Mask characters are stripped for the real-name comparison and the empty check, so "a*b"
        // becomes "ab".
        String replace = str.replace("*", "");
        for (RewardsContactVO rewardsContactVO : arrayList) {
            if (matchSearchData(rewardsContactVO, str, replace)) {
                // Each match is added as a new RewardsContactVO built from the original entry.
                arrayList2.add(new RewardsContactVO(rewardsContactVO));
            }
        }
        LogUtil.d(TAG, "searchContactData thread name : " + Thread.currentThread().getName());
        LogUtil.d(TAG, "searchContactData result size : " + arrayList2.size() + ", keyword : " + str);
        return arrayList2;
    }
}
