/*
 * An empty class with no fields, methods or nested types.
 */
package com.samsung.android.voc.club.ui.betaprefecture;

public class BetaPrefectureType {

}
