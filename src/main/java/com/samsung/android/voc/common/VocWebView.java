/*
 * Extends a web view with fading top and bottom edges, a text-selection colour added to loaded
 * HTML, and a guard against generic scroll events. Outside edit mode, the constructor sets up the
 * edge helper, the overlay, the web settings and the client; onDraw and dispatchDraw paint the
 * edges only while fadingEdgeEnabled is true. blockScrollEvents starts true, onMeasure clears it
 * once the layout height is not WRAP_CONTENT, and onGenericMotionEvent reads it.
 */
package com.samsung.android.voc.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.samsung.android.voc.R;

import unnamed.BaseWebView;
import unnamed.DisplayUtils;
import unnamed.EdgeOverlay;
import unnamed.FadingEdgeHelper;
import unnamed.FadingEdgeHelpers;
import unnamed.FormatKt;
import unnamed.StringUtils;
import unnamed.VocWebViewClient;

public class VocWebView extends BaseWebView {
    public static final int NO_FLAGS = 0;
    public FadingEdgeHelper fadingEdgeHelper = null;
    public boolean fadingEdgeEnabled = false;
    public EdgeOverlay edgeOverlay = null;
    public boolean blockScrollEvents = true;

    public VocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs before the settings below, so in non-edit mode the explicit values set later
        // win for any option it also sets.
        DisplayUtils.configureSettings(context, this.getSettings());
        // In edit mode fadingEdgeHelper and edgeOverlay stay null, so the draw methods depend on
        // fadingEdgeEnabled staying false there.
        if (!isInEditMode()) {
            fadingEdgeHelper = FadingEdgeHelpers.create(getContext());
            fadingEdgeHelper.attach(this);
            fadingEdgeHelper.setHeights(getResources().getDimensionPixelSize(R.dimen.fading_edge_top_height),
                    getResources().getDimensionPixelSize(R.dimen.fading_edge_bottom_height), true);
            fadingEdgeHelper.setColor(getContext().getColor(R.color.sep_background));
            edgeOverlay = new EdgeOverlay(this, 2);
            // 0 is fully transparent ARGB, so whatever lies behind the view shows through.
            this.setBackgroundColor(0);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
            WebSettings settings = this.getSettings();
            settings.setJavaScriptEnabled(false);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setBlockNetworkImage(false);
            settings.setLoadsImagesAutomatically(true);
            settings.setGeolocationEnabled(false);
            settings.setNeedInitialFocus(false);
            settings.setSaveFormData(false);
            setWebViewClient(new VocWebViewClient(this, 3));
        }
    }

    // Expose the protected scroll metrics to helpers outside the view class.
    public static int verticalScrollOffsetOf(VocWebView view) {
        return view.computeVerticalScrollOffset();
    }

    public static int verticalScrollRangeOf(VocWebView view) {
        return view.computeVerticalScrollRange();
    }

    public static int verticalScrollExtentOf(VocWebView view) {
        return view.computeVerticalScrollExtent();
    }

    private String getTextSelectionCss() {
        // Masking with 0x00FFFFFF drops the alpha byte, so %06x yields six hex digits; for
        // example, 0x80336699 becomes #336699.
        return StringUtils.concat("<style>::selection { background-color: ", String.format("#%06x", (getContext().getColor(R.color.text_selection_background)) & 0x00FFFFFF), "; }</style>");
    }

    public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
        this.fadingEdgeEnabled = fadingEdgeEnabled;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (fadingEdgeEnabled) {
            fadingEdgeHelper.draw(canvas, edgeOverlay);
        }
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The style element is appended after the caller's data, so every load through this method
        // ends with it.
        StringBuilder sb = FormatKt.toBuilder(data);
        sb.append(getTextSelectionCss());
        String newData = sb.toString();
        super.loadDataWithBaseURL(baseUrl, newData, mimeType, encoding, historyUrl);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (fadingEdgeEnabled) {
            // The edges use content coordinates: with scrollY 500 and height 800 they span 500 to
            // 1300, the part currently on screen.
            int left = 0, top = getScrollY();
            int right = getWidth();
            int bottom = getHeight() + getScrollY();

            fadingEdgeHelper.drawEdges(canvas, left, top, right, bottom);
        }
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        if (blockScrollEvents) {
            // ACTION_SCROLL events return false here and never reach the WebView's own handling.
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                return false;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams layout = getLayoutParams();

        if (layout != null) {

            // Nothing in this class sets blockScrollEvents back to true, so after one measure with
            // any height other than WRAP_CONTENT the view handles generic scroll events from then
            // on. With null layout params the flag is left unchanged.
            if (layout.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                blockScrollEvents = false;
            }
        }

    }
}
