/*
 * Scans the TextView's text for each match of the pattern, drops the matches the match filter
 * rejects, turns each kept match into a URL through the transform filter and the scheme, and spans
 * the match's range with it. The text and movement method are set only when some link was kept,
 * which the returned flag reports.
 */
package com.samsung.android.voc.common.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the text of a TextView that matches a pattern into links (URL spans), as the post and comment screens call it;
 * each link's span is held in a LinkSpec.
 */
public class WarningLinkify {

    public interface MatchFilter {
        boolean acceptMatch(CharSequence s, int start, int end);
    }

    public interface TransformFilter {
        String transformUrl(Matcher match, String url);
    }

    public static boolean addLinks(TextView text, Pattern pattern, String scheme, MatchFilter matchFilter,
                                   TransformFilter transformFilter) {
        SpannableString spannable = SpannableString.valueOf(text.getText());
        ArrayList<LinkSpec> links = new ArrayList<>();
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // With no match filter every match is kept; a rejected one is skipped and the scan
            // goes on.
            if (matchFilter != null && !matchFilter.acceptMatch(spannable, start, end)) {
                continue;
            }
            String url = m.group(0);
            if (transformFilter != null) {
                url = transformFilter.transformUrl(m, url);
            }
            if (scheme != null && !url.regionMatches(true, 0, scheme, 0, scheme.length())) {
                url = scheme + url;
            }
            LinkSpec spec = new LinkSpec();
            spec.url = url;
            spec.start = start;
            spec.end = end;
            links.add(spec);
        }
        for (LinkSpec link : links) {
            spannable.setSpan(new URLSpan(link.url), link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (links.isEmpty()) {
            return false;
        }
        text.setText(spannable);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }
}
