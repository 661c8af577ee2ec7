/*
 * Finds which external optimizer service is installed and builds the three optimizers around it.
 * Candidates are tried in array order. The first one that startService accepts for the test action
 * becomes _componentName. It is passed to DiskOptimizer, MemoryOptimizer and SecurityOptimizer,
 * and each is kept only if its own initialize succeeds. isSupportedDevice searches the same list
 * without starting anything, using PackageManager.resolveService.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer.sm;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.samsung.android.voc.diagnosis.optimization.optimizer.ModuleManagerBase;
import com.samsung.android.voc.diagnosis.optimization.optimizer.OptimizerBase;

@SuppressLint("LongLogTag")
public class SmartManagerModuleManager extends ModuleManagerBase {
    private static final String _TAG = SmartManagerModuleManager.class.getSimpleName();

    /**
     * Order sets priority: when several are installed, the earliest resolvable entry wins.
     */
    private static final ComponentName[] COMPONENT_CANDIDATES = new ComponentName[] {
            new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.opt.AutoVocRequestService"),
            new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
            new ComponentName("com.samsung.memorymanager", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.opt.AutoVocRequestService"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.common.voc.AutoVocRequestService"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.opt.QuickCleanService"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.external.service.QuickCleanService"),
    };

    protected ComponentName _componentName = null;

    public SmartManagerModuleManager(Context context, OptimizerBase.IListener listener) {
        super(context, listener);
    }

    /**
     * Reuses one intent and swaps only its component. Returns true at the first candidate that
     * resolves, and false when none do.
     */
    public static boolean isSupportedDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_TEST");
        for (ComponentName componentName : COMPONENT_CANDIDATES) {
            intent.setComponent(componentName);

            ResolveInfo resolveInfo = packageManager.resolveService(intent, 0);
            if (resolveInfo != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean initialize() {
        boolean componentFound = false;
        for (ComponentName componentName : COMPONENT_CANDIDATES) {
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.setAction("com.samsung.android.sm.ACTION_TEST");
            try {
                // startService returns null when no such service exists. A thrown exception is
                // logged, leaving componentFound false for this candidate.
                componentFound = _context.startService(intent) != null;
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }

            // Unusable candidates fall through to the next entry.
            if (!componentFound) continue;

            Log.d(_TAG, "Component selected. packageName=" + componentName.getPackageName()
                    + ", className=" + componentName.getClassName());

            // The test start has already launched this service. The component is now shared by all
            // three optimizers.
            _componentName = componentName;

            DiskOptimizer diskOptimizer = new DiskOptimizer(_context, _componentName, _listener);
            if (diskOptimizer.initialize()) {
                _diskOptimizer = diskOptimizer;
            }

            MemoryOptimizer memoryOptimizer = new MemoryOptimizer(_context, _componentName, _listener);
            if (memoryOptimizer.initialize()) {
                _memoryOptimizer = memoryOptimizer;
            }

            // Disk and memory accept any found component, but this one may reject it by package.
            SecurityOptimizer securityOptimizer = new SecurityOptimizer(_context, _componentName, _listener);
            if (securityOptimizer.initialize()) {
                _securityOptimizer = securityOptimizer;
            }

            // Stops at the first working candidate, so later entries are never started.
            break;
        }

        // Reached only when every candidate failed to start.
        if (!componentFound) {
            Log.e(_TAG, "No optimizer component found.");
        }

        return componentFound;
    }
}
