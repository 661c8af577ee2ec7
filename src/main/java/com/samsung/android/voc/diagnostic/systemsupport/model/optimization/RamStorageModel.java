/*
 * Gathers RAM and storage totals and free space from an OptimizationManager that calls back here,
 * and reports them to the delegator as one payload. Memory and disk results arrive through
 * separate onChecked calls; each fills its pair of fields, and flushData sends only once all four
 * are set, then clears them to -1 so the next report needs both results again.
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

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RamStorageModel
extends SystemSupportModel
implements OptimizationManager.IListener {
	private final String TAG = RamStorageModel.class.getSimpleName();

	private RamStorageModel mThis = null;
	
	private Timer timer = null;
	private TimerTask timerTask = null;
	
	// for storage and ram collections
	private final int GATHERING_PERIOD = 10000;
	private OptimizationManager _optimizationManager;
	// for storage and ram data(total/available)
	// - ram
	private final String BUNDLE_DATA_TOTAL = "totalSize";
	/**
	 * -1 means not received since the last flush; the flush check treats any negative value as
	 * missing.
	 */
	private long ramTotal = -1;
	/**
	 * Memory and disk bundles use the same two keys; the result type decides which pair of fields
	 * they fill.
	 */
	private final String BUNDLE_DATA_AVAILABLE = "availableSize";
	private long ramAvailable = -1;
	// - storage
	private long storageTotal = -1;
	private long storageAvailable = -1;

	public RamStorageModel(Context context, ISystemSupportDelegator observer, InterestType type) {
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
		// A null bundle is ignored and does not trigger a flush.
		if (bundle == null) return;
		switch (type) {
		case MEMORY:
			// Bundle.getLong gives 0 for a missing key, and 0 passes the flush check.
			ramTotal = bundle.getLong(BUNDLE_DATA_TOTAL);
			ramAvailable = bundle.getLong(BUNDLE_DATA_AVAILABLE);
			break;
		case DISK:
			storageTotal = bundle.getLong(BUNDLE_DATA_TOTAL);
			storageAvailable = bundle.getLong(BUNDLE_DATA_AVAILABLE);
			break;
		default:
			break;
		}
		// Called for every type, including ones that set nothing; it only sends when all four
		// values are present.
		flushData();
	};
	
	@Override
	public void onOptimized(OptimizerBase.Type type, final Bundle bundle) {
		// Optimization results are not forwarded; only check results reach the delegator.
		;
	}
	
	//----< private methods / inner class >------------------------------------------------------//
	
	private void flushData() {
		// Example: MEMORY arrives first, leaving storage at -1 so nothing is sent; the next DISK
		// result completes the set and one map goes out.
		if (ramTotal >= 0 && ramAvailable >= 0 && storageTotal >= 0 && storageAvailable >= 0) {
			HashMap<Type, Object> newData = new HashMap<Type, Object>();
			newData.put(Type.RAM_STORAGE_RAM_TOTAL, ramTotal);
			newData.put(Type.RAM_STORAGE_RAM_AVAILABLE, ramAvailable);
			newData.put(Type.RAM_STORAGE_STORAGE_TOTAL, storageTotal);
			newData.put(Type.RAM_STORAGE_STORAGE_AVAILABLE, storageAvailable);
			callbackTarget.onDataUpdated(mThis, newData);
			// Reset after sending so values from this report are not mixed into a later one.
			ramTotal = -1;
			ramAvailable = -1;
			storageTotal = -1;
			storageAvailable = -1;
		}
	}
}
