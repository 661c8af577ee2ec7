package com.samsung.android.rewards.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.model.user.GetTermsInfoResp;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import java.util.ArrayList;

public class TermsUtil {
    /**
     * Returns whether the Terms have been updated by comparing Original timestamp with the one from server
     *
     * @param context   Current Application context information.
     * @param timestamp comes from server
     * @return whether the Terms have been updated.
     */
    public static boolean isTimestampUpdated(Context context, long timestamp) {
        // Strictly greater, so an equal timestamp counts as not updated.
        return timestamp > PropertyPlainUtil.getInstance(context.getApplicationContext()).getTermsUpdateTime();
    }

    /**
     * Broadcasts that Terms re-agreement had called.
     *
     * @param context Application context information.
     */
    public static void sendReAgreeBroadCast(Context context) {
        Intent broadCast = new Intent("com.samsung.android.rewards.TERMS_REAGREEMENT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadCast);
    }

    /**
     * A detail is skipped only when it needs no re-agreement and is already accepted. A null or
     * other value in either field keeps it in the list. A null terms list or detail list throws.
     */
    public static ArrayList<GetTermsInfoResp.Term.Detail> getReAgreeList(GetTermsInfoResp termsInfoResp) {
        ArrayList<GetTermsInfoResp.Term.Detail> reAgreeList = new ArrayList<>();

        for (com.samsung.android.rewards.common.model.user.GetTermsInfoResp.Term term : termsInfoResp.terms) {
            for (GetTermsInfoResp.Term.Detail detail : term.detail) {
                if (!"Y".equalsIgnoreCase(detail.needReAgreement)) {    // no need re-agre.
                    if ("Y".equalsIgnoreCase(detail.acceptance)) {  // no need to notify again.
                        continue;
                    }
                }
                reAgreeList.add(detail);
            }
        }

        return reAgreeList;
    }
}
