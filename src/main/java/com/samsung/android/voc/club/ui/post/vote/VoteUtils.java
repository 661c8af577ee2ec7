/*
 * Stateless static helpers for editing a vote post. They check and collect option texts, manage a
 * placeholder option, build image upload beans, normalize dates, pull src values from editor img
 * tags, swap emoji img tags for emoji text and reset toolbar buttons. addEmptyItem and
 * collectItemTexts share the placeholder flag: the first appends a flagged item, and the second
 * removes the first flagged item before reading texts.
 */
package com.samsung.android.voc.club.ui.post.vote;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.post.mybean.votebean.Vote;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.post.EditorRichButton;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;

import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

public class VoteUtils {

    public VoteUtils() {
    }

    // The last item is skipped; returns false when there is no item before it
    public static boolean checkVoteItems(FragmentActivity activity, @NonNull List<Vote.Item> vItems) {
        // Stays false until a checked item passes. For three items only indexes 0 and 1 are
        // checked, and an empty one shows a toast and returns at once.
        boolean checked = false;
        for (int i = 0; i < vItems.size() - 1; i++) {
            if (StringUtil.isEmpty(vItems.get(i).text)) {
                Toast.makeText(activity, "投票选项不能存在空项", Toast.LENGTH_SHORT).show();
                return false;
            }
            checked = true;
        }
        return checked;
    }

    @NonNull
    public static ArrayList<UploadImageBean> buildUploadImageBeans(@NonNull ArrayList<String> images, int index, String imagePath, @NonNull Gson gson) {
        ArrayList<UploadImageBean> uploadImageBeans = new ArrayList<>();

        for(int i = 0; i < images.size(); ++i) {
            UploadImageBean uploadImageBean = new UploadImageBean(images.get(i), "", true, index, imagePath);
            UploadImgExif uploadImgExif = new UploadImgExif(uploadImageBean.getPathname());
            if (uploadImgExif.inflateExifInfo()) {
                uploadImageBean.setExif(gson.toJson(uploadImgExif));
            }

            uploadImageBeans.add(uploadImageBean);
        }

        return uploadImageBeans;
    }

    @NonNull
    public static String formatDate(@Nullable CharSequence date) {
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(date.toString())) {
            String dateString = date.toString();
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
            Date begin = null;

            try {
                // A failed parse leaves begin null, so the method returns an empty string instead
                // of throwing. A successful parse is re-rendered in the same yyyy-MM-dd pattern.
                begin = sd.parse(dateString);
            } catch (Exception e) {
            }

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
            return begin != null ? fmt.format(begin) : "";
        } else {
            return "";
        }
    }

    @NonNull
    public static ArrayList<String> collectItemTexts(@NonNull Vote vote) {
        // remove the placeholder item
        for (Vote.Item item : vote.items) {
            if (item.placeholder) {
                vote.items.remove(item);
                break;
            }
        }

        ArrayList<String> texts = new ArrayList<>();

        for (Vote.Item item : vote.items) {
            texts.add(item.text);
        }
        return texts;
    }

    @NonNull
    public static ArrayList<String> filterContainedStrings(@NonNull String text, @NonNull List<String> items) {
        ArrayList<String> strings = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (text.contains(items.get(i))) {
                strings.add(items.get(i));
            }
        }
        return strings;
    }

    @NonNull
    public static ArrayList<String> extractFilteredSrcList(@NonNull String content, boolean compat) {
        ArrayList<String> srcList = new ArrayList<>();

        // Matches only tags with exactly this attribute order and class. Because dot does not
        // cross line breaks, a tag split over lines is not found.
        Pattern pattern = Pattern.compile("<img src=\".*?\" class=\"ueditor_img\" alt=\"\" id=\".*?\">");
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            String matchedText = matcher.group();

            if (compat) {
                // A lazy src group can run across several tags before the class text appears, so
                // compat mode splits the match into single tags. It skips the empty piece before
                // the first tag and re-adds the prefix before reading src.
                String[] split = matchedText.split("<img src=");
                for (String item : split) {
                    String tmp = "<img src=".concat(item);
                    if (!StringUtil.isEmpty(item)) {
                        if (!item.contains("\"http://")) {
                            srcList.add(getSrcAttribute(tmp));
                        }
                    }
                }
            } else {
                if (!matchedText.contains("\"http://")) {
                    srcList.add(getSrcAttribute(matchedText));
                }
            }
        }
        return srcList;
    }

    @NonNull
    public static ArrayList<String> extractSrcList(String content) {
        ArrayList<String> srcList = new ArrayList<>();
        // Same match as above, but every src is kept, with no http filter and no splitting.
        Pattern pattern = Pattern.compile("<img src=\".*?\" class=\"ueditor_img\" alt=\"\" id=\".*?\">");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            srcList.add(getSrcAttribute(matcher.group()));
        }

        return srcList;
    }

    @NonNull
    public static String getSrcAttribute(@NonNull String imgHtml) {
        Pattern p = Pattern.compile("src=\".*?\"");
        String result = "";

        // The loop body is empty: each find overwrites result, so the last src match wins.
        // substring drops the five characters src=" and the closing quote, turning src="a.png"
        // into a.png. With no match the result stays empty.
        for (Matcher m = p.matcher(imgHtml); m.find(); result = m.group().substring(5, m.group().length() - 1)) {
            ;
        }

        return result;
    }

    public static void hideKeyboard(@Nullable FragmentActivity activity, @Nullable View currentFocus) {
        if (activity != null && currentFocus != null) {
            // input_method is the system service name of the InputMethodManager. Nothing happens
            // if either argument or the manager is null.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    public static void addEmptyItem(@NonNull Vote vote) {
        int index = vote.items.size();
        Vote.Item emptyItem = new Vote.Item();
        emptyItem.placeholder = true;

        vote.items.add(index, emptyItem);
    }

    public static String replaceEmojiCodes(String content) {
        // jsoup collects every img element, and each element's outerHtml, as jsoup serializes it,
        // is the lookup key. A replacement happens only where the raw content spells the tag
        // exactly that way, and then every occurrence is replaced.
        AbstractCollection emojiElements = Parser.parse(content, "").select("img");

        if (!emojiElements.isEmpty()) {
            Iterator iterator = emojiElements.iterator();
            while (iterator.hasNext()) {
                Element emojiElement = (Element) iterator.next();
                if (emojiElement == null) {
                    continue;
                }

                String code = emojiElement.outerHtml();
                String emoji = EmojiManager.getInstance().getEmoji(code);
                if (emoji != null) {
                    content = content.replace(code, emoji);
                }
            }
        }
        return content;
    }

    public static void deselectAll(@NonNull List<EditorRichButton> buttons) {
        for (EditorRichButton button : buttons) {
            if (button.isSelected()) {
                button.setSelected(false);
            }
        }
    }

    public static void deselectNonItalic(@NonNull List<EditorRichButton> buttons) {
        // Italic buttons keep their state; every other button is deselected.
        EditorRichButton.RichType type = EditorRichButton.RichType.TEXT_ITALIC;

        for (EditorRichButton button : buttons) {
            if (button.getRichType() != type) {
                button.setSelected(false);
            }
        }
    }
}
