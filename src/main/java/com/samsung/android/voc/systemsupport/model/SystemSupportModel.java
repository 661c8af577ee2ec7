/*
 * Base for data models: each reports to callbackTarget, and its interestType is what the delegator
 * matches against consumers' interest lists.
 */
package com.samsung.android.voc.systemsupport.model;

import android.content.Context;

import com.samsung.android.voc.systemsupport.connector.ISystemSupportDelegator;
import com.samsung.android.voc.systemsupport.connector.InterestType;

public abstract class SystemSupportModel {
    protected ISystemSupportDelegator callbackTarget;
    protected Context mContext;
    protected InterestType interestType;

    public InterestType getType() {
        return interestType;
    }
}
