// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, not
// served): the view setters that generated bindings call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
    /** android:onClick with android:clickable: sets the listener, then the clickable state. */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    /** android:background set to a drawable. */
    public static void setBackground(View view, android.graphics.drawable.Drawable drawable) {
        view.setBackground(drawable);
    }
}
