// Stand-in for the maker's UI fork's date picker widget androidx.picker.widget.SeslDatePicker (SESL), which no
// registry serves: the platform's date picker.
package androidx.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class SeslDatePicker extends DatePicker {
    public SeslDatePicker(Context context) {
        super(context);
    }

    public SeslDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
