/*
 * Holds two integer message counts with plain accessors. Both start at zero and take any int,
 * negatives included, since nothing checks them.
 */
package com.samsung.android.voc.club.bean.mycommunity;

public class MyMsgHintsNumBean {
    /**
     * NewsNum : int,//新建通知
     * DiscoveryNum : int,//论坛消息提醒
     */

    private int newsNum;
    private int discoveryNum;

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public int getDiscoveryNum() {
        return discoveryNum;
    }

    public void setDiscoveryNum(int discoveryNum) {
        this.discoveryNum = discoveryNum;
    }
}
