// Stand-in for the maker's framework interpolator com.samsung.android.view.animation.Deceleration
// (not served): a plain ease-out.
package com.samsung.android.view.animation;

import android.view.animation.DecelerateInterpolator;

public class Deceleration extends DecelerateInterpolator {
}
