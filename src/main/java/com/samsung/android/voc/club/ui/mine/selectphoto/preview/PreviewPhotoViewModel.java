/*
 * Holds an image list, a LiveData through which observers can receive a list, a selection limit
 * and a current position, all public and mutable, starting empty and at zero.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;

import java.util.ArrayList;

public class PreviewPhotoViewModel extends ViewModel {
    public ArrayList<Image> images = new ArrayList<>();
    public final MutableLiveData<ArrayList<Image>> imagesLiveData = new MutableLiveData<>();
    public int canSelectCount = 0;
    public int currentPos = 0;
}
