/*
 * Mutable holder for one download: the APK path and signature, two transaction ids and a
 * cancellation flag, all set and read through package or public accessors.
 */
package com.samsung.android.voc.app.support.smarttutor;

public class SmartTutorDownloadingData {
    /**
     * No validation is done, so null or empty strings are stored as given.
     */
    private String mApkSignature;
    private String mApkPath;

    /**
     * @return Signature
     */
    String getApkSignature() {
        return mApkSignature;
    }

    /**
     * @param apkSignature Signature
     */
    void setApkSignature(String apkSignature) {
        mApkSignature = apkSignature;
    }

    /**
     * @return File path for download SmartTutor data
     */
    String getApkPath() {
        return mApkPath;
    }

    /**
     * @param apkpath file path for download SmartTutor data
     */
    void setApkPath(String apkpath) {
        mApkPath = apkpath;
    }

    /**
     * The ints default to 0 until set, and the stub and API ids are kept independently of each
     * other.
     */
    private int mStubTransactionId;
    private int mApiTransactionId;
    /**
     * Volatile, so a write made on one thread is visible to reads on any other thread.
     */
    private volatile boolean mIsDownloadCancelled;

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

    public void setDownloadCancelled(boolean isDownloadCancelled) {
        mIsDownloadCancelled = isDownloadCancelled;
    }
}
