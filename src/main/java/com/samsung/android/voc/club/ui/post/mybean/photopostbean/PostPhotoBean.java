/*
 * Holds a post URL, a message and a nested CreditBean, plus a nested PhotoRequestItem that
 * describes one piece of photo-post content. PhotoRequestItem marks only its text and image URL
 * with @Expose and @SerializedName. When Gson is built to require @Expose, only those two fields
 * are written to JSON, as Text and Img, and the cover flag, local image path and nested list are
 * left out.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPhotoBean {
    private String PostUrl;
    private CreditBean credit;
    private String message;
    public String getPostUrl() {
        return PostUrl;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    /**
     * Credit part with the same four fields as the other result beans; all are mutable with no
     * checks.
     */
    public static class CreditBean {
        private String Message;
        private boolean State;
        private int EmpricCount;
        private int CreditCount;

        public int getEmpricCount() {
            return EmpricCount;
        }

        public void setEmpricCount(int empricCount) {
            EmpricCount = empricCount;
        }

        public void setCreditCount(int creditCount) {
            CreditCount = creditCount;
        }

        public boolean isState() {
            return State;
        }

        public void setState(boolean state) {
            State = state;
        }

        public int getCreditCount() {
            return CreditCount;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }

    /**
     * Its only constructor sets text, image URL, local path and cover flag at once, so there is no
     * no-argument form; the nested list stays null until setList is called.
     */
    public static class PhotoRequestItem {
        @Expose
        @SerializedName("Text")
        private String text;
        @Expose
        @SerializedName("Img")
        private String imageUrl;

        private boolean isCover;

        private String imagePath;

        public List<PhotoRequestItem> getList() {
            return list;
        }

        public void setList(List<PhotoRequestItem> list) {
            this.list = list;
        }

        List<PhotoRequestItem> list;

        public PhotoRequestItem(String text, String imageUrl, String imagePath,  boolean isCover) {
            this.text = text;
            this.imageUrl = imageUrl;
            this.imagePath = imagePath;
            this.isCover = isCover;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public boolean getIsCover() {
            return isCover;
        }

        public void setIsCover(boolean isCover) {
            this.isCover = isCover;
        }


    }
}
