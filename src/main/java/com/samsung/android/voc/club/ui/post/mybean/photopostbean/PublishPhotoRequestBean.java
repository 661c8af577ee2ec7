/*
 * Builds the JSON body for publishing a photo post. The constructor takes a PublishPhotographParam
 * and passes its ids, title, content and post token, plus a cover URL derived from the items, to
 * PublishPostRequestBean. It then keeps the item list as Items and the platform marker as
 * PlatformMarker. getCoverUrl derives the cover URL by scanning the items for the first one
 * flagged as cover. Item text is URL-encoded by setText as it is stored.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.URLEncoder;
import java.util.List;

public class PublishPhotoRequestBean extends PublishPostRequestBean {


    @Expose
    @SerializedName("Items")
    private List<PhotoRequestItem> Items;

    @Expose
    @SerializedName("PlatformMarker")
    private String platformMarker;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PublishPhotoRequestBean(PublishPhotographParam publishPhotographParam) {
        super(
                publishPhotographParam.getFId(),
                publishPhotographParam.getParentFId(),
                publishPhotographParam.getPTId(),
                publishPhotographParam.getTId(),
                publishPhotographParam.getTitle(),
                publishPhotographParam.getContent(),
                getCoverUrl(publishPhotographParam),
                publishPhotographParam.getPostToken()

        );
        this.Items = publishPhotographParam.getItemList();
        this.platformMarker = publishPhotographParam.getPlatformMarker();
    }

    /**
     * Static because it is evaluated inside the super(...) argument list, where Java allows no
     * instance method calls. It returns the Img of the first item whose isCover is true, and null
     * when none is flagged. Example: items A(false), B(true, "u1"), C(true, "u2") give "u1".
     */
    private static String getCoverUrl(PublishPhotographParam publishPhotographParam) {
        List<PhotoRequestItem> itemList = publishPhotographParam.getItemList();
        for (PhotoRequestItem item : itemList) {
            if (item.isCover) {
                return item.getImageUrl();
            }
        }

        return null;
    }


    public static PublishPhotoRequestBean create(PublishPhotographParam publishPhotographParam) {
        return new PublishPhotoRequestBean(publishPhotographParam);
    }

    public static class PhotoRequestItem {
        @Expose
        @SerializedName("Text")
        private String Text;
        @Expose
        @SerializedName("Img")
        private String Img;

        private boolean isCover;

        private String imagePath;


        public String getText() {
            return Text;
        }

        /**
         * Uses the same encoding as the draft item, so getText returns the encoded form; for
         * example "50%" reads back as "50%25".
         */
        public void setText(String Text) {
            try {
                this.Text = URLEncoder.encode(Text, "utf-8");
            } catch (Exception e) {
                this.Text = URLEncoder.encode(Text);
            }
        }

        public String getImageUrl() {
            return Img;
        }

        public void setImageUrl(String Img) {
            this.Img = Img;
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
