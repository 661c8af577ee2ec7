/*
 * Holds the state of one APK download: the expected signature and path, two transaction ids and a
 * cancellation flag. Accessors do no validation, and both ids read 0 until set.
 */
package com.samsung.android.voc.support.smarttutor;

class SmartTutorDownloadingData {

    private String mApkSignature;
    private String mApkPath;
    private int mStubTransactionId;
    private int mApiTransactionId;
    /**
     * Volatile, so a cancel set on one thread is seen by another thread polling it without a lock.
     */
    private volatile boolean mIsDownloadCancelled;

    String getApkSignature() {
        return mApkSignature;
    }

    void setApkSignature(String apkSignature) {
        this.mApkSignature = apkSignature;
    }

    String getApkPath() {
        return mApkPath;
    }

    void setApkPath(String apkPath) {
        this.mApkPath = apkPath;
    }

    public int getStubTransactionId() {
        return mStubTransactionId;
    }

    public void setStubTransactionId(int transactionId) {
        mStubTransactionId = transactionId;
    }

    public int getApiTransactionId() {
        return mApiTransactionId;
    }

    public void setApiTransactionId(int transactionId) {
        mApiTransactionId = transactionId;
    }

    public boolean isDownloadCancelled() {
        return mIsDownloadCancelled;
    }

    public void setDownloadCancelled(boolean downloadCancelled) {
        mIsDownloadCancelled = downloadCancelled;
    }
}
