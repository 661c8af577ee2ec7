/*
 * Callback for consumers, invoked on the main thread with one category's payload map.
 */
package com.samsung.android.voc.diagnostic.systemsupport.connector;

import java.util.HashMap;

public interface IDataConsumer {

	public void onDataUpdated(final InterestType type, final HashMap<Type, Object> param);
}
