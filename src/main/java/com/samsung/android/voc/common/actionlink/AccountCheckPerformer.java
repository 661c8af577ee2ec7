package com.samsung.android.voc.common.actionlink;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionperformer.Performer;

/**
 * Runs the wrapped performer only from an Activity whose account precheck passes.
 */
public class AccountCheckPerformer implements Performer {
    private final Performer performer;

    public AccountCheckPerformer(Performer performer) {
        this.performer = performer;
    }

    /**
     * The form a subclass takes: its own doActionWithAccountCheck runs once the check passes.
     */
    public AccountCheckPerformer() {
        this.performer = this::doActionWithAccountCheck;
    }

    /**
     * What a subclass made with no wrapped performer does once the check passes; nothing here.
     */
    public void doActionWithAccountCheck(Context context, String actionLink, Bundle bundle) {
    }

    @Override
    public void doAction(Context context, String actionLinkUri, Bundle options) {
        // A null performer, a non-Activity context and a failed precheck all save the link and
        // options to ActionUri.Store instead of running it.
        if (performer == null || !(context instanceof Activity) || !SamsungAccountHelper2.precheckAccountState((Activity) context)) {
            // save last data
            ActionUri.Store.save(context, actionLinkUri, options);
            return;
        }

        performer.doAction(context, actionLinkUri, options);
    }
}
