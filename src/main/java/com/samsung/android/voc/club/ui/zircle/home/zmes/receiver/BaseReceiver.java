/*
 * Base for receivers that turn the Serializable extra of one action into a typed callback.
 * register and unregister go through LocalBroadcastManager, so only broadcasts sent inside the
 * same process arrive. Both do nothing when the context is null.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public abstract class BaseReceiver<T extends Serializable> extends BroadcastReceiver implements ILifeCycleReceiverDelegate {

    private String mAction;
    protected Context mContext;
    private String mDataTag;

    public BaseReceiver(String action, Context context, String tag) {
        mAction = action;
        mContext = context;
        mDataTag = tag;
    }
    /**
     * Leaves the action and data tag null, so onReceive then accepts only intents whose action is
     * also null.
     */
    public BaseReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void register() {
        if (mContext != null) {
            IntentFilter intentFilter = mAction != null ? new IntentFilter(mAction) : new IntentFilter();
            LocalBroadcastManager.getInstance(mContext).registerReceiver(this, intentFilter);
        }
    }

    @Override
    public void unregister() {
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The cast is unchecked: a subclass gets a ClassCastException when it uses an extra of
            // another type.
            if (TextUtils.equals(mAction, intent.getAction()))
                onGetData((T) intent.getSerializableExtra(mDataTag));
        }
    }

    protected abstract void onGetData(T data);
}
