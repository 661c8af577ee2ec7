/*
 * Common base for one optimization task of a given Type. It reports through IListener: onChecked
 * for inspection results and onOptimized for finished runs. Subclasses prepare in initialize and
 * start work in optimize.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer;

import android.content.Context;
import android.os.Bundle;

public abstract class OptimizerBase {
    public enum Type { DISK, MEMORY, SECURITY }

    public enum Status { READY, CHECKING, OPTIMIZING }

    public interface IListener {
        void onChecked(Type type, Bundle resultBundle);
        void onOptimized(Type type, Bundle resultBundle);
    }


    protected final Type _type;
    protected final Context _context;
    protected final IListener _listener;

    /**
     * Starts as READY. Of the shown subclasses, only SecurityOptimizer reads or changes it.
     */
    protected Status _status = Status.READY;

    public OptimizerBase(Context context, IListener listener, Type type) {
        _context = context;
        _listener = listener;
        _type = type;
    }

    public abstract boolean initialize();

    public abstract void optimize();
}
