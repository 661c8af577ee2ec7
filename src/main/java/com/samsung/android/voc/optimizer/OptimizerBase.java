/*
 * Common base for the per-type optimizers: each is bound to one Type and one listener, and reports
 * the results of its asynchronous check and optimize through IListener. _status starts at READY,
 * and subclasses compare against it to refuse a request while another run is marked in progress.
 */
package com.samsung.android.voc.optimizer;

import android.content.Context;
import android.os.Bundle;

public abstract class OptimizerBase
{
    public enum Type
    {
        DISK,
        MEMORY,
        SECURITY,
        APP,
    }

    public enum Status
    {
        READY,
        CHECKING,
        OPTIMIZING,
    }

    public interface IListener
    {
        void onChecked(Type type, Bundle data);
        void onOptimized(Type type, Bundle data);
    }

    protected final Context _context;
    protected final IListener _listener;
    protected final Type _type;

    protected Status _status = Status.READY;

    public OptimizerBase(Context context, IListener listener, Type type)
    {
        _context = context;
        _listener = listener;
        _type = type;
    }

    public abstract boolean initialize();

    public abstract void check();
    public abstract void optimize();
}
