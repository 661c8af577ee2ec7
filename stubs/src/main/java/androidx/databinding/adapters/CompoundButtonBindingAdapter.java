// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (databinding-adapters,
// not served): the android:checked setter that generated bindings call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Checks or unchecks the button, leaving it alone when it already has that state. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
