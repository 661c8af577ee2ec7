/*
 * Holds one scroll-tracking record: screen id, content id, label, scroll status and percentage.
 * ScrollLogBuilder collects the values, and its build() adjusts the percentage before calling the
 * constructor. Once built, a record does not change. UsabilityLogManager.addScrollLog passes these
 * records to the Adobe tracker.
 */
package com.samsung.android.voc.common.usabilitylog.common;

public class ScrollLogData {
    public final String contentId;
    public final String label;
    public final int percent;
    public final String screenId;
    public final ScrollLogStatus status;

    public String getContentId() {
        return this.contentId;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the percentage as a decimal string, so after build() a record for content that
     * cannot scroll reads "101".
     */
    public String getPercentText() {
        return String.valueOf(this.percent);
    }

    public String getScreenId() {
        return this.screenId;
    }

    @Override
    public String toString() {
        return "ScrollLogData{" + "TAG" + "ScrollLogData'" + "screenId='" + this.screenId + '\'' + ", contentId='" + this.contentId + '\'' + ", statusType=" + this.status + "', label='" + this.label + '\'' + ", percent=" + this.percent + '}';
    }

    /**
     * Picks how build() treats percent: only NOT_SCROLLED_CONTENT and NORMAL change it.
     */
    public enum ScrollLogStatus {
        NOT_INITIALIZED,
        NOT_SCROLLED_CONTENT,
        NORMAL
    }

    public static class ScrollLogBuilder {
        public String contentId;
        public String label;
        public int percent;
        public String screenId;
        public ScrollLogStatus status;

        /**
         * Clamping writes to the builder's own percent field, so a builder reused after build()
         * keeps the clamped value.
         */
        public ScrollLogData build() {
            clampPercent();
            return new ScrollLogData(this.screenId, this.contentId, this.status, this.label, this.percent);
        }

        // Content that cannot scroll is reported as 101; normal scrolling is capped at 100.
        public final void clampPercent() {
            // NOT_INITIALIZED or a null status leaves percent as it was set, negatives included.
            // For example, NORMAL with 130 becomes 100 and NORMAL with 40 stays 40.
            ScrollLogStatus scrollLogStatus = this.status;
            if (scrollLogStatus == ScrollLogStatus.NOT_SCROLLED_CONTENT) {
                this.percent = 101;
            } else if (scrollLogStatus == ScrollLogStatus.NORMAL && this.percent > 100) {
                this.percent = 100;
            }
        }

        public ScrollLogBuilder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public ScrollLogBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ScrollLogBuilder setPercent(int percent) {
            this.percent = percent;
            return this;
        }

        public ScrollLogBuilder setScreenId(String screenId) {
            this.screenId = screenId;
            return this;
        }

        public ScrollLogBuilder setStatus(ScrollLogStatus scrollLogStatus) {
            this.status = scrollLogStatus;
            return this;
        }
    }

    /**
     * Stores the values as given: only the builder applies the percentage rule, so direct callers
     * can pass any value.
     */
    public ScrollLogData(String screenId, String contentId, ScrollLogStatus scrollLogStatus, String label, int percent) {
        this.screenId = screenId;
        this.contentId = contentId;
        this.status = scrollLogStatus;
        this.label = label;
        this.percent = percent;
    }
}
