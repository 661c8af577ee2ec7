/*
 * Reports the list of inactive apps gathered by an OptimizationManager. The manager calls
 * onChecked with a bundle; for APP results this model strips its own package, removes duplicates
 * and sends the list under UNUSED_APP_LIST to the delegator.
 */
package com.samsung.android.voc.diagnostic.systemsupport.model.optimization;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.diagnostic.optimization.optimizer.OptimizationManager;
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;
import com.samsung.android.voc.diagnostic.systemsupport.connector.InterestType;
import com.samsung.android.voc.diagnostic.systemsupport.connector.Type;
import com.samsung.android.voc.diagnostic.systemsupport.model.ISystemSupportDelegator;
import com.samsung.android.voc.diagnostic.systemsupport.model.SystemSupportModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class UnusedAppsModel
extends SystemSupportModel
implements OptimizationManager.IListener {
	private final String TAG = UnusedAppsModel.class.getSimpleName();

	private UnusedAppsModel mThis = null;
	
	// for unused apps check
	private OptimizationManager _optimizationManager;
	
	private final String BUNDLE_DATA_UNUSED_APP_LIST = "inactiveAppList";

	public UnusedAppsModel(Context context, ISystemSupportDelegator observer, InterestType type) {
		super(context, observer, type);
		mThis = this;
    	// The manager is kept only if initialize succeeds; otherwise _optimizationManager stays
    	// null.
    	OptimizationManager optimizationManager = new OptimizationManager(mContext, this);
    	if (optimizationManager.initialize()) {
    		_optimizationManager = optimizationManager;
    	}
    }
	
	//----< public methods >---------------------------------------------------------------------//
	
	@Override
	public InterestType getType() {
		return super.getType();
	}
	
	//----< implementations of 'IListener' >-----------------------------------------------------//
	
	@Override
	public void onChecked(OptimizerBase.Type type, Bundle bundle) {
		// Only APP results are used; other result types are ignored.
		switch (type) {
		case APP:
			// The list taken from the bundle is edited in place and that same object is sent on.
			ArrayList<String> list = (ArrayList<String>)bundle.getSerializable(BUNDLE_DATA_UNUSED_APP_LIST);
			if (list != null) {
				// Removes the first entry equal to this application's package name.
				list.remove(mContext.getPackageName());
				// Duplicates collapse through the set, e.g. [a, b, a] becomes a and b; a HashSet
				// has no fixed order, so the sent order can differ from the input.
				Set<String> inactiveAppListSet = new HashSet<String>();
				inactiveAppListSet.addAll(list);
				list.clear();
				list.addAll(inactiveAppListSet);
				
				HashMap<Type, Object> params = new HashMap<Type, Object>();
				params.put(Type.UNUSED_APP_LIST, list);
				callbackTarget.onDataUpdated(mThis, params);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onOptimized(OptimizerBase.Type type, final Bundle bundle) {
		// Optimization results are not forwarded here; only check results reach the delegator.
		;
	}
}
