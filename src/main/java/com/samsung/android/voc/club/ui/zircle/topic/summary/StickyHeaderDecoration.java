/*
 * getItemOffsets leaves a gap above the first item of each section, as tall as that section's
 * header. onDrawOver then paints headers into those gaps, and always paints one for the first
 * visible child so it sticks at the top. A single header holder is created lazily and rebound and
 * remeasured for every position drawn. Sections are found by comparing neighbouring header ids
 * from the adapter.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers of a list (one per header id, over the first item of its section), the top one
 * sticking to the top of the list until the next section's header pushes it up.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter mAdapter;
    /**
     * Shared by every header, so all headers use one layout and must be fully reset by
     * onBindHeaderViewHolder.
     */
    private RecyclerView.ViewHolder mHeader;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfSection(position)) {
            // The header is bound and measured for this position first, so each gap matches its
            // own section's header height.
            outRect.top = getHeaderView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child is drawn even in mid-section; that is the sticking header.
            // Later children are drawn only where a section starts.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !isFirstOfSection(position))) {
                continue;
            }
            View header = getHeaderView(parent, position);
            // Places the header just above its item, clamped at the list top. With a 40px header,
            // an item at 120 gives 80, and an item at 20 gives 0, where it sticks.
            int top = Math.max(0, child.getTop() - header.getHeight());
            if (i == 0) {
                // The sticking header is pushed up by the next section's first item.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstOfSection(nextPosition)) {
                        // The next section's header fills next.getTop()-h to next.getTop(), so the
                        // sticking header must end at its top. With h=40 and next at 60, top
                        // becomes -20 and the header slides up.
                        top = Math.min(top, next.getTop() - 2 * header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            // The horizontal shift comes from the child's left edge, so the header lines up with
            // its item.
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isFirstOfSection(int position) {
        // Position 0 always starts a section; after that, a change of header id between neighbours
        // starts a new one.
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, int position) {
        if (mHeader == null) {
            mHeader = mAdapter.onCreateHeaderViewHolder(parent);
        }
        // Rebinding on every call means onBindHeaderViewHolder runs for each drawn section start
        // in every frame.
        mAdapter.onBindHeaderViewHolder(mHeader, position);
        View header = mHeader.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // Width is forced to the list width less its padding; height is left to the header's own
        // layout params. Those params must be set on the header view, or reading them fails.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        // Laid out at the origin; its place on screen comes only from the canvas translation in
        // onDrawOver.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
