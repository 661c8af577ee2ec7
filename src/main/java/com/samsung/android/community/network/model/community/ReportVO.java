package com.samsung.android.community.network.model.community;

/**
 * Report payload pairing a numeric code with an optional reason, which stays null until assigned
 * after construction.
 */
public class ReportVO {
    public int reportCode;
    public String reason;

    public ReportVO(int reportCode) {
        this.reportCode = reportCode;
    }

    @Override
    public String toString() {
        return "ReportVO{" +
                "reportCode=" + reportCode +
                ", reason='" + reason + '\'' +
                '}';
    }
}
