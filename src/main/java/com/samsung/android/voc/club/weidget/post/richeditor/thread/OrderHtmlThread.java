/*
 * Turns editor HTML into publishable HTML on its own thread. run parses the markup and, if it has
 * img tags, first swaps recognised emoji images for their placeholder markup. It then uploads
 * every local ueditor_img source not already in the cache map, and once the uploader reports back
 * it rewrites each source to a resized remote URL. originalHtml is edited in place at each step,
 * while the element list stays the one from the first parse, so later steps find tags by their
 * original outerHtml. The listener gets success with the final HTML and first image URL, or
 * failure with code 1.
 */
package com.samsung.android.voc.club.weidget.post.richeditor.thread;

import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;
import com.samsung.android.voc.club.weidget.post.richeditor.RichEditorCommand;
import com.samsung.android.voc.club.weidget.post.richeditor.interfaces.EditorInterface;
import com.samsung.android.voc.club.weidget.post.richeditor.interfaces.ExportHtmlListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Title：外部导出html 线程
 */
public class OrderHtmlThread extends Thread {


    /**
     * Every stage rewrites this, and the value passed to exportHtmlSuccess is its state after the
     * last replacement.
     */
    private String originalHtml;

    /**
     * 缓存成功数据 <本地路径，远程链接>
     */
    private Map<String, String> uploadedCacheMap;

    private EditorInterface.ImgUploader imgUploader;

    private ExportHtmlListener exportHtmlListener;

    public OrderHtmlThread(String originalHtml, Map<String, String> uploadedCacheMap, EditorInterface.ImgUploader imgUploader,
                           ExportHtmlListener exportHtmlListener) {
        this.originalHtml = originalHtml;
        this.uploadedCacheMap = uploadedCacheMap;
        this.imgUploader = imgUploader;
        this.exportHtmlListener = exportHtmlListener;
    }


    @Override
    public void run() {
        //查询有无图片
        Document document = Jsoup.parse(originalHtml);
        Elements elements = document.getElementsByTag("img");
        // With no images the input is returned unchanged and firstImg is null.
        if (elements.size() > 0) {
            // Emoji replacement runs before the upload scan, and the upload step then acts only on
            // tags whose class is exactly ueditor_img.
            emojiToPlaceHolder(elements);
            uploadImg(elements);
        } else {
            exportHtmlListener.exportHtmlSuccess(originalHtml, null);
        }
    }

    /**
     * 表情匹配归位
     */
    private boolean emojiToPlaceHolder(Elements elements) {
        boolean hasEmoji = false;
        for (Element e : elements) {
            if (e == null) continue;
            String outerHtml = e.outerHtml();
            String placeHolder = EmojiManager.getInstance().emojiMatchingPlaceHolder(outerHtml);
            //匹配成功赋值外部html添加 占位符, 否则为图片
            if (placeHolder != null) {
                hasEmoji = true;
                // String.replace swaps every occurrence, so repeated copies of the same emoji tag
                // are all replaced in one pass.
                originalHtml = originalHtml.replace(outerHtml, placeHolder);
            }
        }
        return hasEmoji;
    }

    /**
     * 上传本地图片，全部成功后替换为远程链接
     */
    private void uploadImg(Elements elements) {

        //key 本地路径
        Map<String, String> uploadMap = new HashMap<>();

        //需要上传的(缓存不存在的)
        List<String> toUploadList = new ArrayList<>();

        for (Element e : elements) {
            if (e == null) continue;
            if (!e.hasAttr("src")) continue;
            if (!e.hasAttr("class")) continue;

            String clazz = e.attr("class");
            String imgSrc = e.attr("src");

            if (!StringUtil.isEmpty(clazz) && clazz.equals("ueditor_img")) {

                if (!StringUtil.isEmpty(imgSrc)) {
                    // Each distinct local source gets one entry, and null marks it as still having
                    // no remote URL.
                    uploadMap.put(imgSrc, null);

                    // A cached entry counts only when its URL is non-empty. Otherwise the source
                    // is queued once, so two tags with the same path cause one upload.
                    if (uploadedCacheMap.containsKey(imgSrc) && !StringUtil.isEmpty(uploadedCacheMap.get(imgSrc))) {
                        uploadMap.put(imgSrc, uploadedCacheMap.get(imgSrc));
                    } else {
                        if (!toUploadList.contains(imgSrc)) {
                            toUploadList.add(imgSrc);
                        }

                    }

                }
            }
        }

        // Passes the count of all distinct images together with only the uncached ones.
        RichEditorCommand.getInstance().uploadImg(uploadMap.size(), toUploadList, imgUploader, new EditorInterface.UploadListener() {
            @Override
            public void onUploadFinish(Map<String, String> successImgMap) {
                //成功取出 匹配url 不成功赋值空
                for (Map.Entry<String, String> entry : successImgMap.entrySet()) {

                    // Results for paths not collected here are ignored.
                    if (uploadMap.containsKey(entry.getKey())) {
                        uploadMap.put(entry.getKey(), entry.getValue());
                    }

                }
                //校验url 是否全部成功
                for (Map.Entry<String, String> entry : uploadMap.entrySet()) {
                    // One missing URL fails the whole export, so partly uploaded HTML is not
                    // reported as success.
                    if (StringUtil.isEmpty(entry.getValue())) {
                        //url 失败
                        exportHtmlListener.exportHtmlFailed(1, new Throwable("outer html failed!"));
                        return;
                    }
                }
                Map<String, String> totalMap = new HashMap<>();
                totalMap.putAll(uploadedCacheMap);
                // uploadMap is added last, so its values win over the cache for the same key.
                totalMap.putAll(uploadMap);
                replaceLocalPathToUrl(elements, totalMap);
            }
        });


    }


    /**
     * 属性匹配替换img中的src
     * @param uploadMap localPath - url
     */
    private void replaceLocalPathToUrl(Elements elements, Map<String, String> uploadMap) {
        String firstImgSrc = null;
        for (Element e : elements) {
            if (e == null) continue;
            if (!e.hasAttr("src")) continue;
            // This is taken before the src changes because it is the text to find in originalHtml.
            // After attr() the element serialises with the new src.
            String outerHtml = e.outerHtml();
            String imgSrc = e.attr("src");
            String clazz = e.attr("class");

            // attr returns an empty string when class is absent, so tags without a class are
            // skipped here as well.
            if (!StringUtil.isEmpty(clazz) && clazz.equals("ueditor_img")) {

                if (!StringUtil.isEmpty(imgSrc)) {
                    String imgRemoteUrl = uploadMap.get(imgSrc);
                    StringBuilder sb = new StringBuilder(imgRemoteUrl);
                    // Adds a size suffix before the last dot, for example pic/abc.jpg becomes
                    // pic/abc_650x0.jpg.
                    sb.insert(sb.lastIndexOf("."), "_650x0");

                    String imgRemoteSizeUrl = sb.toString();
                    e.attr("src", imgRemoteSizeUrl);
                    originalHtml = originalHtml.replace(outerHtml, e.outerHtml());
                    //赋值第一张图片
                    if (firstImgSrc == null) {
                        // This ends up as the resized URL of the first ueditor_img in document
                        // order.
                        firstImgSrc = imgRemoteSizeUrl;
                    }
                }

            }
        }

        //重新装配校验
        Document document = Jsoup.parse(originalHtml);
        // The rebuilt text is parsed again so that any img still pointing at device storage fails
        // the export.
        Elements img = document.getElementsByTag("img");

        if (!hasLocalPathImage(img)) {
            exportHtmlListener.exportHtmlSuccess(originalHtml, firstImgSrc);
        } else {
            exportHtmlListener.exportHtmlFailed(1, new Throwable("outer html failed!"));
        }
    }

    private boolean hasLocalPathImage(Elements elements) {
        for (Element e : elements) {
            if (e == null) continue;
            //是否含有src属性
            if (!e.hasAttr("src")) continue;
            String imgPath = e.attr("src");
            // Paths under storage, with or without a leading slash, count as local files.
            if (imgPath.startsWith("/storage") || imgPath.startsWith("storage")) {
                return true;
            }
        }
        return false;
    }

}
