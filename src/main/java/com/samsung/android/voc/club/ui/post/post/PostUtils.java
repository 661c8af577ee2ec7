/*
 * Static helpers for the post editor. They pull image sources out of editor HTML with regular
 * expressions, swap emoji image tags for emoji text through EmojiManager, and build
 * UploadImageBean lists with optional EXIF JSON. They also hide the keyboard and clear the
 * selected state of rich-text buttons. The image helpers share one tag pattern and pass each match
 * to extractSrcAttribute. No method keeps state between calls.
 */
package com.samsung.android.voc.club.ui.post.post;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.post.EditorRichButton;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

public class PostUtils {

    /**
     * Returns, in list order, each item that occurs as a substring of text. Duplicates in items
     * are kept, and every item must be a String or the casts fail.
     */
    @NonNull
    public static ArrayList filterContainedItems(@NonNull String text, @NonNull List items) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (text.contains((CharSequence) items.get(i))) {
                list.add((String) items.get(i));
            }
        }
        return list;
    }

    @NonNull
    public static ArrayList extractEditorImageTags(String html, boolean splitTags) {
        ArrayList arrayList = new ArrayList();
        // The pattern needs this exact attribute order and spacing. Because '.' does not match a
        // line break, a tag split across lines is missed.
        Matcher matcher = Pattern.compile("<img src=\".*?\" class=\"ueditor_img\" alt=\"\" id=\".*?\">").matcher(html);
        while (matcher.find()) {
            String group = matcher.group();
            // A lazy src match can still run over an earlier img tag that lacks the ueditor class,
            // and splitting on the prefix separates such tags. For example, a single tag splits
            // into an empty part, which is skipped, and '"a.jpg" class=...', which is rebuilt and
            // yields a.jpg.
            if (splitTags) {
                for (String part : group.split("<img src=")) {
                    if (!StringUtil.isEmpty(part) && !part.contains("\"http://")) {
                        arrayList.add(extractSrcAttribute("<img src=" + part));
                    }
                }
            } else if (!group.contains("\"http://")) {
                arrayList.add(extractSrcAttribute(group));
            }
        }
        return arrayList;
    }

    /**
     * Uses the same pattern as extractEditorImageTags but does no http filtering or splitting, so
     * each whole match gives one source.
     */
    public static ArrayList extractImageTags(String html) {
        ArrayList arrayList = new ArrayList();
        Matcher matcher = Pattern.compile("<img src=\".*?\" class=\"ueditor_img\" alt=\"\" id=\".*?\">").matcher(html);
        while (matcher.find()) {
            arrayList.add(extractSrcAttribute(matcher.group()));
        }
        return arrayList;
    }

    /**
     * Keeps the last src match. substring(5, length - 1) drops the five characters src=" and the
     * closing quote, so src="a.jpg" gives a.jpg, and no match gives an empty string.
     */
    public static String extractSrcAttribute(String imgTag) {
        Matcher matcher = Pattern.compile("src=\".*?\"").matcher(imgTag);
        String src = "";
        while (matcher.find()) {
            src = matcher.group().substring(5, matcher.group().length() - 1);
        }
        return src;
    }

    /**
     * Does nothing if either argument is null. "input_method" is the value of
     * Context.INPUT_METHOD_SERVICE.
     */
    public static void hideKeyboard(@Nullable FragmentActivity activity, @Nullable View view) {
        if (!(view == null || activity == null)) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * jsoup re-serializes each img element, and that text is used both as the EmojiManager key and
     * as the search text. A tag is therefore replaced only where the input spells it exactly as
     * jsoup prints it, and every occurrence of that text is replaced.
     */
    public static String replaceEmojiCodes(String html) {
        AbstractCollection elements = Parser.parse(html, "").select("img");
        if (!elements.isEmpty()) {
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                Element element = (Element) iterator.next();
                if (element != null) {
                    String code = element.outerHtml();
                    String emoji = EmojiManager.getInstance().getEmoji(code);
                    if (emoji != null) {
                        html = html.replace(code, emoji);
                    }
                }
            }
        }
        return html;
    }

    @NonNull
    public static ArrayList createUploadImageBeans(@NonNull ArrayList paths, int type, String source, @NonNull Gson gson) {
        ArrayList beans = new ArrayList();
        for (int i = 0; i < paths.size(); i++) {
            UploadImageBean uploadImageBean = new UploadImageBean((String) paths.get(i), "", true, type, source);
            UploadImgExif uploadImgExif = new UploadImgExif(uploadImageBean.getPathname());
            if (uploadImgExif.inflateExifInfo()) {
                uploadImageBean.setExif(gson.toJson(uploadImgExif));
            }
            beans.add(uploadImageBean);
        }
        return beans;
    }

    public static void deselectAllButtons(@NonNull List<EditorRichButton> list) {
        for (EditorRichButton button : list) {
            if (button.isSelected()) {
                button.setSelected(false);
            }
        }
    }

    /**
     * Clears every button except TEXT_ITALIC ones, whose selected state is left unchanged.
     */
    public static void deselectButtonsExceptItalic(@NonNull List list) {
        EditorRichButton.RichType richType = EditorRichButton.RichType.TEXT_ITALIC;
        for (EditorRichButton button : (List<EditorRichButton>) list) {
            if (button.getRichType() != richType) {
                button.setSelected(false);
            }
        }
    }
}
