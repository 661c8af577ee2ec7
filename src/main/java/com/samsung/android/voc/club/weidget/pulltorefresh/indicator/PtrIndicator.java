package com.samsung.android.voc.club.weidget.pulltorefresh.indicator;

/**
 * The pull position of the club's refresh frame (the library's indicator).
 */
public class PtrIndicator extends in.srain.cube.views.ptr.indicator.PtrIndicator {
}
