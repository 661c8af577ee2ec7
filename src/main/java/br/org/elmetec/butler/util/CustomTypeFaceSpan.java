package br.org.elmetec.butler.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Applies a given Typeface object rather than looking one up by name; family only goes to the
 * parent.
 */
public class CustomTypeFaceSpan extends TypefaceSpan {
  private final Typeface typeface;

  public CustomTypeFaceSpan(final String family, final Typeface typeface1) {
    super(family);
    typeface = typeface1;
  }

  private static void applyTypeFace(final Paint paint, final Typeface tf) {
    final Typeface old = paint.getTypeface();
    // A paint with no typeface counts as normal style.
    final int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
    // Keep the bold look when the previous typeface was bold but the new one is not
    final int fake = oldStyle & ~tf.getStyle();
    // Only bold is simulated; a lost italic is not. For example, old BOLD (1) with new NORMAL (0)
    // gives fake 1, so fake bold is turned on.
    if ((fake & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }
    paint.setTypeface(tf);
  }

  @Override
  public void updateDrawState(final TextPaint ds) {
    applyTypeFace(ds, typeface);
  }

  @Override
  public void updateMeasureState(final TextPaint paint) {
    applyTypeFace(paint, typeface);
  }
}
