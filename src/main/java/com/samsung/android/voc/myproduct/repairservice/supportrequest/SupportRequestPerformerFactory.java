/*
 * Maps two repair-related action links, REPAIR_REQUEST and SERVICE_HISTORY_DETAIL, to Performers
 * that open RepairRequestActivity and ServiceHistoryDetailActivity through
 * ActivityPerformer.createWithAccountCheck. It has no action() method of its own; the methods are
 * tied to their links only by @ActionUriConnector.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;

public class SupportRequestPerformerFactory {
    private static final String TAG = "SupportRequestPerformerFactory";

    @ActionUriConnector(ActionUri.REPAIR_REQUEST)
    public static Performer getRepairRequestPerformer() {
        return ActivityPerformer.createWithAccountCheck(RepairRequestActivity.class);
    }

    @ActionUriConnector(ActionUri.SERVICE_HISTORY_DETAIL)
    public static Performer getServiceHistoryDetailPerformer() {
        return ActivityPerformer.createWithAccountCheck(ServiceHistoryDetailActivity.class);
    }
}
