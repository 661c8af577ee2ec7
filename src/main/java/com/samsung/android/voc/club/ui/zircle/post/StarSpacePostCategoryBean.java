package com.samsung.android.voc.club.ui.zircle.post;

import java.io.Serializable;
import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): the categories (topics) a star space post can
 * be filed under.
 */
public class StarSpacePostCategoryBean {
    private List<StarSpacePostCategoryItem> StarTopics;

    public List<StarSpacePostCategoryItem> getStarTopics() {
        return StarTopics;
    }

    public static class StarSpacePostCategoryItem implements Serializable {
        private int TId;
        private String Title;
        private boolean selected;

        public int getTId() {
            return TId;
        }

        public String getTitle() {
            return Title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
