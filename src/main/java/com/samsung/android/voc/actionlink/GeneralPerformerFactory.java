/*
 * Registers, through the ActionUriConnector annotation keyed to ActionUri.GENERAL, a Performer
 * backed by a method reference to ActionLinkManager.performActionLinkContext.
 */
package com.samsung.android.voc.actionlink;

import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;

public class GeneralPerformerFactory {
    @ActionUriConnector(ActionUri.GENERAL)
    public static Performer getGeneralPerformer() {
        return ActionLinkManager::performActionLinkContext;
    }
}
