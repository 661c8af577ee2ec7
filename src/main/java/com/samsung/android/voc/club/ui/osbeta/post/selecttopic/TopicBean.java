/*
 * Plain, non-Parcelable model with the same three-level shape as OSTopicBean: an entry holding
 * options that each hold topics. Its top-level Id is a String rather than an int. It has only
 * getters and setters, so every field stays null or zero until set.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

import java.util.List;

public class TopicBean {

    private String Id;
    private String Title;
    private List<OptionsBean> Options;

    public String getId() {
        return Id;
    }

    public void setId(String mId) {
        this.Id = mId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String mTitle) {
        this.Title = mTitle;
    }

    public List<OptionsBean> getOptions() {
        return Options;
    }

    public void setOptions(List<OptionsBean> mOptions) {
        this.Options = mOptions;
    }

    /**
     * Carries the same fields as OSTopicBean.OptionsBean: a title, three integer ids and the list
     * of topics under this option.
     */
    public static class OptionsBean {

        private String Title;
        private int PTId;
        private int ParentFId;
        private int FId;
        private List<TopicsBean> Topics;

        public int getFId() {
            return FId;
        }

        public void setFId(int mFId) {
            this.FId = mFId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String mTitle) {
            this.Title = mTitle;
        }

        public int getParentFId() {
            return ParentFId;
        }

        public void setParentFId(int mParentFId) {
            this.ParentFId = mParentFId;
        }

        public List<TopicsBean> getTopics() {
            return Topics;
        }

        public void setTopics(List<TopicsBean> mTopics) {
            this.Topics = mTopics;
        }

        public int getPTId() {
            return PTId;
        }

        public void setPTId(int mPTId) {
            this.PTId = mPTId;
        }

        /**
         * Innermost level, holding only a topic title and its integer TId.
         */
        public static class TopicsBean {

            private String Title;
            private int TId;

            public int getTId() {
                return TId;
            }

            public void setTId(int mTId) {
                this.TId = mTId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String mTitle) {
                this.Title = mTitle;
            }
        }
    }
}
