/*
 * Keeps the preview list, the current page index and the selection limit across activity
 * recreation; PreviewPhotoListActivity reads and writes these public fields directly.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;

import java.util.ArrayList;

public class PreviewPhotoListViewModel extends ViewModel {
    public ArrayList<Image> images = new ArrayList<>();
    public int currentPos = 0;
    public int canSelectCount = 0;
}
