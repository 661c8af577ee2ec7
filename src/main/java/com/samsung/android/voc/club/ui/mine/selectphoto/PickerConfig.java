/*
 * Holds the settings and shared selection state for one picker session: mode, how many images to
 * load, the selection limit and its warning text, the callbacks, and the list of chosen images.
 * PickImageNewActivity reads it through ImagePicker.config and changes the list from
 * getSelectedImgList directly, because the list has no setter.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;
import java.util.ArrayList;
import java.util.List;

class PickerConfig {

    private ImagePickMode imagePickMode;
    private int loadCount;
    private int totalCount;
    private String overflowText;

    private ImagePickerCallback callback;
    private ImagePickerCallback.PublishPostImagePickerCallback postCallBack;

    /**
     * Only createDefault initialises this list; a PickerConfig built with new returns null here.
     */
    private List<Image> selectedImgList;
    /**
     * When true, confirm sends the first selected image to the edit screen instead of calling the
     * callback.
     */
    private boolean isSelectUserIcon;


    public boolean isSelectUserIcon() {
        return isSelectUserIcon;
    }

    public void setSelectUserIcon(boolean selectUserIcon) {
        isSelectUserIcon = selectUserIcon;
    }

    public ImagePickMode getImagePickMode() {
        return imagePickMode;
    }

    public void setImagePickMode(ImagePickMode imagePickMode) {
        this.imagePickMode = imagePickMode;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getOverflowText() {
        return overflowText;
    }

    public void setOverflowText(String overflowText) {
        this.overflowText = overflowText;
    }

    public ImagePickerCallback getCallback() {
        return callback;
    }

    public void setCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public ImagePickerCallback.PublishPostImagePickerCallback getPostCallback() {
        return postCallBack;
    }

    public void setPostCallback(ImagePickerCallback.PublishPostImagePickerCallback postCallback) {
        this.postCallBack = postCallback;
    }

    public List<Image> getSelectedImgList() {
        return selectedImgList;
    }

    /**
     * Defaults are mix mode (camera tile plus gallery), a load limit of 50000 images and a
     * selection limit of 9 with a matching overflow message; both callbacks stay null until set.
     */
    static PickerConfig createDefault(){
        PickerConfig pickerConfig = new PickerConfig();
        pickerConfig.setImagePickMode(ImagePickMode.MODE_MIX);
        pickerConfig.setLoadCount(50000);
        pickerConfig.setTotalCount(9);
        pickerConfig.setOverflowText("最多选择9张图片");
        pickerConfig.selectedImgList = new ArrayList<>();
        return pickerConfig;
    }
}
