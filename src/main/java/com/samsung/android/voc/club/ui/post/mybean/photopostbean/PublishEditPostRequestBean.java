/*
 * Carries the fields of a post edit request and turns them into JSON for sending. Most setters
 * store their value as given, but setContent and setTitle URL-encode their text first, so
 * getContent and getTitle return the encoded form and not the text passed in. toJson serializes
 * only @Expose fields, under their @SerializedName keys, so the JSON uses keys such as "Content"
 * and "PId" rather than the Java field names. Fields inherited from BaseBean appear in the JSON
 * only if they also carry @Expose.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.club.ui.post.mybase.BaseBean;

import java.net.URLEncoder;
import java.util.List;

/*
 *帖子编辑接口传递的数据bean
 */
public class PublishEditPostRequestBean extends BaseBean {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("platformMarker")
    private String platformMarker;

    @Expose
    @SerializedName("Content")
    private String Content;

    @Expose
    @SerializedName("Img")
    private String Img;

    @Expose
    @SerializedName("Items")
    private List<PublishPhotoRequestBean.PhotoRequestItem> Items;

    /**
     * Serialized as "PId"; as an int it is written as 0 when setPId was never called.
     */
    @Expose
    @SerializedName("PId")
    private int pId;

    @Expose
    @SerializedName("Title")
    private String Title;

    @Expose
    @SerializedName("PostToken")
    private String PostToken;

    public String getToken() {
        return token;
    }

    public String getPlatformMarker() {
        return platformMarker;
    }

    public String getContent() {
        return Content;
    }

    public String getImg() {
        return Img;
    }

    public List<PublishPhotoRequestBean.PhotoRequestItem> getItems() {
        return Items;
    }

    public int getPId() {
        return pId;
    }

    public String getTitle() {
        return Title;
    }

    public String getPostToken() {
        return PostToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlatformMarker(String platformMarker) {
        this.platformMarker = platformMarker;
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes "+" and "&" becomes "%26". If that call
     * throws, the one-argument encode with the platform default charset is used instead.
     */
    public void setContent(String Content) {
        try {
            this.Content = URLEncoder.encode(Content, "utf-8");
        } catch (Exception e) {
            this.Content = URLEncoder.encode(Content);
        }
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public void setItems(List<PublishPhotoRequestBean.PhotoRequestItem> Items) {
        this.Items = Items;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }

    /**
     * Uses the same encoding as setContent, so the title is already escaped by the time toJson
     * runs.
     */
    public void setTitle(String Title) {
        try {
            this.Title = URLEncoder.encode(Title, "utf-8");
        } catch (Exception e) {
            this.Title = URLEncoder.encode(Title);
        }
    }

    public void setPostToken(String PostToken) {
        this.PostToken = PostToken;
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation() //解析时忽略无Expose注解的字段
                .create();
        // Gson reads the fields of this instance by reflection. Fields that are null are left out
        // of the output because serializeNulls is not enabled on the builder.
        String json = gson.toJson(this);   //Note this object is the class where you are calling toJson method.
        return json;    //返回json串
    }

}
