/*
 * Stand-in for the members that the maker's UI fork (SESL) adds to
 * androidx.appcompat.widget.SearchView (seslGetUpButton, seslGetAutoCompleteView). The served
 * SearchView has no up button: the one handed out here is a view of its own, kept per search
 * view, that is not shown. The auto-complete view is the served SearchView's query text box.
 */
package stubs.platform;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import java.util.WeakHashMap;

public final class SeslSearchView {
    private static final WeakHashMap<SearchView, ImageView> UP_BUTTONS = new WeakHashMap<>();

    private SeslSearchView() {
    }

    public static ImageView seslGetUpButton(SearchView view) {
        ImageView button = UP_BUTTONS.get(view);
        if (button == null) {
            button = new ImageView(view.getContext());
            UP_BUTTONS.put(view, button);
        }
        return button;
    }

    public static AutoCompleteTextView seslGetAutoCompleteView(SearchView view) {
        return view.findViewById(androidx.appcompat.R.id.search_src_text);
    }
}
