/*
 * Base for the data-source models: it keeps the context, the delegator to call back and the
 * InterestType served, all set once by the constructor. The delegator reads getType on each update
 * to pick which consumers get the payload.
 */
package com.samsung.android.voc.diagnostic.systemsupport.model;

import android.content.Context;

import com.samsung.android.voc.diagnostic.systemsupport.connector.InterestType;

public abstract class SystemSupportModel {
	
	// callback target for data updated (to delegator)
	protected Context mContext = null;
	protected ISystemSupportDelegator callbackTarget = null;
	protected InterestType interestType = InterestType.NONE;
	
	public SystemSupportModel(Context context, ISystemSupportDelegator observer, InterestType type) {
		mContext = context;
		callbackTarget = observer;
		interestType = type;
	}
	
	//----< public methods >---------------------------------------------------------------------//

	public InterestType getType() {
		return interestType;
	}
}
