package com.samsung.android.voc.common.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilityTest {

    @Test
    public void highlightDropsTheMarkerAndStylesThePlainText() {
        Spanned result = TextUtility.highlight(RuntimeEnvironment.getApplication(),
                new SpannableStringBuilder("a !b c"), "b", android.R.style.TextAppearance_Large);

        assertEquals("a b c", result.toString());
        TextAppearanceSpan[] spans = result.getSpans(0, result.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, result.getSpanStart(spans[0]));
        assertEquals(3, result.getSpanEnd(spans[0]));
    }
}
