// Stand-in for androidx.databinding.adapters.RadioGroupBindingAdapter (databinding-adapters, not
// served): the android:checkedButton setter and the checked-change listeners generated bindings set.
package androidx.databinding.adapters;

import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

public class RadioGroupBindingAdapter {
    /** Checks the button of that id (-1 clears), leaving the group alone when it already is. */
    public static void setCheckedButton(RadioGroup view, int id) {
        if (id != view.getCheckedRadioButtonId()) {
            view.check(id);
        }
    }

    /** Puts the listener on the group; a two-way binding's listener is told of each change too. */
    public static void setListeners(RadioGroup view, final RadioGroup.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((group, checkedId) -> {
                if (listener != null) {
                    listener.onCheckedChanged(group, checkedId);
                }
                attrChange.onChange();
            });
        }
    }
}
