/*
 * Report payload whose constructor sets only reportCode, so reason and messageId stay null until a
 * caller assigns them. toString prints all three, and an unset field shows as the text null.
 */
package com.samsung.android.voc.community.network.model.community;

import androidx.annotation.Keep;

@Keep
public class ReportVO {
    public String messageId;
    public String reason;
    public int reportCode;

    public ReportVO(int reportCode) {
        this.reportCode = reportCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportVO{reportCode=").append(this.reportCode).append(", reason='").append(this.reason).append("'");
        sb.append(", messageId='").append(this.messageId).append("'}");
        return sb.toString();
    }
}
