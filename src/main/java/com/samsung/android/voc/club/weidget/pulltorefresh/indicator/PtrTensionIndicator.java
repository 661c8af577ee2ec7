/*
 * Makes a pull-to-refresh header follow the finger with resistance. setHeaderHeight sets
 * pullHeight to four fifths of the header height, which serves as both the refresh offset and the
 * height held while loading. processOnMove turns finger travel below the press point into a target
 * header position and reports its distance from currentPos as offsetY. onRelease and
 * onRefreshComplete keep ratio and position paired so later percentages scale from the last known
 * pair.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.indicator;

/**
 * Different from {@link PtrIndicator}, an implementation to implement tension of RefreshHeaderView
 *
 */
public class PtrTensionIndicator extends PtrIndicator {

    public final float tensionFactor = 0.5f;
    public float pullHeight = 0;
    public float touchDownY;
    public float tensionBase;
    public float ratio;
    public float cachedRatio = -1;
    private int releasePos;

    @Override
    public final int getOffsetToRefresh() {
        return (int)pullHeight;
    }

    @Override
    public final int getOffsetToKeepHeaderWhileLoading() {
        return (int)pullHeight;
    }

    /**
     * update the start down x and y
     */
    @Override
    public final void onPressDown(float x, float y) {
        super.onPressDown(x, y);
        touchDownY = y;
        tensionBase = currentPos;
    }

    @Override
    public final void onRelease() {
        isUnderTouch = false;
        // record
        cachedRatio = ratio;
        releasePos = currentPos;
    }

    @Override
    public final void onRefreshComplete() {
        int offsetToKeep = this.currentPos;
        float percent;
        if (isUnderTouch) {
            percent = ratio;
        } else {
            // cachedRatio starts at -1, so before any release the percentage comes from currentPos
            // over pullHeight.
            if (cachedRatio <= 0 || releasePos <= 0) {
                percent = offsetToKeep * 1.0f / (int)pullHeight;
            } else {
                percent = cachedRatio * offsetToKeep / (float) releasePos;
            }
        }
        cachedRatio = percent;
        releasePos = offsetToKeep;
    }

    @Override
    public final void processOnMove(float currentX, float currentY, float lastY, float dy) {
        float base = this.touchDownY;
        if (currentY < base) {
            super.processOnMove(currentX, currentY, lastY, dy);
            return;
        }
        // Half the finger travel, added to the header position at press time.
        float absOffset = (currentY - base) * tensionFactor + tensionBase;
        float percent = absOffset / pullHeight;
        if (percent < 0) {
            offsetX = lastY;
            offsetY = 0;
            return;
        }
        ratio = percent;
        float ratio = Math.min(1f, Math.abs(percent));
        float extraOS = absOffset - pullHeight;
        float slingshotDist = pullHeight;
        float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
        float tensionPercent = (float) ((tensionSlingshotPercent / 4) - (Math.pow((tensionSlingshotPercent / 4), 2))) * 2;
        float extraMove = slingshotDist * tensionPercent / 2;
        // Example: header 100 gives pullHeight 80; 240 px of travel from a press at 0 gives
        // absOffset 120, extraOS 40, slingshot 0.5, tension 0.21875, extraMove 8.75, targetY 88.
        // From absOffset 240 onward the target stays at 100, the full header height.
        int targetY = (int) ((slingshotDist * ratio) + extraMove);
        float offset = targetY - currentPos;

        offsetX = currentX;
        offsetY = offset;
    }

    @Override
    public final void setHeaderHeight(int headerHeight) {
        super.setHeaderHeight(headerHeight);
        pullHeight = headerHeight * 4.0f / 5.0f;
    }
}
