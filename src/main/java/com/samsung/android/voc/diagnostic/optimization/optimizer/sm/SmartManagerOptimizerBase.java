/*
 * Base for optimizers that work against the selected service component: it passes context,
 * listener and type to OptimizerBase and keeps the component fixed for the optimizer's lifetime.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;

public abstract class SmartManagerOptimizerBase extends OptimizerBase
{
	protected final ComponentName _componentName;

	public SmartManagerOptimizerBase(Context context, ComponentName componentName, OptimizerBase.IListener listener, Type type)
	{
		super(context, listener, type);

		this._componentName = componentName;
	}
}
