/*
 * A ClickableSpan that, when tapped, turns its URL into an Intent through RouterCenter and starts
 * it. A second tap on the same view within 1500 ms is ignored, and the link is drawn in a fixed
 * colour with no underline. The static htmlReplace rewrites HTML: paragraphs with class='AtUser'
 * become anchors, and inside the first 《…》 segment every "<" except those in anchor tags becomes
 * "&lt;".
 */
package com.samsung.android.voc.club.ui.zircle.weidget.atuser;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GCUrlSpan extends ClickableSpan {

    private String mUrl;
    private Context mContext;
    /**
     * mLastClickTime and mLastClickViewId belong to this span, so the fast-click check only
     * compares taps routed through the same span.
     */
    private long    mLastClickTime = 0;
    private int     mLastClickViewId = 0;

    public GCUrlSpan(String url, Context context) {
        this.mContext = context;
        this.mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        if (isFastClick(widget.getId())) return;

        // When route returns null, for example when no route matches the URL, the tap does
        // nothing.
        Intent intent = (new RouterCenter(mContext)).setPathParams(mUrl).route();
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mContext.getResources().getColor(R.color.color_0072DE));
        ds.setUnderlineText(false);
    }

    /**
     * A tap on a view id different from the last one is never counted as fast. For the same id, a
     * tap counts as fast if it comes within 1500 ms of the previous tap. The time is updated on
     * every call, so steady tapping stays blocked. For example, taps at 0, 1000 and 2600 ms give
     * not fast, fast, and not fast (2600 - 1000 = 1600).
     */
    public boolean isFastClick(int nCurrentId){
        boolean bFastClick = false;

        if (nCurrentId != mLastClickViewId) {
            mLastClickViewId = nCurrentId;
            mLastClickTime = System.currentTimeMillis();
            bFastClick = false;
        } else {
            long currentTime = System.currentTimeMillis();
            bFastClick = currentTime - mLastClickTime < 1500;
            mLastClickTime = currentTime;
        }

        return bFastClick;
    }

    /**
     * 字符处理
     * 将含有class='AtUser'的<p替换成<a，并以</a>替代</p>结尾
     *
     * 《》之间的内容中，除<a></a>标签本身外的<都替换成&lt;
     */
    public static String htmlReplace(String originalString){

        // The input is split on "</p>". A segment holding both "<p" and class='AtUser' has each
        // "<p" changed to "<a" and gets "</a>" appended. Other segments are appended without their
        // "</p>". For example, "<p class='AtUser'>@x</p>" becomes "<a class='AtUser'>@x</a>".
        StringBuilder builder = new StringBuilder();
        String[] originalSplit = originalString.split("</p>");
        String all = originalString;



        if(originalSplit.length >0) {
            for (int i = 0; i < originalSplit.length; i++) {
                if (originalSplit[i].contains("<p") && originalSplit[i].contains("class='AtUser'")) {
                    String tmp = originalSplit[i].replace("<p", "<a");
                    builder.append(tmp);
                    builder.append("</a>");
                } else {
                    builder.append(originalSplit[i]);
                }
            }
            all = builder.toString();
        }else{
            builder = new StringBuilder(all);
        }

        String result = all;
        try {
            if (all != null && all.length() > 0) {
                // Only the first 《 and the first 》 are used, and the segment runs from 《 up to but
                // not including 》.
                int start = all.indexOf("《");
                int end = all.indexOf("》");
                if (start > -1 && end > -1 && end > start) {

                    String toBeReplaced = all.substring(start, end);
                    result = all.substring(start, end).replace("%", "%%");
                    // The "." eats one character after the opening tag, such as an "@", and group
                    // 1 is the rest of the link text. The match stops before the closing ">",
                    // which stays in result. For "<a x>@b<c</a>", the value becomes "<a
                    // x>@b&lt;c</a".
                    Pattern sPattern = Pattern.compile("<a[^>]*>.(.*?)</a");
                    Matcher matcher = sPattern.matcher(result);
                    List<String> values = new ArrayList<>();
                    while (matcher.find()) {
                        String find = matcher.group(0);
                        String text = matcher.group(1);
                        // Links become %s while every other "<" is escaped, then format puts the
                        // links back. A '%' in the segment is doubled first so format keeps it.
                        result = result.replace(find, "%s");
                        // A value is a format argument, not part of the format string, so its
                        // doubled "%%" is turned back into "%" here.
                        values.add(find.replace(text, text.replace("<", "&lt;")).replace("%%", "%"));
                    }
                    result = result.replace("<", "&lt;");

                    result = String.format(result, values.toArray());
                    all = all.replace(toBeReplaced, result);
                }
            }
        }catch (Exception e){
            // If any step throws, the result falls back to the paragraph rewrite alone, with no
            // escaping inside 《》.
            all = builder.toString();
        }

        return all;
    }

}
