/*
 * Carries the post id, package name, OS beta flag and project id of an error report as one
 * Serializable value; the main-finish flag stays null until setMainFinishFlag stores it as the
 * text "true" or "false".
 */
package com.samsung.android.community.constant;

import java.io.Serializable;

public class ErrorReportExtra implements Serializable {
    private int mPostId;
    private String mPackageName;
    private boolean mOsBetaMode;
    private String mProjectId;
    private String mMainFinishFlag;

    public ErrorReportExtra(int postId, String packageName, boolean osBetaMode, String projectId) {
        mPostId = postId;
        mPackageName = packageName;
        mOsBetaMode = osBetaMode;
        mProjectId = projectId;
    }

    public void setMainFinishFlag(boolean isMainFinish) {
        mMainFinishFlag = isMainFinish ? "true" : "false";
    }
}
