/*
 * Finds which external optimizer service component is present and builds the per-category
 * optimizers around it. Candidates are tried in list order. isSupportedDevice only resolves each
 * one against the package manager, while initialize actually starts each one with the test action
 * and stops at the first that starts. The chosen component is stored and shared by the disk,
 * memory, app and security optimizers, and getEngineType reads it to pick the engine type.
 */
package com.samsung.android.voc.optimizer.sm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.optimizer.ModuleManagerBase;
import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;

public class SmartManagerModuleManager extends ModuleManagerBase {
    private static final String _TAG = SmartManagerModuleManager.class.getSimpleName();

    /**
     * Order matters: the first entry that answers wins in both isSupportedDevice and initialize.
     */
    private static final ComponentName[] COMPONENT_CANDIDATES = {
            new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.opt.AutoVocRequestService"),
            new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
            new ComponentName("com.samsung.memorymanager", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.opt.AutoVocRequestService"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.opt.QuickCleanService"),
    };

    /**
     * Null until initialize finds a component that starts.
     */
    protected ComponentName _componentName = null;

    public SmartManagerModuleManager(Context context, OptimizerBase.IListener listener) {
        super(context, listener);
    }

    /**
     * Starts nothing: resolveService only asks whether a service matches the intent, so this can
     * be called before initialize. The same intent object is reused, with its component replaced
     * on each pass.
     */
    public static boolean isSupportedDevice(Context context) {
        boolean supported = false;

        PackageManager pm = context.getPackageManager();

        Intent checkIntent = new Intent();
        checkIntent.setAction("com.samsung.android.sm.ACTION_TEST");
        for (ComponentName component : COMPONENT_CANDIDATES) {
            checkIntent.setComponent(component);
            ResolveInfo ret = pm.resolveService(checkIntent, 0);
            if (ret != null) {
                supported = true;
                break;
            }
        }

        return supported;
    }

    @Override
    public boolean initialize() {
        boolean result = false;

        for (ComponentName componentName : COMPONENT_CANDIDATES) {
            // test to check available component
            Intent checkSMServiceIntent = new Intent();
            checkSMServiceIntent.setComponent(componentName);
            checkSMServiceIntent.setAction("com.samsung.android.sm.ACTION_TEST");
            try {
                // startService returns the started component's name, or null when none matched. An
                // exception is logged and leaves result false, because result is false at the top
                // of every pass that reaches this point.
                if (_context.startService(checkSMServiceIntent) != null) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }

            if (!result) {
                continue;
            }

            Log.d(_TAG, "Component selected. packageName=" + componentName.getPackageName() + ", className=" + componentName.getClassName());
            _componentName = componentName;

            // Each optimizer is kept only if its own initialize accepts the component; this method
            // leaves the field of a rejected optimizer unset.
            OptimizerBase diskOptimizer = new DiskOptimizer(_context, _componentName, _listener);
            if (diskOptimizer.initialize()) {
                _diskOptimizer = diskOptimizer;
            }

            OptimizerBase memoryOptimizer = new MemoryOptimizer(_context, _componentName, _listener);
            if (memoryOptimizer.initialize()) {
                _memoryOptimizer = memoryOptimizer;
            }

            OptimizerBase appOptimizer = new AppOptimizer(_context, _componentName, _listener);
            if (appOptimizer.initialize()) {
                _appOptimizer = appOptimizer;
            }

            OptimizerBase securityOptimizer = new SecurityOptimizer(_context, _componentName, _listener);
            if (securityOptimizer.initialize()) {
                _securityOptimizer = securityOptimizer;
            }

            // Only the first working candidate is used; later ones are not tried.
            break;
        }

        if (!result) {
            Log.e(_TAG, "No optimizer component found.");
        }

        return result;
    }

    @Nullable
    @Override
    public OptimizationManager.EngineType getEngineType() {
        // Null when no candidate resolves. Otherwise ENGINE_360 comes back only when the selected
        // component's class is QuickCleanService, as with the last candidate. Every other case
        // gives CLEAN_MASTER, including a null _componentName before initialize.
        return isSupportedDevice(_context) ?
                (_componentName == null || !TextUtils.equals(_componentName.getClassName(), "com.samsung.android.sm.opt.QuickCleanService")) ?
                        OptimizationManager.EngineType.CLEAN_MASTER :
                        OptimizationManager.EngineType.ENGINE_360 : null;
    }
}
