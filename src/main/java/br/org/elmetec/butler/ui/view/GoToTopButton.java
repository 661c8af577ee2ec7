/*
 * Ties the button's visibility and click to one scroll container chosen by the init overload. The
 * button starts hidden, becomes visible once the content is scrolled away from the top, and on a
 * click smoothly scrolls the content back to its start.
 */
package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Button that brings a scrolled list or page back to its top. It shows only while the content
 * it was bound to by init is scrolled down.
 */
public class GoToTopButton extends ImageButton {

    public GoToTopButton(Context context) {
        super(context);
    }

    public GoToTopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoToTopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(final ScrollView scrollView) {
        // Stays hidden until the first scroll event, since nothing else sets the visibility before
        // then.
        setVisibility(View.GONE);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                () -> setVisibility(scrollView.getScrollY() > 0 ? View.VISIBLE : View.GONE));
        setOnClickListener(v -> scrollView.smoothScrollTo(0, 0));
    }

    public void init(final RecyclerView recyclerView) {
        setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Uses the absolute offset rather than dy, so scrolling back to the top (offset 0)
                // hides the button whatever the last step was.
                setVisibility(view.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Scrolls to adapter position 0; the scroll listener then hides the button once the offset
        // reaches 0.
        setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
    }
}
