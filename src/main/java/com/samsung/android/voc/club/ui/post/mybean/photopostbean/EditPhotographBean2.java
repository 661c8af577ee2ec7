/*
 * Represents one entry of an edited photo post that can hold an image part, a text part or both;
 * hasImgData and hasTextData report which parts are present using null checks. The image part is a
 * nested PhotographBean with a cover flag, an Image and a description. Both types are Parcelable,
 * but only their string and boolean fields are written. imgData and iv_img are not parcelled, so
 * after a round trip through a Parcel those references are null and hasImgData returns false.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import android.os.Parcel;
import android.os.Parcelable;

public class EditPhotographBean2 implements Parcelable {

    private PhotographBean imgData;
    private String textData;


    public EditPhotographBean2() {
    }

    /**
     * Reads only textData, matching writeToParcel, so imgData is left null.
     */
    protected EditPhotographBean2(Parcel in) {
        textData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textData);
    }

    public boolean hasImgData() {

        return imgData != null;
    }

    /**
     * An empty string still counts as text here, since only null is tested.
     */
    public boolean hasTextData() {

        return textData != null;
    }

    public static final Creator<EditPhotographBean2> CREATOR = new Creator<EditPhotographBean2>() {
        @Override
        public EditPhotographBean2 createFromParcel(Parcel in) {
            return new EditPhotographBean2(in);
        }

        @Override
        public EditPhotographBean2[] newArray(int size) {
            return new EditPhotographBean2[size];
        }
    };

    public PhotographBean getImgData() {
        return imgData;
    }

    public void setImgData(PhotographBean imgData) {
        this.imgData = imgData;
    }

    public String getTextData() {
        return textData;
    }

    public void setTextData(String textData) {
        this.textData = textData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class PhotographBean implements Parcelable {

        private boolean setCover;
        private Image iv_img;
        private String desc;

        public PhotographBean() {
        }

        protected PhotographBean(Parcel in) {
            // The boolean is carried as a byte, 1 for true and 0 for false; any non-zero byte
            // reads back as true.
            setCover = in.readByte() != 0;
            desc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order, cover flag first and then desc, must match the Parcel constructor
            // above.
            dest.writeByte((byte) (setCover ? 1 : 0));
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PhotographBean> CREATOR = new Creator<PhotographBean>() {
            @Override
            public PhotographBean createFromParcel(Parcel in) {
                return new PhotographBean(in);
            }

            @Override
            public PhotographBean[] newArray(int size) {
                return new PhotographBean[size];
            }
        };

        public boolean isSetCover() {
            return setCover;
        }

        public void setSetCover(boolean setCover) {
            this.setCover = setCover;
        }

        public Image getIv_img() {
            return iv_img;
        }

        public void setIv_img(Image iv_img) {
            this.iv_img = iv_img;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
