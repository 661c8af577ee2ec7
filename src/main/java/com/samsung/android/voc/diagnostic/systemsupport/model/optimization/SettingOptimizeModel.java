/*
 * Model for the SETTING_OPTIMIZE category; it holds a SettingManager built from the context it is
 * given. The delegator creates one instance on the first attach for that type and passes itself as
 * the callback target.
 */
package com.samsung.android.voc.diagnostic.systemsupport.model.optimization;

import android.content.Context;

import com.samsung.android.voc.diagnostic.recommended.SettingManager;
import com.samsung.android.voc.diagnostic.systemsupport.connector.InterestType;
import com.samsung.android.voc.diagnostic.systemsupport.model.ISystemSupportDelegator;
import com.samsung.android.voc.diagnostic.systemsupport.model.SystemSupportModel;

public class SettingOptimizeModel
extends SystemSupportModel {
	private final String TAG = SettingOptimizeModel.class.getSimpleName();
	
	private SettingOptimizeModel mThis = null;
	
	//----< for recommended setting after optimize routine done >--------------------------------//
	private SettingManager mSettingManager;

	public SettingOptimizeModel(Context context, ISystemSupportDelegator observer, InterestType type) {
		super(context, observer, type);
		mThis = this;
		// Built from the raw context argument, the same object super stored in mContext.
		mSettingManager = new SettingManager(context);
	}
	
	//----< public methods >---------------------------------------------------------------------//

	@Override
	public InterestType getType() {
		return super.getType();
	}
}
