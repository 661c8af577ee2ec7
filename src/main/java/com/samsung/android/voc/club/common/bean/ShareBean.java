package com.samsung.android.voc.club.common.bean;

/**
 * What a share sends (title, text, image url and link) and to which platform (1001 WeChat chat,
 * 1002 WeChat Moments, 1003/1004 QQ, 1006 Weibo); the callback hears whether it succeeded.
 */
public class ShareBean {
    private int shareType;
    private String title;
    private String text;
    private String img;
    private String url;
    private Callback callback;

    public interface Callback {
        void onResult(boolean isSuccess);
    }

    public ShareBean(String title, String text, String img, String url, Callback callback) {
        this.title = title;
        this.text = text;
        this.img = img;
        this.url = url;
        this.callback = callback;
    }

    public ShareBean(int shareType, String title, String text, String img, String url, Callback callback) {
        this(title, text, img, url, callback);
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** A page share needs a link (the url it is shared as). */
    public boolean checkAvailable() {
        return url != null && !url.isEmpty();
    }

    /** An image share needs the image's url. */
    public boolean checkImageAvailable() {
        return img != null && !img.isEmpty();
    }
}
