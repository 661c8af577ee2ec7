/*
 * Adapts a view click into a call on a shared Listener, passing the sourceId fixed at construction
 * so that one listener can tell apart the views it serves.
 */
package com.samsung.android.community.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener; final int mSourceId;
    public OnClickListener(Listener listener, int sourceId ) {
        mListener = listener; mSourceId = sourceId;
    }
    @Override public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
