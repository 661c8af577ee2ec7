package com.samsung.android.voc.systemsupport.connector;

import java.util.HashMap;

/**
 * Implemented by whatever wants SystemSupport model data. The delegator invokes it on the main
 * thread.
 */
public interface IDataConsumer {
    /**
     * Called when relevant SystemSupport Model has data update.
     *
     * @param type The type of SystemSupport Model has been updated.
     * @param data Key-value data for each interested SystemSupport Item.
     */
    void onDataUpdated(InterestType type, HashMap<Type, Object> data);
}
