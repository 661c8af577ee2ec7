/*
 * Lays out ViewPager pages as a stacked card deck. The page at position 0 and the pages leaving to
 * the left stay at full size and fade out. Pages to the right are pulled back over the current
 * one, shrunk in proportion to their distance and shifted by transOffset per step. Pages at
 * position overlayCount or beyond are hidden.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyCardViewPageTransformer implements ViewPager.PageTransformer{

    private float scaleOffset;// >0 越大两边的view越小
    private float transOffset;// >0 越大两边的view越靠外
    private int overlayCount; //  显示在左侧的张数

    public MyCardViewPageTransformer(float scaleOffset, float transOffset , int overlayCount){
        this.scaleOffset = scaleOffset;
        this.transOffset = transOffset;
        this.overlayCount =overlayCount;
    }



    @Override
    public void transformPage(View page, float position) {
        if (position <= 0) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从 1 ~ 0.0
            page.setTranslationX(0);
            page.setAlpha(1f - Math.abs(position) * 0.5f);
            page.setScaleX(1);
            page.setScaleY(1);
            // Only the current page and pages to its left accept clicks; the pages stacked behind
            // are not clickable.
            page.setClickable(true);

            if (position <= -0.8) { // 加快左边页面的收起
                page.setAlpha(0);
            }
        } else { // c页滑动至b页；c页从 1 ~ 0.0 ；b页从 0.0 ~ -1
            otherTrans(page, position);
            page.setClickable(false);



        }

    }




    private void otherTrans(View page, float position) {
        //缩放效果
        float target = page.getWidth() - scaleOffset * position;
        float scale = target / page.getWidth();
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1);


        //偏移X
        if(position > overlayCount - 1 && position < overlayCount) {
            float floorCurrent = transOffset * (float)Math.floor(position);
            float flootPervious = transOffset * (float) Math.floor(position - 1);

            float weight = 1 - Math.abs(position - (float) Math.floor(position)); // 1 减去小数部分  5.5 --> 0.5  3.2 --> 0.8

            float value = position;
            page.setTranslationX(-page.getWidth() * value +  flootPervious + (floorCurrent - flootPervious) * weight);
        }
        else if (position <= overlayCount-1) {
            // The -width × position term cancels the pager's own shift so the pages stack over the
            // current one, then transOffset × position spreads them apart.
            page.setTranslationX(-page.getWidth() * position + transOffset*position);
        }
        else  {
            page.setAlpha(0);
        }
    }
}
