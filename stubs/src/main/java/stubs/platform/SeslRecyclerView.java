/*
 * Stand-in for the members that the maker's UI fork (SESL) adds to
 * androidx.recyclerview.widget.RecyclerView (seslSetGoToTopEnabled, seslSetFillBottomEnabled,
 * seslSetOutlineStrokeEnabled, seslSetOnGoToTopClickListener and its listener type). The
 * served RecyclerView has no such members and can't take new ones, so callers hand the view here.
 * The served RecyclerView draws no "go to top" button and no filled bottom: the switches change
 * nothing.
 */
package stubs.platform;

import androidx.recyclerview.widget.RecyclerView;

public final class SeslRecyclerView {
    private SeslRecyclerView() {
    }

    public static void seslSetGoToTopEnabled(RecyclerView view, boolean enabled) {
    }

    public static void seslSetFillBottomEnabled(RecyclerView view, boolean enabled) {
    }

    public static void seslSetOutlineStrokeEnabled(RecyclerView view, boolean enabled) {
    }

    /** Told of a tap on the "go to top" button, which the served view never draws. */
    public interface SeslOnGoToTopClickListener {
        boolean onGoToTopClick(RecyclerView view);
    }

    public static void seslSetOnGoToTopClickListener(RecyclerView view, SeslOnGoToTopClickListener listener) {
    }
}
