/*
 * Media kinds to scan. The loader handles IMAGE and VIDEO and returns an empty result for AUDIO.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

public enum MediaDataType {
	IMAGE, VIDEO, AUDIO
}
