// Stand-in for androidx.viewbinding.ViewBindings (the viewbinding runtime, not served), under the
// short name the first commit's view binding classes call (and its own name, findChildViewById): finds a view by id below the root's
// direct children.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T a(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The library's own name of the same search (called by the word captcha dialog). */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return a(id, rootView);
    }
}
