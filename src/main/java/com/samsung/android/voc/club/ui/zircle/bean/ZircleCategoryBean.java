/*
 * Groups a banner list and two data-list entries, taken from ZircleHomeBean1's nested types, with
 * a width, a banner height and an image height. Together they can be passed around as one object.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import java.util.List;

public class ZircleCategoryBean {
    private List<ZircleHomeBean1.BannerBean> banners;
    /**
     * The two entries are separate slots, and either may stay null.
     */
    private ZircleHomeBean1.PgclistBean.DatalistBean dataListBean1;
    private ZircleHomeBean1.PgclistBean.DatalistBean dataListBean2;

    /**
     * The three sizes start at 0 and stay 0 until their setters are called.
     */
    private int width     = 0;
    private int bannerHeight = 0;
    private int imageHeight = 0;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public List<ZircleHomeBean1.BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<ZircleHomeBean1.BannerBean> banner) {
        this.banners = banner;
    }

    public ZircleHomeBean1.PgclistBean.DatalistBean getDataListBean1() {
        return dataListBean1;
    }

    public void setDataListBean1(ZircleHomeBean1.PgclistBean.DatalistBean dataListBean1) {
        this.dataListBean1 = dataListBean1;
    }

    public ZircleHomeBean1.PgclistBean.DatalistBean getDataListBean2() {
        return dataListBean2;
    }

    public void setDataListBean2(ZircleHomeBean1.PgclistBean.DatalistBean dataListBean2) {
        this.dataListBean2 = dataListBean2;
    }
}
