/*
 * Helpers for terms changes: compare a new terms timestamp with the saved one, broadcast a request
 * to re-agree, and collect the term details that need agreement again.
 */
package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.model.user.GetTermsInfoResp;

import java.util.ArrayList;

public class TermsUtil {
    public static boolean isTimestampUpdated(final Context context, final long newTimestamp) {
        final long savedTimestamp = PropertyPlainUtil.getInstance(context.getApplicationContext()).getTermsUpdateTime();

        // An equal timestamp counts as not updated.
        return newTimestamp > savedTimestamp;
    }

    public static void sendReAgreeBroadCast(final Context context) {
        final Intent intent = new Intent("com.samsung.android.rewards.TERMS_REAGREEMENT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static ArrayList<GetTermsInfoResp.Term.Detail> getReAgreeList(final GetTermsInfoResp resp) {
        final ArrayList<GetTermsInfoResp.Term.Detail> reAgreeList = new ArrayList<>();

        // A detail is included when needReAgreement is "Y" or acceptance is anything other than
        // "Y", both ignoring case. For example, needReAgreement "N" with acceptance null is
        // included.
        for (final GetTermsInfoResp.Term term : resp.terms) {
            for (final GetTermsInfoResp.Term.Detail detail : term.detail) {
                if ("Y".equalsIgnoreCase(detail.needReAgreement)
                            || !"Y".equalsIgnoreCase(detail.acceptance)) {
                    reAgreeList.add(detail);
                }
            }
        }
        return reAgreeList;
    }
}
