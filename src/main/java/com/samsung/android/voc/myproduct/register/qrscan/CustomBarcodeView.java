/*
 * Barcode preview view that keeps the library's framing rectangle size but moves its position. In
 * landscape the rectangle is pinned a fixed margin from the left edge and centred vertically. In
 * portrait it is pinned a margin from the top and centred horizontally.
 */
package com.samsung.android.voc.myproduct.register.qrscan;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.samsung.android.voc.myproduct.R;

public class CustomBarcodeView extends BarcodeView {

    public CustomBarcodeView(Context context) {
        super(context);
    }

    public CustomBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initializeAttributes(AttributeSet attrs) {
        super.initializeAttributes(attrs);
    }

    /**
     * The rectangle moves only when half the view's length along that axis exceeds the framing
     * size; otherwise the library's placement is kept. Example: portrait, height 2000 and framing
     * height 600 gives 1000 > 600, so top becomes the margin and left becomes width/2 minus half
     * the framing width.
     */
    @Override
    protected Rect calculateFramingRect(Rect container, Rect surface) {
        Rect rect = super.calculateFramingRect(container, surface);
        Size framingRectSize = getFramingRectSize();
        // A null rectangle from the library is returned unchanged.
        if (rect != null) {
            Resources resources = getContext().getResources();
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (getWidth() / 2 > framingRectSize.width) {
                    rect.left = resources.getDimensionPixelSize(R.dimen.myproduct_qr_code_scanner_finder_view_margin);
                    rect.top = (getHeight() / 2) - (framingRectSize.height / 2);
                    rect.bottom = rect.top + framingRectSize.height;
                    rect.right = rect.left + framingRectSize.width;
                }
            } else {
                if (getHeight() / 2 > framingRectSize.height) {
                    rect.top = resources.getDimensionPixelSize(R.dimen.myproduct_qr_code_scanner_finder_view_margin);
                    rect.left = (getWidth() / 2) - (framingRectSize.width / 2);
                    rect.right = rect.left + framingRectSize.width;
                    rect.bottom = rect.top + framingRectSize.height;
                }
            }
        }
        return rect;
    }
}
