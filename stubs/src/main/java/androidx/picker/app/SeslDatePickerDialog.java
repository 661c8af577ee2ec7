// Stand-in for the maker's UI fork's date picker dialog androidx.picker.app.SeslDatePickerDialog (SESL),
// which no registry serves: the platform's date picker dialog, handing the date set to the caller's listener.
package androidx.picker.app;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class SeslDatePickerDialog extends DatePickerDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public SeslDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener == null ? null : listener::onDateSet, year, monthOfYear, dayOfMonth);
    }
}
