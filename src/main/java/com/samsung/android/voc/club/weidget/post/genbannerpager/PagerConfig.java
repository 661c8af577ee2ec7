/*
 * Holds the banner's settings. createDefault gives no looping, a 16:9 ratio, the indicator on, no
 * auto-change, no touch-to-pause and a 3000 ms change time. The banner reads and changes this
 * through its setters.
 */
package com.samsung.android.voc.club.weidget.post.genbannerpager;

import android.graphics.PointF;

/**
 * 配置信息对象
 */
class PagerConfig {
    private boolean autoLoop;       //自动循环
    private boolean autoLoopEvenSingle;   //即使是单数据也循环
    /**
     * Width and height ratio. Callers may change this object in place.
     */
    private PointF widHeiProportion;    //自定义宽，高比例
    private boolean touchToPause;   //触摸是否暂停自动轮播
    private boolean showIndicator;  //是否显示指示器
    private boolean autoChange;     //是否自动轮播
    /**
     * Stays 5000 ms until createDefault or an accepted setChangeTime replaces it.
     */
    private int changeTime = 5000;  //切换时间 （毫秒）

    /**
     * Change times at or below this floor are refused.
     */
    private final int minChangeTime = 1000; //最小切换时间  （毫秒）


    PagerConfig() {
    }

    public static PagerConfig createDefault() {
        PagerConfig config = new PagerConfig();
        config.setAutoLoop(false);
        config.setWidHeiProportion(new PointF(16, 9));
        config.setShowIndicator(true);
        config.setAutoChange(false);
        config.setTouchToPause(false);
        config.setChangeTime(3000);
        return config;
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
    }

    public boolean isAutoLoopEvenSingle() {
        return autoLoopEvenSingle;
    }

    public void setAutoLoopEvenSingle(boolean autoLoopEvenSingle) {
        this.autoLoopEvenSingle = autoLoopEvenSingle;
    }

    public boolean isAutoChange() {
        return autoChange;
    }

    public void setAutoChange(boolean autoChange) {
        this.autoChange = autoChange;
    }

    public PointF getWidHeiProportion() {
        return widHeiProportion;
    }

    public void setWidHeiProportion(PointF widHeiProportion) {
        this.widHeiProportion = widHeiProportion;
    }

    public boolean isTouchToPause() {
        return touchToPause;
    }

    public void setTouchToPause(boolean touchToPause) {
        this.touchToPause = touchToPause;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setChangeTime(int changeTime) {
        // Only values strictly above 1000 are kept. For example, 800 or 1000 leave the current
        // time unchanged, while 1500 is stored.
        if (changeTime > minChangeTime)
            this.changeTime = changeTime;
    }
}
