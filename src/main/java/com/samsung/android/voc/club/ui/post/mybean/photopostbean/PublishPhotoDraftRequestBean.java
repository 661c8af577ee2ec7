/*
 * Builds the JSON body for saving a photo post as a draft. The constructor unpacks a
 * PublishPhotographDraftParam and hands its ids, title, content and post token to
 * PublishPostDraftRequestBean, which URL-encodes title and content. It then keeps the param's item
 * list as Items. Each PhotoRequestItem encodes its own text at the moment setText is called.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.URLEncoder;
import java.util.List;

public class PublishPhotoDraftRequestBean extends PublishPostDraftRequestBean {

    @Expose
    @SerializedName("Items")
    private List<PhotoRequestItem> Items;
    private String token;

    public PublishPhotoDraftRequestBean(PublishPhotographDraftParam publishPhotographDraftParam) {
        super(publishPhotographDraftParam.getFId(), publishPhotographDraftParam.getParentFId(),
                publishPhotographDraftParam.getPTId(), publishPhotographDraftParam.getTId(),
                publishPhotographDraftParam.getTitle(), publishPhotographDraftParam.getContent(),
                publishPhotographDraftParam.getPostToken());
        // The list reference is shared, not copied, so later changes to the param's list show up
        // in this request.
        this.Items = publishPhotographDraftParam.getItemList();
    }

    public static PublishPhotoDraftRequestBean create(PublishPhotographDraftParam publishPhotographDraftParam) {
        return new PublishPhotoDraftRequestBean(publishPhotographDraftParam);
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class PhotoRequestItem {
        @Expose
        @SerializedName("Text")
        private String Text;
        @Expose
        @SerializedName("Img")
        private String Img;

        /**
         * Unlike the non-draft item, the cover flag is exposed here and sent as IsCover.
         */
        @Expose
        @SerializedName("IsCover")
        private boolean isCover;

        private String imagePath;


        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            // Example: "a b&c" is stored as "a+b%26c". If the UTF-8 call throws, the one-argument
            // form encodes with the platform default charset instead.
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
