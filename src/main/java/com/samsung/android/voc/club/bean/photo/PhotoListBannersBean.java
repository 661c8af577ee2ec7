package com.samsung.android.voc.club.bean.photo;

import java.util.List;

/**
 * A banner of the photo lists: its title and items, each item with the pictures (and the links
 * they open) it shows.
 */
public class PhotoListBannersBean {
    private String title;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }
    }

    public static class DatasBean {
        private String picture;
        private String url;

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }
    }
}
