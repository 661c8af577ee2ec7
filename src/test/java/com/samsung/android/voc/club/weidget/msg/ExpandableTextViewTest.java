/*
 * Checks how ExpandableTextView folds a reply quote, with two texts that share the prefix up to
 * the opening quote mark. A 28-character quote is shown whole, while a 34-character quote is cut
 * to its first 30 characters followed by "...更多".
 */
package com.samsung.android.voc.club.weidget.msg;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reply whose quoted part is a little over the limit is folded, not crashed on. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void aQuoteJustOverTheLimitIsFoldedAfterThirtyCharacters() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        // 28 characters, within the limit.
        String quote = "0123456789012345678901234567";
        view.setMsgReplyContent(new SpannableStringBuilder("Ann在《帖子》上回复了“" + quote));
        assertEquals("Ann在《帖子》上回复了“" + quote, view.getText().toString());

        // 34 characters, 4 past a 30-character cut.
        String longQuote = "0123456789012345678901234567890123";
        view.setMsgReplyContent(new SpannableStringBuilder("Ann在《帖子》上回复了“" + longQuote));
        assertEquals("Ann在《帖子》上回复了“012345678901234567890123456789...更多", view.getText().toString());
    }
}
