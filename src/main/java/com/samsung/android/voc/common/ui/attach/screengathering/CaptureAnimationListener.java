/*
 * Takes one screenshot once the shutter fade-out ends: the overlay controls are hidden, the
 * capture is posted, and then the camera splash flashes and the controls return. Each path the
 * capturer reports raises the owner's screenshot count and is added to its path list while holding
 * that list's lock.
 */
package com.samsung.android.voc.common.ui.attach.screengathering;

import android.view.animation.Animation;

public class CaptureAnimationListener implements Animation.AnimationListener {
    final private ScreenGathering owner;

    public CaptureAnimationListener(ScreenGathering owner) {
        this.owner = owner;
    }

    private void onCaptured(final String path) {
        owner.screenshotCount++;
        synchronized (owner.savedPaths) {
            owner.savedPaths.add(path);
        }
    }

    private void captureScreen() {
        ScreenGathering.getScreenCapturer(owner).capture(owner.context, owner.windowManager, ScreenGathering.getSaveDirectory(owner), owner.screenWidth, owner.screenHeight, this::onCaptured);
        owner.fadeView(owner.cameraSplashView , true);
        ScreenGathering.setControlsVisibility(owner, true);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ScreenGathering.setControlsVisibility(owner, false);
        // Posting defers the capture to a later pass of the main loop, so the controls just set to
        // GONE can leave the screen before it is grabbed.
        owner.doneButton.post(this::captureScreen);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
