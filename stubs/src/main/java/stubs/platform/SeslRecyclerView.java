/*
 * Stand-in for the members that the maker's UI fork (SESL) adds to
 * androidx.recyclerview.widget.RecyclerView (seslSetGoToTopEnabled, seslSetOnGoToTopClickListener,
 * seslSetOutlineStrokeEnabled, seslSetFillBottomEnabled, the listener type RecyclerView.SeslOnGoToTopClickListener). The
 * served RecyclerView has no such members and can't take new ones, so callers hand the view here.
 * The served RecyclerView draws no "go to top" button and no outline stroke: the switches change
 * nothing, and no button click ever reaches the listener.
 */
package stubs.platform;

import androidx.recyclerview.widget.RecyclerView;

public final class SeslRecyclerView {
    private SeslRecyclerView() {
    }

    /** The fork's RecyclerView.SeslOnGoToTopClickListener. */
    public interface SeslOnGoToTopClickListener {
        boolean onGoToTopClick(RecyclerView recyclerView);
    }

    public static void seslSetGoToTopEnabled(RecyclerView view, boolean enabled) {
    }

    public static void seslSetOutlineStrokeEnabled(RecyclerView view, boolean enabled) {
    }

    public static void seslSetFillBottomEnabled(RecyclerView view, boolean enabled) {
    }

    public static void seslSetOnGoToTopClickListener(RecyclerView view, SeslOnGoToTopClickListener listener) {
    }
}
