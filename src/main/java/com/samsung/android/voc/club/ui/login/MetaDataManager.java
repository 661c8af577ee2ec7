/*
 * Keeps login-request data in a lazily created, synchronized singleton: a state string that
 * isValidState compares against, the current request code and an ISaSDKResponse listener.
 */
package com.samsung.android.voc.club.ui.login;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

public class MetaDataManager {
    private static MetaDataManager mMetaDataManager;

    /**
     * state and mCurrentRequest are static, so every caller shares them, whichever instance it
     * goes through.
     */
    private static String state = "";
    private static int mCurrentRequest;

    private ISaSDKResponse mSaSDKResponseListener;


    private MetaDataManager(){}

    public synchronized static MetaDataManager getInstance(){
        if(mMetaDataManager == null){
            mMetaDataManager = new MetaDataManager();
        }
        return mMetaDataManager;
    }

    public boolean isValidState(String state) {
        // Returns false if the stored state is null or the argument is null or different; the
        // match is exact and case-sensitive.
        return this.state != null && this.state.equals(state);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCurrentRequest() {
        return mCurrentRequest;
    }

    public void setCurrentRequest(int currentRequest) {
        mCurrentRequest = currentRequest;
    }

    public ISaSDKResponse getSaSDKResponseListener() {
        return mSaSDKResponseListener;
    }

    public void setSaSDKResponseListener(ISaSDKResponse mSaSDKResponseListener) {
        this.mSaSDKResponseListener = mSaSDKResponseListener;
    }
}
