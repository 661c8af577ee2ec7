// Stand-in for the VAS log SDK's logger (com.samsung.android.sdk.vas.VasLog, not served): an
// analytics SDK, a plain stand-in that keeps the saved logs of this process and sends nothing
// (sendAll drops them and tells the listener nothing).
package com.samsung.android.sdk.vas;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class VasLog {
    private final String mServiceId;
    private final String mUserId;
    private String mSid;
    private VasLogListener mListener;
    private final List<Pair<String, String>> mSaved = new ArrayList<>();

    public VasLog(Context context, String serviceId, String userId) throws VasException {
        this(context, serviceId, userId, null, null);
    }

    public VasLog(Context context, String serviceId, String userId, String countryIso, String sid)
            throws VasException {
        if (context == null || serviceId == null || userId == null) {
            throw new VasException("Invalid Parameters - NULL", 10002);
        }
        mServiceId = serviceId;
        mUserId = userId;
        mSid = sid;
    }

    public void setSid(Context context, String sid) {
        mSid = sid;
    }

    public void setListener(VasLogListener listener) {
        mListener = listener;
    }

    public synchronized void save(String type, String json) {
        mSaved.add(new Pair<>(type, json));
    }

    public synchronized void sendAll() {
        mSaved.clear();
    }
}
