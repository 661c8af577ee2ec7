/*
 * Callback a model uses to push a fresh payload map, passing itself so its type can be read.
 */
package com.samsung.android.voc.diagnostic.systemsupport.model;

import com.samsung.android.voc.diagnostic.systemsupport.connector.Type;

import java.util.HashMap;

public interface ISystemSupportDelegator {

	public void onDataUpdated(SystemSupportModel caller, HashMap<Type, Object> param);
}
