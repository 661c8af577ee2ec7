/*
 * Base for settings rows whose tap logs the page and event IDs stored by setEventId and then opens
 * one fixed action link.
 */
package com.samsung.android.voc.config;

import android.support.annotation.NonNull;
import android.view.View;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.link.ActionLink;

abstract class ActionLinkConfigItem extends ConfigItem{

    private ActionLink mLink;

    /**
     * Subclasses must call this in their constructor, because onClick uses mLink without a null
     * check.
     */
    protected void setupLink(@NonNull ActionLink link) {
        mLink = link;
    }

    @Override
    public void onClick(View v) {
        if(getSafeActivity() == null) return;

        VocApplication.eventLog(pageId, eventId);
        ActionLinkManager.performActionLink(getSafeActivity(), mLink.toString());
    }
}
