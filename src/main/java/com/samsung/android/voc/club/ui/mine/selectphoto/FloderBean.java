/*
 * Groups media-store images by folder for the picker, each value set on its own. The setters do
 * not tie the count or the cover to the list, so whoever fills the bean must keep photoCount,
 * photoList and firstImage consistent.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;

import java.util.List;

/**
 * One folder of the media store scan: its name, its images (newest first) and the newest one.
 */
public class FloderBean {
    private String folderName;
    private List<Image> photoList;
    private int photoCount;
    private Image firstImage;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<Image> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Image> photoList) {
        this.photoList = photoList;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public Image getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(Image firstImage) {
        this.firstImage = firstImage;
    }
}
