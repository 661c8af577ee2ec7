/*
 * Picks the first service component, from a fixed and ordered list of candidates, that can be
 * started on this device, and builds the disk, memory, app and security optimizers against it.
 * isSupportedDevice only checks whether any candidate resolves for the test action, while
 * initialize starts each candidate in turn and stores the first one that starts in _componentName.
 * getEngineType reads that stored component, so its answer reflects the selection only after
 * initialize has succeeded.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;

public class SmartManagerModuleManager extends ModuleManagerBase
{
	private static final String _TAG = SmartManagerModuleManager.class.getSimpleName();

	/**
	 * Order matters: both isSupportedDevice and initialize scan from the first entry and stop at
	 * the first usable one, so earlier entries win when several packages are installed.
	 */
	private static final ComponentName[] COMPONENT_CANDIDATES = {
			new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.opt.AutoVocRequestService"),
			new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.opt.QuickCleanService"),
			new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.opt.AutoVocRequestService"),
			new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
			new ComponentName("com.samsung.memorymanager", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
			new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.opt.AutoVocRequestService"),
			new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
			new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.opt.QuickCleanService"),
			new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.external.service.QuickCleanService")
	};

	/**
	 * Stays null until initialize finds a startable candidate; that component is then handed to
	 * every optimizer built there.
	 */
	protected ComponentName _componentName = null;

	public SmartManagerModuleManager(Context context, OptimizerBase.IListener listener)
	{
		super(context, listener);
	}

	/**
	 * Returns true as soon as the package manager resolves any candidate for the test action,
	 * without starting it; false when none resolve.
	 */
	public static boolean isSupportedDevice(Context context) {
		boolean found = false;

		final PackageManager pm = context.getPackageManager();
		// One intent is reused for the whole scan; only its component changes per candidate.
		final Intent intent = new Intent();

		intent.setAction("com.samsung.android.sm.ACTION_TEST");
		for (final ComponentName component : COMPONENT_CANDIDATES) {
			intent.setComponent(component);
			if (pm.resolveService(intent, 0) != null) {
				found = true;
				break;
			}
		}

		return found;
	}

	@Override
    public boolean initialize()
	{
		boolean found = false;

		for (final ComponentName component : COMPONENT_CANDIDATES)
		{
			final Intent intent = new Intent();

			intent.setComponent(component);
			intent.setAction("com.samsung.android.sm.ACTION_TEST");

			try
			{
				// startService returns null when the service cannot be found, so found stays
				// false; an exception is logged and the loop goes on to the next candidate.
				ComponentName result = this._context.startService(intent);

				if (result != null)
				{
					found = true;
				}
			}
			catch (Exception e)
			{
				SCareLog.e(_TAG, e.getMessage(), e);
			}

			if (found)
			{
                SCareLog.d(_TAG, "Component selected. " +
						"packageName=" + component.getPackageName() + ", className=" + component.getClassName());

				_componentName = component;

				// Each optimizer is kept only if its own initialize succeeds, so any of the four
				// fields may stay unset even when this method returns true.
				OptimizerBase optimizer = null;

				// DiskOptimizer
				optimizer = new DiskOptimizer(this._context, this._componentName, this._listener);
				if (optimizer.initialize())
				{
					this._diskOptimizer = optimizer;
				}

				// MemoryOptimizer
				optimizer = new MemoryOptimizer(this._context, this._componentName, this._listener);
				if (optimizer.initialize())
				{
					this._memoryOptimizer = optimizer;
				}

				// AppOptimizer
				optimizer = new AppOptimizer(this._context, this._componentName, this._listener);
				if (optimizer.initialize())
				{
					this._appOptimizer = optimizer;
				}

				// SecurityOptimizer
				optimizer = new SecurityOptimizer(this._context, this._componentName, this._listener);
				if (optimizer.initialize())
				{
					this._securityOptimizer = optimizer;
				}

				// Stop at the first started candidate so later entries never replace
				// _componentName.
				break;
			}
		}

		if (!found)
		{
			SCareLog.e(_TAG, "No optimizer component found.");
		}

		return found;
	}


	@Override
	public EngineType getEngineType(){
		EngineType result = null;

		// Returns null when no candidate resolves. Otherwise a stored component whose class is
		// exactly the opt.QuickCleanService name gives ENGINE_360; the external.service
		// QuickCleanService entry, any other class, or a null _componentName because initialize
		// has not run gives CLEAN_MASTER.
		if (isSupportedDevice(_context)){
			if (_componentName != null && TextUtils.equals(_componentName.getClassName(), "com.samsung.android.sm.opt.QuickCleanService")) { // 360 quickclean engine
				result = EngineType.ENGINE_360;
			} else {
				result = EngineType.CLEAN_MASTER;
			}
		}
		return result;
	}
}
