/*
 * Builds two emoji categories from asset folders on first request and keeps a map from each
 * original emoji's quoted pattern tag to that emoji. The lookup and replace methods walk that map
 * to convert between placeholders, local image tags and matching text. getEmojiCategoryList fills
 * the map as a side effect, so those methods match nothing until it has run once. One shared
 * instance is created on the first getInstance call.
 */
package com.samsung.android.voc.club.weidget.post.richeditor;

import android.content.Context;

import com.samsung.android.voc.club.weidget.post.richeditor.bean.EmojiCategory;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.ZoneEmoji;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理类
 */
public class EmojiManager {

    /**
     * Keys come from Pattern.quote, so tag characters match as plain text; HashMap iteration order
     * is unspecified, so when several tags match one input, which emoji is returned is not fixed.
     */
    private final Map<Pattern, ZoneEmoji> emoticons = new HashMap<>();
    /**
     * Set only after both categories are fully built; volatile lets the unlocked first check see
     * the finished list.
     */
    private volatile List<EmojiCategory> categoryList;//所有表情主题
    private static EmojiManager instance;

    private EmojiManager() {

    }

    /**
     * EmojiManager doesn't need to be closed or uninitialised.
     *
     * @return an initialised instance of EmojiManager
     */
    public static EmojiManager getInstance() {
        // The outer check skips locking after creation; the inner one stops two threads that both
        // passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取表情
     */
    public List<ZoneEmoji> getEmojiList(Context context, EmojiCategory category, String zoneName) {


        synchronized (RichEditorUtil.class) {
            List<ZoneEmoji> emojiArr = new ArrayList<>();
            try {
                String[] images = context.getAssets().list(zoneName);
                for (String ig : images) {
                    String zoneUrl = "file:///android_asset/" + zoneName + File.separator + ig;
                    ZoneEmoji emoji = new ZoneEmoji(category.getCid(), ig, zoneUrl);
                    emojiArr.add(emoji);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return emojiArr;
        }
    }

    /**
     * 获取表情类型列表,各种特定的表情主题
     */
    public List<EmojiCategory> getEmojiCategoryList(Context context) {


        // Once the list is set, later calls return it without the lock and without reading assets
        // again.
        if (categoryList == null) {

            synchronized (EmojiManager.class) {
                if (categoryList == null) {

                    List<EmojiCategory> list = new ArrayList<EmojiCategory>();

                    //single theme type
                    EmojiCategory theme = EmojiCategory.create(1);
                    theme.setLogoPath("file:///android_asset/emoji/life/original/04.gif");

                    // Only original-size emojis are registered in emoticons; the thumbnail listing
                    // below is stored on the category alone.
                    List<ZoneEmoji> emojiList = getEmojiList(context, theme, theme.getOriginalRootName());
                    theme.setEmojiList(emojiList);

                    for (ZoneEmoji emoji : theme.getEmojiList()) {
                        Pattern mainPattern = Pattern.compile(Pattern.quote(emoji.getPatternTag()));
                        emoticons.put(mainPattern, emoji);
                    }

                    List<ZoneEmoji> thumbList = getEmojiList(context, theme, theme.getThumbRootName());
                    theme.setThumbList(thumbList);

                    EmojiCategory theme2 = EmojiCategory.create(2);
                    theme2.setLogoPath("file:///android_asset/emoji/yellow/original/02.gif");

                    List<ZoneEmoji> emojiList2 = getEmojiList(context, theme2, theme2.getOriginalRootName());
                    theme2.setEmojiList(emojiList2);
                    for (ZoneEmoji emoji : theme2.getEmojiList()) {
                        Pattern mainPattern = Pattern.compile(Pattern.quote(emoji.getPatternTag()));
                        emoticons.put(mainPattern, emoji);
                    }
                    List<ZoneEmoji> thumbList2 = getEmojiList(context, theme2, theme2.getThumbRootName());
                    theme2.setThumbList(thumbList2);

                    list.add(theme);
                    list.add(theme2);
                    // Assigned last so the unlocked check never sees a partly built list.
                    categoryList = list;
                }
            }

        }
        return categoryList;
    }

    /**
     * @param imgTagStr input string of interest
     * @return the corresponding placeHolder for the Emoji
     */
    public String emojiMatchingPlaceHolder(String imgTagStr) {
        // Returns the placeholder of the first entry whose tag occurs anywhere in imgTagStr (find,
        // not a whole-string match), or null when none does.
        for (Map.Entry<Pattern, ZoneEmoji> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(imgTagStr);
            if (matcher.find()) {
                return entry.getValue().getPlaceHolder();
            }
        }
        return null;
    }

    /**
     * The local image tag of the emoji whose tag the code holds, or null when none matches.
     */
    public String getEmoji(String code) {
        if (code == null) {
            return null;
        }
        for (Map.Entry<Pattern, ZoneEmoji> entry : emoticons.entrySet()) {
            if (entry.getKey().matcher(code).find()) {
                return entry.getValue().getLocalImgTag();
            }
        }
        return null;
    }

    /**
     * Replace the placeholder with the emoji string
     */
    public String placeHolderReplaceToEmoji(String text) {
        // Each emoji's placeholder is swapped for its local image tag in turn, every occurrence at
        // once; text must not be null.
        for (Map.Entry<Pattern, ZoneEmoji> entry : emoticons.entrySet()) {
            String placeHolder = entry.getValue().getPlaceHolder();
            String emojiStr = entry.getValue().getLocalImgTag();
            text = text.replace(placeHolder, emojiStr);
        }
        return text;
    }


    /**
     * 去除占位符
     */
    public String reMoveEmojiPlaceHolder(String text) {
        for (Map.Entry<Pattern, ZoneEmoji> entry : emoticons.entrySet()) {
            // Uses getEmojiPlaceHolder, not getPlaceHolder as the other methods do, and deletes
            // every occurrence.
            String placeHolder = entry.getValue().getEmojiPlaceHolder();
            text = text.replace(placeHolder, "");
        }
        return text;
    }
}
